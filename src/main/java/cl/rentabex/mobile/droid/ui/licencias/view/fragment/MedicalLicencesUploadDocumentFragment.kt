/*
 * Shows a licence's pending document groups, manages each slot's upload and sends all the files as
 * one request. refresh hands this fragment to LicenceGroupAdapter, and the public methods list,
 * open, upload and delete a slot's file by its request id. Every change is stored in Room under
 * that id and followed by refresh, so the list reflects Room. onSendClicked checks the e-mail, the
 * terms and that every expected slot has a file, then opens a confirmation dialog. onDialogResult
 * builds the request from the stored rows, sends it, and on success clears those rows and shows
 * the ticket.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import apigee.api.ApiClient
import app.adapter.LicenceGroupAdapter
import app.binding.MedicalLicencesUploadDocumentBinding
import app.dao.DocumentEntity
import app.licencias.SecondaryViewModelFactory
import app.licencias.SolicitudViewModel
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.session2.SessionState
import app.util.AppUtils
import app.util.ErrorDialog
import app.util.Result2
import app.util.checkInternetConnection
import app.util.copyUriToTempFile
import app.util.getFileName
import app.util.isValidEmail
import app.util.showDocument
import cl.rentabex.mobile.droid.data.apigee.model.licencias.Dinamicos
import cl.rentabex.mobile.droid.data.apigee.model.licencias.Otros
import cl.rentabex.mobile.droid.data.apigee.model.licencias.SendDocumentRequest
import cl.rentabex.mobile.droid.data.mfp.licencias.LicenciaDetalleApi
import cl.rentabex.mobile.droid.ui.licencias.view.dialogs.MedicalLicencesBottomSheetDialog
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import model.PendingDocument
import rentabex.cla.R

/**
 * The documents a licence still needs, by group (LicenceGroupAdapter): each slot uploads a file
 * chosen on the phone, shows it, or deletes it. Once every slot has a file, the member confirms an
 * e-mail and the terms and sends them as a request, whose ticket SolicitudRecibidaFragment shows.
 * Mode 1 is the documents screen's upload page; mode 0 ends the step-by-step pending documents
 * flow.
 */
class MedicalLicencesUploadDocumentFragment(
    private val licencia: LicenciaDetalleApi,
    private val mode: Int,
    private val pendingDocumentsList: List<PendingDocument>
) : Fragment() {

    private var _binding: MedicalLicencesUploadDocumentBinding? = null
    private val binding get() = _binding!!

    private val viewModel: SolicitudViewModel by viewModels {
        SecondaryViewModelFactory(ApigeeRepositoryImpl(DataSource(ApiClient.apigeeApi, requireContext())))
    }

    /** The slot the next chosen file goes to. */
    private var pendingRequestDoc = ""

    /** Whether the row bound last holds a file; the send button reads every slot instead. */
    private var documentLoaded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        SidebarActivity.setTitleText(getString(R.string.documentos_licencia_medica))
        _binding = MedicalLicencesUploadDocumentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header shows the licence number and its reception date, turned from yyyy-MM-dd into
        // dd/MM/yyyy.
        binding.medicalLicenseNumberTxt.text = getString(R.string.numero_licencia, licencia.numero.toString())
        binding.medicalDateNumberTxt.text = AppUtils.reformatDate(licencia.fechaRecepcion, "yyyy-MM-dd", "dd/MM/yyyy")
        // With no pending groups the screen only says so: the upload area and the next-documents
        // button are hidden.
        binding.medicalLicensesDescriptionTxt.text = if (pendingDocumentsList.isEmpty())
            getString(R.string.lic_sin_documentos_pendientes) else getString(R.string.ingresa_tus_documentos)
        binding.medicalLicensesLayoutUpload.visibility = if (pendingDocumentsList.isEmpty()) View.GONE else View.VISIBLE
        // Only the upload page (mode 1) offers the step-by-step flow, and opens that flow in mode
        // 1 too.
        binding.medicalLicensesNextDocumentsBtn.visibility = if (mode == 1 && pendingDocumentsList.isNotEmpty()) View.VISIBLE else View.GONE
        binding.medicalLicensesNextDocumentsBtn.setOnClickListener {
            open(IngresoLMDocsPendientesFragment(licencia, 1, pendingDocumentsList), "IngresoLMDocsPendientesFragment")
        }
        binding.medicalLicensesUploadDocumentsBtn.setOnClickListener { onSendClicked() }
        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun refresh() {
        // A new adapter each time, rather than a change notification, so every slot rereads its
        // rows from Room.
        binding.recyclerViewListFilesRequestDetail.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewListFilesRequestDetail.adapter = LicenceGroupAdapter(licencia, this, pendingDocumentsList)
    }

    /**
     * Public lookup by request id; a null result means Room gave no list.
     */
    fun getDocumentsById(requestDoc: String, context: Context): List<DocumentEntity>? =
        viewModel.getRequestDocs(requestDoc, context)

    fun setDocumentLoaded(loaded: Boolean) {
        documentLoaded = loaded
    }

    fun openDocument(url: String, fileName: String, extension: String) {
        showDocument(requireContext(), url, fileName, extension)
    }

    /** A slot's upload: the phone's file picker, whose file goes to that slot. */
    fun uploadDocument(requestDoc: String, position: Int) {
        // Offline, the tap is ignored and the slot stays unchanged.
        if (!checkInternetConnection(requireContext())) return
        // Remembered for onActivityResult, which only receives the picker's URI.
        pendingRequestDoc = requestDoc
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
            putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png", "application/pdf"))
        }
        // As the other document screens do: the Activity starts the picker and hands its result to
        // the fragment registered here (SidebarActivity.onActivityResult), without going home.
        (activity as? SidebarActivity)?.setCurrentFragment(this)
        requireActivity().startActivityForResult(intent, PICK_FILE)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Cancelled pickers, other request codes and results without a URI are ignored.
        if (requestCode != PICK_FILE || resultCode != Activity.RESULT_OK || uri == null) return
        // A missing display name becomes documento, which has no dot and so gives an empty
        // extension.
        val name = getFileName(requireContext(), uri) ?: "documento"
        val extension = name.substringAfterLast('.', "")
        // Copied into the cache so the file can be sent as a multipart part.
        val file = copyUriToTempFile(requireContext().contentResolver, uri, requireContext().cacheDir, "doc", ".$extension")
        // Copied into a local value before observing, so a later pick cannot redirect this
        // upload's answer to another slot.
        val requestDoc = pendingRequestDoc
        viewModel.uploadPendingDocs(viewModel.buildFilePart(file, name)).observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Loading -> SidebarActivity.setLoadingVisible(true)
                is Result2.Failure -> {
                    SidebarActivity.setLoadingVisible(false)
                    // On failure nothing is stored, and the slot can be tried again.
                    ErrorDialog().createUpsDialog(requireContext(), getString(R.string.inconvenientes_documento)).show()
                }
                is Result2.Success -> {
                    SidebarActivity.setLoadingVisible(false)
                    // The slot's row keeps the local name, the request id, and the server's file
                    // name and url, which viewing, deleting and sending use later.
                    viewModel.insertRequest(
                        requestDoc,
                        DocumentEntity(0, SessionState.instance.extra, name, requestDoc,
                            result.value.payload.fileName, result.value.payload.url, extension),
                        requireContext()
                    )
                    refresh()
                }
            }
        }
    }

    /** A slot's delete: the file on the server, then its row. */
    fun deleteDocument(id: String, fileName: String, requestDoc: String, server: String, url: String, extension: String) {
        if (!checkInternetConnection(requireContext())) return
        // The server copy goes first; the Room row is removed only once the server confirms, so a
        // failed delete leaves the file listed.
        viewModel.deleteFileServer(server).observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Loading -> SidebarActivity.setLoadingVisible(true)
                is Result2.Failure -> {
                    SidebarActivity.setLoadingVisible(false)
                    ErrorDialog().createUpsDialog(requireContext(), getString(R.string.inconvenientes_documento)).show()
                }
                is Result2.Success -> {
                    SidebarActivity.setLoadingVisible(false)
                    viewModel.deleteRequest(requestDoc, requireContext())
                    refresh()
                }
            }
        }
    }

    /**
     * Walks the groups in list order and each group's slots in order, taking the first stored row
     * of each slot and pairing it with the group's description. mapNotNull drops empty slots, so
     * the size counts filled slots. For example, a dp01 group with only its first slot filled
     * gives one pair.
     */
    private fun uploadedDocuments(): List<Pair<DocumentEntity, String>> =
        pendingDocumentsList.flatMap { group ->
            requestIds(group).mapNotNull { id -> viewModel.getRequestDocs(id, requireContext())?.firstOrNull()?.let { it to group.description } }
        }

    /** The slots of a pending group, as LicenceDocumentAdapter names them. */
    private fun requestIds(group: PendingDocument): List<String> {
        val numero = licencia.numero.toString()
        // Codes are compared with string resources. dp01 and dp06 have two slots, dp05 has four,
        // and dp02, dp03, dp04, dp07 and dp08 have one each. An unknown code has none, so it adds
        // nothing to what must be uploaded.
        return when (group.code) {
            // Each id is the group's resource pattern filled with the slot number (counting from
            // 1), the group code and the licence number.
            getString(R.string.dp01) -> (1..2).map { getString(R.string.request_id_cert_dp01_doc, it.toString(), group.code, numero) }
            getString(R.string.dp05) -> (1..4).map { getString(R.string.request_id_cert_dp05_doc, it.toString(), group.code, numero) }
            getString(R.string.dp06) -> (1..2).map { getString(R.string.request_id_cert_dp06_doc, it.toString(), group.code, numero) }
            // Single-slot groups pass only the group code and licence number to their pattern.
            getString(R.string.dp02) -> listOf(getString(R.string.request_id_cert_dp02_doc, group.code, numero))
            getString(R.string.dp03) -> listOf(getString(R.string.request_id_cert_dp03_doc, group.code, numero))
            getString(R.string.dp04) -> listOf(getString(R.string.request_id_cert_dp04_doc, group.code, numero))
            getString(R.string.dp07) -> listOf(getString(R.string.request_id_cert_dp07_doc, group.code, numero))
            getString(R.string.dp08) -> listOf(getString(R.string.request_id_cert_dp08_doc, group.code, numero))
            else -> emptyList()
        }
    }

    private fun onSendClicked() {
        val email = binding.editTextEmail.text.toString().trim()
        val emailOk = email.isValidEmail()
        binding.errorEmail.visibility = if (emailOk) View.GONE else View.VISIBLE
        // Both errors are set before either check returns, so a bad e-mail and unchecked terms are
        // shown together.
        binding.transferWrongIcon.visibility = if (binding.terminosYCondiciones.isChecked) View.GONE else View.VISIBLE
        if (!emailOk || !binding.terminosYCondiciones.isChecked) return
        val uploaded = uploadedDocuments()
        // Each slot adds at most one entry, so fewer entries than the total slot count means at
        // least one slot is empty. For example, dp01 and dp05 groups need 2+4 = 6 files, and with
        // only 5 the member is told to upload the rest. An empty list is refused too, which also
        // stops a send when every group has an unknown code.
        if (uploaded.isEmpty() || uploaded.size < pendingDocumentsList.sumOf { requestIds(it).size }) {
            ErrorDialog().createUpsDialog(requireContext(), getString(R.string.lic_sube_documentos)).show()
            return
        }
        // The dialog gets this fragment; sending happens only in onDialogResult.
        MedicalLicencesBottomSheetDialog(this).show(childFragmentManager, "MedicalLicencesBottomSheetDialog")
    }

    /** The confirmation's answer: true sends the uploaded documents as a request. */
    fun onDialogResult(accepted: Boolean) {
        // A refused dialog or a missing connection sends nothing and keeps the uploads.
        if (!accepted || !checkInternetConnection(requireContext())) return
        // Recomputed from Room rather than reused from onSendClicked, so deletions made in between
        // are reflected.
        val documents = uploadedDocuments()
        // Each document goes as its server url and file name, titled with its group's description.
        val otros = documents.map { (doc, title) -> Otros(doc.urlServer, doc.fileNameServer, title) }
        // The arguments are positional, in buildJsonRequest's order. The e-mail comes from this
        // screen, the licence number and licencia.reposo's start and end dates come from licencia,
        // and the last argument is the number of documents sent.
        val request = viewModel.buildJsonRequest(
            SessionState.instance.extra, SessionState.instance.nombres, binding.editTextEmail.text.toString().trim(),
            0, "DocumentosPendientes", getString(R.string.documentos_licencia_medica), "", SessionState.instance.extra, 0, "APP-AND",
            licencia.numero.toString(), otros, emptyList<Dinamicos>(), null, null, licencia.reposo.fechaDeInicio, licencia.reposo.fechaDeTermino,
            null, binding.editTextEmail.text.toString().trim(), null, null, null, null, null, null,
            licencia.numero.toString(), licencia.numero.toString(), otros.size
        )
        viewModel.sendRequest(SendDocumentRequest(request)).observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Loading -> SidebarActivity.setLoadingVisible(true)
                is Result2.Failure -> {
                    SidebarActivity.setLoadingVisible(false)
                    // A failed send keeps every Room row, so the member can retry without
                    // uploading again.
                    ErrorDialog().createUpsDialog(requireContext(), getString(R.string.error_servicios)).show()
                }
                is Result2.Success -> {
                    SidebarActivity.setLoadingVisible(false)
                    // Clears exactly the rows that were sent, by their request ids, so the slots
                    // start empty next time.
                    documents.forEach { (doc, _) -> viewModel.deleteRequest(doc.idRequest, requireContext()) }
                    // Shows the ticket number from the server's answer.
                    open(SolicitudRecibidaFragment(result.value.payload.numeroTicket, null), "SolicitudRecibidaFragment")
                }
            }
        }
    }

    /**
     * Every screen opened from here replaces the main container and goes on the back stack under
     * the given name, so Back returns to this list.
     */
    private fun open(fragment: Fragment, backStackName: String) {
        (requireActivity() as SidebarActivity).supportFragmentManager.beginTransaction()
            .replace(R.id.mainfragment, fragment, getString(R.string.documentos_licencia_medica))
            .addToBackStack(backStackName)
            .commit()
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise this screen's picker result.
         */
        private const val PICK_FILE = 102
    }
}
