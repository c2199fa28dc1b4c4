/*
 * Confirms a submitted request by showing the ticket number it received as an argument, and
 * records two screen-tracking events when its view is built. Both the back button and the home
 * button call navigateToConsultaTramos, which clears the back stack through the
 * ConsultaTramosFragment entry and shows a new ConsultaTramosFragment.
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
import cl.rentabex.mobile.droid.util.GenericPlatform
import app.binding.ProcesoEdicionTramosBinding as ProcesoEdicionTramoBinding
import app.util.boldText
import app.util.checkInternetConnection

class ProcesoEdicionTramoFragment() : Fragment(R.layout.fragment_proceso_edicion_tramos) {
    /**
     * The ticket is stored in arguments rather than a field, so it comes back when the framework
     * recreates the fragment through the no-arg constructor.
     */
    constructor(nTicket: String) : this() { arguments = bundleOf("nTicket" to nTicket) }
    /**
     * Throws if the fragment was created without arguments or without the nTicket key.
     */
    private val nTicket get() = requireArguments().getString("nTicket")!!
    private var _binding: ProcesoEdicionTramoBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }

        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateToConsultaTramos()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        GenericPlatform.trackScreen((context as SidebarActivity), requireContext().getString(R.string.AfiliadoRegularizarExito))
        GenericPlatform.trackScreen((context as SidebarActivity), requireContext().getString(R.string.AfiliadoEnviarSolicitudExito))
        SidebarActivity.setTitleText(getString(R.string.consulta_tramos))

        _binding = ProcesoEdicionTramoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding does not hold the destroyed view.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        SidebarActivity.setTitleText(getString(R.string.consulta_tramos))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showTicketNumber()
        setupListeners()
    }

    /**
     * The inclusive pop by name removes the ConsultaTramosFragment entry and every entry above it,
     * this one included, before a new instance replaces the container's content.
     */
    private fun navigateToConsultaTramos() {
        // When offline, this returns early, so the back press and the home button both do nothing.
        if (!checkInternetConnection(requireContext())) return

        (activity as SidebarActivity).supportFragmentManager.popBackStack("ConsultaTramosFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)

        (context as SidebarActivity).supportFragmentManager.beginTransaction().run {
            replace(R.id.mainfragment, ConsultaTramosFragment())
            // The new entry reuses the name, so the next inclusive pop can find and clear it
            // again.
            addToBackStack("ConsultaTramosFragment")
            commit()
        }
    }

    private fun setupListeners() {
        binding.btnHome.setOnClickListener {
            navigateToConsultaTramos()
        }
    }

    private fun showTicketNumber() {
        val ticketMessage = getString(R.string.tu_numero_de_ticket_es, nTicket)
        binding.textTicketNumber.apply {
            text = ticketMessage
            // boldText gets the view after its text is set, together with the ticket string found
            // in that text.
            boldText(this, nTicket)
        }
    }
}
