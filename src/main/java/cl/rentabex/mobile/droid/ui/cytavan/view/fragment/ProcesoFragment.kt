/*
 * Shows the outcome screen of a finished process and then sends the user back to a chosen point in
 * the back stack. All options live in the arguments bundle and are read again through getters on
 * every access, so they are still there after the fragment is recreated. onCreateView sets the
 * toolbar title and inflates the binding, then onViewCreated fills the views through setupViews.
 * Both the system back press and the button go through navigateBack, which only acts while there
 * is an internet connection.
 */
package cl.rentabex.mobile.droid.ui.cytavan.view.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.binding.FragmentProcesoBinding
import app.result.ResultStatus
import app.util.boldText
import app.util.checkInternetConnection
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform

/**
 * Result screen for a finished process. Every option arrives through the constructor and is kept in
 * the arguments; any processType other than SUCCESS renders as a warning.
 */
class ProcesoFragment() : Fragment(R.layout.fragment_proceso) {
    /**
     * Packs every option into the arguments so they survive recreation; the framework rebuilds the
     * fragment through the no-argument constructor and restores the same bundle.
     */
    constructor(
        toolbarTitle: String,
        buttonText: String,
        fragmentToGoName: String,
        processType: ResultStatus,
        backToolbarTittle: String,
        description: String? = null,
        extraLines: List<String>? = null,
        showThanks: Boolean = true,
        title: String? = null
    ) : this() {
        // extraLines is copied into an ArrayList, the list type the extraLines getter reads back
        // with getStringArrayList; a null list stays null.
        arguments = bundleOf(
            "toolbarTitle" to toolbarTitle, "buttonText" to buttonText, "fragmentToGoName" to fragmentToGoName,
            "processType" to processType, "backToolbarTittle" to backToolbarTittle, "description" to description,
            "extraLines" to extraLines?.let { ArrayList(it) }, "showThanks" to showThanks, "title" to title
        )
    }
    /**
     * The getters marked with !! need their key to be present and non-null or they throw;
     * description, extraLines and title may be null, and setupViews supplies fallbacks for them.
     */
    private val toolbarTitle get() = requireArguments().getString("toolbarTitle")!!
    private val buttonText get() = requireArguments().getString("buttonText")!!
    private val fragmentToGoName get() = requireArguments().getString("fragmentToGoName")!!
    private val processType get() = requireArguments().getSerializable("processType") as ResultStatus
    private val backToolbarTittle get() = requireArguments().getString("backToolbarTittle")!!
    private val description get() = requireArguments().getString("description")
    private val extraLines: List<String>? get() = requireArguments().getStringArrayList("extraLines")
    private val showThanks get() = requireArguments().getBoolean("showThanks")
    private val title get() = requireArguments().getString("title")

    /**
     * Holds the binding only between onCreateView and onDestroyView; the binding getter throws if
     * it is used outside that window.
     */
    private var _binding: FragmentProcesoBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title is set here and again in onResume, so it comes back when this screen is shown
        // again after another fragment changed it.
        SidebarActivity.helper.setTitleText(toolbarTitle)
        _binding = FragmentProcesoBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Dropping the binding lets the views be released while the fragment instance may still be
     * kept by the fragment manager.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        SidebarActivity.helper.setTitleText(toolbarTitle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { }

        // The callback is tied to this fragment's lifecycle, so back presses are routed to
        // navigateBack only while this fragment is active.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = navigateBack()
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() = binding.run {
        when (processType) {
            ResultStatus.SUCCESS -> {
                imageViewIconUser.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_success))
                // On success, a caller-supplied title and description replace the default texts;
                // the warning branch always uses the default title and only lets the description
                // be overridden.
                textTittle.text = title ?: getString(R.string.sucess_tittle)
                textTittle.setTextColor(Color.parseColor("#008744"))
                textDescription.text = description ?: getString(R.string.sucess_description)
            }
            else -> {
                // Only the warning branch reports a screen view, and it needs the host to be a
                // SidebarActivity or the cast throws.
                GenericPlatform.trackScreen(context as SidebarActivity, requireContext().getString(R.string.AfiliadoEnviarSolicitudError))
                imageViewIconUser.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_warning))
                textTittle.text = getString(R.string.warning_text_tittle)
                textTittle.setTextColor(Color.parseColor("#DB5C00"))
                textDescription.text = description ?: getString(R.string.detalle_error_envio_solicitud)
            }
        }

        // GONE rather than INVISIBLE, so the hidden thanks text takes no space in the layout.
        thanksTv.visibility = if (showThanks) View.VISIBLE else View.GONE

        // Each segment is handed to boldText on the description in list order; a null or empty
        // list leaves the description untouched.
        extraLines?.takeIf{it.isNotEmpty()}?.forEach{ segment ->
            textDescription.boldText(segment)
        }

        btnHome.text = buttonText
        // The button restores the toolbar title to backToolbarTittle before leaving, which the
        // system back path does not do.
        btnHome.setOnClickListener {
            SidebarActivity.helper.setTitleText(backToolbarTittle)
            navigateBack()
        }
    }

    /**
     * With no connection nothing happens and the user stays here. Otherwise it scans the back
     * stack entry names for fragmentToGoName. If a match exists, it pops inclusively: with the
     * stack [A, B, Proceso] and the name "B", both B and Proceso are removed and A is left. If no
     * entry matches, only the top entry is popped.
     */
    private fun navigateBack() {
        if (!requireContext().checkInternetConnection()) return
        val fragmentManager = (activity as SidebarActivity).supportFragmentManager
        val targetExists = (0 until fragmentManager.backStackEntryCount).any{ i ->
            fragmentToGoName == fragmentManager.getBackStackEntryAt(i).name
        }

        if (targetExists) {
            (activity as SidebarActivity).supportFragmentManager
                .popBackStack(fragmentToGoName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            ((context as SidebarActivity).supportFragmentManager).popBackStack()
        }
    }
}
