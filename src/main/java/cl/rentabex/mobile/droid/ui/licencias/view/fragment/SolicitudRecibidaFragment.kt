/*
 * Shows the ticket number of a submitted request and, when an id number is given, the request id
 * too, with a button that opens HomeLicenciaMedicaFragment. Whether idNumber is null picks the
 * layout: onCreateView inflates one of two bindings into the shared binding field, and setupViews
 * casts it back to the same type, so the two null checks must stay in step. setupViews runs from
 * onViewCreated only when the network is available, and the binding is cleared in onDestroyView.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.binding.SolicitudRecibidaBinding as FragmentSolicitudRecibidaBinding
import app.binding.SolicitudRequisitosBinding as FragmentSolicitudRequisitosBinding
import app.util.ErrorDialog
import app.util.boldText
import app.util.checkInternetConnection
import app.util.isNetworkAvailable
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity

class SolicitudRecibidaFragment(
    private val ticketNumber: String,
    private val idNumber: String?
) : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView. Outside that span getBinding() throws
     * NullPointerException because of the !!.
     */
    private var binding: ViewBinding? = null
    private fun getBinding(): ViewBinding = binding!!

    /**
     * Adds a new HomeLicenciaMedicaFragment into R.id.mainfragment on top of the current content,
     * tags it with the title string and records the transaction on the back stack, so Back removes
     * it again. The host must be a SidebarActivity, or the cast throws ClassCastException.
     */
    private fun navigateToHome() {
        val activity = context as SidebarActivity
        val manager = activity.supportFragmentManager
        val transaction = manager.beginTransaction()
        transaction.add(
            R.id.mainfragment,
            HomeLicenciaMedicaFragment(),
            requireContext().getString(R.string.mis_licencias_medicas)
        ).addToBackStack("HomeLicenciaMedicaFragment")
        transaction.commit()
    }

    private fun setupViews() {
        // Without an id number the plain ticket layout is shown, otherwise the one with requirements
        if(idNumber == null){
            // This cast must match what onCreateView inflated for the same test. For example, a
            // null idNumber gives SolicitudRecibidaBinding in both places.
            val binding = (getBinding() as FragmentSolicitudRecibidaBinding)
            // The ticket number is formatted into the tu_numero_de_ticket_es string and then
            // passed to boldText on the same view.
            binding.textTicketNumber.text = getString(R.string.tu_numero_de_ticket_es, ticketNumber)
            binding.textTicketNumber.boldText(ticketNumber)

            binding.btnReturnML.setOnClickListener { onTicketButtonClick(it) }
        }else{
            val binding = (getBinding() as FragmentSolicitudRequisitosBinding)
            binding.textTicketNumber.text = getString(R.string.tu_numero_de_ticket_es, ticketNumber)
            binding.textTicketNumber.boldText(ticketNumber)

            // idNumber is a val, so inside this else branch it is smart-cast to non-null String.
            binding.textIdNumber.text = getString(R.string.id_de_solicitd, idNumber)
            binding.textIdNumber.boldText(idNumber)

            binding.btnReturn.setOnClickListener { onRequisitosButtonClick(it) }

        }

    }

    /**
     * Both return buttons navigate the same way, and only when checkInternetConnection() returns
     * true. Otherwise the click does nothing here.
     */
    private fun onTicketButtonClick(view: View) {
        if (requireContext().checkInternetConnection()) {
           navigateToHome()
        }
    }

    private fun onRequisitosButtonClick(view: View) {
        if (requireContext().checkInternetConnection()) {
            navigateToHome()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs each time the view is created, before either binding is inflated.
        SidebarActivity.helper.setTitleText(requireContext().getString(R.string.mis_licencias_medicas))
        binding = if(idNumber == null){
            FragmentSolicitudRecibidaBinding.inflate(inflater, container, false)
        }else{
            FragmentSolicitudRequisitosBinding.inflate(inflater, container, false)
        }
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without network, the loading indicator is hidden, an error dialog is shown and
        // setupViews is skipped. The texts then keep their layout values and the return button
        // gets no listener.
        if(!requireContext().isNetworkAvailable()){
            SidebarActivity.helper.setLoadingVisible(false)
            ErrorDialog().createUpsDialog(requireContext(), getString(R.string.error_internet)).show()
        }else{
            setupViews()
        }
    }
}
