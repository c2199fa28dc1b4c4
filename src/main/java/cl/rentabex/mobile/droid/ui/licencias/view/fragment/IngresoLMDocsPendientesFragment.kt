/*
 * Runs one step of a flow that gathers pending documents for a medical licence. The step's 1-based
 * position in the pending list picks a document type, which sets how many of four upload slots
 * appear and the request id that keys each slot. Files from the camera or a picker go through
 * onActivityResult, cropping or a size check, then upload through SolicitudViewModel; on success
 * they are stored locally under the slot's request id and mirrored into hidden text views.
 * Deletion removes the server file, then the local record, and resets the slot. The next button
 * unlocks once every shown slot holds a file.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import apigee.api.ApiClient
import app.binding.PendingDocsBinding
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.apigee.model.licencias.DeleteFileServerResponse
import cl.rentabex.mobile.droid.data.apigee.model.licencias.PendingDocsResponse
import cl.rentabex.mobile.droid.data.mfp.licencias.LicenciaDetalleApi
import cl.rentabex.mobile.droid.ui.creditos.emergencycred.view.ErrorSistemaFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import app.dao.DocumentEntity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import app.licencias.OpenListener
import app.licencias.RequestActionListener
import app.licencias.SecondaryViewModelFactory
import app.licencias.SolicitudViewModel
import model.PendingDocument
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.session2.SessionState
import app.util.ErrorDialog
import app.util.Result2
import app.util.checkInternetConnection
import app.util.copyUriToTempFile
import app.util.getFileName
import app.util.getPathFromUri
import app.util.isWithinSizeLimit
import app.util.launchImageCrop
import app.util.resizeImageFile
import app.util.showCustomToast
import app.util.showDocument

/**
 * Built with the licence, its 1-based step index and the full pending list; every later step of
 * the flow is a new instance of this class given the same licence and list with a higher index.
 */
class IngresoLMDocsPendientesFragment(
    private val detalleLicenciaApi: LicenciaDetalleApi,
    private val documentIndex: Int,
    private val pendingDocumentsList: List<PendingDocument>
) : Fragment(R.layout.fragment_ingreso_lm_docs_pendientes), RequestActionListener, OpenListener {
    companion object {}

    /**
     * Camera target under the app's files directory, always named temp.jpg; set in openCamera and
     * read back when the capture result (code 101) arrives, so each capture overwrites the
     * previous one.
     */
    lateinit var photoFile: File
    /**
     * Display and upload name of the file being sent; assigned in onActivityResult and read by
     * uploadFile and showUploadedDocument, which throw UninitializedPropertyAccessException if it
     * is read before its first assignment.
     */
    lateinit var fileName: String
    /**
     * Extension of the file being sent, taken from getPathFromUri's result; stored with the
     * document and shown in the slot, and like fileName it must be assigned before an upload
     * completes.
     */
    lateinit var extension: String
    /**
     * Drives the progress bar animation; it is only created in startProgressTimer, which is why
     * exitFlow checks isInitialized before cancelling it.
     */
    private lateinit var progressTimer: Timer
    /**
     * Built lazily on first use from a DataSource over the Apigee API client and the fragment's
     * context, so it must not be touched before the fragment is attached.
     */
    private val viewModel: SolicitudViewModel by viewModels {
        val dataSource = DataSource(ApiClient.apigeeApi, requireContext())
        SecondaryViewModelFactory(ApigeeRepositoryImpl(dataSource))
    }

    /**
     * Base keys for the local document store, one per slot of each document type;
     * appendRequestSuffix extends all of them with the document type and licence number, so the
     * same slot gets a different key for each licence.
     */
    private var requestIdDp01Doc1: String = "REQUEST_ID_CERT_DP01_DOC_1"
    private var requestIdDp01Doc2: String = "REQUEST_ID_CERT_DP01_DOC_2"
    private var requestIdDp02Doc: String = "REQUEST_ID_CERT_DP02_DOC"
    private var requestIdDp03Doc: String = "REQUEST_ID_CERT_DP03_DOC"
    private var requestIdDp04Doc: String = "REQUEST_ID_CERT_DP04_DOC"
    private var requestIdDp05Doc1: String = "REQUEST_ID_CERT_DP05_DOC_1"
    private var requestIdDp05Doc2: String = "REQUEST_ID_CERT_DP05_DOC_2"
    private var requestIdDp05Doc3: String = "REQUEST_ID_CERT_DP05_DOC_3"
    private var requestIdDp05Doc4: String = "REQUEST_ID_CERT_DP05_DOC_4"
    private var requestIdDp06Doc1: String = "REQUEST_ID_CERT_DP06_DOC_1"
    private var requestIdDp06Doc2: String = "REQUEST_ID_CERT_DP06_DOC_2"
    private var requestIdDp07Doc: String = "REQUEST_ID_CERT_DP07_DOC"
    private var requestIdDp08Doc: String = "REQUEST_ID_CERT_DP08_DOC"

    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws outside that
     * span.
     */
    private var binding: PendingDocsBinding? = null
    /**
     * Key of the slot the next upload or delete applies to; selectRequestId sets it from the
     * tapped slot before the chooser or delete dialog opens, and saveUploadedDocument,
     * showUploadedDocument, resetSlotsUnused and onDeleteSuccess all read it later.
     */
    private var currentRequestId = ""
    /**
     * Type and number of the document at documentIndex, filled by computeDocumentIndexes; the type
     * chooses the step layout, the request ids in use and the completeness rule.
     */
    private var currentDocType = ""
    private var currentDocNumber = ""
    /**
     * Type and number of the following document; they stay empty on the last step, which
     * getNextStepLabel maps to the final-step text.
     */
    private var nextDocType = ""
    private var nextDocNumber = ""
    /**
     * Number of pending documents as counted by computeDocumentIndexes; compared with
     * documentIndex to detect the last step and used as the progress denominator.
     */
    private var documentCount = 0

    /**
     * Shows the close-process dialog with this fragment as its listener, so the user's choice
     * comes back through this fragment's listener methods; offline, no dialog appears.
     */
    private fun onAbandonClick(view: View) {
        if (checkInternetConnection(requireContext())) {
            ErrorDialog().createCloseProcessDialog(
                requireContext(),
                getString(R.string.abandonar_solicitud),
                getString(R.string.descrp_abandonar_solicitud),
                getString(R.string.continuar_solicitud),
                getString(R.string.salir_sin_guardar),
                this
            ).show()
        }
    }

    /**
     * On the last step (documentIndex equals documentCount) adds
     * MedicalLicencesUploadDocumentFragment with index 0 on top; otherwise opens a new instance of
     * this fragment for documentIndex + 1. Example: with three pending documents, step 2 leads to
     * step 3 and step 3 leads to the upload screen. The button is only enabled once
     * updateSubmitButton finds no empty visible slot.
     */
    private fun onContinueClick(view: View) {
        if (documentIndex == documentCount) {
            // The host must be SidebarActivity; the cast throws ClassCastException otherwise.
            val fragmentManager = (context as SidebarActivity).supportFragmentManager
            val ft = fragmentManager.beginTransaction()
            ft.add(
                R.id.mainfragment,
                MedicalLicencesUploadDocumentFragment(detalleLicenciaApi, 0, pendingDocumentsList),
                getString(R.string.titleRequestMailbox)
            ).addToBackStack(null)
            ft.commit()
        } else {
            openNextDocumentStep(documentIndex + 1)
        }
    }

    /**
     * Back navigation for steps after the first: stops the progress animation if it was started,
     * pops the top back stack entry at once, then removes this fragment. Does nothing offline.
     */
    private fun exitFlow() {
        if (checkInternetConnection(requireContext())) {
            if (::progressTimer.isInitialized) {
                progressTimer.cancel()
            }
            val sidebar = context as SidebarActivity
            sidebar.supportFragmentManager.popBackStackImmediate()
            sidebar.supportFragmentManager.beginTransaction().remove(this).commit()
        }
    }

    /**
     * Wires every slot's upload, view and delete controls plus cancel and next; called from
     * initializeView after the step layout is set, because the handlers depend on currentDocType
     * and the suffixed request ids.
     */
    private fun setupActions() {
        setupCaptureButtons()
        setupViewButtons()
        setupSubmitButtons()
        requireBinding().btnCancel.setOnClickListener { onAbandonClick(it) }
        requireBinding().btnNext.setOnClickListener { onContinueClick(it) }
    }

    private fun setupCaptureButtons() {
        setupCaptureButtons12()
        setupCaptureButtons34()
    }

    private fun setupViewButtons() {
        setupViewButtons12()
        setupViewButtons34()
    }

    private fun setupSubmitButtons() {
        setupSubmitButtons12()
        setupSubmitButtons34()
    }

    /**
     * Tapping a slot's upload area first records that slot's request id through selectRequestId,
     * then opens the source chooser; the chosen file later lands in that slot because
     * currentRequestId keeps this value until the result arrives.
     */
    private fun setupCaptureButtons12() {
        val binding = requireBinding()
        binding.layoutUploadFile1.setOnClickListener {
            if (checkInternetConnection(requireContext())) {
                selectRequestId(1)
                showPickerDialog()
            }
        }

        binding.layoutUploadFile2.setOnClickListener {
            if (checkInternetConnection(requireContext())) {
                selectRequestId(2)
                showPickerDialog()
            }
        }
    }

    /**
     * Same as slots 1 and 2; slots 3 and 4 only map to a request id for the dp05 type, so for any
     * other type selectRequestId leaves currentRequestId as it was.
     */
    private fun setupCaptureButtons34() {
        val binding = requireBinding()
        binding.layoutUploadFile3.setOnClickListener {
            if (checkInternetConnection(requireContext())) {
                selectRequestId(3)
                showPickerDialog()
            }
        }

        binding.layoutUploadFile4.setOnClickListener {
            if (checkInternetConnection(requireContext())) {
                selectRequestId(4)
                showPickerDialog()
            }
        }
    }

    /**
     * A slot counts as filled when its name text view is non-empty; the view buttons then pass the
     * stored URL, name and extension to showDocument.
     */
    private fun setupViewButtons12() {
        val binding = requireBinding()
        binding.btnViewFile1.setOnClickListener {
            if (binding.textNameFile1.text.isNotEmpty()) {
                showDocument(
                    requireContext(),
                    binding.textUrlFile1.text.toString(),
                    binding.textNameFile1.text.toString(),
                    binding.textExtFile1.text.toString()
                )
            }
        }

        binding.btnViewFile2.setOnClickListener {
            if (binding.textNameFile2.text.isNotEmpty()) {
                showDocument(
                    requireContext(),
                    binding.textUrlFile2.text.toString(),
                    binding.textNameFile2.text.toString(),
                    binding.textExtFile2.text.toString()
                )
            }
        }
    }

    private fun setupViewButtons34() {
        val binding = requireBinding()
        binding.btnViewFile3.setOnClickListener {
            if (binding.textNameFile3.text.isNotEmpty()) {
                showDocument(
                    requireContext(),
                    binding.textUrlFile3.text.toString(),
                    binding.textNameFile3.text.toString(),
                    binding.textExtFile3.text.toString()
                )
            }
        }

        binding.btnViewFile4.setOnClickListener {
            if (binding.textNameFile4.text.isNotEmpty()) {
                showDocument(
                    requireContext(),
                    binding.textUrlFile4.text.toString(),
                    binding.textNameFile4.text.toString(),
                    binding.textExtFile4.text.toString()
                )
            }
        }
    }

    /**
     * Wires the delete buttons of slots 1 and 2: a filled slot selects its request id, then builds
     * a delete confirmation from the values held in that slot's hidden text views.
     */
    private fun setupSubmitButtons12() {
        val binding = requireBinding()
        binding.btnDelFile1.setOnClickListener {
            if (binding.textNameFile1.text.isNotEmpty()) {
                selectRequestId(1)
                confirmDeleteDocument(
                    binding.textIdFile1.text.toString(),
                    binding.textNameFile1.text.toString(),
                    currentRequestId,
                    binding.textServerFile1.text.toString(),
                    binding.textUrlFile1.text.toString(),
                    binding.textExtFile1.text.toString()
                )
            }
        }
        binding.btnDelFile2.setOnClickListener {
            if (binding.textNameFile2.text.isNotEmpty()) {
                selectRequestId(2)
                confirmDeleteDocument(
                    binding.textIdFile2.text.toString(),
                    binding.textNameFile2.text.toString(),
                    currentRequestId,
                    binding.textServerFile2.text.toString(),
                    binding.textUrlFile2.text.toString(),
                    binding.textExtFile2.text.toString()
                )
            }
        }
    }

    /**
     * Delete buttons for slots 3 and 4, following the same flow as slots 1 and 2.
     */
    private fun setupSubmitButtons34() {
        val binding = requireBinding()
        binding.btnDelFile3.setOnClickListener {
            if (binding.textNameFile3.text.isNotEmpty()) {
                selectRequestId(3)
                confirmDeleteDocument(
                    binding.textIdFile3.text.toString(),
                    binding.textNameFile3.text.toString(),
                    currentRequestId,
                    binding.textServerFile3.text.toString(),
                    binding.textUrlFile3.text.toString(),
                    binding.textExtFile3.text.toString()
                )
            }
        }
        binding.btnDelFile4.setOnClickListener {
            if (binding.textNameFile4.text.isNotEmpty()) {
                selectRequestId(4)
                confirmDeleteDocument(
                    binding.textIdFile4.text.toString(),
                    binding.textNameFile4.text.toString(),
                    currentRequestId,
                    binding.textServerFile4.text.toString(),
                    binding.textUrlFile4.text.toString(),
                    binding.textExtFile4.text.toString()
                )
            }
        }
    }

    /**
     * Hands this fragment to SidebarActivity.setResultFragment, then shows the add-documents
     * dialog with this fragment as listener; here onSubmit starts the camera and onCancel starts
     * the file picker.
     */
    private fun showPickerDialog() {
        (activity as? SidebarActivity)?.setResultFragment(this)
        ErrorDialog().createAddDocumentsDialog(requireContext(), this).show()
    }

    /**
     * Without camera permission it requests it with code 103 and starts nothing; with permission
     * it asks a camera app to write into temp.jpg through the FileProvider and waits for result
     * code 101.
     */
    fun openCamera() {
        if (ContextCompat.checkSelfPermission(getContext() as SidebarActivity, Manifest.permission.CAMERA) != (PackageManager.PERMISSION_GRANTED)) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)){
                requestPermissions(arrayOf(Manifest.permission.CAMERA), 103)
            } else
                requestPermissions(arrayOf(Manifest.permission.CAMERA), 103)
        } else {
            try {
                // Fixed name, so each capture replaces the previous temp photo; onActivityResult
                // copies it to a uniquely named cache file before using it.
                photoFile = File(getContext()?.filesDir, "temp.jpg")
                val takePicture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // Only launches when some installed app handles image capture; otherwise the tap
                // has no effect.
                if (takePicture.resolveActivity(requireContext().packageManager) != null) {
                    // A content URI from FileProvider lets the camera app write into the app's
                    // private files directory; the authority string has to match the provider
                    // registered for the app, or getUriForFile throws.
                    val photoURI = FileProvider.getUriForFile(
                        requireActivity(),
                        "cla.rentabex.fileprovider",
                        photoFile
                    )
                    takePicture.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    startActivityForResult(takePicture, 101)
                }
            } catch (e: Exception) {
                // Any failure while preparing or launching the capture shows the system error
                // screen.
                showErrorScreen()
            }
        }
    }

    /**
     * Opens a document picker limited by EXTRA_MIME_TYPES to JPEG, PNG and PDF. It is started from
     * the host activity with request code 102, so the result arrives at this fragment's
     * onActivityResult only if the activity passes it on.
     */
    fun openFilePicker() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = "image/*|application/pdf"
            putExtra(
                Intent.EXTRA_MIME_TYPES,
                arrayOf(
                    "image/jpg",
                    "image/jpeg",
                    "image/png",
                    "application/pdf"
                )
            )
        }

        (activity as? ComponentActivity)?.startActivityForResult(intent, 102)
    }

    /**
     * Sends the file as one multipart part named by the fileName field. The LiveData drives a
     * progress dialog: Loading shows it, Failure dismisses it and opens the error screen, Success
     * dismisses it and records the document. Offline, nothing is sent. Observing with
     * viewLifecycleOwner stops updates once the view is destroyed.
     */
    private fun uploadFile(file: File) {
        if (checkInternetConnection(requireContext())) {
            val part = viewModel.buildFilePart(file, fileName)
            val dialog = ErrorDialog().createActionDialog(
                requireContext(),
                getString(R.string.subiendo_documentos)
            )
            viewModel.uploadPendingDocs(part).observe(viewLifecycleOwner) { state ->
                when (state) {
                    is Result2.Failure -> handleUploadError(dialog)
                    is Result2.Loading -> showUploadDialog(dialog)
                    is Result2.Success -> onUploadSuccess(state.value, fileName, extension, dialog)
                }
            }
        }
    }

    /**
     * A new row uses id 0. The id returned by insert is written into the slot.
     */
    private fun saveUploadedDocument(fileNameLocal: String, fileNameServer: String, urlServer: String, extension: String) {
        // Records the uploaded file under currentRequestId for the session user, keeping both the
        // local display name and the server's name and URL so the slot can later be shown, opened
        // and deleted.
        val docata = DocumentEntity(
            id = 0,
            rut = SessionState.extra,
            fileNameLocal = fileNameLocal,
            idRequest = currentRequestId,
            fileNameServer = fileNameServer,
            urlServer = urlServer,
            extension = extension
        )
        // insert's result becomes the slot's stored id, which confirmDeleteDocument later parses
        // back to an Int; the next button is refreshed afterwards because this slot is now filled.
        showUploadedDocument(
            viewModel.insert(currentRequestId, docata, requireContext()),
            fileNameServer,
            urlServer
        )
        updateSubmitButton()
    }

    /**
     * Fills the slot matching currentRequestId and swaps its upload area for its info area. Slot 1
     * takes the first document of every type, slot 2 the second of types dp01, dp05 and dp06, and
     * slots 3 and 4 only dp05's third and fourth. Name and extension come from the fragment
     * fields, not the parameters, so they reflect the most recent pick.
     */
    private fun showUploadedDocument(id: Int?, server: String, url: String) {
        val binding = requireBinding()
        if (currentRequestId == requestIdDp01Doc1 ||
            currentRequestId == requestIdDp02Doc ||
            currentRequestId == requestIdDp03Doc ||
            currentRequestId == requestIdDp04Doc ||
            currentRequestId == requestIdDp05Doc1 ||
            currentRequestId == requestIdDp06Doc1 ||
            currentRequestId == requestIdDp07Doc ||
            currentRequestId == requestIdDp08Doc
        ) {
            binding.textIdFile1.text = id.toString()
            binding.textNameFile1.text = fileName
            binding.textServerFile1.text = server
            binding.textUrlFile1.text = url
            binding.textExtFile1.text = extension
            binding.layoutUploadFile1.visibility = View.GONE
            binding.layoutInfoFile1.visibility = View.VISIBLE
        } else if (currentRequestId == requestIdDp01Doc2 ||
            currentRequestId == requestIdDp05Doc2 ||
            currentRequestId == requestIdDp06Doc2
        ) {
            binding.textIdFile2.text = id.toString()
            binding.textNameFile2.text = fileName
            binding.textServerFile2.text = server
            binding.textUrlFile2.text = url
            binding.textExtFile2.text = extension
            binding.layoutUploadFile2.visibility = View.GONE
            binding.layoutInfoFile2.visibility = View.VISIBLE
        } else if (currentRequestId == requestIdDp05Doc3) {
            binding.textIdFile3.text = id.toString()
            binding.textNameFile3.text = fileName
            binding.textServerFile3.text = server
            binding.textUrlFile3.text = url
            binding.textExtFile3.text = extension
            binding.layoutUploadFile3.visibility = View.GONE
            binding.layoutInfoFile3.visibility = View.VISIBLE
        } else if (currentRequestId == requestIdDp05Doc4) {
            binding.textIdFile4.text = id.toString()
            binding.textNameFile4.text = fileName
            binding.textServerFile4.text = server
            binding.textUrlFile4.text = url
            binding.textExtFile4.text = extension
            binding.layoutUploadFile4.visibility = View.GONE
            binding.layoutInfoFile4.visibility = View.VISIBLE
        }
    }

    /**
     * Rebuilds the stored document from the slot's text views and asks for confirmation; onUpdate,
     * which takes such an entity, carries out the deletion. The id text must parse as an Int,
     * otherwise toInt throws NumberFormatException here.
     */
    private fun confirmDeleteDocument(id: String, fileName: String, requestId: String, server: String, url: String, extension: String) {
        if (checkInternetConnection(requireContext())) {
            val document = DocumentEntity(
                id = id.toInt(),
                rut = SessionState.extra,
                fileNameLocal = fileName,
                idRequest = requestId,
                fileNameServer = server,
                urlServer = url,
                extension = extension
            )
            ErrorDialog().createDeleteDocumentsDialog(
                requireContext(),
                this,
                document
            ).show()
        }
    }

    /**
     * Clears the slot matching currentRequestId, using the same grouping as showUploadedDocument,
     * and shows its upload area again so isStepIncomplete counts the slot as empty.
     */
    private fun resetSlotsUnused() {
        val binding = requireBinding()
        if (currentRequestId == requestIdDp01Doc1 ||
            currentRequestId == requestIdDp02Doc ||
            currentRequestId == requestIdDp03Doc ||
            currentRequestId == requestIdDp04Doc ||
            currentRequestId == requestIdDp05Doc1 ||
            currentRequestId == requestIdDp06Doc1 ||
            currentRequestId == requestIdDp07Doc ||
            currentRequestId == requestIdDp08Doc
        ) {
            binding.textIdFile1.text = ""
            binding.textNameFile1.text = ""
            binding.textServerFile1.text = ""
            binding.textUrlFile1.text = ""
            binding.textExtFile1.text = ""
            binding.layoutUploadFile1.visibility = View.VISIBLE
            binding.layoutInfoFile1.visibility = View.GONE
        } else if (currentRequestId == requestIdDp01Doc2 ||
            currentRequestId == requestIdDp05Doc2 ||
            currentRequestId == requestIdDp06Doc2
        ) {
            binding.textIdFile2.text = ""
            binding.textNameFile2.text = ""
            binding.textServerFile2.text = ""
            binding.textUrlFile2.text = ""
            binding.textExtFile2.text = ""
            binding.layoutUploadFile2.visibility = View.VISIBLE
            binding.layoutInfoFile2.visibility = View.GONE
        } else if (currentRequestId == requestIdDp05Doc3) {
            binding.textIdFile3.text = ""
            binding.textNameFile3.text = ""
            binding.textServerFile3.text = ""
            binding.textUrlFile3.text = ""
            binding.textExtFile3.text = ""
            binding.layoutUploadFile3.visibility = View.VISIBLE
            binding.layoutInfoFile3.visibility = View.GONE
        } else if (currentRequestId == requestIdDp05Doc4) {
            binding.textIdFile4.text = ""
            binding.textNameFile4.text = ""
            binding.textServerFile4.text = ""
            binding.textUrlFile4.text = ""
            binding.textExtFile4.text = ""
            binding.layoutUploadFile4.visibility = View.VISIBLE
            binding.layoutInfoFile4.visibility = View.GONE
        }
    }

    /**
     * Runs after the server delete succeeds: dismisses the progress dialog, shows a warning-style
     * toast, removes the local records under currentRequestId and resets that slot.
     * currentRequestId still points at the deleted slot because the delete button set it before
     * the dialog opened.
     */
    private fun onDeleteSuccess(response: DeleteFileServerResponse, dto: DocumentEntity, dialog: Dialog) {
        dialog.dismiss()

        showCustomToast(
            requireActivity(),
            requireContext(),
            R.layout.custom_warning_toast,
            getString(R.string.documento_eliminado),
            0
        )

        viewModel.deleteRequest(currentRequestId, requireContext())

        resetSlotsUnused()
        updateSubmitButton()
    }

    /**
     * Stacks ErrorSistemaFragment over this one with a back stack entry, so back returns to this
     * step.
     */
    private fun showErrorScreen() {
        val fragmentManager = (context as SidebarActivity).supportFragmentManager
        val ft = fragmentManager.beginTransaction()
        ft.add(
            R.id.mainfragment,
            ErrorSistemaFragment(),
            requireContext().resources.getString(R.string.mis_licencias_medicas)
        ).addToBackStack(null)

        ft.commit()
    }

    /**
     * Takes the server-assigned file name and URL from the response payload; the local name and
     * extension are read from the fields at the moment the success arrives.
     */
    private fun onUploadSuccess(response: PendingDocsResponse, fileNameLocal: String, fileExtension: String, dialog: Dialog) {
        dialog.dismiss()
        showCustomToast(
            requireActivity(),
            requireContext(),
            R.layout.custom_success_toast,
            getString(R.string.documentAttachedSuccessfully),
            0
        )
        saveUploadedDocument(
            fileNameLocal,
            response.payload.fileName,
            response.payload.url,
            fileExtension
        )
    }

    /**
     * Upload and delete failures take the same path: close the progress dialog, then show the
     * error screen.
     */
    private fun handleUploadError(dialog: Dialog) {
        dialog.dismiss()
        showErrorScreen()
    }

    private fun showUploadDialog(dialog: Dialog) {
        dialog.show()
    }

    private fun showDeleteDialog(dialog: Dialog) {
        dialog.show()
    }

    private fun handleDeleteError(dialog: Dialog) {
        dialog.dismiss()
        showErrorScreen()
    }

    /**
     * Order matters: computeDocumentIndexes must set currentDocType before appendRequestSuffix
     * builds the suffix from it, and both must finish before the step builders load slots by
     * request id. A type matching none of the eight strings gets no step content here, and
     * isStepIncomplete then reports the step complete.
     */
    private fun initializeView() {
        computeDocumentIndexes()
        appendRequestSuffix()
        val binding = requireBinding()
        if (currentDocType == getString(R.string.dp01)) {
            showDp01Step(binding)
        } else if (currentDocType == getString(R.string.dp02)) {
            showDp02Step(binding)
        } else if (currentDocType == getString(R.string.dp03)) {
            showDp03Step(binding)
        } else if (currentDocType == getString(R.string.dp04)) {
            showDp04Step(binding)
        } else if (currentDocType == getString(R.string.dp05)) {
            showDp05Step(binding)
        } else if (currentDocType == getString(R.string.dp06)) {
            showDp06Step(binding)
        } else if (currentDocType == getString(R.string.dp07)) {
            showDp07Step(binding)
        } else if (currentDocType == getString(R.string.dp08)) {
            showDp08Step(binding)
        }

        binding.imgStep.visibility = View.VISIBLE
        startProgressTimer()
        setupActions()
        updateSubmitButton()
    }

    /**
     * Walks the list with a 1-based counter: position documentIndex gives the current document,
     * position documentIndex + 1 the next, and the final counter is the list size. Example: four
     * documents with documentIndex 4 take the current from the fourth, leave next empty, and set
     * documentCount to 4. An empty list leaves both empty and documentCount at 0.
     */
    private fun computeDocumentIndexes() {
        var currentIndex = 0
        for (document in pendingDocumentsList) {
            currentIndex++
            when (currentIndex) {
                documentIndex -> {
                    currentDocType = document.docType.toString()
                    currentDocNumber = document.docNumber.toString()
                }
                documentIndex + 1 -> {
                    nextDocType = document.docType.toString()
                    nextDocNumber = document.docNumber.toString()
                }
            }
        }

        documentCount = currentIndex
    }

    // Makes each request id unique per document type and licence number
    private fun appendRequestSuffix() {
        // Example: currentDocType "X" and licence number 123 give the suffix "_X123", so
        // requestIdDp02Doc becomes "REQUEST_ID_CERT_DP02_DOC_X123". Because += extends the current
        // value, the keys only have this form after exactly one call per instance.
        val suffix = "_$currentDocType${detalleLicenciaApi.numero}"

        requestIdDp01Doc1 += suffix
        requestIdDp01Doc2 += suffix
        requestIdDp02Doc += suffix
        requestIdDp03Doc += suffix
        requestIdDp04Doc += suffix
        requestIdDp05Doc1 += suffix
        requestIdDp05Doc2 += suffix
        requestIdDp05Doc3 += suffix
        requestIdDp05Doc4 += suffix
        requestIdDp06Doc1 += suffix
        requestIdDp06Doc2 += suffix
        requestIdDp07Doc += suffix
        requestIdDp08Doc += suffix
    }

    /**
     * Two-slot step; like every step builder it sets the header, the next-step label and the
     * document number, then loads any stored files into its slots.
     */
    private fun showDp01Step(binding: PendingDocsBinding) {
        binding.textHeaderTitle.text = getString(R.string.certificados_doc)
        binding.textHeaderDetail.text = getNextStepLabel()

        binding.textStatusTitle.text = currentDocNumber
        binding.textStatusTitle.visibility = View.VISIBLE

        binding.textFile1Title.text = getString(R.string.presentar_carta_desafiliacion)
        binding.layoutFile1.visibility = View.VISIBLE

        binding.textFile2Title.text = getString(R.string.presentar_carta_afiliacion_fonasa)
        binding.layoutFile2.visibility = View.VISIBLE

        loadDocumentSlots(requestIdDp01Doc1, requestIdDp01Doc2, null, null)
    }

    /**
     * Single-slot step; types dp03, dp04, dp07 and dp08 follow the same shape with their own
     * titles and request ids.
     */
    private fun showDp02Step(binding: PendingDocsBinding) {
        binding.textHeaderTitle.text = getString(R.string.titulo_certificado_afp)
        binding.textHeaderDetail.text = getNextStepLabel()

        binding.textStatusTitle.text = currentDocNumber
        binding.textStatusTitle.visibility = View.VISIBLE

        binding.textFile1Title.text = getString(R.string.titulo_certificado_afp)
        binding.layoutFile1.visibility = View.VISIBLE

        loadDocumentSlots(requestIdDp02Doc, null, null, null)
    }

    private fun showDp03Step(binding: PendingDocsBinding) {
        binding.textHeaderTitle.text = getString(R.string.certificado_cotizaciones_fonasa)
        binding.textHeaderDetail.text = getNextStepLabel()

        binding.textStatusTitle.text = currentDocNumber
        binding.textStatusTitle.visibility = View.VISIBLE

        binding.textFile1Title.text = getString(R.string.certificado_cotizaciones_fonasa)
        binding.layoutFile1.visibility = View.VISIBLE

        loadDocumentSlots(requestIdDp03Doc, null, null, null)
    }

    private fun showDp04Step(binding: PendingDocsBinding) {
        binding.textHeaderTitle.text = getString(R.string.certificado_necimiento)
        binding.textHeaderDetail.text = getNextStepLabel()

        binding.textStatusTitle.text = currentDocNumber
        binding.textStatusTitle.visibility = View.VISIBLE

        binding.textFile1Title.text = getString(R.string.certificado_necimiento_hijo)
        binding.layoutFile1.visibility = View.VISIBLE

        loadDocumentSlots(requestIdDp04Doc, null, null, null)
    }

    /**
     * The only four-slot step, each slot with its own request id, so all four must be filled
     * before next is enabled.
     */
    private fun showDp05Step(binding: PendingDocsBinding) {
        binding.textHeaderTitle.text = getString(R.string.salary_settlements)
        binding.textHeaderDetail.text = getNextStepLabel()

        binding.textStatusTitle.text = currentDocNumber
        binding.textStatusTitle.visibility = View.VISIBLE

        binding.textFile1Title.text = getString(R.string.contrato_vigente)
        binding.layoutFile1.visibility = View.VISIBLE

        binding.textFile2Title.text = getString(R.string.salary_settlements_1)
        binding.layoutFile2.visibility = View.VISIBLE

        binding.textFile3Title.text = getString(R.string.salary_settlements_2)
        binding.layoutFile3.visibility = View.VISIBLE

        binding.textFile4Title.text = getString(R.string.salary_settlements_3)
        binding.layoutFile4.visibility = View.VISIBLE

        loadDocumentSlots(requestIdDp05Doc1, requestIdDp05Doc2, requestIdDp05Doc3, requestIdDp05Doc4)
    }

    /**
     * Two slots, each with its own request id; both must be filled before next is enabled.
     */
    private fun showDp06Step(binding: PendingDocsBinding) {
        binding.textHeaderTitle.text = getString(R.string.identity_card)
        binding.textHeaderDetail.text = getNextStepLabel()

        binding.textStatusTitle.text = currentDocNumber
        binding.textStatusTitle.visibility = View.VISIBLE

        binding.textFile1Title.text = getString(R.string.anverso_o_frontal)
        binding.layoutFile1.visibility = View.VISIBLE

        binding.textFile2Title.text = getString(R.string.reverso)
        binding.layoutFile2.visibility = View.VISIBLE

        loadDocumentSlots(requestIdDp06Doc1, requestIdDp06Doc2, null, null)
    }

    private fun showDp07Step(binding: PendingDocsBinding) {
        binding.textHeaderTitle.text = getString(R.string.vinculo_laboral)
        binding.textHeaderDetail.text = getNextStepLabel()

        binding.textStatusTitle.text = currentDocNumber
        binding.textStatusTitle.visibility = View.VISIBLE

        binding.textFile1Title.text = getString(R.string.vinculo_laboral_o_finiquito)
        binding.layoutFile1.visibility = View.VISIBLE

        loadDocumentSlots(requestIdDp07Doc, null, null, null)
    }

    private fun showDp08Step(binding: PendingDocsBinding) {
        binding.textHeaderTitle.text = getString(R.string.cotizaciones_afp)
        binding.textHeaderDetail.text = getNextStepLabel()

        binding.textStatusTitle.text = currentDocNumber
        binding.textStatusTitle.visibility = View.VISIBLE

        binding.textFile1Title.text = getString(R.string.cotizaciones_24_afp)
        binding.layoutFile1.visibility = View.VISIBLE

        loadDocumentSlots(requestIdDp08Doc, null, null, null)
    }

    /**
     * A null id means the type has no such slot, so that slot is neither loaded nor made visible
     * here.
     */
    private fun loadDocumentSlots(requestId1: String?, requestId2: String?, requestId3: String?, requestId4: String?) {
        requireBinding()
        if (requestId1 != null) bindSlot1(requestId1)
        if (requestId2 != null) bindSlot2(requestId2)
        if (requestId3 != null) bindSlot3(requestId3)
        if (requestId4 != null) bindSlot4(requestId4)
    }

    // Animates the step progress bar up to the percentage of the current step
    @SuppressLint("SetTextI18n")
    fun startProgressTimer() {
        val binding = requireBinding()
        // The label shows position and total, for example "2 de 4".
        binding.textStep.text = "$documentIndex de $documentCount"

        // Percentage target: step 2 of 4 gives (2 * 100) / 4 = 50, reached after 50 ticks of 10
        // ms, about half a second. Integer division truncates, so step 1 of 3 targets 33.
        val totalTicks = (documentIndex * 100) / documentCount
        val tickDuration = 10L

        var progress = 0

        // Runs on the Timer's own thread; each tick raises the bar by one, and the timer cancels
        // itself once the target is reached.
        val timerTask: TimerTask = object : TimerTask() {
            override fun run() {
                progress++
                binding.progressBarStep.progress = progress

                if (progress == totalTicks) {
                    progressTimer.cancel()
                }
            }
        }

        // A fresh Timer for each call; exitFlow cancels it when the user leaves early.
        progressTimer = Timer()
        progressTimer.schedule(timerTask, 0, tickDuration)
    }

    /**
     * Enables next only when isStepIncomplete is false, and recolours its text to match the
     * enabled state.
     */
    private fun updateSubmitButton() {
        val binding = requireBinding()
        if (isStepIncomplete()) {
            binding.btnNext.isEnabled = false
            binding.btnNext.setTextColor(Color.parseColor("#A8B3B7"))
        } else {
            binding.btnNext.isEnabled = true
            binding.btnNext.setTextColor(Color.parseColor("#3E4545"))
        }
    }

    /**
     * A slot counts as empty while its upload area is visible. Types dp02, dp03, dp04, dp07 and
     * dp08 need slot 1, dp01 and dp06 need slots 1 and 2, and dp05 needs all four. Any other type
     * counts as complete.
     */
    private fun isStepIncomplete(): Boolean {
        val binding = requireBinding()
        return when (currentDocType) {
            getString(R.string.dp02),
            getString(R.string.dp03),
            getString(R.string.dp04),
            getString(R.string.dp07),
            getString(R.string.dp08) -> binding.layoutUploadFile1.visibility == View.VISIBLE

            getString(R.string.dp01),
            getString(R.string.dp06) -> binding.layoutUploadFile1.visibility == View.VISIBLE || binding.layoutUploadFile2.visibility == View.VISIBLE

            getString(R.string.dp05) -> {
                binding.layoutUploadFile1.visibility == View.VISIBLE ||
                        binding.layoutUploadFile2.visibility == View.VISIBLE ||
                        binding.layoutUploadFile3.visibility == View.VISIBLE ||
                        binding.layoutUploadFile4.visibility == View.VISIBLE
            }

            else -> false
        }
    }

    /**
     * With more than one pending document, names the next document type; on the last step
     * nextDocType is empty and maps to the final-step text, and an unmatched type yields only the
     * prefix. With a single document it always returns the single-step text.
     */
    private fun getNextStepLabel(): String =
        if (pendingDocumentsList.size > 1) {
            when (nextDocType) {
                getString(R.string.dp01) -> "Paso siguiente: ${getString(R.string.certificados_doc)}"
                getString(R.string.dp02) -> "Paso siguiente: ${getString(R.string.titulo_certificado_afp)}"
                getString(R.string.dp03) -> "Paso siguiente: ${getString(R.string.certificado_cotizaciones_fonasa)}"
                getString(R.string.dp04) -> "Paso siguiente: ${getString(R.string.certificado_necimiento)}"
                getString(R.string.dp05) -> "Paso siguiente: ${getString(R.string.salary_settlements)}"
                getString(R.string.dp06) -> "Paso siguiente: ${getString(R.string.identity_card)}"
                getString(R.string.dp07) -> "Paso siguiente: ${getString(R.string.vinculo_laboral)}"
                getString(R.string.dp08) -> "Paso siguiente: ${getString(R.string.cotizaciones_afp)}"
                "" -> getString(R.string.paso_final)
                else -> "Paso siguiente: "
            }
        } else {
            getString(R.string.paso_unico)
        }

    /**
     * Loads the first stored document for this key into slot 1's text views and shows its info
     * area; when none is stored it shows the upload area instead. bindSlot2 to bindSlot4 repeat
     * this with their own views.
     */
    private fun bindSlot1(requestId: String) {
        val binding = requireBinding()
        val file = viewModel.getRequestDocs(requestId, requireContext())
        if (!file.isNullOrEmpty()) {
            binding.textIdFile1.text = file.first().id.toString()
            binding.textNameFile1.text = file.first().fileNameLocal
            binding.textServerFile1.text = file.first().fileNameServer
            binding.textUrlFile1.text = file.first().urlServer
            binding.textExtFile1.text = file.first().extension
            binding.layoutInfoFile1.visibility = View.VISIBLE
        } else {
            binding.layoutUploadFile1.visibility = View.VISIBLE
        }
    }

    private fun bindSlot2(requestId: String) {
        val binding = requireBinding()
        val file = viewModel.getRequestDocs(requestId, requireContext())
        if (!file.isNullOrEmpty()) {
            binding.textIdFile2.text = file.first().id.toString()
            binding.textNameFile2.text = file.first().fileNameLocal
            binding.textServerFile2.text = file.first().fileNameServer
            binding.textUrlFile2.text = file.first().urlServer
            binding.textExtFile2.text = file.first().extension
            binding.layoutInfoFile2.visibility = View.VISIBLE
        } else {
            binding.layoutUploadFile2.visibility = View.VISIBLE
        }
    }

    private fun bindSlot3(requestId: String) {
        val binding = requireBinding()
        val file = viewModel.getRequestDocs(requestId, requireContext())
        if (!file.isNullOrEmpty()) {
            binding.textIdFile3.text = file.first().id.toString()
            binding.textNameFile3.text = file.first().fileNameLocal
            binding.textServerFile3.text = file.first().fileNameServer
            binding.textUrlFile3.text = file.first().urlServer
            binding.textExtFile3.text = file.first().extension
            binding.layoutInfoFile3.visibility = View.VISIBLE
        } else {
            binding.layoutUploadFile3.visibility = View.VISIBLE
        }
    }

    private fun bindSlot4(requestId: String) {
        val binding = requireBinding()
        val file = viewModel.getRequestDocs(requestId, requireContext())
        if (!file.isNullOrEmpty()) {
            binding.textIdFile4.text = file.first().id.toString()
            binding.textNameFile4.text = file.first().fileNameLocal
            binding.textServerFile4.text = file.first().fileNameServer
            binding.textUrlFile4.text = file.first().urlServer
            binding.textExtFile4.text = file.first().extension
            binding.layoutInfoFile4.visibility = View.VISIBLE
        } else {
            binding.layoutUploadFile4.visibility = View.VISIBLE
        }
    }

    /**
     * Maps a slot number from 1 to 4 to the current type's request id and stores it in
     * currentRequestId. A slot the type lacks, or an unknown type, leaves currentRequestId
     * unchanged.
     */
    private fun selectRequestId(viewId: Int) {
        if (currentDocType == getString(R.string.dp01))
            selectDp01Request(viewId)
        else if (currentDocType == getString(R.string.dp02))
            selectDp02Request(viewId)
        else if (currentDocType == getString(R.string.dp03))
            selectDp03Request(viewId)
        else if (currentDocType == getString(R.string.dp04))
            selectDp04Request(viewId)
        else if (currentDocType == getString(R.string.dp05))
            selectDp05Request(viewId)
        else if (currentDocType == getString(R.string.dp06))
            selectDp06Request(viewId)
        else if (currentDocType == getString(R.string.dp07))
            selectDp07Request(viewId)
        else if (currentDocType == getString(R.string.dp08))
            selectDp08Request(viewId)
    }

    private fun selectDp01Request(viewId: Int) {
        requireBinding()
        when (viewId){
            1 -> currentRequestId = requestIdDp01Doc1
            2 -> currentRequestId = requestIdDp01Doc2
        }
    }

    private fun selectDp02Request(viewId: Int) {
        requireBinding()
        when (viewId){
            1 -> currentRequestId = requestIdDp02Doc
        }
    }

    private fun selectDp03Request(viewId: Int) {
        requireBinding()
        when (viewId){
            1 -> currentRequestId = requestIdDp03Doc
        }
    }

    private fun selectDp04Request(viewId: Int) {
        requireBinding()
        when (viewId){
            1 -> currentRequestId = requestIdDp04Doc
        }
    }

    private fun selectDp05Request(viewId: Int) {
        requireBinding()
        when (viewId){
            1 -> currentRequestId = requestIdDp05Doc1
            2 -> currentRequestId = requestIdDp05Doc2
            3 -> currentRequestId = requestIdDp05Doc3
            4 -> currentRequestId = requestIdDp05Doc4
        }
    }

    private fun selectDp06Request(viewId: Int) {
        requireBinding()
        when (viewId){
            1 -> currentRequestId = requestIdDp06Doc1
            2 -> currentRequestId = requestIdDp06Doc2
        }
    }

    private fun selectDp07Request(viewId: Int) {
        requireBinding()
        when (viewId){
            1 -> currentRequestId = requestIdDp07Doc
        }
    }

    private fun selectDp08Request(viewId: Int) {
        requireBinding()
        when (viewId){
            1 -> currentRequestId = requestIdDp08Doc
        }
    }

    /**
     * Throws NullPointerException when called outside the view's lifetime.
     */
    private fun requireBinding(): PendingDocsBinding = binding!!

    /**
     * The parameter shadows the field: the new instance gets the next index, while this one stays
     * in the container under it on the back stack.
     */
    private fun openNextDocumentStep(documentIndex: Int) {
        if (checkInternetConnection(requireContext())) {
            val sidebar = context as SidebarActivity
            val fragmentManager = sidebar.supportFragmentManager
            val ft = fragmentManager.beginTransaction()
            ft.add(
                R.id.mainfragment,
                IngresoLMDocsPendientesFragment(
                    detalleLicenciaApi,
                    documentIndex,
                    pendingDocumentsList
                ),
                getString(R.string.documentos_licencia_medica)
            ).addToBackStack(null)
            ft.commit()
        }
    }

    /**
     * Pops back to and including the entry named DocumentosLicenciaMedicaFragment, then adds a
     * fresh DocumentosLicenciaMedicaFragment under that same entry name, so repeating this does
     * not pile up copies. If no entry has that name, nothing is popped.
     */
    private fun openDocumentsList() {
        if (checkInternetConnection(requireContext())) {
            val sidebar = activity as SidebarActivity
            sidebar.supportFragmentManager.popBackStack("DocumentosLicenciaMedicaFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)

            val sidebar2 = context as SidebarActivity
            val fragmentManager = sidebar2.supportFragmentManager
            val ft = fragmentManager.beginTransaction()
            ft.add(
                R.id.mainfragment,
                DocumentosLicenciaMedicaFragment(detalleLicenciaApi, pendingDocumentsList),
                requireContext().getString(R.string.documentos_licencia_medica)
            ).addToBackStack("DocumentosLicenciaMedicaFragment")
            ft.commit()
        }
    }

    /**
     * Back is intercepted for as long as this fragment is created: the first step returns to the
     * documents list, and later steps leave through exitFlow, which pops one entry.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { }
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (documentIndex == 1) openDocumentsList() else exitFlow()
            }
        })
    }

    /**
     * Sets the sidebar title and inflates the binding, which stays valid until onDestroyView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        SidebarActivity.setTitleText(getString(R.string.documentos_licencia_medica))
        binding = PendingDocsBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Offline, the step is never initialised: no content, no listeners and no timer, and
     * currentDocType stays empty.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val canRun = checkInternetConnection(requireContext())
        if (canRun) {
            initializeView()
        }
    }

    /**
     * Starts the camera path when online.
     */
    override fun onSubmit(dialog: ErrorDialog) {
        if (checkInternetConnection(requireContext()))
            openCamera()
    }

    /**
     * Handles both file sources, and any result other than RESULT_OK is ignored. Code 101 is the
     * camera and 102 the document picker; both end in uploadFile, either through launchImageCrop's
     * callback or directly.
     */
    @SuppressLint("SimpleDateFormat")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                101 -> {
                    // Reads the photo that the camera app wrote into photoFile.
                    val photoUri = Uri.fromFile(photoFile)
                    extension = getPathFromUri(requireContext(), photoUri).toString()
                    // The stored name is the timestamp plus the extension; the copy goes to a
                    // cache temp file whose name also gets createTempFile's unique part, so
                    // repeated captures do not overwrite each other.
                    val timeStamp = SimpleDateFormat("yyyyMMddHHmmss").format(Date())
                    val name = timeStamp + "." + extension
                    fileName = name
                    val newFile = File.createTempFile(timeStamp + "_", "." + extension, requireContext().cacheDir)
                    newFile.outputStream().use { output ->
                        requireContext().contentResolver.openInputStream(photoUri)?.copyTo(output)
                    }
                    val tempUri = Uri.fromFile(newFile)
                    // Cropping is tried first with uploadFile as its completion; if launching it
                    // throws, the photo is shrunk when it is over the size limit and then uploaded
                    // as is.
                    try {
                        launchImageCrop(tempUri, this, ::uploadFile)
                    } catch (e: Exception) {
                        if (!isWithinSizeLimit(newFile)) {
                            resizeImageFile(newFile)
                        }
                        uploadFile(newFile)
                    }
                }
                102 -> {
                    val contentResolver = context?.contentResolver
                    // normalizeScheme lower-cases the URI scheme; a result without a URI ends the
                    // handling silently.
                    val normalizedUri = data?.data?.normalizeScheme()
                    normalizedUri?.let { uri ->
                        fileName = getFileName(requireContext(), uri) ?: ""
                        extension = getPathFromUri(requireContext(), uri).toString()
                        val mime = contentResolver?.getType(uri)
                        // Only image types go to cropping; PDFs and content with no known MIME
                        // type go straight to handlePickedUri.
                        val isImage = mime?.contains("image") == true

                        if (isImage) {
                            try {
                                launchImageCrop(uri, this, ::uploadFile)
                            } catch (e: Exception) {
                                handlePickedUri(uri)
                            }
                        } else
                            handlePickedUri(uri)
                    }
                }
            }
        }
    }

    /**
     * Copies the picked content into a cache temp file so it can be sent as a File; a file over
     * the size limit gets a warning toast and is not uploaded, unlike the camera path, which
     * shrinks it.
     */
    private fun handlePickedUri(uri: Uri) {
        val file = copyUriToTempFile(
            requireContext().contentResolver,
            uri,
            requireContext().cacheDir,
            "tmp",
            "file"
        )
        if (!isWithinSizeLimit(file)) {
            showCustomToast(
                requireActivity(),
                requireContext(),
                R.layout.custom_warning_toast,
                getString(R.string.error_carga_documento_tamano),
                0
            )
        } else
            uploadFile(file)
    }

    /**
     * Returns to the documents list, then removes this step fragment in a separate transaction.
     */
    override fun onOpen(dialog: ErrorDialog) {
        openDocumentsList()
        val sidebar = context as SidebarActivity
        val fragmentManager = sidebar.supportFragmentManager
        val ft = fragmentManager.beginTransaction()
        ft.remove(this)
        ft.commit()
    }

    /**
     * Starts the file picker path when online.
     */
    override fun onCancel(dialog: ErrorDialog) {
        if (checkInternetConnection(requireContext()))
            openFilePicker()
    }

    /**
     * Deletes the server copy by its server file name first; only on success does onDeleteSuccess
     * remove the local record and free the slot, so a failed delete leaves both in place and shows
     * the error screen.
     */
    override fun onUpdate(dialog: ErrorDialog, dto: DocumentEntity) {
        if (checkInternetConnection(requireContext())) {
            val actionDialog = ErrorDialog().createActionDialog(requireContext(), getString(R.string.eliminando_documentos))

            viewModel.deleteFileServer(dto.fileNameServer).observe(viewLifecycleOwner) { state ->
                when (state) {
                    is Result2.Failure -> handleDeleteError(actionDialog)
                    is Result2.Loading -> showDeleteDialog(actionDialog)
                    is Result2.Success -> onDeleteSuccess(state.value, dto, actionDialog)
                }
            }
        }
    }
}
