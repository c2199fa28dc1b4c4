/*
 * Runs the last bank-data step of a multi-step request. It fills a bank spinner and an
 * account-type spinner from catalogs, restores a bank draft stored locally, checks the form, and
 * can gather stored documents and form values into one request to send. onCreate reads the eleven
 * arguments from newInstance. onViewCreated adds the request code to the document keys and wires
 * the views. onStart fills the spinners, and their positions also index the bankOptions and
 * accountTypeOptions mirrors, so those must be filled before any selected position is read.
 * Leaving by the back button saves the drafts, while the close dialog's onOpen path and a
 * successful send delete them.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import cl.rentabex.mobile.droid.data.apigee.model.licencias.TipoCuentaBancaria as AccountType
import cl.rentabex.mobile.droid.data.apigee.model.licencias.BancoHomologado as Bank
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.apigee.model.licencias.Dinamicos
import cl.rentabex.mobile.droid.data.apigee.model.licencias.JsonRequest
import cl.rentabex.mobile.droid.data.apigee.model.licencias.SendDocumentRequest
import cl.rentabex.mobile.droid.data.apigee.model.licencias.SendDocumentResponse
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform
import app.binding.IngresoLmPaso4Binding
import app.remote.DataSource
import app.dao.BankDataEntity
import app.dao.MLDataEntity
import app.ui.spinner.SpinnerDateItem as ListItem
import app.license.viewmodel.LicenseStepFourViewModel
import app.license.viewmodel.LicenseStepFourViewModelFactory
import apigee.api.ApiClient
import app.remote.api.ApigeeRepositoryImpl
import app.session2.SessionState
import app.licencias.OpenListener
import app.licencias.RefreshListener
import app.licencias.SecondaryViewModelFactory
import app.licencias.SolicitudViewModel
import app.util.ErrorDialog
import app.util.Result2
import app.util.checkInternetConnection
import app.util.currentDateString as currentTimestamp
import app.util.formatRut
import app.util.getMedicalLeaveMotive as getTitleForLicense
import app.util.isValidEmail
import licencias.viewmodel.CachedRutViewModel
import licencias.viewmodel.CachedRutViewModelFactory
import licencias.viewmodel.IngresoLMPaso1bViewModel
import licencias.viewmodel.IngresoLMPaso1bViewModelFactory
import java.util.Locale

/**
 * Implements both listener interfaces so the fragment itself can be handed to ErrorDialog as its
 * callback target, as confirmCloseProcess does.
 */
class IngresoLMPaso4Fragment : Fragment(), RefreshListener, OpenListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so every binding!! in this class is only
     * valid while the view exists.
     */
    private var binding: IngresoLmPaso4Binding? = null

    /**
     * codigo keys the personal-data and document rows, picks the step count in setupViews and
     * suffixes the document keys; the rest of these strings only travel into the request.
     */
    private var codigo : String = ""
    private var descripcion : String = ""
    private var email: String = ""
    private var rutEmpresa: String = ""
    private var razonSocial: String = ""
    private var folio : String = ""

    /**
     * Both flags start as true and, in this class, are only read and changed through the internal
     * accessors below.
     */
    private var bankDataSet = true
    private var emailSet = true

    private var rutPadre: String = ""
    private var rutMadre: String = ""
    private var fechaDesde: String = ""
    private var fechaHasta: String = ""
    private var celularPostulante: String = ""

    /**
     * These are var because appendLicenseCodeSuffix appends the license code to each one before
     * addDocument looks them up.
     */
    private var frontFaceDocType: String = "FRONT_FACE_ML_STEP_2"
    private var reverseFaceDocType: String = "REVERSE_FACE_ML_STEP_2"
    private var salary1PrnDocType: String = "SALARY_1_PRN_STEP_3A"
    private var salary2PrnDocType: String = "SALARY_2_PRN_STEP_3A"
    private var salary3PrnDocType: String = "SALARY_3_PRN_STEP_3A"
    private var certificateChildDocType: String = "CERTIFICATECHILD_STEP_3"
    private var salarySettlement1DocType: String = "SALARY_SETTLEMENT_1"
    private var salarySettlement2DocType: String = "SALARY_SETTLEMENT_2"
    private var salarySettlement3DocType: String = "SALARY_SETTLEMENT_3"

    private var identityCardDoc1: String = "IDENTITY_CARD_DOC_1"
    private var identityCardDoc2: String = "IDENTITY_CARD_DOC_2"
    private var afpCertificateDoc: String = "AFP_CERTIFICATE_DOC"
    private var workContractDoc1: String = "WORK_CONTRACT_DOC_1"
    private var workContractDoc2: String = "WORK_CONTRACT_DOC_2"
    private var afpQuotesDoc: String = "AFP_QUOTES_DOC"
    private var subsidyCertificateDocType: String = "SUBSIDY_CERTIFICATE"

    private var frontMotherIcDoc: String = "FRONT_MOTHER_IC_PN_STEP_3"
    private var reverseMotherIcDoc: String = "REVERSE_MOTHER_IC_PN_STEP_3"
    private var frontFatherIcDoc: String = "FRONT_FATHER_IC_PN_STEP_3"
    private var reverseFatherIcDoc: String = "REVERSE_FATHER_IC_PN_STEP_3"
    private var requestLetterDoc: String = "REQUEST_LETTER_PN_STEP_3"
    private var requestLetter2Doc: String = "REQUEST_LETTER_2_PN_STEP_3"
    private var birthCertDoc: String = "BIRTH_CERT_PN_STEP_3"
    private var opinionCertParentalDoc: String = "OPINION_CERT_PN_PARENTAL_STEP_3"

    private var frontResponsibleIcTuitionDoc: String = "FRONT_RESPONSIBLE_IC_TUITION_STEP_3"
    private var reverseResponsibleIcTuitionDoc: String = "REVERSE_RESPONSIBLE_IC_TUITION_STEP_3"
    private var frontParentalLetterTuitionDoc: String = "FRONT_PARENTAL_LETTER_TUITION_STEP_3"
    private var requestBirthCertificateTuitionDoc: String = "REQUEST_BIRTH_CERTIFICATE_TUITION_STEP_3"
    private var adoptionDocumentTuitionDoc: String = "ADOPTION_DOCUMENT_TUITION_STEP_3"
    private var opinionCertTuitionDoc: String = "OPINION_CERT_PN_TUICION_STEP_3"
    private var salary1Doc : String = "SALARY_1_STEP_3B"
    private var salary2Doc : String = "SALARY_2_STEP_3B"
    private var salary3Doc : String = "SALARY_3_STEP_3B"
    private var salary4Doc : String = "SALARY_4_STEP_3B"
    private var salary5Doc : String = "SALARY_5_STEP_3B"
    private var salary6Doc : String = "SALARY_6_STEP_3B"

    /**
     * Collects one Dinamicos per document key that has a stored file and is passed whole into the
     * JSON request.
     */
    private val dinamicosList = mutableListOf<Dinamicos>()

    /**
     * Index-for-index copies of the two spinner adapters' lists, so a spinner's
     * selectedItemPosition picks the matching code and name here.
     */
    private var bankOptions: MutableList<ListItem> = ArrayList()
    private var accountTypeOptions: MutableList<ListItem> = ArrayList()

    /**
     * Each view model is created lazily on first access with its own repository built on
     * ApiClient.apigeeApi, and requireContext means first access must happen while the fragment is
     * attached.
     */
    private val bankAccountViewModel: CachedRutViewModel by viewModels {
        CachedRutViewModelFactory(ApigeeRepositoryImpl(DataSource(ApiClient.apigeeApi, requireContext())))
    }
    private val licenseViewModel: LicenseStepFourViewModel by viewModels {
        LicenseStepFourViewModelFactory(ApigeeRepositoryImpl(DataSource(ApiClient.apigeeApi, requireContext())))
    }
    private val personalDataViewModel: IngresoLMPaso1bViewModel by viewModels {
        IngresoLMPaso1bViewModelFactory(ApigeeRepositoryImpl(DataSource(ApiClient.apigeeApi, requireContext())))
    }
    private val documentViewModel: SolicitudViewModel by viewModels {
        SecondaryViewModelFactory(ApigeeRepositoryImpl(DataSource(ApiClient.apigeeApi, requireContext())))
    }

    @JvmName("getPersonalDataViewModelFn") private fun getPersonalDataViewModel(): IngresoLMPaso1bViewModel = personalDataViewModel
    @JvmName("getLicenseViewModelFn") private fun getLicenseViewModel(): LicenseStepFourViewModel = licenseViewModel
    @JvmName("getDocumentViewModelFn") private fun getDocumentViewModel(): SolicitudViewModel = documentViewModel
    @JvmName("getBankAccountViewModelFn") private fun getBankAccountViewModel(): CachedRutViewModel = bankAccountViewModel

    /**
     * Stores the bank form as the draft for SessionState.extra. A blank account number falls back
     * to the stored draft, and so does a blank or invalid email.
     */
    // What the password check and the form's listeners (AccountCheckTask, the spinner listeners and
    // text watchers) call on this step.
    internal fun callSaveBankAccount() = saveBankAccount()
    /**
     * These bridges let the separate listener and task classes reach the private members and flags
     * of this fragment.
     */
    internal fun callSavePersonalData() = savePersonalData()
    internal fun callShowPasswordError(hasError: Boolean) = showPasswordError(hasError)
    internal fun callIsFormComplete() = isFormComplete()
    /**
     * Throws if called after onDestroyView has cleared the binding.
     */
    internal fun callGetBinding() = binding!!
    internal fun getRazonSocial() = razonSocial
    internal fun getFolio() = folio
    internal fun getDescripcion() = descripcion
    internal fun isEmailSet() = emailSet
    internal fun setEmailSet(value: Boolean) { emailSet = value }
    internal fun isBankDataSet() = bankDataSet
    internal fun setBankDataSet(value: Boolean) { bankDataSet = value }

    /**
     * Must run after populateBanks and populateAccountTypes, because the bank name and account
     * type are read from the mirror lists by spinner position.
     */
    private fun saveBankAccount() {
        var currAccountNumber: String? = null
        var currentEmailAccount: String? = null

        // map is used only for its side effect, so when several draft rows exist for the key, the
        // last row's values become the fallbacks; a null result leaves both fallbacks null.
        getBankAccountViewModel().getByRut(SessionState.extra, requireContext())?.map { bankAccount ->
            binding!!.apply {
                currAccountNumber = bankAccount.accountNumber
                currentEmailAccount = bankAccount.emailAccount
            }
        }

        // The check is isNotEmpty without trimming. For example, "123" wins over a stored "456",
        // and "" falls back to "456".
        val accountNumber = if (binding!!.textoNumeroCuenta.text.toString().isNotEmpty()) binding!!.textoNumeroCuenta.text.toString() else currAccountNumber
        val emailAccount = if (binding!!.textoEmail.text.toString().isNotEmpty()
            && isValidEmail(binding!!.textoEmail.text.toString())) binding!!.textoEmail.text.toString() else currentEmailAccount


        // The row id is passed as 0 and the last flag as false. The bank and type columns hold the
        // mirror's name at the selected position, which is the placeholder text when position 0 is
        // selected.
        val bankAccountEntity = BankDataEntity(
            0,
            SessionState.extra,
            bankOptions[binding!!.spinnerBanco.selectedItemPosition].name,
            accountTypeOptions[binding!!.spinnerTipoCuenta.selectedItemPosition].name,
            accountNumber,
            emailAccount,
            false)

        val bankAccountViewModel = getBankAccountViewModel()
        // Deleting before saving keeps a single draft row per key instead of adding one more on
        // each save.
        bankAccountViewModel.deleteByRut(SessionState.extra, requireContext())
        bankAccountViewModel.saveEntity(bankAccountEntity, requireContext())
    }

    /**
     * Rewrites the personal-data draft for this codigo so its key column becomes
     * SessionState.extra while its other columns are kept.
     */
    private fun savePersonalData(){
        var licenseType: String? = null
        var employerId: String? = null
        var employer: String? = null
        var regionId: String? = null
        var region: String? = null
        var cityId: String? = null
        var city: String? = null
        var communeId: String? = null
        var commune: String? = null


        // When several rows match, the last one's values are used; with no row, every column of
        // the new entity is null.
        getPersonalDataViewModel().getByLicenseType(codigo, requireContext())?.map { license ->
            licenseType = license.licenseType
            employerId = license.employerId
            employer = license.employer
            regionId = license.regionId
            region = license.region
            cityId = license.cityId
            city = license.city
            communeId = license.communeId
            commune = license.commune
        }


        val licenseEntity1 = MLDataEntity(
            0,
            SessionState.extra,
            licenseType,
            employerId,
            employer,
            regionId,
            region,
            cityId,
            city,
            communeId,
            commune
        )

        // Delete then save, so exactly one row for this codigo remains and it carries the values
        // read above.
        getPersonalDataViewModel().deleteByType(codigo, requireContext())
        getPersonalDataViewModel().saveEntity(licenseEntity1, requireContext())
    }

    // Returns the last position whose text matches, or 0 when none does
    fun findSpinnerPosition(spinner: Spinner, value: String?): Int {
        var position = 0
        for (i in 0 until spinner.count) {
            // Compares each adapter item's toString, so a stored name is found only when it equals
            // that text apart from letter case.
            if (spinner.getItemAtPosition(i).toString().equals(value, ignoreCase = true)) {
                position = i
            }
        }
        return position
    }

    private fun populateAccountTypes() {
        // The break right after the removal ends the loop, so iteration never continues over the
        // list it just changed, and only the first "Sin cuenta" entry is removed.
        for (accountType in getLicenseViewModel().tiposDeCuentasBancarias2) {
            if (accountType.description == "Sin cuenta") {
                getLicenseViewModel().tiposDeCuentasBancarias2.remove(accountType)
                break
            }
        }
        // The placeholder at index 0 is what isFormComplete and validateForm treat as no choice
        // made.
        getLicenseViewModel().tiposDeCuentasBancarias2.add(0, AccountType("0","Selecciona un tipo de cuenta"))

        val adapter = ArrayAdapter(
            getContext() as SidebarActivity, R.layout.spinnetext, getLicenseViewModel().tiposDeCuentasBancarias2
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding!!.spinnerTipoCuenta.adapter = adapter

        var Zcontador=0

        // Copies code and description at the same index the adapter shows, including the
        // placeholder at 0.
        for (item in getLicenseViewModel().tiposDeCuentasBancarias2) {
            accountTypeOptions.add(Zcontador, ListItem(item.code, item.description))
            Zcontador++
        }
    }

    private fun populateBanks() {
        val selectBank = getString(R.string.selecciona_un_banco)

        // Inserts a placeholder with id 0 at the head, so the first real bank sits at position 1
        // in both the adapter and bankOptions.
        getLicenseViewModel().bancosHomologados2.add(0, Bank(0, selectBank,"0", selectBank))

        val adapter = ArrayAdapter(
            requireContext(), R.layout.spinnetext, getLicenseViewModel().bancosHomologados2
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding!!.spinnerBanco.adapter = adapter


        var Zcontador=0

        // Each mirror entry holds the bank id as a string plus its name; saveBankAccount and the
        // request read the name.
        for (item in getLicenseViewModel().bancosHomologados2) {
            bankOptions.add(Zcontador, ListItem(item.id.toString(), item.name))
            Zcontador++
        }
    }

    /**
     * Returns "commune, region" taken from the personal-data draft of this codigo, with the last
     * row winning. For example, commune X and region Y give "X, Y". With no rows, or on any
     * exception including a null list hitting !!, the result is the empty string and the loading
     * indicator is hidden.
     */
    private fun buildDisplayName(): String {
        var anyPersonalDataDetails = ""
        try {
            val personalDataList = getPersonalDataViewModel().getByLicenseType(codigo, requireContext())!!
            if (personalDataList.isNotEmpty()) {
                personalDataList.map { personalData ->
                    binding!!.apply {
                        anyPersonalDataDetails = "${personalData.commune}, ${personalData.region}"
                    }
                }
            }

        } catch (e: Exception) {
            SidebarActivity.helper.setLoadingVisible(false)
        }

        return anyPersonalDataDetails
    }

    /**
     * Runs from the back-press callback. Drafts are saved even when offline, but the screen is
     * popped only when a connection exists, so an offline back press leaves the user here.
     */
    private fun saveAndExit() {
        saveBankAccount()
        savePersonalData()
        if(checkInternetConnection(requireContext())){
            (getContext() as SidebarActivity).supportFragmentManager.popBackStackImmediate()
        }
    }

    /**
     * Adds one entry to dinamicosList for each key whose stored document exists, in call order.
     * Several keys share one label, so the label alone does not identify the key.
     */
    private fun addDocumentLabels() {
        addDocument(frontFaceDocType, requireContext().getString(R.string.front_face))
        addDocument(reverseFaceDocType, requireContext().getString(R.string.back_face))
        addDocument(salarySettlement1DocType, requireContext().getString(R.string.salary_settlements_1))
        addDocument(salarySettlement2DocType, requireContext().getString(R.string.salary_settlements_2))
        addDocument(salarySettlement3DocType, requireContext().getString(R.string.salary_settlements_3))
        addDocument(workContractDoc1, requireContext().getString(R.string.work_contract_1))
        addDocument(workContractDoc2, requireContext().getString(R.string.work_contract_2))
        addDocument(afpCertificateDoc, requireContext().getString(R.string.afp_certificate))
        addDocument(afpQuotesDoc, requireContext().getString(R.string.afp_quotes))
        addDocument(identityCardDoc1, requireContext().getString(R.string.identity_card))
        addDocument(identityCardDoc2, requireContext().getString(R.string.identity_card))
        addDocument(subsidyCertificateDocType, requireContext().getString(R.string.subsidy_certificate))
        addDocument(certificateChildDocType, requireContext().getString(R.string.minors_birth_certificate))
        addDocument(frontMotherIcDoc, requireContext().getString(R.string.identity_card_minors_mother))
        addDocument(reverseMotherIcDoc, requireContext().getString(R.string.identity_card_minors_mother))
        addDocument(frontFatherIcDoc, requireContext().getString(R.string.identity_card_minors_father))
        addDocument(reverseFatherIcDoc, requireContext().getString(R.string.identity_card_minors_father))
        addDocument(requestLetterDoc, requireContext().getString(R.string.parental_request_letter))
        addDocument(requestLetter2Doc, requireContext().getString(R.string.carta_solicitud_padre))
        addDocument(birthCertDoc, requireContext().getString(R.string.minors_birth_certificate))
        addDocument(opinionCertParentalDoc, requireContext().getString(R.string.dictamen_tribunal_adopcion_o_tuicion))
        addDocument(frontResponsibleIcTuitionDoc, requireContext().getString(R.string.identity_card_minors_responsible))
        addDocument(reverseResponsibleIcTuitionDoc, requireContext().getString(R.string.identity_card_minors_responsible))
        addDocument(frontParentalLetterTuitionDoc, requireContext().getString(R.string.parental_request_letter))
        addDocument(requestBirthCertificateTuitionDoc, requireContext().getString(R.string.minors_birth_certificate))
        addDocument(adoptionDocumentTuitionDoc, requireContext().getString(R.string.adoption_document))
        addDocument(opinionCertTuitionDoc, requireContext().getString(R.string.dictamen_tribunal_adopcion_o_tuicion))
        addDocument(salary1Doc, requireContext().getString(R.string.salary_settlement_1))
        addDocument(salary2Doc, requireContext().getString(R.string.salary_settlement_2))
        addDocument(salary3Doc, requireContext().getString(R.string.salary_settlement_3))
        addDocument(salary4Doc, requireContext().getString(R.string.salary_settlement_4))
        addDocument(salary5Doc, requireContext().getString(R.string.salary_settlement_5))
        addDocument(salary6Doc, requireContext().getString(R.string.salary_settlement_6))
        addDocument(salary1PrnDocType, requireContext().getString(R.string.salary_settlements_1))
        addDocument(salary2PrnDocType, requireContext().getString(R.string.salary_settlements_2))
        addDocument(salary3PrnDocType, requireContext().getString(R.string.salary_settlements_3))

        // One timestamp is used for both time fields of the request so they match.
        val timestamp = currentTimestamp()
        // The display name is "commune, region" from the personal-data draft, or empty when none
        // is found.
        val displayName = buildDisplayName()
        // The bank and type come from the mirrors by spinner position, while the account number
        // and email go in exactly as typed, without the draft fallbacks used by saveBankAccount.
        // codigo is lowercased with Locale.ROOT, so "MOT32" becomes "mot32" on every device
        // locale.
        val jsonRequest: JsonRequest = getDocumentViewModel().buildJsonRequest(
            SessionState.extra,
            timestamp,
            email,
            1,
            codigo.lowercase(Locale.ROOT),
            descripcion,
            displayName,
            SessionState.extra,
            0,
            "MOVIL",
            folio,
            emptyList(),
            dinamicosList,
            rutPadre,
            rutMadre,
            fechaDesde,
            fechaHasta,
            rutEmpresa,
            email,
            celularPostulante,
            timestamp,
            bankOptions[binding!!.spinnerBanco.selectedItemPosition].name,
            accountTypeOptions[binding!!.spinnerTipoCuenta.selectedItemPosition].name,
            binding!!.textoNumeroCuenta.text.toString(),
            binding!!.textoEmail.text.toString(),
            "",
            folio,
            null
        )

        // The dialog is created here but only shown when the send reports Loading; both the
        // failure and success paths dismiss it.
        val dialogGenTicket = ErrorDialog().createProgressDialog(
            requireContext(),
            requireContext().resources.getString(R.string.generando_solicitud)
        )
        // The request is sent after a short delay
        Handler(Looper.getMainLooper()).postDelayed({
            // Results are observed with viewLifecycleOwner. Loading shows the dialog, Failure goes
            // to showSubmitError and Success goes to onSubmitSuccess with the response data.
            getDocumentViewModel().sendDocument(SendDocumentRequest(jsonRequest))
                .observe(viewLifecycleOwner) { result ->
                    when (result) {
                        is Result2.Loading -> showDialog(dialogGenTicket)
                        is Result2.Failure -> showSubmitError(result.message, dialogGenTicket)
                        is Result2.Success -> onSubmitSuccess(result.data, dialogGenTicket)
                    }
                }
        }, 2000L)
    }

    // Document keys of a license other than "0" carry the license code as suffix
    private fun appendLicenseCodeSuffix() {
        // For example, with codigo "MOT32", "FRONT_FACE_ML_STEP_2" becomes
        // "FRONT_FACE_ML_STEP_2_MOT32". A missing argument gives codigo the text "null", which
        // also gets a suffix.
        if (codigo != "0") {
            val suffix = "_$codigo"
            frontFaceDocType += suffix
            reverseFaceDocType += suffix
            salarySettlement1DocType += suffix
            salarySettlement2DocType += suffix
            salarySettlement3DocType += suffix
            workContractDoc1 += suffix
            workContractDoc2 += suffix
            afpCertificateDoc += suffix
            afpQuotesDoc += suffix
            identityCardDoc1 += suffix
            identityCardDoc2 += suffix
            subsidyCertificateDocType += suffix
            certificateChildDocType += suffix
            frontMotherIcDoc += suffix
            reverseMotherIcDoc += suffix
            frontFatherIcDoc += suffix
            reverseFatherIcDoc += suffix
            requestLetterDoc += suffix
            requestLetter2Doc += suffix
            birthCertDoc += suffix
            opinionCertParentalDoc += suffix
            frontResponsibleIcTuitionDoc += suffix
            reverseResponsibleIcTuitionDoc += suffix
            frontParentalLetterTuitionDoc += suffix
            requestBirthCertificateTuitionDoc += suffix
            adoptionDocumentTuitionDoc += suffix
            opinionCertTuitionDoc += suffix
            salary1Doc += suffix
            salary2Doc += suffix
            salary3Doc += suffix
            salary4Doc += suffix
            salary5Doc += suffix
            salary6Doc += suffix
            salary1PrnDocType += suffix
            salary2PrnDocType += suffix
            salary3PrnDocType += suffix
        }
    }

    /**
     * Sets up the stepper header, the form listeners and the submit button.
     */
    private fun setupViews() {
        binding!!.apply {
            stepper.apply {
                var maxSteps = 9

                // MOT32 shows 6 steps, MOT33 and MOT34 show 9, and any other code shows 4; the
                // starting value of 9 is always replaced.
                when (codigo) {
                    "MOT32" -> maxSteps = 6
                    "MOT33" -> maxSteps = 9
                    "MOT34" -> maxSteps = 9
                    else -> maxSteps = 4
                }
                // The current step and the total both get maxSteps, so the counter always shows
                // the last step, for example 6 and 6 for MOT32.
                stepText.text = String.format(resources.getString(R.string.counter_steps),maxSteps,maxSteps)
                // maxSteps * 100 / maxSteps always equals 100 here, for example 6 * 100 / 6, so
                // the bar is always full.
                progressBar.progress = (( maxSteps * 100) / maxSteps)
                titleText.text = getString(R.string.ingreso_datos_bancarios)
                detailText.text = getString(R.string.paso_final)
                closeIcon.setOnClickListener { confirmCloseProcess() }
            }
            textRut.text = (SessionState.extra + SessionState.appVersion).formatRut()

            textDeclaraConocer.setOnClickListener { showTermsDialog() }

            // Each listener receives the binding and this fragment so it can call the internal
            // bridges above.
            spinnerBanco.onItemSelectedListener = TransferSpinnerListener(binding!!, this@IngresoLMPaso4Fragment)
            spinnerTipoCuenta.onItemSelectedListener = IssuerSpinnerListener(binding!!, this@IngresoLMPaso4Fragment)
            textoNumeroCuenta.addTextChangedListener(NonEmptyTextWatcher(binding!!, this@IngresoLMPaso4Fragment))
            textoEmail.addTextChangedListener(EmailTextWatcher(binding!!, this@IngresoLMPaso4Fragment))
            etPassCuentaBancaria.addTextChangedListener(ErrorToggleTextWatcher(binding!!, this@IngresoLMPaso4Fragment))
            // Any change to the terms checkbox recomputes whether the next button is enabled.
            aceptaTerminos.setOnCheckedChangeListener { _, _ -> btnNextHabilitado.isEnabled = isFormComplete() }
            btnNextHabilitado.setOnClickListener {
                // The && short-circuits, so offline taps neither run validateForm (no field errors
                // appear) nor start the password check.
                if (checkInternetConnection(requireContext()) && validateForm()) {
                    verifyPassword(requireContext(), etPassCuentaBancaria?.text.toString())
                }
            }
        }
    }

    /**
     * Gives the dialog fragment the same binding this fragment holds.
     */
    private fun showTermsDialog() {
        TerminosCondicionesPaso4Fragment(binding).show(parentFragmentManager, "terminosCondicionesPaso4Fragment")
    }

    /**
     * Logs the failure event before closing the progress dialog and opening the error screen; msg
     * is not shown to the user.
     */
    private fun showSubmitError(msg: String, dialog: Dialog) {
        GenericPlatform.trackEvent((getContext() as SidebarActivity), requireContext().getString(R.string.AfiliadoLLMMFinalError), "", "")

        dialog.dismiss()
        navigateToErrorFragment()
    }

    private fun showDialog(dialog: Dialog) {
        dialog.show()
    }

    /**
     * Switches the password box between error styling and normal styling, together with its icon,
     * its status text and that text's color.
     */
    private fun showPasswordError(hasError: Boolean) {
        binding!!.apply {
            if (hasError) {
                etPassCuentaBancaria.setBackgroundResource(R.drawable.red_stroke_box)
                imgPasswordError.visibility = View.VISIBLE
                textPasswordStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.rojo_error))
                textPasswordStatus.text = requireContext().getString(R.string.clave_incorrecta)
            } else {
                etPassCuentaBancaria.setBackgroundResource(R.drawable.blue_stroke_box)
                imgPasswordError.visibility = View.GONE
                textPasswordStatus.setTextColor(Color.parseColor("#3E4545"))
                textPasswordStatus.text = requireContext().getString(R.string.ingresa_clave_mi_sucursal)
            }
        }
    }

    /**
     * Adds the error screen over R.id.mainfragment without replacing this fragment, in an unnamed
     * back-stack entry.
     */
    private fun navigateToErrorFragment() {
        val fragmentManager = (getContext() as SidebarActivity).supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(
            R.id.mainfragment,
            ErrorProcesoSolicitudFragment("IngresoLMPaso1bFragment"),
            requireContext().resources.getString(R.string.mis_licencias_medicas)
        ).addToBackStack(null)
        fragmentTransaction.commit()
    }

    /**
     * Local drafts are deleted before navigating, so returning to this flow starts without them.
     */
    private fun onSubmitSuccess(response: SendDocumentResponse, dialog: Dialog) {
        dialog.dismiss()
        clearRequestData()

        GenericPlatform.trackEvent((getContext() as SidebarActivity), requireContext().getString(R.string.AfiliadoLLMMFinalExito), "", "")

        val fragmentManager = (getContext() as SidebarActivity).supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(
            R.id.mainfragment,
            SolicitudRecibidaFragment(response.payload.numeroTicket, null),
            requireContext().getString(R.string.mis_licencias_medicas)
        ).addToBackStack(null)
        fragmentTransaction.commit()
    }

    /**
     * Only turns the loading indicator on; nothing in this method turns it off again.
     */
    private fun verifyPassword(context: Context, password: String) {
        SidebarActivity.helper.setLoadingVisible(true)
        VerifyPasswordTask(context, password, this).execute()
    }

    /**
     * Only the first stored document for a key is used. A null or empty result adds nothing, so
     * that document is simply absent from the request.
     */
    private fun addDocument(docType: String, form: String) {
        val docs = getDocumentViewModel().getRequestDocs(docType, requireContext())
        if (docs?.isNotEmpty() == true) {
            dinamicosList.add(Dinamicos(docs.first().fileName, docs.first().base64File, "", form, 0))
        }
    }

    /**
     * Deletes this request's personal-data draft, license-type row, license row for the key and
     * codigo, all stored documents, and the documents for this codigo, in that order.
     */
    private fun clearRequestData() {
        getPersonalDataViewModel().deleteByType(codigo, requireContext())
        getDocumentViewModel().removeLicenseType(codigo, requireContext())
        getDocumentViewModel().deleteLicenseByRut(SessionState.extra, codigo, requireContext())
        getDocumentViewModel().clearDocuments(requireContext())
        getDocumentViewModel().deleteLicenseDocuments(codigo, requireContext())
    }

    /**
     * Offline, the tap does nothing; online, the dialog is given this fragment as the target for
     * its onRefresh and onOpen callbacks.
     */
    private fun confirmCloseProcess() {
        if (checkInternetConnection(requireContext())) {
            ErrorDialog().createCloseProcessDialog(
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
     * Mirrors validateForm without touching the UI: neither spinner at placeholder 0, a non-blank
     * account number after trimming, a non-empty valid email, a non-empty password and the terms
     * accepted.
     */
    private fun isFormComplete(): Boolean {
        return binding!!.run {
            spinnerBanco.selectedItemPosition != 0 && spinnerTipoCuenta.selectedItemPosition != 0
                    && textoNumeroCuenta.text.toString().trim().isNotEmpty()
                    && textoEmail.text.toString().isNotEmpty() && isValidEmail(textoEmail.text.toString())
                    && etPassCuentaBancaria.text.toString().isNotEmpty()
                    && aceptaTerminos.isChecked
        }
    }

    /**
     * Checks every field even after one fails, so all errors appear at once. Error texts become
     * INVISIBLE and keep their space, while icons become GONE.
     */
    private fun validateForm(): Boolean {
        val binding = binding!!
        var formIsOk = true

        if (binding.spinnerBanco.selectedItemPosition == 0) {
            binding.textoErrorBanco.visibility = View.VISIBLE
            binding.errorBancoIc.visibility = View.VISIBLE
            binding.spinnerBanco.setBackgroundResource(R.drawable.spinner_box_material_error)
            formIsOk = false
        } else {
            binding.textoErrorBanco.visibility = View.INVISIBLE
            binding.errorBancoIc.visibility = View.GONE
            binding.spinnerBanco.setBackgroundResource(R.drawable.spinner_box_material)
        }

        if (binding.spinnerTipoCuenta.selectedItemPosition == 0) {
            binding.textoErrorTipoCuenta.visibility = View.VISIBLE
            binding.errorTipoCuentaIc.visibility = View.VISIBLE
            binding.spinnerTipoCuenta.setBackgroundResource(R.drawable.spinner_box_material_error)
            formIsOk = false
        } else {
            binding.textoErrorTipoCuenta.visibility = View.INVISIBLE
            binding.errorTipoCuentaIc.visibility = View.GONE
            binding.spinnerTipoCuenta.setBackgroundResource(R.drawable.spinner_box_material)
        }

        if (binding.textoNumeroCuenta.text.toString().trim().isEmpty()) {
            binding.textoErrorNumeroCuenta.visibility = View.VISIBLE
            binding.errorNumeroCuentaIc.visibility = View.VISIBLE
            binding.textoNumeroCuenta.setBackgroundResource(R.drawable.red_stroke_box)
            formIsOk = false
        } else {
            binding.textoErrorNumeroCuenta.visibility = View.INVISIBLE
            binding.errorNumeroCuentaIc.visibility = View.GONE
            binding.textoNumeroCuenta.setBackgroundResource(R.drawable.blue_stroke_box)
        }

        // Empty and malformed emails use different messages, and only a valid email clears the
        // error styling.
        if (binding.textoEmail.text.toString().isEmpty()) {
            binding.textoErrorEmail.visibility = View.VISIBLE
            binding.textoErrorEmail.text = getString(R.string.datoNecesario)
            binding.errorEmailIc.visibility = View.VISIBLE
            binding.textoEmail.setBackgroundResource(R.drawable.red_stroke_box)
            formIsOk = false
        } else if (isValidEmail(binding.textoEmail.text.toString())) {
            binding.textoErrorEmail.visibility = View.INVISIBLE
            binding.errorEmailIc.visibility = View.GONE
            binding.textoEmail.setBackgroundResource(R.drawable.blue_stroke_box)
        } else {
            binding.textoErrorEmail.visibility = View.VISIBLE
            binding.textoErrorEmail.text = getString(R.string.email_invalido)
            binding.errorEmailIc.visibility = View.VISIBLE
            binding.textoEmail.setBackgroundResource(R.drawable.red_stroke_box)
            formIsOk = false
        }

        if (binding.etPassCuentaBancaria.text.toString().isEmpty()) {
            // An empty password gets the same message and styling that showPasswordError uses for
            // a wrong one.
            showPasswordError(true)
            binding.etPassCuentaBancaria.setBackgroundResource(R.drawable.red_stroke_box)
            formIsOk = false
        } else {
            showPasswordError(false)
            binding.etPassCuentaBancaria.setBackgroundResource(R.drawable.blue_stroke_box)
        }

        // An unchecked terms box makes the result false without marking any field.
        return if (binding.aceptaTerminos.isChecked) formIsOk else false
    }

    /**
     * Must run after both populate methods, because findSpinnerPosition searches the adapters they
     * install. The !! throws if the lookup returns null.
     */
    private fun fillBankFields(){
        val bankAccounts = getBankAccountViewModel().getByRut(SessionState.extra, requireContext())!!
        if (bankAccounts.isNotEmpty()) {
            // With several draft rows, each one overwrites the fields, so the last row's values
            // remain.
            bankAccounts.map { bankAccount ->
                binding!!.apply {
                    spinnerBanco.setSelection(findSpinnerPosition(spinnerBanco, bankAccount.bankName))
                    spinnerTipoCuenta.setSelection(findSpinnerPosition(spinnerTipoCuenta, bankAccount.accountType))
                    textoNumeroCuenta.setText(bankAccount.accountNumber)
                    // A null or empty stored email falls back to the email argument, which is also
                    // used when no draft exists.
                    if (bankAccount.emailAccount != null && bankAccount.emailAccount != "")
                        textoEmail.setText(bankAccount.emailAccount)
                    else
                        textoEmail.setText(email)
                }
            }
        } else {
            binding!!.textoEmail.setText(email)
        }
    }

    /**
     * Rebuilds the document list and sends the request, but only when a connection exists.
     */
    override fun onRefresh(dialog: ErrorDialog) {
        if (checkInternetConnection(requireContext())) {
            addDocumentLabels()
        }
    }

    /**
     * Deletes every draft and pops the back stack down to and including the entry named
     * "IngresoLMPaso1bFragment", which removes the steps stacked above it as well.
     */
    override fun onOpen(dialog: ErrorDialog) {
        clearRequestData()
        val parentFragmentManager = (activity as SidebarActivity).supportFragmentManager
        parentFragmentManager.popBackStack("IngresoLMPaso1bFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so it only intercepts back presses
        // while the fragment is started, and always routes them to saveAndExit.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                saveAndExit()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
        arguments?.let {
            // getString returns null for a missing key, and toString turns that into the text
            // "null" rather than an empty string.
            codigo = it.getString("codigo").toString()
            descripcion = it.getString("descripcion").toString()
            email = it.getString("email").toString()
            rutEmpresa = it.getString("rutEmpresa").toString()
            razonSocial = it.getString("razonSocial").toString()
            folio = it.getString("folio").toString()
            rutPadre = it.getString("rutPadre").toString()
            rutMadre = it.getString("rutMadre").toString()
            fechaDesde = it.getString("fechaDesde").toString()
            fechaHasta = it.getString("fechaHasta").toString()
            celularPostulante = it.getString("celularPostulante").toString()
        }
        // The parental leaves' parents, period and mobile: as their parents' step keeps them in Room.
        if (codigo in listOf("MOT32", "MOT33", "MOT34")) getDocumentViewModel().getPendingDocs(requireContext())?.lastOrNull()?.let {
            // When pending documents exist, the newest one's values replace the arguments, with
            // null dates and a null mobile number becoming empty strings; with none, the arguments
            // stay.
            rutPadre = it.rutPadre; rutMadre = it.rutMadre; celularPostulante = it.celularPostulante ?: ""
            fechaDesde = it.fechaDesde ?: ""; fechaHasta = it.fechaHasta ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The title is derived from codigo and set before the view is inflated.
        SidebarActivity.helper.titleText = getTitleForLicense(codigo, requireContext())
        binding = IngresoLmPaso4Binding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding avoids holding the destroyed view hierarchy past onDestroyView.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Restores the title when this screen comes back, for example after a fragment added on
        // top is popped.
        SidebarActivity.helper.titleText = getTitleForLicense(codigo, requireContext())
    }

    override fun onStart() {
        super.onStart()
        // Observes with viewLifecycleOwner so updates stop when the view is destroyed.
        getLicenseViewModel().bankCatalogs.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Loading -> SidebarActivity.helper.setLoadingVisible(true)
                is Result2.Failure -> {
                    SidebarActivity.helper.setLoadingVisible(false)
                    ErrorDialog().createUpsDialog(requireContext(), requireContext().getString(R.string.error_servicios))
                        .show()
                    // The pop is queued with runOnCommit, so it runs only once this otherwise
                    // empty transaction is committed, after the error dialog has been shown.
                    activity?.supportFragmentManager?.beginTransaction()?.runOnCommit {
                        activity?.supportFragmentManager?.popBackStack()
                    }?.commit()
                }
                is Result2.Success -> {
                    SidebarActivity.helper.setLoadingVisible(false)
                    // The order is required: the adapters and mirrors must exist before
                    // fillBankFields selects positions in them.
                    populateBanks()
                    populateAccountTypes()
                    fillBankFields()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GenericPlatform.trackEvent((getContext() as SidebarActivity), requireContext().getString(R.string.AfiliadoLLMMPaso4IngresaTusDatosBancarios), "", "")
        // The suffix is applied before setupViews, so any later document lookup sees keys that
        // already carry the license code.
        appendLicenseCodeSuffix()
        setupViews()
    }

    companion object Factory {
        /** This companion under the name the post-natal step calls it. */
        val factory: Factory get() = this

        /**
         * Stores all eleven values under the same keys onCreate reads, so each key name must stay
         * in sync on both sides.
         */
        fun newInstance(
            codigo: String,
            descripcion: String,
            email: String,
            rutEmpresa: String,
            razonSocial: String,
            folio: String,
            rutPadre: String,
            rutMadre: String,
            fechaDesde: String,
            fechaHasta: String,
            celularPostulante: String
        ): IngresoLMPaso4Fragment {
            val fragment = IngresoLMPaso4Fragment()
            val args = Bundle()
            args.putString("codigo", codigo)
            args.putString("descripcion", descripcion)
            args.putString("email", email)
            args.putString("rutEmpresa", rutEmpresa)
            args.putString("razonSocial", razonSocial)
            args.putString("folio", folio)
            args.putString("rutPadre", rutPadre)
            args.putString("rutMadre", rutMadre)
            args.putString("fechaDesde", fechaDesde)
            args.putString("fechaHasta", fechaHasta)
            args.putString("celularPostulante", celularPostulante)
            fragment.arguments = args
            return fragment
        }
    }
}
