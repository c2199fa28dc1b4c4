/*
 * Drives one step of a document-upload form: six required salary document slots and six optional
 * document slots, each able to hold one uploaded file. Each slot keeps its stored id, local file
 * name, server name, server URL and extension in the text of bound views, and the storage key for
 * the slot being worked on is kept in currentKey. An add button picks a slot and opens a dialog;
 * the camera or file-picker result is cropped or copied, uploaded through the view model, saved
 * locally, and then written into the slot by fillDocFields. Deleting removes the server file
 * first, then the local record, then clears the slot; onViewCreated must suffix the keys before it
 * wires listeners and reloads saved slots.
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
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import apigee.api.ApiClient
import app.binding.IngresoLmPrnPaso3aBinding
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.apigee.model.licencias.PendingDocsResponse
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform
import app.dao.DocumentEntity
import app.licencias.RequestActionListener
import app.licencias.SecondaryViewModelFactory
import app.licencias.SolicitudViewModel
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.session2.SessionState
import app.util.*
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The fragment passes itself as the listener to the add-documents and delete-documents dialogs.
 * Its onSubmit opens the camera, onCancel opens the file picker, and onUpdate performs a delete
 * the user has confirmed.
 */
class IngresoLMPrnPaso3aFragment : Fragment(R.layout.fragment_ingreso_lm_prn_paso_3a), RequestActionListener {

    /**
     * Non-null only between onCreateView and onDestroyView. Reading binding outside that window
     * fails on the !! check.
     */
    private var _binding: IngresoLmPrnPaso3aBinding? = null
    private val binding get() = _binding!!
    /**
     * Assigned in openCamera before the capture intent is started, and read back in
     * onActivityResult for request code 101. It must be set before that result arrives.
     */
    lateinit var photoFile: File

    /**
     * Describes only the most recently picked or captured file. onActivityResult sets it, and
     * uploadFile and fillDocFields read it afterwards, so it must be set before either runs.
     */
    lateinit var fileName: String
    /**
     * Set together with fileName in onActivityResult and written into the slot's extension view by
     * fillDocFields.
     */
    lateinit var extension: String

    /**
     * Filled from the fragment arguments in onCreate and forwarded unchanged to the next step.
     * codigo also decides the suffix that applyDocSuffix adds to every storage key.
     */
    private var codigo = ""
    private var descripcion = ""
    private var email = ""
    private var rutEmpresa = ""
    private var razonSocial = ""
    private var folio = ""

    /**
     * Storage key of the slot that the next upload, save or delete applies to. An empty string
     * matches no slot, so fillDocFields and clearDocFields then change nothing.
     */
    private var currentKey: String = ""

    /**
     * Base storage keys for the six salary slots. They are var because applyDocSuffix appends the
     * codigo suffix to them once per fragment instance.
     */
    private var salary1Key: String = "SALARY_1_PRN_STEP_3A"
    private var salary2Key: String = "SALARY_2_PRN_STEP_3A"
    private var salary3Key: String = "SALARY_3_PRN_STEP_3A"
    private var salary4Key: String = "SALARY_4_PRN_STEP_3A"
    private var salary5Key: String = "SALARY_5_PRN_STEP_3A"
    private var salary6Key: String = "SALARY_6_PRN_STEP_3A"

    /**
     * Base storage keys for the six optional document slots. They are suffixed in the same pass as
     * the salary keys.
     */
    private var idKey: String = "ID_PRN_STEP_3A"
    private var membershipCertificateAfpKey: String = "MEMBERSHIP_CERTIFICATE_AFP_PRN_STEP_3A"
    private var workContractKey: String = "WORK_CONTRACT_PRN_STEP_3A"
    private var additionalEmployerKey: String = "ADDITIONAL_EMPLOYER_CONTRACT_PRN_STEP_3A"
    private var quotesKey: String = "QUOTES_PRN_STEP_3A"
    private var medicalCertificateKey: String = "MEDICAL_CERTIFICATE_PRN_STEP_3A"
    /**
     * Guards applyDocSuffix. onViewCreated can run again on the same fragment instance when its
     * view is recreated, and without this flag a key would grow a second suffix, such as
     * ID_PRN_STEP_3A_AB_AB.
     */
    private var docSuffixApplied = false
    /**
     * Created lazily on first use, and the factory calls requireContext then, so the first access
     * must happen while the fragment is attached. In this fragment that is onViewCreated, through
     * loadSavedDocuments.
     */
    private val viewModel: SolicitudViewModel by viewModels { SecondaryViewModelFactory(ApigeeRepositoryImpl(
        DataSource(ApiClient.apigeeApi,requireContext()))) }


    /**
     * Registers every click handler on the current view. It is called from onViewCreated after
     * applyDocSuffix, so each handler reads the suffixed key fields when it runs.
     */
    private fun setupListeners() = binding.run {

        binding.apply {

            /**
             * Nav buttons
             */

            returnButton.setOnClickListener {
                // Shares the back-press path, so leaving this step also needs a connection.
                popToPreviousScreen()
            }

            nextButton.setOnClickListener {
                // Validation runs first so that every empty salary slot is marked red, even when
                // the device is offline. If the connection check then fails, the click does
                // nothing more here.
                if (isFormValid()) {

                    if (requireContext().checkInternetConnection()) {

                        // Assumes the host activity is SidebarActivity; any other host makes this
                        // cast throw.
                        val activity = context as SidebarActivity
                        val licenciasMedicasManager: FragmentManager = activity.supportFragmentManager

                        licenciasMedicasManager.run {
                            beginTransaction().apply {
                                // The next step is added on top of this fragment rather than
                                // replacing it, and addToBackStack lets popBackStack return here.
                                // The parent RUTs, dates and phone are passed as empty strings
                                // from this step.
                                add(
                                    R.id.mainfragment,
                                    IngresoLMPaso4Fragment.newInstance(
                                        codigo = codigo,
                                        descripcion = descripcion,
                                        email = email,
                                        rutEmpresa = rutEmpresa,
                                        razonSocial = razonSocial,
                                        folio = folio,
                                        rutPadre = "",
                                        rutMadre = "",
                                        fechaDesde = "",
                                        fechaHasta = "",
                                        celularPostulante = ""
                                    ),
                                    requireContext().resources.getString(R.string.ingreso_licencias_medicas)
                                )
                                addToBackStack(null)

                            }.also { it.commit() }
                        }

                    }

                } else {
                    // When validation fails, this handler only records a tracking event. The red
                    // borders were already applied by isFormValid.
                    GenericPlatform.trackEvent(
                        (context as SidebarActivity),
                        requireContext().getString(R.string.AfiliadoLLMMIngresoDocumento),
                        requireContext().getString(R.string.CargaDocumento),
                        requireContext().getString(R.string.NoOkBusiness)
                    )
                }
            }

            /*
            ============================================================
              SECTION 1 (select files - Salary docs)
            ============================================================
            */

            addSalaryDocsButton.setOnClickListener {
                // Restores the default border on all six salary slots before choosing one,
                // clearing red marks left by an earlier failed validation.
                salary1FileText.background = ContextCompat.getDrawable((context as SidebarActivity), R.drawable.shape_radio_esquinas_borde_izquierda_cbcbcb)
                salary2FileText.background = ContextCompat.getDrawable((context as SidebarActivity), R.drawable.shape_radio_esquinas_borde_izquierda_cbcbcb)
                salary3FileText.background = ContextCompat.getDrawable((context as SidebarActivity), R.drawable.shape_radio_esquinas_borde_izquierda_cbcbcb)
                salary4FileText.background = ContextCompat.getDrawable((context as SidebarActivity), R.drawable.shape_radio_esquinas_borde_izquierda_cbcbcb)
                salary5FileText.background = ContextCompat.getDrawable((context as SidebarActivity), R.drawable.shape_radio_esquinas_borde_izquierda_cbcbcb)
                salary6FileText.background = ContextCompat.getDrawable((context as SidebarActivity), R.drawable.shape_radio_esquinas_borde_izquierda_cbcbcb)

                // Opens the dialog only when at least one salary slot is still empty, and fills
                // the first empty slot in order 1 to 6. Example: with slots 1 and 2 filled and 3
                // empty, currentKey becomes salary3Key. When all six are filled, currentKey is
                // cleared and no dialog opens.
                if (!StringChecks.allNotBlank(
                        salary1FileText.text.toString(),
                        salary2FileText.text.toString(),
                        salary3FileText.text.toString(),
                        salary4FileText.text.toString(),
                        salary5FileText.text.toString(),
                        salary6FileText.text.toString()
                    )) {
                    if (salary1FileText.text.equals("")) {
                        currentKey = salary1Key
                    } else if (salary2FileText.text.equals("")) {
                        currentKey = salary2Key
                    } else if (salary3FileText.text.equals("")) {
                        currentKey = salary3Key
                    } else if (salary4FileText.text.equals("")) {
                        currentKey = salary4Key
                    } else if (salary5FileText.text.equals("")) {
                        currentKey = salary5Key
                    } else if (salary6FileText.text.equals("")) {
                        currentKey = salary6Key
                    }

                    // Only the key is chosen here; the file itself arrives later through
                    // onActivityResult, which depends on currentKey being left unchanged until
                    // then.
                    showAddDocumentsDialog()
                } else {
                    currentKey = ""
                }
            }

            // Opening a slot's document is ignored while the slot is empty, so showDocument never
            // receives a blank URL from this handler.
            salary1View.setOnClickListener {
                if (!salary1FileText.text.equals("")) {
                    showDocument(
                        requireContext(),
                        salary1UrlText.text.toString(),
                        salary1FileText.text.toString(),
                        salary1ExtText.text.toString()
                    )
                }
            }

            // currentKey is set before the dialog opens because onDocumentDeleted and
            // clearDocFields use it, not the entity, to decide which slot to remove and clear.
            deleteSalary1Button.setOnClickListener {
                if (!salary1FileText.text.equals("")) {
                    currentKey = salary1Key

                    showDeleteDocumentDialog(
                        salary1IdText.text.toString(),
                        salary1FileText.text.toString(),
                        currentKey,
                        salary1ServerText.text.toString(),
                        salary1UrlText.text.toString(),
                        salary1ExtText.text.toString()
                    )
                }
            }

            // Same view handler as slot 1, reading the slot 2 views.
            salary2View.setOnClickListener {
                if (!salary2FileText.text.equals("")) {
                    showDocument(
                        requireContext(),
                        salary2UrlText.text.toString(),
                        salary2FileText.text.toString(),
                        salary2ExtText.text.toString()
                    )
                }
            }

            // Same delete flow as slot 1; the key set here is also passed as the entity name.
            deleteSalary2Button.setOnClickListener {
                if (!salary2FileText.text.equals("")) {
                    currentKey = salary2Key

                    showDeleteDocumentDialog(
                        salary2IdText.text.toString(),
                        salary2FileText.text.toString(),
                        currentKey,
                        salary2ServerText.text.toString(),
                        salary2UrlText.text.toString(),
                        salary2ExtText.text.toString()
                    )
                }
            }

            // Same view handler, for salary slot 3.
            salary3View.setOnClickListener {
                if (!salary3FileText.text.equals("")) {
                    showDocument(
                        requireContext(),
                        salary3UrlText.text.toString(),
                        salary3FileText.text.toString(),
                        salary3ExtText.text.toString()
                    )
                }
            }

            // Same delete flow, for salary slot 3.
            deleteSalary3Button.setOnClickListener {
                if (!salary3FileText.text.equals("")) {
                    currentKey = salary3Key

                    showDeleteDocumentDialog(
                        salary3IdText.text.toString(),
                        salary3FileText.text.toString(),
                        currentKey,
                        salary3ServerText.text.toString(),
                        salary3UrlText.text.toString(),
                        salary3ExtText.text.toString()
                    )
                }
            }

            // Same view handler, for salary slot 4.
            salary4View.setOnClickListener {
                if (!salary4FileText.text.equals("")) {
                    showDocument(
                        requireContext(),
                        salary4UrlText.text.toString(),
                        salary4FileText.text.toString(),
                        salary4ExtText.text.toString()
                    )
                }
            }

            // Same delete flow, for salary slot 4.
            deleteSalary4Button.setOnClickListener {
                if (!salary4FileText.text.equals("")) {
                    currentKey = salary4Key

                    showDeleteDocumentDialog(
                        salary4IdText.text.toString(),
                        salary4FileText.text.toString(),
                        currentKey,
                        salary4ServerText.text.toString(),
                        salary4UrlText.text.toString(),
                        salary4ExtText.text.toString()
                    )
                }
            }

            // Same view handler, for salary slot 5.
            salary5View.setOnClickListener {
                if (!salary5FileText.text.equals("")) {
                    showDocument(
                        requireContext(),
                        salary5UrlText.text.toString(),
                        salary5FileText.text.toString(),
                        salary5ExtText.text.toString()
                    )
                }
            }

            // Same delete flow, for salary slot 5.
            deleteSalary5Button.setOnClickListener {
                if (!salary5FileText.text.equals("")) {
                    currentKey = salary5Key

                    showDeleteDocumentDialog(
                        salary5IdText.text.toString(),
                        salary5FileText.text.toString(),
                        currentKey,
                        salary5ServerText.text.toString(),
                        salary5UrlText.text.toString(),
                        salary5ExtText.text.toString()
                    )
                }
            }

            // Same view handler, for salary slot 6.
            salary6View.setOnClickListener {
                if (!salary6FileText.text.equals("")) {
                    showDocument(
                        requireContext(),
                        salary6UrlText.text.toString(),
                        salary6FileText.text.toString(),
                        salary6ExtText.text.toString()
                    )
                }
            }

            // Same delete flow, for salary slot 6.
            deleteSalary6Button.setOnClickListener {
                if (!salary6FileText.text.equals("")) {
                    currentKey = salary6Key

                    showDeleteDocumentDialog(
                        salary6IdText.text.toString(),
                        salary6FileText.text.toString(),
                        currentKey,
                        salary6ServerText.text.toString(),
                        salary6UrlText.text.toString(),
                        salary6ExtText.text.toString()
                    )
                }
            }

            /*
            ============================================================
              END OF SECTION 1
            ============================================================
            */

            identityCardToggle.setOnClickListener {
                // Expanding a section first collapses every section through resetToggleVisibility,
                // so only the tapped section is left open. The up and down arrow views are swapped
                // to match.
                if (identityCardLayout.visibility == View.GONE) {
                    resetToggleVisibility()
                    identityCardLayout.visibility = View.VISIBLE
                    identityCardDownView.visibility = View.GONE
                    identityCardUpView.visibility = View.VISIBLE
                } else {
                    // Collapsing affects only this section and shows the down arrow again.
                    identityCardLayout.visibility = View.GONE
                    identityCardUpView.visibility = View.GONE
                    identityCardDownView.visibility = View.VISIBLE
                }
            }

            afpCertificateToggle.setOnClickListener {
                // Same expand and collapse rule as the identity card section.
                if (afpCertificateLayout.visibility == View.GONE) {
                    resetToggleVisibility()
                    afpCertificateLayout.visibility = View.VISIBLE
                    afpCertificateDownView.visibility = View.GONE
                    afpCertificateUpView.visibility = View.VISIBLE
                } else {
                    afpCertificateLayout.visibility = View.GONE
                    afpCertificateUpView.visibility = View.GONE
                    afpCertificateDownView.visibility = View.VISIBLE
                }
            }

            workContractToggle.setOnClickListener {
                // Same expand and collapse rule, for the work contract section.
                if (workContractLayout.visibility == View.GONE) {
                    resetToggleVisibility()
                    workContractLayout.visibility = View.VISIBLE
                    workContractDownView.visibility = View.GONE
                    workContractUpView.visibility = View.VISIBLE
                } else {
                    workContractLayout.visibility = View.GONE
                    workContractUpView.visibility = View.GONE
                    workContractDownView.visibility = View.VISIBLE
                }
            }

            additionalDocToggle.setOnClickListener {
                // Same expand and collapse rule, for the additional document section.
                if (additionalDocLayout.visibility == View.GONE) {
                    resetToggleVisibility()
                    additionalDocLayout.visibility = View.VISIBLE
                    additionalDocDownView.visibility = View.GONE
                    additionalDocUpView.visibility = View.VISIBLE
                } else {
                    additionalDocLayout.visibility = View.GONE
                    additionalDocUpView.visibility = View.GONE
                    additionalDocDownView.visibility = View.VISIBLE
                }
            }

            afpQuotesToggle.setOnClickListener {
                // Same expand and collapse rule, for the quotes section.
                if (afpQuotesLayout.visibility == View.GONE) {
                    resetToggleVisibility()
                    afpQuotesLayout.visibility = View.VISIBLE
                    afpQuotesDownView.visibility = View.GONE
                    afpQuotesUpView.visibility = View.VISIBLE
                } else {
                    afpQuotesLayout.visibility = View.GONE
                    afpQuotesUpView.visibility = View.GONE
                    afpQuotesDownView.visibility = View.VISIBLE
                }
            }

            medicalCertificateToggle.setOnClickListener {
                // Same expand and collapse rule, for the medical certificate section.
                if (medicalCertificateLayout.visibility == View.GONE) {
                    resetToggleVisibility()
                    medicalCertificateLayout.visibility = View.VISIBLE
                    medicalCertificateDownView.visibility = View.GONE
                    medicalCertificateUpView.visibility = View.VISIBLE
                } else {
                    medicalCertificateLayout.visibility = View.GONE
                    medicalCertificateUpView.visibility = View.GONE
                    medicalCertificateDownView.visibility = View.VISIBLE
                }
            }

            /*
            ============================================================
              SECTION 2 (select files) - optional documents
            ============================================================
            */

            addIdButton.setOnClickListener {

                // Unlike a salary slot, an optional slot holds exactly one file. Add works only
                // while it is empty, and tapping add on a filled slot clears currentKey instead of
                // replacing the file.
                idFileText.background = ContextCompat.getDrawable((context as SidebarActivity), R.drawable.shape_radio_esquinas_borde_izquierda_cbcbcb)
                idFileText.background = ContextCompat.getDrawable((context as SidebarActivity), R.drawable.shape_radio_esquinas_borde_izquierda_cbcbcb)
                if (idFileText.text.equals("")) {

                    if (idFileText.text.equals("")) {
                        currentKey = idKey
                    }

                    // Repeats the steps of showAddDocumentsDialog: the fragment is registered with
                    // the activity before the dialog is shown.
                    if (requireContext().checkInternetConnection()) {
                        (activity as? SidebarActivity)?.setCurrentFragment(this@IngresoLMPrnPaso3aFragment)
                        DialogHelper().createAddDocumentsDialog(requireContext(), this@IngresoLMPrnPaso3aFragment).show()
                    }
                }  else {
                    currentKey = ""
                }

            }

            // Opening the document is ignored while the slot is empty.
            idView.setOnClickListener {
                if (!idFileText.text.equals("")) {
                    showDocument(
                        requireContext(),
                        idUrlText.text.toString(),
                        idFileText.text.toString(),
                        idExtText.text.toString()
                    )
                }
            }

            // Sets this slot's key before confirming, for the same reason as the salary delete
            // handlers.
            deleteIdButton.setOnClickListener {
                if (!idFileText.text.equals("")) {
                    currentKey = idKey

                    showDeleteDocumentDialog(
                        idIdText.text.toString(),
                        idFileText.text.toString(),
                        currentKey,
                        idServerText.text.toString(),
                        idUrlText.text.toString(),
                        idExtText.text.toString()
                    )
                }
            }

            // Same single-file add rule as the identity slot.
            addMembershipCertificateAfpButton.setOnClickListener {

                membershipCertificateAfpFileText.background = ContextCompat.getDrawable((context as SidebarActivity), R.drawable.shape_radio_esquinas_borde_izquierda_cbcbcb)
                membershipCertificateAfpFileText.background = ContextCompat.getDrawable((context as SidebarActivity), R.drawable.shape_radio_esquinas_borde_izquierda_cbcbcb)
                if (membershipCertificateAfpFileText.text.equals("")) {

                    if (membershipCertificateAfpFileText.text.equals("")) {
                        currentKey = membershipCertificateAfpKey
                    }

                    if (requireContext().checkInternetConnection()) {
                        (activity as? SidebarActivity)?.setCurrentFragment(this@IngresoLMPrnPaso3aFragment)
                        DialogHelper().createAddDocumentsDialog(requireContext(), this@IngresoLMPrnPaso3aFragment).show()
                    }
                }  else {
                    currentKey = ""
                }

            }

            // Opens the stored document only when one exists.
            membershipCertificateAfpView.setOnClickListener {
                if (!membershipCertificateAfpFileText.text.equals("")) {
                    showDocument(
                        requireContext(),
                        membershipCertificateAfpUrlText.text.toString(),
                        membershipCertificateAfpFileText.text.toString(),
                        membershipCertificateAfpExtText.text.toString()
                    )
                }
            }

            // Delete flow for the membership certificate slot.
            deleteMembershipCertificateAfpButton.setOnClickListener {
                if (!membershipCertificateAfpFileText.text.equals("")) {
                    currentKey = membershipCertificateAfpKey

                    showDeleteDocumentDialog(
                        membershipCertificateAfpIdText.text.toString(),
                        membershipCertificateAfpFileText.text.toString(),
                        currentKey,
                        membershipCertificateAfpServerText.text.toString(),
                        membershipCertificateAfpUrlText.text.toString(),
                        membershipCertificateAfpExtText.text.toString()
                    )
                }
            }

            // Same single-file add rule, for the work contract slot.
            addWorkContractButton.setOnClickListener {

                workContractFileText.background = ContextCompat.getDrawable((context as SidebarActivity), R.drawable.shape_radio_esquinas_borde_izquierda_cbcbcb)
                workContractFileText.background = ContextCompat.getDrawable((context as SidebarActivity), R.drawable.shape_radio_esquinas_borde_izquierda_cbcbcb)
                if (workContractFileText.text.equals("")) {

                    if (workContractFileText.text.equals("")) {
                        currentKey = workContractKey
                    }

                    if (requireContext().checkInternetConnection()) {
                        (activity as? SidebarActivity)?.setCurrentFragment(this@IngresoLMPrnPaso3aFragment)
                        DialogHelper().createAddDocumentsDialog(requireContext(), this@IngresoLMPrnPaso3aFragment).show()
                    }
                }  else {
                    currentKey = ""
                }

            }

            // Opens the stored work contract when present.
            workContractView.setOnClickListener {
                if (!workContractFileText.text.equals("")) {
                    showDocument(
                        requireContext(),
                        workContractUrlText.text.toString(),
                        workContractFileText.text.toString(),
                        workContractExtText.text.toString()
                    )
                }
            }

            // Delete flow for the work contract slot.
            deleteWorkContractButton.setOnClickListener {
                if (!workContractFileText.text.equals("")) {
                    currentKey = workContractKey

                    showDeleteDocumentDialog(
                        workContractIdText.text.toString(),
                        workContractFileText.text.toString(),
                        currentKey,
                        workContractServerText.text.toString(),
                        workContractUrlText.text.toString(),
                        workContractExtText.text.toString()
                    )
                }
            }

            // Same single-file add rule, for the additional employer slot.
            addAdditionalEmployerButton.setOnClickListener {
                additionalEmployerFileText.background = ContextCompat.getDrawable((context as SidebarActivity), R.drawable.shape_radio_esquinas_borde_izquierda_cbcbcb)
                additionalEmployerFileText.background = ContextCompat.getDrawable((context as SidebarActivity), R.drawable.shape_radio_esquinas_borde_izquierda_cbcbcb)
                if (additionalEmployerFileText.text.equals("")) {

                    if (additionalEmployerFileText.text.equals("")) {
                        currentKey = additionalEmployerKey
                    }

                    if (requireContext().checkInternetConnection()) {
                        (activity as? SidebarActivity)?.setCurrentFragment(this@IngresoLMPrnPaso3aFragment)
                        DialogHelper().createAddDocumentsDialog(requireContext(), this@IngresoLMPrnPaso3aFragment).show()
                    }
                } else {
                    currentKey = ""
                }

            }

            // Opens the additional employer document when present.
            additionalEmployerView.setOnClickListener {
                if (!additionalEmployerFileText.text.equals("")) {
                    showDocument(
                        requireContext(),
                        additionalEmployerUrlText.text.toString(),
                        additionalEmployerFileText.text.toString(),
                        additionalEmployerExtText.text.toString()
                    )
                }
            }

            // Delete flow for the additional employer slot.
            deleteAdditionalEmployerButton.setOnClickListener {
                if (!additionalEmployerFileText.text.equals("")) {
                    currentKey = additionalEmployerKey

                    showDeleteDocumentDialog(
                        additionalEmployerIdText.text.toString(),
                        additionalEmployerFileText.text.toString(),
                        currentKey,
                        additionalEmployerServerText.text.toString(),
                        additionalEmployerUrlText.text.toString(),
                        additionalEmployerExtText.text.toString()
                    )
                }
            }

            // Same single-file add rule, for the quotes slot.
            addQuotesButton.setOnClickListener {

                quotesFileText.background = ContextCompat.getDrawable((context as SidebarActivity), R.drawable.shape_radio_esquinas_borde_izquierda_cbcbcb)
                quotesFileText.background = ContextCompat.getDrawable((context as SidebarActivity), R.drawable.shape_radio_esquinas_borde_izquierda_cbcbcb)
                if (quotesFileText.text.equals("")) {

                    if (quotesFileText.text.equals("")) {
                        currentKey = quotesKey
                    }

                    if (requireContext().checkInternetConnection()) {
                        (activity as? SidebarActivity)?.setCurrentFragment(this@IngresoLMPrnPaso3aFragment)
                        DialogHelper().createAddDocumentsDialog(requireContext(), this@IngresoLMPrnPaso3aFragment).show()
                    }
                } else {
                    currentKey = ""
                }

            }

            // Opens the stored quotes document when present.
            quotesView.setOnClickListener {
                if (!quotesFileText.text.equals("")) {
                    showDocument(
                        requireContext(),
                        quotesUrlText.text.toString(),
                        quotesFileText.text.toString(),
                        quotesExtText.text.toString()
                    )
                }
            }

            // Delete flow for the quotes slot.
            deleteQuotesButton.setOnClickListener {
                if (!quotesFileText.text.equals("")) {
                    currentKey = quotesKey

                    showDeleteDocumentDialog(
                        quotesIdText.text.toString(),
                        quotesFileText.text.toString(),
                        currentKey,
                        quotesServerText.text.toString(),
                        quotesUrlText.text.toString(),
                        quotesExtText.text.toString()
                    )
                }
            }

            // Same single-file add rule, for the medical certificate slot.
            addMedicalCertificateButton.setOnClickListener {

                medicalCertificateFileText.background = ContextCompat.getDrawable((context as SidebarActivity), R.drawable.shape_radio_esquinas_borde_izquierda_cbcbcb)
                medicalCertificateFileText.background = ContextCompat.getDrawable((context as SidebarActivity), R.drawable.shape_radio_esquinas_borde_izquierda_cbcbcb)
                if (medicalCertificateFileText.text.equals("")) {

                    if (medicalCertificateFileText.text.equals("")) {
                        currentKey = medicalCertificateKey
                    }

                    if (requireContext().checkInternetConnection()) {
                        (activity as? SidebarActivity)?.setCurrentFragment(this@IngresoLMPrnPaso3aFragment)
                        DialogHelper().createAddDocumentsDialog(requireContext(), this@IngresoLMPrnPaso3aFragment).show()
                    }
                } else {
                    currentKey = ""
                }

            }

            // Opens the stored medical certificate when present.
            medicalCertificateView.setOnClickListener {
                if (!medicalCertificateFileText.text.equals("")) {
                    showDocument(
                        requireContext(),
                        medicalCertificateUrlText.text.toString(),
                        medicalCertificateFileText.text.toString(),
                        medicalCertificateExtText.text.toString()
                    )
                }
            }

            // Delete flow for the medical certificate slot.
            deleteMedicalCertificateButton.setOnClickListener {
                if (!medicalCertificateFileText.text.equals("")) {
                    currentKey = medicalCertificateKey

                    showDeleteDocumentDialog(
                        medicalCertificateIdText.text.toString(),
                        medicalCertificateFileText.text.toString(),
                        currentKey,
                        medicalCertificateServerText.text.toString(),
                        medicalCertificateUrlText.text.toString(),
                        medicalCertificateExtText.text.toString()
                    )
                }
            }

            /*
            ============================================================
              END OF SECTION 2
            ============================================================
            */


            additionalDocPopupView.setOnClickListener {
                // Shows a separate dialog built without a listener, so it does not change
                // currentKey or any slot.
                DialogHelper().createAdditionalDocumentsDialog(requireContext()).show()
            }

        }
    }

    /**
     * Checks only the six salary slots; the optional slots never block the next step. Every check
     * runs instead of stopping at the first failure, so all empty slots are marked. Example: with
     * slots 2 and 5 empty, both get the red border and the result is false.
     */
    private fun isFormValid(): Boolean {

        var allValid = true

        /*
        ============================================================
          SECTION 1
        ============================================================
        */

        if (binding.salary1FileText.text.toString().isEmpty()) {
            binding.salary1FileText.background = ContextCompat.getDrawable((context as SidebarActivity), R.drawable.shape_radio_esquinas_borde_izquierda_db0316)
            allValid = false
        }

        if (binding.salary2FileText.text.toString().isEmpty()) {
            binding.salary2FileText.background = ContextCompat.getDrawable((context as SidebarActivity), R.drawable.shape_radio_esquinas_borde_izquierda_db0316)
            allValid = false
        }

        if (binding.salary3FileText.text.toString().isEmpty()) {
            binding.salary3FileText.background = ContextCompat.getDrawable((context as SidebarActivity), R.drawable.shape_radio_esquinas_borde_izquierda_db0316)
            allValid = false
        }

        if (binding.salary4FileText.text.toString().isEmpty()) {
            binding.salary4FileText.background = ContextCompat.getDrawable((context as SidebarActivity), R.drawable.shape_radio_esquinas_borde_izquierda_db0316)
            allValid = false
        }

        if (binding.salary5FileText.text.toString().isEmpty()) {
            binding.salary5FileText.background = ContextCompat.getDrawable((context as SidebarActivity), R.drawable.shape_radio_esquinas_borde_izquierda_db0316)
            allValid = false
        }

        if (binding.salary6FileText.text.toString().isEmpty()) {
            binding.salary6FileText.background = ContextCompat.getDrawable((context as SidebarActivity), R.drawable.shape_radio_esquinas_borde_izquierda_db0316)
            allValid = false
        }


        return allValid
    }

    /**
     * Restores the slots from local storage, salary slots first and then optional ones. It must
     * run after applyDocSuffix so that the lookups use the same keys the saves used.
     */
    private fun loadSavedDocuments() {
        binding.apply {
            loadSalaryDocuments()
            loadOtherDocuments()
        }
    }

    /**
     * For each salary key, reads the stored records and copies only the first one into the slot. A
     * null or empty result leaves the slot's views as they are.
     */
    private fun loadSalaryDocuments() = binding.run {

        /*
        ============================================================
          SECTION 1
        ============================================================
        */

        val response1 = viewModel.getRequestDocs(salary1Key, requireContext())

        if (!response1.isNullOrEmpty()) {
            salary1IdText.text = response1.first().id.toString()
            salary1FileText.text = response1.first().fileNameLocal
            salary1ServerText.text = response1.first().fileNameServer
            salary1UrlText.text = response1.first().urlServer
            salary1ExtText.text = response1.first().extension
        }

        val response2 = viewModel.getRequestDocs(salary2Key, requireContext())

        if (!response2.isNullOrEmpty()) {
            salary2IdText.text = response2.first().id.toString()
            salary2FileText.text = response2.first().fileNameLocal
            salary2ServerText.text = response2.first().fileNameServer
            salary2UrlText.text = response2.first().urlServer
            salary2ExtText.text = response2.first().extension
        }

        val response3 = viewModel.getRequestDocs(salary3Key, requireContext())

        if (!response3.isNullOrEmpty()) {
            salary3IdText.text = response3.first().id.toString()
            salary3FileText.text = response3.first().fileNameLocal
            salary3ServerText.text = response3.first().fileNameServer
            salary3UrlText.text = response3.first().urlServer
            salary3ExtText.text = response3.first().extension
        }

        val response4 = viewModel.getRequestDocs(salary4Key, requireContext())

        if (!response4.isNullOrEmpty()) {
            salary4IdText.text = response4.first().id.toString()
            salary4FileText.text = response4.first().fileNameLocal
            salary4ServerText.text = response4.first().fileNameServer
            salary4UrlText.text = response4.first().urlServer
            salary4ExtText.text = response4.first().extension
        }

        val response5 = viewModel.getRequestDocs(salary5Key, requireContext())

        if (!response5.isNullOrEmpty()) {
            salary5IdText.text = response5.first().id.toString()
            salary5FileText.text = response5.first().fileNameLocal
            salary5ServerText.text = response5.first().fileNameServer
            salary5UrlText.text = response5.first().urlServer
            salary5ExtText.text = response5.first().extension
        }

        val response6 = viewModel.getRequestDocs(salary6Key, requireContext())

        if (!response6.isNullOrEmpty()) {
            salary6IdText.text = response6.first().id.toString()
            salary6FileText.text = response6.first().fileNameLocal
            salary6ServerText.text = response6.first().fileNameServer
            salary6UrlText.text = response6.first().urlServer
            salary6ExtText.text = response6.first().extension
        }
    }

    /**
     * Same restore as the salary slots, and for each filled slot it also replaces both arrow icons
     * with the check icon, so the collapsed header shows the document is present.
     */
    private fun loadOtherDocuments() = binding.run {

        /*
        ============================================================
          SECTION 2
        ============================================================
        */

        val response1 = viewModel.getRequestDocs(idKey, requireContext())

        if (!response1.isNullOrEmpty()) {
            idIdText.text = response1.first().id.toString()
            idFileText.text = response1.first().fileNameLocal
            idServerText.text = response1.first().fileNameServer
            idUrlText.text = response1.first().urlServer
            idExtText.text = response1.first().extension

            identityCardDownView.setImageResource(R.drawable.ic_baseline_check_24_white)
            identityCardUpView.setImageResource(R.drawable.ic_baseline_check_24_white)
        }

        val response2 = viewModel.getRequestDocs(membershipCertificateAfpKey, requireContext())

        if (!response2.isNullOrEmpty()) {
            membershipCertificateAfpIdText.text = response2.first().id.toString()
            membershipCertificateAfpFileText.text = response2.first().fileNameLocal
            membershipCertificateAfpServerText.text = response2.first().fileNameServer
            membershipCertificateAfpUrlText.text = response2.first().urlServer
            membershipCertificateAfpExtText.text = response2.first().extension

            afpCertificateDownView.setImageResource(R.drawable.ic_baseline_check_24_white)
            afpCertificateUpView.setImageResource(R.drawable.ic_baseline_check_24_white)
        }

        val response3 = viewModel.getRequestDocs(workContractKey, requireContext())

        if (!response3.isNullOrEmpty()) {
            workContractIdText.text = response3.first().id.toString()
            workContractFileText.text = response3.first().fileNameLocal
            workContractServerText.text = response3.first().fileNameServer
            workContractUrlText.text = response3.first().urlServer
            workContractExtText.text = response3.first().extension

            workContractDownView.setImageResource(R.drawable.ic_baseline_check_24_white)
            workContractUpView.setImageResource(R.drawable.ic_baseline_check_24_white)
        }

        val response4 = viewModel.getRequestDocs(additionalEmployerKey, requireContext())

        if (!response4.isNullOrEmpty()) {
            additionalEmployerIdText.text = response4.first().id.toString()
            additionalEmployerFileText.text = response4.first().fileNameLocal
            additionalEmployerServerText.text = response4.first().fileNameServer
            additionalEmployerUrlText.text = response4.first().urlServer
            additionalEmployerExtText.text = response4.first().extension

            additionalDocDownView.setImageResource(R.drawable.ic_baseline_check_24_white)
            additionalDocUpView.setImageResource(R.drawable.ic_baseline_check_24_white)
        }

        val response5 = viewModel.getRequestDocs(quotesKey, requireContext())

        if (!response5.isNullOrEmpty()) {
            quotesIdText.text = response5.first().id.toString()
            quotesFileText.text = response5.first().fileNameLocal
            quotesServerText.text = response5.first().fileNameServer
            quotesUrlText.text = response5.first().urlServer
            quotesExtText.text = response5.first().extension

            afpQuotesDownView.setImageResource(R.drawable.ic_baseline_check_24_white)
            afpQuotesUpView.setImageResource(R.drawable.ic_baseline_check_24_white)
        }

        val response6 = viewModel.getRequestDocs(medicalCertificateKey, requireContext())

        if (!response6.isNullOrEmpty()) {
            medicalCertificateIdText.text = response6.first().id.toString()
            medicalCertificateFileText.text = response6.first().fileNameLocal
            medicalCertificateServerText.text = response6.first().fileNameServer
            medicalCertificateUrlText.text = response6.first().urlServer
            medicalCertificateExtText.text = response6.first().extension

            medicalCertificateDownView.setImageResource(R.drawable.ic_baseline_check_24_white)
            medicalCertificateUpView.setImageResource(R.drawable.ic_baseline_check_24_white)
        }
    }

    /**
     * Clears only the slot whose key equals currentKey. For an optional slot it also restores both
     * arrow icons and collapses the section. An empty or unmatched key changes nothing.
     */
    private fun clearDocFields() = binding.run {

        //SECTION 1

        if (currentKey == salary1Key) {
            salary1IdText.text = ""
            salary1FileText.text = ""
            salary1ServerText.text = ""
            salary1UrlText.text = ""
            salary1ExtText.text = ""
        } else if (currentKey == salary2Key) {
            salary2IdText.text = ""
            salary2FileText.text = ""
            salary2ServerText.text = ""
            salary2UrlText.text = ""
            salary2ExtText.text = ""
        } else if (currentKey == salary3Key) {
            salary3IdText.text = ""
            salary3FileText.text = ""
            salary3ServerText.text = ""
            salary3UrlText.text = ""
            salary3ExtText.text = ""
        } else if (currentKey == salary4Key) {
            salary4IdText.text = ""
            salary4FileText.text = ""
            salary4ServerText.text = ""
            salary4UrlText.text = ""
            salary4ExtText.text = ""
        } else if (currentKey == salary5Key) {
            salary5IdText.text = ""
            salary5FileText.text = ""
            salary5ServerText.text = ""
            salary5UrlText.text = ""
            salary5ExtText.text = ""
        } else if (currentKey == salary6Key) {
            salary6IdText.text = ""
            salary6FileText.text = ""
            salary6ServerText.text = ""
            salary6UrlText.text = ""
            salary6ExtText.text = ""
        } else


        //SECTION 2

        if (currentKey == idKey) {
            idIdText.text = ""
            idFileText.text = ""
            idServerText.text = ""
            idUrlText.text = ""
            idExtText.text = ""

            identityCardDownView.setImageResource(R.drawable.ic_flecha_abajo_blanco)
            identityCardUpView.setImageResource(R.drawable.ic_flecha_arriba_blanco)

            identityCardLayout.visibility = View.GONE
            identityCardUpView.visibility = View.GONE
            identityCardDownView.visibility = View.VISIBLE
        } else if (currentKey == membershipCertificateAfpKey) {
            membershipCertificateAfpIdText.text = ""
            membershipCertificateAfpFileText.text = ""
            membershipCertificateAfpServerText.text = ""
            membershipCertificateAfpUrlText.text = ""
            membershipCertificateAfpExtText.text = ""

            afpCertificateDownView.setImageResource(R.drawable.ic_flecha_abajo_blanco)
            afpCertificateUpView.setImageResource(R.drawable.ic_flecha_arriba_blanco)

            afpCertificateLayout.visibility = View.GONE
            afpCertificateUpView.visibility = View.GONE
            afpCertificateDownView.visibility = View.VISIBLE
        } else if (currentKey == workContractKey) {
            workContractIdText.text = ""
            workContractFileText.text = ""
            workContractServerText.text = ""
            workContractUrlText.text = ""
            workContractExtText.text = ""

            workContractDownView.setImageResource(R.drawable.ic_flecha_abajo_blanco)
            workContractUpView.setImageResource(R.drawable.ic_flecha_arriba_blanco)

            workContractLayout.visibility = View.GONE
            workContractUpView.visibility = View.GONE
            workContractDownView.visibility = View.VISIBLE
        } else if (currentKey == additionalEmployerKey) {
            additionalEmployerIdText.text = ""
            additionalEmployerFileText.text = ""
            additionalEmployerServerText.text = ""
            additionalEmployerUrlText.text = ""
            additionalEmployerExtText.text = ""

            additionalDocDownView.setImageResource(R.drawable.ic_flecha_abajo_blanco)
            additionalDocUpView.setImageResource(R.drawable.ic_flecha_arriba_blanco)

            additionalDocLayout.visibility = View.GONE
            additionalDocUpView.visibility = View.GONE
            additionalDocDownView.visibility = View.VISIBLE
        } else if (currentKey == quotesKey) {
            quotesIdText.text = ""
            quotesFileText.text = ""
            quotesServerText.text = ""
            quotesUrlText.text = ""
            quotesExtText.text = ""

            afpQuotesDownView.setImageResource(R.drawable.ic_flecha_abajo_blanco)
            afpQuotesUpView.setImageResource(R.drawable.ic_flecha_arriba_blanco)

            afpQuotesLayout.visibility = View.GONE
            afpQuotesUpView.visibility = View.GONE
            afpQuotesDownView.visibility = View.VISIBLE
        } else if (currentKey == medicalCertificateKey) {
            medicalCertificateIdText.text = ""
            medicalCertificateFileText.text = ""
            medicalCertificateServerText.text = ""
            medicalCertificateUrlText.text = ""
            medicalCertificateExtText.text = ""

            medicalCertificateDownView.setImageResource(R.drawable.ic_flecha_abajo_blanco)
            medicalCertificateUpView.setImageResource(R.drawable.ic_flecha_arriba_blanco)

            medicalCertificateLayout.visibility = View.GONE
            medicalCertificateUpView.visibility = View.GONE
            medicalCertificateDownView.visibility = View.VISIBLE
        }
    }

    /**
     * Collapses all six sections. The arrow views are reset only for empty slots; a filled slot
     * shows the check icon on both arrow views, so its arrow visibility is left as it was.
     */
    private fun resetToggleVisibility() = binding.run {
        identityCardLayout.visibility = View.GONE

        if (idFileText.text.equals("")) {
            identityCardDownView.visibility = View.VISIBLE
            identityCardUpView.visibility = View.GONE
        }

        afpCertificateLayout.visibility = View.GONE

        if (membershipCertificateAfpFileText.text.equals("")) {
            afpCertificateDownView.visibility = View.VISIBLE
            afpCertificateUpView.visibility = View.GONE
        }

        workContractLayout.visibility = View.GONE

        if (workContractFileText.text.equals("")) {
            workContractDownView.visibility = View.VISIBLE
            workContractUpView.visibility = View.GONE
        }

        additionalDocLayout.visibility = View.GONE

        if (additionalEmployerFileText.text.equals("")) {
            additionalDocDownView.visibility = View.VISIBLE
            additionalDocUpView.visibility = View.GONE
        }

        afpQuotesLayout.visibility = View.GONE

        if (quotesFileText.text.equals("")) {
            afpQuotesDownView.visibility = View.VISIBLE
            afpQuotesUpView.visibility = View.GONE
        }

        medicalCertificateLayout.visibility = View.GONE

        if (medicalCertificateFileText.text.equals("")) {
            medicalCertificateDownView.visibility = View.VISIBLE
            medicalCertificateUpView.visibility = View.GONE
        }
    }

    /**
     * Writes the just-uploaded file into the slot chosen by currentKey, taking the local name and
     * extension from the fileName and extension fields. A null id is written as the text "null". A
     * key that matches no branch writes nothing.
     */
    private fun fillDocFields(id: Int?, serverName: String, serverUrl: String) = binding.run {
        //SECTION 1

        when (currentKey) {
            salary1Key -> {
                salary1IdText.text = id.toString()
                salary1FileText.text = fileName
                salary1ServerText.text = serverName
                salary1UrlText.text = serverUrl
                salary1ExtText.text = extension
            }
            salary2Key -> {
                salary2IdText.text = id.toString()
                salary2FileText.text = fileName
                salary2ServerText.text = serverName
                salary2UrlText.text = serverUrl
                salary2ExtText.text = extension
            }
            salary3Key -> {
                salary3IdText.text = id.toString()
                salary3FileText.text = fileName
                salary3ServerText.text = serverName
                salary3UrlText.text = serverUrl
                salary3ExtText.text = extension
            }
            salary4Key -> {
                salary4IdText.text = id.toString()
                salary4FileText.text = fileName
                salary4ServerText.text = serverName
                salary4UrlText.text = serverUrl
                salary4ExtText.text = extension
            }
            salary5Key -> {
                salary5IdText.text = id.toString()
                salary5FileText.text = fileName
                salary5ServerText.text = serverName
                salary5UrlText.text = serverUrl
                salary5ExtText.text = extension
            }
            salary6Key -> {
                salary6IdText.text = id.toString()
                salary6FileText.text = fileName
                salary6ServerText.text = serverName
                salary6UrlText.text = serverUrl
                salary6ExtText.text = extension
            }

            //SECTION 2

            idKey -> {
                idIdText.text = id.toString()
                idFileText.text = fileName
                idServerText.text = serverName
                idUrlText.text = serverUrl
                idExtText.text = extension

                identityCardDownView.setImageResource(R.drawable.ic_baseline_check_24_white)
                identityCardUpView.setImageResource(R.drawable.ic_baseline_check_24_white)
            }
            membershipCertificateAfpKey -> {
                membershipCertificateAfpIdText.text = id.toString()
                membershipCertificateAfpFileText.text = fileName
                membershipCertificateAfpServerText.text = serverName
                membershipCertificateAfpUrlText.text = serverUrl
                membershipCertificateAfpExtText.text = extension

                afpCertificateDownView.setImageResource(R.drawable.ic_baseline_check_24_white)
                afpCertificateUpView.setImageResource(R.drawable.ic_baseline_check_24_white)
            }
            workContractKey -> {
                workContractIdText.text = id.toString()
                workContractFileText.text = fileName
                workContractServerText.text = serverName
                workContractUrlText.text = serverUrl
                workContractExtText.text = extension

                workContractDownView.setImageResource(R.drawable.ic_baseline_check_24_white)
                workContractUpView.setImageResource(R.drawable.ic_baseline_check_24_white)
            }
            additionalEmployerKey -> {
                additionalEmployerIdText.text = id.toString()
                additionalEmployerFileText.text = fileName
                additionalEmployerServerText.text = serverName
                additionalEmployerUrlText.text = serverUrl
                additionalEmployerExtText.text = extension

                additionalDocDownView.setImageResource(R.drawable.ic_baseline_check_24_white)
                additionalDocUpView.setImageResource(R.drawable.ic_baseline_check_24_white)
            }
            quotesKey -> {
                quotesIdText.text = id.toString()
                quotesFileText.text = fileName
                quotesServerText.text = serverName
                quotesUrlText.text = serverUrl
                quotesExtText.text = extension

                afpQuotesDownView.setImageResource(R.drawable.ic_baseline_check_24_white)
                afpQuotesUpView.setImageResource(R.drawable.ic_baseline_check_24_white)
            }
            medicalCertificateKey -> {
                medicalCertificateIdText.text = id.toString()
                medicalCertificateFileText.text = fileName
                medicalCertificateServerText.text = serverName
                medicalCertificateUrlText.text = serverUrl
                medicalCertificateExtText.text = extension

                medicalCertificateDownView.setImageResource(R.drawable.ic_baseline_check_24_white)
                medicalCertificateUpView.setImageResource(R.drawable.ic_baseline_check_24_white)
            }

        }
    }

    /**
     * Appends "_" plus codigo to all twelve keys once. Example: codigo "AB" turns ID_PRN_STEP_3A
     * into ID_PRN_STEP_3A_AB. With codigo "0", the base keys are used unchanged. A missing codigo
     * argument becomes "NULL" in onCreate, so the suffix is then "_NULL".
     */
    private fun applyDocSuffix() {
        if (codigo != "0" && !docSuffixApplied) {
            docSuffixApplied = true
            val suffix = "_$codigo"

            salary1Key += suffix
            salary2Key += suffix
            salary3Key += suffix
            salary4Key += suffix
            salary5Key += suffix
            salary6Key += suffix

            idKey += suffix
            membershipCertificateAfpKey += suffix
            workContractKey += suffix
            additionalEmployerKey += suffix
            quotesKey += suffix
            medicalCertificateKey += suffix
        }
    }

    /**
     * Builds the entity from the slot's views, so id must hold integer text or toInt throws.
     * entityName is the slot key that later reaches onUpdate and onDocumentDeleted.
     */
    private fun showDeleteDocumentDialog(id: String, fileNameLocal: String, entityName: String, fileNameServer: String, urlServer: String, extension: String) {

        if (requireContext().checkInternetConnection()) {
            val documentEntity = DocumentEntity(
                id.toInt(),
                SessionState.extra,
                fileNameLocal,
                entityName,
                fileNameServer,
                urlServer,
                extension
            )

            DialogHelper().createDeleteDocumentsDialog(
                requireContext(),
                this,
                documentEntity
            ).show()
        }
    }

    /**
     * Inserts with id 0 under currentKey and shows the id returned by insertRequest. fillDocFields
     * then fills the same slot, because currentKey has not changed since the add button set it.
     */
    private fun saveDocument(fileName: String, fileNameServer: String, fileNameUrl: String, extension: String) {

        val documentEntity = DocumentEntity(
            0,
            SessionState.extra,
            fileName,
            currentKey,
            fileNameServer,
            fileNameUrl,
            extension
        )

        val returnedId = viewModel.insertRequest(
            currentKey,
            documentEntity,
            requireContext()
        )

        fillDocFields(returnedId, fileNameServer, fileNameUrl)
    }

    /**
     * Runs only after the server delete has succeeded. The local record is removed and the slot
     * cleared after that, so a failed server delete leaves both untouched.
     */
    private fun onDocumentDeleted(
        documentEntity: DocumentEntity,
        deletingDialog: Dialog
    ) {
        deletingDialog.dismiss()

        val resolutionDialog = DialogHelper().createResolutionDialog(
            requireContext(),
            requireContext().getString(R.string.documentDeletedSuccessfully)
        )
        resolutionDialog.show()

        // Removes the local record by currentKey, which the delete handler set to the same key
        // carried in documentEntity.
        viewModel.deleteRequest(currentKey, requireContext())

        // Runs after deleteRequest, and currentKey is not changed here, so the slot cleared is the
        // one just deleted.
        clearDocFields()
    }

    /**
     * Called on a successful upload. The first parameter is the server response, and path receives
     * the local file name, which is stored as fileNameLocal.
     */
    private fun onDocumentUploaded(
        fileName: PendingDocsResponse,
        path: String,
        extension: String,
        uploadingDialog: Dialog
    ) {

        GenericPlatform.trackEvent(
            (context as SidebarActivity),
            requireContext().getString(R.string.AfiliadoLLMMIngresoDocumento),
            requireContext().getString(R.string.CargaDocumento),
            requireContext().getString(R.string.ResponseOk)
        )

        uploadingDialog.dismiss()

        val resolutionDialog = DialogHelper().createResolutionDialog(
            requireContext(),
            requireContext().getString(R.string.documentAttachedSuccessfully)
        )

        resolutionDialog.show()

        // The server's file name and URL from the response payload become the slot's server name
        // and URL.
        saveDocument(path, fileName.payload.fileName, fileName.payload.url, extension)
    }

    /**
     * Adds the error screen on top with a back-stack entry, passing the string argument shown.
     * Used for failed uploads, failed deletes and exceptions while handling a picked file.
     */
    private fun navigateToErrorScreen() {
        val activity = context as SidebarActivity
        val licenciasMedicasManager: FragmentManager = activity.supportFragmentManager

        licenciasMedicasManager.run {
            beginTransaction().apply {
                add(
                    R.id.mainfragment,
                    ErrorProcesoSolicitudFragment("IngresoLMPaso1bFragment"),
                    requireContext().resources.getString(R.string.mis_licencias_medicas)
                )
                addToBackStack(null)

            }.also { it.commit() }
        }
    }

    /**
     * The fragment is registered with the activity before the dialog is shown, and nothing happens
     * while offline.
     */
    private fun showAddDocumentsDialog() {
        if (requireContext().checkInternetConnection()) {
            (activity as? SidebarActivity)?.setCurrentFragment(this@IngresoLMPrnPaso3aFragment)
            DialogHelper().createAddDocumentsDialog(requireContext(), this@IngresoLMPrnPaso3aFragment).show()
        }
    }

    /**
     * The back-press callback from onCreate also lands here, so with no connection both the return
     * button and the system back do nothing.
     */
    private fun popToPreviousScreen() {
        if (requireContext().checkInternetConnection()) {
            val activity = context as SidebarActivity
            val supportFragmentManager: FragmentManager = activity.supportFragmentManager

            supportFragmentManager.popBackStack()
        }
    }

    /**
     * Failed server delete: the progress dialog is closed and nothing is removed locally or from
     * the slot.
     */
    private fun dismissAndShowError(progressDialog: Dialog) {
        progressDialog.dismiss()
        navigateToErrorScreen()
    }

    /**
     * Shown on the Loading state; closed by onDocumentDeleted or dismissAndShowError.
     */
    private fun showDeletingDialog(progressDialog: Dialog) {
        progressDialog.show()
    }

    /**
     * Shown on the Loading state; closed by onDocumentUploaded or showUploadError.
     */
    private fun showUploadingDialog(progressDialog: Dialog) {
        progressDialog.show()
    }

    /**
     * Records a failed-service tracking event, closes the dialog and opens the error screen; the
     * slot is left as it was.
     */
    private fun showUploadError(localizedMessage: String?, progressDialog: Dialog) {
        GenericPlatform.trackEvent(
            (context as SidebarActivity),
            requireContext().getString(R.string.AfiliadoLLMMIngresoDocumento),
            requireContext().getString(R.string.CargaDocumento),
            requireContext().getString(R.string.NoOkService)
        )

        progressDialog.dismiss()
        navigateToErrorScreen()
    }

    /**
     * Each call creates a new LiveData and observer, tied to viewLifecycleOwner so the observer
     * ends with the view. The multipart part uses the fileName field, not the temp file's own
     * name.
     */
    private fun uploadFile(file: File) {
        if (requireContext().checkInternetConnection()) {
            val body = viewModel.buildFilePart(file, fileName)

            val uploadingDialog = DialogHelper().createUploadingDialog(requireContext())

            val pendingDocsResponseLiveData = viewModel.uploadPendingDocs(body)

            pendingDocsResponseLiveData.observe(viewLifecycleOwner) { result ->
                when (result) {
                    is Result2.Loading -> showUploadingDialog(uploadingDialog)
                    is Result2.Success -> onDocumentUploaded(result.value, fileName, extension, uploadingDialog)
                    is Result2.Failure -> showUploadError(result.exception.localizedMessage, uploadingDialog)
                }
            }
        }
    }

    /**
     * Copies the content URI into a temp file in the cache directory so it can be sent as a file
     * part. An oversized file shows an error and is not uploaded; this path does not resize.
     */
    private fun handlePickedFile(uri: Uri) {
        val contentResolver = requireContext().contentResolver
        val cacheDir = requireContext().cacheDir
        val file = contentResolver.copyUriToTempFile(uri, cacheDir, "tmp", "file")

        if (!file.isWithinSizeLimit()) {
            showServiceError(getString(R.string.error_tamaño), requireContext())
            return
        }

        uploadFile(file)
    }

    /**
     * The add-documents dialog's submit action leads to the camera.
     */
    override fun onSubmit(dialog: DialogHelper) {
        if (requireContext().checkInternetConnection()) {
            openCamera()
        }
    }

    /**
     * The dialog's cancel action leads to the file picker instead of just closing.
     */
    override fun onCancel(dialog: DialogHelper) {
        if (requireContext().checkInternetConnection()) {
            openFilePicker()
        }
    }

    /**
     * Without camera permission this call only requests it with code 103 and starts no capture, so
     * the camera opens on a later call once permission is granted.
     */
    fun openCamera() {
        if (PermissionChecker.checkSelfPermission(context as SidebarActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)

            requestPermissions(
                arrayOf(Manifest.permission.CAMERA),
                103
            )
        } else {
            try {
                // The photo always goes to the same temp.jpg in the app files directory,
                // overwriting the previous capture. The FileProvider URI lets the camera app write
                // there, and code 101 routes the result.
                photoFile = File(context?.getFilesDir(), "temp.jpg")
                val pictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

                if (pictureIntent.resolveActivity(requireContext().packageManager) != null && photoFile != null) {
                    val photoURI: Uri =
                        FileProvider.getUriForFile(
                            requireActivity(),
                            "cla.rentabex.fileprovider",
                            photoFile
                        )
                    pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    startActivityForResult(pictureIntent, 101)
                }

                // Recorded as a success once the try block completes, including when no camera
                // activity resolved and nothing was started.
                GenericPlatform.trackEvent(
                    (context as SidebarActivity),
                    requireContext().getString(R.string.AfiliadoLLMMIngresoDocumento),
                    requireContext().getString(R.string.CargaDeDocumento),
                    requireContext().getString(R.string.ResponseOk)
                )
            } catch (e: Exception) {
                GenericPlatform.trackEvent(
                    (context as SidebarActivity),
                    requireContext().getString(R.string.AfiliadoLLMMIngresoDocumento),
                    requireContext().getString(R.string.CargaDeDocumento),
                    requireContext().getString(R.string.NoOkService)
                )
                // Falls back to a fixed message when the exception has no localized message.
                val resolutionDialog = DialogHelper().createResolutionDialog(requireContext(), e.localizedMessage ?: "Error de servicio")
                resolutionDialog.show()
            }
        }
    }

    /**
     * EXTRA_MIME_TYPES limits the picker to JPEG, PNG and PDF. The picker is started through the
     * activity with code 102, the code onActivityResult handles for picked files.
     */
    fun openFilePicker() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.type = "image/*|application/pdf"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpg", "image/jpeg", "image/png", "application/pdf"))

        this.activity?.startActivityForResult(intent, 102)

        GenericPlatform.trackEvent(
            (context as SidebarActivity),
            requireContext().getString(R.string.AfiliadoLLMMIngresoDocumento),
            requireContext().getString(R.string.CargaDeDocumento),
            requireContext().getString(R.string.ResponseOk)
        )
    }
    /**
     * Confirmed delete: the server file is removed first, and only the Success state removes the
     * local record and clears the slot.
     */
    override fun onUpdate(dialog: DialogHelper, doc: DocumentEntity) {
        if (requireContext().checkInternetConnection()) {
            val deletingDialog =
                DialogHelper().createDeletingDocumentDialog(requireContext(), doc.fileNameLocal)

            val deleteDocResponseLiveData =
                viewModel.deleteFileServer(doc.fileNameServer)

            deleteDocResponseLiveData.observe(viewLifecycleOwner) { result ->
                when (result) {
                    is Result2.Loading -> showDeletingDialog(
                        progressDialog = deletingDialog
                    )
                    is Result2.Success -> onDocumentDeleted(
                        documentEntity = doc,
                        deletingDialog = deletingDialog
                    )
                    is Result2.Failure -> dismissAndShowError(
                        progressDialog = deletingDialog
                    )
                }
            }
        }
    }

    /**
     * Ignores any result other than RESULT_OK, and any request code other than 101 or 102.
     */
    @SuppressLint("SimpleDateFormat")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                101, 102 -> {
                    try {
                        if (requestCode == 101) {
                            // The camera wrote to photoFile, so its file URI is read back here.
                            // The name becomes the yyyyMMddHHmmss timestamp plus extension, and
                            // the photo is copied to a cache temp file before cropping.
                            val uriPhotoFile = Uri.fromFile(photoFile)

                            extension = getPathFromUri(requireContext(), uriPhotoFile).toString()
                            val timestamp: String = SimpleDateFormat("yyyyMMddHHmmss").format(Date())
                            fileName = "$timestamp.$extension"
                            val tmpFile = File.createTempFile("${timestamp}_","." + extension, requireContext().cacheDir)

                            FileOutputStream(tmpFile).use { out ->
                                requireContext().contentResolver.openInputStream(uriPhotoFile)?.copyTo(out)
                            }

                            val resultUri = tmpFile.toUri()

                            try {
                                // Cropping hands the result to uploadFile. If launching the crop
                                // throws, the uncropped copy is resized when over the size limit
                                // and uploaded directly.
                                launchImageCrop(resultUri, this, ::uploadFile)
                            } catch (_: Exception) {
                                val file = tmpFile

                                if (!file.isWithinSizeLimit()) {
                                    file.resizeImageFile()
                                }

                                uploadFile(file)
                            }

                        } else {
                            // For a picked file, a null URI ends handling without an upload. The
                            // name falls back to an empty string, images go through cropping, and
                            // other files go straight to handlePickedFile.
                            val contentResolver = context?.contentResolver
                            val uri = data?.data?.normalizeScheme()

                            if (uri != null) {
                                fileName = getFileName(requireContext(), uri) ?: ""
                                extension = getPathFromUri(requireContext(), uri).toString()

                                val isImage = contentResolver?.getType(uri)?.startsWith("image") ?: false

                                if (isImage) {
                                    try {
                                        launchImageCrop(uri, this, ::uploadFile)
                                    } catch (_: Exception) {
                                        handlePickedFile(uri)
                                    }
                                } else {
                                    handlePickedFile(uri)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception while handling either result opens the error screen, and
                        // the slot stays empty.
                        navigateToErrorScreen()
                    }
                }
            }
        }
    }
  
    /**
     * codigo and descripcion are uppercased; the other arguments are kept as given. The back
     * callback is tied to this fragment's lifecycle and stays enabled, so the system back always
     * goes through popToPreviousScreen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            codigo = it.getString("codigo").toString().uppercase()
            descripcion = it.getString("descripcion").toString().uppercase()
            email = it.getString("email").toString()
            rutEmpresa = it.getString("rutEmpresa").toString()
            razonSocial = it.getString("razonSocial").toString()
            folio = it.getString("folio").toString()
        }

        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                popToPreviousScreen()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false; the fragment returns the root and the container
        // attaches it.
        _binding = IngresoLmPrnPaso3aBinding.inflate(
            inflater, container, false
        )
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the binding here stops the fragment from holding the destroyed view tree.
        _binding = null
    }

    /**
     * When offline, the view stays without handlers or restored slots until the view is created
     * again. The order matters: keys are suffixed before the listeners and the load read them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!requireContext().checkInternetConnection()) {
            return
        }

        applyDocSuffix()
        setupListeners()
        loadSavedDocuments()
    }

    companion object
}
