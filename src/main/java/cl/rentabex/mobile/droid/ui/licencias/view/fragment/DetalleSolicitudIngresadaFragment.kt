/*
 * Shows a submitted request's detail: license number, ticket, begin and send dates and a list of
 * attached documents. When the view is created with a connection, it sets up the list and observes
 * the view model's result for idRequest. Loading shows the toolbar spinner, while Success and
 * Failure hide it and track an event, and Success also binds the first payload entry. A back press
 * rebuilds the documents screen from the constructor data and removes this fragment.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.DocumentosAdapter
import app.binding.DetalleSolicitudBinding
import app.licencias.LicenciasViewModelFactory
import app.licencias.RutRequestViewModel
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.util.Result2
import app.util.checkInternetConnection
import app.util.showDocument
import apigee.api.ApiClient
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.apigee.model.licencias.Others
import cl.rentabex.mobile.droid.data.apigee.model.licencias.RequestRutReason
import cl.rentabex.mobile.droid.data.mfp.licencias.LicenciaDetalleApi
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform
import model.PendingDocument
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList

class DetalleSolicitudIngresadaFragment(
    private val idRequest: String,
    private val detalleLicenciaApi: LicenciaDetalleApi,
    private val pendingDocumentsList: List<PendingDocument>,
) : Fragment(R.layout.fragment_detalle_solicitud_ingresada) {

    private var binding: DetalleSolicitudBinding? = null
    private val binds get() = binding!!
    /**
     * The factory is built lazily on first access in observeRequest, after the view exists, so
     * requireContext is valid there.
     */
    private val viewModel:RutRequestViewModel by viewModels {
        val apigeeApi = ApiClient.apigeeApi
        val dataSource = DataSource(
            webService = apigeeApi,
            context = requireContext()
        )
        val repository = ApigeeRepositoryImpl(
            dataSource
        )
        LicenciasViewModelFactory(
            repository
        )
    }

    /**
     * Assigned in setupRecycler, which onViewCreated runs before observeRequest, so it is set
     * before any result reaches bindRequestData.
     */
    lateinit var documentosSolicitudDetailAdapter: DocumentosAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
        // The callback is enabled from the start and registered with this fragment as owner. It is
        // active only while the fragment is started and is removed when the fragment is destroyed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        SidebarActivity.toolbarHelper.setTitleText(getString(R.string.documentos_licencia_medica))
        binding = DetalleSolicitudBinding.inflate(inflater, container, false)
        return binds.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no connection, neither the list nor the observer is set up, so the screen stays
        // empty until the view is created again.
        if (!requireContext().checkInternetConnection()) return
        setupRecycler()
        observeRequest()
    }

    fun onDocumentPreview(doc: Others) {
    }

    @SuppressLint("QueryPermissionsNeeded")
    fun openDocument(doc: Others) {
        // The extension comes from the file name, so "informe.pdf" gives "pdf" and a name with no
        // dot gives none.
        requireContext().showDocument(
            doc.ruta,
            doc.name,
            File(doc.name).extension
        )
    }

    private fun setupRecycler() {
        binds.recyclerViewListFilesRequestDetail.apply {
            layoutManager = LinearLayoutManager(requireContext())
            documentosSolicitudDetailAdapter = DocumentosAdapter(this@DetalleSolicitudIngresadaFragment)
            adapter = documentosSolicitudDetailAdapter
        }
    }

    private fun observeRequest() {
        if (requireContext().checkInternetConnection()) {
            // Observing with viewLifecycleOwner stops updates at onDestroyView, so no result is
            // bound after binding is cleared.
            viewModel.getListFileRequests(idRequest).observe(viewLifecycleOwner) { result ->
                when (result) {
                    is Result2.Failure -> showErrorDialog(result.exception.localizedMessage)
                    is Result2.Loading -> showLoading()
                    is Result2.Success -> showRequestData(result.value)
                }
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun bindRequestData(reason: RequestRutReason) {
        // Skipped when the fragment is detached. Only payloadRequest[0] is read, so the list must
        // hold at least one entry.
        context?.let { ctx ->
            binds.numberLicenseDetail.text = reason.payloadRequest[0].subFormValues?.get(0)?.value
            // Both dates are stored year-month-day and shown day/month/year; parse throws
            // ParseException if a value does not match the first pattern.
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val time = SimpleDateFormat("dd/MM/yyyy")
            val beginDay = time.format(sdf.parse(detalleLicenciaApi.reposo.fechaDeInicio))
            val sendDay = time.format(sdf.parse(reason.payloadRequest[0].fecha))
            // A missing ticket is shown as "0" instead of the text "null".
            if (reason.payloadRequest[0].ticketlicencia == null){
                binds.ticketNumberLicenseDetail.text = "0"
            }else{
                binds.ticketNumberLicenseDetail.text = reason.payloadRequest[0].ticketlicencia.toString()
            }
            binds.beginDateLicenseDetail.text = beginDay
            binds.sendDateLicenseDetail.text = sendDay
            // The document list is copied into a new ArrayList and the whole list is redrawn.
            documentosSolicitudDetailAdapter.setItems(reason.payloadRequest[0].documentos.otros.toCollection(ArrayList()))
            documentosSolicitudDetailAdapter.notifyDataSetChanged()
        }
    }

    private fun navigateBack() {
        // Only with a connection does it pop the named entry inclusively (flag 1) and push a fresh
        // documents fragment under the same back-stack name. This fragment is removed in either
        // case, so going back offline just closes it.
        if (requireContext().checkInternetConnection()){
            (activity as SidebarActivity).supportFragmentManager.popBackStack("DocumentosLicenciaMedicaFragment",1)
            (context as SidebarActivity).supportFragmentManager.beginTransaction().replace(
                R.id.mainfragment,DocumentosLicenciaMedicaFragment(detalleLicenciaApi,pendingDocumentsList,1),
                requireContext().getString(R.string.documentos_licencia_medica)
            ).addToBackStack("DocumentosLicenciaMedicaFragment").commit()
        }
        (context as SidebarActivity).supportFragmentManager.beginTransaction().remove(this).commit()
    }

    private fun showErrorDialog(errorMessage: String?) {
        SidebarActivity.toolbarHelper.setLoadingVisible(false)
        // Failure is tracked with the same category and action as success but the NoOkService
        // outcome, and the message is only printed.
        GenericPlatform.trackEvent(context as SidebarActivity, requireContext().getString(R.string.AfiliadoLLMMDetalleSolicitud), requireContext().getString(R.string.CargaDetalleSolicitud), requireContext().getString(R.string.NoOkService))
        println("ERROR DATOS - $errorMessage")

    }

    private fun showRequestData(reason: RequestRutReason) {
        SidebarActivity.toolbarHelper.setLoadingVisible(false)
        // The success event is tracked before the data is bound, so a binding exception still
        // leaves it recorded.
        GenericPlatform.trackEvent(context as SidebarActivity, requireContext().getString(R.string.AfiliadoLLMMDetalleSolicitud), requireContext().getString(R.string.CargaDetalleSolicitud), requireContext().getString(R.string.ResponseOk))
        println("DATOS - $reason")
        bindRequestData(reason)
    }

    private fun showLoading() {
        // Only Loading turns the spinner on; both other results turn it off.
        SidebarActivity.toolbarHelper.setLoadingVisible(true)
    }
}
