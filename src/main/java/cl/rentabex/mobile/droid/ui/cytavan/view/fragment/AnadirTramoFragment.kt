/*
 * Lets the user regularize one income bracket period: it shows the period's details, takes an
 * income amount, an email address, a checked declaration, a selected spinner entry and an attached
 * file, then submits them. Arguments from createInstance fill the fields in onCreate, and
 * onViewCreated binds the details, wires listeners and loads the spinner. Every input change
 * recomputes isFormValid, a chain of checks that ends with the spinner entry and the file section.
 * Files come from the camera (101) or the picker (102) through onActivityResult, are uploaded, and
 * can be deleted through the dialog callbacks. Submitting sends the income, then the mot83
 * document request using the returned folio, then opens the result screen and sends the email.
 */
package cl.rentabex.mobile.droid.ui.cytavan.view.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import apigee.api.ApiClient
import app.binding.AddTramoBinding
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.Detalle
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.DinamicosMot83
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.DocumentMot83Request
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.PutAffilliateIncome
import cl.rentabex.mobile.droid.data.apigee.model.licencias.DeleteFileServerResponse
import cl.rentabex.mobile.droid.data.apigee.model.licencias.PendingDocsResponse
import cl.rentabex.mobile.droid.data.apigee.model.licencias.SendDocumentResponse
import cl.rentabex.mobile.droid.ui.beneficios.model.EnviomailRequest
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform
import app.dao.DocumentEntity
import app.licencias.RequestActionListener
import mail.EnviomailViewModel
import mail.EnviomailViewModelFactory
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.session2.SessionState
import app.ui.spinner.SpinnerDateItem
import app.result.ResultStatus
import app.util.ErrorDialog
import app.util.MaxLengthFilter
import app.util.Result2
import app.util.boldText
import app.util.capitalizeFirst
import app.util.checkInternetConnection
import app.util.copyUriToTempFile
import app.util.formatMoney
import app.util.getFileName
import app.util.getFullName
import app.util.getPathFromUri
import app.util.getShortName
import app.util.isNumeric
import app.util.isWithinSizeLimit
import app.util.launchImageCrop
import app.util.parseDescription
import app.util.resizeImageFile
import app.util.showCustomToast
import app.util.showDocument
import app.util.showServiceError
import app.util.toTitleCase
import cytavan.viewmodel.ConsultaCargasViewModelFactory
import cytavan.viewmodel.ConsultaTramosViewModel
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Also acts as the RequestActionListener for the add and delete document dialogs, so their buttons
 * call back into onSubmit, onCancel and onUpdate.
 */
class AnadirTramoFragment : Fragment(R.layout.fragment_anadir_tramo),
    RequestActionListener {
    private var _binding: AddTramoBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private var period: Int = 0
    private var status: String? = null
    private var contractType: String? = null
    private var contractCode: String? = null
    private var businessId: Int = 0

    /**
     * Set by openCamera and read in onActivityResult for code 101; reading it before openCamera
     * assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var photoFile: File
    /**
     * Assigned in onActivityResult before uploadFile reads it; it is also the name shown in the
     * attached file row.
     */
    lateinit var fileName: String
    /**
     * Assigned in onActivityResult from getPathFromUri and copied into the file row's extension
     * field by fillFile1Data.
     */
    lateinit var extension: String
    /**
     * Both view models are built lazily with their own DataSource over the same
     * ApiClient.apigeeApi, the first time they are used.
     */
    private val tramoViewModel: ConsultaTramosViewModel by viewModels {
        val dataSource = DataSource(
            ApiClient.apigeeApi,
            requireContext(),
        )
        ConsultaCargasViewModelFactory(ApigeeRepositoryImpl(dataSource))
    }
    private val enviomailViewModel: EnviomailViewModel by viewModels {
        val dataSource = DataSource(
            ApiClient.apigeeApi,
            requireContext(),
        )
        EnviomailViewModelFactory(ApigeeRepositoryImpl(dataSource))
    }

    /**
     * Spinner entries whose code and name are indexed by the selected spinner position in
     * updateSelectedBranch and hasBranchSelected.
     */
    private var branches: MutableList<SpinnerDateItem> = arrayListOf()

    /**
     * Stays "" until the user picks a spinner position above 0; submitRegularization reads it both
     * for Detalle and as the yyyyMM value that gives the tax year.
     */
    private var branchCode = ""
    private var branchName = ""
    /**
     * Replaced with the folio returned by putAffiliateIncome before the mot83 request is built.
     */
    private var folio = ""
    private var sucursal = ""
    private var rangoPeriodo = ""
    /**
     * Sent as the income type in PutAffilliateIncome and never changed in this class.
     */
    private var incomeType = 1

    companion object {
        /**
         * Packs every value into the arguments Bundle under the "arg…" keys that onCreate reads
         * back, so the values survive fragment re-creation.
         */
        fun createInstance(
            period: Int,
            status: String,
            contractCode: String?,
            contractType: String?,
            folio: String,
            sucursal: String,
            rangoPeriodo: String,
            businessId: Int,
        ): AnadirTramoFragment {
            val fragment = AnadirTramoFragment()
            val args = Bundle()
            args.putInt("argPeriod", period)
            args.putString("argStatus", status)
            args.putString("argContractCode", contractCode)
            args.putString("argContractType", contractType)
            args.putString("argFolio", folio)
            args.putString("argSucursal", sucursal)
            args.putString("argRangoPeriodo", rangoPeriodo)
            args.putInt("argBusinessId", businessId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "arg…" keys must match those written in createInstance. A missing string turns into
        // the text "null" for folio, sucursal and rangoPeriodo because of toString().
        if (arguments != null) {
            period = requireArguments().getInt("argPeriod")
            status = requireArguments().getString("argStatus")
            contractCode = requireArguments().getString("argContractCode")
            contractType = requireArguments().getString("argContractType")
            folio = requireArguments().getString("argFolio").toString()
            sucursal = requireArguments().getString("argSucursal").toString()
            rangoPeriodo = requireArguments().getString("argRangoPeriodo").toString()
            businessId = requireArguments().getInt("argBusinessId")
        }
        // Handle back button press
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = popBackStack()
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Casts the context to SidebarActivity, so this fragment has to be hosted by that
        // activity.
        GenericPlatform.trackScreen(
            context as SidebarActivity,
            requireContext().getString(R.string.AfiliadoRegularizarSinIngresos),
        )
        SidebarActivity.helper.setTitleText(requireContext().getString(R.string.consulta_tramos))
        SidebarActivity.helper.updateNavigationState(context as SidebarActivity)
        _binding = AddTramoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so that the destroyed view hierarchy is not kept alive after the view
        // is gone.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Restore the title text when the fragment resumes
        SidebarActivity.helper.setTitleText(requireContext().getString(R.string.consulta_tramos))
        SidebarActivity.helper.updateNavigationState(context as SidebarActivity)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Without a connection the method returns here, so no details are bound, no listeners are
        // set and the spinner stays empty.
        if (!checkInternetConnection(requireContext())) return

        setHasOptionsMenu(true)
        // Order matters: the details and listeners need the binding, and setupListeners runs
        // setupFileSection, which makes the file section visible before the first validation.
        bindTramoDetails()
        setupListeners()
        loadBranches()
    }

    // Camera and Gallery

    fun buildEmailRequest(): EnviomailRequest {
        // The body is a list of key=value pairs separated by ";;", for example
        // "NombreUsuario=Ana;;Período=3;;". The recipient is whatever is currently typed in
        // emailInput.
        val origen = requireContext().resources.getString(R.string.email_system)
        val from = requireContext().resources.getString(R.string.email_from)
        val to = binding.emailInput.text
        val cc = requireContext().resources.getString(R.string.email_cc)
        val body = "NombreUsuario=${toTitleCase(getShortName())};;Período=$period;;"

        return EnviomailRequest(
            system = origen,
            from = from,
            to = to,
            cc = cc,
            typeMessage = "TRAMO_FACIL_EDITAR",
            message = body,
        )
    }

    fun openCamera() {
        // Without camera permission it only requests it with code 103 and does not launch the
        // camera during this call.
        if (ContextCompat.checkSelfPermission(
                context as SidebarActivity,
                Manifest.permission.CAMERA,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)

            requestPermissions(
                arrayOf(Manifest.permission.CAMERA),
                103,
            )
        } else {
            try {
                // The capture is always written to the same temp.jpg in filesDir, so each new
                // photo overwrites the previous one.
                photoFile = File(context?.filesDir, "temp.jpg")
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                if (intent.resolveActivity(requireContext().packageManager) != null) {
                    if (photoFile != null) {
                        // The authority string must match a FileProvider declared in the app
                        // manifest. Otherwise getUriForFile throws and the catch block shows the
                        // error dialog.
                        val photoURI =
                            FileProvider.getUriForFile(
                                requireActivity(),
                                "cla.rentabex.fileprovider",
                                photoFile,
                            )
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                        startActivityForResult(intent, 101)
                    }
                }
            } catch (e: Exception) {
                val alertDialog = ErrorDialog()
                alertDialog
                    .createResolutionDialog(
                        requireContext(),
                        e.localizedMessage ?: "Error de servicio",
                    ).show()
            }
        }
    }

    fun openGallery() {
        // ACTION_OPEN_DOCUMENT with EXTRA_MIME_TYPES limits the picker to JPEG, PNG and PDF files.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.setType("image/*|application/pdf")
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpg", "image/jpeg", "image/png", "application/pdf"))

        // Started through the hosting activity with code 102, so the result is delivered to that
        // activity's onActivityResult.
        activity?.startActivityForResult(intent, 102)
    }

    /**
     * Called from the add document dialog: onSubmit opens the camera and onCancel opens the
     * picker.
     */
    override fun onSubmit(dialog: ErrorDialog) {
        if (!checkInternetConnection(requireContext())) return

        openCamera()
    }

    override fun onCancel(dialog: ErrorDialog) {
        if (!checkInternetConnection(requireContext())) return

        openGallery()
    }

    /**
     * Called from the delete dialog with the entity built in showDocumentDialog. It deletes the
     * server file by its server name and sends the period as the echo value.
     */
    override fun onUpdate(
        dialog: ErrorDialog,
        doc: DocumentEntity,
    ) {
        if (!checkInternetConnection(requireContext())) return

        val alertLoad = ErrorDialog()
        val loading = alertLoad.createActionDialog(requireContext(), "Eliminando documentos")

        val documentRequest = doc.fileNameServer
        val documentEcho = period.toString()

        val deleteServerResponse =
            tramoViewModel.deleteFileOnServer(
                documentRequest,
                documentEcho,
            )
        // A failure dismisses the loader and shows the error screen. A success clears the file
        // row, which blocks the form again through isFileSectionEmpty.
        deleteServerResponse.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Failure -> onDeleteError(result.exception.localizedMessage, loading)
                is Result2.Loading -> showDialog(loading)
                is Result2.Success -> onFileDeleted(result.value, doc, loading)
            }
        }
    }

    private fun setupListeners() {
        binding.apply {
            // Each input that takes part in validation calls updateSubmitButton, so the button
            // state follows the current text of every field.
            declarationCheckBox.setOnCheckedChangeListener { _, _ ->
                formatAmountField()
                updateSubmitButton()
            }
            emailInput.editText.addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {}

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {}

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                        // Typing clears any earlier email error shown by validateEmailAndSubmit.
                        emailInput.showError(false)
                        updateSubmitButton()
                    }
                },
            )
            dateSpinner.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long,
                    ) {
                        // The branch is stored before validation so that the next submit uses the
                        // newly selected entry.
                        updateSelectedBranch()
                        formatAmountField()
                        updateSubmitButton()
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                        formatAmountField()
                    }
                }
            setupAmountFocusListener()
            // MaxLengthFilter is given 10 for the amount field, which holds either digits or the
            // formatted money text.
            incomeInput.filters = arrayOf<InputFilter>(MaxLengthFilter(10))
            setupFileButtons()
            setupFileSection()
            submitButton.setOnClickListener { validateEmailAndSubmit() }
            cancelButton.setOnClickListener { popBackStack() }
        }
    }

    /**
     * On focus the field shows plain digits for editing, for example "$1.250.000" becomes
     * "1250000". On blur it is formatted again for display.
     */
    private fun setupAmountFocusListener() {
        val amountEditText = binding.incomeInput
        amountEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                amountEditText.setText(getFormattedAmount())
            } else {
                amountEditText.setText(formatAmountForDisplay(amountEditText.text.toString()))
            }
        }
    }

    /**
     * updateSubmitButton runs before the text is reformatted, so it checks the text as it was when
     * this was called. Empty, "0" and non-numeric input all display as "0".
     */
    private fun formatAmountForDisplay(amount: String): String {
        updateSubmitButton()
        val str = stripAmountSymbols(amount)
        return if (str == "0" || str == "") "0" else formatMoney(str.toLong())
    }

    private fun updateSubmitButton() {
        binding.submitButton.isEnabled = isFormValid()
    }

    /**
     * A lone "0" becomes an empty field on focus, so the user does not have to delete the
     * placeholder before typing.
     */
    private fun getFormattedAmount(): String =
        if (binding.incomeInput.text.toString() == "0") {
            ""
        } else {
            stripAmountSymbols(
                binding.incomeInput.text.toString(),
            )
        }

    /**
     * Removes "$" and "." so that "$1.250.000" becomes "1250000". Anything that is still not
     * numeric after that becomes "0".
     */
    private fun stripAmountSymbols(str: String): String {
        val aux = str.replace("$", "").replace(".", "")
        return if (!aux.isNumeric()) "0" else aux
    }

    /**
     * Copies the picked content into a temp file in cacheDir, then uploads it only if it is within
     * the size limit. Otherwise it shows the size error and uploads nothing.
     */
    private fun processPickedUri(finalUri: Uri) {
        val contentResolver = requireContext().contentResolver

        val cacheDir = requireContext().cacheDir
        val file = copyUriToTempFile(contentResolver, finalUri, cacheDir, "tmp", "file")
        if (!file.isWithinSizeLimit()) {
            val msg = getString(R.string.error_tamaño)
            showServiceError(msg, requireContext())
        } else {
            uploadFile(file)
        }
    }

    private fun updateSelectedBranch() {
        // Position 0 is skipped, so branchCode and branchName keep their previous values.
        // Initially those are "".
        if (binding.dateSpinner.selectedItemPosition > 0) {
            branchCode = branches[binding.dateSpinner.selectedItemPosition].code
            branchName = branches[binding.dateSpinner.selectedItemPosition].name
        }
    }

    private fun formatAmountField() {
        val raw = binding.incomeInput.text.toString()
        binding.incomeInput.setText(formatAmountForDisplay(raw))
    }

    private fun loadBranches() {
        // The adapter shows the list returned by fillPeriodSpinner, while the validation reads
        // positions from branches.
        val tmp = tramoViewModel.fillPeriodSpinner(branches, period)
        val adapter =
            ArrayAdapter(
                context as SidebarActivity,
                R.layout.spinnetext,
                tmp,
            )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.dateSpinner.adapter = adapter
    }

    /**
     * Parses str as yyyyMM and formats it again with the given pattern, using the same zone on
     * both sides. For example "202403" with "yyyy" gives "2024". Any parsing error returns str
     * unchanged.
     */
    private fun formatPeriod(
        str: String,
        format: String,
    ): String {
        try {
            val dfInput = SimpleDateFormat("yyyyMM", Locale("es", "ES"))
            dfInput.timeZone = TimeZone.getTimeZone("UTC+1")
            val dateInput = dfInput.parse(str) // returns a java.util.Date
            val dateFormat = SimpleDateFormat(format, Locale("es", "ES"))
            dateFormat.timeZone = dfInput.timeZone
            val formattedDate = dateFormat.format(dateInput!!)
            return formattedDate.capitalizeFirst()
        } catch (e: Exception) {
            return str
        }
    }

    private fun bindTramoDetails() {
        // Bind information based on args
        binding.textViewTipoContrato.text = contractType
        binding.periodText.text = rangoPeriodo
        // status is compared with localized strings, so the backgrounds are chosen only when it
        // matches the resource text exactly. The pending state also relabels the cancel button.
        when (status) {
            getString(R.string.aceptado) -> {
                binding.statusText.setBackgroundResource(
                    R.drawable.accepted_status_background,
                )
            }

            getString(R.string.en_proceso) -> {
                binding.statusText.setBackgroundResource(
                    R.drawable.in_process_status_background,
                )
            }

            getString(R.string.pendiente) -> {
                binding.statusText.setBackgroundResource(R.drawable.pending_status_background)
                binding.cancelButton.text = "Cancelar"
            }
        }

        binding.tvTitle.text =
            getString(
                R.string.regularizar_tramo,
                period.toString(),
            )
        binding.tvTitle.boldText("Regularizar")
        // Without a contract type the process header and footer are hidden. Otherwise the contract
        // label is rebuilt from the resource string with the type in bold.
        if (contractType == null) {
            binding.processHeader.visibility = View.GONE
            binding.processFooter.visibility = View.GONE
        } else {
            binding.processHeader.visibility = View.VISIBLE
            binding.processFooter.visibility = View.VISIBLE
            binding.textViewTipoContrato.text =
                getString(
                    R.string.tipo_de_contrato_tipo_a,
                    contractType,
                )
            binding.textViewTipoContrato.boldText(contractType.toString())
        }
        binding.statusText.text = status
    }

    private fun setupFileButtons() {
        binding.fileUpload1.layoutUpload.setOnClickListener {
            // fileTitle records which request slot the dialogs act on before the source dialog
            // opens.
            fileTitle = binding.fileUpload1.tvRequestId.text.toString()
            showFileSourceDialog()
        }

        binding.fileUpload1.btnView.setOnClickListener {
            // View and delete act only when a file name is shown, which holds only after
            // fillFile1Data has run.
            if (binding.fileUpload1.tvFile.text != "") {
                showDocument(
                    requireContext(),
                    binding.fileUpload1.tvUrl.text.toString(),
                    binding.fileUpload1.tvFile.text.toString(),
                    binding.fileUpload1.tvExt.text.toString(),
                )
            }
        }

        binding.fileUpload1.btnDel.setOnClickListener {
            if (binding.fileUpload1.tvFile.text != "") {
                fileTitle = binding.fileUpload1.tvRequestId.text.toString()
                showDocumentDialog(
                    binding.fileUpload1.tvId.text.toString(),
                    binding.fileUpload1.tvFile.text.toString(),
                    fileTitle,
                    binding.fileUpload1.tvServer.text.toString(),
                    binding.fileUpload1.tvUrl.text.toString(),
                    binding.fileUpload1.tvExt.text.toString(),
                )
            }
        }
    }

    /**
     * Expects branches to have an entry at the selected position. A code of "0" fails the check,
     * and any other code defers to the file section check.
     */
    private fun hasBranchSelected(): Boolean {
        val position = binding.dateSpinner.selectedItemPosition
        if (branches[position].code == "0") {
            return false
        } else {
            return isFileSectionEmpty()
        }
    }

    /**
     * Verificamos si la sección de carga de archivos tiene algún documento adjunto.
     */
    private fun isFileSectionEmpty(): Boolean =
        !(
            binding.layoutFile1.visibility == View.VISIBLE &&
                binding.fileUpload1.layoutUpload.visibility == View.VISIBLE
        )

    /**
     * The last link of isFormValid: income, then declaration, then email, then branch and file.
     */
    private fun hasBranchAndAmount(): Boolean =
        if (binding.emailInput.text == "") {
            false
        } else {
            hasBranchSelected()
        }

    /**
     * An invalid address only marks the email field with an error. Only a valid address starts the
     * submission chain.
     */
    private fun validateEmailAndSubmit() {
        if (!binding.emailInput.isValidEmail()) {
            binding.emailInput.setCustomError(getString(R.string.emailInvalido))
        } else {
            submitRegularization()
        }
    }

    /**
     * Example: income "0" or "" fails at once. "$250.000" goes on to check the declaration box,
     * non-empty email, spinner code and file section in turn.
     */
    private fun isFormValid(): Boolean {
        val karty = binding.incomeInput.text.toString()
        if (karty != "0" && karty != "") {
            return isTermsAccepted()
        } else {
            return false
        }
    }

    private fun isTermsAccepted(): Boolean =
        if (!binding.declarationCheckBox.isChecked) {
            false
        } else {
            hasBranchAndAmount()
        }

    private fun showFileSourceDialog() {
        if (!checkInternetConnection(requireContext())) return
        // Registers this fragment on SidebarActivity before the dialog opens, then shows the add
        // document dialog with this fragment as its listener.
        val fragment = activity as? SidebarActivity
        fragment?.setCurrentFragment(this)

        val alertLoad = ErrorDialog()
        alertLoad.createAddDocumentsDialog(requireContext(), this).show()
    }

    private var requestIdFile1 = "REQUEST_ID_FILE_1"
    private var fileTitle = ""

    /**
     * tvHidden is set to "1" here. fillFile1Data and resetFile1Section read it to hide or show the
     * separator.
     */
    private fun setupFileSection() {
        // File Title
        binding.fileUpload1.title.text = getString(R.string.titulo_archivo_cotizaciones)
        binding.fileUpload1.title.boldText("Renta remuneraciones:")
        // File info
        binding.fileUpload1.tvRequestId.text = requestIdFile1
        binding.fileUpload1.tvHidden.text = "0"

        binding.fileUpload1.textInfo.visibility = View.GONE

        // Shows the upload prompt only when no file info row is already visible.
        if (binding.fileUpload1.layoutInfo.visibility != View.VISIBLE) {
            binding.fileUpload1.layoutUpload.visibility = View.VISIBLE
            binding.viewFileSeparator.visibility = View.VISIBLE
        }
        binding.layoutFile1.visibility = View.VISIBLE
        binding.layoutWarning.visibility = View.VISIBLE

        binding.fileUpload1.tvHidden.text = "1"
        updateSubmitButton()
    }

    /**
     * The fileName parameter is the name on the server and goes to tvServer, while tvFile gets the
     * fragment's local fileName field. tvId receives the response code as text.
     */
    private fun fillFile1Data(
        requestId: Int?,
        fileName: String,
        url: String,
    ) {
        binding.fileUpload1.apply {
            layoutUpload.visibility = View.GONE
            layoutInfo.visibility = View.VISIBLE
            tvId.text = requestId.toString()
            // Qualified with this@ because the parameter fileName shadows the field.
            tvFile.text = this@AnadirTramoFragment.fileName
            tvServer.text = fileName
            tvUrl.text = url
            tvExt.text = extension

            if (tvHidden.text == "1") binding.viewFileSeparator.visibility = View.GONE
        }
        updateSubmitButton()
    }

    // Show Dialogs

    private fun showErrorDialog(loading: Dialog) = showDialog(loading)

    private fun showDialog(alert: Dialog) {
        alert.show()
    }

    private fun popBackStack() {
        // Without a connection neither back nor cancel leaves the screen.
        if (!checkInternetConnection(requireContext())) return
        val fragmentManager = (context as SidebarActivity).getSupportFragmentManager()
        fragmentManager.popBackStack()
    }

    private fun returnAfterEmailError() {
        SidebarActivity.helper.setLoadingVisible(false)
        showProcesoError()
    }

    private fun showDocumentDialog(
        id: String,
        file: String,
        requestId: String,
        serverFile: String,
        url: String,
        ext: String,
    ) {
        if (!checkInternetConnection(requireContext())) return
        // Rebuilds a DocumentEntity from the hidden text fields of the file row, so tvId must hold
        // an integer or toInt throws.
        var document =
            DocumentEntity(
                id.toInt(),
                SessionState.instance.extra,
                file,
                requestId,
                serverFile,
                url,
                ext,
            )

        var alertLoad = ErrorDialog()
        alertLoad.createDeleteDocumentsDialog(requireContext(), this, document).show()
    }

    // Sections

    private fun addFile1Document(documents: MutableList<DinamicosMot83>) {
        // Adds the attached file as "doc1" at position 0 only when the file section is visible.
        if (binding.layoutFile1.visibility == View.VISIBLE) {
            binding.fileUpload1.apply {
                documents.add(
                    DinamicosMot83(
                        ruta = tvUrl.text.toString(),
                        name = tvFile.text.toString(),
                        idDocumento = "doc1",
                        tipoDocDescrip = tvDocType.text.toString(),
                        posicion = 0,
                    ),
                )
            }
        }
    }

    /**
     * Reverses fillFile1Data: the upload prompt returns and every hidden field is cleared. That
     * makes btnView and btnDel inactive again.
     */
    private fun resetFile1Section() {
        binding.fileUpload1.apply {
            layoutUpload.visibility = View.VISIBLE
            layoutInfo.visibility = View.GONE
            tvId.text = ""
            tvFile.text = ""
            tvServer.text = ""
            tvUrl.text = ""
            tvExt.text = ""
            if (tvHidden.text == "1") binding.viewFileSeparator.visibility = View.VISIBLE
        }
        updateSubmitButton()
    }

    // Handle Calls

    private fun onDeleteError(
        msg: String?,
        loading: Dialog,
    ) {
        loading.dismiss()
        showProcesoError()
    }

    /**
     * A successful delete only clears the row on screen. The response body is not read.
     */
    private fun onFileDeleted(
        response: DeleteFileServerResponse,
        document: DocumentEntity,
        loading: Dialog,
    ) {
        loading.dismiss()
        showCustomToast(
            requireActivity(),
            requireContext(),
            R.layout.custom_warning_toast,
            getString(R.string.documentDeletedSuccessfully),
            Toast.LENGTH_SHORT,
        )

        resetFile1Section()
    }

    private fun onFileUploaded(
        response: PendingDocsResponse,
        fileName: String,
        extension: String,
        loading: Dialog,
    ) {
        loading.dismiss()
        showCustomToast(
            requireActivity(),
            requireContext(),
            R.layout.custom_success_toast,
            getString(R.string.documentAttachedSuccessfully),
            Toast.LENGTH_SHORT,
        )

        // The response code becomes the row id, and the server file name and URL are taken from
        // the payload.
        fillFile1Data(response.codigo, response.payload.fileName, response.payload.url)
    }

    private fun showUploadError(
        msg: String?,
        loading: Dialog,
    ) {
        loading.dismiss()
        showProcesoError()
    }

    private fun hideSidebarFromBack() {
        SidebarActivity.helper.setLoadingVisible(true)
    }

    private fun unlockSidebar() {
        SidebarActivity.helper.setLoadingVisible(false)
    }

    private fun hideSidebarForDialog() {
        SidebarActivity.helper.setLoadingVisible(true)
    }

    // Api Calls

    private fun sendEmail() {
        // Runs only after the result screen has been added. A failure hides the loader and adds
        // the error screen on top.
        val request = buildEmailRequest()

        val sendEmailResponse = enviomailViewModel.sendMail(request)
        sendEmailResponse.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Failure -> returnAfterEmailError()
                is Result2.Loading -> hideSidebarFromBack()
                is Result2.Success -> unlockSidebar()
            }
        }
    }

    private fun uploadFile(file: File) {
        if (!checkInternetConnection(requireContext())) return

        // Reads the fileName field, so it must be assigned in onActivityResult before this runs.
        // The app code and period are passed through parseDescription before the upload.
        val request = tramoViewModel.buildFilePart(file, fileName)
        val alertLoad = ErrorDialog()
        val loading = alertLoad.createActionDialog(requireContext(), "Subiendo documentos")

        val documentEcho = period.toString()

        val fileResponse = tramoViewModel.uploadFileToServer(request, parseDescription(SessionState.instance.appCode), parseDescription(documentEcho))
        fileResponse.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Failure -> showUploadError(result.exception.localizedMessage, loading)
                is Result2.Loading -> showErrorDialog(loading)
                is Result2.Success -> onFileUploaded(result.value, fileName, extension, loading)
            }
        }
    }

    /**
     * Only runs after validateEmailAndSubmit has accepted the email address.
     */
    private fun submitRegularization() {
        if (!checkInternetConnection(requireContext())) return
        val nuevaCarga =
            mutableListOf(
                Detalle(
                    branchCode,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    "1",
                    0,
                    0,
                    0,
                    0,
                    0,
                    "0",
                    0,
                ),
            )
        // Strips "$" and "." before toLong, for example "$1.250.000" gives 1250000.
        val renta =
            binding.incomeInput.text
                .toString()
                .replace(
                    "$",
                    "",
                ).replace(".", "")
                .toLong()

        // branchCode is read as yyyyMM and one year is subtracted, for example "202403" gives 2024
        // - 1 = 2023.
        val yearProcess = formatPeriod(branchCode, "yyyy").toInt() - 1

        val affiliateIncome =
            PutAffilliateIncome(
                incomeType,
                renta,
                yearProcess,
                "L",
                nuevaCarga.toMutableList(),
            )

        submitAffiliateIncome(affiliateIncome)
    }

    private fun submitAffiliateIncome(incomeRequest: PutAffilliateIncome) {
        // First step of the submission. On success the returned folio is stored and the mot83
        // request follows, while either failure goes to showRegularizationError.
        val incomeResponse = tramoViewModel.putAffiliateIncome(incomeRequest)
        incomeResponse.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Failure -> showRegularizationError()
                is Result2.Loading -> hideSidebarForDialog()
                is Result2.Success -> {
                    folio = result.value.entActualizarRentasPorRutPerOutEBM.folio
                    sendMot83Document()
                }
            }
        }
    }

    /**
     * Sends an empty JSON list plus the attached document entry, along with the session's
     * identifier, the user's name and email, the business id, the period, the contract type and
     * the new folio.
     */
    private fun sendMot83Document() {
        val jsonRequest = emptyList<Nothing>()

        var documentos = ArrayList<DinamicosMot83>()
        addFile1Document(documentos)

        val request =
            tramoViewModel.buildMot83Request(
                SessionState.instance.extra,
                getFullName(),
                SessionState.instance.persona?.mediosDeContacto?.email,
                1,
                "mot83",
                "Tramo Facil",
                null,
                SessionState.instance.extra,
                0,
                "MOVIL",
                "0",
                jsonRequest,
                documentos,
                businessId.toString(),
                period,
                contractType,
                folio,
                null,
            )

        val requestBodyMot83 =
            DocumentMot83Request(
                request,
            )

        val responseMot83 = tramoViewModel.sendRequestMot83(requestBodyMot83)
        // On success the returned ticket number opens the edit result screen, and that method then
        // sends the email.
        responseMot83.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Failure -> showRegularizationError()
                is Result2.Loading -> hideSidebarForDialog()
                is Result2.Success -> openProcesoEdicion(result.value)
            }
        }
    }

    /**
     * Hides the loader, records the error screen for tracking and shows the shared error result
     * screen.
     */
    private fun showRegularizationError() {
        SidebarActivity.helper.setLoadingVisible(false)
        GenericPlatform.trackScreen(
            context as SidebarActivity,
            requireContext().getString(R.string.AfiliadoRegularizarError),
        )
        showProcesoError()
    }

    // Show Fragments

    private fun openProcesoEdicion(response: SendDocumentResponse) {
        // add rather than replace keeps this fragment underneath, and the null back stack entry
        // lets back return to it.
        val fragmentManager = (context as SidebarActivity).getSupportFragmentManager()
        val transaction = fragmentManager.beginTransaction()

        transaction
            .add(
                R.id.mainfragment,
                ProcesoEdicionTramoFragment(response.payload.numeroTicket),
                requireContext().getString(R.string.consulta_tramos),
            ).addToBackStack(null)
        transaction.commit()
        sendEmail()
    }

    private fun showProcesoError() {
        val fragmentManager = (context as SidebarActivity).getSupportFragmentManager()
        val transaction = fragmentManager.beginTransaction()
        // Adds the error result on top under the back stack name "ErrorProcesoFragment", so this
        // fragment stays underneath.
        transaction
            .add(
                R.id.mainfragment,
                ProcesoFragment(
                    getString(R.string.consulta_tramos),
                    getString(R.string.volver_a_consultas_de_tramos),
                    "DetalleTramoFragment",
                    ResultStatus.ERROR,
                    requireContext().getString(R.string.family_certificate),
                ),
                requireContext().getString(R.string.consulta_tramos),
            ).addToBackStack("ErrorProcesoFragment")
        transaction.commit()
    }

    @SuppressLint("SimpleDateFormat")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, so the fields keep their earlier values.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                101 -> {
                    try {
                        // Copies the captured photo into a timestamped temp file in cacheDir named
                        // yyyyMMddHHmmss plus the extension, so each capture gets its own upload
                        // name.
                        val photoURI = Uri.fromFile(photoFile)
                        extension = getPathFromUri(requireContext(), photoURI).toString()
                        val time = SimpleDateFormat("yyyyMMddHHmmss").format(Date())
                        fileName = "$time.$extension"

                        val localFile =
                            File.createTempFile("${time}_", ".$extension", requireContext().cacheDir)

                        FileOutputStream(localFile).use { output ->
                            requireContext().contentResolver.openInputStream(photoURI)?.copyTo(output)
                        }

                        val finalUri = Uri.fromFile(localFile)

                        try {
                            // The cropped file is uploaded from the callback. If launching the
                            // crop throws, the copy is shrunk when it is over the size limit and
                            // uploaded as it is.
                            launchImageCrop(finalUri, this) { cropped ->
                                uploadFile(cropped)
                            }
                        } catch (ex: Exception) {
                            if (!localFile.isWithinSizeLimit()) {
                                localFile.resizeImageFile()
                            }
                            uploadFile(localFile)
                        }
                    } catch (e: Exception) {
                        showProcesoError()
                    }
                }

                102 -> {
                    try {
                        val cr = context?.contentResolver

                        // normalizeScheme makes the scheme lowercase before the URI is used. A
                        // null URI is skipped silently.
                        val pickedUri = data?.data?.normalizeScheme()
                        if (pickedUri != null) {
                            fileName = getFileName(requireContext(), pickedUri).toString()
                            extension = getPathFromUri(requireContext(), pickedUri).toString()

                            // Only content whose MIME type contains "image" goes to cropping. PDFs
                            // and failed crop launches go through processPickedUri and its size
                            // check.
                            val isImage = cr?.getType(pickedUri)?.contains("image") == true
                            if (isImage) {
                                try {
                                    // Intentamos recortar la imagen a través de un activity.
                                    launchImageCrop(pickedUri, this) { cropped ->
                                        uploadFile(cropped)
                                    }
                                } catch (e: Exception) {
                                    // El activity de recorte de imágenes falló, procesamos del archivo original.
                                    processPickedUri(pickedUri)
                                }
                            } else {
                                processPickedUri(pickedUri)
                            }
                        }
                    } catch (e: Exception) {
                        showProcesoError()
                    }
                }
            }
        }
    }
}
