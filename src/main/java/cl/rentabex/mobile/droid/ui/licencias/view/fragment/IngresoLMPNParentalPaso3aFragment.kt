/*
 * Runs steps three to seven of a nine-step parental-subsidy document flow inside one fragment
 * layout. The step number from the arguments decides which section is visible, which stored
 * documents fill its slots and what the header shows. A picked photo or file is compressed or
 * copied, uploaded through the document view model, then saved in the local store under the slot's
 * key and written into hidden text views of that slot. Those text views are the state that
 * viewing, deleting and the Next check all read. currentDocKey is set before a chooser or delete
 * dialog opens and is read again when the asynchronous result returns, which ties each result to
 * its slot.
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
import androidx.lifecycle.ViewModelProvider
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.apigee.model.licencias.DeleteFileServerResponse
import cl.rentabex.mobile.droid.data.apigee.model.licencias.PendingDocsResponse
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform
import app.binding.ParentalStep3aBinding
import app.remote.DataSource
import app.dao.DocumentEntity
import licencias.viewmodel.IngresoLMPaso1bViewModel
import licencias.viewmodel.IngresoLMPaso1bViewModelFactory
import apigee.api.ApiClient
import app.remote.api.ApigeeRepositoryImpl
import app.session2.SessionState
import app.licencias.OpenListener
import app.licencias.RequestActionListener
import app.licencias.SecondaryViewModelFactory
import app.licencias.SolicitudViewModel
import app.util.ErrorDialog
import app.util.Result2
import app.util.checkInternetConnection
import utils.compressImage
import utils.copyToCacheFile
import app.util.getFileName
import app.util.getMedicalLeaveMotive
import app.util.getPathFromUri
import utils.hasValidSize
import utils.reduceFileSize
import app.util.showCustomToast
import app.util.showDocument
import utils.showToast
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import kotlin.concurrent.schedule

/**
 * Acts as the listener for the dialogs it opens, so the chooser, delete and exit dialogs call back
 * into the overrides near the end of the class. One instance serves one step; moving forward adds
 * a new instance with step + 1 on top of it.
 */
class IngresoLMPNParentalPaso3aFragment :
    Fragment(R.layout.fragment_ingreso_lm_pn_parental_paso_3a),
    RequestActionListener,
    OpenListener {
    /**
     * Read only for the "step of total" counter and the header progress bar, not for navigation.
     */
    private val totalSteps = 9
    /**
     * Stays 3 unless the arguments say otherwise; Bundle.getInt returns 0 for a missing key. With
     * step 0, no when branch in this class matches, and isNextEnabled falls through to true.
     */
    private var step = 3
    /**
     * Non-null only between onCreateView and onDestroyView; every view access goes through
     * getBinding.
     */
    private var binding: ParentalStep3aBinding? = null
    /**
     * Replaced by updateStepContent each time the header is built, so the Next, back and destroy
     * handlers cancel the latest Timer.
     */
    private var timer = Timer()
    /**
     * Filled in onCreate with getString(...).toString(), so a missing argument becomes the
     * four-letter text "null" rather than a Kotlin null.
     */
    private var licenseCode: String = ""
    private var description: String = ""
    private var email: String = ""
    private var companyRut: String = ""
    private var companyName: String = ""
    private var motherRut: String = ""
    private var fatherRut: String = ""
    private var startDate: String = ""
    private var endDate: String = ""
    private var phone: String = ""
    /**
     * Slot keys for the local document store. They are var because appendStepSuffix extends them
     * once, e.g. with code MOT33 this becomes "FRONT_MOTHER_IC_PN_STEP_3_MOT33". The same strings
     * pick the branch in bindDocumentValues and updateDocumentViews.
     */
    private var motherFrontKey = "FRONT_MOTHER_IC_PN_STEP_3"
    private var motherReverseKey = "REVERSE_MOTHER_IC_PN_STEP_3"
    private var fatherFrontKey = "FRONT_FATHER_IC_PN_STEP_3"
    private var fatherReverseKey = "REVERSE_FATHER_IC_PN_STEP_3"
    private var requestLetterKey = "REQUEST_LETTER_PN_STEP_3"
    private var requestLetter2Key = "REQUEST_LETTER_2_PN_STEP_3"
    private var birthCertKey = "BIRTH_CERT_PN_STEP_3"
    /**
     * Read only by loadOpinionCert, which looks up stored documents with it.
     */
    private var opinionCertKey = " OPINION_CERT_PN_PARENTAL_STEP_3"
    /**
     * Assigned in launchCamera just before the camera intent and read in handleCameraResult;
     * reading it before launchCamera runs throws UninitializedPropertyAccessException.
     */
    lateinit var photoFile: File
    /**
     * fileName and extension hold the latest pick. They are set by the result handlers and read
     * again later by uploadFile, handlePendingDocsSuccess and bindDocumentValues when the upload
     * answers.
     */
    lateinit var fileName: String
    lateinit var extension: String
    /**
     * An empty string selects no slot: bindDocumentValues and updateDocumentViews then match no
     * branch and change nothing.
     */
    private var currentDocKey = ""
    /**
     * Both SolicitudViewModel delegates ask this fragment's ViewModelStore for the same class
     * under the default key, so they resolve to one shared instance. Whichever delegate is read
     * first decides which factory builds it. The lazy factories call requireContext, so the first
     * read must come after the fragment is attached.
     */
    private val uploadViewModel: SolicitudViewModel by viewModels { documentViewModelFactory() }
    private val medicalViewModel: IngresoLMPaso1bViewModel by viewModels { medicalViewModelFactory() }
    private val documentViewModel: SolicitudViewModel by viewModels { uploadViewModelFactory() }

    /**
     * Builds a fresh DataSource and repository over the shared Apigee API client. It runs once, on
     * the first read of the delegate that uses it.
     */
    private fun documentViewModelFactory(): ViewModelProvider.Factory {
        val apiService = ApiClient.apigeeApi
        val localDataSource =
            DataSource(apiService, requireContext())
        val repository = ApigeeRepositoryImpl(localDataSource)
        return SecondaryViewModelFactory(repository)
    }

    /**
     * Same chain as the other factories, but it produces the view model used only by
     * clearDocuments to delete licence data.
     */
    private fun medicalViewModelFactory(): ViewModelProvider.Factory {
        val apiService = ApiClient.apigeeApi
        val localDataSource =
            DataSource(apiService, requireContext())
        val repository = ApigeeRepositoryImpl(localDataSource)
        return IngresoLMPaso1bViewModelFactory(repository)
    }

    private fun uploadViewModelFactory(): ViewModelProvider.Factory {
        val apiService = ApiClient.apigeeApi
        val localDataSource =
            DataSource(apiService, requireContext())
        val repository = ApigeeRepositoryImpl(localDataSource)
        return SecondaryViewModelFactory(repository)
    }

    /**
     * The !! turns a destroyed view into a NullPointerException at the caller rather than a silent
     * no-op.
     */
    private fun getBinding(): ParentalStep3aBinding = binding!!

    /**
     * The JVM name differs from the getter Kotlin generates for the delegated property of the same
     * name, so the two methods do not clash in bytecode.
     */
    @JvmName("getMedicalViewModelFn") private fun getMedicalViewModel(): IngresoLMPaso1bViewModel = medicalViewModel

    @JvmName("getUploadViewModelFn") private fun getUploadViewModel(): SolicitudViewModel = uploadViewModel

    @JvmName("getDocumentViewModelFn") private fun getDocumentViewModel(): SolicitudViewModel = documentViewModel

    /**
     * Next stays clickable only while isNextEnabled held at the last refresh, yet the listener
     * checks it again against the current slot text.
     */
    private fun setupNextButton() {
        getBinding().footer.btnNext.setOnClickListener { view: View ->
            if (isNextEnabled()) {
                // The else belongs to the inner if, so offline the click does nothing. Example: at
                // step 5 and online, navigateToStepFragment adds step 6; at step 6 the progress
                // Timer is stopped first and navigateToTuiStep takes over.
                if (checkInternetConnection(requireContext())) if (step >= 6) {
                    timer.cancel()
                    timer.purge()
                    navigateToTuiStep()
                } else {
                    navigateToStepFragment()
                }
            } else {
                // Logs a business-level failure when the required document for this step is
                // missing; nothing else happens on screen.
                GenericPlatform.trackEvent(
                    context as SidebarActivity,
                    requireContext().getString(R.string.AfiliadoLLMMIngresoDocumento),
                    requireContext().getString(R.string.CargaDocumento),
                    requireContext().getString(R.string.NoOkBusiness)
                )
            }
        }
    }

    /**
     * Wires the two father slots. Attach opens the chooser, view shows the stored file, and the
     * delete button starts the delete confirmation through startUpload.
     */
    private fun setupDocumentButtons() {
        val binding = getBinding()
        binding.fatherFront.attachContainer.setOnClickListener { onFatherFrontSelected(it) }
        binding.fatherFront.btnView.setOnClickListener { onFatherFrontViewClicked(it) }
        binding.fatherFront.btnDelete.setOnClickListener { onFatherFrontUploadClicked(it) }
        binding.fatherReverse.attachContainer.setOnClickListener { onFatherReverseSelected(it) }
        binding.fatherReverse.btnView.setOnClickListener { onFatherReverseViewClicked(it) }
        binding.fatherReverse.btnDelete.setOnClickListener { onFatherReverseUploadClicked(it) }
    }

    /**
     * Runs after a server delete succeeds and returns the slot named by currentDocKey to its empty
     * attach state. Clearing tvFileName matters because every later check reads it. Only branches
     * for slots that isNextEnabled reads refresh the Next button, which then turns off because the
     * name is now empty.
     */
    private fun updateDocumentViews() {
        val binding = getBinding()
        when (currentDocKey) {
            motherFrontKey -> {
                binding.motherFront.uploadedContainer.visibility = View.GONE
                binding.motherFront.attachContainer.visibility = View.VISIBLE
                binding.motherFront.tvId.text = ""
                binding.motherFront.tvFileName.text = ""
                binding.motherFront.tvServerFileName.text = ""
                binding.motherFront.tvUrl.text = ""
                binding.motherFront.tvExtension.text = ""
                // Runs after the clear, so hasMotherFront sees "" and Next turns off at step 3.
                binding.footer.btnNext.isEnabled = isNextEnabled()
            }

            motherReverseKey -> {
                binding.motherReverse.uploadedContainer.visibility = View.GONE
                binding.motherReverse.attachContainer.visibility = View.VISIBLE
                binding.motherReverse.tvId.text = ""
                binding.motherReverse.tvFileName.text = ""
                binding.motherReverse.tvServerFileName.text = ""
                binding.motherReverse.tvUrl.text = ""
                binding.motherReverse.tvExtension.text = ""
            }

            fatherFrontKey -> {
                binding.fatherFront.uploadedContainer.visibility = View.GONE
                binding.fatherFront.attachContainer.visibility = View.VISIBLE
                binding.fatherFront.tvId.text = ""
                binding.fatherFront.tvFileName.text = ""
                binding.fatherFront.tvServerFileName.text = ""
                binding.fatherFront.tvUrl.text = ""
                binding.fatherFront.tvExtension.text = ""
                binding.footer.btnNext.isEnabled = isNextEnabled()
            }

            fatherReverseKey -> {
                binding.fatherReverse.uploadedContainer.visibility = View.GONE
                binding.fatherReverse.attachContainer.visibility = View.VISIBLE
                binding.fatherReverse.tvId.text = ""
                binding.fatherReverse.tvFileName.text = ""
                binding.fatherReverse.tvServerFileName.text = ""
                binding.fatherReverse.tvUrl.text = ""
                binding.fatherReverse.tvExtension.text = ""
            }

            requestLetterKey -> {
                binding.requestLetter.uploadedContainer.visibility = View.GONE
                binding.requestLetter.attachContainer.visibility = View.VISIBLE
                binding.requestLetter.tvId.text = ""
                binding.requestLetter.tvFileName.text = ""
                binding.requestLetter.tvServerFileName.text = ""
                binding.requestLetter.tvUrl.text = ""
                binding.requestLetter.tvExtension.text = ""
                binding.footer.btnNext.isEnabled = isNextEnabled()
            }

            requestLetter2Key -> {
                binding.requestLetter2.uploadedContainer.visibility = View.GONE
                binding.requestLetter2.attachContainer.visibility = View.VISIBLE
                binding.requestLetter2.tvId.text = ""
                binding.requestLetter2.tvFileName.text = ""
                binding.requestLetter2.tvServerFileName.text = ""
                binding.requestLetter2.tvUrl.text = ""
                binding.requestLetter2.tvExtension.text = ""
                binding.footer.btnNext.isEnabled = isNextEnabled()
            }

            birthCertKey -> {
                binding.birthCert.uploadedContainer.visibility = View.GONE
                binding.birthCert.attachContainer.visibility = View.VISIBLE
                binding.birthCert.tvId.text = ""
                binding.birthCert.tvFileName.text = ""
                binding.birthCert.tvServerFileName.text = ""
                binding.birthCert.tvUrl.text = ""
                binding.birthCert.tvExtension.text = ""
                binding.footer.btnNext.isEnabled = isNextEnabled()
            }
        }
    }

    /**
     * The key is set before the dialog opens, because the upload result that follows reads it to
     * find its slot.
     */
    private fun onFatherFrontSelected(view: View) {
        currentDocKey = fatherFrontKey
        showDocumentChooserForStep()
    }

    /**
     * Offline, the close button does nothing. Online, the exit dialog calls onOpen when the member
     * leaves, which wipes the licence data.
     */
    private fun showCancelDialog() {
        if (checkInternetConnection(requireContext())) ErrorDialog().createExitProcessDialog(
            requireContext(),
            getString(R.string.titulo_cerrar_proceso_lm),
            getString(R.string.descripcion_cerrar_proceso_lm),
            getString(R.string.continuar_proceso),
            getString(R.string.salir_proceso),
            this
        ).show()
    }

    /**
     * View tap for the father front slot; it does nothing while the slot holds no file name.
     */
    private fun onFatherFrontViewClicked(view: View) {
        openFatherFront()
    }

    /**
     * Deletes licence data, documents and pending documents keyed by licenseCode, and finally
     * every stored document regardless of key. onOpen calls it before popping the whole flow off
     * the back stack.
     */
    private fun clearDocuments() {
        getMedicalViewModel().deleteLicenseData(licenseCode, requireContext())
        getUploadViewModel().deleteDocuments(licenseCode, requireContext())
        getUploadViewModel().deletePendingDocuments(licenseCode, requireContext())
        getUploadViewModel().deleteAllDocuments(requireContext())
    }

    /**
     * Bound to the delete button: it starts the delete confirmation for the father front slot.
     */
    private fun onFatherFrontUploadClicked(view: View) {
        uploadFatherFront()
    }

    /**
     * Despite the name, this starts no upload. It rebuilds a DocumentEntity from the slot's hidden
     * text views and asks the member to confirm deletion. tvId must hold a decimal integer, or
     * toInt throws NumberFormatException.
     */
    private fun startUpload(
        id: String,
        fileNameLocal: String,
        key: String,
        fileNameServer: String,
        urlServer: String,
        extension: String,
    ) {
        if (checkInternetConnection(requireContext())) {
            val doc = DocumentEntity(
                id.toInt(),
                SessionState.extra,
                fileNameLocal,
                key,
                fileNameServer,
                urlServer,
                extension
            )
            // Confirming calls onUpdate with this same entity, which deletes on the server by its
            // fileNameServer.
            ErrorDialog().createDeleteDocumentDialog(requireContext(), this, doc).show()
        }
    }

    /**
     * Sets the father reverse key before the chooser opens, so the later upload binds to that
     * slot.
     */
    private fun onFatherReverseSelected(view: View) {
        currentDocKey = fatherReverseKey
        showDocumentChooserForStep()
    }

    /**
     * Opens the stored father reverse file, but only when its slot holds a file name.
     */
    private fun onFatherReverseViewClicked(view: View) {
        openFatherReverse()
    }

    /**
     * Bound to the delete button of the father reverse slot.
     */
    private fun onFatherReverseUploadClicked(view: View) {
        uploadFatherReverse()
    }

    /**
     * Step 7 loads only the opinion slot, and step values outside 3 to 7 load nothing. This runs
     * after updateVisibility, so loaded slots overwrite the layout defaults.
     */
    private fun loadDocumentsForStep() {
        getBinding()
        when (step) {
            3 -> loadMotherDocuments()
            4 -> loadFatherDocuments()
            5 -> loadRequestLetter()
            6 -> loadBirthCertificate()
            7 -> loadOpinionCert()
        }
    }

    /**
     * Only the first stored entry per key is shown. Next follows the front slot alone, because the
     * reverse side is optional for isNextEnabled.
     */
    private fun loadMotherDocuments() {
        val binding = getBinding()
        val motherFrontDocs = getDocumentViewModel().getDocuments(motherFrontKey, requireContext())
        if (!motherFrontDocs.isNullOrEmpty()) {
            binding.footer.btnNext.isEnabled = true
            binding.motherFront.uploadedContainer.visibility = View.VISIBLE
            binding.motherFront.attachContainer.visibility = View.GONE
            binding.motherFront.tvId.text = motherFrontDocs.first().id.toString()
            binding.motherFront.tvFileName.text = motherFrontDocs.first().fileNameLocal
            binding.motherFront.tvServerFileName.text = motherFrontDocs.first().fileNameServer
            binding.motherFront.tvUrl.text = motherFrontDocs.first().urlServer
            binding.motherFront.tvExtension.text = motherFrontDocs.first().extension
        } else {
            binding.footer.btnNext.isEnabled = false
            binding.motherFront.uploadedContainer.visibility = View.GONE
            binding.motherFront.attachContainer.visibility = View.VISIBLE
        }
        // A missing reverse document only resets its own slot and leaves Next as the front check
        // set it.
        val motherReverseDocs = getDocumentViewModel().getDocuments(motherReverseKey, requireContext())
        if (!motherReverseDocs.isNullOrEmpty()) {
            binding.motherReverse.uploadedContainer.visibility = View.VISIBLE
            binding.motherReverse.attachContainer.visibility = View.GONE
            binding.motherReverse.tvId.text = motherReverseDocs.first().id.toString()
            binding.motherReverse.tvFileName.text = motherReverseDocs.first().fileNameLocal
            binding.motherReverse.tvServerFileName.text = motherReverseDocs.first().fileNameServer
            binding.motherReverse.tvUrl.text = motherReverseDocs.first().urlServer
            binding.motherReverse.tvExtension.text = motherReverseDocs.first().extension
        } else {
            binding.motherReverse.uploadedContainer.visibility = View.GONE
            binding.motherReverse.attachContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Fills the first letter slot, then calls loadRequestLetter2, which sets the Next button again
     * from the second slot, so the second call has the final say on load.
     */
    private fun loadRequestLetter() {
        val binding = getBinding()
        val documents = getDocumentViewModel().getDocuments(requestLetterKey, requireContext())
        if (!documents.isNullOrEmpty()) {
            binding.footer.btnNext.isEnabled = true
            binding.requestLetter.uploadedContainer.visibility = View.VISIBLE
            binding.requestLetter.attachContainer.visibility = View.GONE
            binding.requestLetter.tvId.text = documents.first().id.toString()
            binding.requestLetter.tvFileName.text = documents.first().fileNameLocal
            binding.requestLetter.tvServerFileName.text = documents.first().fileNameServer
            binding.requestLetter.tvUrl.text = documents.first().urlServer
            binding.requestLetter.tvExtension.text = documents.first().extension
        } else {
            binding.footer.btnNext.isEnabled = false
            binding.requestLetter.uploadedContainer.visibility = View.GONE
            binding.requestLetter.attachContainer.visibility = View.VISIBLE
        }
        loadRequestLetter2()
    }

    /**
     * Same pattern for the second letter. Its Next assignment runs last, after loadRequestLetter.
     */
    private fun loadRequestLetter2() {
        val binding = getBinding()
        val documents = getDocumentViewModel().getDocuments(requestLetter2Key, requireContext())
        if (!documents.isNullOrEmpty()) {
            binding.footer.btnNext.isEnabled = true
            binding.requestLetter2.uploadedContainer.visibility = View.VISIBLE
            binding.requestLetter2.attachContainer.visibility = View.GONE
            binding.requestLetter2.tvId.text = documents.first().id.toString()
            binding.requestLetter2.tvFileName.text = documents.first().fileNameLocal
            binding.requestLetter2.tvServerFileName.text = documents.first().fileNameServer
            binding.requestLetter2.tvUrl.text = documents.first().urlServer
            binding.requestLetter2.tvExtension.text = documents.first().extension
        } else {
            binding.footer.btnNext.isEnabled = false
            binding.requestLetter2.uploadedContainer.visibility = View.GONE
            binding.requestLetter2.attachContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Step 6 slot: a stored certificate enables Next straight away, and an empty store disables
     * it.
     */
    private fun loadBirthCertificate() {
        val binding = getBinding()
        val documents = getDocumentViewModel().getDocuments(birthCertKey, requireContext())
        if (!documents.isNullOrEmpty()) {
            binding.footer.btnNext.isEnabled = true
            binding.birthCert.uploadedContainer.visibility = View.VISIBLE
            binding.birthCert.attachContainer.visibility = View.GONE
            binding.birthCert.tvId.text = documents.first().id.toString()
            binding.birthCert.tvFileName.text = documents.first().fileNameLocal
            binding.birthCert.tvServerFileName.text = documents.first().fileNameServer
            binding.birthCert.tvUrl.text = documents.first().urlServer
            binding.birthCert.tvExtension.text = documents.first().extension
        } else {
            binding.footer.btnNext.isEnabled = false
            binding.birthCert.uploadedContainer.visibility = View.GONE
            binding.birthCert.attachContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Step 7 slot, read through opinionCertKey. Only the first stored entry is shown.
     */
    private fun loadOpinionCert() {
        val binding = getBinding()
        val documents = getDocumentViewModel().getDocuments(opinionCertKey, requireContext())
        if (!documents.isNullOrEmpty()) {
            binding.footer.btnNext.isEnabled = true
            getBinding().opinionCert.uploadedContainer.visibility = View.VISIBLE
            binding.opinionCert.attachContainer.visibility = View.GONE
            binding.opinionCert.tvId.text = documents.first().id.toString()
            binding.opinionCert.tvFileName.text = documents.first().fileNameLocal
            binding.opinionCert.tvServerFileName.text = documents.first().fileNameServer
            binding.opinionCert.tvUrl.text = documents.first().urlServer
            binding.opinionCert.tvExtension.text = documents.first().extension
        } else {
            binding.footer.btnNext.isEnabled = false
            binding.opinionCert.uploadedContainer.visibility = View.GONE
            binding.opinionCert.attachContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Builds the header for the current step and restarts the progress animation. Example: step 4
     * gives a counter formatted with 4 and 9, the father ID title, and a bar animated from 33 to
     * 44.
     */
    private fun updateStepContent() {
        val header = getBinding().header
        header.tvCounter.text = resources.getString(R.string.counter_steps).format(
            step, totalSteps
        )
        // Close asks for confirmation through showCancelDialog instead of leaving at once.
        header.btnClose.setOnClickListener { onCancelClicked(it) }
        when (step) {
            3 -> {
                header.tvStepTitle.text = getString(R.string.ingresa_cedula_madre)
                header.tvNextStep.text = getString(R.string.siguiente_paso_cedula_padre)
            }

            4 -> {
                header.tvStepTitle.text = getString(R.string.cedula_identidad_padre)
                header.tvNextStep.text = getString(R.string.siguiente_paso_ingresa_sol_sub_parental)
            }

            5 -> {
                header.tvStepTitle.text = getString(R.string.cata_subsidio_parental)
                header.tvNextStep.text = getString(R.string.siguiente_paso_cert_nacimiento_menor)
            }

            6 -> {
                header.tvStepTitle.text = getString(R.string.cert_nacimiento_menor)
                header.tvNextStep.text = getString(R.string.siguiente_paso_liquidaciones_de_sueldo_previas_al_mes_de_tu_inicio_prenatal)
            }

            // Step 7 reuses the step 6 title and next-step strings.
            7 -> {
                header.tvStepTitle.text = getString(R.string.cert_nacimiento_menor)
                header.tvNextStep.text = getString(R.string.siguiente_paso_liquidaciones_de_sueldo_previas_al_mes_de_tu_inicio_prenatal)
            }
        }
        // Animates the header progress from the previous step up to the current one
        var progress = ((step - 1) * 100) / totalSteps
        // Worked numbers with integer division: step 3 of 9 starts at 200 / 9 = 22 and stops at
        // 300 / 9 = 33, so 11 ticks of 25 ms, about 275 ms. The task runs on the Timer's own
        // thread, not the main thread. A cancelled Timer takes no new schedule, so each run (a view
        // created again) gets a new one.
        timer = Timer()
        // kotlin.concurrent's schedule(delay, period) starts with no delay and repeats every 25 ms
        // until the task cancels the Timer.
        timer.schedule(0L, 25L) {
            // The end value is recomputed from step on each tick, so the animation stops at the
            // current step's share of 100.
            if (progress < (step * 100) / totalSteps) {
                progress++
                getBinding().header.progressBar.progress = progress
            } else {
                // Cancelling retires this Timer for good; the Next and back handlers cancel it too.
                timer.cancel()
            }
        }
    }

    /**
     * Wires the mother slots the same way as the father slots: attach opens the chooser, view
     * opens the file, delete starts the confirmation.
     */
    private fun setupMotherButtons() {
        val binding = getBinding()
        binding.motherFront.attachContainer.setOnClickListener { onMotherFrontSelected(it) }
        binding.motherReverse.attachContainer.setOnClickListener { onMotherReverseSelected(it) }
        binding.motherFront.btnView.setOnClickListener { onMotherFrontViewClicked(it) }
        binding.motherFront.btnDelete.setOnClickListener { onMotherFrontUploadClicked(it) }
        binding.motherReverse.btnView.setOnClickListener { onMotherReverseViewClicked(it) }
        binding.motherReverse.btnDelete.setOnClickListener { onMotherReverseUploadClicked(it) }
    }

    /**
     * Bound to the mother reverse delete button; it runs only when the slot has a file name.
     */
    private fun onMotherReverseUploadClicked(view: View) {
        uploadMotherReverse()
    }

    /**
     * Shows the stored mother reverse document through showDocument.
     */
    private fun onMotherReverseViewClicked(view: View) {
        openMotherReverse()
    }

    /**
     * Step 4 loader. The father front slot decides Next, and the reverse slot only updates its own
     * views.
     */
    private fun loadFatherDocuments() {
        val binding = getBinding()
        val fatherFrontDocs = getDocumentViewModel().getDocuments(fatherFrontKey, requireContext())
        if (!fatherFrontDocs.isNullOrEmpty()) {
            binding.footer.btnNext.isEnabled = true
            binding.fatherFront.uploadedContainer.visibility = View.VISIBLE
            binding.fatherFront.attachContainer.visibility = View.GONE
            binding.fatherFront.tvId.text = fatherFrontDocs.first().id.toString()
            binding.fatherFront.tvFileName.text = fatherFrontDocs.first().fileNameLocal
            binding.fatherFront.tvServerFileName.text = fatherFrontDocs.first().fileNameServer
            binding.fatherFront.tvUrl.text = fatherFrontDocs.first().urlServer
            binding.fatherFront.tvExtension.text = fatherFrontDocs.first().extension
        } else {
            binding.footer.btnNext.isEnabled = false
            binding.fatherFront.uploadedContainer.visibility = View.GONE
            binding.fatherFront.attachContainer.visibility = View.VISIBLE
        }
        val fatherReverseDocs = getDocumentViewModel().getDocuments(fatherReverseKey, requireContext())
        if (!fatherReverseDocs.isNullOrEmpty()) {
            binding.fatherReverse.uploadedContainer.visibility = View.VISIBLE
            binding.fatherReverse.attachContainer.visibility = View.GONE
            binding.fatherReverse.tvId.text = fatherReverseDocs.first().id.toString()
            binding.fatherReverse.tvFileName.text = fatherReverseDocs.first().fileNameLocal
            binding.fatherReverse.tvServerFileName.text = fatherReverseDocs.first().fileNameServer
            binding.fatherReverse.tvUrl.text = fatherReverseDocs.first().urlServer
            binding.fatherReverse.tvExtension.text = fatherReverseDocs.first().extension
        } else {
            binding.fatherReverse.uploadedContainer.visibility = View.GONE
            binding.fatherReverse.attachContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Both mother attach handlers use showDocumentChooser, whose body matches
     * showDocumentChooserForStep.
     */
    private fun onMotherFrontSelected(view: View) {
        currentDocKey = motherFrontKey
        showDocumentChooser()
    }

    private fun onMotherReverseSelected(view: View) {
        currentDocKey = motherReverseKey
        showDocumentChooser()
    }

    /**
     * Delete button handler for the mother front slot, routed through startUpload to the
     * confirmation dialog.
     */
    private fun onMotherFrontUploadClicked(view: View) {
        uploadMotherFront()
    }

    /**
     * View button handler for the mother front slot.
     */
    private fun onMotherFrontViewClicked(view: View) {
        openMotherFront()
    }

    /**
     * Step 5 first letter slot. The attach tap opens the chooser only while the slot is empty;
     * otherwise it clears currentDocKey, so no slot is selected.
     */
    private fun setupRequestLetter() {
        val binding = getBinding()
        binding.requestLetter.tvHint.visibility = View.GONE
        binding.requestLetter.tvTitle.text = getString(R.string.carta_solicitud_de_subsidio_partental_madre)
        binding.requestLetter.attachContainer.setOnClickListener {
            if (binding.requestLetter.tvFileName.text.equals("")) {
                currentDocKey = requestLetterKey
                if (checkInternetConnection(requireContext())) {
                    (activity as? SidebarActivity)?.setCurrentFragment(this)
                    ErrorDialog().createAttachDocumentDialog(requireContext(), this).show()
                }
            } else {
                currentDocKey = ""
            }
        }
        // Opens the stored letter through its URL, name and extension taken from the hidden text
        // views.
        binding.requestLetter.btnView.setOnClickListener {
            if (!binding.requestLetter.tvFileName.text.equals("")) {
                showDocument(
                    requireContext(),
                    binding.requestLetter.tvUrl.text.toString(),
                    binding.requestLetter.tvFileName.text.toString(),
                    binding.requestLetter.tvExtension.text.toString()
                )
            }
        }
        // The key is set again here because the delete success handler later reads currentDocKey
        // to remove the local entry.
        binding.requestLetter.btnDelete.setOnClickListener {
            if (!binding.requestLetter.tvFileName.text.equals("")) {
                currentDocKey = requestLetterKey
                startUpload(
                    binding.requestLetter.tvId.text.toString(),
                    binding.requestLetter.tvFileName.text.toString(),
                    currentDocKey,
                    binding.requestLetter.tvServerFileName.text.toString(),
                    binding.requestLetter.tvUrl.text.toString(),
                    binding.requestLetter.tvExtension.text.toString()
                )
            }
        }
    }

    /**
     * Same wiring as setupRequestLetter, for the second letter under requestLetter2Key.
     */
    private fun setupRequestLetter2() {
        val binding = getBinding()
        binding.requestLetter2.tvHint.visibility = View.GONE
        binding.requestLetter2.tvTitle.text = getString(R.string.carta_solicitud_padre)
        binding.requestLetter2.attachContainer.setOnClickListener {
            if (binding.requestLetter2.tvFileName.text.equals("")) {
                currentDocKey = requestLetter2Key
                if (checkInternetConnection(requireContext())) {
                    (activity as? SidebarActivity)?.setCurrentFragment(this)
                    ErrorDialog().createAttachDocumentDialog(requireContext(), this).show()
                }
            } else {
                currentDocKey = ""
            }
        }
        binding.requestLetter2.btnView.setOnClickListener {
            if (!binding.requestLetter2.tvFileName.text.equals("")) {
                showDocument(
                    requireContext(),
                    binding.requestLetter2.tvUrl.text.toString(),
                    binding.requestLetter2.tvFileName.text.toString(),
                    binding.requestLetter2.tvExtension.text.toString()
                )
            }
        }
        binding.requestLetter2.btnDelete.setOnClickListener {
            if (!binding.requestLetter2.tvFileName.text.equals("")) {
                currentDocKey = requestLetter2Key
                startUpload(
                    binding.requestLetter2.tvId.text.toString(),
                    binding.requestLetter2.tvFileName.text.toString(),
                    currentDocKey,
                    binding.requestLetter2.tvServerFileName.text.toString(),
                    binding.requestLetter2.tvUrl.text.toString(),
                    binding.requestLetter2.tvExtension.text.toString()
                )
            }
        }
    }

    /**
     * Same wiring for the birth certificate slot under birthCertKey, shown at step 6.
     */
    private fun setupBirthCert() {
        val binding = getBinding()
        binding.birthCert.tvHint.visibility = View.GONE
        binding.birthCert.tvTitle.text = getString(R.string.cer_nacimiento_menor)
        binding.birthCert.attachContainer.setOnClickListener {
            if (binding.birthCert.tvFileName.text.equals("")) {
                currentDocKey = birthCertKey
                if (checkInternetConnection(requireContext())) {
                    (activity as? SidebarActivity)?.setCurrentFragment(this)
                    ErrorDialog().createAttachDocumentDialog(requireContext(), this).show()
                }
            } else {
                currentDocKey = ""
            }
        }
        binding.birthCert.btnView.setOnClickListener {
            if (!binding.birthCert.tvFileName.text.equals("")) {
                showDocument(
                    requireContext(),
                    binding.birthCert.tvUrl.text.toString(),
                    binding.birthCert.tvFileName.text.toString(),
                    binding.birthCert.tvExtension.text.toString()
                )
            }
        }
        binding.birthCert.btnDelete.setOnClickListener {
            if (!binding.birthCert.tvFileName.text.equals("")) {
                currentDocKey = birthCertKey
                startUpload(
                    binding.birthCert.tvId.text.toString(),
                    binding.birthCert.tvFileName.text.toString(),
                    currentDocKey,
                    binding.birthCert.tvServerFileName.text.toString(),
                    binding.birthCert.tvUrl.text.toString(),
                    binding.birthCert.tvExtension.text.toString()
                )
            }
        }
    }

    /**
     * The net effect is that the front hint is hidden and the reverse hint is visible with the
     * single-document text.
     */
    private fun setupFatherHints() {
        val binding = getBinding()
        binding.fatherFront.tvTitle.text = getString(R.string.cedula_del_padre_o_tutor_legal_completa)
        binding.fatherFront.tvHint.visibility = View.VISIBLE
        binding.fatherFront.tvHint.visibility = View.GONE
        binding.fatherReverse.tvTitle.text = getString(R.string.cedula_del_padre_o_tutor_legal_posterior)
        binding.fatherReverse.tvHint.visibility = View.VISIBLE
        binding.fatherReverse.tvHint.text =
            getString(R.string.si_tienes_el_archivo_en_un_solo_documento_no_es_necesario_subirlo_nuevamente_2)
        binding.fatherReverse.tvHint.visibility = View.VISIBLE
    }

    /**
     * Titles both mother slots, hides the front hint and shows the single-document hint on the
     * reverse slot.
     */
    private fun setupMotherHints() {
        val binding = getBinding()
        binding.motherFront.tvTitle.text = getString(R.string.cedula_de_la_madre_o_tutor_legal)
        binding.motherFront.tvTitle.visibility = View.VISIBLE
        binding.motherFront.tvHint.visibility = View.GONE
        binding.motherReverse.tvTitle.text = getString(R.string.cedula_de_identidad_del_madre_posterior)
        binding.motherReverse.tvTitle.visibility = View.VISIBLE
        binding.motherReverse.tvHint.text =
            getString(R.string.si_tienes_el_archivo_en_un_solo_documento_no_es_necesario_subirlo_nuevamente_2)
        binding.motherReverse.tvHint.visibility = View.VISIBLE
    }

    /**
     * Hides all four sections and then shows the one for this step; other step values leave all
     * four hidden. The handlers for every slot are wired whatever the step. updateStepContent
     * starts the progress Timer, and setupNextButton runs last.
     */
    private fun updateVisibility() {
        val binding = getBinding()
        binding.uploadMotherId.visibility = View.GONE
        binding.uploadFatherId.visibility = View.GONE
        binding.requestLetterSection.visibility = View.GONE
        binding.birthCertSection.visibility = View.GONE
        when (step) {
            3 -> binding.uploadMotherId.visibility = View.VISIBLE
            4 -> binding.uploadFatherId.visibility = View.VISIBLE
            5 -> binding.requestLetterSection.visibility = View.VISIBLE
            6 -> binding.birthCertSection.visibility = View.VISIBLE
        }
        setupMotherButtons()
        setupDocumentButtons()
        setupRequestLetter()
        setupRequestLetter2()
        setupBirthCert()
        setupMotherHints()
        setupFatherHints()
        updateStepContent()
        setupNextButton()
    }

    private fun initializeScreen() {
        // The keys got their suffix in onCreate, before updateVisibility wires the handlers and
        // loadDocumentsForStep reads the store with those keys.
        updateVisibility()
        loadDocumentsForStep()
    }

    /**
     * Used when a server delete fails. Despite its name, it opens the error screen on top rather
     * than going back.
     */
    private fun dismissAndNavigateBack(dialog: Dialog) {
        dialog.dismiss()
        navigateToErrorFragment()
    }

    /**
     * Stores the uploaded file under currentDocKey, so the key must still be the slot chosen
     * before the pick.
     */
    private fun saveDocument(
        localFileName: String,
        serverFileName: String,
        url: String,
        fileExtension: String,
    ) {
        // Inserted with id 0. The slot then shows the id returned by insertDocument.
        val doc = DocumentEntity(
            0,
            SessionState.extra,
            localFileName,
            currentDocKey,
            serverFileName,
            url,
            fileExtension
        )
        // The returned id goes into tvId as text, and startUpload later parses it back with toInt.
        val result = getDocumentViewModel().insertDocument(currentDocKey, doc, requireContext())
        bindDocumentValues(result, serverFileName, url)
    }

    /**
     * Logs a service failure, closes the loading dialog and shows the error screen on top of this
     * step.
     */
    private fun showUploadError(dialog: Dialog) {
        GenericPlatform.trackEvent(
            context as SidebarActivity,
            requireContext().getString(R.string.AfiliadoLLMMIngresoDocumento),
            requireContext().getString(R.string.CargaDocumento),
            requireContext().getString(R.string.NoOkService)
        )
        dialog.dismiss()
        navigateToErrorFragment()
    }

    /**
     * The back callback runs this. Offline it does nothing, and because the callback is enabled
     * the back press is consumed. Online it stops the progress Timer and pops one transaction,
     * returning to the previous step.
     */
    private fun leaveFlow() {
        if (checkInternetConnection(requireContext())) {
            timer.cancel()
            timer.purge()
            (context as SidebarActivity).supportFragmentManager.popBackStack()
        }
    }

    /**
     * Offline the chooser dialog is not shown and the tap is silently ignored.
     */
    private fun showDocumentChooser() {
        getBinding()
        if (checkInternetConnection(requireContext())) {
            (activity as? SidebarActivity)?.setCurrentFragment(this)
            ErrorDialog().createAttachDocumentDialog(requireContext(), this).show()
        }
    }

    /**
     * Shown when the delete LiveData reports Loading.
     */
    private fun showDialogAfterAccept(dialog: Dialog) {
        dialog.show()
    }

    /**
     * Called from onCancel of the chooser dialog. EXTRA_MIME_TYPES limits the picker to JPEG, PNG
     * and PDF. Code 102 is the value onActivityResult routes to handleGalleryResult.
     */
    fun launchFilePicker() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.type = "image/*" + "application/pdf"
        intent.putExtra(
            Intent.EXTRA_MIME_TYPES,
            arrayOf(
                "image/jpg",
                "image/jpeg",
                "image/png",
                "application/pdf"
            )
        )
        // Started from the activity, so the result reaches the activity's onActivityResult first;
        // this fragment's handler sees code 102 only if the activity passes it on. The success
        // event is logged right after the launch, before any file is chosen.
        activity?.startActivityForResult(intent, 102)
        GenericPlatform.trackEvent(
            context as SidebarActivity,
            requireContext().getString(R.string.AfiliadoLLMMAgregarDocumento),
            requireContext().getString(R.string.CargaDeDocumento),
            requireContext().getString(R.string.ResponseOk)
        )
    }

    /**
     * Shown while the upload LiveData reports Loading; the Success and Failure handlers dismiss
     * it.
     */
    private fun showUploadDialog(dialog: Dialog) {
        dialog.show()
    }

    /**
     * Adds the next fragment with step + 1 over this one, so back returns here.
     */
    private fun navigateToTuiStep() {
        getBinding()
        val transaction = (context as SidebarActivity).supportFragmentManager.beginTransaction()
        if (licenseCode == "MOT33" || licenseCode == "MOT34") {
            transaction.add(
                R.id.mainfragment,
                IngresoLMPNParTuiPaso3bFragment.Companion.newInstance(
                    licenseCode,
                    description,
                    email,
                    companyRut,
                    companyName,
                    step + 1,
                    motherRut,
                    fatherRut,
                    startDate,
                    endDate,
                    phone
                ),
                requireContext().resources.getString(R.string.title_enter_medical_license)
            ).addToBackStack(null)
        }
        // The commit runs for every code; for codes other than the two checked, the transaction is
        // empty and the screen stays as it is.
        transaction.commit()
    }

    private fun showDocumentChooserForStep() {
        getBinding()
        if (checkInternetConnection(requireContext())) {
            (activity as? SidebarActivity)?.setCurrentFragment(this)
            ErrorDialog().createAttachDocumentDialog(requireContext(), this).show()
        }
    }

    /**
     * Adds a new instance of this class for step + 1, tagged with the licence motive text. Only
     * the two checked codes commit anything.
     */
    private fun navigateToStepFragment() {
        getBinding()
        val transaction = (context as SidebarActivity).supportFragmentManager.beginTransaction()
        if (licenseCode == "MOT33" || licenseCode == "MOT34") {
            transaction.add(
                R.id.mainfragment,
                newInstance(
                    licenseCode,
                    description,
                    email,
                    companyRut,
                    companyName,
                    step + 1,
                    motherRut,
                    fatherRut,
                    startDate,
                    endDate,
                    phone
                ), getMedicalLeaveMotive(licenseCode, requireContext())
            ).addToBackStack(null)
            transaction.commit()
        }
    }

    /**
     * Adds the error screen on top, so this step remains underneath on the back stack.
     */
    private fun navigateToErrorFragment() {
        val transaction = (context as SidebarActivity).supportFragmentManager.beginTransaction()
        transaction.add(
            R.id.mainfragment,
            ErrorProcesoSolicitudFragment("IngresoLMPaso1bFragment"),
            requireContext().resources.getString(R.string.mis_licencias_medicas)
        ).addToBackStack(null)
        transaction.commit()
    }

    /**
     * Copies the captured photo into a new cache file named with a 14-digit timestamp, then
     * compresses it and uploads the result through the callback. If compression throws, the copy
     * is shrunk when its size is not valid and is uploaded anyway.
     */
    private fun handleCameraResult() {
        val uriPhotoFile = Uri.fromFile(photoFile)
        // The extension is whatever getPathFromUri returns for the photo, turned into text.
        extension = requireContext().getPathFromUri(uriPhotoFile).toString()
        val timeStamp = SimpleDateFormat("yyyyMMddHHmmss").format(Date())
        fileName = timeStamp + "." + extension
        val tmpFile = File.createTempFile(
            timeStamp + "_",
            "." + extension,
            requireContext().cacheDir
        )
        // use closes the output stream even when copying fails. A null input stream copies nothing
        // and leaves an empty file.
        FileOutputStream(tmpFile).use { stream ->
            requireContext().contentResolver.openInputStream(uriPhotoFile)?.copyTo(stream)
        }
        val result = Uri.fromFile(tmpFile)
        try {
            result.compressImage(this) { file ->
                uploadFile(file)
            }
        } catch (ex: Exception) {
            // Unlike the gallery path, an oversized camera copy is reduced and still uploaded
            // rather than rejected with a toast.
            if (!tmpFile.hasValidSize()) {
                tmpFile.reduceFileSize()
            }
            uploadFile(tmpFile)
        }
    }

    /**
     * A null result or data URI does nothing. Images go through compression, and everything else
     * is copied to the cache and rejected with a size toast if hasValidSize fails.
     */
    private fun handleGalleryResult(data: Intent?) {
        val contentResolver = context?.contentResolver
        val uri = data?.data?.normalizeScheme()
        if (uri != null) {
            // A name that cannot be read becomes "", which later keeps the slot looking empty to
            // every check on tvFileName.
            fileName = requireContext().getFileName(uri) ?: ""
            extension = requireContext().getPathFromUri(uri).toString()
            // A null MIME type counts as not an image, so such a file takes the plain copy path.
            val isImage = contentResolver?.getType(uri)?.startsWith("image") == true
            if (isImage) {
                try {
                    uri.compressImage(this) { file ->
                        uploadFile(file)
                    }
                } catch (ex: Exception) {
                    // Fallback when compression throws: the raw content is copied instead, and the
                    // size check decides between a toast and the upload.
                    val safeFile =
                        requireContext().contentResolver.copyToCacheFile(
                            uri,
                            requireContext().cacheDir,
                            "tmp",
                            "file"
                        )
                    if (!safeFile.hasValidSize()) {
                        getString(R.string.error_tamaño).showToast(requireContext())
                    } else {
                        uploadFile(safeFile)
                    }
                }
            } else {
                val file = requireContext().contentResolver.copyToCacheFile(
                    uri,
                    requireContext().cacheDir,
                    "tmp",
                    "file"
                )
                if (!file.hasValidSize()) {
                    getString(R.string.error_tamaño).showToast(requireContext())
                } else {
                    uploadFile(file)
                }
            }
        }
    }

    /**
     * Upload success: logs the event, closes the loading dialog and shows the success toast, then
     * stores the server's file name and URL under the current slot key.
     */
    private fun handlePendingDocsSuccess(
        response: PendingDocsResponse,
        localFileName: String,
        fileExtension: String,
        dialog: Dialog,
    ) {
        GenericPlatform.trackEvent(
            context as SidebarActivity,
            requireContext().getString(R.string.AfiliadoLLMMIngresoDocumento),
            requireContext().getString(R.string.CargaDocumento),
            requireContext().getString(R.string.ResponseOk)
        )
        dialog.dismiss()
        requireActivity().showCustomToast(
            requireContext(),
            R.layout.custom_success_toast,
            getString(R.string.documentAttachedSuccessfully), Toast.LENGTH_SHORT
        )
        // The local name and extension passed in are the fields as they stand when the upload
        // answers, not when it started.
        saveDocument(
            localFileName,
            response.payload.fileName,
            response.payload.url,
            fileExtension
        )
    }

    /**
     * Writes the stored document into the slot named by currentDocKey and switches it to the
     * uploaded view. The local file name and extension come from the fields, not from parameters.
     */
    private fun bindDocumentValues(
        documentId: Int?,
        serverFileName: String,
        url: String,
    ) {
        val binding = getBinding()
        when (currentDocKey) {
            motherFrontKey -> {
                binding.motherFront.uploadedContainer.visibility = View.VISIBLE
                binding.motherFront.attachContainer.visibility = View.GONE
                // A null id is written as the text "null".
                binding.motherFront.tvId.text = documentId.toString()
                binding.motherFront.tvFileName.text = fileName
                binding.motherFront.tvServerFileName.text = serverFileName
                binding.motherFront.tvUrl.text = url
                binding.motherFront.tvExtension.text = extension
                binding.footer.btnNext.isEnabled = isNextEnabled()
            }

            motherReverseKey -> {
                binding.motherReverse.uploadedContainer.visibility = View.VISIBLE
                binding.motherReverse.attachContainer.visibility = View.GONE
                binding.motherReverse.tvId.text = documentId.toString()
                binding.motherReverse.tvFileName.text = fileName
                binding.motherReverse.tvServerFileName.text = serverFileName
                binding.motherReverse.tvUrl.text = url
                binding.motherReverse.tvExtension.text = extension
            }

            fatherFrontKey -> {
                binding.fatherFront.uploadedContainer.visibility = View.VISIBLE
                binding.fatherFront.attachContainer.visibility = View.GONE
                binding.fatherFront.tvId.text = documentId.toString()
                binding.fatherFront.tvFileName.text = fileName
                binding.fatherFront.tvServerFileName.text = serverFileName
                binding.fatherFront.tvUrl.text = url
                binding.fatherFront.tvExtension.text = extension
                binding.footer.btnNext.isEnabled = isNextEnabled()
            }

            fatherReverseKey -> {
                binding.fatherReverse.uploadedContainer.visibility = View.VISIBLE
                binding.fatherReverse.attachContainer.visibility = View.GONE
                binding.fatherReverse.tvId.text = documentId.toString()
                binding.fatherReverse.tvFileName.text = fileName
                binding.fatherReverse.tvServerFileName.text = serverFileName
                binding.fatherReverse.tvUrl.text = url
                binding.fatherReverse.tvExtension.text = extension
            }

            requestLetterKey -> {
                binding.requestLetter.uploadedContainer.visibility = View.VISIBLE
                binding.requestLetter.attachContainer.visibility = View.GONE
                binding.requestLetter.tvId.text = documentId.toString()
                binding.requestLetter.tvFileName.text = fileName
                binding.requestLetter.tvServerFileName.text = serverFileName
                binding.requestLetter.tvUrl.text = url
                binding.requestLetter.tvExtension.text = extension
                binding.footer.btnNext.isEnabled = isNextEnabled()
            }

            requestLetter2Key -> {
                binding.requestLetter2.uploadedContainer.visibility = View.VISIBLE
                binding.requestLetter2.attachContainer.visibility = View.GONE
                binding.requestLetter2.tvId.text = documentId.toString()
                binding.requestLetter2.tvFileName.text = fileName
                binding.requestLetter2.tvServerFileName.text = serverFileName
                binding.requestLetter2.tvUrl.text = url
                binding.requestLetter2.tvExtension.text = extension
                binding.footer.btnNext.isEnabled = isNextEnabled()
            }

            birthCertKey -> {
                binding.birthCert.uploadedContainer.visibility = View.VISIBLE
                binding.birthCert.attachContainer.visibility = View.GONE
                binding.birthCert.tvId.text = documentId.toString()
                binding.birthCert.tvFileName.text = fileName
                binding.birthCert.tvServerFileName.text = serverFileName
                binding.birthCert.tvUrl.text = url
                binding.birthCert.tvExtension.text = extension
                binding.footer.btnNext.isEnabled = isNextEnabled()
            }
        }
    }

    /**
     * Offline, nothing is uploaded and no message is shown. Each call observes a new LiveData tied
     * to the view's lifecycle, so the observer is dropped when the view is destroyed.
     */
    private fun uploadFile(
        file: File,
    ) {
        if (checkInternetConnection(requireContext())) {
            val part = getDocumentViewModel().createFilePart(file, fileName)
            // One dialog per upload, shown on Loading and dismissed by either outcome handler.
            val dialog = ErrorDialog().createLoadingDialog(requireContext(), "Subiendo documentos")
            getDocumentViewModel().uploadDocument(part).observe(viewLifecycleOwner) { result ->
                when (result) {
                    is Result2.Failure -> showUploadError(dialog)
                    is Result2.Loading -> showUploadDialog(dialog)
                    is Result2.Success -> handlePendingDocsSuccess(
                        result.value,
                        fileName,
                        extension,
                        dialog
                    )
                }
            }
        }
    }

    // Document keys are scoped to the license motive unless the code is "0"
    private fun appendStepSuffix() {
        // Example: code "MOT34" turns birthCertKey into "BIRTH_CERT_PN_STEP_3_MOT34". Each further
        // call would add the suffix again.
        if (licenseCode != "0") {
            val suffix = "_$licenseCode"
            motherFrontKey += suffix
            motherReverseKey += suffix
            fatherFrontKey += suffix
            fatherReverseKey += suffix
            requestLetterKey += suffix
            requestLetter2Key += suffix
            birthCertKey += suffix
            opinionCertKey += suffix
        }
    }

    /**
     * A slot counts as filled when its hidden file-name view is not empty; the stored entry is not
     * read again.
     */
    private fun hasBirthCertificate(): Boolean =
        getBinding().birthCert.tvFileName.text.toString().isNotEmpty()

    /**
     * Only the front side of each ID is required; reverse slots never block Next. Both letters are
     * required at step 5, and any step outside 3 to 7 allows Next.
     */
    private fun isNextEnabled(): Boolean = when (step) {
        3 -> hasMotherFront()
        4 -> hasFatherFront()
        5 -> hasRequestLetters()
        6 -> hasBirthCertificate()
        7 -> hasOpinionCert()
        else -> true
    }

    /**
     * Header close button handler; it routes to the exit confirmation dialog.
     */
    private fun onCancelClicked(view: View) {
        showCancelDialog()
    }

    private fun hasMotherFront(): Boolean =
        getBinding().motherFront.tvFileName.text.toString().isNotEmpty()

    /**
     * Both letter slots need a file name; one missing letter keeps step 5 from advancing.
     */
    private fun hasRequestLetters(): Boolean =
        getBinding().requestLetter.tvFileName.text.toString().isNotEmpty() &&
            getBinding().requestLetter2.tvFileName.text.toString().isNotEmpty()

    private fun hasFatherFront(): Boolean =
        getBinding().fatherFront.tvFileName.text.toString().isNotEmpty()

    private fun hasOpinionCert(): Boolean =
        getBinding().opinionCert.tvFileName.text.toString().isNotEmpty()

    /**
     * Starts the delete confirmation for the father front slot; an empty slot does nothing.
     */
    private fun uploadFatherFront() {
        val binding = getBinding()
        if (!binding.fatherFront.tvFileName.text.equals("")) {
            currentDocKey = fatherFrontKey
            startUpload(
                binding.fatherFront.tvId.text.toString(),
                binding.fatherFront.tvFileName.text.toString(),
                currentDocKey,
                binding.fatherFront.tvServerFileName.text.toString(),
                binding.fatherFront.tvUrl.text.toString(),
                binding.fatherFront.tvExtension.text.toString()
            )
        }
    }

    /**
     * Same for the father reverse slot; it sets currentDocKey so the delete success handler clears
     * this slot.
     */
    private fun uploadFatherReverse() {
        val binding = getBinding()
        if (!binding.fatherReverse.tvFileName.text.equals("")) {
            currentDocKey = fatherReverseKey
            startUpload(
                binding.fatherReverse.tvId.text.toString(),
                binding.fatherReverse.tvFileName.text.toString(),
                currentDocKey,
                binding.fatherReverse.tvServerFileName.text.toString(),
                binding.fatherReverse.tvUrl.text.toString(),
                binding.fatherReverse.tvExtension.text.toString()
            )
        }
    }

    /**
     * Delete path for the mother front slot, reading its hidden id, names, URL and extension.
     */
    private fun uploadMotherFront() {
        val binding = getBinding()
        if (!binding.motherFront.tvFileName.text.equals("")) {
            currentDocKey = motherFrontKey
            startUpload(
                binding.motherFront.tvId.text.toString(),
                binding.motherFront.tvFileName.text.toString(),
                currentDocKey,
                binding.motherFront.tvServerFileName.text.toString(),
                binding.motherFront.tvUrl.text.toString(),
                binding.motherFront.tvExtension.text.toString()
            )
        }
    }

    /**
     * Delete path for the mother reverse slot; it runs only when tvFileName is not empty.
     */
    private fun uploadMotherReverse() {
        val binding = getBinding()
        if (!binding.motherReverse.tvFileName.text.equals("")) {
            currentDocKey = motherReverseKey
            startUpload(
                binding.motherReverse.tvId.text.toString(),
                binding.motherReverse.tvFileName.text.toString(),
                currentDocKey,
                binding.motherReverse.tvServerFileName.text.toString(),
                binding.motherReverse.tvUrl.text.toString(),
                binding.motherReverse.tvExtension.text.toString()
            )
        }
    }

    /**
     * Opens the stored mother front document from its hidden URL, name and extension.
     */
    private fun openMotherFront() {
        val binding = getBinding()
        if (!binding.motherFront.tvFileName.text.equals("")) {
            showDocument(
                requireContext(),
                binding.motherFront.tvUrl.text.toString(),
                binding.motherFront.tvFileName.text.toString(),
                binding.motherFront.tvExtension.text.toString()
            )
        }
    }

    /**
     * Same for the mother reverse slot; an empty slot ignores the tap.
     */
    private fun openMotherReverse() {
        val binding = getBinding()
        if (!binding.motherReverse.tvFileName.text.equals("")) {
            showDocument(
                requireContext(),
                binding.motherReverse.tvUrl.text.toString(),
                binding.motherReverse.tvFileName.text.toString(),
                binding.motherReverse.tvExtension.text.toString()
            )
        }
    }

    /**
     * Opens the stored father front document when its slot holds a file name.
     */
    private fun openFatherFront() {
        val binding = getBinding()
        if (!binding.fatherFront.tvFileName.text.equals("")) {
            showDocument(
                requireContext(),
                binding.fatherFront.tvUrl.text.toString(),
                binding.fatherFront.tvFileName.text.toString(),
                binding.fatherFront.tvExtension.text.toString()
            )
        }
    }

    /**
     * Opens the stored father reverse document when its slot holds a file name.
     */
    private fun openFatherReverse() {
        val binding = getBinding()
        if (!binding.fatherReverse.tvFileName.text.equals("")) {
            showDocument(
                requireContext(),
                binding.fatherReverse.tvUrl.text.toString(),
                binding.fatherReverse.tvFileName.text.toString(),
                binding.fatherReverse.tvExtension.text.toString()
            )
        }
    }

    /**
     * Without the camera permission, this only asks for it with code 103 and returns; nothing here
     * reacts to the grant, so a later tap opens the camera. With the permission, the camera writes
     * straight into photoFile.
     */
    fun launchCamera() {
        if (ContextCompat.checkSelfPermission(
                context as SidebarActivity,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 103)
        } else {
            try {
                // A fixed name in the app's files directory, so each capture overwrites the
                // previous one.
                photoFile = File(
                    context?.filesDir,
                    "temp.jpg"
                )
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                if (takePictureIntent.resolveActivity(requireContext().packageManager) != null && photoFile != null) {
                    // The authority must match a FileProvider declared for this path, or
                    // getUriForFile throws IllegalArgumentException, which the catch below turns
                    // into an error dialog.
                    val photoURI = FileProvider.getUriForFile(
                        requireActivity(),
                        "cla.rentabex.fileprovider",
                        photoFile
                    )
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    // Started from the fragment, so the result comes back to this fragment's
                    // onActivityResult with code 101.
                    startActivityForResult(takePictureIntent, 101)
                }
                // Logged as OK even when no camera app resolves the intent and nothing was
                // launched.
                GenericPlatform.trackEvent(
                    context as SidebarActivity,
                    requireContext().getString(R.string.AfiliadoLLMMAgregarDocumento),
                    requireContext().getString(R.string.CargaDeDocumento),
                    requireContext().getString(R.string.ResponseOk)
                )
            } catch (e: Exception) {
                GenericPlatform.trackEvent(
                    context as SidebarActivity,
                    requireContext().getString(R.string.AfiliadoLLMMAgregarDocumento),
                    requireContext().getString(R.string.CargaDeDocumento),
                    requireContext().getString(R.string.NoOkService)
                )
                ErrorDialog().createErrorDialog(
                    requireContext(),
                    e.localizedMessage ?: "Error de servicio"
                ).show()
            }
        }
    }

    /**
     * These ErrorDialog callbacks act differently from their names: onSubmit opens the camera,
     * onCancel opens the file picker, onOpen leaves the process and onUpdate deletes a document.
     */
    override fun onSubmit(dialog: ErrorDialog) {
        if (checkInternetConnection(requireContext())) {
            launchCamera()
        }
    }

    /**
     * Wipes local licence data, then pops every back stack entry down to and including the one
     * named "IngresoLMPaso1bFragment". If no entry has that name, nothing is popped.
     */
    override fun onOpen(dialog: ErrorDialog) {
        clearDocuments()
        (activity as SidebarActivity).supportFragmentManager.popBackStack(
            "IngresoLMPaso1bFragment",
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }

    /**
     * Opens the file picker for the slot chosen by currentDocKey; offline the choice is ignored.
     */
    override fun onCancel(dialog: ErrorDialog) {
        if (checkInternetConnection(requireContext())) {
            launchFilePicker()
        }
    }

    /**
     * Deletes on the server first, by the stored server file name. The local entry is removed only
     * on Success, so a failure keeps the slot as it is and opens the error screen.
     */
    override fun onUpdate(dialog: ErrorDialog, doc: DocumentEntity) {
        if (checkInternetConnection(requireContext())) {
            val loadingDialog = ErrorDialog().createLoadingDialog(requireContext(), "Eliminando documentos")
            val data = getDocumentViewModel().deleteFileServer(doc.fileNameServer)
            data.observe(viewLifecycleOwner) { result ->
                when (result) {
                    is Result2.Failure -> dismissAndNavigateBack(loadingDialog)
                    is Result2.Loading -> showDialogAfterAccept(loadingDialog)
                    is Result2.Success -> handleDeleteSuccess(result.value, doc, loadingDialog)
                }
            }
        }
    }

    /**
     * Removes the local entry under currentDocKey, the key set by the delete button that opened
     * the dialog, then resets that slot's views.
     */
    private fun handleDeleteSuccess(
        response: DeleteFileServerResponse,
        doc: DocumentEntity,
        dialog: Dialog,
    ) {
        dialog.dismiss()
        requireActivity().showCustomToast(
            requireContext(),
            R.layout.custom_warning_toast,
            getString(R.string.documentDeletedSuccessfully), Toast.LENGTH_SHORT
        )
        GenericPlatform.trackEvent(
            context as SidebarActivity,
            requireContext().getString(R.string.AfiliadoLLMMEliminarDocumento),
            requireContext().getString(R.string.EliminacionDeDocumento),
            requireContext().getString(R.string.ResponseOk)
        )
        // The removal is keyed by slot, not by doc.id.
        getDocumentViewModel().deleteRequest(currentDocKey, requireContext())
        updateDocumentViews()
    }

    /**
     * Arguments are read before appendStepSuffix, because the suffix is built from licenseCode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // A missing string argument becomes the text "null" through toString().
            licenseCode = requireArguments().getString("codigo").toString()
            description = requireArguments().getString("descripcion").toString()
            email = requireArguments().getString("email").toString()
            companyRut = requireArguments().getString("rutEmpresa").toString()
            companyName = requireArguments().getString("razonSocial").toString()
            step = requireArguments().getInt("step")
            motherRut = requireArguments().getString("rutMadre").toString()
            fatherRut = requireArguments().getString("rutPadre").toString()
            startDate = requireArguments().getString("fechaDesde").toString()
            endDate = requireArguments().getString("fechaHasta").toString()
            phone = requireArguments().getString("telefono").toString()
        }
        // Once per fragment: its view is created again when the member comes back to this step.
        appendStepSuffix()
        // Registered with this fragment as lifecycle owner, so it is removed when the fragment is
        // destroyed. With several step fragments added on top of each other, the dispatcher calls
        // the most recently added enabled callback, which belongs to the top step.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                leaveFlow()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * Overriding this replaces the default inflation of the layout given to the Fragment
     * constructor; the view comes from the generated binding instead.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Sets the activity title to the licence motive text each time the view is created.
        SidebarActivity.setTitleText(
            getMedicalLeaveMotive(licenseCode, requireContext())
        )
        binding = ParentalStep3aBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views after onDestroyView, so getBinding() throws until onCreateView runs
        // again. The progress task writes through getBinding(), so it stops with the view.
        timer.cancel()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Offline, the screen keeps the layout defaults: no handlers are wired, no documents are
        // loaded and the header is left unset.
        if (!checkInternetConnection(requireContext())) {
            return
        }
        initializeScreen()
    }

    @SuppressLint("SimpleDateFormat")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled camera or picker results are ignored. Exceptions thrown while the result is
        // handled send the member to the error screen.
        if (resultCode == Activity.RESULT_OK) {
            try {
                when (requestCode) {
                    // Code 101 comes from launchCamera and code 102 from launchFilePicker.
                    101 -> handleCameraResult()
                    102 -> handleGalleryResult(data)
                }
            } catch (ex: Exception) {
                navigateToErrorFragment()
            }
        }
    }

    /**
     * Builds a step fragment with the bundle keys that onCreate reads; the two sets of key names
     * must stay in step.
     */
    companion object {
        fun newInstance(
            codigo: String, descripcion: String, email: String,
            rutEmpresa: String, razonSocial: String, step: Int,
            rutPadre: String, rutMadre: String, fechaDesde: String,
            fechaHasta: String, telefono: String,
        ): IngresoLMPNParentalPaso3aFragment {
            val fragment = IngresoLMPNParentalPaso3aFragment()
            val args = Bundle().apply {
                putString("codigo", codigo)
                putString("descripcion", descripcion)
                putString("email", email)
                putString("rutEmpresa", rutEmpresa)
                putString("razonSocial", razonSocial)
                // The only Int argument. It tells the new instance which step's sections,
                // documents and header to show.
                putInt("step", step)
                putString("rutPadre", rutPadre)
                putString("rutMadre", rutMadre)
                putString("fechaDesde", fechaDesde)
                putString("fechaHasta", fechaHasta)
                putString("telefono", telefono)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
