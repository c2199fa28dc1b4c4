/*
 * Drives the document-upload steps 3 to 6 of a guardianship leave request, with one fragment
 * instance per step. Each instance shows the one section its step argument selects, and Next
 * pushes a fresh instance at step + 1 until the last step, then moves on to the following screen.
 * An upload starts at a section's warning area and goes through the camera or document picker,
 * then onActivityResult and uploadFile. On success, saveDocument stores a local record under that
 * section's key and fills the section's hidden text views. Those text views are the shared state
 * that preview, delete and the Next check all read back, and currentDocumentKey tells every result
 * handler which section to update.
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
import androidx.core.content.FileProvider
import androidx.core.content.PermissionChecker
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.binding.FragmentIncomeStep3Binding
import app.dao.DocumentEntity
import app.licencias.OpenListener
import app.licencias.RequestActionListener
import app.licencias.SecondaryViewModelFactory
import app.licencias.SolicitudViewModel
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.session2.SessionState
import app.util.ErrorDialog
import app.util.Result2 as Result
import app.util.checkInternetConnection
import app.util.copyUriToTempFile
import app.util.getFileName
import app.util.getMedicalLeaveMotive
import app.util.getMimeExtension
import app.util.isWithinSizeLimit
import app.util.launchImageCrop
import app.util.resizeImageFile
import app.util.showCustomToast
import app.util.showDocument
import app.util.showServiceError
import apigee.api.ApiClient
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.apigee.model.licencias.PendingDocsResponse
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform
import licencias.viewmodel.IngresoLMPaso1bViewModel
import licencias.viewmodel.IngresoLMPaso1bViewModelFactory
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask

/**
 * Passed as the listener to the ErrorDialog builders below. Its onOpen, onSubmit, onCancel and
 * onUpdate overrides carry out closing the flow, opening the camera, opening the picker and
 * deleting a document.
 */
class IngresoLMPNTuicionPaso3aFragment : Fragment(R.layout.fragment_ingreso_lm_pn_tuicion_paso_3a), RequestActionListener, OpenListener {
    private var _binding: FragmentIncomeStep3Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws,
     * because _binding is null there.
     */
    private val binding get() = _binding!!

    /**
     * Created lazily on first use, with a repository built on the shared API client. It serves the
     * stored-document lookups, uploads, server deletes and local record changes below. It is
     * scoped to this fragment, so each step instance gets its own.
     */
    private val viewModel: SolicitudViewModel by viewModels {
        val api = ApiClient.apigeeApi
        val dataSource = DataSource(api, requireContext())
        SecondaryViewModelFactory(ApigeeRepositoryImpl(dataSource))
    }

    /**
     * Used only by clearSavedDocuments, to delete stored entries by codigo.
     */
    private val fileViewModel: IngresoLMPaso1bViewModel by viewModels {
        val api = ApiClient.apigeeApi
        val dataSource = DataSource(api, requireContext())
        IngresoLMPaso1bViewModelFactory(ApigeeRepositoryImpl(dataSource))
    }

    /**
     * Key of the section the member acted on last. A section's warning area or close icon sets it
     * before any dialog opens. saveDocument, onDocumentDeleted, resetSectionFields and
     * updateUploadedDocumentView read it afterwards to know which section and stored record to
     * touch.
     */
    private var currentDocumentKey = ""
    private var codigo = ""
    private var descripcion = ""
    private var email = ""
    private var rutEmpresa = ""
    private var razonSocial = ""
    private var rutMadre = ""
    private var rutPadre = ""
    private var fechaDesde = ""
    private var fechaHasta = ""
    private var telefono = ""
    /**
     * Default only, since onCreate overwrites it from the arguments. Values 3 to 6 select a
     * section, a title and the required document.
     */
    private var step = 3
    /**
     * onViewCreated sets this to 9 for MOT33. It changes both the counter text and the step at
     * which the Next button leaves this fragment.
     */
    private var totalSteps = 6
    private var timer = Timer()
    /**
     * Base storage keys, one per section. appendSuffixToKeys adds _codigo to each, so for MOT33
     * this one becomes FRONT_RESPONSIBLE_IC_TUITION_STEP_3_MOT33. Records stored under one codigo
     * are therefore not found under another.
     */
    private var frontResponsibleKey = "FRONT_RESPONSIBLE_IC_TUITION_STEP_3"
    private var reverseResponsibleKey = "REVERSE_RESPONSIBLE_IC_TUITION_STEP_3"
    private var frontParentalLetterKey = "FRONT_PARENTAL_LETTER_TUITION_STEP_3"
    private var birthCertificateKey = "REQUEST_BIRTH_CERTIFICATE_TUITION_STEP_3"
    private var adoptionDocumentKey = "ADOPTION_DOCUMENT_TUITION_STEP_3"
    private var opinionCertKey = "OPINION_CERT_PN_TUICION_STEP_3"

    /**
     * Set in onActivityResult for each captured or picked file, and read again when the upload
     * succeeds, so they always describe the most recent file. Reading either one before the first
     * result throws.
     */
    lateinit var fileName: String
    lateinit var extension: String
    /**
     * Capture target, set in openCamera. If a code 101 result arrives before it is set, the access
     * throws inside the try and the flow ends on the error screen.
     */
    lateinit var photoFile: File

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing string argument comes back as null and becomes the literal "null" (newInstance
        // puts no parent data). A missing "step" key reads as 0, which matches none of the step branches.
        arguments?.let {
            codigo = it.getString("codigo").toString()
            descripcion = it.getString("descripcion").toString()
            email = it.getString("email").toString()
            rutEmpresa = it.getString("rutEmpresa").toString()
            razonSocial = it.getString("razonSocial").toString()
            rutMadre = "${it.getString("rutMadre")}"
            rutPadre = "${it.getString("rutPadre")}"
            fechaDesde = "${it.getString("fechaDesde")}"
            fechaHasta = "${it.getString("fechaHasta")}"
            telefono = "${it.getString("telefono")}"
            step = it.getInt("step")
        }
        // Must run before bindAllSections, because the stored-document lookups and the key
        // comparisons in resetSectionFields and updateUploadedDocumentView all use the suffixed
        // keys. Once per fragment: its view is created again when the member comes back to this step.
        appendSuffixToKeys()
        // The callback is tied to this fragment's lifecycle, so it goes away when the fragment is
        // destroyed. Back presses go through cancelTimerAndGoBack.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                cancelTimerAndGoBack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Relies on codigo, which onCreate has already read by the time the view is created.
        SidebarActivity.setTitleText(getMedicalLeaveMotive(codigo, requireContext()))
        _binding = FragmentIncomeStep3Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cancelling here matters because each view creation schedules a new progress task in
        // setupProgressAndCounter.
        super.onDestroyView()
        // The progress task writes through binding, which goes with the view.
        timer.cancel()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no connection the method returns before anything is set up. No listeners are
        // attached, and the Next button does nothing.
        if (!requireContext().checkInternetConnection()) return

        // MOT33 flows have nine steps in total and others have six. This must come before
        // setupProgressAndCounter, which divides by totalSteps.
        if (codigo == "MOT33") {
            totalSteps = 9
        }

        // Order matters: setupStepViews wires the listeners and picks the visible section, then
        // bindAllSections fills every section from stored records and sets whether Next is
        // enabled.
        setupProgressAndCounter()
        setupStepViews()

        bindAllSections()
    }

    private fun setupProgressAndCounter() {
        // counter_steps receives the current step and the total, for example 3 and 6, or 3 and 9
        // for MOT33.
        val counterSteps = resources.getString(R.string.counter_steps)
        binding.stepperModule.stepText.text =
            String.format(counterSteps, step, totalSteps)

        binding.stepperModule.closeIcon.apply {
            setOnClickListener { showCloseProcessDialog() }
        }

        // Title and next-step hint for the current step
        when (step) {
            3 -> {
                binding.stepperModule.titleText.text = getString(R.string.identity_card)
                binding.stepperModule.detailText.text = getString(R.string.Siguiente_paso_Carta_de_solicitud_de_subsidio_parental)
            }
            4 -> {
                binding.stepperModule.titleText.text = getString(R.string.carta_solicitud_subsidio_parental)
                binding.stepperModule.detailText.text = getString(R.string.siguiente_paso_certificado_de_nacimiento_del_menor)
            }
            // For codes other than MOT33, step 5 is the last step this fragment handles, so its
            // hint names the bank data screen instead of the court ruling step.
            5 -> {
                binding.stepperModule.titleText.text = getString(R.string.titulo_cert_nacimiento_menor)
                binding.stepperModule.detailText.text =
                    if (codigo == "MOT33") getString(R.string.siguiente_paso_dictamen_tribunal_adopcion_tuicion)
                    else getString(R.string.ingresa_datos_bancarios)
            }
            6 -> {
                binding.stepperModule.titleText.text = getString(R.string.dictamen_tribunal_adopcion_o_tuicion)
                binding.stepperModule.detailText.text = getString(R.string.siguiente_paso_liquidaciones_de_sueldo_previas_a_la_fecha_de_inicio_de_la_sentencia_del_tribunal)
            }
        }

        // Progress bar animation
        var counter = (step - 1) * 100 / totalSteps
        // A cancelled Timer takes no new schedule, so each run (a view created again) gets a new one.
        timer = Timer()
        // Counts from the previous step's share to this step's share, one point every 25 ms. For
        // step 3 of 6 it starts at 33 and stops at 50 after 17 ticks, about 0.4 s. For step 3 of 9
        // it goes from 22 to 33.
        timer.schedule(object : TimerTask() {
            override fun run() {
                counter++
                binding.stepperModule.progressBar.progress = counter
                // Stops on exact equality. Counter starts below the target and rises by one per
                // tick, so it reaches the target for both six and nine steps.
                if (counter == (step * 100 / totalSteps)) {
                    timer.cancel()
                }
            }
        }, 0, 25)
    }

    /**
     * Skipped when codigo is "0", which leaves the bare keys. Each call appends the suffix again,
     * so onCreate, running once per fragment, is its only caller.
     */
    private fun appendSuffixToKeys() {
        if (codigo != "0") {
            val suffix = "_$codigo"
            frontResponsibleKey += suffix
            reverseResponsibleKey += suffix
            frontParentalLetterKey += suffix
            birthCertificateKey += suffix
            adoptionDocumentKey += suffix
            opinionCertKey += suffix
        }
    }

    private fun setupStepViews() {
        binding.run {
            // All four layouts are hidden first, so exactly one shows for steps 3 to 6 and none
            // for any other step. Every section's listeners are still wired, whatever the step.
            certificateLayout.visibility = View.GONE
            letterLayout.visibility = View.GONE
            responsibleIcLayout.visibility = View.GONE
            opinionLayout.visibility = View.GONE

            when (step) {
                3 -> responsibleIcLayout.visibility = View.VISIBLE
                4 -> letterLayout.visibility = View.VISIBLE
                5 -> certificateLayout.visibility = View.VISIBLE
                6 -> opinionLayout.visibility = View.VISIBLE
            }

            setupSections()
            setupParentalLetterSection()
            setupBirthCertificateSection()
            setupAdoptionSection()
            setupNextButton()
        }
    }

    private fun setupSections() {
        setupReverseResponsibleSection()
        setupFrontIdSection()
    }

    /**
     * Reverse identity card item. Both branches set the same hint text. MOT32 gets the _32 caption
     * and every other code gets the _33 caption.
     */
    private fun setupReverseResponsibleSection() = with(binding.rResponsibleItem) {
        if (codigo == "MOT32") {
            stepImage.text = getString(R.string.si_tienes_el_archivo_en_un_solo_documento_no_es_necesario_subirlo_nuevamente_2)
            stepText.text = getString(R.string.cedula_r_mot_32)
        } else {
            stepImage.text = getString(R.string.si_tienes_el_archivo_en_un_solo_documento_no_es_necesario_subirlo_nuevamente_2)
            stepText.text = getString(R.string.cedula_r_mot_33)
        }
        stepImage.visibility = View.VISIBLE
        stepText.visibility = View.VISIBLE

        // The warning area shows while the section has no document. Tapping it records this
        // section's key, then opens the add-document dialog.
        warningLayout.setOnClickListener {
            currentDocumentKey = reverseResponsibleKey
            showUploadOptions()
        }

        // An empty title means no document is bound, so the tap is ignored. The preview reads the
        // url, title and extension back from the hidden text views.
        stepIcon.setOnClickListener {
            if (!titleText.text.equals("")) {
                showDocument(
                    requireContext(),
                    urlText.text.toString(),
                    titleText.text.toString(),
                    detailText.text.toString(),
                )
            }
        }

        // Opens the delete dialog for the bound document, rebuilding the record from the text
        // views. currentDocumentKey is set first so that a successful delete clears this section.
        closeIcon.setOnClickListener {
            if (!titleText.text.equals("")) {
                currentDocumentKey = reverseResponsibleKey
                showDocumentUploadDialog(
                    idText.text.toString(),
                    titleText.text.toString(),
                    currentDocumentKey,
                    fileNameText.text.toString(),
                    urlText.text.toString(),
                    detailText.text.toString(),
                )
            }
        }
    }

    private fun setupFrontIdSection() = with(binding.fResponsibleItem) {
        // Front identity card item. MOT33 gets the _33 caption and every other code gets the _32
        // caption. Unlike the reverse item, it hides its image hint.
        if (codigo == "MOT33") {
            stepText.text = getString(R.string.cedula_f_mot_33)
        } else {
            stepText.text = getString(R.string.cedula_f_mot_32)
        }
        stepImage.visibility = View.GONE
        stepText.visibility = View.VISIBLE

        warningLayout.setOnClickListener {
            currentDocumentKey = frontResponsibleKey
            showUploadOptions()
        }

        stepIcon.setOnClickListener {
            if (!titleText.text.equals("")) {
                showDocument(
                    requireContext(),
                    urlText.text.toString(),
                    titleText.text.toString(),
                    detailText.text.toString(),
                )
            }
        }

        closeIcon.setOnClickListener {
            if (!titleText.text.equals("")) {
                currentDocumentKey = frontResponsibleKey
                showDocumentUploadDialog(
                    idText.text.toString(),
                    titleText.text.toString(),
                    currentDocumentKey,
                    fileNameText.text.toString(),
                    urlText.text.toString(),
                    detailText.text.toString(),
                )
            }
        }
    }

    /**
     * Fills letterItem, the section that letterLayout shows at step 4. Uploads and deletes in it
     * use frontParentalLetterKey.
     */
    private fun setupParentalLetterSection() = with(binding.letterItem) {
        stepImage.visibility = View.GONE
        stepText.visibility = View.VISIBLE
        stepText.text = getString(R.string.carta_solicitud_subsidio_parental)

        warningLayout.setOnClickListener {
            currentDocumentKey = frontParentalLetterKey
            showUploadOptions()
        }

        stepIcon.setOnClickListener {
            if (!titleText.text.equals("")) {
                showDocument(
                    requireContext(),
                    urlText.text.toString(),
                    titleText.text.toString(),
                    detailText.text.toString(),
                )
            }
        }

        closeIcon.setOnClickListener {
            if (!titleText.text.equals("")) {
                currentDocumentKey = frontParentalLetterKey
                showDocumentUploadDialog(
                    idText.text.toString(),
                    titleText.text.toString(),
                    currentDocumentKey,
                    fileNameText.text.toString(),
                    detailText.text.toString(),
                    urlText.text.toString(),
                )
            }
        }
    }

    /**
     * Fills certificateItem, the section that certificateLayout shows at step 5. It uses
     * birthCertificateKey.
     */
    private fun setupBirthCertificateSection() = with(binding.certificateItem) {
        stepImage.visibility = View.GONE
        stepText.visibility = View.VISIBLE
        stepText.text = getString(R.string.cer_nacimiento_menor)

        warningLayout.setOnClickListener {
            currentDocumentKey = birthCertificateKey
            showUploadOptions()
        }

        stepIcon.setOnClickListener {
            if (!titleText.text.equals("")) {
                showDocument(
                    requireContext(),
                    urlText.text.toString(),
                    titleText.text.toString(),
                    detailText.text.toString(),
                )
            }
        }

        closeIcon.setOnClickListener {
            if (!titleText.text.equals("")) {
                currentDocumentKey = birthCertificateKey
                showDocumentUploadDialog(
                    idText.text.toString(),
                    titleText.text.toString(),
                    currentDocumentKey,
                    fileNameText.text.toString(),
                    urlText.text.toString(),
                    detailText.text.toString(),
                )
            }
        }
    }

    /**
     * Fills opinionItem, the section that opinionLayout shows at step 6. It uses opinionCertKey.
     */
    private fun setupAdoptionSection() = with(binding.opinionItem) {
        stepImage.visibility = View.GONE
        stepText.visibility = View.VISIBLE
        stepText.text = getString(R.string.dictamen_tribunal_adopcion_o_tuicion)

        warningLayout.setOnClickListener {
            currentDocumentKey = opinionCertKey
            showUploadOptions()
        }

        stepIcon.setOnClickListener {
            if (!titleText.text.equals("")) {
                showDocument(
                    requireContext(),
                    urlText.text.toString(),
                    titleText.text.toString(),
                    detailText.text.toString(),
                )
            }
        }

        closeIcon.setOnClickListener {
            if (!titleText.text.equals("")) {
                currentDocumentKey = opinionCertKey
                showDocumentUploadDialog(
                    idText.text.toString(),
                    titleText.text.toString(),
                    currentDocumentKey,
                    fileNameText.text.toString(),
                    urlText.text.toString(),
                    detailText.text.toString(),
                )
            }
        }
    }

    private fun setupNextButton() {
        binding.nextButton.button.setOnClickListener {
            // With no document for the current step, or with no connection, the tap only tracks a
            // failure event and stays on this screen.
            if (!canContinue() || !requireContext().checkInternetConnection()) {
                GenericPlatform.trackEvent(
                    context as SidebarActivity,
                    requireContext().getString(R.string.AfiliadoLLMMIngresoDocumento),
                    requireContext().getString(R.string.CargaDocumento),
                    requireContext().getString(R.string.NoOkBusiness))
                return@setOnClickListener
            }

            // In the six-step flow, steps 3 and 4 push this fragment at the next step, and step 5
            // or later leaves for the next screen. In the nine-step flow, steps 3 to 5 push this
            // fragment, and step 6 or later leaves. For example, MOT33 at step 6 opens the 3b
            // fragment at step 7.
            if (step < 5 && totalSteps == 6) {
                timer.cancel()
                timer.purge()
                goToPreviousStepFragment()
            } else if (step < 6 && totalSteps == 9) {
                timer.cancel()
                timer.purge()
                goToPreviousStepFragment()
            } else {
                // No timer cancel on this branch. onDestroyView cancels it when the replaced view
                // is torn down.
                goToNextStepFragment()
            }
        }
    }

    /**
     * Reads the stored records for all five keys whatever the step, so the sections in hidden
     * layouts are filled as well.
     */
    private fun bindAllSections() {
        binding.run {
            bindResponsibleSections()
            bindFrontParentalSection()
            bindBirthCertificateSection()
            bindOpinionCertSection()
        }
    }

    private fun bindResponsibleSections() {
        bindFrontResponsibleSection()
        bindReverseResponsibleSection()
    }

    private fun bindFrontResponsibleSection() {
        with(binding) {
            // getRequestDocs may return null or an empty list, and either one shows the warning.
            // Only the first record is ever displayed.
            val docs = viewModel.getRequestDocs(frontResponsibleKey, requireContext())

            if (!docs.isNullOrEmpty()) {
                fResponsibleItem.warningLayout.visibility = View.GONE
                fResponsibleItem.headerLayout.visibility = View.VISIBLE
                // The hidden text views hold the record's fields: the id, the local name as the
                // title, the server name, the url and the extension. Preview, delete and
                // canContinue read these views instead of the record.
                fResponsibleItem.idText.text = docs.first().id.toString()
                fResponsibleItem.titleText.text = docs.first().fileNameLocal
                fResponsibleItem.fileNameText.text = docs.first().fileNameServer
                fResponsibleItem.urlText.text = docs.first().urlServer
                fResponsibleItem.detailText.text = docs.first().extension
            } else {
                fResponsibleItem.warningLayout.visibility = View.VISIBLE
                fResponsibleItem.headerLayout.visibility = View.GONE
            }

            // Each bind method recomputes this. canContinue reads only the current step's section,
            // so every call yields the same value once that section is bound.
            this.nextButton.button.isEnabled = canContinue()
        }
    }

    private fun bindReverseResponsibleSection() {
        with(binding) {
            val docs = viewModel.getRequestDocs(reverseResponsibleKey, requireContext())

            if (!docs.isNullOrEmpty()) {
                rResponsibleItem.warningLayout.visibility = View.GONE
                rResponsibleItem.headerLayout.visibility = View.VISIBLE
                rResponsibleItem.idText.text = docs.first().id.toString()
                rResponsibleItem.titleText.text = docs.first().fileNameLocal
                rResponsibleItem.fileNameText.text = docs.first().fileNameServer
                rResponsibleItem.urlText.text = docs.first().urlServer
                rResponsibleItem.detailText.text = docs.first().extension
            } else {
                rResponsibleItem.warningLayout.visibility = View.VISIBLE
                rResponsibleItem.headerLayout.visibility = View.GONE
            }

            this.nextButton.button.isEnabled = canContinue()
        }
    }

    private fun bindFrontParentalSection() {
        with(binding) {
            val docs = viewModel.getRequestDocs(frontParentalLetterKey, requireContext())

            if (!docs.isNullOrEmpty()) {
                letterItem.warningLayout.visibility = View.GONE
                letterItem.headerLayout.visibility = View.VISIBLE
                letterItem.idText.text = docs.first().id.toString()
                letterItem.titleText.text = docs.first().fileNameLocal
                letterItem.fileNameText.text = docs.first().fileNameServer
                letterItem.urlText.text = docs.first().urlServer
                letterItem.detailText.text = docs.first().extension
            } else {
                letterItem.warningLayout.visibility = View.VISIBLE
                letterItem.headerLayout.visibility = View.GONE
            }

        }
        binding.nextButton.button.isEnabled = canContinue()
    }

    private fun bindBirthCertificateSection() {
        with(binding) {
            val docs = viewModel.getRequestDocs(birthCertificateKey, requireContext())

            if (!docs.isNullOrEmpty()) {
                certificateItem.warningLayout.visibility = View.GONE
                certificateItem.headerLayout.visibility = View.VISIBLE
                certificateItem.idText.text = docs.first().id.toString()
                certificateItem.titleText.text = docs.first().fileNameLocal
                certificateItem.fileNameText.text = docs.first().fileNameServer
                certificateItem.urlText.text = docs.first().urlServer
                certificateItem.detailText.text = docs.first().extension
            } else {
                certificateItem.warningLayout.visibility = View.VISIBLE
                certificateItem.headerLayout.visibility = View.GONE
            }

            nextButton.button.isEnabled = canContinue()
        }
    }

    private fun bindOpinionCertSection() {
        with(binding) {
            val docs = viewModel.getRequestDocs(opinionCertKey, requireContext())

            if (!docs.isNullOrEmpty()) {
                opinionItem.warningLayout.visibility = View.GONE
                opinionItem.headerLayout.visibility = View.VISIBLE
                opinionItem.idText.text = docs.first().id.toString()
                opinionItem.titleText.text = docs.first().fileNameLocal
                opinionItem.fileNameText.text = docs.first().fileNameServer
                opinionItem.urlText.text = docs.first().urlServer
                opinionItem.detailText.text = docs.first().extension
            } else {
                opinionItem.warningLayout.visibility = View.VISIBLE
                opinionItem.headerLayout.visibility = View.GONE
            }

            nextButton.button.isEnabled = canContinue()
        }
    }

    /**
     * Decides from the title text view alone, since a bound section has a non-empty title. Only
     * one document is required per step, and at step 3 it is the front identity card, not the
     * reverse. Steps outside 3 to 6 always pass.
     */
    private fun canContinue(): Boolean =
        when (step) {
            3 -> isFrontResponsibleFilled()
            4 -> isParentalLetterFilled()
            5 -> isOpinionCertFilled()
            6 -> isAdoptionFilled()
            else -> true
        }

    private fun isFrontResponsibleFilled(): Boolean =
        binding.fResponsibleItem.titleText.text.toString().isNotEmpty()

    private fun isParentalLetterFilled(): Boolean =
        binding.letterItem.titleText.text.toString().isNotEmpty()

    /**
     * Step 5 reads certificateItem, the section shown in certificateLayout.
     */
    private fun isOpinionCertFilled(): Boolean =
        binding.certificateItem.titleText.text.toString().isNotEmpty()

    private fun isAdoptionFilled(): Boolean =
        binding.opinionItem.titleText.text.toString().isNotEmpty()

    /**
     * Returns the section of currentDocumentKey to its empty state and recomputes Next. The when
     * compares against the suffixed key values, so a key that matches no section changes nothing.
     */
    private fun resetSectionFields() = with(binding) {
        when (currentDocumentKey) {
            frontResponsibleKey -> {
                fResponsibleItem.warningLayout.visibility = View.VISIBLE
                fResponsibleItem.headerLayout.visibility = View.GONE
                fResponsibleItem.idText.text = ""
                fResponsibleItem.titleText.text = ""
                fResponsibleItem.fileNameText.text = ""
                fResponsibleItem.urlText.text = ""
                fResponsibleItem.detailText.text = ""
                nextButton.button.isEnabled = canContinue()
            }

            reverseResponsibleKey -> {
                rResponsibleItem.warningLayout.visibility = View.VISIBLE
                rResponsibleItem.headerLayout.visibility = View.GONE
                rResponsibleItem.idText.text = ""
                rResponsibleItem.titleText.text = ""
                rResponsibleItem.fileNameText.text = ""
                rResponsibleItem.urlText.text = ""
                rResponsibleItem.detailText.text = ""
                nextButton.button.isEnabled = canContinue()
            }

            frontParentalLetterKey -> {
                letterItem.warningLayout.visibility = View.VISIBLE
                letterItem.headerLayout.visibility = View.GONE
                letterItem.idText.text = ""
                letterItem.titleText.text = ""
                letterItem.fileNameText.text = ""
                letterItem.urlText.text = ""
                letterItem.detailText.text = ""
                nextButton.button.isEnabled = canContinue()
            }

            birthCertificateKey -> {
                certificateItem.warningLayout.visibility = View.VISIBLE
                certificateItem.headerLayout.visibility = View.GONE
                certificateItem.idText.text = ""
                certificateItem.titleText.text = ""
                certificateItem.fileNameText.text = ""
                certificateItem.urlText.text = ""
                certificateItem.detailText.text = ""
                nextButton.button.isEnabled = canContinue()
            }

            opinionCertKey -> {
                opinionItem.warningLayout.visibility = View.VISIBLE
                opinionItem.headerLayout.visibility = View.GONE
                opinionItem.idText.text = ""
                opinionItem.titleText.text = ""
                opinionItem.fileNameText.text = ""
                opinionItem.urlText.text = ""
                opinionItem.detailText.text = ""
                nextButton.button.isEnabled = canContinue()
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return

        val navigateToError: () -> Unit = {
            navigateToErrorFragment()
        }

        when (requestCode) {
            101 -> {
                try {
                    // The camera wrote into photoFile through EXTRA_OUTPUT, so the image is read
                    // from that file rather than from data.
                    val uri = Uri.fromFile(photoFile)
                    extension = getMimeExtension(requireContext(), uri).toString()

                    val now = Date()
                    // Camera files are named by time: a 14-digit yyyyMMddHHmmss stamp, a dot, then
                    // the extension.
                    val formatter = SimpleDateFormat("yyyyMMddHHmmss")
                    val timestamp = formatter.format(now)
                    fileName = "$timestamp.$extension"

                    // Copy for cropping
                    val cameraTempFile = File.createTempFile("${timestamp}_", ".$extension", requireContext().cacheDir)
                    cameraTempFile.outputStream().use { dst ->
                        requireContext().contentResolver.openInputStream(uri)?.copyTo(dst)
                    }

                    val croppedUri = Uri.fromFile(cameraTempFile)
                    try {
                        // The crop helper receives uploadFile as its callback. If launching it
                        // throws, the uncropped copy is shrunk when it is over the size limit and
                        // then uploaded directly.
                        croppedUri.launchImageCrop(this, ::uploadFile)
                    } catch (cropError: Exception) {
                        if (!cameraTempFile.isWithinSizeLimit()) cameraTempFile.resizeImageFile()
                        uploadFile(cameraTempFile)
                    }
                } catch (error: Exception) {
                    // Any failure while preparing the file, including an unset photoFile, ends on
                    // the error screen.
                    navigateToError()
                }
            }

            102 -> {
                try {
                    val resolver = context?.contentResolver
                    // With no returned Uri the handler returns without a message. normalizeScheme
                    // lowercases the scheme before the lookups below.
                    val uri = data?.data?.normalizeScheme() ?: return
                    // A name the helper cannot read becomes an empty string.
                    fileName = getFileName(requireContext(), uri) ?: ""
                    extension = getMimeExtension(requireContext(), uri).toString()

                    // Only content whose MIME type starts with image goes to the cropper, while
                    // PDFs and unknown types are copied unchanged. Unlike the camera path, an
                    // oversized picked file is rejected, not resized.
                    if (resolver?.getType(uri)?.let { it.startsWith("image") } == true) {
                        try {
                            uri.launchImageCrop(this, ::uploadFile)
                        } catch (cropError: Exception) {
                            copyUriToFile(uri)
                        }
                    } else {
                        copyUriToFile(uri)
                    }
                } catch (error: Exception) {
                    navigateToError()
                }
            }
        }
    }

    private fun copyUriToFile(uri: Uri) {
        // Copies the content into a cache temp file. The file is uploaded only when within the
        // size limit; otherwise an error message shows and nothing is stored.
        val tempFile = copyUriToTempFile(requireContext().contentResolver, uri, requireContext().cacheDir, "tmp", "file")
        if (!tempFile.isWithinSizeLimit()) {
            val message = getString(R.string.error_tamaño)
            showServiceError(message, requireContext())
        } else {
            uploadFile(tempFile)
        }
    }

    private fun uploadFile(file: File) {
        // With no connection it returns without uploading and without any message.
        if (!requireContext().checkInternetConnection()) return

        // The part is named with the fileName field, which onActivityResult set for this same
        // file.
        val filePart = viewModel.buildFilePart(file, fileName)
        val dialog = ErrorDialog().createActionDialog(requireContext(), "Subiendo documentos")

        // Observed with the view's lifecycle, so results that arrive after the view is gone are
        // not delivered. Failure sends the member to the error screen.
        viewModel.uploadPendingDocs(filePart).observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Loading -> showProgressDialog(dialog)
                is Result.Success -> onUploadSucceeded(result.value, fileName, extension, dialog)
                is Result.Failure -> dismissWithServiceError(dialog)
            }
        }
    }

    /**
     * The server's name and url from the payload are stored next to the local name, after the
     * progress dialog is dismissed and the success toast shown.
     */
    private fun onUploadSucceeded(response: PendingDocsResponse, fileName: String, extension: String, dialog: Dialog) {
        GenericPlatform.trackEvent(
            context as SidebarActivity,
            requireContext().getString(R.string.AfiliadoLLMMIngresoDocumento),
            requireContext().getString(R.string.CargaDocumento),
            requireContext().getString(R.string.ResponseOk))

        dialog.dismiss()
        showCustomToast(requireActivity(), requireContext(), R.layout.custom_success_toast, getString(R.string.documentAttachedSuccessfully), 0)
        saveDocument(fileName, response.payload.fileName, response.payload.url, extension)
    }

    private fun showProgressDialog(dialog: Dialog) {
        dialog.show()
    }

    private fun dismissWithServiceError(dialog: Dialog) {
        GenericPlatform.trackEvent(
            context as SidebarActivity,
            requireContext().getString(R.string.AfiliadoLLMMIngresoDocumento),
            requireContext().getString(R.string.CargaDocumento),
            requireContext().getString(R.string.NoOkService))

        dialog.dismiss()
        navigateToErrorFragment()
    }

    private fun cancelTimerAndGoBack() {
        // With no connection, back does nothing and the fragment stays.
        if (!requireContext().checkInternetConnection()) return

        timer.cancel()
        timer.purge()
        (context as SidebarActivity).supportFragmentManager.popBackStack()
    }

    private fun showUploadOptions() {
        if (!requireContext().checkInternetConnection()) return

        (activity as? SidebarActivity)?.setCurrentFragment(this)
        ErrorDialog().createAddDocumentsDialog(requireContext(), this).show()
    }

    private fun showDocumentUploadDialog(
        id: String,
        localFileName: String,
        documentKey: String,
        fileNameServer: String,
        url: String,
        fileExtension: String,
    ) {
        // With no connection the delete dialog does not open.
        if (!requireContext().checkInternetConnection()) return

        // Rebuilds the stored record from the section's text views for the delete dialog.
        // id.toInt() needs the numeric id that binding or saving wrote into idText.
        val document = DocumentEntity(
            id.toInt(),
            SessionState.instance.extra,
            localFileName,
            documentKey,
            fileNameServer,
            url,
            fileExtension)
        ErrorDialog().createDeleteDocumentDialog(requireContext(), this, document).show()
    }

    private fun saveDocument(localFileName: String, fileNameServer: String, url: String, extension: String) {
        // Stored with id 0 and SessionState.instance.extra. insertRequest returns the id it
        // assigned, which goes into idText so a later delete dialog can rebuild the record.
        val document = DocumentEntity(
            0,
            SessionState.instance.extra,
            localFileName,
            currentDocumentKey,
            fileNameServer,
            url,
            extension)

        val assignedId = viewModel.insertRequest(currentDocumentKey, document, requireContext())
        updateUploadedDocumentView(assignedId, fileNameServer, url)
    }

    override fun onOpen(dialog: ErrorDialog) {
        // Clears every stored document and the license data for codigo, then pops all entries back
        // to and including IngresoLMPaso1bFragment, leaving the whole request flow.
        clearSavedDocuments()
        (activity as SidebarActivity).supportFragmentManager.popBackStack(
            "IngresoLMPaso1bFragment",
            FragmentManager.POP_BACK_STACK_INCLUSIVE,
        )
    }

    override fun onSubmit(dialog: ErrorDialog) {
        // The camera opens only with a connection.
        if (requireContext().checkInternetConnection()) openCamera()
    }

    override fun onCancel(dialog: ErrorDialog) {
        // The picker opens only with a connection.
        if (requireContext().checkInternetConnection()) openFilePicker()
    }

    /**
     * Deletes the server file named in the record first. Only on success is the local record
     * removed and the section cleared. A failure dismisses the progress dialog and opens the error
     * screen, keeping the local record.
     */
    override fun onUpdate(dialog: ErrorDialog, doc: DocumentEntity) {
        if (!requireContext().checkInternetConnection()) return

        val progressDialog = ErrorDialog().createActionDialog(requireContext(), "Eliminando documentos")
        viewModel.deleteFileServer(doc.fileNameServer).observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Loading -> showDialog(progressDialog)
                is Result.Failure -> dismissAndNavigate(progressDialog)
                is Result.Success -> onDocumentDeleted(doc, progressDialog)
            }
        }
    }

    fun openCamera() {
        // Without camera permission, this call only asks for it with request code 103 and returns
        // without opening the camera.
        if (PermissionChecker.checkSelfPermission(context as SidebarActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 103)
        } else {
            try {
                // The capture goes to filesDir/temp.jpg, shared through the FileProvider authority
                // below. Each capture overwrites the previous one.
                photoFile = File(context?.filesDir, "temp.jpg")
                val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

                // When no app handles the capture intent, nothing starts, but the success event is
                // still tracked.
                if (camera.resolveActivity(requireContext().packageManager) != null && photoFile != null) {
                    val fotoURI = FileProvider.getUriForFile(requireActivity(), "cla.rentabex.fileprovider", photoFile)
                    camera.putExtra(MediaStore.EXTRA_OUTPUT, fotoURI)
                    startActivityForResult(camera, 101)
                }

                GenericPlatform.trackEvent(
                    context as SidebarActivity,
                    requireContext().getString(R.string.AfiliadoLLMMAgregarDocumento),
                    requireContext().getString(R.string.CargaDeDocumento),
                    requireContext().getString(R.string.ResponseOk))
            } catch (error: Exception) {
                GenericPlatform.trackEvent(
                    context as SidebarActivity,
                    requireContext().getString(R.string.AfiliadoLLMMAgregarDocumento),
                    requireContext().getString(R.string.CargaDeDocumento),
                    requireContext().getString(R.string.NoOkService))
                // Any exception while preparing the capture shows its message, or a generic
                // service error when it has none.
                ErrorDialog().createResolutionDialog(
                    requireContext(),
                    error.localizedMessage ?: "Error de servicio",).show()
            }
        }
    }

    fun openFilePicker() {
        // The MIME list limits the picker to JPEG, PNG and PDF. The request is started from the
        // activity with code 102.
        val gallery = Intent(Intent.ACTION_OPEN_DOCUMENT)
        gallery.type = "image/*|application/pdf"
        val mimeTypes = arrayOf("image/jpg", "image/jpeg", "image/png", "application/pdf")
        gallery.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        activity?.startActivityForResult(gallery, 102)

        GenericPlatform.trackEvent(
            context as SidebarActivity,
            requireContext().getString(R.string.AfiliadoLLMMAgregarDocumento),
            requireContext().getString(R.string.CargaDeDocumento),
            requireContext().getString(R.string.ResponseOk))
    }

    private fun dismissAndNavigate(dialog: Dialog) {
        dialog.dismiss()
        navigateToErrorFragment()
    }

    private fun showDialog(dialog: Dialog) {
        dialog.show()
    }

    private fun onDocumentDeleted(document: DocumentEntity, dialog: Dialog) {
        // The progress dialog is dismissed before the toast and the local cleanup.
        dialog.dismiss()
        showCustomToast(
            requireActivity(),
            requireContext(),
            R.layout.custom_warning_toast,
            getString(R.string.documentDeletedSuccessfully),
            0,)

        GenericPlatform.trackEvent(
            context as SidebarActivity,
            requireContext().getString(R.string.AfiliadoLLMMEliminarDocumento),
            requireContext().getString(R.string.EliminacionDeDocumento),
            requireContext().getString(R.string.ResponseOk))

        // The stored record is removed before the section is cleared. resetSectionFields then uses
        // currentDocumentKey, which the close icon set before opening the dialog.
        viewModel.deleteRequest(currentDocumentKey, requireContext())
        resetSectionFields()
    }

    private fun updateUploadedDocumentView(assignedId: Int?, fileNameServer: String, url: String) = with(binding) {
        // Shows a just-saved document in the section for currentDocumentKey. The title and
        // extension come from the fileName and extension fields, the same values saveDocument
        // stored. A null id is written as the text null.
        when (currentDocumentKey) {
            frontResponsibleKey -> {
                fResponsibleItem.warningLayout.visibility = View.GONE
                fResponsibleItem.headerLayout.visibility = View.VISIBLE
                fResponsibleItem.idText.text = assignedId.toString()
                fResponsibleItem.titleText.text = fileName
                fResponsibleItem.fileNameText.text = fileNameServer
                fResponsibleItem.urlText.text = url
                fResponsibleItem.detailText.text = extension
                nextButton.button.isEnabled = canContinue()
            }

            reverseResponsibleKey -> {
                rResponsibleItem.warningLayout.visibility = View.GONE
                rResponsibleItem.headerLayout.visibility = View.VISIBLE
                rResponsibleItem.idText.text = assignedId.toString()
                rResponsibleItem.titleText.text = fileName
                rResponsibleItem.fileNameText.text = fileNameServer
                rResponsibleItem.urlText.text = url
                rResponsibleItem.detailText.text = extension
                nextButton.button.isEnabled = canContinue()
            }

            frontParentalLetterKey -> {
                letterItem.warningLayout.visibility = View.GONE
                letterItem.headerLayout.visibility = View.VISIBLE
                letterItem.idText.text = assignedId.toString()
                letterItem.titleText.text = fileName
                letterItem.fileNameText.text = fileNameServer
                letterItem.urlText.text = url
                letterItem.detailText.text = extension
                nextButton.button.isEnabled = canContinue()
            }

            birthCertificateKey -> {
                certificateItem.warningLayout.visibility = View.GONE
                certificateItem.headerLayout.visibility = View.VISIBLE
                certificateItem.idText.text = assignedId.toString()
                certificateItem.titleText.text = fileName
                certificateItem.fileNameText.text = fileNameServer
                certificateItem.urlText.text = url
                certificateItem.detailText.text = extension
                nextButton.button.isEnabled = canContinue()
            }

            opinionCertKey -> {
                opinionItem.warningLayout.visibility = View.GONE
                opinionItem.headerLayout.visibility = View.VISIBLE
                opinionItem.idText.text = assignedId.toString()
                opinionItem.titleText.text = fileName
                opinionItem.fileNameText.text = fileNameServer
                opinionItem.urlText.text = url
                opinionItem.detailText.text = extension
                nextButton.button.isEnabled = canContinue()
            }
        }
    }

    private fun showCloseProcessDialog() {
        // With no connection the close dialog does not open.
        if (!requireContext().checkInternetConnection()) return

        ErrorDialog().createCloseProcessDialog(
            requireContext(),
            getString(R.string.titulo_cerrar_proceso_lm),
            getString(R.string.descripcion_cerrar_proceso_lm),
            getString(R.string.continuar_proceso),
            getString(R.string.salir_proceso),
            this).show()
    }

    private fun clearSavedDocuments() {
        // Deletes, in order: entries by type in the other view model, the license type, the
        // license documents, then every document.
        fileViewModel.deleteByType(codigo, requireContext())
        viewModel.removeLicenseType(codigo, requireContext())
        viewModel.deleteLicenseDocuments(codigo, requireContext())
        viewModel.clearDocuments(requireContext())
    }

    /**
     * Pushes a new instance of this fragment at step + 1 rather than returning to an earlier one.
     * newInstance carries only six values, so rutMadre, rutPadre, fechaDesde, fechaHasta and
     * telefono are added to the new instance's arguments here.
     */
    private fun goToPreviousStepFragment() = with(binding) {
        val transaction = (context as SidebarActivity).supportFragmentManager.beginTransaction()
        val fragment = newInstance(codigo, descripcion, email, rutEmpresa, razonSocial, step + 1,)
        fragment.arguments?.apply {
            putString("rutMadre", rutMadre)
            putString("rutPadre", rutPadre)
            putString("fechaDesde", fechaDesde)
            putString("fechaHasta", fechaHasta)
            putString("telefono", telefono)
        }
        val tagMotive = getMedicalLeaveMotive(codigo, requireContext())
        // The back stack entry is named after this fragment, and the tag is the motive title.
        transaction.replace(R.id.mainfragment, fragment, tagMotive).addToBackStack("IngresoLMPNTuicionPaso3aFragment").commit()
    }

    /**
     * MOT33 goes on to the 3b fragment at step + 1 with every value carried over. Other codes go
     * to the step 4 fragment with six empty strings after the company data. The back stack entry
     * is unnamed for MOT33 and named IngresoLMPaso4Fragment otherwise.
     */
    private fun goToNextStepFragment() = with(binding) {
        val transaction = (context as SidebarActivity).supportFragmentManager.beginTransaction()
        val fragment: Fragment

        if (codigo == "MOT33") {
            fragment = IngresoLMPNParTuiPaso3bFragment.newInstance(
                codigo,
                descripcion,
                email,
                rutEmpresa,
                razonSocial,
                step + 1,
                rutMadre,
                rutPadre,
                fechaDesde,
                fechaHasta,
                telefono,)
            transaction.replace(R.id.mainfragment, fragment, requireContext().resources.getString(R.string.title_enter_medical_license)).addToBackStack(null).commit()
        } else {
            fragment = IngresoLMPaso4Fragment.newInstance(codigo, descripcion, email, rutEmpresa, razonSocial, "", "", "", "", "", "",)
            val tagMotive = getMedicalLeaveMotive(codigo, requireContext())
            transaction.replace(R.id.mainfragment, fragment, tagMotive).addToBackStack("IngresoLMPaso4Fragment").commit()
        }
    }

    private fun navigateToErrorFragment() {
        // Replaces the content with the error screen, passing IngresoLMPaso1bFragment, and adds it
        // to the back stack unnamed.
        val transaction = (context as SidebarActivity).supportFragmentManager.beginTransaction()
        val fragment = ErrorProcesoSolicitudFragment("IngresoLMPaso1bFragment")
        val tagMotive = requireContext().resources.getString(R.string.mis_licencias_medicas)
        transaction.replace(R.id.mainfragment, fragment, tagMotive).addToBackStack(null).commit()
    }

    companion object {
        /**
         * Puts only six values into the arguments. Callers that need the parent data, dates or
         * phone must add them to the returned fragment's arguments, as goToPreviousStepFragment
         * does.
         */
        fun newInstance(
            codigo: String,
            descripcion: String,
            email: String,
            rutEmpresa: String,
            razonSocial: String,
            step: Int,):
            IngresoLMPNTuicionPaso3aFragment =
            IngresoLMPNTuicionPaso3aFragment().apply {
                arguments = Bundle().apply {
                    putString("codigo", codigo)
                    putString("descripcion", descripcion)
                    putString("email", email)
                    putString("rutEmpresa", rutEmpresa)
                    putString("razonSocial", razonSocial)
                    putInt("step", step)
                }
            }
    }
}
