/*
 * Lets an affiliate review and edit the monthly incomes of one period range (tramo), attach
 * supporting documents, and send the change as a request. Rows arrive from the tramo view model in
 * loadRentas; a working copy is edited through EditarRentasFragment, whose save callback
 * recomputes totals and decides which of the four document slots must be filled. Each slot stores
 * its uploaded file's id, names, URL and extension in its own TextViews, and selectedFileLabel
 * links a picker, upload or delete result back to the slot that started it. Submitting chains four
 * calls: save incomes, keep the returned folio, send the Mot83 request with the documents, then
 * send the email, and only then open the result screen. Any failure in this chain, or while
 * loading, opens the shared error screen.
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
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.allowance.adapter.DetalleAdapter
import app.allowance.adapter.PeriodSummaryAdapter
import apigee.api.ApiClient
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
import app.binding.EditarTramoBinding
import app.binding.ItemDocumentBinding
import app.licencias.RequestActionListener
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.result.ResultStatus
import app.session2.SessionState
import cytavan.viewmodel.ConsultaCargasViewModelFactory
import cytavan.viewmodel.ConsultaTramosViewModel
import mail.EnviomailViewModel as UploadViewModel
import mail.EnviomailViewModelFactory as UploadViewModelFactory
import app.util.ErrorDialog
import app.util.Result2 as Resource
import app.util.boldText
import app.util.capitalizeFirst
import app.util.checkInternetConnection
import app.util.copyUriToTempFile
import app.util.getFileName
import app.util.getFullName
import app.util.getPathFromUri
import app.util.getShortName
import app.util.isWithinSizeLimit
import app.util.launchImageCrop
import app.util.parseDescription
import app.util.resizeImageFile
import app.util.showCustomToast
import app.util.showDocument
import app.util.showServiceError
import app.util.toTitleCase
import kotlin.reflect.KMutableProperty0
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Acts as the summary row click listener, the save listener of the rent editor, and the listener
 * of the add-document and delete-document dialogs; all these callbacks come back to this same
 * instance.
 */
class EditarTramoFragment : Fragment(R.layout.fragment_editar_tramo), PeriodSummaryAdapter.OnSummaryClickListener, EditarRentasFragment.RentasSaveListener, RequestActionListener {

    private var _binding: EditarTramoBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Created in setupHeader, so setupHeader must run before refreshAdapters or setupRecycler
     * touch either adapter.
     */
    private lateinit var editarTramoAdapter: PeriodSummaryAdapter
    private lateinit var totalTramoAdapter: DetalleAdapter
    private var period: Int = 0
    private var status:String? = null
    private var contractType:String? = null
    private var contractCode:String? = null
    /**
     * Filled from the arguments, then replaced by the folio returned when the incomes are saved;
     * the Mot83 request sends whichever value it holds at that moment.
     */
    private var folio:String = ""
    private var sucursal:String = ""
    private var businessId:Int = 0
    private var rangoPeriodo:String = ""
    private var tramoNumber = 1
    private var detalles = listOf<Detalle>() // lista completa con totales
    /**
     * Deep copies of the rows; edits go here only, so detalles keeps the loaded values that
     * compareDetalle checks against.
     */
    private var editableDetalles = mutableListOf<Detalle>()
    private var firstPeriodLabel = ""
    private var lastPeriodLabel = ""
    /**
     * Both view models use the same kind of repository but separate instances; the factory lambda
     * runs on first access, which needs the fragment to be attached because of requireContext.
     */
    private val tramoViewModel: ConsultaTramosViewModel by viewModels {
        ConsultaCargasViewModelFactory(ApigeeRepositoryImpl(
            DataSource(ApiClient.apigeeApi, requireContext())))
    }
    private val uploadViewModel: UploadViewModel by viewModels {
        UploadViewModelFactory(ApigeeRepositoryImpl(
            DataSource(ApiClient.apigeeApi, requireContext())))
    }


    companion object FACTORY {
        /**
         * Packs every value into the arguments Bundle under fixed keys that onCreate reads back;
         * the two must be changed together.
         */
        fun newInstance(
            period: Int,
            status: String,
            contractCode:String?,
            contractType:String?,
            folio:String,
            sucursal:String,
            rangoPeriodo: String,
            businessId:Int
        ): EditarTramoFragment {
            val fragment = EditarTramoFragment()
            fragment.arguments = Bundle().apply {
                putInt("argPeriod", period)
                putString("argStatus", status)
                putString("argContractCode", contractCode)
                putString("argContractType", contractType)
                putString("argFolio", folio)
                putString("argSucursal", sucursal)
                putInt("argBusinessId", businessId)
                putString("argRangoPeriodo", rangoPeriodo)
            }
            return fragment
        }

        /** The callers open the edit screen under this name. */
        fun create(
            period: Int, status: String, contractCode: String?, contractType: String?,
            folio: String, sucursal: String, rangoPeriodo: String, businessId: Int
        ) = newInstance(period, status, contractCode, contractType, folio, sucursal, rangoPeriodo, businessId)
    }

    /**
     * Reads the arguments before any view exists, so setupHeader and loadRentas can use the
     * fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            period = requireArguments().getInt("argPeriod")
            status = requireArguments().getString("argStatus")
            contractCode = requireArguments().getString("argContractCode")
            contractType = requireArguments().getString("argContractType")
            // getString returns a nullable String, and toString on null gives the text "null", so
            // a missing folio, sucursal or range is stored as that word, not as an empty string.
            folio = requireArguments().getString("argFolio").toString()
            sucursal = requireArguments().getString("argSucursal").toString()
            businessId = requireArguments().getInt("argBusinessId")
            rangoPeriodo = requireArguments().getString("argRangoPeriodo").toString()
        }

        /* handle on back pressed */
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        }
        // Tied to this fragment's lifecycle, so the back handling stops when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        SidebarActivity.setTitleText(requireContext().getString(R.string.consulta_tramos))
        SidebarActivity.updateNavigationState(getContext() as SidebarActivity)
        // Inflates the binding that the layout id given to the Fragment constructor would
        // otherwise inflate; the returned root is what gets shown.
        _binding = EditarTramoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the destroyed views can be released; any later binding
        // access throws.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        SidebarActivity.setTitleText(requireContext().getString(R.string.consulta_tramos))
        SidebarActivity.updateNavigationState(getContext() as SidebarActivity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no connection nothing below runs: no header, no listeners and no loading, so the
        // screen stays as inflated.
        if (!checkInternetConnection(requireContext())) return

        setHasOptionsMenu(true)
        // Must come first because it creates the adapters that loadRentas needs once rows arrive.
        setupHeader()
        setupListeners()

        // contractCode is nullable; toString turns null into the text "null", which is what the
        // request then receives.
        loadRentas(period.toString(), contractCode.toString())
    }


    private fun setupHeader() {
        with(binding) {
           // Compares with localized string resources, so a status matching neither text leaves
           // the title, description and range as laid out.
           if (status == getString(R.string.en_proceso)) {
               GenericPlatform.trackScreen(context as SidebarActivity, requireContext().getString(R.string.AfiliadoRegularizarEditaMes))
               tvStatus.setBackgroundResource(R.drawable.in_process_status_background)
               layoutRangoMeses.visibility = View.GONE
               viewPeriodo.visibility = View.GONE
               tvTitle.text = getString(R.string.editar_tramo, period.toString())
               tvTitle.boldText("Editar")
            } else if (status == getString(R.string.pendiente)) {
               tvStatus.setBackgroundResource(R.drawable.pending_status_background)
               tvTitle.text = getString(R.string.regularizar_tramo, period.toString())
               tvTitle.boldText("Regularizar")
               tvDescription.text = getString(R.string.si_tuviste_ingresos)
               layoutRangoMeses.visibility = View.VISIBLE
               viewPeriodo.visibility = View.VISIBLE
               textViewPeriodo.text = rangoPeriodo
               btnCancel.text = "Cancelar"
            }

            // A null contract type hides the contract header and footer; otherwise the type is
            // inserted into the label and shown in bold.
            if (contractType == null) {
                inProcessHeader.visibility = View.GONE
                inProcessFooter.visibility = View.GONE
            } else {
                inProcessHeader.visibility = View.VISIBLE
                inProcessFooter.visibility = View.VISIBLE
                textViewTipoContrato.text = getString(R.string.tipo_de_contrato_tipo_a, contractType)
                textViewTipoContrato.boldText("$contractType")
            }

            tvStatus.text = status
            // Both adapters receive the contract type; the first reports row taps back to
            // onSummaryClick.
            editarTramoAdapter = PeriodSummaryAdapter(this@EditarTramoFragment, contractType)
            totalTramoAdapter = DetalleAdapter(contractType)
        }
    }

    private fun setupListeners() {
        with(binding) {
            // The checkbox and the email field re-run the submit check on every change, so the
            // button tracks the form state live.
            declaraCheckBox.setOnCheckedChangeListener { _, _ -> updateSubmitButton() }
            email.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    updateSubmitButton()
                }
            })

            // All four slots get the same handlers; the slot identity is taken from its
            // tvRequestId text when a handler fires.
            bindFileUpload1Listeners()
            bindFileUpload2Listeners()
            bindFileUpload3Listeners()
            bindFileUpload4Listeners()

            btnSubmit.setOnClickListener {
                // The email format is checked here, on tap; isFormValid only checks that the field
                // is not empty.
                if (!email.isEmailValid()) {
                    email.setCustomError(getString(R.string.emailInvalido))
                } else {
                    submitIncomeRequest()
                }
            }
            btnCancel.setOnClickListener { navigateBack() }
        }
    }

    private fun loadRentas(period: String, code: String) {
        // Observed with the view lifecycle, so updates stop when the view is destroyed; success
        // hands over the nested renta list.
        tramoViewModel.getAffiliateIncome(period, code).observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> showLoading()
                is Resource.Success -> showDetalles(resource.value.entObtenerRentasPorRutPerOutEBM.listaRentas.renta)
                is Resource.Failure -> showRegularizeError()
            }
        }
    }

    /**
     * Hides the global spinner, records the error screen, then opens the error fragment on top.
     */
    private fun showRegularizeError() {
        SidebarActivity.setLoadingVisible(false)
        GenericPlatform.trackScreen(context as SidebarActivity, requireContext().getString(R.string.AfiliadoRegularizarError))
        showProcessError()
    }

    private fun showLoading() {
        SidebarActivity.setLoadingVisible(true)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showDetalles(detalle: List<Detalle>) {
        SidebarActivity.setLoadingVisible(false)
        binding.scrollMain.visibility = View.VISIBLE
        detalles = detalle
        // Each row is cloned so edits change only the copies; the TOTAL row is cloned too and gets
        // its sums from updateTotals.
        editableDetalles = detalle.map { it.clone() }.toMutableList()
        refreshAdapters()
        // detalles[0] must exist, so an empty list throws here; a period text that does not parse
        // is kept as it is.
        firstPeriodLabel = formatPeriod(detalles[0].periodo, "MMMM yyyy")
        // Takes the next-to-last row, which is the last period when the TOTAL row comes last;
        // fewer than two rows would throw.
        lastPeriodLabel = formatPeriod(detalles[detalles.size - 2].periodo, "MMMM yyyy")
        setupRecycler()
        showSubmitState()
    }

    private fun setupRecycler() {
        with(binding.rvItem) {
            // Period rows first, then the total row, shown as one list.
            adapter = ConcatAdapter(editarTramoAdapter, totalTramoAdapter)
            layoutManager = LinearLayoutManager(context)
            // Turned off so the list scrolls together with the outer scroll view.
            isNestedScrollingEnabled = false
        }
    }

    override fun onRentasSaved(
        period: String,
        shortDateFormat: String,
        longDateFormat: String,
        rentasEmpleador: Long,
        rentasOtro: Long,
        rentasIndependiente: Long,
        rentasSubsidio: Long,
        rentasPension: Long
    ) {
        // Runs when the rent editor saves: shows a toast with the short date, recomputes the
        // totals, then rechecks which documents are required.
        showCustomToast(requireActivity(), requireContext(),
            R.layout.custom_success_toast, getString(R.string.mensaje_actualizacion_correcta, shortDateFormat), 0)
        // The five amounts must follow the order of the fields in updateTotals: employer, other,
        // independent, subsidy, pension.
        updateTotals(period, listOf(rentasEmpleador, rentasOtro, rentasIndependiente, rentasSubsidio, rentasPension))
        // Must come after updateTotals, because it compares the edited copies with the loaded
        // rows.
        refreshUploadState()
    }

    private fun showSubmitState() {
        binding.btnSubmit.text = getString(R.string.enviar_solicitud)
        binding.btnCancel.visibility = View.VISIBLE
    }

    /**
     * Gets the values of the tapped row from the adapter and passes them on unchanged.
     */
    override fun onSummaryClick(period: String, shortDateFormat: String, longDateFormat: String, rentasEmpleador: Long, rentasOtro: Long, rentasIndependiente: Long, rentasSubsidio: Long, rentasPension: Long) {
        openEditRentas(period, shortDateFormat, longDateFormat, rentasEmpleador, rentasOtro, rentasIndependiente, rentasSubsidio, rentasPension)
    }

    private fun openEditRentas(period: String, shortDateFormat: String, longDateFormat: String, rentasEmpleador: Long, rentasOtro: Long, rentasIndependiente: Long, rentasSubsidio: Long, rentasPension: Long) {
        if (!checkInternetConnection(requireContext())) return

        if(status == getString(R.string.en_proceso)){
            GenericPlatform.trackScreen(context as SidebarActivity, requireContext().getString(R.string.AfiliadoEditaRentaFormularioEditarMes))
        }else if(status == getString(R.string.pendiente)){
            GenericPlatform.trackScreen(context as SidebarActivity, requireContext().getString(R.string.AfiliadoRegularizarEditaMes))
        }

        val fragmentManager = (getContext() as SidebarActivity).supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()

        // The editor is added over this fragment, not in its place, and gets this fragment as its
        // save listener; back pops only the editor.
        fragmentTransaction.add(R.id.mainfragment, EditarRentasFragment(period, shortDateFormat, longDateFormat, rentasEmpleador, rentasOtro, rentasIndependiente, rentasSubsidio, rentasPension, this), requireContext().getString(R.string.consulta_tramos)).addToBackStack("EditarRentasFragment")
        fragmentTransaction.commit()
    }

    private fun showFileSourceDialog() {
        if (!checkInternetConnection(requireContext())) return
        (activity as? SidebarActivity)?.setCurrentFragment(this@EditarTramoFragment)
        // The dialog answers through onSubmit (camera) and onCancel (file picker);
        // selectedFileLabel must already name the slot being filled.
        ErrorDialog().createAddDocumentsDialog(requireContext(), this@EditarTramoFragment).show()
    }

    /**
     * The dialog's confirm action is mapped to the camera.
     */
    override fun onSubmit(dialog: ErrorDialog) {
        if (!checkInternetConnection(requireContext())) return
        openCamera()

    }

    /**
     * The dialog's cancel action is mapped to the file picker.
     */
    override fun onCancel(dialog: ErrorDialog) {
        if (!checkInternetConnection(requireContext())) return
        openFilePicker()
    }

    /**
     * Set by openCamera, then read by onActivityResult for request code 101; reading it before the
     * camera was opened throws.
     */
    lateinit var photoFile: File
    /**
     * Shared state: set in onActivityResult before uploadFile, and shown later in the slot by
     * showUploadedFile.
     */
    lateinit var fileName: String
    lateinit var extension: String

    fun openCamera() {
        // Solicita permisos primero
        if (ContextCompat.checkSelfPermission(this@EditarTramoFragment.context as SidebarActivity, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED) {
            // When permission is missing, the camera is not opened in this call; the code only
            // asks for the permission with request code 103.
            shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 103)
        } else{
            // Permisos concedidos, abre la cámara
            try {
                // Crea un archivo temporal en el almacenamiento interno
                photoFile = File(context?.filesDir, "temp.jpg")
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // Starts the capture only if some app can handle it; otherwise nothing happens and
                // no message is shown.
                if (intent.resolveActivity(requireContext().packageManager) != null) {
                    // Obtén la URI del FileProvider
                    val photoURI = FileProvider.getUriForFile(
                        requireActivity(),
                        "cla.rentabex.fileprovider",
                        photoFile
                    )
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    startActivityForResult(intent, 101)
                }
            } catch (e: Exception) {
                // Any failure building the file URI or launching is shown in a dialog with the
                // error text, or a fixed text when it has none.
                ErrorDialog().createResolutionDialog(requireContext(), e.localizedMessage ?: "Error de servicio").show()
            }
        }
    }


    /**
     * Records the document-upload event before trying to open the picker, and records a failed
     * event if that throws.
     */
    fun openFilePicker() {
        GenericPlatform.trackEvent(this@EditarTramoFragment.context as SidebarActivity, requireContext().getString(R.string.AfiliadoEditaRentaCarganDoc), requireContext().getString(R.string.CargaDeDocumento), requireContext().getString(R.string.OkService))

        try {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                // The real filter is the EXTRA_MIME_TYPES list: JPG, JPEG, PNG and PDF.
                type = "image/*|application/pdf"
                putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpg", "image/jpeg", "image/png", "application/pdf"))
            }
            activity?.startActivityForResult(intent, 102)
        } catch (e: Exception) {
            GenericPlatform.trackEvent(this@EditarTramoFragment.context as SidebarActivity, requireContext().getString(R.string.AfiliadoEditaRentaCarganDoc), requireContext().getString(R.string.CargaDeDocumento), requireContext().getString(R.string.NoOkService))
        }
    }

    // Manejar el resultado de la selección de archivo y cargarlo
    @SuppressLint("SimpleDateFormat")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled camera or picker leaves every field and slot unchanged.
        if (resultCode != Activity.RESULT_OK) return
        // Any error in either branch, such as a copy failure, opens the shared error screen.
        try {
            if (requestCode == 101) {
                // Imagen capturada con la cámara
                val selectedImageUri = Uri.fromFile(photoFile)
                // Asignar extensión y nombre de archivo
                extension = getPathFromUri(requireContext(), selectedImageUri).toString()
                // Builds the name from local time, e.g. a capture at 14:05:09 on 3 March 2024
                // gives 20240303140509 plus the extension.
                val timeStamp = SimpleDateFormat("yyyyMMddHHmmss").format(Date())
                fileName = timeStamp + "." + extension
                // The photo is copied to a new cache file, so the crop or upload never works on
                // the reused temp.jpg.
                val tempFile = File.createTempFile("${timeStamp}_", ".$extension", requireContext().cacheDir)
                FileOutputStream(tempFile).use { outputStream ->
                    val inputStream = requireContext().contentResolver.openInputStream(selectedImageUri)
                    inputStream?.copyTo(outputStream)
                }
                val uri = Uri.fromFile(tempFile)
                try {
                    // Cropping uploads through its callback; only if starting the crop throws does
                    // the uncropped file go up, shrunk first when above the size limit.
                    launchImageCrop(uri, this@EditarTramoFragment) { file -> uploadFile(file) }
                } catch (e: Exception) {
                    if (!isWithinSizeLimit(tempFile)) resizeImageFile(tempFile)
                    // Cargar el archivo
                    uploadFile(tempFile)
                }
            } else if (requestCode == 102) {
                val contentResolver = context?.contentResolver
                // A missing data URI skips the whole branch, so nothing is uploaded and no error
                // is shown.
                data?.data?.normalizeScheme()?.let { uri ->
                    fileName = getFileName(requireContext(), uri).toString()
                    extension = getPathFromUri(requireContext(), uri).toString()

                    // Images go through cropping, anything else such as a PDF is copied and
                    // size-checked in handleGalleryUri.
                    if (contentResolver?.getType(uri)?.contains("image") == true) {
                        try {
                            launchImageCrop(uri, this) { file -> uploadFile(file) }
                        } catch (e: Exception) {
                            // If the crop cannot start, the image is handled like any other file,
                            // including the size check.
                            handleGalleryUri(uri)
                        }
                    } else {
                        handleGalleryUri(uri)
                    }
                }
            }
        } catch (e: Exception) {
            showProcessError()
        }
    }

    /**
     * Runs when the delete dialog is confirmed; deletes the file on the server by its server name
     * and period.
     */
    override fun onUpdate(dialog: ErrorDialog, doc: DocumentEntity) {
        if (!checkInternetConnection(requireContext())) return
        val deleteDialog = ErrorDialog().createActionDialog(requireContext(), "Eliminando documentos")
        // The loading dialog shows while the call runs and is dismissed on success or failure.
        tramoViewModel.deleteFileOnServer(doc.fileNameServer, period.toString()).observe(viewLifecycleOwner) {resource ->
            when(resource){
                is Resource.Loading -> showDialog(deleteDialog)
                is Resource.Failure -> dismissAndShowProcessError(resource.exception.localizedMessage, deleteDialog)
                is Resource.Success -> onDeleteSuccess(resource.value, doc, deleteDialog)
            }
        }
    }
    private fun dismissAndShowProcessError(message: String?, dialog: Dialog) {
        dialog.dismiss()
        showProcessError()
    }

    private fun showDialog(dialog: Dialog) {
        dialog.show()
    }

    /**
     * After the delete succeeds, the slot named by selectedFileLabel is cleared; the server
     * response and the document are not used further.
     */
    private fun onDeleteSuccess(
        value: DeleteFileServerResponse,
        document: DocumentEntity,
        dialog: Dialog
    ) {
        dialog.dismiss()
        showCustomToast(requireActivity(), requireContext(), R.layout.custom_warning_toast, getString(R.string.documentDeletedSuccessfully), 0)
        resetUploadSlot(getSelectedUploadBinding())
    }

    /**
     * Clears the stored file data and shows the upload button again, which makes the slot count as
     * missing for the submit check.
     */
    private fun resetUploadSlot(binding: ItemDocumentBinding) {
        binding.layoutUpload.visibility = View.VISIBLE
        binding.layoutInfo.visibility = View.GONE
        binding.tvId.text = ""
        binding.tvFile.text = ""
        binding.tvServer.text = ""
        binding.tvUrl.text = ""
        binding.tvExt.text = ""
        // A hidden value of 1 marks the slot that owns the separator line, so the line comes back
        // when that slot is emptied.
        if (binding.tvHidden.text == "1") {
            this.binding.viewFileSeparator.visibility = View.VISIBLE
        }
        updateSubmitButton()
    }

    /**
     * Finds the slot whose tvRequestId text equals the stored label; when none matches, the first
     * slot is used.
     */
    private fun getSelectedUploadBinding(): ItemDocumentBinding {
        return when (selectedFileLabel) {
            binding.fileUpload1.tvRequestId.text -> binding.fileUpload1
            binding.fileUpload2.tvRequestId.text -> binding.fileUpload2
            binding.fileUpload3.tvRequestId.text -> binding.fileUpload3
            binding.fileUpload4.tvRequestId.text -> binding.fileUpload4
            else -> binding.fileUpload1
        }
    }

    /**
     * Holds the REQUEST_ID_FILE_n value of the slot picked for upload or delete, so async results
     * land in that slot.
     */
    private var selectedFileLabel = ""

    /**
     * Does nothing when offline; the fileName field must already be set because it becomes the
     * name of the uploaded part.
     */
    private fun uploadFile(file: File) {
        if (!checkInternetConnection(requireContext())) return
        val filePart = tramoViewModel.buildFilePart(file, fileName)
        val loadingDialog = ErrorDialog().createActionDialog(requireContext(), "Subiendo documentos")
        // App code and period are passed through parseDescription and sent next to the file part.
        tramoViewModel.uploadFileToServer(filePart, parseDescription(SessionState.appCode), parseDescription(period.toString())).observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Success -> onAttachSuccess(resource.value, fileName, extension, loadingDialog)
                is Resource.Failure -> onUploadError(resource.exception.localizedMessage, loadingDialog)
                is Resource.Loading -> showDialogOnce(loadingDialog)
            }
        }
    }

    private fun onAttachSuccess(
        value: PendingDocsResponse,
        fileName: String,
        extension: String,
        dialog: Dialog
    ) {
        dialog.dismiss()
        showCustomToast(requireActivity(), requireContext(), R.layout.custom_success_toast, getString(R.string.documentAttachedSuccessfully), 0)
        // The server code, server file name and URL from the response are written into the slot
        // named by selectedFileLabel.
        showUploadedFile(getSelectedUploadBinding(), value.codigo, value.payload.fileName, value.payload.url)
    }

    private fun onUploadError(message: String?, dialog: Dialog) {
        dialog.dismiss()
        showProcessError()
    }

    /**
     * Hides the upload button and fills the slot's hidden TextViews that later feed viewing,
     * deleting and the Mot83 document list.
     */
    private fun showUploadedFile(binding: ItemDocumentBinding, id: Int?, serverFileName: String, url: String) {
        with(binding) {
            layoutUpload.visibility = View.GONE
            layoutInfo.visibility = View.VISIBLE
            tvId.text = id.toString()
            // The shown name and extension come from the fragment fields set when the file was
            // picked, not from the parameters of onAttachSuccess.
            tvFile.text = this@EditarTramoFragment.fileName
            tvServer.text = serverFileName
            tvUrl.text = url
            tvExt.text = this@EditarTramoFragment.extension
            // The slot holding the separator flag hides the line once it has a file, the reverse
            // of resetUploadSlot.
            if (tvHidden.text == "1") this@EditarTramoFragment.binding.viewFileSeparator.visibility = View.GONE
            updateSubmitButton()
        }
    }

    /**
     * Used for picked files that are not cropped; a file over the size limit shows an error and is
     * not uploaded.
     */
    private fun handleGalleryUri(uri: Uri) {
        // Copiar el archivo a un temporal
        val tempFile = copyUriToTempFile(requireContext().contentResolver, uri, requireContext().cacheDir, "tmp", "file")

        // Verificar el tamaño del archivo
        if (!isWithinSizeLimit(tempFile)) {
            showServiceError(getString(R.string.error_tamaño), requireContext())
            return
        }

        // Cargar el archivo
        uploadFile(tempFile)
    }


    /**
     * Last step of the submit chain; the ticket in the Mot83 response is only shown once the email
     * call succeeds.
     */
    private fun sendEmail(docResponse: SendDocumentResponse) {
        val email = this.buildEmailRequest()

        uploadViewModel.sendEmail(email).observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Success -> showEditProcess(docResponse)
                is Resource.Failure -> showEditError()
                is Resource.Loading -> showFileRequestLoading()
            }
        }
    }

    private fun showFileRequestLoading() {
        SidebarActivity.setLoadingVisible(true)

    }

    /**
     * The recipient is the typed email; the last field packs template values as key=value pairs
     * ended by ;;, e.g. period 202403 gives Período=202403;;.
     */
    fun buildEmailRequest(): EnviomailRequest {
        return EnviomailRequest(
            requireContext().resources.getString(R.string.email_system),
            requireContext().resources.getString(R.string.email_from),
            binding.email.text,
            requireContext().resources.getString(R.string.email_cc),
            "TRAMO_FACIL_EDITAR",
            "NombreUsuario=${getShortName().toTitleCase()};;Período=$period;;"
        )
    }

    /**
     * Stored in each visible slot's tvRequestId by applyFileStates, then read back as
     * selectedFileLabel and as the document's request id.
     */
    private val requestIdFile1 = "REQUEST_ID_FILE_1"
    private val requestIdFile2 = "REQUEST_ID_FILE_2"
    private val requestIdFile3 = "REQUEST_ID_FILE_3"
    private val requestIdFile4 = "REQUEST_ID_FILE_4"
    /**
     * Marks the summary row; it is kept out of the saved incomes and shown in the separate total
     * adapter.
     */
    private val TOTAL_PERIOD_KEY = "TOTAL"

    private fun bindFileUpload1Listeners() = bindUploadListeners(binding.fileUpload1)

    private fun bindFileUpload2Listeners() = bindUploadListeners(binding.fileUpload2)

    private fun bindFileUpload3Listeners() = bindUploadListeners(binding.fileUpload3)

    private fun bindFileUpload4Listeners() = bindUploadListeners(binding.fileUpload4)

    /**
     * Binds the three actions of one slot; each handler reads the slot's own TextViews when it
     * fires, not when it is bound.
     */
    private fun bindUploadListeners(upload: ItemDocumentBinding) {
        with(upload) {
            layoutUpload.setOnClickListener {
                // The label is captured before the dialog opens, so the camera or picker result
                // goes to this slot.
                selectedFileLabel = tvRequestId.text.toString()
                showFileSourceDialog()
            }
            btnView.setOnClickListener {
                // View and delete do nothing while the slot holds no file name.
                if (!tvFile.text.equals("")) showDocument(requireContext(), tvUrl.text.toString(), tvFile.text.toString(), tvExt.text.toString())
            }

            btnDel.setOnClickListener {
                if (!tvFile.text.equals("")) {
                    selectedFileLabel = tvRequestId.text.toString()
                    showEditDialog(tvId.text.toString(), tvFile.text.toString(), selectedFileLabel, tvServer.text.toString(), tvUrl.text.toString(), tvExt.text.toString())
                }
            }
        }
    }

    private fun showEditDialog(id: String, fileName: String, requestId: String, fileNameServer: String, url: String, extension: String) {
        if (!checkInternetConnection(requireContext())) return
        // tvId is parsed as an Int, so a slot whose id text is not a number throws here; the
        // entity is handed to the dialog for onUpdate.
        val document = DocumentEntity(id.toInt(), SessionState.extra, fileName, requestId, fileNameServer, url, extension)
        val deleteDialog = ErrorDialog().createDeleteDocumentsDialog(requireContext(), this@EditarTramoFragment, document)
        deleteDialog.show()
    }

    /**
     * A slot counts as missing only when its section is shown and its upload button is still
     * visible; hidden sections never block.
     */
    private fun areAllFilesUploaded(): Boolean {
        var result = true
        if (binding.layoutFile1.visibility == View.VISIBLE && binding.fileUpload1.layoutUpload.visibility == View.VISIBLE) result = false
        if (binding.layoutFile2.visibility == View.VISIBLE && binding.fileUpload2.layoutUpload.visibility == View.VISIBLE) result = false
        if (binding.layoutFile3.visibility == View.VISIBLE && binding.fileUpload3.layoutUpload.visibility == View.VISIBLE) result = false
        if (binding.layoutFile4.visibility == View.VISIBLE && binding.fileUpload4.layoutUpload.visibility == View.VISIBLE) result = false
        return result

    }

    /**
     * Complete means the declaration is checked and every shown slot holds a file.
     */
    private fun isUploadComplete(): Boolean {
        return if (!binding.declaraCheckBox.isChecked) false else areAllFilesUploaded()
    }

    /**
     * Called after every change that can affect the form: checkbox, email text, upload, delete and
     * slot layout.
     */
    private fun updateSubmitButton() {
        binding.btnSubmit.isEnabled = isFormValid()
    }

    private fun setTicketFolio(string: String) {
        folio = string
    }

    /**
     * First step of the submit chain; the TOTAL row is removed and only the edited period rows are
     * sent.
     */
    private fun submitIncomeRequest() {
        if (!checkInternetConnection(requireContext())) return
        // For rows of periods A, B and TOTAL, only the edited A and B are sent.
        val rentas = editableDetalles.filter { it.periodo != TOTAL_PERIOD_KEY }
        updateAffiliateIncome(PutAffilliateIncome(tramoNumber, 0L, 0, "L", rentas))
    }

    private fun updateAffiliateIncome(income: PutAffilliateIncome) {
        tramoViewModel.putAffiliateIncome(income).observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> showLoading()
                is Resource.Failure -> showRegularizeError()
                is Resource.Success -> {
                    // The folio returned by the save must be stored before the Mot83 request is
                    // built, because that request reads it.
                    setTicketFolio(resource.value.entActualizarRentasPorRutPerOutEBM.folio)
                    submitDocumentRequest()
                }
            }
        }
    }

    /**
     * Construye y envía el request del Mot83
     */
    private fun submitDocumentRequest() {
        // Filled with one entry per shown document slot, in slot order.
        val dinamicosList = ArrayList<DinamicosMot83>()

        collectDocuments(dinamicosList)

        val application = "Tramo Facil"
        val year: Int? = null
        val queue = SessionState.extra
        val priority = 0

        // The arguments are positional, so their order must match buildMot83Request; the queue
        // uses the same session value as the first argument.
        val mot83 = tramoViewModel.buildMot83Request(
            SessionState.extra,
            getFullName(),
            SessionState.persona?.mediosDeContacto?.email,
            1,
            "mot83",
            application,
            null,
            queue,
            priority,
            "MOVIL",
            "0",
            emptyList(),
            dinamicosList,
            businessId.toString(),
            period,
            contractType,
            folio,
            year
        )

        // On success the response, including its ticket, goes to sendEmail; any failure opens the
        // error screen.
        tramoViewModel.sendRequestMot83(DocumentMot83Request(mot83)).observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> showLoading()
                is Resource.Failure -> showRegularizeError()
                is Resource.Success -> sendEmail(it.value)
            }
        }
    }

    /**
     * Recolecta los documentos seleccionados y los agrega a la lista
     */
    private fun collectDocuments(dinamicosList: MutableList<DinamicosMot83>) {
        // Numbers only the shown slots, one after another: with slots 2 and 4 shown they become
        // doc1 and doc2.
        var index = 0
        fun addDocument(upload: ItemDocumentBinding, docNumber: Int) {
            dinamicosList.add(
                DinamicosMot83(
                    upload.tvUrl.text.toString(),
                    upload.tvFile.text.toString(),
                    "doc$docNumber",
                    upload.tvDocType.text.toString(),
                    0
                )
            )
        }

        // Slot 1 sets the counter to 1 instead of adding, which gives the same result since the
        // counter starts at 0.
        if (binding.layoutFile1.visibility == View.VISIBLE) {
            index = 1
            addDocument(binding.fileUpload1, index)
        }
        if (binding.layoutFile2.visibility == View.VISIBLE) {
            index += 1
            addDocument(binding.fileUpload2, index)
        }
        if (binding.layoutFile3.visibility == View.VISIBLE) {
            index += 1
            addDocument(binding.fileUpload3, index)
        }
        if (binding.layoutFile4.visibility == View.VISIBLE) {
            index += 1
            addDocument(binding.fileUpload4, index)
        }
    }

    /**
     * Muestra la pantalla de error del proceso
     */
    private fun showProcessError() {

        // Records the submit-error screen for every error path, including load and upload
        // failures.
        GenericPlatform.trackScreen(getContext() as SidebarActivity, requireContext().getString(R.string.AfiliadoEnviarSolicitudError))

        // Adds the error screen on top of this one with its own back stack entry, so back returns
        // here.
        val newFragment2 = ProcesoFragment(getString(R.string.consulta_tramos), getString(R.string.volver_a_consultas_de_tramos), "DetalleTramoFragment", ResultStatus.ERROR, requireContext().getString(R.string.family_certificate))
        val fragmentManager2 = (getContext() as SidebarActivity).supportFragmentManager
        val fragmentTransaction2 = fragmentManager2.beginTransaction()
        fragmentTransaction2.add(R.id.mainfragment, newFragment2, requireContext().getString(R.string.consulta_tramos)).addToBackStack("ErrorProcesoFragment")
        fragmentTransaction2.commit()
    }

    private fun showDialogOnce(dialog: Dialog) {
        dialog.show()
    }

    private fun showEditError() {
        SidebarActivity.setLoadingVisible(false)
        showProcessError()
    }

    /**
     * The email must not be empty and the upload must be complete; the email format is checked
     * only on submit.
     */
    private fun isFormValid(): Boolean {
        return if (binding.email.text == "") {
            false
        } else isUploadComplete()
    }



    /**
     * Ends the chain: hides the spinner and adds the result screen with the ticket number over
     * this fragment.
     */
    private fun showEditProcess(docResponse: SendDocumentResponse) {
        SidebarActivity.setLoadingVisible(false)
        val fragmentManager = (getContext() as SidebarActivity).supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(
            R.id.mainfragment,
            ProcesoEdicionTramoFragment(docResponse.payload.numeroTicket),
            requireContext().getString(R.string.consulta_tramos)).addToBackStack(
            null)
        fragmentTransaction.commit()
    }

    /**
     * Offline, the back press is still consumed by the callback but nothing is popped.
     */
    private fun navigateBack() {
        if (!checkInternetConnection(requireContext())) return
        val fragmentManager = (getContext() as SidebarActivity).supportFragmentManager
        fragmentManager.popBackStack()
    }

    /**
     * Recomputes every total in editableDetalles order, so the TOTAL row must come after all
     * period rows. Rows after it are not added. Its five rent fields are set from initialAmounts,
     * the sums of those fields over the period rows before it, and its total becomes the sum of
     * their totals. For example, periods totalling 100 and 250 give TOTAL.total = 350. Rows other
     * than updatedPeriod keep their stored total.
     */
    private fun updateTotals(updatedPeriod: String, updatedAmounts: List<Long>) {
        // Running sums of the five rent fields over the period rows seen so far, in the order of
        // the property list below.
        val initialAmounts = MutableList(5) { 0L }

        // Running sum of the row totals, written into the TOTAL row when it is reached.
        var totalDetalle = 0L

        // Property references let the same code read and write the five fields of each row by
        // index.
        editableDetalles.forEach { detalle ->

            val amounts: List<KMutableProperty0<Long>> = listOf(
                detalle::rentasEmpleador,
                detalle::rentasOtro,
                detalle::rentasIndependiente,
                detalle::rentasSubsidio,
                detalle::rentasPension
            )

            // The TOTAL row gets the sums and is left out of them; the return only skips to the
            // next row.
            if (detalle.periodo == TOTAL_PERIOD_KEY) {
                amounts.forEachIndexed { i, ref ->
                    ref.set(initialAmounts[i])
                }
                detalle.total = totalDetalle
                return@forEach
            }

            // Only the edited row gets new amounts and a new total, before it is added to the
            // sums.
            if (detalle.periodo == updatedPeriod) {
                detalle.total = recalculateDetalle(updatedAmounts, -1L, amounts)
            }

            // Rows are added with their current totals, so a stored total that differs from its
            // five fields is kept as it is.
            totalDetalle += detalle.total
            amounts.forEachIndexed { i, ref -> initialAmounts[i] += ref.get() }
        }

        refreshAdapters()
    }

    // Los montos iguales a ignoredValue no se asignan
    private fun recalculateDetalle(updatedAmounts: List<Long>, ignoredValue: Long, amounts: List<KMutableProperty0<Long>>): Long {
        // A value of -1 leaves that field as it is; e.g. [100, -1, 50, 0, 0] over stored other 30
        // gives a total of 180.
        updatedAmounts.forEachIndexed { i, value ->
            if (value != ignoredValue) amounts[i].set(value)
        }

        // The row total is always the sum of all five fields after the update.
        return sumAmounts(amounts)
    }

    private fun sumAmounts(amounts: List<KMutableProperty0<Long>>): Long = amounts.sumOf { it.get() }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshAdapters() {
        // Splits the single edited list into period rows and the TOTAL row for the two adapters,
        // then redraws both lists.
        editarTramoAdapter.setItems(editableDetalles.filter { it.periodo != TOTAL_PERIOD_KEY })
        editarTramoAdapter.notifyDataSetChanged()
        totalTramoAdapter.setItems(editableDetalles.filter { it.periodo == TOTAL_PERIOD_KEY })
        totalTramoAdapter.notifyDataSetChanged()
    }

    private fun isNotEqual(a: Any?, b: Any?): Boolean = a != b

    /**
     * True when either of the two pairs differs; used to fold two rent fields into one document
     * type.
     */
    private fun isChangedPair(current1: Any?, previous1: Any?, current2: Any?, previous2: Any?): Boolean {
        return isNotEqual(current1, previous1) || isNotEqual(current2, previous2)
    }

    /**
     * Returns four flags for the four document slots, in the order remuneration, independent,
     * subsidy, pension; a period with no edited copy gives four false.
     */
    private fun compareDetalle(originalDetalle: Detalle): List<Boolean> {
        val change = MutableList(4) { false }

        editableDetalles.forEach { detalle ->

            if (detalle.periodo == originalDetalle.periodo) {

                // Pairs are stored as current then original, so pair k sits at indexes 2k and
                // 2k+1.
                val values = listOf(
                    detalle.rentasEmpleador,    originalDetalle.rentasEmpleador,
                    detalle.rentasOtro,         originalDetalle.rentasOtro,
                    detalle.rentasIndependiente,originalDetalle.rentasIndependiente,
                    detalle.rentasSubsidio,     originalDetalle.rentasSubsidio,
                    detalle.rentasPension,      originalDetalle.rentasPension
                )
                // Remuneraciones agrupa las rentas del empleador y otras rentas
                change[0] = isChangedPair(values[0], values[1], values[2], values[3])
                // Independent, subsidy and pension each map to one slot, while employer and other
                // share the first.
                change[1] = isNotEqual(values[4], values[5])
                change[2] = isNotEqual(values[6], values[7])
                change[3] = isNotEqual(values[8], values[9])
            }
        }

        return change
    }

    /**
     * Shows or clears each slot from its flag; a slot that is turned off loses its file data and
     * hides its section.
     */
    private fun applyFileStates(states: List<Boolean>
    ) {
        setFileVisibility(
            isVisible = states[0],
            binding = binding.fileUpload1,
            layout = binding.layoutFile1,
            fileId = requestIdFile1,
            description = getString(R.string.tipoDocDescrip_remuneraciones),
            fileName = getString(R.string.titulo_archivo_remuneraciones),
            header = "Renta remuneraciones:"
        )

        setFileVisibility(
            isVisible = states[1],
            binding = binding.fileUpload2,
            layout = binding.layoutFile2,
            fileId = requestIdFile2,
            description = getString(R.string.tipoDocDescrip_independiente),
            fileName = getString(R.string.titulo_archivo_independiente),
            header = "Renta independiente:"
        )

        setFileVisibility(
            isVisible = states[2],
            binding = binding.fileUpload3,
            layout = binding.layoutFile3,
            fileId = requestIdFile3,
            description = getString(R.string.tipoDocDescrip_subsidios),
            fileName = getString(R.string.titulo_archivo_subsidios),
            header = "Renta subsidios:"
        )

        val lastSetFileVisibility = setFileVisibility(
            isVisible = states[3],
            binding = binding.fileUpload4,
            layout = binding.layoutFile4,
            fileId = requestIdFile4,
            description = getString(R.string.tipoDocDescrip_pensiones),
            fileName = getString(R.string.titulo_archivo_pensiones),
            header = "Renta pensiones:"
        )

        // The warning is shown on every recheck, even when no slot is required.
        binding.layoutWarning.visibility = View.VISIBLE

        // Only when all four slots are required does the fourth slot get the separator flag;
        // setFileVisibility set it to 0 on each shown slot just before.
        if (!states.contains(false)) {
           lastSetFileVisibility.tvHidden.text = "1"
        }
        updateSubmitButton()
    }

    private fun refreshUploadState() {
        // Starts with no slot required and adds the needs of each period.
        var result = MutableList(4) { false }

        detalles.forEach { detalle ->
            if (detalle.periodo != TOTAL_PERIOD_KEY) {
                val snapshot = compareDetalle(detalle)
                // Combined with OR, so a change in any period makes that slot required: a subsidy
                // change in one month gives [false, false, true, false].
                result = result.orBooleans(snapshot).toMutableList()
            }
        }

        applyFileStates(result)
    }

    /**
     * Element-wise OR; the other list must be at least as long as this one.
     */
    private fun List<Boolean>.orBooleans(other: List<Boolean>): List<Boolean> =
        mapIndexed { index, value -> value || other[index] }


    /**
     * Returns the slot it filled, or the first slot when it hid the given one.
     */
    private fun setFileVisibility(
        isVisible: Boolean,
        binding: ItemDocumentBinding,
        layout: LinearLayout,
        fileId: String,
        description: String,
        fileName: String,
        header: String
    ): ItemDocumentBinding {
        if (isVisible) {
            binding.title.text = fileName
            binding.title.boldText("$header")
            binding.tvRequestId.text = fileId
            binding.tvHidden.text = "0"
            binding.tvDocType.text = description
            binding.textInfo.visibility = View.GONE
            // A slot that already holds a file keeps showing it; only an empty slot gets its
            // upload button and the separator shown.
            if (binding.layoutInfo.visibility != View.VISIBLE) {
                binding.layoutUpload.visibility = View.VISIBLE
                this@EditarTramoFragment.binding.viewFileSeparator.visibility = View.VISIBLE
            }
            layout.visibility = View.VISIBLE
        } else {
            resetUploadSlot(binding)
            layout.visibility = View.GONE
            // Clears the slot so a file from an earlier state does not stay in a hidden section.
            return this@EditarTramoFragment.binding.fileUpload1
        }

        return binding
    }

    /**
     * Converts a yyyyMM period into the given pattern with Spanish month names, e.g. 202403 with
     * MMMM yyyy gives the month name and year, then capitalizeFirst is applied.
     */
    private fun formatPeriod(period: String, format: String): String {
        return try {
            val isoFormat = SimpleDateFormat("yyyyMM", Locale("es", "ES"))
            // Parse and format use the same time zone, so the month read is the month written.
            isoFormat.timeZone = TimeZone.getTimeZone("UTC+1")
            val date: Date? = isoFormat.parse(period)
            val newFormat = SimpleDateFormat(format, Locale("es", "ES"))
            newFormat.timeZone = isoFormat.timeZone
            val formattedDate = newFormat.format(date!!)
            formattedDate.capitalizeFirst()
        } catch (e: Exception) {
            // Any parse failure returns the input unchanged, so a TOTAL row would keep its key as
            // its label.
            period
        }
    }
}
