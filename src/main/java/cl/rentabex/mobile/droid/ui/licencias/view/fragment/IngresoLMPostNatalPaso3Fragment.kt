/*
 * Manages the three document slots of a leave request step (CI front, CI back and request letter),
 * each of which needs an attached file before the user can go on to IngresoLMPaso4Fragment. Each
 * slot's state lives in five text views (id, local name, server name, URL, extension). These are
 * filled from stored rows when the view is created, filled again after an upload and cleared after
 * a delete. An upload runs from the camera or gallery through onActivityResult, an optional crop,
 * uploadFile and saveDocumentRecord to updateStepFields. A delete runs from submitDocument through
 * a confirmation dialog to onUpdate and handleDeleteSuccess. The shared field currentStep names
 * the slot being worked on, so it must be set before either dialog opens and left alone until the
 * async result arrives.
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
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.PermissionChecker
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.binding.PostnatalStep3Binding
import app.dao.DocumentEntity
import app.licencias.RequestActionListener
import app.licencias.SecondaryViewModelFactory
import app.licencias.SolicitudViewModel
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.session2.SessionState
import app.util.ErrorDialog
import app.util.Result2
import app.util.StringChecks
import app.util.checkInternetConnection
import app.util.copyUriToTempFile
import app.util.getFileName
import app.util.getMedicalLeaveMotive
import app.util.getPathFromUri
import app.util.isWithinSizeLimit
import app.util.launchImageCrop
import app.util.resizeImageFile
import app.util.showDocument
import app.util.showServiceError
import apigee.api.ApiClient
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.apigee.model.licencias.DeleteFileServerResponse
import cl.rentabex.mobile.droid.data.apigee.model.licencias.PendingDocsResponse
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Acts as the RequestActionListener for the ErrorDialog instances it creates. onSubmit opens the
 * camera, onCancel opens the gallery and onUpdate runs the server delete for the document it is
 * given.
 */
class IngresoLMPostNatalPaso3Fragment : Fragment(R.layout.fragment_ingreso_lm_postnatal_paso3),
    RequestActionListener {
    /**
     * Set by openCamera just before the capture intent is sent, then read when result 101 arrives.
     * If it was never set, reading it throws inside the try in onActivityResult, which leads to
     * returnToLicenseList.
     */
    lateinit var photoFile: File
    /**
     * Name shown as the slot's local file name and used by uploadFile as the part's file name.
     * Parameters called fileName in other methods shadow it, so updateStepFields reads it as
     * this.fileName.
     */
    lateinit var fileName: String
    /**
     * Holds the string that getPathFromUri returns for the chosen URI. It is the suffix of the
     * camera file name and the value stored and shown as the slot's extension.
     */
    lateinit var extension: String

    /**
     * Motive code taken from the arguments in onCreate and uppercased. It decides the step-key
     * suffix, the screen title and the first argument sent to the next step.
     */
    private var codigo: String = ""
    private var descripcion: String = ""
    private var email: String = ""
    private var rutEmpresa: String = ""
    private var razonSocial: String = ""
    private var rutMadre: String = ""
    private var rutPadre: String = ""
    private var fechaDesde: String = ""
    private var fechaHasta: String = ""
    private var telefono: String = ""
    /**
     * Key of the slot the pending add or delete targets. The when blocks in updateStepFields and
     * clearFormFields compare it with the three keys below, so when it matches none of them (for
     * example "") those methods change nothing.
     */
    private var currentStep: String  = ""
    /**
     * Base storage keys of the three slots. onViewCreated may add a suffix to them, and the same
     * values then serve as viewModel lookup keys and as the currentStep values.
     */
    private var frontStepKey = "CI_FRONT_STEP_3"
    private var backStepKey = "CI_BACK_STEP_3"
    private var letterStepKey = "REQUESTLETTERPS_STEP_3"

    /**
     * Created lazily on first use; the factory calls requireContext, so the first use must come
     * after the fragment is attached.
     */
    private val viewModel: SolicitudViewModel by viewModels {
        SecondaryViewModelFactory(ApigeeRepositoryImpl(
            DataSource(ApiClient.apigeeApi, requireContext())
        ))
    }

    private var _binding: PostnatalStep3Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // codigo has already been read here, because onCreate runs before onCreateView.
        SidebarActivity.setTitleTextFrommotive(getMedicalLeaveMotive(codigo, requireContext()))
        _binding = PostnatalStep3Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When offline at view creation, the keys stay unchanged, no listeners are attached and
        // nothing is loaded, so the buttons do nothing until the view is created again.
        if (!requireContext().checkInternetConnection()) return
        // Las claves de cada paso llevan el código del motivo cuando no es "0"
        if (!codigo.equals("0")) {
            // Example: codigo "7" gives the keys "CI_FRONT_STEP_3_7", "CI_BACK_STEP_3_7" and
            // "REQUESTLETTERPS_STEP_3_7".
            val motiveSuffix = "_$codigo"
            frontStepKey = "CI_FRONT_STEP_3$motiveSuffix"
            backStepKey = "CI_BACK_STEP_3$motiveSuffix"
            letterStepKey = "REQUESTLETTERPS_STEP_3$motiveSuffix"
        }

        binding.nextButton.setOnClickListener(::onNextClicked)
        binding.returnButton.setOnClickListener(::onBackClicked)

        // The delete buttons only act when their slot already shows a file name.
        binding.ciFrontDeleteButton.setOnClickListener { submitFrontDocument(binding ,this, it) }
        binding.ciBackDeleteButton.setOnClickListener { submitBackDocument(binding ,this, it) }
        binding.requestLetterDeleteButton.setOnClickListener { submitRequestLetter(binding ,this, it) }

        binding.ciFrontViewButton.setOnClickListener { openFrontDocument(binding ,this, it) }
        binding.ciBackViewButton.setOnClickListener { openBackDocument(binding ,this, it) }
        binding.requestLetterViewButton.setOnClickListener { openLetterDocument(binding ,this, it) }
        // One add button serves both CI slots; selectFrontOrBackStep picks whichever slot is still
        // empty.
        binding.addCiDocsButton.setOnClickListener { selectFrontOrBackStep(binding ,this, it) }
        binding.addRequestLetterButton.setOnClickListener { selectLetterStep(binding ,this, it) }

        // Runs after the keys are final, because stored rows are looked up by key.
        loadSavedDocuments()

    }
    //Paso 3: Eliminar carta de solicitud
    private fun submitRequestLetter(binding: PostnatalStep3Binding, fragment: IngresoLMPostNatalPaso3Fragment, view: View) {
        // currentStep is set before the confirmation dialog opens, because handleDeleteSuccess
        // later uses it to know which stored row and which fields to clear.
        if (!binding.requestLetterFileText.text.equals("")) {
            currentStep = letterStepKey
            submitDocument(
                binding.requestLetterIdText.text.toString(),
                binding.requestLetterFileText.text.toString(),
                currentStep,
                binding.requestLetterServerText.text.toString(),
                binding.requestLetterUrlText.text.toString(),
                binding.requestLetterExtText.text.toString()
            )
        }
    }
    //Paso 3: Ver Documento de Frente
    private fun openFrontDocument(binding: PostnatalStep3Binding, fragment: IngresoLMPostNatalPaso3Fragment,view: View) {
        if (!binding.ciFrontFileText.text.equals("")) {
            // Opens the stored server URL with the local name and extension; an empty slot is
            // ignored.
            showDocument(fragment.requireContext(), binding.ciFrontUrlText.text.toString(),
                binding.ciFrontFileText.text.toString(), binding.ciFrontExtText.text.toString())
        }
    }
    //Paso 3: Ver Documento de Reverso
    private fun openBackDocument(binding: PostnatalStep3Binding, fragment: IngresoLMPostNatalPaso3Fragment,view: View) {
        if (!binding.ciBackFileText.text.equals("")) {
            showDocument(fragment.requireContext(), binding.ciBackUrlText.text.toString(),
                binding.ciBackFileText.text.toString(), binding.ciBackExtText.text.toString())
        }
    }

    private fun openLetterDocument(binding: PostnatalStep3Binding, fragment: IngresoLMPostNatalPaso3Fragment,
    view: View) {
        if (!binding.requestLetterFileText.text.equals("")) {
            showDocument(fragment.requireContext(), binding.requestLetterUrlText.text.toString(),
                binding.requestLetterFileText.text.toString(),binding.requestLetterExtText.text.toString())
        }
    }

    /**
     * Resets both CI borders to the neutral drawable, which clears any red marking left by
     * isFormValid, before opening the add dialog.
     */
    private fun selectFrontOrBackStep(binding: PostnatalStep3Binding, fragment: IngresoLMPostNatalPaso3Fragment,view: View) {
        binding.ciFrontFileText.background = ContextCompat.getDrawable(
            fragment.context as SidebarActivity, R.drawable.shape_radio_esquinas_borde_izquierda_cbcbcb
        )
        binding.ciBackFileText.background = ContextCompat.getDrawable(
            fragment.context as SidebarActivity, R.drawable.shape_radio_esquinas_borde_izquierda_cbcbcb
        )
        // The front slot is filled first. Example: front filled and back empty makes currentStep
        // backStepKey. If both slots are filled, no dialog opens.
        if (!StringChecks.allNotBlank(binding.ciFrontFileText.text.toString(), binding.ciBackFileText.text.toString())) {
            if (binding.ciFrontFileText.text.equals("")) {
                currentStep = frontStepKey

            } else if (binding.ciBackFileText.text.equals("")) {
                currentStep = backStepKey

            }
            fragment.openDocumentOptions()
        }
    }

    /**
     * Does the same for the letter slot: it resets the border, targets letterStepKey when the slot
     * is empty, and opens the add dialog only when the slot is not already filled.
     */
    private fun selectLetterStep(binding: PostnatalStep3Binding, fragment: IngresoLMPostNatalPaso3Fragment,view: View) {
        binding.requestLetterFileText.background = ContextCompat.getDrawable(
            fragment.context as SidebarActivity, R.drawable.shape_radio_esquinas_borde_izquierda_cbcbcb
        )
        if (!StringChecks.allNotBlank(binding.requestLetterFileText.text.toString())) {
            if (binding.requestLetterFileText.text.equals("")) {
                currentStep = letterStepKey
            }
            fragment.openDocumentOptions()
        }
    }
    //Paso 3: Botón Continuar
    private fun onNextClicked(view: View) {
        if (isFormValid()) {
            if (requireContext().checkInternetConnection()) {
                val fragmentTransaction = (context as SidebarActivity).supportFragmentManager.beginTransaction()
                // Uses add rather than replace, so this fragment stays underneath and shows again
                // when the next step is popped. The arguments are positional: the sixth is an
                // empty string and rutPadre comes before rutMadre, so keep them in line with
                // newInstance's parameter order.
                fragmentTransaction.add(R.id.mainfragment,
                    (IngresoLMPaso4Fragment.factory.newInstance(
                        codigo,
                        descripcion,
                        email,
                        rutEmpresa,
                        razonSocial,
                        "",
                        rutPadre,
                        rutMadre,
                        fechaDesde,
                        fechaHasta,
                        telefono
                    )),
                    getMedicalLeaveMotive(codigo, requireContext())
                ).addToBackStack("IngresoLMPaso4Fragment")
                fragmentTransaction.commit()
            }
        } else {
            // An incomplete form only sends a NoOkBusiness tracking event; isFormValid has already
            // marked the missing slots in red.
            GenericPlatform.derivadoWidgetTracker(context as SidebarActivity, requireContext().getString(R.string.AfiliadoLLMMIngresoDocumento),
                requireContext().getString(R.string.CargaDocumento), requireContext()
                    .getString(R.string.NoOkBusiness))
        }
    }

    private fun onBackClicked(view: View) {
        popBackStack()
    }
    //Paso 3: Eliminar Documento de Frente
    private fun submitFrontDocument(binding: PostnatalStep3Binding, fragment: IngresoLMPostNatalPaso3Fragment,view: View) {
        if (!binding.ciFrontFileText.text.equals("")) {
            currentStep = frontStepKey
            submitDocument(
                binding.ciFrontIdText.text.toString(),
                binding.ciFrontFileText.text.toString(),
                currentStep,
                binding.ciFrontServerText.text.toString(),
                binding.ciFrontUrlText.text.toString(),
                binding.ciFrontExtText.text.toString()
            )
        }
    }
    //Paso 3: Eliminar Documento de Reverso
    private fun submitBackDocument(binding: PostnatalStep3Binding, fragment: IngresoLMPostNatalPaso3Fragment,view: View) {
        if (!binding.ciBackFileText.text.equals("")) {
            currentStep = backStepKey
            submitDocument(
                binding.ciBackIdText.text.toString(),
                binding.ciBackFileText.text.toString(),
                currentStep,
                binding.ciBackServerText.text.toString(),
                binding.ciBackUrlText.text.toString(),
                binding.ciBackExtText.text.toString()
            )
        }
    }

    @SuppressLint("SimpleDateFormat")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) { // Imagen desde camara
                try {
                    // The camera wrote into photoFile through the FileProvider URI, so the photo
                    // is read back from that file here.
                    val fileUri = Uri.fromFile(photoFile)
                    extension = requireContext().getPathFromUri(fileUri).toString()

                    // The pattern yields 14 digits (year through second), so the name becomes "<14
                    // digits>.<extension>".
                    val timeStamp = SimpleDateFormat("yyyyMMddHHmmss").format(Date())
                    fileName = "${timeStamp}.${extension}"

                    //  Copiar imagen de internal a file cache
                    val tempFile = File.createTempFile("${timeStamp}_", ".$extension", requireContext().cacheDir)
                    tempFile.outputStream().use { outputStream ->
                        requireContext().contentResolver.openInputStream(fileUri)?.copyTo(outputStream)
                    }
                    try {
                        // The crop flow receives uploadFile as its callback. If launching it
                        // throws, an oversized camera image is shrunk with resizeImageFile and
                        // uploaded anyway.
                        launchImageCrop(Uri.fromFile(tempFile), this, ::uploadFile)
                    } catch (e: Exception) {
                        if (!tempFile.isWithinSizeLimit()) resizeImageFile(tempFile)
                        uploadFile(tempFile)
                    }

                } catch (_: Exception) {
                    // Any failure in the camera path, including a photoFile that was never set,
                    // leaves this screen for the error screen.
                    returnToLicenseList()
                }

            } else if (requestCode == 102) { // Imagen/PDF desde galería
                try {
                    // A result with no URI is ignored and nothing is uploaded.
                    val selectedImageUri = data?.data?.normalizeScheme() ?: return
                    fileName = getFileName(requireContext(), selectedImageUri) ?: ""
                    extension = requireContext().getPathFromUri(selectedImageUri).toString()
                    val mimeType = context?.contentResolver?.getType(selectedImageUri)

                    // Images can be cropped. Anything else, such as a PDF, is copied to the cache
                    // as-is and must pass the size check.
                    if (mimeType?.contains("image") == true) {
                        try {
                            launchImageCrop(selectedImageUri, this, ::uploadFile)
                        } catch (e: Exception) {
                            val tempFile = requireContext().contentResolver.copyUriToTempFile(
                                selectedImageUri,
                                requireContext().cacheDir,
                                "tmp",
                                "file"
                            )
                            // Unlike the camera path, an oversized gallery file is not resized: an
                            // error dialog is shown and nothing is uploaded.
                            if (tempFile.isWithinSizeLimit().not())
                                showServiceError(getString(R.string.error_tamaño), requireContext())
                            else uploadFile(tempFile)
                        }
                    } else {
                        val tempFile = requireContext().contentResolver.copyUriToTempFile(
                            selectedImageUri,
                            requireContext().cacheDir,
                            "tmp",
                            "file"
                        )
                        if (tempFile.isWithinSizeLimit().not())
                            showServiceError(getString(R.string.error_tamaño), requireContext())
                        else uploadFile(tempFile)
                    }
                } catch (_: Exception) {
                    returnToLicenseList()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Only codigo and descripcion are uppercased; the other values are kept as given.
            codigo = it.getString("codigo").toString().uppercase()
            descripcion = it.getString("descripcion").toString().uppercase()
            email = it.getString("email").toString()
            rutEmpresa = it.getString("rutEmpresa").toString()
            razonSocial = it.getString("razonSocial").toString()
            rutMadre = it.getString("rutMadre").toString()
            rutPadre = it.getString("rutPadre").toString()
            fechaDesde = it.getString("fechaDesde").toString()
            fechaHasta = it.getString("fechaHasta").toString()
            telefono = it.getString("telefono").toString()
        }
        // The callback is tied to this fragment's lifecycle, so back presses are routed to
        // popBackStack while the fragment is alive.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                popBackStack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    companion object

    /**
     * Failure path of a server delete: closes the progress dialog and shows the error screen.
     */
    private fun dismissAndReturn(progressDialog: Dialog) {
        progressDialog.dismiss()
        returnToLicenseList()
    }

    /**
     * Failure path of an upload: it logs a NoOkService tracking event before closing the dialog
     * and leaving for the error screen.
     */
    private fun showUploadErrorAndReturn(message: String?, progressDialog: Dialog) {
        GenericPlatform.derivadoWidgetTracker(context as SidebarActivity, requireContext().getString(R.string.AfiliadoLLMMIngresoDocumento),
            requireContext().getString(R.string.CargaDocumento), requireContext()
                .getString(R.string.NoOkService))
        progressDialog.dismiss()
        returnToLicenseList()
    }


    /**
     * Called for every Loading emission; repeated calls to show on a dialog that is already
     * showing leave it open.
     */
    private fun showLoading(progressDialog: Dialog) {
        progressDialog.show()
    }

    private fun showProgress(progressDialog: Dialog) {
        progressDialog.show()
    }

    /**
     * Adds ErrorProcesoSolicitudFragment on top with a back-stack entry. It does not pop this
     * step, so going back from the error screen returns here.
     */
    private fun returnToLicenseList() {
        val fragmentTransaction = (context as SidebarActivity).supportFragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.mainfragment,
            ErrorProcesoSolicitudFragment("IngresoLMPaso1bFragment"),
            requireContext().resources.getString(R.string.mis_licencias_medicas)
        ).addToBackStack(null)
        fragmentTransaction.commit()
    }

    /**
     * Order on a confirmed delete: close the progress dialog, confirm to the user, log success,
     * remove the stored row for currentStep, then empty that slot's fields.
     */
    private fun handleDeleteSuccess(result: DeleteFileServerResponse, doc: DocumentEntity, progressDialog: Dialog) {
        progressDialog.dismiss()
        ErrorDialog().createResolutionDialog(
            requireContext(), requireContext().getString(R.string.documentDeletedSuccessfully)).show()
        GenericPlatform.derivadoWidgetTracker(context as SidebarActivity, requireContext().getString(R.string.AfiliadoLLMMEliminarDocumento),
            requireContext().getString(R.string.EliminacionDeDocumento), requireContext()
                .getString(R.string.ResponseOk))
        viewModel.deleteRequest(currentStep, requireContext())
        // This clears the fields for currentStep, so it must run after that step's stored row has
        // been removed.
        clearFormFields()
    }

    /**
     * The server payload supplies the stored server name and URL; the local name and extension
     * come from the values read when the upload started or finished.
     */
    private fun handleUploadSuccess(result: PendingDocsResponse, fileName: String, extension: String, progressDialog: Dialog) {
        GenericPlatform.derivadoWidgetTracker(context as SidebarActivity, requireContext().getString(R.string.AfiliadoLLMMIngresoDocumento),
            requireContext().getString(R.string.CargaDocumento), requireContext()
                .getString(R.string.ResponseOk))
        progressDialog.dismiss()
        ErrorDialog().createResolutionDialog(
            requireContext(), requireContext().getString(R.string.documentAttachedSuccessfully)
        ).show()
        // The progress dialog is already closed here, so saveDocumentRecord runs with the success
        // dialog on screen.
        saveDocumentRecord(
            fileName,
            result.payload.fileName,
            result.payload.url,
            extension)
    }

    /**
     * Fills the slot named by currentStep. The local name comes from the field this.fileName and
     * the server name from the parameter. Example: after a camera upload the file text shows
     * "<timestamp>.<ext>" while the server text shows payload.fileName.
     */
    private fun updateStepFields(docId: Int?, fileName: String, fileUrl: String) {
        when (currentStep) {
            frontStepKey -> {
                binding.ciFrontIdText.text = docId.toString()
                binding.ciFrontFileText.text = this.fileName
                binding.ciFrontServerText.text = fileName
                binding.ciFrontUrlText.text = fileUrl
                binding.ciFrontExtText.text = extension
            }
            backStepKey -> {
                binding.ciBackIdText.text = docId.toString()
                binding.ciBackFileText.text = this.fileName
                binding.ciBackServerText.text = fileName
                binding.ciBackUrlText.text = fileUrl
                binding.ciBackExtText.text = extension
            }
            letterStepKey -> {
                binding.requestLetterIdText.text = docId.toString()
                binding.requestLetterFileText.text = this.fileName
                binding.requestLetterServerText.text = fileName
                binding.requestLetterUrlText.text = fileUrl
                binding.requestLetterExtText.text = extension
            }
        }
    }

    /**
     * Does nothing when offline. The LiveData is observed with viewLifecycleOwner, so results that
     * arrive after the view is destroyed are not delivered to these handlers.
     */
    private fun uploadFile(file: File) {
        if (!requireContext().checkInternetConnection()) return

        // The multipart part takes its name from the fileName field, not from the temp file's own
        // name.
        val filePart = viewModel.buildFilePart(file, fileName)
        val progressDialog = ErrorDialog().createUploadingDialog(requireContext())

        viewModel.uploadPendingDocs(filePart).observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Failure ->
                    showUploadErrorAndReturn(result.exception.localizedMessage, progressDialog)
                is Result2.Loading ->
                    showProgress(progressDialog)
                is Result2.Success ->
                    handleUploadSuccess(result.value, fileName, extension, progressDialog)
            }
        }
    }

    /**
     * Checks all three slots without stopping early, so every empty slot gets a red border in a
     * single pass.
     */
    private fun isFormValid(): Boolean {
        var valid = true

        if (binding.ciFrontFileText.text.toString().isEmpty()) {
            binding.ciFrontFileText.background = ContextCompat.getDrawable(
                this.context as SidebarActivity, R.drawable.shape_radio_esquinas_borde_izquierda_db0316)
            valid = false
        }
        if (binding.ciBackFileText.text.toString().isEmpty()) {
            binding.ciBackFileText.background = ContextCompat.getDrawable(
                this.context as SidebarActivity, R.drawable.shape_radio_esquinas_borde_izquierda_db0316)
            valid = false
        }
        if (binding.requestLetterFileText.text.toString().isEmpty()) {
            binding.requestLetterFileText.background = ContextCompat.getDrawable(
                this.context as SidebarActivity, R.drawable.shape_radio_esquinas_borde_izquierda_db0316)
            valid = false
        }

        return valid
    }

    /**
     * Empties only the slot named by currentStep; any other value leaves every field untouched.
     */
    private fun clearFormFields() {
        when (currentStep) {
            frontStepKey -> {
                binding.ciFrontIdText.text = ""
                binding.ciFrontFileText.text = ""
                binding.ciFrontServerText.text = ""
                binding.ciFrontUrlText.text = ""
                binding.ciFrontExtText.text = ""
            }
            backStepKey -> {
                binding.ciBackIdText.text = ""
                binding.ciBackFileText.text = ""
                binding.ciBackServerText.text = ""
                binding.ciBackUrlText.text = ""
                binding.ciBackExtText.text = ""
            }
            letterStepKey -> {
                binding.requestLetterIdText.text = ""
                binding.requestLetterFileText.text = ""
                binding.requestLetterServerText.text = ""
                binding.requestLetterUrlText.text = ""
                binding.requestLetterExtText.text = ""
            }
        }
    }

    /**
     * Rebuilds the stored entity from the slot's text views so the dialog can hand it back through
     * onUpdate. The id text must hold an integer string, because toInt throws on anything else.
     */
    private fun submitDocument(
        idDocument: String,
        fileName: String,
        stepKey: String,
        fileNameServer: String,
        fileUrl: String,
        extension: String
    ) {
        if (!requireContext().checkInternetConnection()) return
        val document = DocumentEntity(
            idDocument.toInt(),
            SessionState.instance.extra,
            fileName,
            stepKey,
            fileNameServer,
            fileUrl,
            extension
        )
        // The dialog receives this fragment as listener; a confirmed delete comes back through
        // onUpdate with this same document.
        ErrorDialog()
            .createDeleteDocumentsDialog(requireContext(), this, document)
            .show()
    }

    /**
     * Camera choice from the add dialog; currentStep was already set by selectFrontOrBackStep or
     * selectLetterStep.
     */
    override fun onSubmit(dialog: ErrorDialog) {
        if (!requireContext().checkInternetConnection()) return
        openCamera()
    }

    /**
     * Gallery choice from the add dialog; like the camera path, it depends on currentStep already
     * being set.
     */
    override fun onCancel(dialog: ErrorDialog) {
        if (!requireContext().checkInternetConnection()) return
        openGallery()
    }

    /**
     * Deletes on the server using the server file name, while the progress dialog shows the local
     * name to the user.
     */
    override fun onUpdate(dialog: ErrorDialog, doc: DocumentEntity) {
        if (!requireContext().checkInternetConnection()) return
        val progressDialog = ErrorDialog().createDeletingDocumentDialog(
            requireContext(), doc.fileNameLocal
        )
        viewModel.deleteFileServer(doc.fileNameServer).observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Failure ->
                    dismissAndReturn(progressDialog)
                is Result2.Loading ->
                    showLoading(progressDialog)
                is Result2.Success ->
                    handleDeleteSuccess(result.value, doc, progressDialog)
            }
        }
    }

    /**
     * Without camera permission it requests the permission with code 103 and returns, so the
     * camera does not open on this call.
     */
    fun openCamera() {
        if (PermissionChecker.checkSelfPermission(
                this.context as SidebarActivity,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            this.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 103)
        } else {
            try {
                // The fixed name means each capture overwrites the previous temp.jpg in internal
                // storage.
                photoFile = File(context?.filesDir, "temp.jpg")
                val photoCaptureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

                if (photoCaptureIntent.resolveActivity(requireContext().packageManager) != null &&
                    photoFile != null
                ) {
                    // FileProvider requires this authority to match the provider declared in the
                    // manifest, and the file's directory must be covered by that provider's paths.
                    val uri: Uri = FileProvider.getUriForFile(
                        requireActivity(),
                        "cla.rentabex.fileprovider",
                        photoFile
                    )
                    photoCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    startActivityForResult(photoCaptureIntent, 101)
                }

                GenericPlatform.derivadoWidgetTracker(context as SidebarActivity, requireContext().
                    getString(R.string.AfiliadoLLMMAgregarDocumento), requireContext().getString(R.string.CargaDeDocumento),
                    requireContext().getString(R.string.ResponseOk))
            } catch (e: Exception) {
                // Errors while preparing the intent are logged as NoOkService and shown in a
                // dialog with the exception message or a fixed fallback text.
                GenericPlatform.derivadoWidgetTracker(context as SidebarActivity, requireContext().
                    getString(R.string.AfiliadoLLMMAgregarDocumento), requireContext().getString(R.string.CargaDeDocumento),
                    requireContext().getString(R.string.NoOkService))

                ErrorDialog().createResolutionDialog(requireContext(),
                    e.localizedMessage ?: "Error de servicio").show()
            }
        }
    }

    /**
     * Offline, it resets currentStep to "" so no slot stays selected. Online, it registers this
     * fragment with SidebarActivity.setCurrentFragment before showing the camera/gallery dialog.
     */
    fun openDocumentOptions() {
        if (!requireContext().checkInternetConnection()) {
            currentStep = ""
            return
        }
        (activity as? SidebarActivity)?.setCurrentFragment(this)
        ErrorDialog().createAddDocumentsDialog(requireContext(), this)
            .show()
    }

    /**
     * Restricts the picker to jpg, jpeg, png and pdf through EXTRA_MIME_TYPES. Because the request
     * is started on the host activity, result 102 is delivered to the activity's onActivityResult.
     */
    fun openGallery() {
        val data =
            Intent(Intent.ACTION_OPEN_DOCUMENT)
        data.type = "image/*|application/pdf"

        val mimeTypes = arrayOf("image/jpg", "image/jpeg", "image/png", "application/pdf")
        data.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)

        activity?.startActivityForResult(data, 102)
        GenericPlatform.derivadoWidgetTracker(context as SidebarActivity, requireContext().
            getString(R.string.AfiliadoLLMMAgregarDocumento), requireContext().getString(R.string.CargaDeDocumento),
            requireContext().getString(R.string.ResponseOk))
    }

    /**
     * Back navigation, from the button or the system callback, only pops while online; offline the
     * press does nothing.
     */
    private fun popBackStack() {
        if (requireContext().checkInternetConnection()) {
            (getContext() as SidebarActivity).supportFragmentManager.popBackStack()
        }
    }

    /**
     * The row is built with id 0 and tagged with currentStep. The id that insertRequest returns is
     * what the slot's id text shows, and submitDocument later parses that text.
     */
    private fun saveDocumentRecord(localFileName: String, serverFileName: String, serverFileUrl: String, serverExtension: String) {
        val document = DocumentEntity(
            0,
            SessionState.instance.extra,
            localFileName,
            currentStep,
            serverFileName,
            serverFileUrl,
            serverExtension
        )
        // insertRequest runs before updateStepFields, so the shown id is the one just stored.
        updateStepFields(viewModel.insertRequest(currentStep, document, requireContext()), serverFileName, serverFileUrl)
    }

    /**
     * For each key only the first stored row is shown; a null or empty result leaves that slot as
     * it is.
     */
    private fun loadSavedDocuments() {
        viewModel.getRequestDocs(
            frontStepKey,
            requireContext())?.let {
            if (it.isNotEmpty()) {
                binding.ciFrontIdText.text = it.first().id.toString()
                binding.ciFrontFileText.text = it.first().fileNameLocal
                binding.ciFrontServerText.text = it.first().fileNameServer
                binding.ciFrontUrlText.text = it.first().urlServer
                binding.ciFrontExtText.text = it.first().extension
            }
        }
        viewModel.getRequestDocs(
            backStepKey,
            requireContext()
        )?.let {
            if (it.isNotEmpty()) {
                binding.ciBackIdText.text = it.first().id.toString()
                binding.ciBackFileText.text = it.first().fileNameLocal
                binding.ciBackServerText.text = it.first().fileNameServer
                binding.ciBackUrlText.text = it.first().urlServer
                binding.ciBackExtText.text = it.first().extension
            }
        }
        viewModel.getRequestDocs(
            letterStepKey,
            requireContext()
        )?.let {
            if (it.isNotEmpty()) {
                binding.requestLetterIdText.text = it.first().id.toString()
                binding.requestLetterFileText.text = it.first().fileNameLocal
                binding.requestLetterServerText.text = it.first().fileNameServer
                binding.requestLetterUrlText.text = it.first().urlServer
                binding.requestLetterExtText.text = it.first().extension
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not kept; after this, binding
        // must not be read until the next onCreateView.
        _binding = null
    }
}
