/*
 * Runs the second step of entering a medical license, where the member types a folio and attaches
 * front and reverse images of the license, which are uploaded and then recorded locally under a
 * key for each face. onCreate reads the arguments and derives the face keys. onViewCreated, after
 * an internet check, fills the folio from the local store, wires the listeners, runs the progress
 * animation and restores any documents already saved for either face. Tapping a face sets
 * selectedFaceKey and frontFaceSelected, which the later upload, delete and preview callbacks
 * read, so both must be set before a picker or options dialog opens. Next stores the folio and
 * moves to a step chosen by license code, while back and exit pop to step 1b.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.PermissionChecker
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.binding.IngresoLmPaso2Binding
import apigee.api.ApiClient
import app.remote.api.ApigeeRepositoryImpl
import app.remote.DataSource
import cl.rentabex.mobile.droid.data.apigee.model.licencias.DeleteFileServerResponse
import cl.rentabex.mobile.droid.data.apigee.model.licencias.PendingDocsResponse
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform
import app.licencias.SecondaryViewModelFactory as DocumentRepositoryViewModelFactory
import app.licencias.OpenListener
import app.licencias.RequestActionListener
import app.licencias.SolicitudViewModel
import licencias.viewmodel.IngresoLMPaso1bViewModel
import licencias.viewmodel.IngresoLMPaso1bViewModelFactory
import app.dao.DocumentEntity
import app.dao.MedicalLicenseEntity
import app.util.Result2 as Result
import app.util.ErrorDialog
import app.util.checkInternetConnection
import app.util.copyUriToTempFile
import app.util.getFileName
import app.util.getMedicalLeaveMotive
import app.util.getMimeExtension
import app.util.isWithinSizeLimit
import app.util.launchImageCrop
import app.util.showDocument as openDocument
import app.util.resizeImageFile
import app.util.showCustomToast
import app.util.showServiceError
import config.Config
import java.io.File
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import rentabex.cla.R

/**
 * Implements RequestActionListener and OpenListener so that the ErrorDialog dialogs, which receive
 * this fragment, can call back into onPickFileSelected, onTakePhotoSelected,
 * onDeleteDocumentConfirmed and onExitProcessConfirmed.
 */
class IngresoLMPaso2Fragment: Fragment(R.layout.fragment_ingreso_lm_paso_2), RequestActionListener, OpenListener {
    private var _binding: IngresoLmPaso2Binding? = null
    /**
     * The !! throws between onDestroyView and the next onCreateView, so binding may only be read
     * while the view exists.
     */
    private val binding get() = _binding!!
    /**
     * True while the front face is the current target. The upload and delete callbacks change the
     * Next button only when it is true, because only the front face's stored document decides the
     * button in loadSavedDocuments.
     */
    private var frontFaceSelected = false
    /**
     * photoFile, fileName and extension are lateinit. openCamera and onActivityResult assign them
     * before any upload, and uploadFile and showDocumentPreview read the last values, so reading
     * one before its first assignment throws UninitializedPropertyAccessException.
     */
    lateinit var photoFile: File
    lateinit var fileName: String
    lateinit var extension: String
    /**
     * Feeds the step counter text and the progress bar's start and stop values.
     */
    private val currentStep = 2
    private val totalSteps = 4
    /**
     * Replaced on each run of startProgressCounter, and cancelled on view destruction and on back
     * navigation.
     */
    private var progressTimer = Timer()
    /**
     * Filled from the arguments in onCreate. A missing argument becomes the text "null" through
     * toString, and no arguments at all leave these fields empty.
     */
    private var licenseCode = ""
    private var description = ""
    private var email = ""
    private var companyRut: String = ""
    private var companyName: String = ""
    /**
     * Becomes the lookup key for front documents once appendFaceSuffix has run.
     */
    private var frontFaceKey = "FRONT_FACE_ML_STEP_2"
    private var reverseFaceKey = "REVERSE_FACE_ML_STEP_2"
    /**
     * Stays empty until a face is tapped. While it matches neither face key, showDocumentPreview
     * and clearDocumentPreview change nothing.
     */
    private var selectedFaceKey = ""

    companion object {
        /**
         * The bundle keys must match the ones read back in onCreate.
         */
        fun newInstance(
            codigo: String,
            descripcion: String,
            email: String,
            rutEmpresa: String,
            razonSocial: String
        ) = IngresoLMPaso2Fragment().apply {
            arguments = Bundle().apply {
                putString("codigo", codigo)
                putString("descripcion", descripcion)
                putString("email", email)
                putString("rutEmpresa", rutEmpresa)
                putString("razonSocial", razonSocial)
            }
        }
    }

    private val sampleDocumentUrl = "https://storage.example/uploads/reverse_medical_license.png"
    private val imageExtension = "png"
    /**
     * The viewModels delegate is lazy, so the factory and its requireContext call run on first
     * access. This needs the fragment to be attached.
     */
    private val filesViewModel: SolicitudViewModel by viewModels {
        DocumentRepositoryViewModelFactory(
            ApigeeRepositoryImpl(DataSource(ApiClient.apigeeApi, requireContext()))
        )
    }
    /**
     * Used only by clearPendingData when the member exits the process.
     */
    private val licenseViewModel: IngresoLMPaso1bViewModel by viewModels() {
        IngresoLMPaso1bViewModelFactory(
            ApigeeRepositoryImpl(DataSource(ApiClient.apigeeApi, requireContext()))
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments, every field keeps its empty default and appendFaceSuffix adds "_" to
        // both keys.
        arguments?.let {
            licenseCode = it.getString("codigo").toString()
            description = it.getString("descripcion").toString()
            email = it.getString("email").toString()
            companyRut = it.getString("rutEmpresa").toString()
            companyName = it.getString("razonSocial").toString()
        }
        // Must run before loadSavedDocuments and before any pick, because both read the face keys.
        // Code "0" keeps the bare keys; "MOT30" turns them into FRONT_FACE_ML_STEP_2_MOT30 and
        // REVERSE_FACE_ML_STEP_2_MOT30, so each license code keeps its own documents. Once per
        // fragment: its view is created again when the member comes back to this step.
        appendFaceSuffix()

        // Enabled from the start, so every back press while this fragment is started goes to
        // navigateBackToPaso1b instead of the default pop.
        val backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBackToPaso1b()
            }
        }

        // Registering with this fragment as lifecycle owner removes the callback when the fragment
        // is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The activity title is set from the license code on each view creation, before inflating.
        SidebarActivity.setTitleText(getMedicalLeaveMotive(licenseCode, requireContext()))
        _binding = IngresoLmPaso2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The progress task writes through binding, which goes with the view.
        progressTimer.cancel()
        // Clearing the reference lets the !! in binding catch any use after the view is gone.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        GenericPlatform.trackEvent(
            context as SidebarActivity,
            requireContext().getString(R.string.AfiliadoLLMMPaso2IngresaLLMM),
            "",
            ""
        )

        // When offline, the folio, listeners, progress and saved documents are all skipped, and
        // the screen stays inert until the view is created again.
        if (!checkInternetConnection(requireContext())) return

        // The folio is filled before the listeners are attached. setText does not fire the key
        // listener, so the stored folio appears without clearing or setting error styling.
        loadLicenseFolio()
        setupUi()
        startProgressCounter()
        loadSavedDocuments()
    }

    // --- Setup and helper functions ---
    private fun appendFaceSuffix() {
        // Example: code "MOT31" gives FRONT_FACE_ML_STEP_2_MOT31 for the front face.
        if (licenseCode != "0") {
            val suffix = "_$licenseCode"
            frontFaceKey += suffix
            reverseFaceKey += suffix
        }
    }

    /**
     * Counts from currentStep and adds 1 every 10 ms on the Timer thread. For step 2 the first
     * tick shows 3 and the tick that shows 50 cancels the timer: 48 ticks, about 0.48 s.
     * A cancelled Timer takes no new schedule, so each run (a view created again) gets a new one.
     */
    private fun startProgressCounter() {
        // With currentStep = 2, the first tick sets 3 and the sequence runs up to 50.
        var counter = currentStep
        progressTimer = Timer()
        val timerTask = object : TimerTask() {
            override fun run() {
                counter++
                binding.stepperLmStep2.progressBar.progress = counter
                // currentStep is a fixed 2, so only the "2" branch can stop the timer.
                when (currentStep.toString()) {
                    "1" -> if (counter == 25) progressTimer.cancel()
                    "2" -> if (counter == 50) progressTimer.cancel()
                    "3" -> if (counter == 75) progressTimer.cancel()
                    "4" -> if (counter == 100) progressTimer.cancel()
                }
            }
        }
        // Zero delay and a 10 ms period. Each tick runs the task above until one of the branches
        // cancels the timer.
        progressTimer.schedule(timerTask, 0, 10)
    }

    private fun setupUi() {
        val b = binding

        // Stepper
        b.stepperLmStep2.stepText.text = String.format(resources.getString(R.string.counter_steps), currentStep, totalSteps)
        // Step title and next-step hint come from resources. Only the counter text uses
        // currentStep and totalSteps.
        b.stepperLmStep2.titleText.text = getString(R.string.Ingresa_tu_licencia_médica)
        b.stepperLmStep2.detailText.text = getString(R.string.Siguiente_paso_Ingresa_tus_documentos)

        // Close & document buttons
        b.stepperLmStep2.closeIcon.setOnClickListener { showCancelDialog() }
        // Each helper reads binding, so setupUi must run after onCreateView has set _binding.
        setupListeners()
        setupFaceButtons()
        setupFrontDocumentButtons()
        setupDocumentButtons()

        // Help
        b.btnHelp.setOnClickListener { ErrorDialog().helpDialog(requireContext()).show() }
        setupNavigationButtons()
    }

    private fun setupListeners() {
        // Folio input listeners
        binding.textLMFolio.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                // Any key press clears the red border and icon that validateFolio sets, so the
                // error disappears as soon as the member edits the folio.
                binding.textLMFolio.background = ContextCompat.getDrawable(context as SidebarActivity, R.drawable.blue_stroke_box)
                binding.transferWrongIcon.visibility = View.GONE
                // Only one dash is allowed in the folio
                if (keyCode == KeyEvent.KEYCODE_MINUS && binding.textLMFolio.text.contains("-")) true else false
            } else false
        }
        // Leaving the field validates it at once. The result is not used here, only the styling it
        // applies.
        binding.textLMFolio.setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) validateFolio() }
    }

    /**
     * Each face button records which face is being filled before the source dialog opens, because
     * the picked file comes back later in onActivityResult and the callbacks decide the target
     * from these fields.
     */
    private fun setupFaceButtons() {
        val b = binding

        // Upload front face
        b.layoutUploadFrontFace.setOnClickListener {
            selectedFaceKey = frontFaceKey
            frontFaceSelected = true
            showImageSourceDialog()
        }

        // Upload back face
        b.layoutUploadBackFace.setOnClickListener {
            selectedFaceKey = reverseFaceKey
            frontFaceSelected = false
            showImageSourceDialog()
        }
    }

    /**
     * The hidden tvFrontFace* views hold the front document's id, names, URL and extension.
     * loadSavedDocuments and showDocumentPreview fill them and clearDocumentPreview empties them,
     * and these buttons read them back.
     */
    private fun setupFrontDocumentButtons() {
        val b = binding

        // Open front face document
        b.btnFrontFaceView.setOnClickListener {
            // An empty file name means no front document is shown, so the tap does nothing.
            if (!b.tvFrontFaceFile.text.equals("")) {
                openDocument(
                    requireContext(),
                    b.tvFrontFaceUrl.text.toString(),
                    b.tvFrontFaceFile.text.toString(),
                    b.tvFrontFaceExt.text.toString()
                )
            }
        }

        // Front face document options
        b.btnDelFrontFace.setOnClickListener {
            // Setting the face before the dialog lets onDeleteSuccess and the button updates act
            // on the front face.
            if (!b.tvFrontFaceFile.text.equals("")) {
                selectedFaceKey = frontFaceKey
                frontFaceSelected = true
                showDocumentOptionsDialog(
                    b.tvFrontFaceId.text.toString(),
                    b.tvFrontFaceFile.text.toString(),
                    selectedFaceKey,
                    b.tvFrontFaceServer.text.toString(),
                    b.tvFrontFaceUrl.text.toString(),
                    b.tvFrontFaceExt.text.toString()
                )
            }
        }
    }

    /**
     * Mirrors setupFrontDocumentButtons for the reverse face, reading the tvBackFace* views.
     */
    private fun setupDocumentButtons() {
        val b = binding

        // Open back face document
        b.btnBackFaceView.setOnClickListener {
            if (!b.tvBackFaceFile.text.equals("")) {
                openDocument(
                    requireContext(),
                    b.tvBackFaceUrl.text.toString(),
                    b.tvBackFaceFile.text.toString(),
                    b.tvBackFaceExt.text.toString()
                )
            }
        }

        // Back face document options
        b.btnDelBackFace.setOnClickListener {
            if (!b.tvBackFaceFile.text.equals("")) {
                // Choosing the reverse face makes a later delete clear the reverse preview and
                // leave the Next button as it is.
                selectedFaceKey = reverseFaceKey
                frontFaceSelected = false
                showDocumentOptionsDialog(
                    b.tvBackFaceId.text.toString(),
                    b.tvBackFaceFile.text.toString(),
                    selectedFaceKey,
                    b.tvBackFaceServer.text.toString(),
                    b.tvBackFaceUrl.text.toString(),
                    b.tvBackFaceExt.text.toString()
                )
            }
        }
    }

    private fun setupNavigationButtons() {
        binding.btnNext.setOnClickListener {
            // validateFields paints its errors even when it fails, so a failed tap still shows the
            // member what is missing.
            if (validateFields()) {
                if (!checkInternetConnection(requireContext())) return@setOnClickListener

                // The folio is stored before the transaction, so the next step and any later
                // return can read it from the local store.
                submitLicenseData()

                val transaction = (context as SidebarActivity).supportFragmentManager.beginTransaction()

                // Chooses the next step from the license code: "MOT30" opens the prenatal step
                // without the folio, "MOT31" opens the postnatal step with the folio, and any
                // other code opens step 3a with the folio.
                if (licenseCode == "MOT30") {
                    val fragment = IngresoLMPreNatalPaso2aFragment.newInstance(
                        licenseCode, description, email, companyRut!!, companyName!!
                    )
                    transaction.replace(R.id.mainfragment, fragment, getMedicalLeaveMotive(licenseCode, requireContext()))
                        .addToBackStack("IngresoLMPreNatalPaso2aFragment")
                } else if (licenseCode == "MOT31") {
                    val fragment = IngresoLMPostNatalPaso2Fragment.newInstance(
                        licenseCode, description, email, companyRut, companyName, binding.textLMFolio.text.toString()
                    )
                    transaction.replace(R.id.mainfragment, fragment, getMedicalLeaveMotive(licenseCode, requireContext()))
                        .addToBackStack("IngresoLMPostNatalPaso2Fragment")
                } else {
                    val fragment = IngresoLMPaso3aFragment.newInstance(
                        licenseCode, description, email, companyRut, companyName, binding.textLMFolio.text.toString()
                    )
                    transaction.replace(R.id.mainfragment, fragment, getMedicalLeaveMotive(licenseCode, requireContext()))
                        .addToBackStack("IngresoLMPaso3aFragment")
                }

                // Each branch tags the fragment with the motive text and adds a named back stack
                // entry before this single commit.
                transaction.commit()
            }
        }
    }

    // Enable/disable submit
    fun setSubmitEnabled(enabled: Boolean) {
        val b = binding
        if (enabled) {
            b.btnNext.isEnabled = true
            b.btnNext.setTextColor(Color.parseColor("#3E4545"))
        } else {
            b.btnNext.isEnabled = false
            b.btnNext.setTextColor(Color.parseColor("#A8B3B7"))
        }
    }

    // Validation
    private fun validateFields(): Boolean {
        // The folio is validated first, so its error styling appears even when the documents check
        // also fails.
        var isValid = validateFolio()
        // Fails only when both faces are empty. One document on either face passes this check,
        // though loadSavedDocuments enables Next only from the front face.
        if (binding.tvFrontFaceFile.text.toString().isEmpty() && binding.tvBackFaceFile.text.toString().isEmpty()) {
            binding.tvFrontFaceFile.background = ContextCompat.getDrawable(
                context as SidebarActivity,
                R.drawable.shape_radio_esquinas_borde_izquierda_db0316
            )
            isValid = false
        }
        return isValid
    }

    /**
     * Returns true when the folio is non-empty, at least 5 characters long, and ends in digits. On
     * failure it paints the red border and shows the error icon. Examples: "12345" passes, "1234"
     * fails on length, "12-345" passes with the dash pattern, and "" fails on the first branch.
     */
    private fun validateFolio(): Boolean {
        val b = binding
        val folioText = b.textLMFolio.text.toString()
        // With a dash, the pattern allows digits, one dash and digits at the end. Without one, it
        // takes only trailing digits. find is not anchored at the start, so only the end of the
        // text has to match.
        val folioRegex = if (folioText.contains("-")) "[\\d]+\\-?[\\d]+$" else "[\\d]+$"
        val isValidFolio = folioRegex.toRegex().find(folioText)?.value
        var isValid = true

        when {
            folioText.isEmpty() -> {
                b.textLMFolio.background = ContextCompat.getDrawable(context as SidebarActivity, R.drawable.shape_radio_esquinas_borde_5dp_db0316)
                b.transferWrongIcon.visibility = View.VISIBLE
                isValid = false
            }
            // A valid folio leaves the styling unchanged. The key listener is what clears an
            // earlier error.
            isValidFolio != null && folioText.length >= 5 -> {}
            else -> {
                b.textLMFolio.background = ContextCompat.getDrawable(context as SidebarActivity, R.drawable.shape_radio_esquinas_borde_5dp_db0316)
                b.transferWrongIcon.visibility = View.VISIBLE
                isValid = false
            }
        }
        return isValid
    }

    // --- Data functions ---
    private fun loadLicenseFolio() {
        // Reads any folio stored earlier for this license code, so returning to this step shows it
        // again.
        binding.textLMFolio.setText(filesViewModel.getLicenseFolio(licenseCode, requireContext()))
    }

    /**
     * Runs on Next and on back. Removing by license code before inserting keeps the stored folio
     * in step with the field each time.
     */
    private fun submitLicenseData() {
        val folio = binding.textLMFolio.text.toString()
        // An id of 0 is passed for the new row, together with Config.id and the current code and
        // folio.
        val license = MedicalLicenseEntity(0, Config.id, licenseCode, folio)
        filesViewModel.removeLicenseType(licenseCode, requireContext())
        filesViewModel.insertLicense(license, requireContext())
    }

    /**
     * Shows the first stored document for each face key. Only the front face decides whether Next
     * starts enabled, and the reverse face just toggles its own preview.
     */
    private fun loadSavedDocuments() {
        val b = binding

        // Front face
        val frontList = filesViewModel.getDocuments(frontFaceKey, requireContext())
        // A null list from getDocuments makes !! throw a NullPointerException. A non-empty list
        // copies its first row into the hidden front views.
        if (!frontList?.isEmpty()!!) {
            setSubmitEnabled(true)
            b.layoutInfoFrontFace.visibility = View.VISIBLE
            b.layoutUploadFrontFace.visibility = View.GONE
            b.tvFrontFaceId.text = frontList!!.first().id.toString()
            b.tvFrontFaceFile.text = frontList.first().fileName
            b.tvFrontFaceServer.text = frontList.first().serverFileName
            b.tvFrontFaceUrl.text = frontList.first().url
            b.tvFrontFaceExt.text = frontList.first().extension
        } else {
            setSubmitEnabled(false)
            b.layoutInfoFrontFace.visibility = View.GONE
            b.layoutUploadFrontFace.visibility = View.VISIBLE
        }

        // Reverse face
        val reverseList = filesViewModel.getDocuments(reverseFaceKey, requireContext())
        if (!reverseList?.isEmpty()!!) {
            b.layoutInfoBackFace.visibility = View.VISIBLE
            b.layoutUploadBackFace.visibility = View.GONE
            b.tvBackFaceId.text = reverseList!!.first().id.toString()
            b.tvBackFaceFile.text = reverseList.first().fileName
            b.tvBackFaceServer.text = reverseList.first().serverFileName
            b.tvBackFaceUrl.text = reverseList.first().url
            b.tvBackFaceExt.text = reverseList.first().extension
        } else {
            b.layoutInfoBackFace.visibility = View.GONE
            b.layoutUploadBackFace.visibility = View.VISIBLE
        }
    }

    /**
     * Stores the upload under the face chosen when the picker opened, with the server's file name
     * and URL. The id returned by insertDocument then goes into the preview.
     */
    private fun saveDocumentData(documentName: String, serverFileName: String, url: String, documentExtension: String) {
        val doc = DocumentEntity(0, Config.id, documentName, selectedFaceKey, serverFileName, url, documentExtension)
        val docId = filesViewModel.insertDocument(selectedFaceKey, doc, requireContext())
        showDocumentPreview(docId, serverFileName, url)
    }

    /**
     * The displayed file name and extension come from the fileName and extension fields of the
     * last pick, not from the parameters. A null docId shows as "null".
     */
    private fun showDocumentPreview(docId: Int?, serverFileName: String, url: String) {
        val b = binding
        if (selectedFaceKey == frontFaceKey) {
            b.layoutInfoFrontFace.visibility = View.VISIBLE
            b.layoutUploadFrontFace.visibility = View.GONE
            b.tvFrontFaceId.text = docId.toString()
            b.tvFrontFaceFile.text = fileName
            b.tvFrontFaceServer.text = serverFileName
            b.tvFrontFaceUrl.text = url
            b.tvFrontFaceExt.text = extension
        } else if (selectedFaceKey == reverseFaceKey) {
            b.layoutInfoBackFace.visibility = View.VISIBLE
            b.layoutUploadBackFace.visibility = View.GONE
            b.tvBackFaceId.text = docId.toString()
            b.tvBackFaceFile.text = fileName
            b.tvBackFaceServer.text = serverFileName
            b.tvBackFaceUrl.text = url
            b.tvBackFaceExt.text = extension
        }
    }

    /**
     * Empties the hidden views for the selected face, so the view and options buttons treat that
     * face as having no document again.
     */
    private fun clearDocumentPreview() {
        val b = binding
        if (selectedFaceKey == frontFaceKey) {
            b.layoutInfoFrontFace.visibility = View.GONE
            b.layoutUploadFrontFace.visibility = View.VISIBLE
            b.tvFrontFaceId.text = ""
            b.tvFrontFaceFile.text = ""
            b.tvFrontFaceServer.text = ""
            b.tvFrontFaceUrl.text = ""
            b.tvFrontFaceExt.text = ""
        } else if (selectedFaceKey == reverseFaceKey) {
            b.layoutInfoBackFace.visibility = View.GONE
            b.layoutUploadBackFace.visibility = View.VISIBLE
            b.tvBackFaceId.text = ""
            b.tvBackFaceFile.text = ""
            b.tvBackFaceServer.text = ""
            b.tvBackFaceUrl.text = ""
            b.tvBackFaceExt.text = ""
        }
    }

    /**
     * id is the text of a hidden id view and must parse as an integer, or toInt throws
     * NumberFormatException. When offline, no dialog appears.
     */
    private fun showDocumentOptionsDialog(
        id: String,
        documentName: String,
        type: String,
        serverFileName: String,
        url: String,
        documentExtension: String
    ) {
        if (checkInternetConnection(requireContext())) {
            val doc = DocumentEntity(id.toInt(), Config.id, documentName, type, serverFileName, url, documentExtension)
            ErrorDialog().documentOptionsDialog(requireContext(), this, doc).show()
        }
    }

    /**
     * The part is named with the fileName field. The LiveData observer is bound to
     * viewLifecycleOwner, so results stop arriving once the view is destroyed. Loading shows the
     * dialog, and Success or Failure dismisses it.
     */
    private fun uploadFile(file: File) {
        if (!checkInternetConnection(requireContext())) return

        val requestFile = filesViewModel.createFilePart(file, fileName)
        val loading = ErrorDialog().loadingDialog(requireContext(), getString(R.string.subiendo_documentos))

        filesViewModel.uploadDocument(requestFile).observe(viewLifecycleOwner) {
            when (it) {
                is Result.Failure -> onUploadError(loading)
                is Result.Loading -> showUploadLoading(loading)
                is Result.Success -> onUploadSuccess(it.value, fileName, extension, loading)
            }
        }
    }

    /**
     * Only a front face upload enables Next. The stored row uses the server's file name and URL
     * from the response payload.
     */
    private fun onUploadSuccess(resp: PendingDocsResponse, documentName: String, documentExtension: String, loading: Dialog) {
        loading.dismiss()
        requireActivity().showCustomToast(requireContext(), R.layout.custom_success_toast, getString(R.string.documentAttachedSuccessfully), 0)
        if (frontFaceSelected) setSubmitEnabled(true)
        saveDocumentData(documentName, resp.payload.fileName, resp.payload.url, documentExtension)
    }

    /**
     * The error screen replaces this fragment. For the front face, Next is also disabled.
     */
    private fun onUploadError(loading: Dialog) {
        loading.dismiss()
        showErrorScreen()
        if (frontFaceSelected) setSubmitEnabled(false)
    }

    private fun showUploadLoading(loading: Dialog) { loading.show() }

    /**
     * Replaces the main container with the error fragment and adds the transaction to the back
     * stack, so back returns here.
     */
    private fun showErrorScreen() {
        (context as SidebarActivity).supportFragmentManager.beginTransaction()
            .replace(R.id.mainfragment, ErrorProcesoSolicitudFragment("IngresoLMPaso1bFragment"), requireContext().resources.getString(R.string.mis_licencias_medicas))
            .addToBackStack(null)
            .commit()
    }

    private fun showDeleteLoading(loading: Dialog) { loading.show() }

    /**
     * A deleted front document disables Next, while deleting the reverse face leaves the button
     * unchanged.
     */
    private fun onDeleteSuccess(resp: DeleteFileServerResponse, doc: DocumentEntity, loading: Dialog) {
        loading.dismiss()
        requireActivity().showCustomToast(requireContext(), R.layout.custom_warning_toast, getString(R.string.documento_eliminado), 0)
        if (frontFaceSelected) setSubmitEnabled(false)

        GenericPlatform.trackEvent(context as SidebarActivity, requireContext().getString(R.string.AfiliadoLLMMEliminarDocumento), requireContext().getString(R.string.EliminacionDeDocumento), requireContext().getString(R.string.ResponseOk))

        // The face's stored row is removed only after the server confirms deletion, so a failed
        // delete leaves the preview and row in place.
        filesViewModel.deleteRequest(selectedFaceKey, requireContext())
        clearDocumentPreview()
    }

    /**
     * On a front face failure the document is still in place, so Next is enabled again before the
     * error screen opens.
     */
    private fun onDeleteError(error: String?, loading: Dialog) {
        loading.dismiss()
        if (frontFaceSelected) setSubmitEnabled(true)
        showErrorScreen()
    }

    private fun showImageSourceDialog() {
        // When offline, neither the activity registration nor the dialog happens.
        if (!checkInternetConnection(requireContext())) return

        (getActivity() as? SidebarActivity)?.setCurrentFragment(this)
        ErrorDialog().imageSourceDialog(requireContext(), this).show()
    }

    override fun onPickFileSelected(dialog: ErrorDialog) {
        // Connectivity is checked again because time may pass between opening the dialog and
        // choosing an option.
        if (checkInternetConnection(requireContext())) openFilePicker()
    }

    override fun onTakePhotoSelected(dialog: ErrorDialog) {
        if (checkInternetConnection(requireContext())) openCamera()
    }

    /**
     * The server file is addressed by its serverFileName. The local row is removed only on
     * success, in onDeleteSuccess.
     */
    override fun onDeleteDocumentConfirmed(dialog: ErrorDialog, doc: DocumentEntity) {
        if (!checkInternetConnection(requireContext())) return

        val loading = ErrorDialog().loadingDialog(requireContext(), getString(R.string.eliminando_documentos))
        filesViewModel.deleteServerFile(doc.serverFileName).observe(viewLifecycleOwner) {
            when (it) {
                is Result.Failure -> onDeleteError(it.exception.localizedMessage, loading)
                is Result.Loading -> showDeleteLoading(loading)
                is Result.Success -> onDeleteSuccess(it.value, doc, loading)
            }
        }
    }

    // --- Camera / File picker ---
    fun openCamera() {
        // Without camera permission it requests it with code 103 and returns without opening the
        // camera. A later call opens it once the permission is granted.
        val context = getContext() as SidebarActivity
        if (PermissionChecker.checkSelfPermission(context, android.Manifest.permission.CAMERA) !=
            PermissionChecker.PERMISSION_GRANTED
        ) {
            shouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA)
            requestPermissions(arrayOf(android.Manifest.permission.CAMERA), 103)
        } else {
            try {
                // The capture always goes to temp.jpg in filesDir, overwriting the previous one.
                // This is why onActivityResult copies it to a unique cache file.
                photoFile = File(getContext()?.filesDir, "temp.jpg")
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // When no app handles ACTION_IMAGE_CAPTURE, no activity starts and the result code
                // 101 never arrives.
                takePictureIntent.resolveActivity(requireContext().packageManager)
                    ?.let {
                        val photoFileUri = FileProvider.getUriForFile(
                            requireActivity(),
                            "cla.rentabex.fileprovider",
                            photoFile
                        )
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoFileUri)
                        startActivityForResult(takePictureIntent, 101)
                    }
                GenericPlatform.trackEvent(
                    context,
                    requireContext().getString(R.string.AfiliadoLLMMAgregarDocumento),
                    requireContext().getString(R.string.CargaDeDocumento),
                    requireContext().getString(R.string.ResponseOk)
                )
            } catch (e: Exception) {
                GenericPlatform.trackEvent(
                    context,
                    requireContext().getString(R.string.AfiliadoLLMMAgregarDocumento),
                    requireContext().getString(R.string.CargaDeDocumento),
                    requireContext().getString(R.string.NoOkService)
                )
                ErrorDialog().errorDialog(
                    requireContext(),
                    e.localizedMessage ?: "Error de servicio"
                ).show()
            }
        }
    }

    /**
     * Restricts the picker to JPG, JPEG, PNG and PDF through EXTRA_MIME_TYPES and launches it with
     * request code 102 from the host activity.
     */
    fun openFilePicker() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.type = "image/*|application/pdf"
        intent.putExtra(
            Intent.EXTRA_MIME_TYPES,
            arrayOf("image/jpg", "image/jpeg", "image/png", "application/pdf")
        )

        (getActivity() as? ComponentActivity)?.startActivityForResult(
            intent,
            102
        )

        GenericPlatform.trackEvent(
            context as SidebarActivity,
            requireContext().getString(R.string.AfiliadoLLMMAgregarDocumento),
            requireContext().getString(R.string.CargaDeDocumento),
            requireContext().getString(R.string.ResponseOk)
        )
    }

    // --- ActivityResult ---
    @SuppressLint("SimpleDateFormat")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result returns here and leaves every preview and stored document
        // untouched.
        if (resultCode != Activity.RESULT_OK) return

        try {
            when (requestCode) {
                // Camera result: names the file from a 14-digit timestamp and the detected
                // extension, for example the timestamp followed by ".jpg", then copies temp.jpg
                // into a fresh cache file.
                101 -> {
                    val photoUri = Uri.fromFile(photoFile)
                    extension = getMimeExtension(requireContext(), photoUri).toString()
                    val timestamp = SimpleDateFormat("yyyyMMddHHmmss").format(Date())
                    fileName = "$timestamp.${extension}"

                    // createTempFile adds a unique part to the name, so two photos in the same
                    // second do not collide.
                    val file = File.createTempFile(timestamp + "_", ".${extension}", requireContext().cacheDir)
                    file.outputStream().use { fileOutputStream ->
                        val inputStream: InputStream? = requireContext().contentResolver.openInputStream(photoUri)
                        inputStream?.copyTo(fileOutputStream)
                    }
                    val croppedUri = Uri.fromFile(file)
                    try {
                        // If cropping cannot be launched, the uncropped copy is uploaded instead,
                        // shrunk first when isWithinSizeLimit rejects it.
                        launchImageCrop(croppedUri, this) {
                            uploadFile(it)
                        }
                    } catch (e: Exception) {
                        if (!isWithinSizeLimit(file)) resizeImageFile(file)
                        uploadFile(file)
                    }
                }
                // Picker result: images go through cropping, and anything else, such as a PDF,
                // goes through the size check in showInvalidFileSizeError.
                102 -> {
                    val contentResolver = context?.contentResolver
                    data?.data?.normalizeScheme()?.let {
                        // A missing display name leaves fileName empty, and that empty name is
                        // then used for the upload part and the preview.
                        fileName = getFileName(requireContext(), it) ?: ""
                        extension = getMimeExtension(requireContext(), it).toString()
                        val isImage = contentResolver?.getType(it)?.contains("image") == true
                        if (isImage) {
                            try {
                                launchImageCrop(it, this) { file ->
                                    uploadFile(file)
                                }
                            } catch (e: Exception) {
                                showInvalidFileSizeError(it)
                            }
                        } else {
                            showInvalidFileSizeError(it)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception while handling either result sends the member to the error screen
            // instead of crashing.
            showErrorScreen()
        }
    }

    /**
     * Copies the picked URI into a cache file. Above the size limit it shows the size error and
     * uploads nothing. Within the limit it uploads the copy, so it handles both outcomes.
     */
    private fun showInvalidFileSizeError(uri: Uri) {
        val inputFile = requireContext().contentResolver.copyUriToTempFile(uri, requireContext().cacheDir, "tmp", "file")
        if (!isWithinSizeLimit(inputFile)) {
            showServiceError(getString(R.string.error_tamaño), requireContext())
        } else {
            uploadFile(inputFile)
        }
    }

    override fun onExitProcessConfirmed(dialog: ErrorDialog) {
        // Pending data is removed first. The pop is inclusive, so this step and the
        // "IngresoLMPaso1bFragment" entry both leave the back stack.
        clearPendingData()
        (getActivity() as SidebarActivity).supportFragmentManager.popBackStack("IngresoLMPaso1bFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * All three deletions are keyed by licenseCode, across the license view model and the files
     * view model.
     */
    private fun clearPendingData() {
        licenseViewModel.deleteByType(licenseCode, requireContext())
        filesViewModel.removeLicenseType(licenseCode, requireContext())
        filesViewModel.deleteByRut(licenseCode, requireContext())
    }

    private fun navigateBackToPaso1b() {
        // When offline, back does nothing, because the enabled callback has already consumed the
        // press.
        if (!checkInternetConnection(requireContext())) return

        // Saves the folio and stops the progress task before leaving, so a step 1b opened anew can
        // read the folio.
        submitLicenseData()
        progressTimer.cancel()

        (activity as SidebarActivity).supportFragmentManager.popBackStack("IngresoLMPaso1bFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)

        val transaction = (context as SidebarActivity).supportFragmentManager.beginTransaction()
        // The inclusive pop above followed by this push leaves one step 1b entry, rebuilt from the
        // license code and description.
        val fragment = IngresoLMPaso1bFragment.newInstance(licenseCode, description)
        transaction.replace(R.id.mainfragment, fragment, getMedicalLeaveMotive(licenseCode, requireContext()))
            .addToBackStack("IngresoLMPaso1bFragment")
        transaction.commit()
    }

    private fun showCancelDialog() {
        // The dialog gets this fragment as its listener, and onExitProcessConfirmed handles the
        // choice to leave. When offline, nothing opens.
        if (checkInternetConnection(requireContext())) {
            ErrorDialog().confirmDialog(
                requireContext(),
                getString(R.string.titulo_cerrar_proceso_lm),
                getString(R.string.descripcion_cerrar_proceso_lm),
                getString(R.string.continuar_proceso),
                getString(R.string.salir_proceso),
                this
            ).show()
        }
    }
}
