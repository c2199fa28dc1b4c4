/*
 * Shows an information screen inside SidebarActivity with a header, a text block and one button.
 * Lifecycle callbacks drive it: onCreate registers a back handler, onCreateView and onResume set
 * the toolbar title, onViewCreated fills the texts, and onDestroyView drops the binding. Both the
 * back press and the button call navigateBack. That pops the back stack only when
 * checkInternetConnection reports a connection, and otherwise leaves the screen in place.
 */
package cl.rentabex.mobile.droid.ui.cytavan.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.appdynamics.eumagent.runtime.c_2
import app.binding.FragmentAndyBinding
import app.util.checkInternetConnection

/**
 * Texts come through the constructor and are kept in the arguments. fragmentName is the back-stack
 * entry that both back and the home button pop to, inclusive.
 */
class AndyFragment(): Fragment() {
    constructor(
        header_tittle: String,
        header_description: String,
        andy_tittle: String,
        andy_description: String,
        toolbarTitle: String,
        buttonText: String,
        fragmentName: String,
    ) : this() {
        arguments = bundleOf(
            "header_tittle" to header_tittle, "header_description" to header_description,
            "andy_tittle" to andy_tittle, "andy_description" to andy_description,
            "toolbarTitle" to toolbarTitle, "buttonText" to buttonText, "fragmentName" to fragmentName,
        )
    }
    /**
     * Each getter reads the arguments on every access. requireArguments throws if none were set,
     * and the !! throws if that key is missing.
     */
    private val header_tittle get() = requireArguments().getString("header_tittle")!!
    private val header_description get() = requireArguments().getString("header_description")!!
    private val andy_tittle get() = requireArguments().getString("andy_tittle")!!
    private val andy_description get() = requireArguments().getString("andy_description")!!
    private val toolbarTitle get() = requireArguments().getString("toolbarTitle")!!
    private val buttonText get() = requireArguments().getString("buttonText")!!
    private val fragmentName get() = requireArguments().getString("fragmentName")!!
    private var binding: FragmentAndyBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private fun getBinding() = binding!!


    /** Vuelve en la pila de fragments hasta fragmentName si hay conexión. **/
    private fun navigateBack() {
        val requireContext = requireContext()

        val hasInternet = checkInternetConnection(requireContext)

        // With no connection nothing is popped. The back press is still consumed by the callback,
        // so the user stays here.
        if (hasInternet) {
            (activity as SidebarActivity).supportFragmentManager.popBackStack(
                fragmentName, FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }

    }

    /** Configura los textos y el botón de la vista. **/

    private fun setupViews() {
        getBinding().title.text = getString(R.string.warning_text_tittle)
        getBinding().title.text = header_tittle
        getBinding().description.text = header_description
        getBinding().andyTitle.text = andy_tittle
        getBinding().andyDescription.text = andy_description
        getBinding().homeButton.text = buttonText
        // The button takes the same path as the system back press.
        c_2.E(getBinding().homeButton) {
            navigateBack()
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments


        // Enabled from the start, so it intercepts every back press while this fragment is active.
        // Passing this as the owner ties its removal to the fragment's lifecycle.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {

               navigateBack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // onResume sets this again each time the fragment resumes, so the toolbar shows
        // toolbarTitle whenever this screen is in front.
        SidebarActivity.setToolbarTitle(toolbarTitle)
        binding = FragmentAndyBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null//To avoid memory leaks.
    }

    override fun onResume() {
        super.onResume()
        SidebarActivity.setToolbarTitle(toolbarTitle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the binding used by setupViews is already set.
        setupViews()
    }


}
