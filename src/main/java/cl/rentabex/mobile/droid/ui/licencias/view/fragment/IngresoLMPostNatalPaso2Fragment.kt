/*
 * Runs one step of a leave request in which the member attaches a single certificate document,
 * taken with the camera or picked from files, then moves on to a next screen chosen by the leave
 * code. When the view is created and the device is online, it restores any stored document for
 * stepKey into hidden text views, animates the step bar and wires the buttons. Adding goes through
 * a source dialog whose callbacks start the camera or the picker. onActivityResult turns the
 * result into a file, uploadFile sends it, and on success the row is stored locally and copied
 * into the hidden views. Deleting asks through a dialog, removes the server file in onUpdate, then
 * drops the stored row and clears the hidden values, so selectedStep must equal stepKey before an
 * add or a delete.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.FileProvider
import androidx.core.content.PermissionChecker
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import app.binding.IngresoLmPostnatalPaso2Binding
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.apigee.model.licencias.PendingDocsResponse
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform
import app.remote.api.ApigeeRepositoryImpl
import app.licencias.SecondaryViewModelFactory
import app.licencias.SolicitudViewModel
import licencias.viewmodel.IngresoLMPaso1bViewModel
import licencias.viewmodel.IngresoLMPaso1bViewModelFactory
import app.remote.DataSource
import apigee.api.ApiClient
import app.dao.DocumentEntity
import app.util.ErrorDialog
import app.util.Result2
import app.util.checkInternetConnection
import app.util.copyUriToTempFile
import app.util.getMimeExtension as getFileExtension
import app.util.getFileName
import app.util.getMedicalLeaveMotive
import app.util.isWithinSizeLimit
import app.util.launchImageCrop as processImage
import app.util.resizeImageFile as reduceImageSize
import app.util.showDocument as sendMailFromShare
import app.util.showCustomToast
import app.util.showServiceError
import app.licencias.OpenListener
import app.licencias.RequestActionListener
import app.session2.SessionState

class IngresoLMPostNatalPaso2Fragment : Fragment(R.layout.fragment_ingreso_lm_postnatal_paso_2),
    RequestActionListener,
    OpenListener {
    /**
     * Filled from the fragment arguments in onCreate. Most of these are handed unchanged to the
     * next step's fragment when Next is tapped.
     */
    private var codigo: String = ""
    private var descripcion: String = ""
    private var email: String = ""
    private var rutEmpresa: String = ""
    private var razonSocial: String = ""
    /**
     * Set to stepKey by the add and delete buttons. saveDocument, populateFields, clearFields and
     * deleteRequest all key on it, and showSourceDialog resets it to empty when offline.
     */
    private var selectedStep: String = ""
    private var folio: String = ""
    /**
     * Base key for this step's stored documents; onCreate appends "_" and codigo unless codigo is
     * "0".
     */
    private var stepKey = "CERTIFICATECHILD_STEP_3"
    // The parental leaves (MOT32 to MOT34) count this with their parents' data as step 2 of 6 or 9.
    private val currentStep get() = if (codigo in listOf("MOT32", "MOT33", "MOT34")) 2 else 3
    /**
     * MOT32 gives 6 steps, MOT33 and MOT34 give 9, and every other code gives 4. Both the header
     * counter and the end value of the progress animation use it.
     */
    private val totalSteps get() = when (codigo) { "MOT32" -> 6; "MOT33", "MOT34" -> 9; else -> 4 }
    /**
     * Replaced on each startProgressTimer call; stopTimerAndExit and onDestroyView cancel
     * whichever instance is current.
     */
    private var progressTimer = Timer()
    private var _binding: IngresoLmPostnatalPaso2Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * fileName and extension are set in onActivityResult before any upload, and uploadFile and
     * populateFields read them. Using them before the first result throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fileName : String
    lateinit var extension : String
    /**
     * Set by openCamera and read back in onActivityResult for request code 101.
     */
    lateinit var photoFile: File

    /**
     * Used only by deleteAllDocuments; built through its factory on a repository over
     * ApiClient.apigeeApi.
     */
    private val stepViewModel: IngresoLMPaso1bViewModel by viewModels {
        val apiService = ApiClient.apigeeApi
        val dataSource = DataSource(apiService, requireContext())
        val repository = ApigeeRepositoryImpl(dataSource)
        IngresoLMPaso1bViewModelFactory(repository)
    }

    /**
     * Handles uploads, local document rows and server deletes. Each delegate builds its own
     * DataSource and repository.
     */
    private val uploadViewModel: SolicitudViewModel by viewModels {
        val apiService = ApiClient.apigeeApi
        val dataSource = DataSource(apiService, requireContext())
        val repository = ApigeeRepositoryImpl(dataSource)
        SecondaryViewModelFactory(repository)
    }

    /**
     * Registers this fragment with SidebarActivity, then shows the source dialog with this
     * fragment as listener, so onSubmit or onCancel follow. Offline, no dialog is shown.
     */
    private fun showSourceDialog() {
        if(checkInternetConnection(requireContext())) {
            (activity as? SidebarActivity)?.setCurrentFragment(this)
            ErrorDialog().createSourceDialog(requireContext(), this).show()
        } else {
            selectedStep = ""
        }
    }

    /**
     * Only asks for confirmation. The entity is rebuilt from the hidden-view strings, so id must
     * parse as an Int or toInt throws. The server delete runs later in onUpdate, which receives a
     * DocumentEntity.
     */
    private fun submitDocument(id: String, fileNameLocal: String, step: String, fileNameServer: String, urlServer: String, extension: String) {
        if(checkInternetConnection(requireContext())) {
            val document = DocumentEntity(id.toInt(), SessionState.extra, fileNameLocal, step, fileNameServer, urlServer, extension)
            ErrorDialog().createDeleteDocumentDialog(requireContext(), this, document).show()
        }
    }

    /**
     * Offline, nothing happens and no message is shown. The result LiveData is observed with
     * viewLifecycleOwner, and one loading dialog is shown on Loading and dismissed on Success or
     * Failure. The upload is named with the fileName field, not the temp file's name.
     */
    private fun uploadFile(file: File) {
        if(checkInternetConnection(requireContext())) {
            val filePart = uploadViewModel.buildFilePart(file, fileName)
            val dialogUploadDocument = ErrorDialog().createLoadingDialog(requireContext(), getString(R.string.subiendo_documentos))
            uploadViewModel.uploadPendingDocs(filePart).observe(viewLifecycleOwner) { result ->
                when (result) {
                    is Result2.Loading -> showUploadDialog(dialogUploadDocument)
                    is Result2.Success -> onUploadSucceeded(result.value, fileName, extension, dialogUploadDocument)
                    is Result2.Failure -> onUploadError(dialogUploadDocument)
                }
            }
        }
    }

    /**
     * context is cast to SidebarActivity, so this throws ClassCastException under any other host.
     * After the failure event the user is sent to the error screen instead of staying on this
     * step.
     */
    private fun onUploadError(dialogUploadDocument: Dialog) {
        GenericPlatform.trackEvent(
            context as SidebarActivity,
            requireContext().getString(R.string.AfiliadoLLMMIngresoDocumento),
            requireContext().getString(R.string.CargaDocumento),
            requireContext().getString(R.string.NoOkService),
        )
        dialogUploadDocument.dismiss()
        navigateToLicenseStart()
    }

    private fun showUploadDialog(dialogUploadDocument: Dialog) {
        dialogUploadDocument.show()
    }

    /**
     * submission is the local file name from the fileName field. The UI is switched to the
     * attached state before the row is saved, and saving also fills the hidden views.
     */
    private fun onUploadSucceeded(response: PendingDocsResponse, submission: String, extension: String, dialogUploadDocument: Dialog) {
        GenericPlatform.trackEvent(
            context as SidebarActivity,
            requireContext().getString(R.string.AfiliadoLLMMIngresoDocumento),
            requireContext().getString(R.string.CargaDocumento),
            requireContext().getString(R.string.ResponseOk),
        )
        dialogUploadDocument.dismiss()
        binding.tvCertificateChildFile.visibility = View.VISIBLE
        binding.btnAddCertificateChild.visibility = View.GONE
        setSubmitEnabled(true)
        requireActivity().showCustomToast(requireContext(), R.layout.custom_success_toast, getString(R.string.documentAttachedSuccessfully), 0)
        saveDocument(submission, response.payload.fileName, response.payload.url, extension)
    }

    /**
     * Arguments go into DocumentEntity as local name, step, server name, URL and extension, the
     * same order submitDocument uses. Id 0 is passed, and populateFields gets the id that
     * insertRequest returns.
     */
    private fun saveDocument(tipo: String, fileName: String, url: String, extension: String) {
        val doc = DocumentEntity(0, SessionState.extra, tipo, selectedStep, fileName, url, extension)
        val idAfiliado = uploadViewModel.insertRequest(selectedStep, doc, requireContext())
        populateFields(idAfiliado, fileName, url)
    }

    /**
     * Writes nothing unless selectedStep equals stepKey. A null id is written as the text "null".
     * The local name and the extension come from the fields, not from parameters.
     */
    private fun populateFields(idAfiliado: Int?, fileServer: String, urlServer: String) {
        if (selectedStep == stepKey) {
            binding.tvCertificateChildId.setText(idAfiliado.toString())
            binding.tvCertificateChildName.setText(this.fileName)
            binding.tvCertificateChildServer.setText(fileServer)
            binding.tvCertificateChildUrl.setText(urlServer)
            binding.tvCertificateChildExt.setText(extension)
        }
    }

    /**
     * Same guard as populateFields: it clears only when selectedStep equals stepKey.
     */
    private fun clearFields() {
        if (selectedStep == stepKey) {
            binding.tvCertificateChildId.setText("")
            binding.tvCertificateChildName.setText("")
            binding.tvCertificateChildServer.setText("")
            binding.tvCertificateChildUrl.setText("")
            binding.tvCertificateChildExt.setText("")
        }
    }

    /**
     * Runs on exit confirmation. It clears storage by codigo through three calls, not just this
     * step's stepKey row.
     */
    private fun deleteAllDocuments() {
        stepViewModel.deleteByType(codigo, requireContext())
        uploadViewModel.removeLicenseType(codigo, requireContext())
        uploadViewModel.deleteLicenseDocuments(codigo, requireContext())
    }

    /**
     * Offline, the close icon does nothing.
     */
    private fun showExitDialog() {
        if(checkInternetConnection(requireContext())) {
            ErrorDialog().createExitDialog(requireContext(),
                getString(R.string.titulo_cerrar_proceso_lm),
                getString(R.string.descripcion_cerrar_proceso_lm),
                getString(R.string.continuar_proceso),
                getString(R.string.salir_proceso),
                this
            ).show()
        }
    }

    /**
     * The hidden text views are the only record of the attached document here. The view and delete
     * buttons read id, names, URL and extension back from them, and tvCertificateChildExt holds the
     * extension.
     */
    private fun loadDocumentsForStep() {
        // Only the first stored row is shown. With none, the add button shows again and Next stays
        // disabled.
        val safeRequestDocs = uploadViewModel.getRequestDocs(stepKey, requireContext())
        if (!safeRequestDocs.isNullOrEmpty()) {
            binding.tvCertificateChildFile.visibility = View.VISIBLE
            binding.btnAddCertificateChild.visibility = View.GONE
            setSubmitEnabled(true)
            binding.tvCertificateChildId.setText(safeRequestDocs.first().id.toString())
            binding.tvCertificateChildName.setText(safeRequestDocs.first().fileNameLocal)
            binding.tvCertificateChildServer.setText(safeRequestDocs.first().fileNameServer)
            binding.tvCertificateChildUrl.setText(safeRequestDocs.first().urlServer)
            binding.tvCertificateChildExt.setText(safeRequestDocs.first().extension)
        } else {
            binding.tvCertificateChildFile.visibility = View.GONE
            binding.btnAddCertificateChild.visibility = View.VISIBLE
            setSubmitEnabled(false)
        }
    }

    /**
     * 0 is PackageManager.PERMISSION_GRANTED. Without the permission, this requests it with code
     * 103 and returns without opening the camera.
     */
    fun openCamera() {
        if (PermissionChecker.checkSelfPermission(context as SidebarActivity, Manifest.permission.CAMERA) != 0) {
            shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 103)
        } else {
            try {
                // The camera app writes into temp.jpg in filesDir through the FileProvider URI, so
                // each capture overwrites the previous one.
                photoFile = File(context?.filesDir, "temp.jpg")
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // With no app that can take the photo, no activity starts, yet the OK event below
                // is still tracked.
                if (intent.resolveActivity(requireContext().packageManager) != null) {
                    val imageUri = FileProvider.getUriForFile(requireActivity(), "cla.rentabex.fileprovider", photoFile)
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                    startActivityForResult(intent, 101)
                }
                GenericPlatform.trackEvent(
                    context as SidebarActivity,
                    requireContext().getString(R.string.AfiliadoLLMMAgregarDocumento),
                    requireContext().getString(R.string.CargaDeDocumento),
                    requireContext().getString(R.string.ResponseOk),
                )
            } catch (e: Exception) {
                GenericPlatform.trackEvent(
                    context as SidebarActivity,
                    requireContext().getString(R.string.AfiliadoLLMMAgregarDocumento),
                    requireContext().getString(R.string.CargaDeDocumento),
                    requireContext().getString(R.string.NoOkService),
                )
                // Shows the exception's localized message, or a fixed fallback text when it is
                // null.
                ErrorDialog().createErrorDialog(requireContext(), e.localizedMessage ?: "Error de servicio").show()
            }
        }
    }

    /**
     * EXTRA_MIME_TYPES limits the picker to JPG, JPEG, PNG and PDF. The request is started on the
     * hosting activity with code 102.
     */
    fun openDocumentPicker() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.type = "image/*|application/pdf"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpg", "image/jpeg", "image/png", "application/pdf"))
        activity?.startActivityForResult(intent, 102)
        GenericPlatform.trackEvent(
            context as SidebarActivity,
            requireContext().getString(R.string.AfiliadoLLMMAgregarDocumento),
            requireContext().getString(R.string.CargaDeDocumento),
            requireContext().getString(R.string.ResponseOk),
        )
    }

    /**
     * Sets the button's enabled state together with the matching text color.
     */
    private fun setSubmitEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            binding.btnNext.isEnabled = true
            binding.btnNext.setTextColor(Color.parseColor("#3E4545"))
        } else {
            binding.btnNext.isEnabled = false
            binding.btnNext.setTextColor(Color.parseColor("#A8B3B7"))
        }
    }

    /**
     * With codigo "MOT32" the key is "CERTIFICATECHILD_STEP_3_MOT32" (suffixed in onCreate), so
     * stored documents are kept apart per leave code. With codigo "0" the key gets no suffix and
     * stored documents are not loaded.
     */
    private fun setExtensionFromStepKey() {
        val resourceId = codigo
        if(resourceId != "0") {
            loadDocumentsForStep()
        }
    }

    // Animates the stepper bar from the current step up to the step's share of 100
    private fun startProgressTimer() {
        // Starts at currentStep and adds 1 every 10 ms up to the step's share of the total. For
        // step 3 of 4 it stops at 75, so 72 ticks take about 720 ms; step 2 of 9 stops at 22.
        var progress = currentStep
        // A cancelled Timer takes no new schedule, so each run (a view created again) gets a new one.
        progressTimer = Timer()
        progressTimer.schedule(object : TimerTask() {
            override fun run() {
                progress++
                binding.stepperModuleLmStep2.progressBar.progress = progress
                // progress always starts below the target: MOT32 gives 2*100/6, 33 after integer
                // division, and starts at 2. The equality test therefore ends the timer after
                // exactly target minus start ticks.
                if (progress == currentStep * 100 / totalSteps) { progressTimer.cancel() }
            }
        }, 0, 10)
    }

    private fun setupViews() {
        binding.run {
            // header
            stepperModuleLmStep2.stepText.text = String.format(resources.getString(R.string.counter_steps), currentStep, totalSteps)
            stepperModuleLmStep2.titleText.text = getString(R.string.ingresa_datos_del_menor)
            stepperModuleLmStep2.detailText.text = getString(R.string.siguiente_paso_ingresa_documentos)

            // setup
            stepperModuleLmStep2.closeIcon.setOnClickListener {
                showExitDialog()
            }

            // Acts only when a local name sits in the hidden view, meaning a document is attached.
            // The five hidden values are handed to the delete confirmation.
            btnCertificateChildDel.setOnClickListener {
                if(!binding.tvCertificateChildName.text.equals("")) {
                    selectedStep = stepKey
                    submitDocument(
                        binding.tvCertificateChildId.text.toString(),
                        binding.tvCertificateChildName.text.toString(),
                        selectedStep,
                        binding.tvCertificateChildServer.text.toString(),
                        binding.tvCertificateChildUrl.text.toString(),
                        binding.tvCertificateChildExt.text.toString())
                }
            }

            // Opens the attached document from its server URL, passing the local name and
            // extension stored in the hidden views.
            btnCertificateChildView.setOnClickListener {
                if(!binding.tvCertificateChildName.text.equals("")) {
                    sendMailFromShare(requireContext(), binding.tvCertificateChildUrl.text.toString(), binding.tvCertificateChildName.text.toString(), binding.tvCertificateChildExt.text.toString())
                }
            }

            // selectedStep is set before the source dialog so the later save and populateFields
            // match stepKey.
            btnAddCertificateChild.setOnClickListener {
                selectedStep = stepKey
                showSourceDialog()
            }

            btnNext.setOnClickListener {
                if(checkInternetConnection(requireContext())) {
                    val fragmentManager = (context as SidebarActivity).supportFragmentManager
                    val fragmentTransaction = fragmentManager.beginTransaction()
                    // Each leave code picks the next screen. MOT32 and MOT33 go on to the documents
                    // at step 3 (TuicionPaso3a), MOT34 to the parents' documents at step 3. Any
                    // other codigo adds no fragment.
                    when (codigo) {
                        "MOT31" -> {
                            // MOT31 goes to the documents step (Paso3b) and is the only branch
                            // that passes folio. Each branch tags the fragment with the leave's
                            // motive text.
                            fragmentTransaction.replace(
                                R.id.mainfragment, IngresoLMPaso3bFragment.newInstance(codigo, descripcion, email, rutEmpresa, razonSocial, folio),
                                codigo.getMedicalLeaveMotive(requireContext())
                            ).addToBackStack("IngresoLMPaso3bFragment")
                        }
                        "MOT32" -> {
                            fragmentTransaction.replace(
                                R.id.mainfragment, IngresoLMPNTuicionPaso3aFragment.newInstance(codigo, descripcion, email, rutEmpresa, razonSocial, 3),
                                codigo.getMedicalLeaveMotive(requireContext())
                            ).addToBackStack("IngresoLMPNTuicionPaso3aFragment")
                        }

                        "MOT33" -> {
                            fragmentTransaction.replace(
                                R.id.mainfragment, IngresoLMPNTuicionPaso3aFragment.newInstance(codigo, descripcion, email, rutEmpresa, razonSocial, 3),
                                codigo.getMedicalLeaveMotive(requireContext())
                            ).addToBackStack("IngresoLMPNTuicionPaso3aFragment")
                        }
                        "MOT34" -> {
                            fragmentTransaction.replace(
                                R.id.mainfragment, IngresoLMPNParentalPaso3aFragment.newInstance(codigo, descripcion, email, rutEmpresa, razonSocial, 3, "", "", "", "", ""),
                                codigo.getMedicalLeaveMotive(requireContext())
                            ).addToBackStack("IngresoLMPNParentalPaso3aFragment")
                        }
                    }
                    // For a codigo without a branch the transaction is empty, and committing it
                    // leaves this screen in place.
                    fragmentTransaction.commit()
                }
            }
        }
    }

    private fun initScreen() {
        binding.run {
            binding
        }
        // All view wiring happens in setupViews, which needs a live binding.
        setupViews()
    }

    /**
     * The back callback always consumes the press. The timer stops either way, but the step is
     * popped only when online.
     */
    private fun stopTimerAndExit() {
        progressTimer.cancel()
        if(checkInternetConnection(requireContext())) {
            val fragmentManager = (context as SidebarActivity).supportFragmentManager
            fragmentManager.popBackStack()
        }
    }

    /**
     * The server file is already gone at this point. The UI returns to the empty state before the
     * local row and hidden values are removed.
     */
    private fun onDeleteSucceeded(document: DocumentEntity, dialogUploadDocument: Dialog) {
        dialogUploadDocument.dismiss()
        binding.tvCertificateChildFile.visibility = View.GONE
        binding.btnAddCertificateChild.visibility = View.VISIBLE
        setSubmitEnabled(false)
        requireActivity().showCustomToast(requireContext(), R.layout.custom_warning_toast, getString(R.string.documento_eliminado), 0)
        GenericPlatform.trackEvent(
            context as SidebarActivity,
            requireContext().getString(R.string.AfiliadoLLMMEliminarDocumento),
            requireContext().getString(R.string.EliminacionDeDocumento),
            requireContext().getString(R.string.ResponseOk),
        )
        // The stored row for selectedStep is removed before clearFields empties the hidden views.
        uploadViewModel.deleteRequest(selectedStep, requireContext())
        clearFields()
    }

    /**
     * A failed server delete leaves the local row and hidden views untouched and sends the user to
     * the error screen.
     */
    private fun onDeleteError(dialogUploadDocument: Dialog) {
        dialogUploadDocument.dismiss()
        navigateToLicenseStart()
    }

    private fun showDeleteDialog(dialogUploadDocument: Dialog) {
        dialogUploadDocument.show()
    }

    /**
     * ErrorProcesoSolicitudFragment receives the Paso1b fragment's name and is added to the back
     * stack without a name.
     */
    private fun navigateToLicenseStart() {
        val fragmentManager = (context as SidebarActivity).supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(
            R.id.mainfragment,
            ErrorProcesoSolicitudFragment("IngresoLMPaso1bFragment"),
            requireContext().resources.getString(R.string.mis_licencias_medicas)
        ).addToBackStack(null)
        fragmentTransaction.commit()
    }

    /**
     * Copies the content into a cache temp file first. Over the size limit it shows an error and
     * uploads nothing; unlike the camera path, no resizing is tried.
     */
    private fun handleSelectedUri(uri: Uri) {
        val file: File = copyUriToTempFile(requireContext().contentResolver, uri, requireContext().cacheDir, "tmp", "file")
        if(!isWithinSizeLimit(file)) {
            showServiceError(getString(R.string.error_tamaño), requireContext())
        } else {
            uploadFile(file)
        }
    }

    /**
     * Listener callback that opens the camera, re-checking connectivity first.
     */
    override fun onSubmit(dialog: ErrorDialog) {
        if(checkInternetConnection(requireContext())) {
            openCamera()
        }
    }

    /**
     * Listener callback that opens the document picker after the same connectivity check.
     */
    override fun onCancel(dialog: ErrorDialog) {
        if(checkInternetConnection(requireContext())) {
            openDocumentPicker()
        }
    }

    override fun onOpen(dialog: ErrorDialog) {
        // Clears every stored document for codigo, then pops the back stack to the Paso1b entry.
        // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so that entry goes too.
        deleteAllDocuments()
        (activity as SidebarActivity).supportFragmentManager.popBackStack("IngresoLMPaso1bFragment", 1)
    }

    override fun onUpdate(dialog: ErrorDialog, doc: DocumentEntity) {
        // Deletes by the server file name. Success triggers onDeleteSucceeded, which also removes
        // the local row for selectedStep.
        if(checkInternetConnection(requireContext())) {
            val dialogUploadDocument = ErrorDialog().createLoadingDialog(requireContext(), getString(R.string.eliminando_documentos))
            uploadViewModel.deleteFileServer(doc.fileNameServer).observe(viewLifecycleOwner) { result ->
                when (result) {
                    is Result2.Loading -> showDeleteDialog(dialogUploadDocument)
                    is Result2.Success -> onDeleteSucceeded(doc, dialogUploadDocument)
                    is Result2.Failure -> onDeleteError(dialogUploadDocument)
                }
            }
        }
    }

    // 101: camera capture, 102: document picker
    @SuppressLint("SimpleDateFormat")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored entirely, as are request codes other than 101
        // and 102.
        if (resultCode == android.app.Activity.RESULT_OK) {
            if (requestCode != 101 && requestCode != 102) {
                return
            }
            try {
                if (requestCode == 101) {
                    val uriPhotoFile = Uri.fromFile(photoFile)
                    // Camera path: the extension is read from the captured file, and fileName
                    // becomes the 14-digit yyyyMMddHHmmss stamp, a dot and that extension.
                    extension = getFileExtension(requireContext(), uriPhotoFile).toString()
                    val fileDate = SimpleDateFormat("yyyyMMddHHmmss").format(Date())
                    fileName = StringBuilder().append(fileDate).append(".").append(extension).toString()
                    // The photo is copied into a cache temp file so later captures into temp.jpg
                    // cannot change what gets uploaded.
                    val tmpFile = File.createTempFile(fileDate + "_", "." + extension, requireContext().cacheDir)
                    FileOutputStream(tmpFile).use { stream ->
                        requireContext().contentResolver.openInputStream(uriPhotoFile)?.copyTo(stream)
                    }
                    try {
                        // Hands the copy to processImage with uploadFile as callback. If that
                        // throws, the copy is shrunk when it is over the limit and then uploaded
                        // directly.
                        processImage(Uri.fromFile(tmpFile), this, ::uploadFile)
                    } catch (e: Exception) {
                        if (!isWithinSizeLimit(tmpFile)) {
                            reduceImageSize(tmpFile)
                        }
                        uploadFile(tmpFile)
                    }
                } else {
                    // Picker path: a missing display name becomes an empty fileName, and a null
                    // URI does nothing.
                    val contentResolver = context?.contentResolver
                    val uri = data?.data?.normalizeScheme()
                    if (uri != null) {
                        fileName = getFileName(requireContext(), uri) ?: ""
                        extension = getFileExtension(requireContext(), uri).toString()
                        // isImage is true only when the resolver reports a MIME type and startsWith
                        // accepts it. Anything else, PDFs included, goes through
                        // handleSelectedUri.
                        val isImage = contentResolver?.getType(uri)?.let { it.startsWith("image") } == true
                        if (isImage) {
                            try {
                                processImage(uri, this, ::uploadFile)
                            } catch (e: Exception) {
                                handleSelectedUri(uri)
                            }
                        } else {
                            handleSelectedUri(uri)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception in either path leads to the error screen.
                navigateToLicenseStart()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // String?.toString() turns a missing argument into the text "null", not an empty
            // string.
            codigo = it.getString("codigo").toString()
            descripcion = it.getString("descripcion").toString()
            email = it.getString("email").toString()
            rutEmpresa = it.getString("rutEmpresa").toString()
            razonSocial = it.getString("razonSocial").toString()
            folio = it.getString("folio").toString()
        }
        // Once per fragment: its view is created again when the member comes back to this step.
        if (codigo != "0") stepKey += "_$codigo"

        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                stopTimerAndExit()
            }
        }
        // Tied to this fragment's lifecycle, so the callback is active only while the fragment is
        // started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Sets the activity title from codigo's motive text before the layout is inflated.
        SidebarActivity.setTitleText(codigo.getMedicalLeaveMotive(requireContext()))
        _binding = IngresoLmPostnatalPaso2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding so the destroyed view hierarchy is not held by the fragment.
        // The progress task writes through binding, which goes with the view.
        progressTimer.cancel()
        _binding = null
    }

    /**
     * Steps run in order: the tracking event, then stored documents, so buttons and Next reflect
     * them, then the progress animation, then the listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GenericPlatform.trackEvent(context as SidebarActivity, requireContext().getString(R.string.AfiliadoLLMMPaso2IngresaLLMM), "", "")
        // When offline none of the setup runs. No documents are loaded, the progress bar does not
        // move and the buttons get no listeners.
        if(checkInternetConnection(requireContext())) {
            setExtensionFromStepKey()
            startProgressTimer()
            initScreen()
        }
    }

    companion object {
        /**
         * The argument keys must match the ones onCreate reads. The arguments Bundle survives
         * fragment recreation, while plain fields do not.
         */
        fun newInstance(codigo: String, descripcion: String, email: String, rutEmpresa: String, razonSocial: String, folio: String): IngresoLMPostNatalPaso2Fragment {
            return IngresoLMPostNatalPaso2Fragment().apply {
                arguments = Bundle().apply {
                    putString("codigo", codigo)
                    putString("descripcion", descripcion)
                    putString("email", email)
                    putString("rutEmpresa", rutEmpresa)
                    putString("razonSocial", razonSocial)
                    putString("folio", folio)
                }
            }
        }
    }
}
