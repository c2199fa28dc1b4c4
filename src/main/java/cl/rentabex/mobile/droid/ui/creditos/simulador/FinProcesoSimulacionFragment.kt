/*
 * Shows the end of a simulation, using the result string stored in the arguments under "resultado"
 * to choose which of two layouts becomes visible. A home button pops the back stack back past the
 * "CreditoSimulador" entry. onCreate reads the result, onCreateView inflates the view and finds
 * both layouts, and onViewCreated then reveals one of them. newInstance is the way to supply that
 * argument, because it writes the key onCreate reads.
 */
package cl.rentabex.mobile.droid.ui.creditos.simulador

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.util.ErrorDialog
import app.util.isNetworkAvailable
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.appdynamics.eumagent.runtime.c_2

/**
 * A simple [Fragment] subclass.
 * Use the [FinProcesoSimulacionFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class FinProcesoSimulacionFragment : Fragment() {
    private lateinit var homeBtn: Button
    private lateinit var layoutExito: LinearLayout
    private lateinit var layoutError: LinearLayout
    private lateinit var resultado: String

    private fun popToSimulador(view: View) {
        // An offline tap only shows the dialog and leaves the back stack unchanged.
        if (!isNetworkAvailable(requireContext())) {
            ErrorDialog().createUpsDialog(requireContext(), getString(R.string.error_internet)).show()
        } else {
            (activity as SidebarActivity).supportFragmentManager
                .popBackStack("CreditoSimulador", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // toString turns a missing key into the text "null", which matches neither value
            // tested in onViewCreated.
            resultado = it.getString("resultado").toString()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        SidebarActivity.helper.setTitleText(requireContext().getString(R.string.creditos))
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_fin_proceso_simulacion, container, false)
        // These references are kept so that onViewCreated can switch on one of the layouts once
        // the result is known.
        layoutExito = view.findViewById<View>(R.id.layoutExito) as LinearLayout
        layoutError = view.findViewById<View>(R.id.layoutError) as LinearLayout

        return view
    }

    override fun onResume() {
        super.onResume()
        // The title is set again here so that it is restored each time the fragment resumes, not
        // only when its view is first built.
        SidebarActivity.helper.setTitleText(requireContext().getString(R.string.creditos))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The comparison is exact and case-sensitive: "EXITO" shows the success layout, "ERROR"
        // the error layout. Any other value, including "null", leaves both at the visibility set
        // in the layout file.
        if (resultado == "EXITO") {
            layoutExito.visibility = View.VISIBLE
        } else if(resultado == "ERROR") {
            layoutError.visibility = View.VISIBLE
        }

        homeBtn = view.findViewById(R.id.successHomeBtn)
        c_2.E(homeBtn) { popToSimulador(it) }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment FinProcesoSimulacionFragment.
         */

        fun newInstance(param1: String): FinProcesoSimulacionFragment {
            // param1 is stored under the "resultado" key read in onCreate, so passing "EXITO" or
            // "ERROR" selects which layout is shown.
            val fragment = FinProcesoSimulacionFragment()
            val args = Bundle()
            args.putString("resultado", param1)
            fragment.arguments = args
            return fragment
        }
    }
}
