/*
 * Displays a generic error screen configured entirely by four string arguments: the message, the
 * toolbar title, the button label and a button action key. The title is pushed to the host's
 * toolbar on create and again on every resume. The one button acts by key: "home" goes home,
 * "atrás" pops the back stack, "centros_turisticos" opens the tourism home on top, and any other
 * key leaves the click without effect.
 */
package cl.rentabex.mobile.droid.ui.general.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.ui.turismo.view.fragment.HomeTurismoFragment
import app.util.Navigator

class ErrorGeneralFragment() : Fragment() {

    /**
     * Stores the values in the arguments bundle rather than in fields, so the system can recreate
     * the fragment through the empty constructor and still read them.
     */
    constructor(
        errorText: String,
        titleToolbar: String,
        textoBoton: String,
        funcBoton: String
    ) : this() {
        arguments = bundleOf("errorText" to errorText, "titleToolbar" to titleToolbar, "textoBoton" to textoBoton, "funcBoton" to funcBoton)
    }

    private lateinit var homeBtn: Button
    private lateinit var errorView: TextView
    /**
     * Read from the arguments on each access; a fragment created without arguments, or missing a
     * key, throws on first access, which for the title is already in onCreate.
     */
    private val errorMessage get() = requireArguments().getString("errorText")!!
    private val toolbarTitle get() = requireArguments().getString("titleToolbar")!!
    private val buttonText get() = requireArguments().getString("textoBoton")!!
    private val buttonAction get() = requireArguments().getString("funcBoton")!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_error_general, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        homeBtn = view.findViewById(R.id.failHomeBtn)
        homeBtn.text = buttonText
        errorView = view.findViewById(R.id.textError)
        errorView.text = errorMessage

        // For this action the label comes from a string resource, overriding the buttonText set
        // above.
        if (buttonAction == "centros_turisticos") {
            homeBtn.text = requireContext().getString(R.string.volver_a_centros)
        }

        homeBtn.setOnClickListener { handleButtonClick(this, it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SidebarActivity.helper.setToolbarTitle(toolbarTitle)
    }

    override fun onResume() {
        super.onResume()
        // Set again on resume so the title is restored whenever this screen becomes visible again,
        // for example after a fragment above it is popped.
        SidebarActivity.helper.setToolbarTitle(toolbarTitle)
    }

    private fun handleButtonClick(fragment: ErrorGeneralFragment, view: View) {
        if (fragment.buttonAction == "home") {
            Navigator.goHome(fragment.context)
        } else if (fragment.buttonAction == "atrás") {
            val parentActivity = fragment.context as SidebarActivity
            // Pops only the top entry, and asynchronously.
            parentActivity.supportFragmentManager.popBackStack()
        } else if (fragment.buttonAction == "centros_turisticos") {
            val parentActivity = fragment.context as SidebarActivity
            val fragmentManager = parentActivity.supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            val destFragment = HomeTurismoFragment.factory.newInstance()
            val parameterTitle = fragment.requireContext().getString(R.string.turismo)
            // Added, not replaced, so this fragment stays underneath; the back stack entry named
            // IngresoHome lets back return here.
            fragmentTransaction
                .add(R.id.mainfragment, destFragment, parameterTitle)
                .addToBackStack("IngresoHome")
            parentActivity.closeDrawer()
            fragmentTransaction.commit()
        }
    }
}
