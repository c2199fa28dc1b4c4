/*
 * Runs the salary-slip upload step of a multi-step medical leave request, with its content defined
 * for steps 7 and 8 of 9, each collecting three slips. onCreate reads the request data and step,
 * and builds per-license storage keys for six slots. onViewCreated sets titles, handlers and an
 * animated progress bar, and restores saved documents. Attaching sets selectedSalaryKey, then goes
 * through the camera or file picker, onActivityResult, optional cropping and uploadFile, and
 * finally stores the result locally and fills the slot. Deleting removes the server file first and
 * then the local entry. Continue opens the next step or IngresoLMPaso4Fragment.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ContentResolver
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.apigee.model.licencias.DeleteFileServerResponse
import cl.rentabex.mobile.droid.data.apigee.model.licencias.PendingDocsResponse
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform
import app.binding.FragmentIngresoLmPnParTuiPaso3bBinding
import app.dao.DocumentEntity
import app.util.ErrorDialog
import app.util.Result2
import app.util.boldText
import app.util.checkInternetConnection
import app.util.copyUriToTempFile
import app.util.getFileName
import app.util.getMimeExtension
import app.util.getMedicalLeaveMotive as getSessionTitle
import app.util.isWithinSizeLimit
import app.util.launchImageCrop
import app.util.resizeImageFile
import app.util.showCustomToast
import app.util.showDocument
import app.util.showServiceError
import apigee.api.ApiClient
import licencias.viewmodel.IngresoLMPaso1bViewModel
import licencias.viewmodel.IngresoLMPaso1bViewModelFactory
import app.remote.DataSource as LicenciasRepository
import session.SessionManager
import app.licencias.OpenListener
import app.licencias.RequestActionListener
import app.licencias.SecondaryViewModelFactory
import app.licencias.SolicitudViewModel
import app.remote.api.ApigeeRepositoryImpl as LicenciasUseCase
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class IngresoLMPNParTuiPaso3bFragment : Fragment(R.layout.fragment_ingreso_lm_pn_par_tui_paso_3b),
    RequestActionListener, OpenListener {
    /**
     * Set in onCreateView and cleared in onDestroyView. Every binding!! and getBinding call
     * assumes the view exists.
     */
    private var binding: FragmentIngresoLmPnParTuiPaso3bBinding? = null
    /**
     * Upper-cased license code from the arguments. It picks the key suffix and which title strings
     * setupStepTitles and setupProgressCounter show, with MOT32 and MOT33 handled apart from every
     * other code.
     */
    private var licenseCode = ""
    private var description = ""
    private var email = ""
    private var employerRut = ""
    private var companyName = ""
    private var motherRut = ""
    private var fatherRut = ""
    private var startDate = ""
    private var endDate = ""
    private var phone = ""
    /**
     * Key of the slot the member last tapped attach or delete on. Upload, save, local delete and
     * slot clearing all read it afterwards, so it must be set before any dialog opens, and a tap
     * on another slot replaces it.
     */
    private var selectedSalaryKey = ""
    /**
     * Fixed step count, shown in the header counter and used as the divisor for the progress bar.
     */
    private val totalSteps = 9
    /**
     * Step this instance shows; onCreate replaces it with the step argument. Steps 7 and 8 decide
     * which slot group, titles and validation apply.
     */
    private var currentStep = 3
    /**
     * Drives the progress-bar animation. It is reassigned on each setupProgressCounter run and
     * cancelled when leaving the step or destroying the view.
     */
    private var timer = Timer()
    /**
     * Storage keys for the six slots. The first three belong to group one, shown at step 7, and
     * the last three to group two, shown at step 8. They are var so that onCreate can append the
     * license suffix.
     */
    private var salaryKeyOne = "SALARY_1_STEP_3B"
    private var salaryKeyTwo = "SALARY_2_STEP_3B"
    private var salaryKeyThree = "SALARY_3_STEP_3B"
    private var salaryKeyFour = "SALARY_4_STEP_3B"
    private var salaryKeyFive = "SALARY_5_STEP_3B"
    private var salaryKeySix = "SALARY_6_STEP_3B"

    /**
     * Local name and extension of the file being attached, set in onActivityResult before any
     * upload. uploadFile and updateDocumentSlot read them, so reaching either one first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fileName: String
    lateinit var extension: String
    /**
     * Camera output target, assigned in openCamera and read back in onActivityResult for request
     * code 101.
     */
    lateinit var photoFile: File

    /**
     * Created lazily on first use. The factory calls requireContext, so the first access must
     * happen while the fragment is attached. It stores and reads slot documents and performs
     * uploads and server deletes.
     */
    private val licenseViewModel: SolicitudViewModel by viewModels {
        SecondaryViewModelFactory(
            LicenciasUseCase(
                LicenciasRepository(
                    ApiClient.apigeeApi,
                    requireContext()
                )
            )
        )
    }
    /**
     * Used here only by resetProcessData, to clear data for the license code.
     */
    private val pendingDocsViewModel: IngresoLMPaso1bViewModel by viewModels {
        IngresoLMPaso1bViewModelFactory(
            LicenciasUseCase(
                LicenciasRepository(
                    ApiClient.apigeeApi,
                    requireContext()
                )
            )
        )
    }
    /**
     * Makes the keys unique per license. For example, code MOT33 turns SALARY_1_STEP_3B into
     * SALARY_1_STEP_3B_MOT33, while code "0" keeps the plain keys.
     */
    private fun appendSuffixToSalaryKeys() {
        if (licenseCode != "0") {
            val suffix = "_$licenseCode"
            salaryKeyOne += suffix
            salaryKeyTwo += suffix
            salaryKeyThree += suffix
            salaryKeyFour += suffix
            salaryKeyFive += suffix
            salaryKeySix += suffix
        }
    }

    private fun setupProgressCounter() {
        // The counter_steps format receives currentStep and totalSteps in that order, for example
        // 7 and 9.
        val progressStyleGrey = binding!!.header.tvStepCounter
        progressStyleGrey.text = String.format(
            resources.getString(R.string.counter_steps), currentStep, totalSteps
        )
        // Close opens the exit confirmation dialog, with this fragment as its listener.
        binding!!.header.btnClose.setOnClickListener {
            showCloseProcessDialog()
        }

        val layoutTitle = binding!!.header
        // Only steps 7 and 8 change the header texts. At step 7, code MOT33 gets its own next-step
        // text. At any other step the layout's texts stay.
        when (currentStep) {
            7 -> if ("MOT33" == licenseCode) {
                layoutTitle.tvStepTitle.text = getString(R.string.liquidacion_de_sueldo)
                layoutTitle.tvNextStep.text = getString(R.string.siguiente_paso_step_7)
            } else {
                layoutTitle.tvStepTitle.text = getString(R.string.liquidacion_de_sueldo)
                layoutTitle.tvNextStep.text =
                    getString(R.string.siguiente_paso_liquidaciones_de_sueldo_previas_al_mes_de_concepcion_de_tu_bebe)
            }

            8 -> {
                layoutTitle.tvStepTitle.text = getString(R.string.liquidacion_de_sueldo)
                layoutTitle.tvNextStep.text = getString(R.string.siguiente_paso_datos_bancarios_2)
            }
        }

        // Integer math takes the bar from the share of steps already done up to the share that
        // includes this one. At step 7 of 9 it runs from 600/9 = 66 to 700/9 = 77, which is eleven
        // ticks.
        var progress = (100 * (currentStep - 1)) / totalSteps
        // The TimerTask runs on the timer's background thread, not the main thread. A cancelled
        // Timer takes no new schedule, so each run (a view created again) gets a new one.
        timer = Timer()
        // There is no initial delay and 25 ms between ticks, so the step-7 animation lasts about
        // 275 ms.
        timer.schedule(
            object : TimerTask() {
                override fun run() {
                    // Animates the progress bar from the previous step up to the current one
                    if (progress < (100 * currentStep) / totalSteps) {
                        progress++
                        getBinding().header.progressStep.progress = progress
                    } else {
                        timer.cancel()
                    }
                }
            }, 0, 25
        )
    }

    private fun stopTimerAndGoBack() {
        // The callback consumes every back press, but the fragment pops only when a connection is
        // present; offline the press does nothing.
        if (checkInternetConnection(requireContext())) {
            // Stops the animation and drops cancelled tasks from the timer's queue before the
            // screen goes away.
            timer.cancel()
            timer.purge()
            (context as SidebarActivity)
                .supportFragmentManager.popBackStack()
        }
    }

    /**
     * Despite the name, both calls register only the delete handlers of the six slots;
     * setupAllClickListeners registers the attach handlers itself.
     */
    private fun bindAddAndAttachButtons(
    ) {
        setSalaryAddClickListenersGroupOne()
        setSalaryAddClickListenersGroupTwo()
    }

    private fun setSalaryAddClickListenersGroupOne() {
        val binding = binding!!

        binding.salaryOne.btnDelete.setOnClickListener {
            // A slot with no file name has nothing to delete, so the tap is ignored.
            if (binding.salaryOne.tvFileName.text.equals("")) {
                return@setOnClickListener
            }

            // Set before the dialog opens so that, once the server delete succeeds,
            // onDocumentDeleted and clearCurrentDocumentFields act on this slot.
            selectedSalaryKey = salaryKeyOne

            // The slot's hidden fields become the DocumentEntity for the delete dialog: doc id,
            // local name, key, server name, url and extension, in that order.
            showAttachSalaryDialog(
                binding.salaryOne.tvDocId.text.toString(),
                binding.salaryOne.tvFileName.text.toString(),
                selectedSalaryKey,
                binding.salaryOne.tvServerFileName.text.toString(),
                binding.salaryOne.tvUrl.text.toString(),
                binding.salaryOne.tvExtension.text.toString()
            )
        }

        binding.salaryTwo.btnDelete.setOnClickListener {
            if (binding.salaryTwo.tvFileName.text.equals("")) {
                return@setOnClickListener
            }

            selectedSalaryKey = salaryKeyTwo

            showAttachSalaryDialog(
                binding.salaryTwo.tvDocId.text.toString(),
                binding.salaryTwo.tvFileName.text.toString(),
                selectedSalaryKey,
                binding.salaryTwo.tvServerFileName.text.toString(),
                binding.salaryTwo.tvUrl.text.toString(),
                binding.salaryTwo.tvExtension.text.toString()
            )
        }

        binding.salaryThree.btnDelete.setOnClickListener {
            if (binding.salaryThree.tvFileName.text.equals("")) {
                return@setOnClickListener
            }

            selectedSalaryKey = salaryKeyThree
            showAttachSalaryDialog(
                binding.salaryThree.tvDocId.text.toString(),
                binding.salaryThree.tvFileName.text.toString(),
                selectedSalaryKey,
                binding.salaryThree.tvServerFileName.text.toString(),
                binding.salaryThree.tvUrl.text.toString(),
                binding.salaryThree.tvExtension.text.toString()
            )
        }
    }

    /**
     * Same handlers as group one, for slots four to six, which are shown at step 8.
     */
    private fun setSalaryAddClickListenersGroupTwo() {
        val binding = binding!!

        binding.salaryFour.btnDelete.setOnClickListener {
            if (binding.salaryFour.tvFileName.text.equals("")) {
                return@setOnClickListener
            }
            selectedSalaryKey = salaryKeyFour
            showAttachSalaryDialog(
                binding.salaryFour.tvDocId.text.toString(),
                binding.salaryFour.tvFileName.text.toString(),
                selectedSalaryKey,
                binding.salaryFour.tvServerFileName.text.toString(),
                binding.salaryFour.tvUrl.text.toString(),
                binding.salaryFour.tvExtension.text.toString()
            )
        }

        binding.salaryFive.btnDelete.setOnClickListener {
            if (binding.salaryFive.tvFileName.text.equals("")) {
                return@setOnClickListener
            }
            selectedSalaryKey = salaryKeyFive
            showAttachSalaryDialog(
                binding.salaryFive.tvDocId.text.toString(),
                binding.salaryFive.tvFileName.text.toString(),
                selectedSalaryKey,
                binding.salaryFive.tvServerFileName.text.toString(),
                binding.salaryFive.tvUrl.text.toString(),
                binding.salaryFive.tvExtension.text.toString()
            )
        }
        binding.salarySix.btnDelete.setOnClickListener {
            if (binding.salarySix.tvFileName.text.equals("")) {
                return@setOnClickListener
            }
            selectedSalaryKey = salaryKeySix
            showAttachSalaryDialog(
                binding.salarySix.tvDocId.text.toString(),
                binding.salarySix.tvFileName.text.toString(),
                selectedSalaryKey,
                binding.salarySix.tvServerFileName.text.toString(),
                binding.salarySix.tvUrl.text.toString(),
                binding.salarySix.tvExtension.text.toString()
            )
        }
    }

    /**
     * Registers delete, view, continue and attach actions for both salary groups.
     */
    private fun setupAllClickListeners() {
        // Delete and view handlers are registered first, then continue and the six attach buttons.
        bindAddAndAttachButtons()
        setupUploadButtons()

        val binding = binding!!

        binding.footer.btnContinue.setOnClickListener {
            // An incomplete form or a missing connection sends the NoOkBusiness event and keeps
            // the member on this step.
            if (!isFormValid() || !checkInternetConnection(requireContext())) {
                GenericPlatform.trackEvent(
                    (context as SidebarActivity),
                    requireContext().getString(R.string.AfiliadoLLMMIngresoDocumento),
                    requireContext().getString(R.string.CargaDocumento),
                    requireContext().getString(R.string.NoOkBusiness)
                )
                return@setOnClickListener
            }

            // From step 8 onward the next screen is IngresoLMPaso4Fragment, built from the same
            // request data.
            if (currentStep >= 8) {
                (context as SidebarActivity)
                    .supportFragmentManager
                    .beginTransaction()
                    .replace(
                        R.id.mainfragment,
                        IngresoLMPaso4Fragment.newInstance(
                            licenseCode,
                            description,
                            email,
                            employerRut,
                            companyName,
                            "",
                            fatherRut,
                            motherRut,
                            startDate,
                            endDate,
                            phone
                        ),
                        requireContext().resources.getString(R.string.ingreso_licencias_medicas)
                    )
                    .addToBackStack(null)
                    .commit()

                return@setOnClickListener
            }
            // Otherwise a new instance of this fragment opens for currentStep + 1, so step 7 leads
            // to step 8. The timer is stopped first because its task writes to this view.
            timer.cancel()
            timer.purge()
            (context as SidebarActivity)
                .supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.mainfragment,
                    newInstance(
                        licenseCode,
                        description,
                        email,
                        employerRut,
                        companyName,
                        currentStep + 1,
                        motherRut,
                        fatherRut,
                        startDate,
                        endDate,
                        phone
                    ),
                    requireContext().resources.getString(R.string.title_enter_medical_license)
                )
                .addToBackStack(null)
                .commit()
        }

        // Each attach button records its slot key before the source dialog opens, so the file that
        // comes back is stored under that slot.
        binding.salaryOne.btnAttach.setOnClickListener {
            selectedSalaryKey = salaryKeyOne
            showAttachOptions()
        }

        binding.salaryTwo.btnAttach.setOnClickListener {
            selectedSalaryKey = salaryKeyTwo
            showAttachOptions()
        }

        binding.salaryThree.btnAttach.setOnClickListener {
            selectedSalaryKey = salaryKeyThree
            showAttachOptions()
        }

        binding.salaryFour.btnAttach.setOnClickListener {
            selectedSalaryKey = salaryKeyFour
            showAttachOptions()
        }

        binding.salaryFive.btnAttach.setOnClickListener {
            selectedSalaryKey = salaryKeyFive
            showAttachOptions()
        }

        binding.salarySix.btnAttach.setOnClickListener {
            selectedSalaryKey = salaryKeySix
            showAttachOptions()
        }
    }

    /**
     * Reloads all six slots from local storage, so documents saved earlier reappear when the view
     * is created again.
     */
    private fun refreshAllDocumentLists() {
        loadSalaryDocumentsGroupOne()
        loadSalaryDocumentsGroupTwo()
        // Evaluated after both groups have loaded, because the check inside group one runs before
        // slots two and three are filled.
        binding!!.footer.btnContinue.isEnabled = isFormValid()
    }

    /**
     * Returns whether the current salary step has at least one attached document
     * in all required salary slots.
     *
     * @return `true` when required salary documents are present, otherwise `false`.
     */
    private fun isFormValid(): Boolean = when (currentStep) {
        // Step 7 needs a file name in slots one to three. For example, with slots one and two
        // filled and slot three empty, the result is false and continue stays disabled.
        7 -> binding!!.salaryOne.tvFileName.text.toString().isNotEmpty() &&
                binding!!.salaryTwo.tvFileName.text.toString().isNotEmpty() &&
                binding!!.salaryThree.tvFileName.text.toString().isNotEmpty()

        // Step 8 needs slots four to six. Any other step has no required slots and counts as
        // valid.
        8 -> binding!!.salaryFour.tvFileName.text.toString().isNotEmpty() &&
                binding!!.salaryFive.tvFileName.text.toString().isNotEmpty() &&
                binding!!.salarySix.tvFileName.text.toString().isNotEmpty()

        else -> true
    }

    /**
     * Configures texts and visibility for salary titles based on license type and current step.
     */
    private fun setupStepTitles() {
        val binding = binding!!

        // Both groups start hidden so that only the group for the current step is shown; at steps
        // other than 7 and 8 neither group appears.
        binding.layoutGroupOne.visibility = View.GONE
        binding.layoutGroupTwo.visibility = View.GONE

        // MOT32 uses its own strings for both steps; every other code goes through the two helper
        // methods below.
        if ("MOT32" == licenseCode) {
            when (currentStep) {
                7 -> {
                    binding.tvTittleStep3b.text =
                        getString(R.string.sube_ñas_ultimas_3_liquidaciones_de_sueldo_previas_a_la_sentencia_del_tribunal)
                    boldText(
                        binding.tvTittleStep3b,
                        "previas a la fecha de inicio de la sentencia del tribunal."
                    )
                    binding.layoutGroupOne.visibility = View.VISIBLE
                }

                8 -> {
                    binding.tvTittleStep3b.text =
                        getString(R.string.sube_las_liquidaciones_del_mes_8_9_10_previos_a_la_sentencia)
                    boldText(
                        binding.tvTittleStep3b,
                        "octavo, noveno y décimo mes, previos a la fecha de inicio de la sentencia"
                    )
                    binding.layoutGroupTwo.visibility = View.VISIBLE
                }
            }
        } else {
            when (currentStep) {
                7 -> showPreviousSalaryTitleMot33()
                8 -> showPreviousSalaryTitleConcepcion()
            }
        }

        // Every slot's optional label is hidden, so all six slots appear required, which matches
        // isFormValid.
        binding.salaryOne.tvOptional.visibility = View.GONE
        binding.salaryTwo.tvOptional.visibility = View.GONE
        binding.salaryThree.tvOptional.visibility = View.GONE
        binding.salaryFour.tvOptional.visibility = View.GONE
        binding.salaryFive.tvOptional.visibility = View.GONE
        binding.salarySix.tvOptional.visibility = View.GONE

        // Both groups number their slots 1 to 3, so at step 8 slot four is shown as number 1.
        binding.salaryOne.tvTitle.text = String.format(getString(R.string.liquidacion_de_sueldo_with_number), "1")
        binding.salaryTwo.tvTitle.text = String.format(getString(R.string.liquidacion_de_sueldo_with_number), "2")
        binding.salaryThree.tvTitle.text = String.format(getString(R.string.liquidacion_de_sueldo_with_number), "3")

        binding.salaryFour.tvTitle.text = String.format(getString(R.string.liquidacion_de_sueldo_with_number), "1")
        binding.salaryFive.tvTitle.text = String.format(getString(R.string.liquidacion_de_sueldo_with_number), "2")
        binding.salarySix.tvTitle.text = String.format(getString(R.string.liquidacion_de_sueldo_with_number), "3")
    }

    /**
     * Step-7 title for codes other than MOT32. MOT33 gets the wording about the court ruling,
     * every other code gets the prenatal wording, and in both cases group one becomes visible.
     */
    private fun showPreviousSalaryTitleMot33() {
        val binding = binding!!

        if ("MOT33" == licenseCode) {
            binding.tvTittleStep3b.text =
                getString(R.string.sube_las_ultimas_3_liquidaciones_de_sueldo_previas_tribunal)
            boldText(
                binding.tvTittleStep3b,
                "previas a la fecha de inicio de la sentencia del tribunal."
            )
        } else {
            binding.tvTittleStep3b.text =
                getString(R.string.sube_las_ultimas_3_liquidaciones_de_sueldo_previas_al_mes_de_inicio_de_tu_prenatal_por_ejemplo_si_tu_prenatal_comienza_en_julio_las_liquidaciones_de_junio_mayo_y_abril)
            boldText(
                binding.tvTittleStep3b,
                "previas al mes de inicio de tu prenatal."
            )
        }
        binding.layoutGroupOne.visibility = View.VISIBLE
    }

    /**
     * Step-8 counterpart for codes other than MOT32. MOT33 and all other codes get different
     * titles, and in both cases group two becomes visible.
     */
    private fun showPreviousSalaryTitleConcepcion() {
        val binding = binding!!

        if ("MOT33" == licenseCode) {
            binding.tvTittleStep3b.text =
                getString(R.string.sube_tus_ultimas_3_liquidaciones_de_sueldo_previas_al_mes_de_concepcion_tribunal)
            boldText(
                binding.tvTittleStep3b,
                "octavo, noveno y décimo mes previos a la fecha de inicio de la sentencia"
            )
        } else {
            binding.tvTittleStep3b.text =
                getString(R.string.sube_tus_ultimas_3_liquidaciones_de_sueldo_previas_al_mes_de_concepcion_de_tu_bebé)
            boldText(
                binding.tvTittleStep3b,
                "previas al mes de concepción de tu bebé."
            )
        }
        binding.layoutGroupTwo.visibility = View.VISIBLE
    }

    /**
     * Despite the name, this registers the six view handlers, which open the attached document.
     */
    private fun setupUploadButtons() {
        setupViewButtonsGroupOne()
        bindViewButtonsGroupTwo()
    }

    private fun setupViewButtonsGroupOne() {
        val binding = binding!!

        // Viewing needs an attached file, so a slot with an empty name ignores the tap.
        binding.salaryOne.btnView.setOnClickListener {
            if (binding.salaryOne.tvFileName.text.equals("")) {
                return@setOnClickListener
            }
            // showDocument receives the url, local name and extension kept in the slot's hidden
            // fields.
            showDocument(
                requireContext(),
                binding.salaryOne.tvUrl.text.toString(),
                binding.salaryOne.tvFileName.text.toString(),
                binding.salaryOne.tvExtension.text.toString()
            )
        }

        binding.salaryTwo.btnView.setOnClickListener {
            if (binding.salaryTwo.tvFileName.text.equals("")) {
                return@setOnClickListener
            }
            showDocument(
                requireContext(),
                binding.salaryTwo.tvUrl.text.toString(),
                binding.salaryTwo.tvFileName.text.toString(),
                binding.salaryTwo.tvExtension.text.toString()
            )
        }

        binding.salaryThree.btnView.setOnClickListener {
            if (binding.salaryThree.tvFileName.text.equals("")) {
                return@setOnClickListener
            }
            showDocument(
                requireContext(),
                binding.salaryThree.tvUrl.text.toString(),
                binding.salaryThree.tvFileName.text.toString(),
                binding.salaryThree.tvExtension.text.toString()
            )
        }
    }

    private fun bindViewButtonsGroupTwo() {
        val binding = binding!!

        binding.salaryFour.btnView.setOnClickListener {
            if (binding.salaryFour.tvFileName.text.equals("")) {
                return@setOnClickListener
            }
            showDocument(
                requireContext(),
                binding.salaryFour.tvUrl.text.toString(),
                binding.salaryFour.tvFileName.text.toString(),
                binding.salaryFour.tvExtension.text.toString()
            )
        }

        binding.salaryFive.btnView.setOnClickListener {
            if (binding.salaryFive.tvFileName.text.equals("")) {
                return@setOnClickListener
            }
            showDocument(
                requireContext(),
                binding.salaryFive.tvUrl.text.toString(),
                binding.salaryFive.tvFileName.text.toString(),
                binding.salaryFive.tvExtension.text.toString()
            )
        }

        binding.salarySix.btnView.setOnClickListener {
            if (binding.salarySix.tvFileName.text.equals("")) {
                return@setOnClickListener
            }
            showDocument(
                requireContext(),
                binding.salarySix.tvUrl.text.toString(),
                binding.salarySix.tvFileName.text.toString(),
                binding.salarySix.tvExtension.text.toString()
            )
        }
    }

    /**
     * Loads the stored documents for salary slots 1, 2 and 3.
     */
    private fun loadSalaryDocumentsGroupOne() {
        val binding = binding!!

        // The lookup uses the suffixed key, so documents from another license code stay separate.
        // Only the first stored document is shown in the slot.
        val documentsStepOneList: List<DocumentEntity>? =
            licenseViewModel.getDocuments(salaryKeyOne, requireContext())
        if (!documentsStepOneList.isNullOrEmpty()) {
            binding.footer.btnContinue.isEnabled = isFormValid()
            binding.salaryOne.btnAttach.visibility = View.GONE
            binding.salaryOne.layoutAttached.visibility = View.VISIBLE
            binding.salaryOne.tvDocId.text =
                documentsStepOneList.first<DocumentEntity>().id.toString()
            binding.salaryOne.tvFileName.text =
                documentsStepOneList.first<DocumentEntity>().fileName
            binding.salaryOne.tvServerFileName.text =
                documentsStepOneList.first<DocumentEntity>().serverFileName
            binding.salaryOne.tvUrl.text =
                documentsStepOneList.first<DocumentEntity>().url
            binding.salaryOne.tvExtension.text =
                documentsStepOneList.first<DocumentEntity>().extension
        } else {
            // When nothing is stored, whether the list is null or empty, the attach button shows
            // and the attached layout is hidden.
            binding.salaryOne.btnAttach.visibility = View.VISIBLE
            binding.salaryOne.layoutAttached.visibility = View.GONE
        }

        val documentsStepTwoList: List<DocumentEntity>? =
            licenseViewModel.getDocuments(salaryKeyTwo, requireContext())
        if (!documentsStepTwoList.isNullOrEmpty()) {
            binding.salaryTwo.btnAttach.visibility = View.GONE
            binding.salaryTwo.layoutAttached.visibility = View.VISIBLE
            binding.salaryTwo.tvDocId.text =
                documentsStepTwoList.first<DocumentEntity>().id.toString()
            binding.salaryTwo.tvFileName.text =
                documentsStepTwoList.first<DocumentEntity>().fileName
            binding.salaryTwo.tvServerFileName.text =
                documentsStepTwoList.first<DocumentEntity>().serverFileName
            binding.salaryTwo.tvUrl.text =
                documentsStepTwoList.first<DocumentEntity>().url
            binding.salaryTwo.tvExtension.text =
                documentsStepTwoList.first<DocumentEntity>().extension
        } else {
            binding.salaryTwo.btnAttach.visibility = View.VISIBLE
            binding.salaryTwo.layoutAttached.visibility = View.GONE
        }

        val documentsStepThreeList: List<DocumentEntity>? =
            licenseViewModel.getDocuments(salaryKeyThree, requireContext())
        if (!documentsStepThreeList.isNullOrEmpty()) {
            binding.salaryThree.btnAttach.visibility = View.GONE
            binding.salaryThree.layoutAttached.visibility = View.VISIBLE
            binding.salaryThree.tvDocId.text =
                documentsStepThreeList.first<DocumentEntity>().id.toString()
            binding.salaryThree.tvFileName.text =
                documentsStepThreeList.first<DocumentEntity>().fileName
            binding.salaryThree.tvServerFileName.text =
                documentsStepThreeList.first<DocumentEntity>().serverFileName
            binding.salaryThree.tvUrl.text =
                documentsStepThreeList.first<DocumentEntity>().url
            binding.salaryThree.tvExtension.text =
                documentsStepThreeList.first<DocumentEntity>().extension
        } else {
            binding.salaryThree.btnAttach.visibility = View.VISIBLE
            binding.salaryThree.layoutAttached.visibility = View.GONE
        }
    }

    /**
     * Loads the stored documents for salary slots 4, 5 and 6.
     */
    private fun loadSalaryDocumentsGroupTwo() {
        val binding = binding!!

        val documentsStepFourList: List<DocumentEntity>? =
            licenseViewModel.getDocuments(salaryKeyFour, requireContext())
        if (!documentsStepFourList.isNullOrEmpty()) {
            binding.salaryFour.btnAttach.visibility = View.GONE
            binding.salaryFour.layoutAttached.visibility = View.VISIBLE
            binding.salaryFour.tvDocId.text =
                documentsStepFourList.first<DocumentEntity>().id.toString()
            binding.salaryFour.tvFileName.text =
                documentsStepFourList.first<DocumentEntity>().fileName
            binding.salaryFour.tvServerFileName.text =
                documentsStepFourList.first<DocumentEntity>().serverFileName
            binding.salaryFour.tvUrl.text =
                documentsStepFourList.first<DocumentEntity>().url
            binding.salaryFour.tvExtension.text =
                documentsStepFourList.first<DocumentEntity>().extension
        } else {
            binding.salaryFour.btnAttach.visibility = View.VISIBLE
            binding.salaryFour.layoutAttached.visibility = View.GONE
        }


        val documentsStepFiveList: List<DocumentEntity>? =
            licenseViewModel.getDocuments(salaryKeyFive, requireContext())
        if (!documentsStepFiveList.isNullOrEmpty()) {
            binding.salaryFive.btnAttach.visibility = View.GONE
            binding.salaryFive.layoutAttached.visibility = View.VISIBLE
            binding.salaryFive.tvDocId.text =
                documentsStepFiveList.first<DocumentEntity>().id.toString()
            binding.salaryFive.tvFileName.text =
                documentsStepFiveList.first<DocumentEntity>().fileName
            binding.salaryFive.tvServerFileName.text =
                documentsStepFiveList.first<DocumentEntity>().serverFileName
            binding.salaryFive.tvUrl.text =
                documentsStepFiveList.first<DocumentEntity>().url
            binding.salaryFive.tvExtension.text =
                documentsStepFiveList.first<DocumentEntity>().extension
        } else {
            binding.salaryFive.btnAttach.visibility = View.VISIBLE
            binding.salaryFive.layoutAttached.visibility = View.GONE
        }


        val documentsStepSixList: List<DocumentEntity>? =
            licenseViewModel.getDocuments(salaryKeySix, requireContext())
        if (!documentsStepSixList.isNullOrEmpty()) {
            binding.salarySix.btnAttach.visibility = View.GONE
            binding.salarySix.layoutAttached.visibility = View.VISIBLE
            binding.salarySix.tvDocId.text =
                documentsStepSixList.first<DocumentEntity>().id.toString()
            binding.salarySix.tvFileName.text =
                documentsStepSixList.first<DocumentEntity>().fileName
            binding.salarySix.tvServerFileName.text =
                documentsStepSixList.first<DocumentEntity>().serverFileName
            binding.salarySix.tvUrl.text =
                documentsStepSixList.first<DocumentEntity>().url
            binding.salarySix.tvExtension.text =
                documentsStepSixList.first<DocumentEntity>().extension
        } else {
            binding.salarySix.btnAttach.visibility = View.VISIBLE
            binding.salarySix.layoutAttached.visibility = View.GONE
        }
    }

    /**
     * Stores a local pending document entry for the selected salary slot.
     *
     * @param fileName local file name including extension.
     * @param serverFileName file name returned by the server.
     * @param url location of the uploaded file.
     * @param extension file extension.
     */
    private fun updateSalaryStepDocument(
        fileName: String,
        serverFileName: String,
        url: String,
        extension: String
    ) {
        // The entity ties the file to the current session and the selected slot key, with 0 as its
        // first argument.
        val documentEntity = DocumentEntity(
            0,
            SessionManager.getSessionId(),
            fileName,
            selectedSalaryKey,
            serverFileName,
            url,
            extension
        )
        // The returned value becomes the slot's doc id.
        val index = licenseViewModel.saveDocument(
            selectedSalaryKey, documentEntity, requireContext()
        )
        // The server file name and url are kept in the slot for later view and delete actions.
        updateDocumentSlot(index, serverFileName, url)
    }

    /**
     * Writes the uploaded document into the slot chosen by selectedSalaryKey. The type parameter
     * receives the server file name and documentType receives the url. The local name and
     * extension come from the fileName and extension fields. A key that matches no slot changes
     * nothing.
     */
    private fun updateDocumentSlot(
        docId: Int?,
        type: String,
        documentType: String
    ) {
        val binding = binding!!

        when (selectedSalaryKey) {
            salaryKeyOne -> {
                binding.salaryOne.btnAttach.visibility = View.GONE
                binding.salaryOne.layoutAttached.visibility = View.VISIBLE
                binding.salaryOne.tvDocId.text = docId.toString()
                binding.salaryOne.tvFileName.text = fileName
                binding.salaryOne.tvServerFileName.text = type
                binding.salaryOne.tvUrl.text = documentType
                binding.salaryOne.tvExtension.text = extension
                binding.footer.btnContinue.isEnabled = isFormValid()
            }

            salaryKeyTwo -> {
                binding.salaryTwo.btnAttach.visibility = View.GONE
                binding.salaryTwo.layoutAttached.visibility = View.VISIBLE
                binding.salaryTwo.tvDocId.text = docId.toString()
                binding.salaryTwo.tvFileName.text = fileName
                binding.salaryTwo.tvServerFileName.text = type
                binding.salaryTwo.tvUrl.text = documentType
                binding.salaryTwo.tvExtension.text = extension
                binding.footer.btnContinue.isEnabled = isFormValid()
            }

            salaryKeyThree -> {
                binding.salaryThree.btnAttach.visibility = View.GONE
                binding.salaryThree.layoutAttached.visibility = View.VISIBLE
                binding.salaryThree.tvDocId.text = docId.toString()
                binding.salaryThree.tvFileName.text = fileName
                binding.salaryThree.tvServerFileName.text = type
                binding.salaryThree.tvUrl.text = documentType
                binding.salaryThree.tvExtension.text = extension
                binding.footer.btnContinue.isEnabled = isFormValid()
            }

            salaryKeyFour -> {
                binding.salaryFour.btnAttach.visibility = View.GONE
                binding.salaryFour.layoutAttached.visibility = View.VISIBLE
                binding.salaryFour.tvDocId.text = docId.toString()
                binding.salaryFour.tvFileName.text = fileName
                binding.salaryFour.tvServerFileName.text = type
                binding.salaryFour.tvUrl.text = documentType
                binding.salaryFour.tvExtension.text = extension
                binding.footer.btnContinue.isEnabled = isFormValid()
            }

            salaryKeyFive -> {
                binding.salaryFive.btnAttach.visibility = View.GONE
                binding.salaryFive.layoutAttached.visibility = View.VISIBLE
                binding.salaryFive.tvDocId.text = docId.toString()
                binding.salaryFive.tvFileName.text = fileName
                binding.salaryFive.tvServerFileName.text = type
                binding.salaryFive.tvUrl.text = documentType
                binding.salaryFive.tvExtension.text = extension
                binding.footer.btnContinue.isEnabled = isFormValid()
            }

            salaryKeySix -> {
                binding.salarySix.btnAttach.visibility = View.GONE
                binding.salarySix.layoutAttached.visibility = View.VISIBLE
                binding.salarySix.tvDocId.text = docId.toString()
                binding.salarySix.tvFileName.text = fileName
                binding.salarySix.tvServerFileName.text = type
                binding.salarySix.tvUrl.text = documentType
                binding.salarySix.tvExtension.text = extension
                binding.footer.btnContinue.isEnabled = isFormValid()
            }
        }
    }

    /**
     * Takes a photo for the selected slot. Without camera permission it only requests it with code
     * 103 and returns without launching the camera.
     */
    fun openCamera() {
        if (ContextCompat.checkSelfPermission(
                (context as SidebarActivity),
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 103)
        } else {
            try {
                // Each photo goes to the same temp.jpg in internal storage, overwriting the
                // previous one; onActivityResult copies it elsewhere before uploading.
                photoFile = File((context?.filesDir), "temp.jpg")
                val intentCamera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // The camera is launched only if some app can handle the capture intent.
                if (intentCamera.resolveActivity(requireContext().packageManager) != null && photoFile != null) {
                    // The authority has to match a FileProvider declared in the manifest, or
                    // getUriForFile throws and the catch below shows the error dialog.
                    val fileProvider =
                        FileProvider.getUriForFile(
                            requireActivity(), "cla.rentabex.fileprovider", photoFile
                        )
                    intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, fileProvider)
                    // Code 101 is the value onActivityResult matches to handle the photo.
                    startActivityForResult(intentCamera, 101)
                }
                GenericPlatform.trackEvent(
                    (context as SidebarActivity),
                    requireContext().getString(R.string.AfiliadoLLMMAgregarDocumento),
                    requireContext().getString(R.string.CargaDeDocumento),
                    requireContext().getString(R.string.ResponseOk)
                )
            } catch (e: Exception) {
                GenericPlatform.trackEvent(
                    (context as SidebarActivity),
                    requireContext().getString(R.string.AfiliadoLLMMAgregarDocumento),
                    requireContext().getString(R.string.CargaDeDocumento),
                    requireContext().getString(R.string.NoOkService)
                )
                // Shows the exception's message, or the fixed text when the exception has none.
                ErrorDialog()
                    .createErrorDialog(
                        requireContext(),
                        e.localizedMessage ?: "Error de servicio"
                    ).show()
            }
        }
    }

    /**
     * Lets the member pick a JPEG, PNG or PDF, with EXTRA_MIME_TYPES listing the accepted types.
     * The picker is launched through the activity with code 102.
     */
    fun openFilePicker() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = "image/*|" + "application/pdf"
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
        GenericPlatform.trackEvent(
            (context as SidebarActivity),
            requireContext().getString(R.string.AfiliadoLLMMAgregarDocumento),
            requireContext().getString(R.string.CargaDeDocumento),
            requireContext().getString(R.string.ResponseOk)
        )
    }

    /**
     * Offline, nothing happens. Otherwise the fragment registers itself with the activity and
     * opens the source dialog with itself as listener; onSubmit then opens the camera and onCancel
     * opens the file picker.
     */
    private fun showAttachOptions() {
        if (checkInternetConnection(requireContext())) {
            val activitySidebar = activity as? SidebarActivity
            activitySidebar?.setCurrentFragment(this)
            ErrorDialog()
                .createAttachOptionsDialog(requireContext(), this)
                .show()
        }
    }

    /**
     * Rebuilds the slot's document from its hidden text fields and opens the delete confirmation
     * with this fragment as listener. stepSalary holds the doc id text and must parse as an
     * integer, or toInt throws NumberFormatException.
     */
    private fun showAttachSalaryDialog(
        stepSalary: String,
        fileName: String,
        valueType: String,
        documentType: String,
        el: String,
        extension: String
    ) {
        if (checkInternetConnection(requireContext())) {
            val documentEntity = DocumentEntity(
                stepSalary.toInt(),
                SessionManager.getSessionId(),
                fileName,
                valueType,
                documentType,
                el,
                extension
            )
            ErrorDialog()
                .createDeleteDocumentDialog(requireContext(), this, documentEntity)
                .show()
        }
    }

    /**
     * Non-null binding for code that runs outside the setup methods, such as the progress task; it
     * throws once the view is gone.
     */
    private fun getBinding(): FragmentIngresoLmPnParTuiPaso3bBinding {
        return binding!!
    }

    /**
     * Success path of an upload: tracks the event, closes the loading dialog, shows a toast and
     * saves the server's file name and url under the selected slot.
     */
    private fun onDocumentUploaded(
        response: PendingDocsResponse,
        fileName: String,
        extension: String,
        dialog: Dialog
    ) {
        GenericPlatform.trackEvent(
            (context as SidebarActivity),
            requireContext().getString(R.string.AfiliadoLLMMIngresoDocumento),
            requireContext().getString(R.string.CargaDocumento),
            requireContext().getString(R.string.ResponseOk)
        )

        dialog.dismiss()

        showCustomToast(
            requireActivity(),
            requireContext(),
            R.layout.custom_success_toast,
            getString(R.string.documentAttachedSuccessfully),
            Toast.LENGTH_SHORT
        )

        updateSalaryStepDocument(
            fileName,
            response.payload.fileName,
            response.payload.url,
            extension
        )
    }

    /**
     * Runs after the server file is deleted, then removes the local record for the selected slot
     * and empties its fields. The response and documentEntity parameters are not read.
     */
    private fun onDocumentDeleted(
        response: DeleteFileServerResponse,
        documentEntity: DocumentEntity,
        dialog: Dialog
    ) {
        dialog.dismiss()
        showCustomToast(
            requireActivity(),
            requireContext(),
            R.layout.custom_warning_toast,
            getString(R.string.documentDeletedSuccessfully),
            Toast.LENGTH_SHORT
        )

        GenericPlatform.trackEvent(
            (context as SidebarActivity),
            requireContext().getString(R.string.AfiliadoLLMMEliminarDocumento),
            requireContext().getString(R.string.EliminacionDeDocumento),
            requireContext().getString(R.string.ResponseOk)
        )

        // Deletes by selectedSalaryKey, which still holds the slot that was tapped for deletion.
        licenseViewModel.deleteRequest(selectedSalaryKey, requireContext())
        clearCurrentDocumentFields()
    }

    /**
     * Returns the selected slot to its empty state: the attach button shows again, all hidden
     * fields are blank, and continue is re-evaluated, which disables it when a required slot is
     * now empty.
     */
    private fun clearCurrentDocumentFields() {
        val binding = binding!!

        when (selectedSalaryKey) {
            salaryKeyOne -> {
                binding.salaryOne.btnAttach.visibility = View.VISIBLE
                binding.salaryOne.layoutAttached.visibility = View.GONE
                binding.salaryOne.tvDocId.text = ""
                binding.salaryOne.tvFileName.text = ""
                binding.salaryOne.tvServerFileName.text = ""
                binding.salaryOne.tvUrl.text = ""
                binding.salaryOne.tvExtension.text = ""
                binding.footer.btnContinue.isEnabled = isFormValid()
            }

            salaryKeyTwo -> {
                binding.salaryTwo.btnAttach.visibility = View.VISIBLE
                binding.salaryTwo.layoutAttached.visibility = View.GONE
                binding.salaryTwo.tvDocId.text = ""
                binding.salaryTwo.tvFileName.text = ""
                binding.salaryTwo.tvServerFileName.text = ""
                binding.salaryTwo.tvUrl.text = ""
                binding.salaryTwo.tvExtension.text = ""
                binding.footer.btnContinue.isEnabled = isFormValid()
            }

            salaryKeyThree -> {
                binding.salaryThree.btnAttach.visibility = View.VISIBLE
                binding.salaryThree.layoutAttached.visibility = View.GONE
                binding.salaryThree.tvDocId.text = ""
                binding.salaryThree.tvFileName.text = ""
                binding.salaryThree.tvServerFileName.text = ""
                binding.salaryThree.tvUrl.text = ""
                binding.salaryThree.tvExtension.text = ""
                binding.footer.btnContinue.isEnabled = isFormValid()
            }

            salaryKeyFour -> {
                binding.salaryFour.btnAttach.visibility = View.VISIBLE
                binding.salaryFour.layoutAttached.visibility = View.GONE
                binding.salaryFour.tvDocId.text = ""
                binding.salaryFour.tvFileName.text = ""
                binding.salaryFour.tvServerFileName.text = ""
                binding.salaryFour.tvUrl.text = ""
                binding.salaryFour.tvExtension.text = ""
                binding.footer.btnContinue.isEnabled = isFormValid()
            }

            salaryKeyFive -> {
                binding.salaryFive.btnAttach.visibility = View.VISIBLE
                binding.salaryFive.layoutAttached.visibility = View.GONE
                binding.salaryFive.tvDocId.text = ""
                binding.salaryFive.tvFileName.text = ""
                binding.salaryFive.tvServerFileName.text = ""
                binding.salaryFive.tvUrl.text = ""
                binding.salaryFive.tvExtension.text = ""
                binding.footer.btnContinue.isEnabled = isFormValid()
            }

            salaryKeySix -> {
                binding.salarySix.btnAttach.visibility = View.VISIBLE
                binding.salarySix.layoutAttached.visibility = View.GONE
                binding.salarySix.tvDocId.text = ""
                binding.salarySix.tvFileName.text = ""
                binding.salarySix.tvServerFileName.text = ""
                binding.salarySix.tvUrl.text = ""
                binding.salarySix.tvExtension.text = ""
                binding.footer.btnContinue.isEnabled = isFormValid()
            }
        }
    }

    /**
     * Offline the close button does nothing. Otherwise the exit dialog gets the close-process
     * title, description and button texts, with this fragment as listener.
     */
    private fun showCloseProcessDialog() {
        if (checkInternetConnection(requireContext())) {
            ErrorDialog()
                .createExitProcessDialog(
                    requireContext(),
                    getString(R.string.titulo_cerrar_proceso_lm),
                    getString(R.string.descripcion_cerrar_proceso_lm),
                    getString(R.string.continuar_proceso),
                    getString(R.string.salir_proceso),
                    this
                ).show()
        }
    }

    /**
     * Replaces the screen with the process-error fragment and keeps this step on the back stack,
     * so back returns here.
     */
    private fun showErrorFragment() {
        (context as SidebarActivity)
            .supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.mainfragment,
                ErrorProcesoSolicitudFragment("IngresoLMPaso1bFragment"),
                requireContext().resources.getString(R.string.mis_licencias_medicas)
            )
            .addToBackStack(null)
            .commit()
    }

    /**
     * Uploads a file for the selected slot when online. The LiveData is observed with the view's
     * lifecycle, so results that arrive after the view is destroyed are not delivered.
     */
    private fun uploadFile(file: File) {
        if (checkInternetConnection(requireContext())) {
            val payload = licenseViewModel.buildFilePart(file, fileName)
            // Created hidden. It is shown when the Loading result arrives and dismissed on success
            // or failure.
            val dialog = ErrorDialog().createLoadingDialog(requireContext(), "Subiendo Documento")

            licenseViewModel.uploadPendingDocs(payload)
                .observe(viewLifecycleOwner) { result ->
                    when (result) {
                        is Result2.Failure -> {
                            // Failure tracks NoOkService, closes the dialog and opens the error
                            // screen.
                            showUploadErrorDialog(result.exception.localizedMessage, dialog)
                        }

                        is Result2.Loading -> {
                            showUploadDialog(dialog)
                        }

                        is Result2.Success -> {
                            onDocumentUploaded(
                                result.value,
                                fileName,
                                extension,
                                dialog
                            )
                        }
                    }
                }
        }
    }

    /**
     * Copies a picked document into the cache directory and uploads it only if isWithinSizeLimit
     * accepts it; a file that is too large shows error_tamaño and stops there.
     */
    private fun copyUriToCache(uri: Uri) {
        val contentResolver = requireContext().contentResolver
        val file = copyUriToTempFile(
            contentResolver,
            uri,
            requireContext().cacheDir,
            "tmp",
            "file"
        )

        if (!isWithinSizeLimit(file)) {
            showServiceError(
                getString(R.string.error_tamaño),
                requireContext()
            )
            return
        }

        uploadFile(file)
    }

    /**
     * Clears all stored data of the process, then pops the back stack down to and including the
     * entry named IngresoLMPaso1bFragment; flag 1 is POP_BACK_STACK_INCLUSIVE.
     */
    override fun onOpen(dialog: ErrorDialog) {
        resetProcessData()
        (activity as SidebarActivity).supportFragmentManager.popBackStack("IngresoLMPaso1bFragment", 1)
    }

    /**
     * Listener callback that opens the file picker when online.
     */
    override fun onCancel(dialog: ErrorDialog) {
        if (checkInternetConnection(requireContext())) {
            openFilePicker()
        }
    }

    /**
     * Listener callback for a confirmed delete. It removes the file on the server by its server
     * name first, and drops the local record only on success.
     */
    override fun onUpdate(dialog: ErrorDialog, doc: DocumentEntity) {
        if (checkInternetConnection(requireContext())) {
            val dialogSalaryLoad = ErrorDialog()
                .createLoadingDialog(
                    requireContext(),
                    "Eliminando documento"
                )
            licenseViewModel.deleteFileServer(doc.serverFileName)
                .observe(viewLifecycleOwner) { result ->
                    when (result) {
                        is Result2.Failure -> {
                            dialogSalaryLoad.dismiss()
                            // A failed server delete leaves the local record and the slot as they
                            // were, and opens the error screen.
                            showErrorFragment()
                        }

                        is Result2.Loading -> showDeleteDialog(dialogSalaryLoad)
                        is Result2.Success -> onDocumentDeleted(
                            result.value,
                            doc,
                            dialogSalaryLoad
                        )
                    }
                }
        }
    }

    private fun showDeleteDialog(dialog: Dialog) {
        dialog.show()
    }

    private fun showUploadDialog(dialog: Dialog) {
        dialog.show()
    }

    private fun showUploadErrorDialog(resultMessage: String?, dialog: Dialog) {
        GenericPlatform.trackEvent(
            (context as SidebarActivity),
            requireContext().getString(R.string.AfiliadoLLMMIngresoDocumento),
            requireContext().getString(R.string.CargaDocumento),
            requireContext().getString(R.string.NoOkService)
        )

        dialog.dismiss()

        showErrorFragment()
    }

    /**
     * Clears pending-document data, stored documents and the request for the license code, then
     * clears everything stored.
     */
    private fun resetProcessData() {
        pendingDocsViewModel.clearData(
            licenseCode, requireContext()
        )

        licenseViewModel.clearDocuments(
            licenseCode, requireContext()
        )

        licenseViewModel.clearRequest(
            licenseCode, requireContext()
        )

        licenseViewModel.clearAll(requireContext())
    }

    /**
     * Listener callback that opens the camera when online.
     */
    override fun onSubmit(dialog: ErrorDialog) {
        if (checkInternetConnection(requireContext())) {
            openCamera()
        }
    }

    @SuppressLint("SimpleDateFormat")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results end here without changing any state.
        if (resultCode != Activity.RESULT_OK) return

        try {
            when (requestCode) {
                // Camera result. The photo is copied to its own cache file because temp.jpg is
                // reused by the next capture.
                101 -> {
                    val photoUri = Uri.fromFile(photoFile)

                    extension = getMimeExtension(requireContext(), photoUri).toString()

                    // The pattern yields 14 digits, so fileName is those digits, a dot and the
                    // extension.
                    val timeStamp = SimpleDateFormat("yyyyMMddHHmmss").format(Date())
                    fileName = "$timeStamp.$extension"

                    // createTempFile gives a unique name in the cache directory, so two photos
                    // taken within the same second do not overwrite each other.
                    val tempFile = File.createTempFile(
                        timeStamp + "_",
                        ".$extension",
                        requireContext().cacheDir
                    )

                    tempFile.outputStream().use { out ->
                        requireContext().contentResolver.openInputStream(photoUri)?.copyTo(out)
                    }

                    val imageUri = Uri.fromFile(tempFile)

                    try {
                        // The crop result goes to uploadFile. If launching the crop throws, the
                        // uncropped copy is resized when it is over the size limit and then
                        // uploaded.
                        launchImageCrop(imageUri, this) { file -> uploadFile(file) }
                    } catch (e: Exception) {
                        if (!isWithinSizeLimit(tempFile)) {
                            resizeImageFile(tempFile)
                        }
                        uploadFile(tempFile)
                    }
                }

                // Picker result. The name and extension are saved first, because uploadFile and
                // the slot update read them.
                102 -> {
                    val resolver: ContentResolver? = context?.contentResolver
                    val uri = data?.data?.normalizeScheme()

                    if (uri != null) {
                        // A name that cannot be read becomes an empty string, which makes the slot
                        // look empty to isFormValid and to the view and delete guards.
                        fileName = getFileName(requireContext(), uri) ?: ""
                        extension = getMimeExtension(requireContext(), uri).toString()

                        // Images go through cropping and fall back to a plain copy if the crop
                        // fails to launch; PDFs and other types are copied directly.
                        val isImage = resolver?.getType(uri)?.contains("image") == true

                        if (isImage) {
                            try {
                                launchImageCrop(uri, this) { file -> uploadFile(file) }
                            } catch (e: Exception) {
                                copyUriToCache(uri)
                            }
                        } else {
                            copyUriToCache(uri)
                        }
                    }
                }
            }

        } catch (e: Exception) {
            // Any error while handling either result opens the error screen.
            showErrorFragment()
        }
    }

    companion object {
        /**
         * Stores the request data and step under the keys that onCreate reads back.
         */
        fun newInstance(
            codigo: String,
            descripcion: String,
            email: String,
            rutEmpresa: String,
            razonSocial: String,
            step: Int,
            rutMadre: String,
            rutPadre: String,
            fechaDesde: String,
            fechaHasta: String,
            telefono: String
        ) =
            IngresoLMPNParTuiPaso3bFragment().apply {
                arguments = Bundle().apply {
                    putString("codigo", codigo)
                    putString("descripcion", descripcion)
                    putString("email", email)
                    putString("rutEmpresa", rutEmpresa)
                    putString("razonSocial", razonSocial)
                    putString("rutMadre", rutMadre)
                    putString("rutPadre", rutPadre)
                    putString("fechaDesde", fechaDesde)
                    putString("fechaHasta", fechaHasta)
                    putString("telefono", telefono)
                    putInt("step", step)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Codes are upper-cased with Locale.ROOT, so comparisons with MOT32 and MOT33 do not
            // depend on the case sent or on the device locale. A missing string becomes the text
            // null, upper-cased to NULL.
            licenseCode = it.getString("codigo").toString()
                .uppercase(Locale.ROOT)
            description = it.getString("descripcion").toString()
                .uppercase(Locale.ROOT)
            email = it.getString("email").toString()
            employerRut = it.getString("rutEmpresa").toString()
            companyName = it.getString("razonSocial").toString()
            // A missing step argument gives 0, which matches no step-specific content.
            currentStep = it.getInt("step")
            motherRut = it.getString("rutMadre").toString()
            fatherRut = it.getString("rutPadre").toString()
            startDate = it.getString("fechaDesde").toString()
            endDate = it.getString("fechaHasta").toString()
            phone = it.getString("telefono").toString()
        }
        // The keys must carry their suffix before the document loads read them. The attach and
        // delete handlers read the key fields at tap time, so they also see the suffixed values.
        // Once per fragment: its view is created again when the member comes back to this step.
        appendSuffixToSalaryKeys()
        // Takes over back presses while this fragment is started and routes them to
        // stopTimerAndGoBack.
        val onBackPressedCallback: OnBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    stopTimerAndGoBack()
                }
            }
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            onBackPressedCallback
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, group: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The title depends on licenseCode, which onCreate has already set.
        SidebarActivity
            .setTitleText(
                getSessionTitle(
                    licenseCode,
                    requireContext()
                )
            )
        binding = FragmentIngresoLmPnParTuiPaso3bBinding.inflate(
            inflater, group,
            false
        )
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The progress task writes through binding, which goes with the view.
        timer.cancel()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Offline, the view stays as inflated: no titles, handlers, progress or documents are set
        // up.
        if (!checkInternetConnection(requireContext())) return

        // Titles come first so the right group is visible, then handlers, then the progress
        // animation, and finally the document load, which also decides whether continue is
        // enabled.
        setupStepTitles()
        setupAllClickListeners()
        setupProgressCounter()
        refreshAllDocumentLists()
    }
}
