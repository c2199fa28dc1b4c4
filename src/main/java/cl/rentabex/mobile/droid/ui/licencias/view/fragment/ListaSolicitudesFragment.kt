/*
 * Shows the document requests for one medical license. The view model loads a request list, which
 * is filtered down to payload entries whose first sub-form value equals the license number. The
 * screen then shows either a vertical RecyclerView or an empty-state layout. Control runs from
 * onViewCreated to observeRequestState, showRequestData, buildPayloadLists and showPayloadList. A
 * failed load is passed on as an empty RequestRutReason, so when connected it ends on the empty
 * layout.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import app.licenses.ui.LicenseDocsAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import apigee.api.ApiClient
import app.binding.RequestListBinding
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.apigee.model.licencias.PayloadDetails
import cl.rentabex.mobile.droid.data.apigee.model.licencias.PayloadRequest
import cl.rentabex.mobile.droid.data.apigee.model.licencias.RequestRutReason
import cl.rentabex.mobile.droid.data.mfp.licencias.LicenciaDetalleApi
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform
import model.PendingDocument
import app.licencias.ListRequestsViewModel
import app.licencias.RequestsViewModelFactory
import app.license.LicenseDetailsRepository
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.util.Result2 as Result
import app.util.checkInternetConnection

class ListaSolicitudesFragment(
    private val detalleLicenciaApi: LicenciaDetalleApi,
    private val pendingDocumentsList: List<PendingDocument>
) : Fragment(R.layout.fragment_lista_solicitudes) {

    private var binding: RequestListBinding? = null

    /**
     * Throws if called before onCreateView or after onDestroyView, because binding is only
     * non-null between those two calls.
     */
    private fun getBinding() = binding!!

    private val licenciaRepository =
        LicenseDetailsRepository(detalleLicenciaApi)

    /**
     * The factory lambda runs on first access of viewModel, in observeRequestState after the view
     * exists, so requireContext is only called then.
     */
    private val viewModel: ListRequestsViewModel by viewModels {
        RequestsViewModelFactory(ApigeeRepositoryImpl(DataSource(ApiClient.apigeeApi, requireContext())))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val retorno = arguments
        // Enabled from creation and tied to this fragment's lifecycle. Every back press is
        // consumed here, and with no connection navigateBack does nothing, so the screen stays.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        SidebarActivity.setTitleText(getString(R.string.documentos_licencia_medica))
        binding = RequestListBinding.inflate(inflater, container, false)

        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The repository is reset together with the binding, so state from getRequestsByRut does
        // not outlive the view.
        licenciaRepository.reset()
    }

    private fun navigateBack() {
        if (checkInternetConnection(requireContext())) {
            (context as SidebarActivity).supportFragmentManager.popBackStack()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no connection, no observer is registered and the inflated layout stays as it is.
        if (!checkInternetConnection(requireContext())) return

        observeRequestState()
    }

    private fun observeRequestState() {
        if (checkInternetConnection(requireContext())) {
            // Observing with viewLifecycleOwner stops delivery at onDestroyView, before binding is
            // cleared.
            viewModel.loadRequests().observe(viewLifecycleOwner) { result ->
                when (result) {
                    is Result.Failure -> showRequestData(
                        RequestRutReason(
                            0, "", emptyArray()
                        )
                    )

                    is Result.Loading -> showLoading()
                    is Result.Success -> showRequestData(result.data)
                }
            }
        }
    }

    private fun showLoading() {
        SidebarActivity.setLoadingVisible(true)
    }

    private fun showRequestData(requestRutReason: RequestRutReason) {
        // Reached for both Success and Failure results, so the loading indicator shown on Loading
        // is hidden either way.
        SidebarActivity.setLoadingVisible(false)
        GenericPlatform.trackEvent(
            context as SidebarActivity,
            requireContext().getString(R.string.AfiliadoLLMMListaSolicitudes),
            requireContext().getString(R.string.CargaListadoSolicitudes),
            requireContext().getString(R.string.ResponseOk)
        )
        println("DATOS - $requestRutReason")
        if (checkInternetConnection(requireContext())) {
            buildPayloadLists(requestRutReason)
        }
    }

    private fun buildPayloadLists(requestRutReason: RequestRutReason) {
        // Returns without touching the views when the fragment is detached.
        val contextLet = context ?: return
        val payloadDetailsArray: ArrayList<PayloadDetails> = ArrayList()
        var arrayListPayloadDetail: MutableList<PayloadRequest> = ArrayList()
        val arrayListPayload: MutableList<PayloadDetails> = ArrayList()
        var arrayListPayload2: MutableList<PayloadRequest> = ArrayList()
        for (i in requestRutReason.payloadRequest.indices) {
            requestRutReason.payloadRequest[i].idSolicitud
            // Only the first sub-form value is compared. When subFormValues is null, value is null
            // and the entry is skipped. Example: license number 12345 becomes "12345", so an entry
            // whose first value is "12345" is kept.
            val value = requestRutReason.payloadRequest[i].subFormValues?.get(0)?.value
            val numeroLicencia = detalleLicenciaApi.numero.toString()
            if (value == numeroLicencia) {
                arrayListPayloadDetail.add(requestRutReason.payloadRequest[i])
                // Each match is wrapped in its own one-element PayloadDetails. The list is
                // replaced right after so later matches do not share it.
                payloadDetailsArray.add(PayloadDetails(arrayListPayloadDetail))
                arrayListPayloadDetail = ArrayList()
            }
        }
        // Copies the first element of each non-empty group into a new one-element group, so the
        // result has one group per match.
        for (i in payloadDetailsArray.indices) {
            if (payloadDetailsArray[i].detailPayload.isNotEmpty()) {
                arrayListPayload2.add(payloadDetailsArray[i].detailPayload[0])
                arrayListPayload.add(PayloadDetails(arrayListPayload2))

                arrayListPayload2 = ArrayList()
            }
        }
        showPayloadList(arrayListPayload, contextLet, requestRutReason)
    }

    private fun showPayloadList(
        arrayListPayload: List<PayloadDetails>,
        contextLet: Context,
        requestRutReason: RequestRutReason
    ) {
        // The filtered list only chooses between list and empty layout. The adapter is built from
        // getRequestsByRut over the whole response.
        if (arrayListPayload.isNotEmpty()) {

            val requestStatusEntities = licenciaRepository.getRequestsByRut(requestRutReason)

            getBinding().recyclerDocuments.visibility = View.VISIBLE
            getBinding().noDocumentsLayout.visibility = View.GONE

            val adapter: LicenseDocsAdapter = LicenseDocsAdapter(requireContext(), requestStatusEntities, detalleLicenciaApi, pendingDocumentsList)
            getBinding().recyclerDocuments.adapter = adapter
            // A new layout manager and adapter are set on every delivered result.
            getBinding().recyclerDocuments.layoutManager = (LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false))
        } else {
            getBinding().recyclerDocuments.visibility = View.GONE
            getBinding().noDocumentsLayout.visibility = View.VISIBLE
        }
    }
}
