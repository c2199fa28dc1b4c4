/*
 * Runs step 3 of 4 of a license-entry wizard in which the member attaches files under five
 * document categories, each saved through docsViewModel under a key that appendCodigoSuffix scopes
 * to codigo. A list view marks each category pending or done by reading those keys through a chain
 * of update*State calls. A detail view shows one or two file slots for the open category, either
 * alone (back button) or as a sequential walk driven by continue, skip and back (wizard buttons).
 * Adding a file goes picker dialog, camera or document picker, onActivityResult, optional crop,
 * uploadFile, insertRequest and slot binding; deleting goes confirmation dialog, onUpdate, server
 * delete, deleteRequest and slot reset. The shared fields docType, fileName and extension carry
 * the target key and file data across these asynchronous hops, so they must hold the same values
 * from selection until the upload or delete result arrives.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData

import app.binding.IngresoLmStep3bBinding

import apigee.api.ApiClient

import app.dao.DocumentEntity

import app.licencias.OpenListener
import app.licencias.RequestActionListener
import app.licencias.SecondaryViewModelFactory
import app.licencias.SolicitudViewModel

import app.remote.DataSource

import app.remote.api.ApigeeRepositoryImpl

import app.session2.SessionState

import app.util.*

import cl.rentabex.mobile.droid.data.apigee.model.licencias.DeleteFileServerResponse
import cl.rentabex.mobile.droid.data.apigee.model.licencias.PendingDocsResponse
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform

import rentabex.cla.R

import licencias.viewmodel.IngresoLMPaso1bViewModel
import licencias.viewmodel.IngresoLMPaso1bViewModelFactory

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask

/**
 * onSubmit and onCancel lead to the camera and document picker, onUpdate deletes a given document
 * on the server, and onOpen leaves the wizard; none of these four is called from inside this
 * class, only through the DialogHelper dialogs that receive this fragment.
 */
class IngresoLMPaso3bFragment : Fragment(R.layout.fragment_ingreso_lm_paso_3b),
    RequestActionListener, OpenListener {

    /**
     * Shown in the header counter with TOTAL_STEPS, and also the start value and stop selector of
     * startProgressTimer: with 3 the bar stops at level 75.
     */
    private val STEP_NUMBER = 3
    private val TOTAL_STEPS = 4


    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that span
     * throws a NullPointerException.
     */
    private var _binding: IngresoLmStep3bBinding? = null
    private val binding get() = _binding!!

    /**
     * Replaced by each startProgressTimer call; onDestroyView cancels whichever instance is
     * current.
     */
    private var progressTimer = Timer()

    /**
     * Filled from the arguments in onCreate; codigo also scopes the document keys, the session
     * cleanup and the title, and all six values are passed on to step 4.
     */
    private var codigo = ""
    private var descripcion = ""
    private var email = ""
    private var rutEmpresa = ""
    private var razonSocial = ""
    private var folio = ""


    /**
     * Held as var so appendCodigoSuffix can append the code suffix once; the resulting values are
     * both the store keys and the values every when branch and equality check compares against.
     * The plain names are category keys, the _1 and _2 names are slot keys for the two-slot
     * categories.
     */
    private var IDENTITY_CARD_DOC = "IDENTITY_CARD_DOC"
    private var IDENTITY_CARD_DOC_1 = "IDENTITY_CARD_DOC_1"
    private var IDENTITY_CARD_DOC_2 = "IDENTITY_CARD_DOC_2"
    private var AFP_CERTIFICATE_DOC = "AFP_CERTIFICATE_DOC"
    private var WORK_CONTRACT_DOC = "WORK_CONTRACT_DOC"
    private var WORK_CONTRACT_DOC_1 = "WORK_CONTRACT_DOC_1"
    private var WORK_CONTRACT_DOC_2 = "WORK_CONTRACT_DOC_2"
    private var AFP_QUOTES_DOC = "AFP_QUOTES_DOC"
    private var SUBSIDY_CERTIFICATE_DOC = "SUBSIDY_CERTIFICATE_DOC"


    /**
     * docType is the key for the next store write, store delete and slot binding: either the
     * category key or a slot key. selectedDocType is only ever a category key and names the
     * section open in the detail view.
     */
    private var docType = ""
    private var selectedDocType = ""

    /**
     * photoFile is set in openCamera before the camera starts; fileName and extension are set in
     * onActivityResult before any upload begins. Reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var photoFile: File
    lateinit var fileName: String
    lateinit var extension: String

    companion object {
        /**
         * The bundle keys written here must match the ones onCreate reads; a key that is absent
         * there turns into the text "null".
         */
        fun newInstance(
            codigo: String,
            descripcion: String,
            email: String,
            rutEmpresa: String,
            razonSocial: String,
            folio: String
        ): IngresoLMPaso3bFragment {
            val fragment = IngresoLMPaso3bFragment()
            val args = Bundle()
            args.putString("codigo", codigo)
            args.putString("descripcion", descripcion)
            args.putString("email", email)
            args.putString("rutEmpresa", rutEmpresa)
            args.putString("razonSocial", razonSocial)
            args.putString("folio", folio)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The factory lambda runs on first access to the view model, so requireContext needs the
     * fragment attached by then; both view models build their own DataSource and
     * ApigeeRepositoryImpl over the same ApiClient.apigeeApi.
     */
    private val docsViewModel: SolicitudViewModel by viewModels {
        val api = ApiClient.apigeeApi
        val dataSource = DataSource(api, requireContext())
        val repo = ApigeeRepositoryImpl(dataSource)
        SecondaryViewModelFactory(repo)
    }

    private val licenseViewModel: IngresoLMPaso1bViewModel by viewModels {
        val api = ApiClient.apigeeApi
        val dataSource = DataSource(api, requireContext())
        val repo = ApigeeRepositoryImpl(dataSource)
        IngresoLMPaso1bViewModelFactory(repo)
    }


    /**
     * Removes everything saved for this codigo through both view models; used only when the member
     * leaves the whole process from the close dialog.
     */
    private fun clearSessionDocuments() {
        licenseViewModel.deleteByType(codigo, requireContext())
        docsViewModel.removeLicenseType(codigo, requireContext())
        docsViewModel.deleteLicenseDocuments(codigo, requireContext())
    }

    /**
     * Starts removal of the document in the given slot: nothing happens when the slot shows no
     * file name, and slot numbers other than 1 and 2 are ignored.
     */
    private fun submitDocument(oneNumber: Int) {
        if (oneNumber == 1) {
            if (!binding.doc1FileName.text.equals("")) {

                // Set here so onDocumentDeleted, which runs after the server call returns, removes
                // the stored row under this slot's key; for example slot 2 of the identity card
                // resolves to IDENTITY_CARD_DOC_2 plus the code suffix.
                docType = getDocKeyForSlot(1)

                confirmUpload(
                    binding.doc1Id.text.toString(),
                    binding.doc1FileName.text.toString(),
                    docType,
                    binding.doc1ServerName.text.toString(),
                    binding.doc1Url.text.toString(),
                    binding.doc1Extension.text.toString()
                )
            }


        } else if (oneNumber == 2) {
            if (!binding.doc2FileName.text.equals("")) {

                docType = getDocKeyForSlot(2)

                confirmUpload(
                    binding.doc2Id.text.toString(),
                    binding.doc2FileName.text.toString(),
                    docType,
                    binding.doc2ServerName.text.toString(),
                    binding.doc2Url.text.toString(),
                    binding.doc2Extension.text.toString()
                )
            }

        }
    }

    /**
     * Builds a DocumentEntity from what the slot displays and shows the delete confirmation
     * dialog; nothing is deleted until that dialog calls onUpdate with this entity.
     */
    private fun confirmUpload(
        id: String,
        fileLocalName: String,
        docType: String,
        fileServerName: String,
        urlServer: String,
        extension: String
    ) {
        if (!checkInternetConnection(requireContext())) return

        // id.toInt() throws NumberFormatException unless the slot id text is a plain integer, as
        // written by bindUploadedDocument or populateDocumentList; the second field comes from
        // SessionState.instance.getExtra(), as in saveUploadedDocument.
        val doc = DocumentEntity(
            id.toInt(),
            SessionState.instance.getExtra(),
            fileLocalName,
            docType,
            fileServerName,
            urlServer,
            extension
        )

        DialogHelper().createDeleteDocumentsDialog(
            requireContext(),
            this,
            doc
        ).show()
    }

    /**
     * Each listener method stops early without a connection; onSubmit goes to the camera path and
     * onCancel to the document picker path.
     */
    override fun onSubmit(dialog: DialogHelper) {
        if (!checkInternetConnection(requireContext())) return

        openCamera()
    }

    override fun onCancel(dialog: DialogHelper) {
        if (!checkInternetConnection(requireContext())) return

        openDocumentPicker()
    }

    /**
     * Only doc.fileNameServer is sent to the server; the stored row is removed afterwards under
     * the docType field, not under doc.docType.
     */
    override fun onUpdate(dialog: DialogHelper, doc: DocumentEntity) {
        if (!checkInternetConnection(requireContext())) return

        val loadingDialog = DialogHelper().createActionDialog(
            requireContext(),
            getString(R.string.eliminando_documentos)
        )
        // Observed with viewLifecycleOwner, so results that arrive after the view is destroyed are
        // not delivered to this observer.
        val request: LiveData<Result2<DeleteFileServerResponse>> = docsViewModel.deleteFileServer(
            doc.fileNameServer
        )
        // Loading shows the progress dialog, Failure dismisses it and opens the error screen, and
        // Success finishes the local cleanup.
        request.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Failure -> onDeleteError(loadingDialog)
                is Result2.Loading -> showDeleteProgress(loadingDialog)
                is Result2.Success -> onDocumentDeleted(result.value, doc, loadingDialog)
            }
        }
    }

    /**
     * Clears this code's saved documents before popping, then removes every back-stack entry down
     * to and including the one named IngresoLMPaso1bFragment.
     */
    override fun onOpen(dialog: DialogHelper) {
        clearSessionDocuments()

        (activity as SidebarActivity).supportFragmentManager.popBackStack(
            "IngresoLMPaso1bFragment",
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }

    /**
     * Uses the visibility of the uploaded layouts, not the store, as the source of truth. For the
     * two-slot categories either slot counts, for the others only slot 1; for example
     * WORK_CONTRACT_DOC with only slot 2 uploaded enables continue, disables skip, colours
     * continue with black_text and greys the skip text and arrow.
     */
    private fun updateSubmitButtons() {
        val requireAtLeastOneNow =
            (selectedDocType == IDENTITY_CARD_DOC) || (selectedDocType == WORK_CONTRACT_DOC)
        val oneUploadedNow =
            if (requireAtLeastOneNow) {
                (binding.doc1UploadedLayout.visibility == View.VISIBLE) || (binding.doc2UploadedLayout.visibility == View.VISIBLE)
            } else {
                (binding.doc1UploadedLayout.visibility == View.VISIBLE)
            }
        binding.continueButton.isEnabled = oneUploadedNow
        binding.skipDocumentButton.isEnabled = oneUploadedNow.not()

        updateSubmitTextColor(oneUploadedNow)
        updateNextArrow(oneUploadedNow.not())
    }

    /**
     * Refreshes the submit buttons while the wizard buttons are shown.
     */
    private fun syncSubmitState() {
        // Wizard buttons are visible only after addDocumentsButton; a category opened from the
        // list hides them, so in that mode continue and skip are left as they were.
        if (binding.wizardButtonsLayout.visibility == View.VISIBLE) {
            updateSubmitButtons()
        }
    }



    /**
     * Shows a freshly uploaded file in the slot that docType maps to and hides that slot's add
     * button; a docType outside the listed keys binds nothing, but the submit state is still
     * refreshed.
     */
    private fun bindUploadedDocument(
        uploadedId: Int?,
        fileServerName: String,
        urlServer: String
    ) {
        // Slot 1 takes the single-slot category keys and the _1 slot keys, slot 2 takes the _2
        // slot keys; resetDocumentFields uses the same mapping.
        if (docType == IDENTITY_CARD_DOC_1 || docType == AFP_CERTIFICATE_DOC ||
            docType == WORK_CONTRACT_DOC_1 || docType == AFP_QUOTES_DOC ||
            docType == SUBSIDY_CERTIFICATE_DOC
        ) {
            // A null uploadedId is written as the text "null" by the string template.
            binding.doc1Id.text = "${uploadedId}"
            binding.doc1FileName.text = fileName
            binding.doc1ServerName.text = fileServerName
            binding.doc1Url.text = urlServer
            binding.doc1Extension.text = extension
            binding.addDoc1Button.visibility = View.GONE
            binding.doc1UploadedLayout.visibility = View.VISIBLE
        } else if (
            docType == IDENTITY_CARD_DOC_2 ||
            docType == WORK_CONTRACT_DOC_2
        ) {
            binding.doc2Id.text = "${uploadedId}"
            binding.doc2FileName.text = fileName
            binding.doc2ServerName.text = fileServerName
            binding.doc2Url.text = urlServer
            binding.doc2Extension.text = extension
            binding.addDoc2Button.visibility = View.GONE
            binding.doc2UploadedLayout.visibility = View.VISIBLE
        }
        // Re-evaluates continue and skip now that an uploaded layout became visible.
        syncSubmitState()
    }


    /**
     * Handles request code 101 from openCamera and 102 from openDocumentPicker; a non-OK result
     * and any other code return without changes, and anything thrown synchronously in either
     * branch opens the error screen.
     */
    @SuppressLint("SimpleDateFormat")
    override fun onActivityResult(
        requestCode: Int, resultCode: Int, resultData: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, resultData)
        if (resultCode != Activity.RESULT_OK) return

        try {
            when (requestCode) {
                101 -> {
                    // photoFile is the fixed temp.jpg written by the camera, so each capture
                    // overwrites the previous one; it is copied to a unique cache file below
                    // before upload.
                    val takenPhotoUri = Uri.fromFile(photoFile)
                    // extension takes whatever getPathFromUri returns, as a string, and is reused
                    // for fileName, the temp file suffix and the stored entity.
                    extension = getPathFromUri(requireContext(), takenPhotoUri).toString()

                    // Formatted in the device's default locale and time zone; fileName becomes a
                    // 14-digit timestamp, a dot and the extension.
                    val timeStamp = SimpleDateFormat("yyyyMMddHHmmss").format(Date())
                    fileName = "$timeStamp.$extension"
                    // createTempFile adds random characters between prefix and suffix, so cache
                    // copies do not collide, while the upload name stays fileName.
                    val tempFile =
                        File.createTempFile("${timeStamp}_", ".$extension", requireContext().cacheDir)
                    // use closes the output stream; if openInputStream returns null, nothing is
                    // copied and tempFile stays empty.
                    FileOutputStream(tempFile).use { output ->
                        requireContext().contentResolver.openInputStream(takenPhotoUri)
                            ?.copyTo(output)
                    }

                    val tempUri = Uri.fromFile(tempFile)
                    try {
                        // The callback uploads whatever cropped file it is handed; if starting the
                        // crop throws, the catch below sends the uncropped copy instead.
                        launchImageCrop(tempUri, this) { croppedFile ->
                            uploadFile(croppedFile)
                        }
                    } catch (error: Exception) {
                        // The camera fallback shrinks an oversize image and uploads it anyway,
                        // while the picker path rejects oversize files with an error message.
                        if (!isWithinSizeLimit(tempFile)) {
                            resizeImageFile(tempFile)
                        }
                        uploadFile(tempFile)
                    }
                }

                // normalizeScheme lower-cases the URI scheme; with no data in the result nothing
                // happens.
                102 -> {
                    val resolver = context?.contentResolver
                    val selectedUri = resultData?.data?.normalizeScheme()

                    if (selectedUri != null) {
                        // A null from getFileName leaves fileName empty, and that empty name is
                        // then used for the upload part and the stored row.
                        fileName = getFileName(requireContext(), selectedUri) ?: ""
                        extension =
                            getPathFromUri(requireContext(), selectedUri).toString()

                        // A missing resolver or a null MIME type counts as not an image; for
                        // example image/png goes to the crop, application/pdf straight to
                        // handleSelectedUri.
                        val mimeType =
                            if (resolver != null) resolver.getType(selectedUri) else null
                        val isImage = (mimeType != null) && mimeType.contains("image")
                        if (isImage) {
                            try {
                                launchImageCrop(selectedUri, this) { croppedFile ->
                                    uploadFile(croppedFile)
                                }
                            } catch (error: Exception) {
                                // If cropping cannot start, the image goes through the same size
                                // check as any other picked file.
                                handleSelectedUri(selectedUri)
                            }
                        } else {
                            handleSelectedUri(selectedUri)
                        }
                    }
                }

                else -> return
            }
        } catch (error: Exception) {
            navigateToErrorScreen()
        }
    }

    /**
     * Reads the wizard values, scopes the keys and registers the back handler; all three run once
     * per fragment instance, not once per view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // getString returns null for a missing key, and the template then stores the text
            // "null"; with no arguments at all the fields stay empty.
            codigo = "${it.getString("codigo")}"
            descripcion = "${it.getString("descripcion")}"
            email = "${it.getString("email")}"
            rutEmpresa = "${it.getString("rutEmpresa")}"
            razonSocial = "${it.getString("razonSocial")}"
            folio = "${it.getString("folio")}"
        }
        // This must run before refreshDocumentLists and before any section is opened, because
        // every store lookup and every key comparison uses the suffixed names. Once per fragment:
        // its view is created again when the member comes back to this step.
        appendCodigoSuffix()

        // Registered with the fragment as lifecycle owner, so it is active only while the fragment
        // is at least started, and it stays enabled, so every back press lands here.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Without a connection the press is consumed and nothing happens.
                    if (!checkInternetConnection(requireContext())) return

                    // Wizard walk steps back one category, a category opened from the list returns
                    // to the list, and the list itself pops this step off the back stack.
                    if (binding.documentDetailLayout.visibility == View.VISIBLE) {
                        if (binding.wizardButtonsLayout.visibility == View.VISIBLE) {
                            handleCancelAction()
                        } else {
                            showDocumentList()
                        }
                    } else {
                        (context as SidebarActivity).supportFragmentManager.popBackStack()
                    }
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Set on every view creation, so the title is restored whenever the view is built again.
        SidebarActivity.helper.setTitleText(getMedicalLeaveMotive(codigo, requireContext()))

        _binding = IngresoLmStep3bBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * Cancels the progress timer before dropping the binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The progress task writes through binding, which goes with the view.
        progressTimer.cancel()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no connection, the rest of the setup is skipped. No click listeners are attached
        // and the progress bar does not animate.
        if (!checkInternetConnection(requireContext())) return

        setupViews()
        startProgressTimer()
        // Runs after setupViews, so the pending and done markers and the bottom buttons reflect
        // the store when the list first appears.
        refreshDocumentLists()

    }

    // Document keys are scoped per license code, except for code "0".
    private fun appendCodigoSuffix() {
        if (codigo != "0") {
            // For codigo "5", IDENTITY_CARD_DOC becomes IDENTITY_CARD_DOC_5 and
            // IDENTITY_CARD_DOC_1 becomes IDENTITY_CARD_DOC_1_5; an empty codigo still appends a
            // lone underscore.
            val suf = "_$codigo"
            IDENTITY_CARD_DOC += suf
            IDENTITY_CARD_DOC_1 += suf
            IDENTITY_CARD_DOC_2 += suf
            AFP_CERTIFICATE_DOC += suf
            WORK_CONTRACT_DOC += suf
            WORK_CONTRACT_DOC_1 += suf
            WORK_CONTRACT_DOC_2 += suf
            AFP_QUOTES_DOC += suf
            SUBSIDY_CERTIFICATE_DOC += suf
        }
    }

    // Animates the header progress bar up to the share of the current step.
    private fun startProgressTimer() {
        // Starts at STEP_NUMBER and counts up by one per tick, so the first tick sets level 4.
        var barLevel = STEP_NUMBER
        // A cancelled Timer takes no new schedule: a view created again (coming back) gets a new one.
        progressTimer = Timer()
        progressTimer.schedule(object : TimerTask() {
            // Runs on the Timer's background thread, not the main thread, and writes through
            // binding on each tick.
            override fun run() {
                barLevel++
                binding.header.progressBar.progress = barLevel
                // Only the "3" branch is ever reached here; level 75 is reached on the 72nd tick,
                // about 0.7 s after start.
                when (STEP_NUMBER.toString()) {
                    "1" -> {
                        if (barLevel == 25) progressTimer.cancel()
                    }

                    "2" -> {
                        if (barLevel == 50) progressTimer.cancel()
                    }

                    "3" -> {
                        if (barLevel == 75) progressTimer.cancel()
                    }

                    "4" -> {
                        if (barLevel == 100) progressTimer.cancel()
                    }
                }
            }
        }, 0, 10L)
    }

    /**
     * Attaches every click listener; called only when the connection check in onViewCreated
     * passes.
     */
    private fun setupViews() {
        val template = getResources().getString(R.string.counter_steps)
        // counter_steps receives the step and the total in that order, here 3 and 4.
        binding.header.stepText.text = String.format(template, STEP_NUMBER, TOTAL_STEPS)
        binding.header.titleText.text = getString(R.string.ingresa_tus_documentos_adicionales)
        binding.header.detailText.text = getString(R.string.siguiente_paso_datos_bancarios)
        binding.header.closeIcon.setOnClickListener { showCancelDialog() }
        // Opening a category from the list shows the back button and hides the wizard buttons, so
        // syncSubmitState leaves continue and skip alone in this mode.
        binding.identityCardItem.setOnClickListener {
            showIdentityCardSection()
            binding.backButton.visibility = View.VISIBLE
            binding.wizardButtonsLayout.visibility = View.GONE
            refreshDocumentLists2()
        }
        binding.afpCertificateItem.setOnClickListener {
            showAfpCertificateSection()
            binding.backButton.visibility = View.VISIBLE
            binding.wizardButtonsLayout.visibility = View.GONE
            refreshDocumentLists2()
        }
        binding.workContractItem.setOnClickListener {
            showWorkContractSection()
            binding.backButton.visibility = View.VISIBLE
            binding.wizardButtonsLayout.visibility = View.GONE
            refreshDocumentLists2()
        }
        binding.afpQuotesItem.setOnClickListener {
            showAfpQuotesSection()
            binding.backButton.visibility = View.VISIBLE
            binding.wizardButtonsLayout.visibility = View.GONE
            refreshDocumentLists2()
        }
        binding.subsidyItem.setOnClickListener {
            showSubsidySection()
            binding.backButton.visibility = View.VISIBLE
            binding.wizardButtonsLayout.visibility = View.GONE
            refreshDocumentLists2()
        }
        // Each add button first fixes the slot key in docType, then opens the picker dialog.
        binding.addDoc1Button.setOnClickListener { selectReplacementSlot(1) }
        binding.addDoc2Button.setOnClickListener { selectReplacementSlot(2) }
        // Opens the slot's file with its stored URL, name and extension, only when the slot shows
        // a file name.
        binding.viewDoc1Button.setOnClickListener {
            if (!binding.doc1FileName.text.equals("")) {
                showDocument(
                    requireContext(),
                    binding.doc1Url.text.toString(),
                    binding.doc1FileName.text.toString(),
                    binding.doc1Extension.text.toString()
                )
            }
        }
        binding.viewDoc2Button.setOnClickListener {
            if (!binding.doc2FileName.text.equals("")) {
                showDocument(
                    requireContext(),
                    binding.doc2Url.text.toString(),
                    binding.doc2FileName.text.toString(),
                    binding.doc2Extension.text.toString()
                )
            }
        }

        // Each delete button goes through the confirmation dialog before anything is removed.
        binding.deleteDoc1Button.setOnClickListener { submitDocument(1) }

        binding.deleteDoc2Button.setOnClickListener { submitDocument(2) }

        // Both buttons go straight to step 4; updateSubsidyState decides which of the two is
        // visible.
        binding.nextStepButton.setOnClickListener { openNextStep() }

        binding.skipStepButton.setOnClickListener { openNextStep() }

        // Starts the wizard walk at the identity card with wizard buttons shown and the back
        // button hidden, so system back then runs handleCancelAction.
        binding.addDocumentsButton.setOnClickListener {
            showIdentityCardSection()
            binding.backButton.visibility = View.GONE
            binding.wizardButtonsLayout.visibility = View.VISIBLE
            refreshDocumentLists2()
        }

        // Recomputes the markers before returning to the list, so uploads and deletes made in the
        // section show up.
        binding.backButton.setOnClickListener {
            refreshDocumentLists()
            binding.documentListLayout.visibility = View.VISIBLE
            binding.documentDetailLayout.visibility = View.GONE
        }

        // Continue and skip both advance; updateSubmitButtons enables exactly one of them,
        // depending on whether the open category has an uploaded slot.
        binding.continueButton.setOnClickListener { onSubmitClicked() }

        binding.skipDocumentButton.setOnClickListener { onSubmitClicked() }
    }

    /**
     * Walks forward: identity card, AFP certificate, work contract, AFP quotes, subsidy
     * certificate, then step 4; for example from WORK_CONTRACT_DOC the AFP quotes section opens.
     */
    private fun onSubmitClicked() {
        when (selectedDocType) {
            IDENTITY_CARD_DOC -> showAfpCertificateSection()
            AFP_CERTIFICATE_DOC -> showWorkContractSection()
            WORK_CONTRACT_DOC -> showAfpQuotesSection()
            AFP_QUOTES_DOC -> showSubsidySection()
            SUBSIDY_CERTIFICATE_DOC -> openNextStep()
        }
        // Fills the slots of the section just opened and refreshes the submit buttons.
        refreshDocumentLists2()
    }

    private fun openNextStep() {
        if (!checkInternetConnection(requireContext())) return

        run {
            val manager = (context as SidebarActivity).supportFragmentManager
            val tx = manager.beginTransaction()
            // Passes the six argument values through, followed by five empty strings.
            val next = IngresoLMPaso4Fragment.newInstance(
                codigo,
                descripcion, email, rutEmpresa, razonSocial, folio, "", "", "", "", ""
            )
            // Tagged with the license motive text and pushed onto the back stack under the name
            // IngresoLMPaso4Fragment, so back from step 4 returns here.
            tx.replace(
                R.id.mainfragment,
                next,
                getMedicalLeaveMotive(codigo, requireContext())
            ).addToBackStack("IngresoLMPaso4Fragment")
            tx.commit()
        }
    }

    /**
     * Each show*Section call sets both selectedDocType and docType to the category key and swaps
     * to the detail view; refreshDocumentLists2 is then needed to fill the slots from the store.
     */
    private fun showIdentityCardSection() {
        selectedDocType = IDENTITY_CARD_DOC
        docType = selectedDocType
        binding.documentListLayout.visibility = View.GONE
        binding.documentDetailLayout.visibility = View.VISIBLE
        binding.doc1Layout.visibility = View.VISIBLE
        // Add buttons are shown unconditionally here; refreshDocumentLists2 hides them again for
        // slots that have a stored row.
        binding.addDoc1Button.visibility = View.VISIBLE
        binding.doc1Title.text = getString(R.string.titulo_doc_1_cedula_identidad)
        binding.doc1Description.visibility = View.GONE
        binding.doc2Layout.visibility = View.VISIBLE
        binding.addDoc2Button.visibility = View.VISIBLE
        binding.doc2Title.text = getString(R.string.titulo_doc_2_cedula_identidad)
        binding.doc2Description.text = getString(R.string.descripcion_doc_2_cedula_identidad)
        binding.doc2Description.visibility = View.VISIBLE
    }

    private fun showAfpCertificateSection() {
        selectedDocType = AFP_CERTIFICATE_DOC
        docType = selectedDocType
        binding.documentListLayout.visibility = View.GONE
        binding.documentDetailLayout.visibility = View.VISIBLE
        binding.doc1Layout.visibility = View.VISIBLE
        binding.addDoc1Button.visibility = View.VISIBLE
        binding.doc1Title.text = getString(R.string.titulo_doc_1_certificado_afp)
        binding.doc1Description.text = getString(R.string.descripcion_doc_1_certificado_afp)
        binding.doc1Description.visibility = View.VISIBLE
        // Single-slot categories hide slot 2, which matches updateSubmitButtons counting only slot
        // 1 for them.
        binding.doc2Layout.visibility = View.GONE
    }

    private fun showWorkContractSection() {
        selectedDocType = WORK_CONTRACT_DOC
        docType = selectedDocType
        binding.documentListLayout.visibility = View.GONE
        binding.documentDetailLayout.visibility = View.VISIBLE
        binding.doc1Layout.visibility = View.VISIBLE
        binding.addDoc1Button.visibility = View.VISIBLE
        binding.doc1Title.text = getString(R.string.titulo_doc_1_contrato_trabajo)
        binding.doc1Description.text = getString(R.string.descripcion_doc_1_contrato_trabajo)
        binding.doc1Description.visibility = View.VISIBLE
        binding.doc2Layout.visibility = View.VISIBLE
        binding.addDoc2Button.visibility = View.VISIBLE
        binding.doc2Title.text = getString(R.string.titulo_doc_2_contrato_trabajo)
        binding.doc2Description.text = getString(R.string.descripcion_doc_2_contrato_trabajo)
        binding.doc2Description.visibility = View.VISIBLE
    }

    private fun showAfpQuotesSection() {
        selectedDocType = AFP_QUOTES_DOC
        docType = selectedDocType
        binding.documentListLayout.visibility = View.GONE
        binding.documentDetailLayout.visibility = View.VISIBLE
        binding.doc1Layout.visibility = View.VISIBLE
        binding.addDoc1Button.visibility = View.VISIBLE
        binding.doc1Title.text = getString(R.string.titulo_doc_1_cotizaciones_afp)
        binding.doc1Description.text = getString(R.string.descripcion_doc_1_cotizaciones_afp)
        binding.doc1Description.visibility = View.VISIBLE
        binding.doc2Layout.visibility = View.GONE
    }

    private fun showSubsidySection() {
        selectedDocType = SUBSIDY_CERTIFICATE_DOC
        docType = selectedDocType
        binding.documentListLayout.visibility = View.GONE
        binding.documentDetailLayout.visibility = View.VISIBLE
        binding.doc1Layout.visibility = View.VISIBLE
        binding.addDoc1Button.visibility = View.VISIBLE
        binding.doc1Title.text = getString(R.string.titulo_doc_1_cert_subsidio)
        binding.doc1Description.text = getString(R.string.descripcion_doc_1_cert_subsidio)
        binding.doc1Description.visibility = View.VISIBLE
        binding.doc2Layout.visibility = View.GONE
    }

    /**
     * Recomputes the markers first, so the list reflects changes made in the section.
     */
    private fun showDocumentList() {
        refreshDocumentLists()
        binding.documentListLayout.visibility = View.VISIBLE
        binding.documentDetailLayout.visibility = View.GONE
    }

    /**
     * Entry point of the update*State chain, which reads every key and ends by choosing the bottom
     * buttons.
     */
    private fun refreshDocumentLists() {
        with(binding) {
            updateIdentityCardState()
        }
    }

    /**
     * Two-slot categories switch docType to the slot key; for single-slot categories docType keeps
     * the category key set by the last show*Section call, which is also slot 1's store key.
     */
    private fun selectReplacementSlot(slotNumber: Int) {
        if (selectedDocType == IDENTITY_CARD_DOC) {
            if (slotNumber == 1) {
                docType = IDENTITY_CARD_DOC_1
            } else if (slotNumber == 2) {
                docType = IDENTITY_CARD_DOC_2
            }
        } else if (selectedDocType == WORK_CONTRACT_DOC) {
            if (slotNumber == 1) {
                docType = WORK_CONTRACT_DOC_1
            } else if (slotNumber == 2) {
                docType = WORK_CONTRACT_DOC_2
            }
        }
        showPickerDialog()
    }

    /**
     * For example IDENTITY_CARD_DOC with slot 2 gives IDENTITY_CARD_DOC_2, AFP_QUOTES_DOC with any
     * slot gives AFP_QUOTES_DOC, and an unknown slot of a two-slot category or no open category
     * gives "".
     */
    private fun getDocKeyForSlot(slotNumber: Int): String {
        return when (selectedDocType) {
            IDENTITY_CARD_DOC -> when (slotNumber) {
                1 -> IDENTITY_CARD_DOC_1
                2 -> IDENTITY_CARD_DOC_2
                else -> ""
            }

            AFP_CERTIFICATE_DOC -> AFP_CERTIFICATE_DOC
            WORK_CONTRACT_DOC -> when (slotNumber) {
                1 -> WORK_CONTRACT_DOC_1
                2 -> WORK_CONTRACT_DOC_2
                else -> ""
            }

            AFP_QUOTES_DOC -> AFP_QUOTES_DOC
            SUBSIDY_CERTIFICATE_DOC -> SUBSIDY_CERTIFICATE_DOC
            else -> ""
        }
    }

    private fun showPickerDialog() {
        if (!checkInternetConnection(requireContext())) return

        // Tells the host about this fragment before the picker starts; other methods cast the host
        // to SidebarActivity without this check.
        if (activity is SidebarActivity) {
            (activity as SidebarActivity).setCurrentFragment(this)
        }

        DialogHelper().createAddDocumentsDialog(requireContext(), this).show()
    }

    /**
     * Without camera permission it only requests it with code 103 and does not open the camera in
     * this call.
     */
    fun openCamera() {
        val granted = androidx.core.content.PermissionChecker.checkSelfPermission(
            (context as SidebarActivity),
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED

        if (!granted) {
            shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 103)
        } else {
            try {
                // Fixed name in filesDir, so onActivityResult always reads the latest capture from
                // the same file.
                photoFile = File(getContext()?.filesDir, "temp.jpg")
                val openCameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // When no app can take pictures, nothing is launched.
                if (openCameraIntent.resolveActivity(requireContext().packageManager) != null) {
                    // The authority string has to match a FileProvider configured for this app; if
                    // getUriForFile throws, the catch below logs the failure and shows a
                    // resolution dialog.
                    val photoURI: Uri = FileProvider.getUriForFile(
                        requireActivity(),
                        "cla.rentabex.fileprovider",
                        photoFile
                    )
                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    startActivityForResult(openCameraIntent, 101)
                }
                // Logged as a successful load event once the code above completes without
                // throwing.
                GenericPlatform.trackEvent(
                    (context as SidebarActivity),
                    requireContext().getString(R.string.AfiliadoLLMMIngresoDocumento),
                    requireContext().getString(R.string.CargaDeDocumento),
                    requireContext().getString(R.string.ResponseOk)
                )
            } catch (error: Exception) {
                GenericPlatform.trackEvent(
                    (context as SidebarActivity),
                    requireContext().getString(R.string.AfiliadoLLMMIngresoDocumento),
                    requireContext().getString(R.string.CargaDeDocumento),
                    requireContext().getString(R.string.NoOkService)
                )
                DialogHelper().createResolutionDialog(
                    requireContext(),
                    error.localizedMessage ?: "Error de servicio"
                ).show()
            }

        }
    }

    /**
     * Reached from onCancel, which already checked the connection.
     */
    fun openDocumentPicker() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.type = "image/*|application/pdf"
        intent.putExtra(
            Intent.EXTRA_MIME_TYPES,
            arrayOf("image/jpg", "image/jpeg", "image/png", "application/pdf")
        )
        // Started on the activity, so the result with code 102 goes to the activity's
        // onActivityResult; showPickerDialog registered this fragment as the current one just
        // before.
        activity?.startActivityForResult(intent, 102)
        GenericPlatform.trackEvent(
            (context as SidebarActivity),
            requireContext().getString(R.string.AfiliadoLLMMIngresoDocumento),
            requireContext().getString(R.string.CargaDeDocumento),
            requireContext().getString(R.string.ResponseOk)
        )
    }

    /**
     * Copies the picked content into a cache temp file so its size can be checked and the upload
     * reads a plain file; an oversize file shows error_tamaño and is not uploaded.
     */
    private fun handleSelectedUri(uri: Uri) {
        val file = copyUriToTempFile(
            requireContext().contentResolver,
            uri,
            requireContext().cacheDir,
            "tmp",
            "file"
        )
        if (!isWithinSizeLimit(file)) {
            val message = getString(R.string.error_tamaño)
            showServiceError(message, requireContext())
        } else {
            uploadFile(file)
        }
    }

    /**
     * Sends the file and, on success, stores and binds it under the current docType; without a
     * connection nothing is sent.
     */
    private fun uploadFile(file: File) {
        if (!checkInternetConnection(requireContext())) return


        // The part carries the fileName field as its name, read at this moment.
        val part = docsViewModel.buildFilePart(file, fileName)
        val dialog = DialogHelper().createUploadingDialog(requireContext())
        val request: LiveData<Result2<PendingDocsResponse>> = docsViewModel.uploadPendingDocs(part)

        request.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Failure -> showUploadError(dialog)
                is Result2.Loading -> showUploadProgress(dialog)
                is Result2.Success -> onUploadSuccess(result.value, fileName, extension, dialog)
            }
        }
    }

    /**
     * Shows ErrorProcesoSolicitudFragment, built with the name IngresoLMPaso1bFragment, in the
     * main container; it is pushed without a back-stack name, so back returns to this step.
     */
    private fun navigateToErrorScreen() {
        val manager = (context as SidebarActivity).supportFragmentManager
        val tx = manager.beginTransaction()
        tx.replace(
            R.id.mainfragment,
            ErrorProcesoSolicitudFragment("IngresoLMPaso1bFragment"),
            requireContext().resources.getString(R.string.mis_licencias_medicas)
        ).addToBackStack(null)
        tx.commit()
    }

    /**
     * This fragment is the listener of the close dialog; leaving the process is handled in onOpen.
     */
    private fun showCancelDialog() {
        if (!checkInternetConnection(requireContext())) return

        DialogHelper().createCloseProcessDialog(
            requireContext(),
            getString(R.string.titulo_cerrar_proceso_lm),
            getString(R.string.descripcion_cerrar_proceso_lm),
            getString(R.string.continuar_proceso),
            getString(R.string.salir_proceso),
            this
        ).show()
    }

    /**
     * Walks backward through the same order as onSubmitClicked; from the identity card it returns
     * to the list.
     */
    private fun handleCancelAction() {
        when (selectedDocType) {
            IDENTITY_CARD_DOC -> showDocumentList()
            AFP_CERTIFICATE_DOC -> showIdentityCardSection()
            WORK_CONTRACT_DOC -> showAfpCertificateSection()
            AFP_QUOTES_DOC -> showWorkContractSection()
            SUBSIDY_CERTIFICATE_DOC -> showAfpQuotesSection()
        }
        refreshDocumentLists2()
    }

    /**
     * Mirrors bindUploadedDocument with the same key-to-slot mapping: clears the slot's texts and
     * shows its add button again.
     */
    private fun resetDocumentFields() {
        if (docType == IDENTITY_CARD_DOC_1 || docType == AFP_CERTIFICATE_DOC ||
            docType == WORK_CONTRACT_DOC_1 || docType == AFP_QUOTES_DOC ||
            docType == SUBSIDY_CERTIFICATE_DOC
        ) {
            binding.doc1Id.text = ""
            binding.doc1FileName.text = ""
            binding.doc1ServerName.text = ""
            binding.doc1Url.text = ""
            binding.doc1Extension.text = ""
            binding.addDoc1Button.visibility = View.VISIBLE
            binding.doc1UploadedLayout.visibility = View.GONE
        } else if (
            docType == IDENTITY_CARD_DOC_2 ||
            docType == WORK_CONTRACT_DOC_2
        ) {
            binding.doc2Id.text = ""
            binding.doc2FileName.text = ""
            binding.doc2ServerName.text = ""
            binding.doc2Url.text = ""
            binding.doc2Extension.text = ""
            binding.addDoc2Button.visibility = View.VISIBLE
            binding.doc2UploadedLayout.visibility = View.GONE
        }
        syncSubmitState()
    }


    /**
     * The slot's stored row is removed under docType before the slot fields are cleared, and
     * docType was set by submitDocument.
     */
    private fun onDocumentDeleted(
        response: DeleteFileServerResponse, doc: DocumentEntity,
        loadingDialog: Dialog
    ) {
        loadingDialog.dismiss()
        showCustomToast(
            requireActivity(),
            requireContext(),
            R.layout.custom_warning_toast,
            getString(R.string.documento_eliminado),
            Toast.LENGTH_SHORT
        )
        GenericPlatform.trackEvent(
            (context as SidebarActivity),
            requireContext().getString(R.string.AfiliadoLLMMEliminarDocumento),
            requireContext().getString(R.string.EliminacionDeDocumento),
            requireContext().getString(R.string.ResponseOk)
        )
        docsViewModel.deleteRequest(docType, requireContext())
        resetDocumentFields()
    }

    /**
     * First link of a chain where each update*State call marks one category and passes a flag on;
     * each flag starts as the previous one and only turns true, so the last one is true when any
     * of the five categories has a stored row.
     */
    private fun updateIdentityCardState() {
        val frontDocs = docsViewModel.getRequestDocs(IDENTITY_CARD_DOC_1, requireContext())
        val backDocs = docsViewModel.getRequestDocs(IDENTITY_CARD_DOC_2, requireContext())

        var hasIdentityCard: Boolean
        // The identity card counts as done when either slot has a row.
        if (frontDocs.isNullOrEmpty() && backDocs.isNullOrEmpty()) {
            binding.identityCardPending.visibility = View.VISIBLE
            binding.identityCardDone.visibility = View.GONE
            hasIdentityCard = false
        } else {
            binding.identityCardPending.visibility = View.GONE
            binding.identityCardDone.visibility = View.VISIBLE
            hasIdentityCard = true
        }
        updateAfpCertificateState(hasIdentityCard)
    }

    private fun updateAfpCertificateState(hasIdentityCard: Boolean) {
        // For example, with only AFP_QUOTES_DOC stored, the flags run false, false, false, true,
        // true, and the next step button is shown.
        var hasAfpCertificate = hasIdentityCard
        val afpCertDocs = docsViewModel.getRequestDocs(AFP_CERTIFICATE_DOC, requireContext())
        if (!afpCertDocs.isNullOrEmpty()) {
            binding.afpCertificatePending.visibility = View.GONE
            binding.afpCertificateDone.visibility = View.VISIBLE
            hasAfpCertificate = true
        } else {
            binding.afpCertificatePending.visibility = View.VISIBLE
            binding.afpCertificateDone.visibility = View.GONE
        }
        updateWorkContractState(hasAfpCertificate)
    }

    private fun updateWorkContractState(hasAfpCertificate: Boolean) {
        var hasWorkContract = hasAfpCertificate
        val contractFront =
            docsViewModel.getRequestDocs(WORK_CONTRACT_DOC_1, requireContext())
        val contractBack =
            docsViewModel.getRequestDocs(WORK_CONTRACT_DOC_2, requireContext())
        if (contractFront.isNullOrEmpty() && contractBack.isNullOrEmpty()) {
            binding.workContractPending.visibility = View.VISIBLE
            binding.workContractDone.visibility = View.GONE
        } else {
            binding.workContractPending.visibility = View.GONE
            binding.workContractDone.visibility = View.VISIBLE
            hasWorkContract = true
        }
        updateAfpQuotesState(hasWorkContract)
    }

    private fun updateAfpQuotesState(hasWorkContract: Boolean) {
        var hasAfpQuotes = hasWorkContract
        val afpQuotesDocs = docsViewModel.getRequestDocs(AFP_QUOTES_DOC, requireContext())
        if (!afpQuotesDocs.isNullOrEmpty()) {
            binding.afpQuotesPending.visibility = View.GONE
            binding.afpQuotesDone.visibility = View.VISIBLE
            hasAfpQuotes = true
        } else {
            binding.afpQuotesPending.visibility = View.VISIBLE
            binding.afpQuotesDone.visibility = View.GONE
        }
        updateSubsidyState(hasAfpQuotes)
    }

    private fun updateSubsidyState(hasAfpQuotes: Boolean) {
        var hasSubsidy = hasAfpQuotes
        val subsidyDocs = docsViewModel.getRequestDocs(SUBSIDY_CERTIFICATE_DOC, requireContext())
        if (!subsidyDocs.isNullOrEmpty()) {
            binding.subsidyPending.visibility = View.GONE
            binding.subsidyDone.visibility = View.VISIBLE
            hasSubsidy = true
        } else {
            binding.subsidyPending.visibility = View.VISIBLE
            binding.subsidyDone.visibility = View.GONE
        }

        // With any stored document only next step is offered; with none, the member can skip or
        // start the add-documents walk.
        if (hasSubsidy) {
            binding.nextStepButton.visibility = View.VISIBLE
            binding.skipStepButton.visibility = View.GONE
            binding.addDocumentsButton.visibility = View.GONE
        } else {
            binding.nextStepButton.visibility = View.GONE
            binding.skipStepButton.visibility = View.VISIBLE
            binding.addDocumentsButton.visibility = View.VISIBLE
        }
    }

    /**
     * Shows only the first stored row for the key; the row is cast to DocumentEntity, and a null
     * or empty result shows the slot's add button.
     */
    private fun populateDocumentList(docKey: String, slotNumber: Int) {
        val docs = docsViewModel.getRequestDocs(docKey, requireContext())
        if (slotNumber == 1) {
            if (!docs.isNullOrEmpty()) {
                binding.addDoc1Button.visibility = View.GONE
                binding.doc1UploadedLayout.visibility = View.VISIBLE
                binding.doc1Id.text = (docs.first() as DocumentEntity).id.toString()
                binding.doc1FileName.text = (docs.first() as DocumentEntity).fileNameLocal
                binding.doc1ServerName.text = (docs.first() as DocumentEntity).fileNameServer
                binding.doc1Url.text = (docs.first() as DocumentEntity).urlServer
                binding.doc1Extension.text = (docs.first() as DocumentEntity).extension
            } else {
                binding.addDoc1Button.visibility = View.VISIBLE
                binding.doc1UploadedLayout.visibility = View.GONE
            }
        } else if (slotNumber == 2) {
            if (!docs.isNullOrEmpty()) {
                binding.addDoc2Button.visibility = View.GONE
                binding.doc2UploadedLayout.visibility = View.VISIBLE
                binding.doc2Id.text = (docs.first() as DocumentEntity).id.toString()
                binding.doc2FileName.text = (docs.first() as DocumentEntity).fileNameLocal
                binding.doc2ServerName.text = (docs.first() as DocumentEntity).fileNameServer
                binding.doc2Url.text = (docs.first() as DocumentEntity).urlServer
                binding.doc2Extension.text = (docs.first() as DocumentEntity).extension
            } else {
                binding.addDoc2Button.visibility = View.VISIBLE
                binding.doc2UploadedLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Resets both slots to the add state first, so files from the previously open category are not
     * shown as uploaded.
     */
    private fun refreshDocumentLists2() {
        binding.addDoc1Button.visibility = View.VISIBLE
        binding.addDoc2Button.visibility = View.VISIBLE
        binding.doc1UploadedLayout.visibility = View.GONE
        binding.doc2UploadedLayout.visibility = View.GONE
        // Callers run a show*Section first, so docType holds a category key here; a slot key would
        // match no branch and leave both slots in the add state.
        if (docType == IDENTITY_CARD_DOC) {
            populateDocumentList(IDENTITY_CARD_DOC_1, 1)
            populateDocumentList(IDENTITY_CARD_DOC_2, 2)
        } else if (docType == AFP_CERTIFICATE_DOC) {
            populateDocumentList(AFP_CERTIFICATE_DOC, 1)
        } else if (docType == WORK_CONTRACT_DOC) {
            populateDocumentList(WORK_CONTRACT_DOC_1, 1)
            populateDocumentList(WORK_CONTRACT_DOC_2, 2)
        } else if (docType == AFP_QUOTES_DOC) {
            populateDocumentList(AFP_QUOTES_DOC, 1)
        } else if (docType == SUBSIDY_CERTIFICATE_DOC) {
            populateDocumentList(SUBSIDY_CERTIFICATE_DOC, 1)
        }
        // Runs after the slots are filled, since updateSubmitButtons reads their uploaded layouts.
        syncSubmitState()
    }

    private fun updateSubmitTextColor(isActive: Boolean) {
        if (isActive) {
            binding.continueButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_text))
        } else {
            binding.continueButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.disable_text))
        }
    }

    /**
     * Active means the skip button is enabled: blue text and arrow; otherwise grey.
     */
    private fun updateNextArrow(isActive: Boolean) {
        if (isActive) {
            binding.skipDocumentText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.letras_azules
                )
            )
            binding.skipDocumentArrow.setImageResource(R.drawable.ic_caja_escolar_flecha_derecha)
        } else {
            binding.skipDocumentText.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.disable_text)
            )
            binding.skipDocumentArrow.setImageResource(R.drawable.ic_flecha_derecha_gris_16)
        }
    }

    /**
     * The server delete failed, so no stored row is removed and the slot keeps its file.
     */
    private fun onDeleteError(loadingDialog: Dialog) {
        loadingDialog.dismiss()
        navigateToErrorScreen()
    }

    private fun showDeleteProgress(loadingDialog: Dialog) {
        loadingDialog.show()
    }

    /**
     * Logs the failure, then leaves for the error screen; nothing is stored.
     */
    private fun showUploadError(loadingDialog: Dialog) {
        GenericPlatform.trackEvent(
            (context as SidebarActivity),
            requireContext().getString(R.string.AfiliadoLLMMIngresoDocumento),
            requireContext().getString(R.string.CargaDocumento),
            requireContext().getString(R.string.NoOkService)
        )
        loadingDialog.dismiss()
        navigateToErrorScreen()
    }

    private fun showUploadProgress(loadingDialog: Dialog) {
        loadingDialog.show()
    }

    /**
     * Logs, dismisses, shows the success toast, and only then stores the server's file name and
     * URL under docType.
     */
    private fun onUploadSuccess(
        response: PendingDocsResponse, fileName: String,
        extension: String, loadingDialog: Dialog
    ) {
        GenericPlatform.trackEvent(
            (context as SidebarActivity),
            requireContext().getString(R.string.AfiliadoLLMMIngresoDocumento),
            requireContext().getString(R.string.CargaDocumento),
            requireContext().getString(R.string.ResponseOk)
        )
        loadingDialog.dismiss()
        showCustomToast(
            requireActivity(),
            requireContext(),
            R.layout.custom_success_toast,
            getString(R.string.documentAttachedSuccessfully),
            Toast.LENGTH_SHORT
        )
        saveUploadedDocument(
            fileName,
            response.payload.fileName,
            response.payload.url,
            extension
        )
    }

    /**
     * The entity gets id 0, and insertRequest returns the id that later delete requests read back
     * from the slot.
     */
    private fun saveUploadedDocument(
        fileName: String,
        fileServerName: String,
        urlServer: String,
        extension: String
    ) {
        // docType must still be the key chosen when the file was picked, since it decides both the
        // store key and which slot is bound.
        val entity = DocumentEntity(
            0, SessionState.instance.getExtra(), fileName, docType,
            fileServerName, urlServer, extension
        )
        val id = docsViewModel.insertRequest(
            docType,
            entity,
            requireContext()
        )
        // Binds the slot and refreshes continue and skip through syncSubmitState.
        bindUploadedDocument(id, fileServerName, urlServer)
    }
}
