/*
 * Shows the introductory screen for entering a medical leave and starts the step flow. onCreate
 * registers a back handler that pops the host's back stack, and onCreateView sets the sidebar
 * title and inflates the binding. When a connection is present, onViewCreated logs a first-visit
 * event and wires the start button. That button, again only when online, replaces the main
 * container with IngresoLMPaso1aFragment.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.binding.FragmentInformacionIngresoLmBinding
import app.util.checkInternetConnection
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform
import com.appdynamics.eumagent.runtime.c_2

class IngresoLMInformacionFragment : Fragment(R.layout.fragment_informacion_ingreso_lm) {

    private var binding: FragmentInformacionIngresoLmBinding? = null

    private val b get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
        // The callback is enabled from the start and tied to this fragment's lifecycle, so it
        // takes back presses only while the fragment is started.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                popBackStack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        SidebarActivity.helper.setTitleText(requireContext().getString(R.string.ingreso_licencia_medica))
        binding = FragmentInformacionIngresoLmBinding.inflate(inflater,container,false)
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When offline the method stops here: no event is sent and the start button gets no
        // listener, so taps on it do nothing.
        if (!requireContext().checkInternetConnection()) return
        GenericPlatform.trackEvent(context as SidebarActivity, requireContext().getString(R.string.AfiliadoLLMMPrimeraVez),"","")
        bindClickListeners()

    }

    private fun bindClickListeners() = with(b){

        c_2.E(btnComenzar) { openPaso1a(it) }
    }

    private fun openPaso1a(view: View) {
        if (!requireContext().checkInternetConnection()) return

        (context as SidebarActivity).supportFragmentManager.beginTransaction().run {
            replace(R.id.mainfragment, IngresoLMPaso1aFragment(), requireContext().getString(R.string.ingreso_licencia_medica))
            // The transaction is recorded on the back stack under this name, so popping it brings
            // this screen back.
            addToBackStack("IngresoLMPaso1aFragment")
            commit()
        }
    }

    private fun popBackStack(){
        (context as SidebarActivity).supportFragmentManager.popBackStack()
    }
}
