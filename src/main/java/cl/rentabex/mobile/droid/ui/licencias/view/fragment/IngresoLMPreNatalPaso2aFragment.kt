/*
 * Runs one step of a multi-step medical-leave entry flow, in which the member attaches up to three
 * documents to fixed slots and then moves to the next step with a folio. Tapping a slot's upload
 * card stores its key in selectedSalary and opens a source dialog. The dialog's callbacks open the
 * camera (result 101) or a document picker (result 102). The chosen file is cropped or copied,
 * sent through uploadFile, and on success stored under the slot key and shown on that slot's info
 * card. Deleting goes the other way, from the manage dialog through onUpdate to the server and
 * then the local store. The async callbacks read the shared fields selectedSalary, primarySalary,
 * fileName and extension, so these must be set before each dialog or upload starts.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import android.annotation.SuppressLint
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.PermissionChecker
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import app.binding.IngresoLmPrenatalPaso2aBinding
import app.dao.DocumentEntity
import app.dao.MedicalLicenseEntity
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
import app.util.getPathFromUri
import app.util.isWithinSizeLimit
import app.util.launchImageCrop
import app.util.resizeImageFile
import app.util.showCustomToast
import app.util.showDocument
import app.util.showServiceError

import apigee.api.ApiClient

import rentabex.cla.R

import cl.rentabex.mobile.droid.data.apigee.model.licencias.DeleteFileServerResponse
import cl.rentabex.mobile.droid.data.apigee.model.licencias.PendingDocsResponse
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform

import licencias.viewmodel.IngresoLMPaso1bViewModel
import licencias.viewmodel.IngresoLMPaso1bViewModelFactory

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask

class IngresoLMPreNatalPaso2aFragment : Fragment(R.layout.fragment_ingreso_lm_prenatal_paso2a), RequestActionListener, OpenListener{

    /**
     * Null outside the view's lifetime. The binding getter throws once onDestroyView has cleared
     * it, so anything that writes to the views, the timer task included, must stop before then.
     */
    private var _binding: IngresoLmPrenatalPaso2aBinding? = null
    private val binding get() = _binding!!
    /**
     * True only while slot 1 is the active slot. Only slot 1's upload and delete results switch
     * between Next and "skip step".
     */
    private var primarySalary: Boolean = false
    /**
     * Set in openCamera just before the capture starts and read back in onActivityResult for
     * request 101. Reading it before it is set throws, and that handler's catch sends the member
     * to the error screen.
     */
    lateinit var photoFile: File
    /**
     * fileName and extension are set in onActivityResult before uploadFile runs. uploadFile,
     * onUploadSucceeded and updateDocumentCardInfo read them later, so a new pick overwrites them.
     */
    lateinit var fileName: String
    lateinit var extension: String
    /**
     * Set in onViewCreated only when there is a connection. Next and "skip step" pass it to the
     * next fragment.
     */
    private lateinit var folioLicencia:String

    //StepInfo
    private val currentStep = 3
    /**
     * currentStep and totalSteps fill the stepper's "step x of y" text, and currentStep is also
     * where the progress bar starts.
     */
    private val totalSteps = 4
    private var timer = Timer()

    //Arguments
    private var codigo: String = ""
    private var descripcion: String = ""
    private var email: String = ""
    private var rutEmpresa: String = ""
    private var razonSocial: String = ""

    //keys sueldo1/sueldo2/sueldo3
    private var SALARY_1_PRN_STEP_3A = "SALARY_1_PRN_STEP_3A"
    private var SALARY_2_PRN_STEP_3A = "SALARY_2_PRN_STEP_3A"
    private var SALARY_3_PRN_STEP_3A = "SALARY_3_PRN_STEP_3A"
    private val pdf = "application/pdf"
    /**
     * Key of the slot being acted on. The click handlers set it before a dialog opens, and later
     * results use it to pick the storage key and card. While empty it matches no slot, so the card
     * update and reset do nothing.
     */
    private var selectedSalary = ""

    private val reverseMedicalLicenseImage = "https://storage.example/uploads/000000000/reverse_medical_license.png"
    private val imageExtension = "png"

    //View models
    private val documentsViewModel: SolicitudViewModel by viewModels(
        factoryProducer = {
            val retrofitService = ApiClient.apigeeApi
            val mainRepository = ApigeeRepositoryImpl(DataSource(retrofitService,this.requireContext()))
            SecondaryViewModelFactory(mainRepository)
        }
    )

    //View models
    private val licenseViewModel: IngresoLMPaso1bViewModel by viewModels(
        factoryProducer = {
            val retrofitService = ApiClient.apigeeApi
            val mainRepository = ApigeeRepositoryImpl(DataSource(retrofitService,this.requireContext()))
            IngresoLMPaso1bViewModelFactory(mainRepository)
        }
    )

    companion object FACTORY {
        // Puts the five values in the arguments under the same keys that onCreate reads back.
        // Arguments outlive recreation of the fragment, while plain fields do not.
        fun newInstance(
            codigo:String,
            descripcion:String,
            email: String,
            rutEmpresa: String,
            razonSocial: String
        ) = IngresoLMPreNatalPaso2aFragment().apply {
                arguments = Bundle().apply {
                    putString("codigo",codigo)
                    putString("descripcion",descripcion)
                    putString("email",email)
                    putString("rutEmpresa",rutEmpresa)
                    putString("razonSocial",razonSocial)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, all five fields stay "" and codigo is not "0", so "_" is appended to
        // the slot keys.
        arguments?.let { arguments ->
            codigo = arguments.getString("codigo").toString()
            descripcion = arguments.getString("descripcion").toString()
            email = arguments.getString("email").toString()
            rutEmpresa = arguments.getString("rutEmpresa").toString()
            razonSocial  = arguments.getString("razonSocial").toString()
        }
        if (codigo != "0"){
            // The slot keys get the license code appended, so each license type keeps its own
            // documents. They must be built before setData and setupViews, which read, store and
            // compare documents under these exact keys. Code "0" keeps the bare keys. Once per
            // fragment: its view is created again when the member comes back to this step.
            SALARY_1_PRN_STEP_3A += "_$codigo"
            SALARY_2_PRN_STEP_3A += "_$codigo"
            SALARY_3_PRN_STEP_3A += "_$codigo"
        }

        // Bound to this fragment's lifecycle, so it handles back only while the fragment is
        // started. Without a connection popBackStackSafely does nothing, and back is swallowed.
        val callback = object : OnBackPressedCallback(true ) {
            override fun handleOnBackPressed() {
                popBackStackSafely()
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The title is set here and again in onResume, so it comes back after another screen has
        // changed it.
        SidebarActivity.helper.setTitleText(codigo.getMedicalLeaveMotive(requireContext()))

        _binding = IngresoLmPrenatalPaso2aBinding.inflate(inflater,container,false)
        val view = binding.root
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The progress task writes through binding, which goes with the view.
        timer.cancel()
        _binding=null
    }

    override fun onResume() {
        super.onResume()
        SidebarActivity.helper.setTitleText(codigo.getMedicalLeaveMotive(requireContext()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host must be a SidebarActivity. This cast, like the others in this class, throws
        // otherwise.
        GenericPlatform.trackEvent(context as SidebarActivity, requireContext().getString(R.string.AfiliadoLLMMPaso2IngresaLLMM),"","")

        // Without a connection this returns before the folio, the listeners, the timer and the
        // stored data are set. The cards then stay inert until the view is created again.
        if(!requireContext().checkInternetConnection())
            return

        // The folio is read before setupViews because the Next and skip handlers capture
        // folioLicencia when they run. setData runs last and fills the cards the listeners read.
        folioLicencia = documentsViewModel.getLicenseCode(codigo,requireContext()).toString()
        setupViews()
        startTimer()
        setData()
    }

    /**
     * Rebuilds each slot's card from the store, using only the first stored document per key. The
     * `!!` throws if the view model returns null. Only slot 1 decides the button state. For
     * example, slot 1 empty and slot 2 filled leaves Next disabled and "skip step" enabled.
     */
    private fun setData(){
        with(binding){
            val recaudosSalary1 = documentsViewModel.getRequestDocs(SALARY_1_PRN_STEP_3A,requireContext())
            if(recaudosSalary1!!.isNotEmpty()){
                setSubmitEnable(true)
                layoutInfoLiqui1.visibility = View.VISIBLE
                layoutUploadLiqui1.visibility = View.GONE

                // The hidden info TextViews are the slot's state. The view and manage buttons
                // rebuild the document from them, so they must hold the same values the store
                // does.
                tvLiqui1Id.text = recaudosSalary1.first().id.toString()
                tvLiqui1File.text = recaudosSalary1.first().fileNameLocal
                tvLiqui1Server.text = recaudosSalary1.first().fileNameServer
                tvLiqui1Url.text = recaudosSalary1.first().urlServer
                tvLiqui1Ext.text = recaudosSalary1.first().extension
            }else{
                setSubmitEnable(false)
                layoutInfoLiqui1.visibility = View.GONE
                layoutUploadLiqui1.visibility = View.VISIBLE
            }

            val recaudosSalary2 = documentsViewModel.getRequestDocs(SALARY_2_PRN_STEP_3A,requireContext())
            if(recaudosSalary2!!.isNotEmpty()){
                layoutInfoLiqui2.visibility = View.VISIBLE
                layoutUploadLiqui2.visibility = View.GONE
                tvLiqui2Id.text = recaudosSalary2.first().id.toString()
                tvLiqui2File.text = recaudosSalary2.first().fileNameLocal
                tvLiqui2Server.text = recaudosSalary2.first().fileNameServer
                tvLiqui2Url.text = recaudosSalary2.first().urlServer
                tvLiqui2Ext.text = recaudosSalary2.first().extension
            }else{
                layoutInfoLiqui2.visibility = View.GONE
                layoutUploadLiqui2.visibility = View.VISIBLE
            }

            val recaudosSalary3 = documentsViewModel.getRequestDocs(SALARY_3_PRN_STEP_3A,requireContext())
            if(recaudosSalary3!!.isNotEmpty()){
                layoutInfoLiqui3.visibility = View.VISIBLE
                layoutUploadLiqui3.visibility = View.GONE
                tvLiqui3Id.text = recaudosSalary3.first().id.toString()
                tvLiqui3File.text = recaudosSalary3.first().fileNameLocal
                tvLiqui3Server.text = recaudosSalary3.first().fileNameServer
                tvLiqui3Url.text = recaudosSalary3.first().urlServer
                tvLiqui3Ext.text = recaudosSalary3.first().extension
            }else{
                layoutInfoLiqui3.visibility = View.GONE
                layoutUploadLiqui3.visibility = View.VISIBLE
            }
        }
    }

    private fun setupViews() {
        with(binding){
            stepperLmStep2.apply {
                stepText.text = String.format(resources.getString(R.string.counter_steps),currentStep,totalSteps)
                titleText.text = getString(R.string.ingresa_tus_documentos)
                detailText.text = getString(R.string.siguiente_paso_documentos_adicionales)

                closeIcon.setOnClickListener {
                    showCancelProcessDialog()
                }
            }

            // Key and primary flag are set before the dialog, because the camera, picker, upload
            // and delete results that follow read them later.
            layoutUploadLiqui1.setOnClickListener {
                selectedSalary = SALARY_1_PRN_STEP_3A
                primarySalary = true
                showFileSourceDialog()
            }

            layoutUploadLiqui2.setOnClickListener {
                selectedSalary = SALARY_2_PRN_STEP_3A
                primarySalary = false
                showFileSourceDialog()
            }

            layoutUploadLiqui3.setOnClickListener {
                selectedSalary = SALARY_3_PRN_STEP_3A
                primarySalary = false
                showFileSourceDialog()
            }

            // Opens the document only when the card holds a local name, that is, after an upload
            // or a stored document has filled it.
            btnLiqui1View.setOnClickListener{
                if (tvLiqui1File.text != ""){
                    showDocument(
                        requireContext(),
                        tvLiqui1Url.text.toString(),
                        tvLiqui1File.text.toString(),
                        tvLiqui1Ext.text.toString()
                    )
                }
            }

            // Rebuilds the document from the card texts and hands it to the delete dialog. The
            // slot key is set first, because onDeleteSucceeded reads selectedSalary.
            btnLiqui1Gest.setOnClickListener{
                if (tvLiqui1File.text != ""){
                    selectedSalary = SALARY_1_PRN_STEP_3A
                    primarySalary = true
                    showEditDocumentDialog(
                        tvLiqui1Id.text.toString(),
                        tvLiqui1File.text.toString(),
                        selectedSalary,
                        tvLiqui1Server.text.toString(),
                        tvLiqui1Url.text.toString(),
                        tvLiqui1Ext.text.toString()
                    )
                }
            }

            btnLiqui2View.setOnClickListener{
                if (tvLiqui2File.text != ""){
                    showDocument(
                        requireContext(),
                        tvLiqui2Url.text.toString(),
                        tvLiqui2File.text.toString(),
                        tvLiqui2Ext.text.toString()
                    )
                }
            }

            btnLiqui2Gest.setOnClickListener{
                if (tvLiqui2File.text != ""){
                    selectedSalary = SALARY_2_PRN_STEP_3A
                    primarySalary = false
                    showEditDocumentDialog(
                        tvLiqui2Id.text.toString(),
                        tvLiqui2File.text.toString(),
                        selectedSalary,
                        tvLiqui2Server.text.toString(),
                        tvLiqui2Url.text.toString(),
                        tvLiqui2Ext.text.toString())
                }
            }

            btnLiqui3View.setOnClickListener{
                if (tvLiqui3File.text != ""){
                    showDocument(
                        requireContext(),
                        tvLiqui3Url.text.toString(),
                        tvLiqui3File.text.toString(),
                        tvLiqui3Ext.text.toString()
                    )
                }
            }

            btnLiqui3Gest.setOnClickListener{
                if (tvLiqui3File.text != ""){
                    selectedSalary = SALARY_3_PRN_STEP_3A
                    primarySalary = false
                    showEditDocumentDialog(
                        tvLiqui3Id.text.toString(),
                        tvLiqui3File.text.toString(),
                        selectedSalary,
                        tvLiqui3Server.text.toString(),
                        tvLiqui3Url.text.toString(),
                        tvLiqui3Ext.text.toString())
                }
            }

            // Checks the slots first, then the connection. It stores the license with its folio
            // and replaces this screen with the next step, which goes on the back stack so back
            // returns here.
            btnNext.setOnClickListener {
                if(validateRequiredFields()){
                    if (requireContext().checkInternetConnection()){
                        submitFolioRequest()
                        (context as SidebarActivity).supportFragmentManager.beginTransaction().apply {
                            replace(
                                R.id.mainfragment,
                                IngresoLMPreNatalPaso2bFragment.newInstance(
                                    codigo, descripcion, email, rutEmpresa, razonSocial, folioLicencia
                                ),
                                codigo.getMedicalLeaveMotive(requireContext())
                            ).addToBackStack("IngresoLMPreNatalPaso2bFragment")
                            commit()
                        }
                    }
                }
            }

            // Same path as Next but without the slot check. setSubmitEnable keeps this zone
            // enabled only while slot 1 has no document.
            zonaSaltarPaso.setOnClickListener {
                if (requireContext().checkInternetConnection()){
                    submitFolioRequest()
                    (context as SidebarActivity).supportFragmentManager.beginTransaction().apply {
                        replace(
                            R.id.mainfragment,
                            IngresoLMPreNatalPaso2bFragment.newInstance(
                                codigo, descripcion, email, rutEmpresa, razonSocial, folioLicencia
                            ),
                            codigo.getMedicalLeaveMotive(requireContext())
                        ).addToBackStack("IngresoLMPreNatalPaso2bFragment")
                        commit()
                    }
                }
            }
        }
    }

    /**
     * The progress starts at currentStep and goes up by one every 10 ms on the Timer thread. For
     * step 3 it stops at 75, after 72 ticks, about 0.7 s.
     * A cancelled Timer takes no new schedule, so each run (a view created again) gets a new one.
     */
    private fun startTimer() {
        // The task runs on the Timer's own thread and cancels its Timer from inside run once the
        // target value is reached.
        var inc = currentStep
        timer = Timer()
        timer.schedule(
            object : TimerTask() {
                override fun run() {
                    inc++
                    binding.stepperLmStep2.progressBar.progress = inc
                    when (currentStep.toString()) {
                        "1" -> { if (inc == 25) timer.cancel()}
                        "2" -> { if (inc == 50) timer.cancel()}
                        "3" -> { if (inc == 75) timer.cancel()}
                        "4" -> { if (inc == 100) timer.cancel()}
                    }
                }
            }, 0, 10)
    }

    /**
     * Cancels the progress task before popping, so it stops writing to a view that is about to go.
     * Without a connection nothing happens.
     */
    private fun popBackStackSafely() {
        if (requireContext().checkInternetConnection()){
            timer.cancel()
            (context as SidebarActivity).supportFragmentManager.popBackStackImmediate()
        }
    }

    /**
     * insertRequest stores the document under the active slot key, and its return value becomes
     * the id shown on the card. A null server URL is shown as "".
     */
    private fun appendRequest(document: DocumentEntity){
        val idx = documentsViewModel.insertRequest(selectedSalary,document,requireContext())
        updateDocumentCardInfo(idx,document.fileNameServer,document.urlServer ?: "")
    }

    /**
     * Removes this code's license through removeLicenseType, then inserts a new entity with id 0,
     * the session's extra value, the code and the folio. Going forward twice therefore runs the
     * removal again before each insert.
     */
    private fun submitFolioRequest(){
        with(binding) {
            //Solicitud
            documentsViewModel.removeLicenseType(codigo,requireContext())
            documentsViewModel.insertLicense(
                MedicalLicenseEntity(
                    0,
                    SessionState.instance.extra,
                    codigo,
                    folioLicencia
                ),
                requireContext()
            )
        }
    }

    /**
     * The fileName parameter shadows the field. The parameter holds the server name, and the
     * qualified field holds the local name. A null id is shown as "null".
     */
    private fun updateDocumentCardInfo(id: Int?, fileName: String, fileUrl: String){
        with(binding) {
            if (selectedSalary == SALARY_1_PRN_STEP_3A){
                layoutInfoLiqui1.visibility = View.VISIBLE
                layoutUploadLiqui1.visibility = View.GONE
                tvLiqui1Id.text = id.toString()
                tvLiqui1File.text =  this@IngresoLMPreNatalPaso2aFragment.fileName
                tvLiqui1Server.text = fileName
                tvLiqui1Url.text = fileUrl
                tvLiqui1Ext.text = extension
            } else if (selectedSalary == SALARY_2_PRN_STEP_3A){
                layoutInfoLiqui2.visibility = View.VISIBLE
                layoutUploadLiqui2.visibility = View.GONE
                tvLiqui2Id.text = id.toString()
                tvLiqui2File.text =  this@IngresoLMPreNatalPaso2aFragment.fileName
                tvLiqui2Server.text = fileName
                tvLiqui2Url.text = fileUrl
                tvLiqui2Ext.text = extension
            } else if (selectedSalary == SALARY_3_PRN_STEP_3A){
                layoutInfoLiqui3.visibility = View.VISIBLE
                layoutUploadLiqui3.visibility = View.GONE
                tvLiqui3Id.text = id.toString()
                tvLiqui3File.text =  this@IngresoLMPreNatalPaso2aFragment.fileName
                tvLiqui3Server.text = fileName
                tvLiqui3Url.text = fileUrl
                tvLiqui3Ext.text = extension
            }
        }
    }

    /**
     * Next and the "skip step" zone are always set to opposite enabled states, so exactly one way
     * forward is active.
     */
    fun setSubmitEnable(enable: Boolean){
        with(binding){
            if(enable){
                btnNext.isEnabled = true
                btnNext.setTextColor(Color.parseColor("#3E4545"))
                zonaSaltarPaso.isEnabled = false
            } else{
                btnNext.isEnabled = false
                btnNext.setTextColor(Color.parseColor("#A8B3B7"))
                zonaSaltarPaso.isEnabled = true
            }
        }
    }

    /**
     * Clears the active slot's texts and shows its upload card again. An empty local name makes
     * that slot's view and manage buttons do nothing.
     */
    private fun resetDocumentCardInfo(){
        with(binding) {
            if (selectedSalary == SALARY_1_PRN_STEP_3A){
                layoutInfoLiqui1.visibility = View.GONE
                layoutUploadLiqui1.visibility = View.VISIBLE
                tvLiqui1Id.text = ""
                tvLiqui1File.text =  ""
                tvLiqui1Server.text = ""
                tvLiqui1Url.text = ""
                tvLiqui1Ext.text = ""
            } else if (selectedSalary == SALARY_2_PRN_STEP_3A){
                layoutInfoLiqui2.visibility = View.GONE
                layoutUploadLiqui2.visibility = View.VISIBLE
                tvLiqui2Id.text = ""
                tvLiqui2File.text =  ""
                tvLiqui2Server.text = ""
                tvLiqui2Url.text = ""
                tvLiqui2Ext.text = ""
            } else if (selectedSalary == SALARY_3_PRN_STEP_3A){
                layoutInfoLiqui3.visibility = View.GONE
                layoutUploadLiqui3.visibility = View.VISIBLE
                tvLiqui3Id.text = ""
                tvLiqui3File.text =  ""
                tvLiqui3Server.text = ""
                tvLiqui3Url.text = ""
                tvLiqui3Ext.text = ""
            }
        }
    }

    /**
     * Puts the error screen in the main container on the back stack, passing it the tag string
     * "IngresoLMPaso1bFragment".
     */
    private fun navigateToErrorScreen() {
        (context as SidebarActivity).supportFragmentManager.beginTransaction().apply {
            replace(
                R.id.mainfragment,
                ErrorProcesoSolicitudFragment("IngresoLMPaso1bFragment"),
                requireContext().resources.getString(R.string.mis_licencias_medicas)
            ).addToBackStack(null)
            commit() }
    }

    /**
     * EXTRA_MIME_TYPES limits the picker to JPEG, PNG and PDF. The request is started on the host
     * activity with code 102, which is the code onActivityResult handles for picked files.
     */
    fun openFilePicker() {
        Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = "image/*|application/pdf"
            putExtra(
                Intent.EXTRA_MIME_TYPES,
                arrayOf("image/jpg", "image/jpeg", "image/png", pdf))
        }.also { activity?.startActivityForResult(it, 102) }

        GenericPlatform.trackEvent(
            context as SidebarActivity,
            requireContext().getString(R.string.AfiliadoLLMMAgregarDocumento),
            requireContext().getString(R.string.CargaDeDocumento),
            requireContext().getString(R.string.ResponseOk)
        )
    }
    
    /**
     * Deletes, for this license code, the license rows in both view models' stores and the stored
     * documents.
     */
    private fun cancelLicenseRequests(){
        licenseViewModel.deleteByType(codigo,requireContext())
        documentsViewModel.removeLicenseType(codigo, requireContext())
        documentsViewModel.deleteLicenseDocuments(codigo,requireContext())
    }

    /**
     * Registers this fragment with the host as the current one, then opens the source dialog. The
     * dialog calls back onSubmit for the camera and onCancel for the picker.
     */
    private fun showFileSourceDialog() {
        if (requireContext().checkInternetConnection()){
            (activity as? SidebarActivity)?.setCurrentFragment(this@IngresoLMPreNatalPaso2aFragment)
            ErrorDialog().createAddDocumentsDialog(requireContext(),this).show()
        }
    }

    /**
     * id.toInt() throws NumberFormatException if the card's id text is not a number, for example
     * "null".
     */
    private fun showEditDocumentDialog(id:String,fileNameLocal:String,salaryType:String,fileNameServer:String,urlServer:String,extension:String){
        if (requireContext().checkInternetConnection()){
            val doc = DocumentEntity(id.toInt(), SessionState.instance.extra,fileNameLocal,salaryType,fileNameServer,urlServer, extension)
            ErrorDialog().createDeleteDocumentsDialog(requireContext(),this,doc).show()
        }
    }

    /**
     * This fragment is passed as the listener, so onOpen is the path that cancels the flow.
     */
    private fun showCancelProcessDialog() {
        if (requireContext().checkInternetConnection()){
            val helper = ErrorDialog()
            helper.createCloseProcessDialog(
                context = requireContext(),
                title = getString(R.string.titulo_cerrar_proceso_lm),
                description = getString(R.string.descripcion_cerrar_proceso_lm),
                okButtonText = getString(R.string.continuar_proceso),
                cancelButtonText = getString(R.string.salir_proceso),
                listener = this@IngresoLMPreNatalPaso2aFragment
            ).show()
        }
    }

    //region request action listener
    override fun onSubmit(dialog: ErrorDialog){
        // Camera path of the source dialog. onCancel below is the picker path, and both check the
        // connection again.
        if (requireContext().checkInternetConnection()){
            openCamera()
        }
    }

    override fun onCancel(dialog: ErrorDialog){
        if (requireContext().checkInternetConnection()){
            openFilePicker()
        }
    }

    /**
     * Deletes the server file by its server name. The LiveData is observed with
     * viewLifecycleOwner, so results that arrive after the view is gone are not delivered. Loading
     * shows the dialog, and success or failure dismisses it.
     */
    override fun onUpdate(dialog: ErrorDialog, doc: DocumentEntity){
        if (requireContext().checkInternetConnection()){
            val loadingDialog = ErrorDialog().createActionDialog(requireContext(),getString(R.string.eliminando_documentos))
            documentsViewModel.deleteFileServer(doc.fileNameServer).observe(viewLifecycleOwner, Observer { result ->
                when (result){
                    is Result.Success -> onDeleteSucceeded(result.value, doc, loadingDialog)
                    is Result.Failure -> onDeleteFailed(result.exception.localizedMessage, loadingDialog)
                    is Result.Loading -> showDialog(loadingDialog)
                }
            })
        }
    }

    /**
     * Clears this code's stored data, then pops back through the entry named
     * "IngresoLMPaso1bFragment", including it, which removes this step too.
     */
    override fun onOpen(dialog: ErrorDialog) {
        cancelLicenseRequests()
        (activity as SidebarActivity).supportFragmentManager.popBackStack("IngresoLMPaso1bFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * Without the permission it only asks for it (code 103) and returns. The member must tap again
     * after granting it. The photo always goes to filesDir/temp.jpg, so each capture overwrites
     * the last one.
     */
    fun openCamera() {
        if (PermissionChecker.checkSelfPermission(
                context as SidebarActivity,
                Manifest.permission.CAMERA
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
            val cameraPermissions = arrayOf(Manifest.permission.CAMERA)
            requestPermissions(
                cameraPermissions,
                103
            )
        } else {
            try {
                photoFile = File(context?.filesDir, "temp.jpg")
                Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                    // If no app can handle the capture intent, nothing starts, but the success
                    // event is still tracked.
                    resolveActivity(requireContext().packageManager)
                        ?.also {
                            // The authority string must match a FileProvider declared in the app,
                            // or getUriForFile throws and the catch below shows the error dialog.
                            FileProvider.getUriForFile(
                                requireActivity(),
                                "cla.rentabex.fileprovider",
                                photoFile
                            ).also { uri ->
                                putExtra(MediaStore.EXTRA_OUTPUT, uri)
                                startActivityForResult(this, 101)
                            }
                        }
                }

                GenericPlatform.trackEvent(
                    context as SidebarActivity,
                    requireContext().getString(R.string.AfiliadoLLMMAgregarDocumento),
                    requireContext().getString(R.string.CargaDeDocumento),
                    requireContext().getString(R.string.ResponseOk)
                )
            } catch (ex:Exception){
               GenericPlatform.trackEvent(
                   context as SidebarActivity,
                   requireContext().getString(R.string.AfiliadoLLMMAgregarDocumento),
                   requireContext().getString(R.string.CargaDeDocumento),
                   requireContext().getString(R.string.NoOkService)
               )
               ErrorDialog().createResolutionDialog(requireContext(),
                   ex.localizedMessage ?: "Error de servicio"
               ).show()
            }
        }
    }

    /**
     * The part is named with the fileName field, not the file's own name, so the server gets the
     * name chosen in onActivityResult, for example "<timestamp>.<extension>" for photos.
     */
    private fun uploadFile(file:File) {
        if (requireContext().checkInternetConnection()){
            val body = documentsViewModel.buildFilePart(file, fileName)
            val loadingDialog = ErrorDialog().createActionDialog(requireContext(),getString(R.string.subiendo_documentos))
            val response = documentsViewModel.uploadPendingDocs(body)
            response.observe(viewLifecycleOwner, Observer { result ->
                when (result) {
                    is Result.Success -> onUploadSucceeded(result.value, fileName, extension ,loadingDialog)
                    is Result.Failure -> onUploadFailed(loadingDialog)
                    is Result.Loading -> showLoadingDialog(loadingDialog)
                }
            })
        }
    }

    private fun showDialog(dialog: Dialog) {
        dialog.show()
    }

    /**
     * Removes the stored row and clears the card for selectedSalary. For slot 1 it also turns Next
     * off and "skip step" on.
     */
    private fun onDeleteSucceeded(response: DeleteFileServerResponse, doc: DocumentEntity, dialog: Dialog){
        dialog.dismiss()
        showCustomToast(requireActivity(),requireContext(),R.layout.custom_warning_toast,
            getString(R.string.documento_eliminado),Toast.LENGTH_SHORT)
        if(primarySalary)
            setSubmitEnable(false)
        GenericPlatform.trackEvent(
            context as SidebarActivity,
            requireContext().getString(R.string.AfiliadoLLMMEliminarDocumento),
            requireContext().getString(R.string.EliminacionDeDocumento),
            requireContext().getString(R.string.ResponseOk)
        )

        // The slot's stored row is removed before the card is cleared. resetDocumentCardInfo picks
        // the card by selectedSalary.
        documentsViewModel.deleteRequest(selectedSalary,requireContext())
        resetDocumentCardInfo()
    }

    /**
     * The document is still on the server, so for slot 1 Next is turned back on before the error
     * screen opens.
     */
    private fun onDeleteFailed(message: String?, dialog: Dialog){
        dialog.dismiss()
        if(primarySalary)
            setSubmitEnable(true)
        navigateToErrorScreen()
    }

    /**
     * Stores the document with id 0 and the server's name and URL. appendRequest then fills the
     * card with the id the store returns.
     */
    private fun onUploadSucceeded(response: PendingDocsResponse, fileNameLocal:String, ext:String, dialog: Dialog){
        dialog.dismiss()
        showCustomToast(requireActivity(),requireContext(),R.layout.custom_success_toast,
            getString(R.string.documentAttachedSuccessfully),Toast.LENGTH_SHORT)
        if(primarySalary)
            setSubmitEnable(true)

        val body = DocumentEntity(0, SessionState.instance.extra, fileNameLocal,selectedSalary,response.payload.fileName,response.payload.url, ext)
        appendRequest(body)
    }

    /**
     * For slot 1 Next stays off, because no document was stored.
     */
    private fun onUploadFailed(dialog: Dialog){
        dialog.dismiss()
        navigateToErrorScreen()
        if(primarySalary)
            setSubmitEnable(false)
    }

    private fun showLoadingDialog(dialog: Dialog) {
        dialog.show()
    }

    @SuppressLint("SimpleDateFormat")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
            //Take photo
                101 -> {
                    try {
                        val uriPhotoFile = Uri.fromFile(photoFile)
                        // The extension comes from getPathFromUri, and it both names the upload
                        // and is stored with the document.
                        extension = requireContext().getPathFromUri(uriPhotoFile).toString()
                        // The pattern yields 14 digits, so the name becomes those digits, a dot
                        // and the extension. createTempFile adds its own random part after the
                        // "timestamp_" prefix.
                        val timeStamp = SimpleDateFormat("yyyyMMddHHmmss").format(Date())
                        val baseName = timeStamp
                        fileName = "$baseName.$extension"
                        val suffix =  timeStamp +"_"
                        val tmpFile = File.createTempFile(suffix, ".$extension",requireContext().cacheDir)
                        //Open uri connection
                        FileOutputStream(tmpFile).use { output ->
                            requireContext().contentResolver.openInputStream(uriPhotoFile)?.copyTo(output)
                        }
                        //Launch crop
                        val outputUri = Uri.fromFile(tmpFile)
                        try {
                            // The crop screen is handed uploadFile as its callback, so the upload
                            // happens after cropping and not here.
                            launchImageCrop(outputUri, this, ::uploadFile)
                        } catch (ex: Exception) {
                            // Upload without cropping, shrinking the file first if it is too large
                            if (!tmpFile.isWithinSizeLimit())
                                tmpFile.resizeImageFile()
                            uploadFile(tmpFile)
                        }
                    }catch (ex: Exception){
                        // Any failure, such as photoFile never having been set, sends the member
                        // to the error screen.
                        navigateToErrorScreen()
                    }
                }

            //DataIntent
                102 -> {
                    try {
                        val contentResolver = context?.contentResolver
                        // A null result intent or URI skips the whole branch without any message.
                        val targetUri = data?.data?.normalizeScheme()
                        targetUri?.let { uri ->
                            fileName = requireContext().getFileName(uri) ?: ""
                            extension = requireContext().getPathFromUri(uri).toString()
                            val mimeType = contentResolver?.getType(uri)
                            val isImage = mimeType?.startsWith("image") ?: false
                            // Images go through the crop screen (uploaded uncropped, shrunk when over
                            // the limit, if it cannot be launched). Anything else, such as a PDF, is
                            // copied and then size-checked instead.
                            if (isImage) {
                                //Launch crop
                                try {
                                    launchImageCrop(uri, this, ::uploadFile)
                                } catch (ex: Exception) {
                                    // The same temp names are used on every call, so this copy
                                    // goes through copyUriToTempFile with the fixed "tmp" and
                                    // "file" arguments.
                                    val file = contentResolver!!.copyUriToTempFile(uri, requireContext().cacheDir, "tmp", "file")
                                    if (!file.isWithinSizeLimit())
                                        file.resizeImageFile()
                                    uploadFile(file)
                                }
                            } else
                                handleSelectedUri(uri)
                        }
                    }catch (ex:Exception){
                        navigateToErrorScreen()
                    }
                }
            }
        }
    }

    /**
     * Used for non-image picks. The file is copied to the cache and uploaded only when within the
     * size limit. Otherwise an error message is shown and the slot stays unchanged.
     */
    private fun handleSelectedUri(uri: Uri) {
        val cr = requireContext().contentResolver!!
        val file = cr.copyUriToTempFile(uri,requireContext().cacheDir,"tmp","file")
        if (!file.isWithinSizeLimit()) {
            showServiceError( getString(R.string.error_tamaño), requireContext())
        } else {
            uploadFile(file)
        }
    }

    /**
     * Passes when any slot has a local name. When all three are empty, slot 1's name field gets
     * the error background and false is returned. That background is not reset here.
     */
    private fun validateRequiredFields(): Boolean{
        var result = true
        with(binding){
            if(tvLiqui1File.text.toString().isEmpty()
                && tvLiqui2File.text.toString().isEmpty()
                && tvLiqui3File.text.toString().isEmpty()) {
                tvLiqui1File.background = ContextCompat.getDrawable(context as SidebarActivity, R.drawable.shape_radio_esquinas_borde_izquierda_db0316)
                result = false
            }
        }
        return result
    }
}
