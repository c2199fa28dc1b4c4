/*
 * Drives one step of a leave request in which the user attaches up to seven supporting documents,
 * each stored under its own key, and can preview them, delete them, and move on once the child ID
 * document is present. Each Add button stores the target key in selectedDocKey and opens an
 * options dialog. The RequestActionListener callbacks then open the camera or the document picker,
 * and onActivityResult crops or copies the file before uploadFile sends it. A successful upload
 * saves a local row and fills that section's hidden text views. Those text views are the state
 * that the view, delete and validation code read back. Delete goes through a second dialog to
 * onUpdate, which removes the server file, then the local row, then clears the section.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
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
import apigee.api.ApiClient
import app.binding.IngresoLmPrnPaso3bBinding as FragmentIngresoLmPrnPaso3bBinding
import cl.rentabex.mobile.droid.data.apigee.model.licencias.DeleteFileServerResponse
import cl.rentabex.mobile.droid.data.apigee.model.licencias.PendingDocsResponse
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform
import app.dao.DocumentEntity
import app.licencias.RequestActionListener
import app.licencias.SecondaryViewModelFactory
import app.licencias.SolicitudViewModel
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import session.SessionData
import app.util.ErrorDialog
import app.util.Result2 as Resource
import app.util.StringChecks
import app.util.checkInternetConnection
import app.util.copyUriToTempFile
import app.util.getFileName
import app.util.getPathFromUri
import app.util.isWithinSizeLimit
import app.util.launchImageCrop
import app.util.resizeImageFile
import app.util.showDocument
import app.util.showServiceError
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Inflates its layout through the binding in onCreateView and receives dialog callbacks as a
 * RequestActionListener. onSubmit and onCancel choose the file source for an attach, and onUpdate
 * confirms a delete.
 */
class IngresoLMPrnPaso3bFragment : Fragment(rentabex.cla.R.layout.fragment_ingreso_lm_prn_paso_3b),
    RequestActionListener {

    /**
     * _binding is non-null only from onCreateView until onDestroyView, and binding throws
     * NullPointerException outside that window. Observers are registered with viewLifecycleOwner,
     * so their callbacks stop when the view is destroyed.
     */
    private var _binding: FragmentIngresoLmPrnPaso3bBinding?= null
    private val binding get() = _binding!!

    //Retrieve code of license
    private var code = ""
    /**
     * Together with code, these fields are read from the arguments in onCreate and passed
     * unchanged to the step 4 fragment when Continue succeeds. Of these five, only description is
     * upper-cased.
     */
    private var description = ""
    private var email = ""
    private var companyRut = ""
    private var businessName = ""
    private var folio = ""

    /**
     * openCamera sets this to temp.jpg in the app files directory before the capture intent
     * starts, and onActivityResult reads it for request code 101. A 101 result therefore needs
     * openCamera to have run first in this instance; otherwise the lateinit access throws.
     */
    lateinit var photoFile: File

    //Key of the selected document
    private var selectedDocKey = ""

    //Document keys for each document type
    private var childIdKey = "CHILD_ID_PRN_STEP_3B"
    /**
     * These are the base keys, and applyKeySuffix appends the request code to each of the seven.
     * One key string names the saved local rows, picks the branch in showSavedDocument and
     * clearFormFields, and is passed to deleteRequest, so all seven must stay distinct.
     */
    private var idKey = "ID_PRN_STEP_3B"
    private var membershipKey = "MEMBERSHIP_CERTIFICATE_AFP_PRN_STEP_3B"
    private var workContractKey = "WORK_CONTRACT_PRN_STEP_3B"
    private var additionalContractKey = "ADDITIONAL_EMPLOYER_CONTRACT_PRN_STEP_3B"
    private var quotesKey = "QUOTES_PRN_STEP_3B"
    private var medicalKey = "MEDICAL_CERTIFICATE_PRN_STEP_3B"

    //Obtener componentes del archivo
    lateinit var fileName: String
    /**
     * onActivityResult sets fileName and extension for the file just picked or captured.
     * uploadFile, handleUploadSuccess and showSavedDocument read them later, when the server
     * responds. Reading either before the first pick throws UninitializedPropertyAccessException.
     */
    lateinit var extension: String

    //SolicitudViewModel
    private val viewModel: SolicitudViewModel by viewModels {
        // by viewModels builds the factory lazily on the first access to viewModel, so
        // requireContext runs only then, when the fragment is already attached. The repository
        // wraps the shared Apigee API client and a data source bound to this context.
        SecondaryViewModelFactory(
            ApigeeRepositoryImpl(
                DataSource(
                    ApiClient.apigeeApi,
                    requireContext()
                )
            )
        )
    }

    //Holder del Fragmento
    companion object {
        /**
         * showDocumentsFragment passes ERROR_TAG to ErrorProcesoSolicitudFragment. ERROR_SERVICE
         * is the text openCamera shows when a caught exception has no localized message.
         */
        private const val ERROR_TAG = "IngresoLMPaso1bFragment"
        private const val ERROR_SERVICE = "Error de servicio"

    }

    //Control de comportamiento de botones (Back y Continuar)
    private fun setupNavigationButtons() {
        // Continue checks the required document first and connectivity second. When the document
        // is present but the device is offline, nothing happens and no event is tracked. The step
        // 4 fragment is added on top of this one with a back-stack entry, so this fragment stays
        // underneath and a pop returns to it.
        val b = binding
        b.btnBack.setOnClickListener { navigateBackToSidebar() }
        b.btnContinue.setOnClickListener {
            if (isFieldFilled()) {
                if (checkInternetConnection(requireContext())) {
                    (context as SidebarActivity).supportFragmentManager.beginTransaction()
                        .add(
                            rentabex.cla.R.id.mainfragment, IngresoLMPaso4Fragment.newInstance(
                                code,
                                description,
                                email,
                                companyRut,
                                businessName,
                                folio,
                                "",
                                "",
                                "",
                                "",
                                ""
                            ), requireContext().resources.getString(rentabex.cla.R.string.ingreso_licencias_medicas)
                        ).addToBackStack(null).commit()
                }
            } else {
                // A missing required document is recorded as a business failure event. By this
                // point isFieldFilled has already turned the child ID border red.
                GenericPlatform.trackEvent(
                    (this.context as SidebarActivity),
                    requireContext().getString(rentabex.cla.R.string.AfiliadoLLMMIngresoDocumento),
                    requireContext().getString(rentabex.cla.R.string.CargaDocumento),
                    requireContext().getString(rentabex.cla.R.string.NoOkBusiness)
                )
            }
        }
    }

    private fun setupDocumentButtons() {
        val b = binding
        // The medical delete button is wired here, next to the view buttons, rather than in
        // setupDeleteButtons. Like the other delete buttons, it acts only when the section already
        // shows a file name.
        b.btnDeleteMedical.setOnClickListener {

            if (!b.tvMedicalFileName.text.equals("")) {
                selectedDocKey = medicalKey
                openDocumentDialog(b.tvMedicalDocId.text.toString(),b.tvMedicalFileName.text.toString(),selectedDocKey,b.tvMedicalServerName.text.toString(),b.tvMedicalUrl.text.toString(),b.tvMedicalExtension.text.toString())
            }
        }
        b.btnViewChildId.setOnClickListener {
            // Only do this if doc exists
            if (!b.tvChildIdFileName.text.equals("")) {
                // Passes the stored URL, local name and extension of the section to showDocument.
                // An empty file name means nothing was uploaded for that section, so the tap is
                // ignored.
                showDocument(
                    requireContext(),
                    b.tvChildIdUrl.text.toString(), b.tvChildIdFileName.text.toString(), b.tvChildIdExtension.text.toString()
                )
            }
        }
        b.btnViewId.setOnClickListener {
            // Only do this if doc exists
            if (!b.tvIdFileName.text.equals("")) {
                showDocument(
                    requireContext(),
                    b.tvIdUrl.text.toString(), b.tvIdFileName.text.toString(), b.tvIdExtension.text.toString()
                )
            }
        }
        b.btnViewMembership.setOnClickListener {
            // Only do this if doc exists
            if (!b.tvMembershipFileName.text.equals("")) {
                showDocument(
                    requireContext(),
                    b.tvMembershipUrl.text.toString(), b.tvMembershipFileName.text.toString(), b.tvMembershipExtension.text.toString()
                )
            }
        }
    }

    private fun setupPopupImageListeners() {
        val b = binding
        // Shows an informational image popup. It touches neither selectedDocKey nor any section
        // state.
        b.btnImageInfo.setOnClickListener {  ErrorDialog().imagePopupDialog(requireContext()).show() }

    }

    /**
     * Collapses all six collapsible sections before one is expanded, which keeps at most one open
     * at a time. Arrows go back to down only where the section has no file name. In filled
     * sections both arrow views carry the check icon set by loadSavedDocuments or
     * showSavedDocument, and their visibility is left as it is. The child ID fields are not part
     * of this reset.
     */
    private fun resetDocumentVisibility() {
        val b = binding
        b.layoutId.visibility = View.GONE
        if (b.tvIdFileName.text.equals("")) {
            b.ivIdDown.visibility = View.VISIBLE
            b.ivIdUp.visibility = View.GONE
        }

        b.layoutMembership.visibility = View.GONE
        if (b.tvMembershipFileName.text.equals("")) {
            b.ivMembershipDown.visibility = View.VISIBLE
            b.ivMembershipUp.visibility = View.GONE
        }

        b.layoutWorkContract.visibility = View.GONE
        if (b.tvWorkContractFileName.text.equals("")) {
            b.ivWorkContractDown.visibility = View.VISIBLE
            b.ivWorkContractUp.visibility = View.GONE
        }

        b.layoutAdditionalContract.visibility = View.GONE
        if (b.tvAdditionalContractFileName.text.equals("")) {
            b.ivAdditionalContractDown.visibility = View.VISIBLE
            b.ivAdditionalContractUp.visibility = View.GONE
        }

        b.layoutQuotes.visibility = View.GONE
        if (b.tvQuotesFileName.text.equals("")) {
            b.ivQuotesDown.visibility = View.VISIBLE
            b.ivQuotesUp.visibility = View.GONE
        }

        b.layoutMedical.visibility = View.GONE
        if (b.tvMedicalFileName.text.equals("")) {
            b.ivMedicalDown.visibility = View.VISIBLE
            b.ivMedicalUp.visibility = View.GONE
        }

    }

    private fun setupToggleButtons() {
        val b = binding

        // Expanding first resets every section, then opens this one and shows the up icon.
        // Example: with Membership open, tapping the ID header collapses Membership and opens ID.
        // Tapping ID again collapses it and brings back the down icon.
        b.headerId.setOnClickListener {
            if (b.layoutId.visibility == View.GONE) {
                resetDocumentVisibility()
                b.layoutId.visibility = View.VISIBLE
                b.ivIdDown.visibility = View.GONE
                b.ivIdUp.visibility = View.VISIBLE
            } else {
                b.layoutId.visibility = View.GONE
                b.ivIdUp.visibility = View.GONE
                b.ivIdDown.visibility = View.VISIBLE
            }
        }
        b.headerMembership.setOnClickListener {
            if (b.layoutMembership.visibility == View.GONE) {
                resetDocumentVisibility()
                b.layoutMembership.visibility = View.VISIBLE
                b.ivMembershipDown.visibility = View.GONE
                b.ivMembershipUp.visibility = View.VISIBLE
            } else {
                b.layoutMembership.visibility = View.GONE
                b.ivMembershipUp.visibility = View.GONE
                b.ivMembershipDown.visibility = View.VISIBLE
            }
        }

    }

    private fun setupCollapseButtons() {
        val b = binding
        // Applies the same accordion rule as setupToggleButtons to the remaining four sections.
        // Both methods must expand a section the same way for the one-open-at-a-time behaviour to
        // hold across all six.
        b.headerWorkContract.setOnClickListener {
            if (b.layoutWorkContract.visibility == View.GONE) {
                resetDocumentVisibility()
                b.layoutWorkContract.visibility = View.VISIBLE
                b.ivWorkContractDown.visibility = View.GONE
                b.ivWorkContractUp.visibility = View.VISIBLE
            } else {
                b.layoutWorkContract.visibility = View.GONE
                b.ivWorkContractUp.visibility = View.GONE
                b.ivWorkContractDown.visibility = View.VISIBLE
            }
        }
        b.headerAdditionalContract.setOnClickListener {
            if (b.layoutAdditionalContract.visibility == View.GONE) {
                resetDocumentVisibility()
                b.layoutAdditionalContract.visibility = View.VISIBLE
                b.ivAdditionalContractDown.visibility = View.GONE
                b.ivAdditionalContractUp.visibility = View.VISIBLE
            } else {
                b.layoutAdditionalContract.visibility = View.GONE
                b.ivAdditionalContractUp.visibility = View.GONE
                b.ivAdditionalContractDown.visibility = View.VISIBLE
            }
        }
        b.headerQuotes.setOnClickListener {
            if (b.layoutQuotes.visibility == View.GONE) {
                resetDocumentVisibility()
                b.layoutQuotes.visibility = View.VISIBLE
                b.ivQuotesDown.visibility = View.GONE
                b.ivQuotesUp.visibility = View.VISIBLE
            } else {
                b.layoutQuotes.visibility = View.GONE
                b.ivQuotesUp.visibility = View.GONE
                b.ivQuotesDown.visibility = View.VISIBLE
            }
        }
        b.headerMedical.setOnClickListener {
            if (b.layoutMedical.visibility == View.GONE) {
                resetDocumentVisibility()
                b.layoutMedical.visibility = View.VISIBLE
                b.ivMedicalDown.visibility = View.GONE
                b.ivMedicalUp.visibility = View.VISIBLE
            } else {
                b.layoutMedical.visibility = View.GONE
                b.ivMedicalUp.visibility = View.GONE
                b.ivMedicalDown.visibility = View.VISIBLE
            }
        }

    }

    /**
     * A code of "0" keeps the base keys. Any other code, for example "A1", turns ID_PRN_STEP_3B
     * into ID_PRN_STEP_3B_A1, and an empty code adds a lone underscore. Each call appends one more
     * suffix. It runs in onViewCreated before loadSavedDocuments and before any listener can copy
     * a key into selectedDocKey.
     */
    private fun applyKeySuffix() {

        if (code != "0") {
            val keySuffix = "_$code"
            childIdKey += keySuffix
            idKey += keySuffix
            membershipKey += keySuffix
            workContractKey += keySuffix
            additionalContractKey += keySuffix
            quotesKey += keySuffix
            medicalKey += keySuffix

        }
    }

    private fun setupAddIDListener() {
        val b = binding
        // A section accepts a new file only while its file name is empty. The key is stored before
        // the dialog opens because the later camera, picker and upload callbacks read
        // selectedDocKey rather than a parameter. Tapping Add on a filled section clears
        // selectedDocKey and opens nothing.
        b.btnAddId.setOnClickListener {
            b.tvIdFileName.background = ContextCompat.getDrawable((this.context as SidebarActivity),
                rentabex.cla.R.drawable.shape_radio_esquinas_borde_izquierda_cbcbcb)
            b.tvIdFileName.background = ContextCompat.getDrawable((this.context as SidebarActivity),
                rentabex.cla.R.drawable.shape_radio_esquinas_borde_izquierda_cbcbcb)
            if (b.tvIdFileName.text.equals("")) {
                if (b.tvIdFileName.text.equals("")) {
                    selectedDocKey = idKey
                }
                // The activity is told which fragment is current before the options dialog is
                // shown. The dialog reports back through onSubmit or onCancel on this fragment.
                if (checkInternetConnection(requireContext())) {
                    ((activity as? SidebarActivity)?.setCurrentFragment(this@IngresoLMPrnPaso3bFragment))
                    ErrorDialog().attachOptionsDialog(requireContext(), this).show()
                }
            } else {
                selectedDocKey = ""
            }

        }
    }

    private fun setupAddIdChildListener() {
        val b = binding
        b.btnAddChildId.setOnClickListener {
            // The neutral border replaces the red one that isFieldFilled puts on this view when
            // Continue is pressed without a child ID document.
            b.tvChildIdFileName.background = ContextCompat.getDrawable((this.context as SidebarActivity),
                rentabex.cla.R.drawable.shape_radio_esquinas_borde_izquierda_cbcbcb)

            if (!StringChecks.hasValue(b.tvChildIdFileName.text.toString())) {
                if (b.tvChildIdFileName.text.equals("")) {
                    selectedDocKey = childIdKey
                }
                if (checkInternetConnection(requireContext())) {
                    ((activity as? SidebarActivity)?.setCurrentFragment(this@IngresoLMPrnPaso3bFragment))
                    ErrorDialog().attachOptionsDialog(requireContext(), this).show()
                }
            } else {
                selectedDocKey = ""
            }

        }
    }

    private fun setupAddMembershipListener() {
        val b = binding
        // Follows the same flow as the ID Add button, for the membership section. The key is
        // chosen, the current fragment is registered, and the options dialog opens only when there
        // is a connection.
        b.btnAddMembership.setOnClickListener {
            b.tvMembershipFileName.background = ContextCompat.getDrawable((this.context as SidebarActivity),
                rentabex.cla.R.drawable.shape_radio_esquinas_borde_izquierda_cbcbcb)
            b.tvMembershipFileName.background = ContextCompat.getDrawable((this.context as SidebarActivity),
                rentabex.cla.R.drawable.shape_radio_esquinas_borde_izquierda_cbcbcb)
            if (b.tvMembershipFileName.text.equals("")) {
                if (b.tvMembershipFileName.text.equals("")) {
                    selectedDocKey = membershipKey
                }
                // When offline, selectedDocKey is still set but no dialog opens. The next Add tap
                // that reaches the dialog overwrites it.
                if (checkInternetConnection(requireContext())) {
                    ((activity as? SidebarActivity)?.setCurrentFragment(this@IngresoLMPrnPaso3bFragment))
                    ErrorDialog().attachOptionsDialog(requireContext(), this).show()
                }
            } else {
                selectedDocKey = ""
            }

        }
    }

    private fun setupAddWorkContractListener() {
        val b = binding
        // Follows the same attach flow for the work contract section. An empty name selects
        // workContractKey, and a filled one clears the selection.
        b.btnAddWorkContract.setOnClickListener {
            b.tvWorkContractFileName.background = ContextCompat.getDrawable((this.context as SidebarActivity),
                rentabex.cla.R.drawable.shape_radio_esquinas_borde_izquierda_cbcbcb)
            b.tvWorkContractFileName.background = ContextCompat.getDrawable((this.context as SidebarActivity),
                rentabex.cla.R.drawable.shape_radio_esquinas_borde_izquierda_cbcbcb)
            if (b.tvWorkContractFileName.text.equals("")) {
                if (b.tvWorkContractFileName.text.equals("")) {
                    selectedDocKey = workContractKey
                }
                if (checkInternetConnection(requireContext())) {
                    ((activity as? SidebarActivity)?.setCurrentFragment(this@IngresoLMPrnPaso3bFragment))
                    ErrorDialog().attachOptionsDialog(requireContext(), this).show()
                }
            }else{
                selectedDocKey = ""
            }

        }
    }

    private fun setupAddAdditionalEmployerListener() {
        val b = binding
        // Follows the same attach flow for the additional employer contract section, keyed by
        // additionalContractKey.
        b.btnAddAdditionalContract.setOnClickListener {
            b.tvAdditionalContractFileName.background = ContextCompat.getDrawable((this.context as SidebarActivity),
                rentabex.cla.R.drawable.shape_radio_esquinas_borde_izquierda_cbcbcb)
            b.tvAdditionalContractFileName.background = ContextCompat.getDrawable((this.context as SidebarActivity),
                rentabex.cla.R.drawable.shape_radio_esquinas_borde_izquierda_cbcbcb)
            if (b.tvAdditionalContractFileName.text.equals("")) {
                if (b.tvAdditionalContractFileName.text.equals("")) {
                    selectedDocKey = additionalContractKey
                }
                if (checkInternetConnection(requireContext())) {
                    ((activity as? SidebarActivity)?.setCurrentFragment(this@IngresoLMPrnPaso3bFragment))
                    ErrorDialog().attachOptionsDialog(requireContext(), this).show()
                }
            }else{
                selectedDocKey = ""
            }

        }
    }

    private fun setupAddQuotesListener() {
        val b = binding
        // Follows the same attach flow for the quotes section, keyed by quotesKey.
        b.btnAddQuotes.setOnClickListener {
            b.tvQuotesFileName.background = ContextCompat.getDrawable((this.context as SidebarActivity),
                rentabex.cla.R.drawable.shape_radio_esquinas_borde_izquierda_cbcbcb)
            b.tvQuotesFileName.background = ContextCompat.getDrawable((this.context as SidebarActivity),
                rentabex.cla.R.drawable.shape_radio_esquinas_borde_izquierda_cbcbcb)
            if (b.tvQuotesFileName.text.equals("")) {
                if (b.tvQuotesFileName.text.equals("")) {
                    selectedDocKey = quotesKey
                }
                if (checkInternetConnection(requireContext())) {
                    ((activity as? SidebarActivity)?.setCurrentFragment(this@IngresoLMPrnPaso3bFragment))
                    ErrorDialog().attachOptionsDialog(requireContext(), this).show()
                }
            }else{
                selectedDocKey = ""
            }

        }
    }

    private fun setupAddMedicalListener() {
        val b = binding
        // Follows the same attach flow for the medical certificate section, keyed by medicalKey.
        // Its delete button is wired in setupDocumentButtons.
        b.btnAddMedical.setOnClickListener {
            b.tvMedicalFileName.background = ContextCompat.getDrawable((this.context as SidebarActivity),
                rentabex.cla.R.drawable.shape_radio_esquinas_borde_izquierda_cbcbcb)
            b.tvMedicalFileName.background = ContextCompat.getDrawable((this.context as SidebarActivity),
                rentabex.cla.R.drawable.shape_radio_esquinas_borde_izquierda_cbcbcb)
            if (b.tvMedicalFileName.text.equals("")) {
                if (b.tvMedicalFileName.text.equals("")) {
                    selectedDocKey = medicalKey
                }
                if (checkInternetConnection(requireContext())) {
                    ((activity as? SidebarActivity)?.setCurrentFragment(this@IngresoLMPrnPaso3bFragment))
                    ErrorDialog().attachOptionsDialog(requireContext(), this).show()
                }
            }else{
                selectedDocKey = ""
            }

        }
    }

    /**
     * Each delete tap first stores that section's key in selectedDocKey. handleDeleteSuccess and
     * clearFormFields act on selectedDocKey, not on the document passed to the dialog.
     */
    private fun setupDeleteButtons() {
        val b = binding

        // Call dialog from each with the visible form
        b.btnDeleteChildId.setOnClickListener {
            if (!b.tvChildIdFileName.text.equals("")) {
                selectedDocKey = childIdKey
                // Hidden fields are passed in this order: doc id, local name, key, server name,
                // URL, extension. openDocumentDialog places them into DocumentEntity by position.
                openDocumentDialog(b.tvChildIdDocId.text.toString(),b.tvChildIdFileName.text.toString(),selectedDocKey,b.tvChildIdServerName.text.toString(),b.tvChildIdUrl.text.toString(),b.tvChildIdExtension.text.toString())
            }
        }
        b.btnDeleteId.setOnClickListener {
            if (!b.tvIdFileName.text.equals("")) {
                selectedDocKey = idKey
                openDocumentDialog(b.tvIdDocId.text.toString(),b.tvIdFileName.text.toString(),selectedDocKey,b.tvIdServerName.text.toString(),b.tvIdUrl.text.toString(),b.tvIdExtension.text.toString())
            }
        }
        b.btnDeleteMembership.setOnClickListener {
            if (!b.tvMembershipFileName.text.equals("")) {
                selectedDocKey = membershipKey
                openDocumentDialog(b.tvMembershipDocId.text.toString(),b.tvMembershipFileName.text.toString(),selectedDocKey,b.tvMembershipServerName.text.toString(),b.tvMembershipUrl.text.toString(),b.tvMembershipExtension.text.toString())
            }
        }
        b.btnDeleteWorkContract.setOnClickListener {
            if (!b.tvWorkContractFileName.text.equals("")) {
                selectedDocKey = workContractKey
                openDocumentDialog(b.tvWorkContractDocId.text.toString(),b.tvWorkContractFileName.text.toString(),selectedDocKey,b.tvWorkContractServerName.text.toString(),b.tvWorkContractUrl.text.toString(),b.tvWorkContractExtension.text.toString())
            }
        }
        b.btnDeleteAdditionalContract.setOnClickListener {
            if (!b.tvAdditionalContractFileName.text.equals("")) {
                selectedDocKey = additionalContractKey
                openDocumentDialog(b.tvAdditionalContractDocId.text.toString(),b.tvAdditionalContractFileName.text.toString(),selectedDocKey,b.tvAdditionalContractServerName.text.toString(),b.tvAdditionalContractUrl.text.toString(),b.tvAdditionalContractExtension.text.toString())
            }
        }
        b.btnDeleteQuotes.setOnClickListener {
            if (!b.tvQuotesFileName.text.equals("")) {
                selectedDocKey = quotesKey
                openDocumentDialog(b.tvQuotesDocId.text.toString(),b.tvQuotesFileName.text.toString(),selectedDocKey,b.tvQuotesServerName.text.toString(),b.tvQuotesUrl.text.toString(),b.tvQuotesExtension.text.toString())
            }
        }

    }

    private fun setupViewListeners() {
        val b = binding
        // Opens the stored work contract document and ignores the tap when no file name is shown.
        b.btnViewWorkContract.setOnClickListener {
            if (!b.tvWorkContractFileName.text.equals("")) {
                showDocument(
                    requireContext(),
                    b.tvWorkContractUrl.text.toString(), b.tvWorkContractFileName.text.toString(), b.tvWorkContractExtension.text.toString()
                )
            }
        }
    }

    private fun setupDocumentViewButtons() {
        val b = binding
        // Covers the view buttons for the last three sections. Together with setupViewListeners
        // and the view buttons in setupDocumentButtons, all seven sections can be previewed.
        b.btnViewAdditionalContract.setOnClickListener {
            if (!b.tvAdditionalContractFileName.text.equals("")) {
                showDocument(
                    requireContext(),
                    b.tvAdditionalContractUrl.text.toString(), b.tvAdditionalContractFileName.text.toString(), b.tvAdditionalContractExtension.text.toString()
                )
            }
        }
        b.btnViewQuotes.setOnClickListener {
            if (!b.tvQuotesFileName.text.equals("")) {
                showDocument(
                    requireContext(),
                    b.tvQuotesUrl.text.toString(), b.tvQuotesFileName.text.toString(), b.tvQuotesExtension.text.toString()
                )
            }
        }
        b.btnViewMedical.setOnClickListener {
            if (!b.tvMedicalFileName.text.equals("")) {
                showDocument(
                    requireContext(),
                    b.tvMedicalUrl.text.toString(), b.tvMedicalFileName.text.toString(), b.tvMedicalExtension.text.toString()
                )
            }
        }
    }

    /**
     * Groups the two view-button setups so setupAllListeners wires them with a single call.
     */
    private fun setupAllViewButtons() {
        setupViewListeners()
        setupDocumentViewButtons()
    }

    /**
     * Restores each section from locally saved rows for the current, already suffixed keys, using
     * only the first row returned for a key. A null or empty result leaves the section blank, so
     * its Add button stays active. The doc id, server name, URL and extension filled here are what
     * the view and delete buttons read later.
     */
    private fun loadSavedDocuments() {
        val b = binding
        viewModel.getRequestDocs(childIdKey, requireContext())?.let { docs ->
            if (docs.isNotEmpty()) {
                // The isNotEmpty check guarantees that first() has a row to return. The child ID
                // section gets no check icons, unlike the six sections below.
                b.tvChildIdDocId.text = docs.first().id.toString()
                b.tvChildIdFileName.text = docs.first().fileNameLocal
                b.tvChildIdServerName.text = docs.first().fileNameServer
                b.tvChildIdUrl.text = docs.first().urlServer
                b.tvChildIdExtension.text = docs.first().extension
            }
        }

        // Identity card documents
        viewModel.getRequestDocs(idKey, requireContext())?.let { docs ->
            if (docs.isNotEmpty()) {
                b.tvIdDocId.text = docs.first().id.toString()
                b.tvIdFileName.text = docs.first().fileNameLocal
                b.tvIdServerName.text = docs.first().fileNameServer
                b.tvIdUrl.text = docs.first().urlServer
                b.tvIdExtension.text = docs.first().extension
                // Both arrow views get the check icon, so the section shows it whether expanded or
                // collapsed. clearFormFields puts the arrows back.
                b.ivIdDown.setImageResource(rentabex.cla.R.drawable.ic_baseline_check_24_white)
                b.ivIdUp.setImageResource(rentabex.cla.R.drawable.ic_baseline_check_24_white)
            }
        }

        // Affiliation certificate documents
        viewModel.getRequestDocs(membershipKey,requireContext())?.let {
            if (it.isNotEmpty()) {
                b.tvMembershipDocId.text = it.first().id.toString()
                b.tvMembershipFileName.text = it.first().fileNameLocal
                b.tvMembershipServerName.text = it.first().fileNameServer
                b.tvMembershipUrl.text = it.first().urlServer
                b.tvMembershipExtension.text = it.first().extension
                b.ivMembershipDown.setImageResource(rentabex.cla.R.drawable.ic_baseline_check_24_white)
                b.ivMembershipUp.setImageResource(rentabex.cla.R.drawable.ic_baseline_check_24_white)
            }
        }

        // Work Contract documents
        viewModel.getRequestDocs(workContractKey, requireContext())?.let { docs ->
            if (docs.isNotEmpty()) {
                b.tvWorkContractDocId.text = docs.first().id.toString()
                b.tvWorkContractFileName.text = docs.first().fileNameLocal
                b.tvWorkContractServerName.text = docs.first().fileNameServer
                b.tvWorkContractUrl.text = docs.first().urlServer
                b.tvWorkContractExtension.text = docs.first().extension
                b.ivWorkContractDown.setImageResource(rentabex.cla.R.drawable.ic_baseline_check_24_white)
                b.ivWorkContractUp.setImageResource(rentabex.cla.R.drawable.ic_baseline_check_24_white)
            }
        }
        // Additional Contract documents
        viewModel.getRequestDocs(additionalContractKey, requireContext())?.let { docs ->
            if (docs.isNotEmpty()) {
                b.tvAdditionalContractDocId.text = docs.first().id.toString()
                b.tvAdditionalContractFileName.text = docs.first().fileNameLocal
                b.tvAdditionalContractServerName.text = docs.first().fileNameServer
                b.tvAdditionalContractUrl.text = docs.first().urlServer
                b.tvAdditionalContractExtension.text = docs.first().extension
                b.ivAdditionalContractDown.setImageResource(rentabex.cla.R.drawable.ic_baseline_check_24_white)
                b.ivAdditionalContractUp.setImageResource(rentabex.cla.R.drawable.ic_baseline_check_24_white)
            }
        }
        // Quotes documents
        viewModel.getRequestDocs(quotesKey, requireContext())?.let {
            if (it.isNotEmpty()) {
                b.tvQuotesDocId.text = it.first().id.toString()
                b.tvQuotesFileName.text = it.first().fileNameLocal
                b.tvQuotesServerName.text = it.first().fileNameServer
                b.tvQuotesUrl.text = it.first().urlServer
                b.tvQuotesExtension.text = it.first().extension
                b.ivQuotesDown.setImageResource(rentabex.cla.R.drawable.ic_baseline_check_24_white)
                b.ivQuotesUp.setImageResource(rentabex.cla.R.drawable.ic_baseline_check_24_white)
            }
        }

        // Medical certificate documents
        viewModel.getRequestDocs(medicalKey, requireContext())?.let { docs ->
            if (docs.isNotEmpty()) {
                b.tvMedicalDocId.text = docs.first().id.toString()
                b.tvMedicalFileName.text = docs.first().fileNameLocal
                b.tvMedicalServerName.text = docs.first().fileNameServer
                b.tvMedicalUrl.text = docs.first().urlServer
                b.tvMedicalExtension.text = docs.first().extension
                b.ivMedicalDown.setImageResource(rentabex.cla.R.drawable.ic_baseline_check_24_white)
                b.ivMedicalUp.setImageResource(rentabex.cla.R.drawable.ic_baseline_check_24_white)
            }
        }

    }

    /**
     * By position, the fifth argument of DocumentEntity carries the server name, the sixth the URL
     * and the seventh the extension, the same order saveDocument uses. id.toInt() needs the doc id
     * field to hold a decimal integer, or it throws NumberFormatException. When offline, no dialog
     * opens and selectedDocKey keeps the key the delete button set.
     */
    private fun openDocumentDialog(id: String, fileName: String,possibleKey: String, path: String, extension:String, type:String){
            if (checkInternetConnection(requireContext())) {
                val doc = DocumentEntity(id.toInt(),
                    SessionData.getUserId(), fileName, possibleKey, path, extension, type)
                ErrorDialog().documentOptionsDialog(requireContext(), this, doc).show()
            }
    }

    /**
     * Id 0 marks a new row. insertDocument returns a count, not the new row's id, and
     * showSavedDocument writes it to the DocId field; the local delete goes by key instead.
     */
    private fun saveDocument(fileName: String, serverName: String,path: String, extension:String) {
        // selectedDocKey is passed both inside the entity and as the separate key argument of
        // insertDocument. serverName and path come from the upload response payload.
        val doc = DocumentEntity(
            0, SessionData.getUserId(), fileName, selectedDocKey, serverName,
            path, extension
        )
        val item = viewModel.insertDocument(selectedDocKey, doc, requireContext())
        // showSavedDocument fills the section chosen by selectedDocKey with the insert result, the
        // server name and the URL.
        showSavedDocument(item, serverName, path)
    }

    /**
     * Serves both the on-screen back button and the system back callback. It pops the back stack
     * only when there is a connection; offline the press is consumed and nothing happens.
     */
    private fun navigateBackToSidebar() {
        if (checkInternetConnection(requireContext())) {
            (context as SidebarActivity).supportFragmentManager.popBackStack()
        }
    }

    /**
     * Runs when the server delete fails. It closes the deleting dialog and shows the error
     * fragment, leaving the local row and hidden fields untouched so the document still appears
     * attached.
     */
    private fun dismissAndRetry(dialog: Dialog) {
        dialog.dismiss()
        showDocumentsFragment()
    }

    /**
     * Runs when the upload fails. Unlike the delete path, it also records a service failure event.
     * No local row is saved, so the section stays empty.
     */
    private fun dismissAndShowError(dialog: Dialog) {
        dialog.dismiss()
        showDocumentsFragment()

        GenericPlatform.trackEvent(
            (this.context as SidebarActivity),
            requireContext().getString(rentabex.cla.R.string.AfiliadoLLMMIngresoDocumento),
            requireContext().getString(rentabex.cla.R.string.CargaDocumento),
            requireContext().getString(rentabex.cla.R.string.NoOkService)
        )
    }

    /**
     * Shown while the delete request reports Loading. The failure and success handlers both
     * dismiss this same dialog instance.
     */
    private fun showLoadingDialog(dialog: Dialog) {
        dialog.show()
    }

    /**
     * The local row is removed by selectedDocKey, which the delete button set, not by doc.id.
     * clearFormFields then empties the section that matches the same key.
     */
    private fun handleDeleteSuccess(response: DeleteFileServerResponse, doc: DocumentEntity, dialog: Dialog) {
        dialog.dismiss()
        ErrorDialog().messageDialog(requireContext(), requireContext().getString(rentabex.cla.R.string.documentDeletedSuccessfully)).show()
        viewModel.deleteRequest(selectedDocKey, requireContext())
        clearFormFields()
    }

    /**
     * Adds the request error fragment on top of this one with a back-stack entry, tagged with the
     * licences title string. It is used after an upload failure, a delete failure, and any
     * exception in onActivityResult.
     */
    private fun showDocumentsFragment() {
        (context as SidebarActivity).supportFragmentManager.beginTransaction()
            .add(
                rentabex.cla.R.id.mainfragment,
                ErrorProcesoSolicitudFragment(ERROR_TAG),
                requireContext().resources.getString(rentabex.cla.R.string.mis_licencias_medicas)
            ).addToBackStack(null).commit()
    }

    /**
     * Shown while the upload reports Loading and dismissed by either outcome.
     */
    private fun showUploadDialog(dialog:Dialog) {
        dialog.show()
    }

    /**
     * The payload supplies the server-side name and URL. The local name and extension passed in
     * were captured in onActivityResult. The success message appears before the local save, and
     * the tracking event is sent last.
     */
    private fun handleUploadSuccess(response: PendingDocsResponse, fileName: String, extension:String, dialog: Dialog)
    {
        dialog.dismiss()
        ErrorDialog().messageDialog(requireContext(), requireContext().getString(rentabex.cla.R.string.documentAttachedSuccessfully)).show()
        saveDocument(fileName, response.payload.fileName, response.payload.url, extension)
        (this.context as SidebarActivity).let {
            GenericPlatform.trackEvent(
                it,
                requireContext().getString(rentabex.cla.R.string.AfiliadoLLMMIngresoDocumento),
                requireContext().getString(rentabex.cla.R.string.CargaDocumento),
                requireContext().getString(rentabex.cla.R.string.ResponseOk))
        }
    }


    /**
     * The parameter fileName holds the server name and shadows the field, while this.fileName is
     * the local display name. extension likewise comes from the field set in onActivityResult.
     */
    private fun showSavedDocument(integer: Int?, fileName: String, path: String) {
        val b = binding
        // when compares selectedDocKey with each key by equality. An empty key matches no branch,
        // so nothing changes.
        when (selectedDocKey) {
            membershipKey -> {
                b.tvMembershipDocId.text = integer.toString()
                b.tvMembershipFileName.text = this.fileName
                b.tvMembershipServerName.text = fileName
                b.tvMembershipUrl.text = path
                b.tvMembershipExtension.text = extension
                b.ivMembershipDown.setImageResource(rentabex.cla.R.drawable.ic_baseline_check_24_white)
                b.ivMembershipUp.setImageResource(rentabex.cla.R.drawable.ic_baseline_check_24_white)
            }

            // The child ID branch fills only the text fields, matching loadSavedDocuments, which
            // sets no icons for this section.
            childIdKey -> {
                b.tvChildIdDocId.text = integer.toString()
                b.tvChildIdFileName.text = this.fileName
                b.tvChildIdServerName.text = fileName
                b.tvChildIdUrl.text = path
                b.tvChildIdExtension.text = extension
            }

            idKey -> {
                b.tvIdDocId.text = integer.toString()
                b.tvIdFileName.text = this.fileName
                b.tvIdServerName.text = fileName
                b.tvIdUrl.text = path
                b.tvIdExtension.text = extension
                b.ivIdDown.setImageResource(rentabex.cla.R.drawable.ic_baseline_check_24_white)
                b.ivIdUp.setImageResource(rentabex.cla.R.drawable.ic_baseline_check_24_white)
            }

            workContractKey -> {
                b.tvWorkContractDocId.text = integer.toString()
                b.tvWorkContractFileName.text = this.fileName
                b.tvWorkContractServerName.text = fileName
                b.tvWorkContractUrl.text = path
                b.tvWorkContractExtension.text = extension
                b.ivWorkContractDown.setImageResource(rentabex.cla.R.drawable.ic_baseline_check_24_white)
                b.ivWorkContractUp.setImageResource(rentabex.cla.R.drawable.ic_baseline_check_24_white)
            }

            additionalContractKey -> {
                b.tvAdditionalContractDocId.text = integer.toString()
                b.tvAdditionalContractFileName.text = this.fileName
                b.tvAdditionalContractServerName.text = fileName
                b.tvAdditionalContractUrl.text = path
                b.tvAdditionalContractExtension.text = extension
                b.ivAdditionalContractDown.setImageResource(rentabex.cla.R.drawable.ic_baseline_check_24_white)
                b.ivAdditionalContractUp.setImageResource(rentabex.cla.R.drawable.ic_baseline_check_24_white)
            }

            quotesKey -> {
                b.tvQuotesDocId.text = integer.toString()
                b.tvQuotesFileName.text = this.fileName
                b.tvQuotesServerName.text = fileName
                b.tvQuotesUrl.text = path
                b.tvQuotesExtension.text = extension
                b.ivQuotesDown.setImageResource(rentabex.cla.R.drawable.ic_baseline_check_24_white)
                b.ivQuotesUp.setImageResource(rentabex.cla.R.drawable.ic_baseline_check_24_white)
            }

            medicalKey -> {
                b.tvMedicalDocId.text = integer.toString()
                b.tvMedicalFileName.text = this.fileName
                b.tvMedicalServerName.text = fileName
                b.tvMedicalUrl.text = path
                b.tvMedicalExtension.text = extension
                b.ivMedicalDown.setImageResource(rentabex.cla.R.drawable.ic_baseline_check_24_white)
                b.ivMedicalUp.setImageResource(rentabex.cla.R.drawable.ic_baseline_check_24_white)
            }
        }
    }

    /**
     * Builds the multipart body from the file and the current fileName field, then observes the
     * upload on viewLifecycleOwner. When offline, the prepared file is not uploaded and no message
     * is shown. The crop screen calls this function as its completion callback.
     */
    private fun uploadFile(file: File) {
        if (checkInternetConnection(requireContext())) {
            val body = viewModel.buildFilePart(file, fileName)
            val dialog = ErrorDialog().uploadingDialog(requireContext())

            // The observer can receive Loading and then Failure or Success. All three branches
            // share one dialog instance, which Loading shows and the other two dismiss.
            viewModel.uploadPendingDocs(body).observe(viewLifecycleOwner) { response ->
                when (response) {
                    is Resource.Failure -> dismissAndShowError(dialog)
                    is Resource.Loading -> showUploadDialog(dialog)
                    is Resource.Success -> handleUploadSuccess(response.value, fileName, extension, dialog)
                }
            }
        }
    }

    /**
     * Only the child ID document is required; the other six sections may stay empty. An empty name
     * turns its border red, and the child ID Add button restores the neutral border.
     */
    private fun isFieldFilled(): Boolean {
        var flag = true
        if (binding.tvChildIdFileName.text.toString().isEmpty()) {
            flag = false
            // Cambiar bordes del input vacío
            binding.tvChildIdFileName.background = ContextCompat.getDrawable(
                (this.context as SidebarActivity),
                rentabex.cla.R.drawable.shape_radio_esquinas_borde_izquierda_db0316
            )
        }
        return flag
    }

    /**
     * The options dialog's submit choice leads to the camera, and its cancel choice leads to the
     * document picker in onCancel. Both re-check connectivity first.
     */
    override fun onSubmit(dialog: ErrorDialog) {
        if (checkInternetConnection(requireContext())) {
            openCamera()
        }
    }

    /**
     * Empties the hidden fields of the section named by selectedDocKey. After that, the Add button
     * accepts a new file, and view and delete ignore taps. The arrows return from the check icon
     * to the plain arrows, and the section collapses to the down state.
     */
    private fun clearFormFields() {
        val b = binding
        when (selectedDocKey) {
            membershipKey -> {
                b.tvMembershipDocId.text = ""
                b.tvMembershipFileName.text = ""
                b.tvMembershipServerName.text = ""
                b.tvMembershipUrl.text = ""
                b.tvMembershipExtension.text = ""

                b.ivMembershipDown.setImageResource(rentabex.cla.R.drawable.ic_flecha_abajo_blanco)
                b.ivMembershipUp.setImageResource(rentabex.cla.R.drawable.ic_flecha_arriba_blanco)
                b.layoutMembership.visibility = View.GONE
                b.ivMembershipUp.visibility = View.GONE
                b.ivMembershipDown.visibility = View.VISIBLE
            }
            idKey -> {
                b.tvIdDocId.text = ""
                b.tvIdFileName.text = ""
                b.tvIdServerName.text = ""
                b.tvIdUrl.text = ""
                b.tvIdExtension.text = ""

                b.ivIdDown.setImageResource(rentabex.cla.R.drawable.ic_flecha_abajo_blanco)
                b.ivIdUp.setImageResource(rentabex.cla.R.drawable.ic_flecha_arriba_blanco)
                b.layoutId.visibility = View.GONE
                b.ivIdUp.visibility = View.GONE
                b.ivIdDown.visibility = View.VISIBLE
            }
            // The child ID branch has only text fields, so it has no icons or layout to reset.
            childIdKey -> {
                b.tvChildIdDocId.text = ""
                b.tvChildIdFileName.text = ""
                b.tvChildIdServerName.text = ""
                b.tvChildIdUrl.text = ""
                b.tvChildIdExtension.text = ""
            }
            workContractKey -> {
                b.tvWorkContractDocId.text = ""
                b.tvWorkContractFileName.text = ""
                b.tvWorkContractServerName.text = ""
                b.tvWorkContractUrl.text = ""
                b.tvWorkContractExtension.text = ""

                b.ivWorkContractDown.setImageResource(rentabex.cla.R.drawable.ic_flecha_abajo_blanco)
                b.ivWorkContractUp.setImageResource(rentabex.cla.R.drawable.ic_flecha_arriba_blanco)
                b.layoutWorkContract.visibility = View.GONE
                b.ivWorkContractUp.visibility = View.GONE
                b.ivWorkContractDown.visibility = View.VISIBLE
            }
            additionalContractKey -> {
                b.tvAdditionalContractDocId.text = ""
                b.tvAdditionalContractFileName.text = ""
                b.tvAdditionalContractServerName.text = ""
                b.tvAdditionalContractUrl.text = ""
                b.tvAdditionalContractExtension.text = ""

                b.ivAdditionalContractDown.setImageResource(rentabex.cla.R.drawable.ic_flecha_abajo_blanco)
                b.ivAdditionalContractUp.setImageResource(rentabex.cla.R.drawable.ic_flecha_arriba_blanco)
                b.layoutAdditionalContract.visibility = View.GONE
                b.ivAdditionalContractUp.visibility = View.GONE
                b.ivAdditionalContractDown.visibility = View.VISIBLE
            }
            quotesKey -> {
                b.tvQuotesDocId.text = ""
                b.tvQuotesFileName.text = ""
                b.tvQuotesServerName.text = ""
                b.tvQuotesUrl.text = ""
                b.tvQuotesExtension.text = ""

                b.ivQuotesDown.setImageResource(rentabex.cla.R.drawable.ic_flecha_abajo_blanco)
                b.ivQuotesUp.setImageResource(rentabex.cla.R.drawable.ic_flecha_arriba_blanco)
                b.layoutQuotes.visibility = View.GONE
                b.ivQuotesUp.visibility = View.GONE
                b.ivQuotesDown.visibility = View.VISIBLE
            }
            medicalKey -> {
                b.tvMedicalDocId.text = ""
                b.tvMedicalFileName.text = ""
                b.tvMedicalServerName.text = ""
                b.tvMedicalUrl.text = ""
                b.tvMedicalExtension.text = ""

                b.ivMedicalDown.setImageResource(rentabex.cla.R.drawable.ic_flecha_abajo_blanco)
                b.ivMedicalUp.setImageResource(rentabex.cla.R.drawable.ic_flecha_arriba_blanco)
                b.layoutMedical.visibility = View.GONE
                b.ivMedicalUp.visibility = View.GONE
                b.ivMedicalDown.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Called from the document options dialog with the entity built in openDocumentDialog. Only
     * fileNameServer goes to the server, and fileNameLocal is shown in the deleting dialog. The
     * local row is deleted only after the server reports success.
     */
    override fun onUpdate(dialog: ErrorDialog, doc: DocumentEntity) {
        if (checkInternetConnection(requireContext())) {
            val custom = ErrorDialog()
            val customDialog = custom.deletingDialog(requireContext(), doc.fileNameLocal)
            viewModel.deleteFileServer(doc.fileNameServer).observe(viewLifecycleOwner)
            { response ->
                when (response) {
                    is Resource.Failure -> dismissAndRetry(customDialog)
                    is Resource.Loading -> showLoadingDialog(customDialog)
                    is Resource.Success -> handleDeleteSuccess(response.value, doc, customDialog)
                }
            }
        }
    }

    /**
     * The cancel choice of the attach dialog opens the document picker instead of ending the
     * attach flow.
     */
    override fun onCancel(dialog: ErrorDialog) {
        if (checkInternetConnection(requireContext())) {
            openGallery()
        }
    }

    /**
     * Without camera permission, it requests the permission under code 103 and returns without
     * launching anything. With permission, the photo goes to a FileProvider URI for temp.jpg.
     * getUriForFile throws IllegalArgumentException unless a provider with that authority covers
     * the files directory. The success event is tracked even when no camera app resolves.
     */
    fun openCamera() {
        if (PermissionChecker.checkSelfPermission(
                (this.context as SidebarActivity),
                Manifest.permission.CAMERA
            ) != PermissionChecker.PERMISSION_GRANTED
        ) {
            // Revisa si ya se habían pedido permisos antes
            shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 103)
        } else {
            try {
                // Every capture reuses the same temp.jpg and overwrites the previous photo.
                // onActivityResult copies it into a uniquely named temp file before cropping.
                photoFile = File(context?.filesDir, "temp.jpg")
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

                // Make sure there is an app that knows how to take a photo
                if (takePictureIntent.resolveActivity(requireContext().packageManager) != null) {
                    val photoUri = FileProvider.getUriForFile(
                        requireActivity(),
                        "cla.rentabex.fileprovider",
                        photoFile
                    )
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                    // The camera writes into photoUri. Result code 101 is handled in
                    // onActivityResult, which reads photoFile rather than the returned intent.
                    startActivityForResult(takePictureIntent, 101)
                }
                GenericPlatform.trackEvent(
                    (this.context as SidebarActivity),
                    requireContext().getString(rentabex.cla.R.string.AfiliadoLLMMIngresoDocumento),
                    requireContext().getString(rentabex.cla.R.string.CargaDeDocumento),
                    requireContext().getString(rentabex.cla.R.string.ResponseOk)
                )
            } catch (e: Exception) {
                GenericPlatform.trackEvent(
                    (this.context as SidebarActivity),
                    requireContext().getString(rentabex.cla.R.string.AfiliadoLLMMIngresoDocumento),
                    requireContext().getString(rentabex.cla.R.string.CargaDeDocumento),
                    requireContext().getString(rentabex.cla.R.string.NoOkService)
                )
                // A caught exception records a service failure event and shows its message, or
                // ERROR_SERVICE when it has none.
                ErrorDialog().messageDialog(requireContext(), e.localizedMessage ?: ERROR_SERVICE).show()
            }
        }
    }

    fun openGallery() {
        // The picker is the system document picker, limited by EXTRA_MIME_TYPES to the four listed
        // types.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = "image/*|application/pdf"
            putExtra(
                Intent.EXTRA_MIME_TYPES, arrayOf(
                    "image/jpg",
                    "image/jpeg",
                    "image/png",
                    "application/pdf"
                )
            )
        }
        // The picker is started from the activity, so the result with code 102 goes to the
        // activity's onActivityResult rather than straight to this fragment.
        activity?.startActivityForResult(intent, 102)
        GenericPlatform.trackEvent((this.context as SidebarActivity),
            requireContext().getString(rentabex.cla.R.string.AfiliadoLLMMIngresoDocumento),
            requireContext().getString(rentabex.cla.R.string.CargaDeDocumento),
            requireContext().getString(rentabex.cla.R.string.ResponseOk)
        )
    }

    /**
     * Copies the picked content into a temp file in cacheDir, because the upload works on a File
     * rather than a content URI.
     */
    private fun handleGalleryUri(uri: Uri) {
        val resolver = requireContext().contentResolver
        val file = resolver.copyUriToTempFile(uri, requireContext().cacheDir, prefix = "tmp", suffix = "file")

        // Files over the limit are rejected with an error message and never uploaded. Unlike the
        // camera path, they are not resized.
        if (!isWithinSizeLimit(file)) {
            val tamenap = getString(rentabex.cla.R.string.error_tamaño)
            showServiceError(tamenap,requireContext())
            return
        }
        uploadFile(file)
    }

    @SuppressLint("SimpleDateFormat")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results are ignored. Any exception thrown while handling either
        // request code ends in the error fragment.
        if (resultCode == Activity.RESULT_OK) {
            try {
                when (requestCode) {
                    // The camera photo is copied into a fresh temp file and then cropped. The
                    // yyyyMMddHHmmss pattern always yields fourteen digits, so fileName becomes
                    // fourteen digits, a dot, and the extension.
                    101 -> {
                        // Set the extension of the document
                        val fileUri = Uri.fromFile(photoFile)
                        // Whatever getPathFromUri returns for the photo URI is used as the
                        // extension, both in fileName and in the temp file suffix.
                        extension = getPathFromUri(requireContext(), fileUri).toString()

                        // Create name for documents
                        val timeStamp = SimpleDateFormat("yyyyMMddHHmmss").format(Date())
                        fileName = "$timeStamp.$extension"

                        // createTempFile inserts a generated unique part after the prefix, so two
                        // captures in the same second get different temp files.
                        val tempFile = File.createTempFile("${timeStamp}_", ".$extension", requireContext().cacheDir)

                        // Save to temporal file
                        tempFile.outputStream().use { output ->
                            requireContext().contentResolver.openInputStream(fileUri)?.copyTo(output)  // auto copies full stream in chunks
                        }
                        val file = tempFile
                        val fileUriTmp = Uri.fromFile(file)
                        // The crop screen receives uploadFile as its completion callback. If
                        // launching it throws, an oversized photo is shrunk first and the
                        // uncropped file is uploaded.
                        try {
                            launchImageCrop(fileUriTmp, this, ::uploadFile)
                        } catch (e: Exception) {
                            if (!isWithinSizeLimit(file)) {
                                resizeImageFile(file)
                            }
                            uploadFile(file)
                        }
                    }

                    102 -> {
                        val resolver = context?.contentResolver

                        // Retrieve URI of selected doc
                        val uri = data?.data?.normalizeScheme() ?: return
                        // A document with no resolvable name gets an empty fileName. That empty
                        // value is then used for the upload part and the displayed name.
                        fileName = getFileName(requireContext(), uri) ?: ""
                        extension = getPathFromUri(requireContext(), uri).toString()

                        // The MIME type reported by the resolver decides the route. Images go
                        // through the crop screen like camera photos; anything else the picker
                        // allowed, such as PDF, is copied and size-checked by handleGalleryUri.
                        val isImage = resolver?.getType(uri)?.startsWith("image") == true

                        if (isImage) {
                            try {
                                // If the crop screen cannot be launched, the image takes the same
                                // copy-and-check path as non-image files.
                                launchImageCrop(uri, this, ::uploadFile)
                            } catch (e: Exception) {
                                handleGalleryUri(uri)
                            }
                        } else {
                            handleGalleryUri(uri)
                        }
                    }
                }
            } catch (e: Exception) {
                showDocumentsFragment()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Get bundle parameters
        arguments?.apply {
            // getString returns null for a missing key, and toString turns that into the text
            // "null". For code and description it is upper-cased to "NULL", which is not "0", so
            // applyKeySuffix would append _NULL. Without any arguments, code stays empty.
            code = getString("codigo").toString().uppercase()
            description = getString("descripcion").toString().uppercase()
            email = getString("email").toString()
            companyRut = getString("rutEmpresa").toString()
            businessName = getString("razonSocial").toString()
            folio = getString("folio").toString()
        }

        // Habilitar botón back del sistema
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBackToSidebar()
            }
        }
        // Registered with this fragment as lifecycle owner, the callback is active only while the
        // fragment is at least started and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // inflate is called with attachToParent false, because the fragment manager adds the
        // returned root to the container itself.
        _binding = FragmentIngresoLmPrnPaso3bBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference releases the views. From here until the next onCreateView,
        // binding throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When offline, the screen gets no listeners, no suffixed keys and no restored documents.
        // Only the back callback from onCreate stays active, and it needs a connection too.
        if (!checkInternetConnection(requireContext())) return

        // The suffix comes first so that loadSavedDocuments and every listener work with the final
        // keys.
        applyKeySuffix()

        setupAllListeners()

        loadSavedDocuments()

    }

    /**
     * Only registers click listeners and reads no saved documents. Each listener reads the key
     * fields when clicked, not when it is registered.
     */
    private fun setupAllListeners() {
        setupNavigationButtons()

        setupDocumentButtons()

        setupAddIDListener()
        setupAddIdChildListener()
        setupPopupImageListeners()
        setupAllViewButtons()

        setupToggleButtons()
        setupCollapseButtons()

        setupAddMembershipListener()
        setupAddWorkContractListener()
        setupAddAdditionalEmployerListener()
        setupAddQuotesListener()
        setupAddMedicalListener()


        setupDeleteButtons()
    }
}
