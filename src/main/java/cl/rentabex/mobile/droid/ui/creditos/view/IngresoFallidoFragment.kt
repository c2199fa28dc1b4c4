/*
 * Shows an error screen whose texts and button action come from the fragment arguments. The
 * five-argument constructor packs them into a Bundle, and the getters read them back on each
 * access. onCreate and onResume put the toolbar title on SidebarActivity.helper. onViewCreated
 * fills in the button label and error text, then wires the button to an action chosen by the
 * stored string.
 */
package cl.rentabex.mobile.droid.ui.creditos.view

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
import app.util.Navigator

/**
 * These values travel in the arguments, so a fragment that the system recreates has them.
 */
class IngresoFallidoFragment() : Fragment() {
    constructor(errorText: String, titleToolbar: String, title: String, textoBoton: String, funcBoton: String) : this() {
        arguments = bundleOf("errorText" to errorText, "titleToolbar" to titleToolbar, "title" to title, "textoBoton" to textoBoton, "funcBoton" to funcBoton)
    }
    /**
     * Precondition: the arguments must hold every key. requireArguments throws when there are no
     * arguments, and !! throws when a key is absent.
     */
    private val errorText get() = requireArguments().getString("errorText")!!
    private val titleToolbar get() = requireArguments().getString("titleToolbar")!!
    private val title get() = requireArguments().getString("title")!!
    private val textoBoton get() = requireArguments().getString("textoBoton")!!
    private val funcBoton get() = requireArguments().getString("funcBoton")!!

    private lateinit var errorView: TextView
    private lateinit var homeBtn: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SidebarActivity.helper.setTitleText(titleToolbar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_ingreso_fallido, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        homeBtn = view.findViewById(R.id.failHomeBtn)
        homeBtn.text = textoBoton
        errorView = view.findViewById(R.id.textError)
        errorView.text = errorText

        // Home button
        homeBtn.setOnClickListener {
            // Only the exact strings "home" and "atrás" act. Any other value makes the click do
            // nothing. The back case casts the context to SidebarActivity.
            when(funcBoton) {
                "home" -> {
                    Navigator.goHome(context)
                }
                "atrás" -> (context as SidebarActivity).supportFragmentManager.popBackStack()
            }
        }

    }

    /**
     * The title is set again here, so returning to this fragment restores its toolbar text.
     */
    override fun onResume() {
        super.onResume()
        SidebarActivity.helper.setTitleText(titleToolbar)
    }

}
