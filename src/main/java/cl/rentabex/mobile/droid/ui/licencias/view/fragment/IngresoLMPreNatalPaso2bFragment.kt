/*
 * Runs one step of a document-upload flow with three document slots, each keyed by a base key
 * plus, for any reason code but "0", that code. Clicking a slot stores its key in selectedType and
 * whether it is the first slot in isPrimaryType, then a source dialog leads to the camera (request
 * 101) or a document picker (request 102). onActivityResult turns the result into a file,
 * uploadFile sends it through the view model, and on success the document is stored locally under
 * selectedType and shown in that slot's row. Deleting works the same way in reverse: the row's
 * delete button sets selectedType, a confirmation dialog calls onUpdate, and on success the stored
 * row and its views are cleared. selectedType, isPrimaryType, fileName and extension are shared
 * between these callbacks, so each must be set before the asynchronous result that reads it
 * arrives.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import android.Manifest
import android.annotation.SuppressLint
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

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels

import apigee.api.ApiClient

import rentabex.cla.R

import cl.rentabex.mobile.droid.data.apigee.model.licencias.DeleteFileServerResponse
import cl.rentabex.mobile.droid.data.apigee.model.licencias.PendingDocsResponse
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform

import app.dao.DocumentEntity
import app.dao.MedicalLicenseEntity
import app.binding.IngresoLmPrenatalStep2bBinding
import app.licencias.OpenListener
import app.licencias.RequestActionListener
import app.licencias.SecondaryViewModelFactory
import app.licencias.SolicitudViewModel
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.session2.SessionState
import app.util.ErrorDialog
import app.util.Result2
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

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask

/**
 * Every dialog built here gets this fragment as its listener: its onSubmit opens the camera,
 * onCancel the file picker, onOpen pops back to step 1 and onUpdate deletes a document on the
 * server.
 */
class IngresoLMPreNatalPaso2bFragment : Fragment(R.layout.fragment_ingreso_lm_prenatal_paso2b), RequestActionListener, OpenListener {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: IngresoLmPrenatalStep2bBinding? = null
    /**
     * Throws if read while there is no view, for example from a late observer or timer tick.
     */
    private val binding get() = _binding!!
    /**
     * True only when the first slot is the target. Only then do upload and delete results change
     * the next button.
     */
    private var isPrimaryType: Boolean = false
    /**
     * Built lazily on first access, and the factory calls requireContext, so it must first be used
     * once the fragment is attached.
     */
    private val viewModel: SolicitudViewModel by viewModels { SecondaryViewModelFactory(ApigeeRepositoryImpl(
        DataSource(ApiClient.apigeeApi, requireContext()))) }
    /**
     * Set by openCamera and read again in onActivityResult for request 101. If that result arrives
     * while it is unset, the read throws inside the outer try, and showErrorScreen runs.
     */
    lateinit var photoFile: File
    /**
     * Set in onActivityResult before each upload, then read again when the upload result comes
     * back, so a second pick before then replaces the name used for the first.
     */
    lateinit var fileName: String
    lateinit var extension: String
    /**
     * Together with totalSteps this fills the "step x of y" counter and sets where the progress
     * bar starts.
     */
    private val currentStep: Int = 3
    private val totalSteps: Int = 4
    /**
     * Replaced on every startProgressTimer call and cancelled in onDestroyView and exitProcess.
     */
    private var progressTimer = Timer()
    private var codigo = ""
    private var descripcion = ""
    private var email = ""
    private var rutEmpresa = ""
    private var razonSocial = ""
    /**
     * Assigned only from arguments, and read when moving to the next step.
     */
    private lateinit var folioLicencia: String
    /**
     * The three slot keys must stay distinct, because updateDocumentRow and clearDocumentFields
     * pick the row by matching selectedType against them.
     */
    private var salary4Key = "SALARY_4_STEP_3B"
    private var salary5Key = "SALARY_5_STEP_3B"
    private var salary6Key = "SALARY_6_STEP_3B"
    private val mimeTypePdf = "application/pdf"
    /**
     * Empty until a slot or delete button is clicked. An empty value matches no slot key, so row
     * updates and clears then do nothing.
     */
    private var selectedType = ""

    companion object {

        /**
         * Crea una nueva instancia de [IngresoLMPreNatalPaso2bFragment].
         * @param folio folio de la solicitud.
         */
        fun newInstance(
            codigo: String,
            descripcion: String,
            email: String,
            rutEmpresa: String,
            razonSocial: String,
            folio: String
        ): IngresoLMPreNatalPaso2bFragment {
            // The bundle keys written here are the ones onCreate reads back, so the two lists must
            // match.
            return IngresoLMPreNatalPaso2bFragment().apply {
                arguments = Bundle().apply {
                    putString("codigo", codigo)
                    putString("descripcion", descripcion)
                    putString("email", email)
                    putString("rutEmpresa", rutEmpresa)
                    putString("razonSocial", razonSocial)
                    putString("folio", folio)
                }
            }
        }
    }

    /**
     * Obtiene argumentos y registra el manejo del botón atrás.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments the fields keep their defaults and folioLicencia stays unset, which
        // makes navigateToStep3 throw.
        arguments?.let {
            // getString returns null for a missing key, and toString turns that null into the text
            // "null", not an empty string.
            codigo = it.getString("codigo").toString()
            descripcion = it.getString("descripcion").toString()
            email = it.getString("email").toString()
            rutEmpresa = it.getString("rutEmpresa").toString()
            razonSocial = it.getString("razonSocial").toString()
            folioLicencia = it.getString("folio").toString()
        }
        // Once per fragment: its view is created again when the member comes back to this step.
        appendTypeSuffix()

        // The callback is enabled from the start, so the system back press always goes to
        // exitProcess. When offline, that does nothing and the press is consumed.
        val backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                exitProcess()
            }
        }

        // Bound to this fragment's lifecycle, so the callback is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    /**
     * Infla vista del fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The title comes from the reason code and is set both here and in onResume.
        SidebarActivity.helper.setTitleText(
            getMedicalLeaveMotive(
                codigo,
                requireContext()
            )
        )
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = IngresoLmPrenatalStep2bBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Limpia referencia al binding al destruir la vista.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any code that reads binding, such as observers or the timer task, throws
        // until the view is created again: the timer stops with the view.
        progressTimer.cancel()
        _binding = null
    }

    /**
     * Restaura título en barra superior al reanudar.
     */
    override fun onResume() {
        super.onResume()
        SidebarActivity.helper.setTitleText(getMedicalLeaveMotive(codigo, requireContext()))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The host must be a SidebarActivity; any other host makes this cast throw.
        val mainActivity = context as SidebarActivity
        GenericPlatform.trackEvent(mainActivity, requireContext().getString(R.string.AfiliadoLLMMPaso2IngresaLLMM),"" ,"")
        // With no connection the view is left with no listeners set and no documents loaded.
        if (!checkInternetConnection(requireContext())) return
        setupViews()
        startProgressTimer()
        // The rows are rebuilt from stored documents each time the view is created, so uploads
        // made earlier show again when the member returns to this step.
        loadDocumentLists()
    }

    /**
     * Agrega el código de motivo como sufijo a las claves de tipo, salvo para el código "0".
     */
    private fun appendTypeSuffix() {
        // Code "0" keeps the base keys. Any other code is appended, so "5" turns salary4Key into
        // "SALARY_4_STEP_3B_5". Each call appends again, so it runs once, in onCreate, before
        // loadDocumentLists and any click read the suffixed keys.
        if (codigo == "0") return
        salary4Key = "${salary4Key}_${codigo}"
        salary5Key = "${salary5Key}_${codigo}"
        salary6Key = "${salary6Key}_${codigo}"
    }

    /**
     * Inicia actualización de progreso.
     */
    private fun startProgressTimer() {
        // A local copy the task increments on each tick, starting at the step number.
        var tempProgress = currentStep
        // A cancelled Timer takes no new schedule, so each run (a view created again) gets a new one.
        progressTimer = Timer()
        progressTimer.schedule(object : TimerTask() {
            override fun run() {
                tempProgress += 1
                // Runs on the Timer's thread every 10 ms from the start.
                binding.stepperModule.progressBar.progress = tempProgress
                // The bar starts at currentStep and gains 1 every 10 ms, so for step 3 it runs
                // from 4 to 75, which is 72 ticks or about 720 ms.
                when (currentStep.toString()) {
                    "1" -> if (tempProgress == 25) progressTimer.cancel()
                    "2" -> if (tempProgress == 50) progressTimer.cancel()
                    "3" -> if (tempProgress == 75) progressTimer.cancel()
                    "4" -> if (tempProgress == 100) progressTimer.cancel()
                }
            }
        }, 0, 10)
    }

    /**
     * Configura textos y listeners.
     */
    private fun setupViews() {
        // With currentStep 3 and totalSteps 4, the counter format gets the values 3 and 4.
        binding.stepperModule.stepCounterText.text = String.format(resources.getString(R.string.counter_steps),currentStep,totalSteps)
        binding.stepperModule.titleText.text = getString(R.string.ingresa_tus_documentos)
        binding.stepperModule.subtitleText.text = getString(R.string.siguiente_paso_documentos_adicionales)
        // The on-screen back button asks for confirmation first, while the system back press exits
        // at once through exitProcess.
        binding.stepperModule.backButton.setOnClickListener { showCancelProcessDialog() }
        binding.uploadLiqui1Layout.setOnClickListener { onPrimaryTypeClicked() }
        binding.uploadLiqui2Layout.setOnClickListener { onSecondaryTypeClicked() }
        binding.uploadLiqui3Layout.setOnClickListener { onTertiaryTypeClicked() }
        bindFirstRowActions()
        bindSecondRowActions()
        bindThirdRowActions()
        binding.nextButton.setOnClickListener { onNextClicked() }
        // Skipping calls navigateToStep3 directly, without validateFields, so the step can be
        // passed with no document.
        binding.skipStepLayout.setOnClickListener { navigateToStep3() }
    }

    /**
     * Selecciona el tipo y muestra el diálogo de origen del documento.
     */
    private fun onPrimaryTypeClicked() {
        // The first slot is the only one that sets isPrimaryType to true.
        selectedType = salary4Key
        isPrimaryType = true
        showSourceDialog()
    }

    /**
     * Selecciona el tipo y muestra el diálogo de origen del documento.
     */
    private fun onSecondaryTypeClicked() {
        selectedType = salary5Key
        isPrimaryType = false
        showSourceDialog()
    }

    /**
     * Selecciona el tipo y muestra el diálogo de origen del documento.
     */
    private fun onTertiaryTypeClicked() {
        selectedType = salary6Key
        isPrimaryType = false
        showSourceDialog()
    }

    /**
     * Valida y avanza al siguiente paso.
     */
    private fun onNextClicked() {
        // The step is saved and the screen changed only when at least one slot holds a document.
        if (validateFields())
            navigateToStep3()
    }

    /**
     * Configura click en botones de acción de fila.
     */
    private fun bindFirstRowActions() {
        binding.liqui1ViewButton.setOnClickListener { onFirstRowViewClicked() }
        binding.deleteLiqui1Button.setOnClickListener { onFirstRowDeleteClicked() }
    }

    /**
     * Configura click en botones de acción de fila.
     */
    private fun bindSecondRowActions() {
        binding.liqui2ViewButton.setOnClickListener { onSecondRowViewClicked() }
        binding.deleteLiqui2Button.setOnClickListener { onSecondRowDeleteClicked() }
    }

    /**
     * Configura click en botones de acción de fila.
     */
    private fun bindThirdRowActions() {
        binding.liqui3ViewButton.setOnClickListener { onThirdRowViewClicked() }
        binding.deleteLiqui3Button.setOnClickListener { onThirdRowDeleteClicked() }
    }

    /**
     * Muestra el documento cargado.
     */
    private fun onFirstRowViewClicked() {
        // A row counts as filled only when its file text is set. clearDocumentFields empties it
        // again.
        if (!binding.liqui1FileText.text.equals(""))
            showDocument(requireContext(),binding.liqui1UrlText.text.toString(), binding.liqui1FileText.text.toString(),binding.liqui1ExtText.text.toString())
    }

    /**
     * Muestra diálogo para eliminar el documento.
     */
    private fun onFirstRowDeleteClicked() {
        if(!binding.liqui1FileText.text.equals("")) {
            // Setting the slot key and primary flag here makes onDocumentDeleted clear this row
            // and update the next button.
            selectedType = salary4Key
            isPrimaryType = true
            // The id text must hold an integer, because showDocumentDialog parses it with toInt.
            showDocumentDialog(binding.liqui1IdText.text.toString(), binding.liqui1FileText.text.toString(),selectedType,binding.liqui1ServerText.text.toString(),binding.liqui1UrlText.text.toString(),binding.liqui1ExtText.text.toString())
        }
    }

    /**
     * Muestra el documento cargado.
     */
    private fun onSecondRowViewClicked() {
        if (!binding.liqui2FileText.text.equals(""))
            showDocument(requireContext(),binding.liqui2UrlText.text.toString(), binding.liqui2FileText.text.toString(),binding.liqui2ExtText.text.toString())
    }

    /**
     * Muestra diálogo para eliminar el documento.
     */
    private fun onSecondRowDeleteClicked() {
        if(!binding.liqui2FileText.text.equals("")) {
            selectedType = salary5Key
            isPrimaryType = false
            showDocumentDialog(binding.liqui2IdText.text.toString(), binding.liqui2FileText.text.toString(),selectedType,binding.liqui2ServerText.text.toString(),binding.liqui2UrlText.text.toString(),binding.liqui2ExtText.text.toString())
        }
    }

    /**
     * Muestra el documento cargado.
     */
    private fun onThirdRowViewClicked() {
        if (!binding.liqui3FileText.text.equals(""))
            showDocument(requireContext(),binding.liqui3UrlText.text.toString(), binding.liqui3FileText.text.toString(),binding.liqui3ExtText.text.toString())
    }

    /**
     * Muestra diálogo para eliminar el documento.
     */
    private fun onThirdRowDeleteClicked() {
        if(!binding.liqui3FileText.text.equals("")) {
            selectedType = salary6Key
            isPrimaryType = false
            showDocumentDialog(binding.liqui3IdText.text.toString(), binding.liqui3FileText.text.toString(),selectedType,binding.liqui3ServerText.text.toString(),binding.liqui3UrlText.text.toString(),binding.liqui3ExtText.text.toString())
        }
    }

    /**
     * Configura estado de botón siguiente.
     */
    fun setNextButtonEnabled(enabled: Boolean) {
        // Only results for the first slot call this, so the next button follows the first slot
        // alone.
        if (enabled) {
            binding.nextButton.isEnabled = true
            binding.nextButton.setTextColor(Color.parseColor("#3E4545"))
        }
        else {
            binding.nextButton.isEnabled = false
            binding.nextButton.setTextColor(Color.parseColor("#A8B3B7"))
        }
    }

    /**
     * Abre cámara.
     */
    override fun onSubmit(dialogHelper: ErrorDialog) {
        // The camera opens only when online.
        if (!checkInternetConnection(requireContext())) return
        openCamera()
    }

    /**
     * Vuelve al paso 1 del proceso.
     */
    override fun onOpen(dialogHelper: ErrorDialog) {
        (activity as SidebarActivity).supportFragmentManager.popBackStack("IngresoLMPaso1bFragment",FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }


    /**
     * Selector archivo.
     */
    override fun onCancel(dialogHelper: ErrorDialog) {
        // The picker opens only when online.
        if (!checkInternetConnection(requireContext())) return
        openFilePicker()
    }

    /**
     * Muestra diálogo para cerrar el proceso.
     */
    private fun showCancelProcessDialog(){
        if (!checkInternetConnection(requireContext())) return
        // This fragment is the listener, and its onOpen pops the back stack up to and including
        // the entry named IngresoLMPaso1bFragment.
        ErrorDialog().createCloseProcessDialog(
            requireContext(),
            getString(R.string.titulo_cerrar_proceso_lm),
            getString(R.string.descripcion_cerrar_proceso_lm),
            getString(R.string.continuar_proceso),
            getString(R.string.salir_proceso),
            this
        ).show()
    }

    /**
     * Muestra diálogo con elementos para eliminar.
     */
    private fun showDocumentDialog(id: String , connector: String, typeKey: String,  serverName: String, url: String, extension: String){
        if (!checkInternetConnection(requireContext())) return
        // toInt throws NumberFormatException for text that is not a number, such as an empty
        // string. The entity is passed to the dialog, which hands it back to onUpdate.
        val doc = DocumentEntity(id.toInt(),SessionState.getExtra(),connector,typeKey,serverName,url, extension)
        ErrorDialog().createDeleteDocumentsDialog(
            requireContext(),
            this, doc
        ).show()
    }

    /**
     * Elimina el documento del servidor.
     */
    override fun onUpdate(dialogHelper: ErrorDialog,doc: DocumentEntity) {
        if (!checkInternetConnection(requireContext())) return
        // The dialog is created here but shown only when a Loading result arrives.
        val loadingDialog = ErrorDialog().createActionDialog(requireContext(), getString(R.string.eliminando_documentos))
        val deleteResponse = viewModel.deleteFileServer(doc.fileNameServer)
        // Each delete makes a new LiveData and observer tied to the view lifecycle, so results
        // stop being delivered once the view is destroyed.
        deleteResponse.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Failure -> {
                    // On failure the file is still there, so onUploadDialogDismissed re-enables
                    // next for the first slot before showing the error screen.
                    onUploadDialogDismissed(loadingDialog)
                }
                is Result2.Loading -> {
                    showLoadingDialog(loadingDialog)
                }
                is Result2.Success -> {
                    onDocumentDeleted(result.value, doc, loadingDialog)
                }
            }
        }
    }

    /**
     * Validar campos.
     */
    private fun validateFields(): Boolean {
        // The check fails only when all three slots are empty. For example, a document in slot 2
        // alone returns true.
        return if (binding.liqui1FileText.text.toString().length == 0 && binding.liqui2FileText.text.toString().length == 0 && binding.liqui3FileText.text.toString().length == 0) {
            // The error background is always put on the first row's file text, whichever slots are
            // empty.
            binding.liqui1FileText.background = ContextCompat.getDrawable(getContext() as SidebarActivity, R.drawable.shape_radio_esquinas_borde_izquierda_db0316)
            false
        } else true
    }

    /**
     * Solicita permiso de cámara o abre la cámara.
     */
    fun openCamera() {
        // Without camera permission, this call only asks for it under request code 103 and takes
        // no picture, so the camera opens only on a later call once permission is granted.
        if (androidx.core.content.PermissionChecker.checkSelfPermission(getContext() as SidebarActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 103)
        } else {
            try {
                // A fixed name in filesDir, so each capture overwrites the previous one.
                photoFile = File(context?.filesDir, "temp.jpg")
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // The capture starts only when some app resolves the intent. If none does, nothing
                // is launched, but the event below is still logged.
                if (takePictureIntent.resolveActivity(
                        requireContext().packageManager
                    ) != null
                ) {
                    // The authority must match a FileProvider declared in the app manifest, or
                    // getUriForFile throws and the catch below reports it.
                    val photoUri: Uri = FileProvider.getUriForFile(
                        requireActivity(),
                        "cla.rentabex.fileprovider",
                        photoFile
                    )
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                    // The camera writes into photoFile, and request code 101 is handled in
                    // onActivityResult.
                    startActivityForResult(takePictureIntent, 101)
                }
                val mainActivity = context as SidebarActivity
                GenericPlatform.trackEvent(mainActivity, requireContext().getString(R.string.AfiliadoLLMMAgregarDocumento),requireContext().getString(R.string.CargaDeDocumento) ,requireContext().getString( R.string.ResponseOk))
            } catch (e: Exception) {
                val mainActivity = context as SidebarActivity
                GenericPlatform.trackEvent(mainActivity, requireContext().getString(R.string.AfiliadoLLMMAgregarDocumento),requireContext().getString(R.string.CargaDeDocumento) ,requireContext().getString( R.string.NoOkService))
                // Any failure here logs a failure event and shows the exception message, or a
                // fixed text when the message is null.
                ErrorDialog().createResolutionDialog(requireContext(), e.localizedMessage ?: "Error de servicio").show()
            }
        }
    }

    /**
     * Abre galería/archivos.
     */
    fun openFilePicker() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.type = "image/*|application/pdf"
        // EXTRA_MIME_TYPES limits the picker to the three image types and PDF.
        val mimeTypes = arrayOf("image/jpg", "image/jpeg","image/png", mimeTypePdf)
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        // Started on the hosting activity, not the fragment, with request code 102. That is the
        // same code onActivityResult handles.
        activity?.startActivityForResult(intent, 102)
        val mainActivity = context as SidebarActivity
        GenericPlatform.trackEvent(mainActivity, requireContext().getString(R.string.AfiliadoLLMMAgregarDocumento),requireContext().getString(R.string.CargaDeDocumento) ,requireContext().getString( R.string.ResponseOk))
    }

    /**
     * Manejo de error.
     */
    private fun onUploadDialogDismissed(loadingDialog: Dialog) {
        loadingDialog.dismiss()
        // Reached on delete failure. The first slot's document is still stored, so next stays
        // usable.
        if(isPrimaryType)
            setNextButtonEnabled(true)
        showErrorScreen()
    }

    /**
     * Manejo de error.
     */
    private fun onUploadError(error: String?, loadingDialog: Dialog) {
        loadingDialog.dismiss()
        showErrorScreen()
        // Reached on upload failure. For the first slot next is disabled, since no new document
        // was saved.
        if(isPrimaryType)
            setNextButtonEnabled(false)
    }

    /**
     * Muestra diálogo de carga.
     */
    private fun showLoadingDialog(loadingDialog: Dialog) {
        loadingDialog.show()
    }

    /**
     * Muestra diálogo de carga.
     */
    private fun showWaitDialog(loadingDialog: Dialog) {
        loadingDialog.show()
    }

    /**
     * Navega a la pantalla de error.
     */
    private fun showErrorScreen() {
        val mainActivity = context as SidebarActivity
        val transaction = mainActivity.supportFragmentManager.beginTransaction()
        val fragG = ErrorProcesoSolicitudFragment("IngresoLMPaso1bFragment")
        // The error screen replaces this one in the main container and goes on the back stack
        // without a name, so back returns here.
        transaction.replace(R.id.mainfragment, fragG, requireContext().resources.getString(R.string.mis_licencias_medicas))
            .addToBackStack(null)
        transaction.commit()
    }

    /**
     * Carga en la vista los documentos guardados.
     */
    private fun loadDocumentLists() {
        // getRequestDocs may return null, and the non-null assertion then throws. When a key has
        // several stored documents, only the first is shown.
        val docsPrimary = viewModel.getRequestDocs(salary4Key,requireContext())
        if (docsPrimary!!.isNotEmpty()) {
            // The next button is set from the first slot alone, matching the rule the upload and
            // delete handlers follow.
            setNextButtonEnabled(true)
            binding.infoLiqui1Layout.visibility = View.VISIBLE
            binding.uploadLiqui1Layout.visibility = View.GONE
            binding.liqui1IdText.text = docsPrimary.first().id.toString()
            binding.liqui1FileText.text = docsPrimary.first().fileNameLocal
            binding.liqui1ServerText.text = docsPrimary.first().fileNameServer
            binding.liqui1UrlText.text = docsPrimary.first().urlServer
            binding.liqui1ExtText.text = docsPrimary.first().extension
        }
        else {
            setNextButtonEnabled(false)
            binding.infoLiqui1Layout.visibility = View.GONE
            binding.uploadLiqui1Layout.visibility = View.VISIBLE
        }

        // Same rebuild for the second slot, without changing the next button.
        val docsSecondary = viewModel.getRequestDocs(salary5Key,requireContext())
        if (docsSecondary!!.isNotEmpty()){
            binding.infoLiqui2Layout.visibility = View.VISIBLE
            binding.uploadLiqui2Layout.visibility = View.GONE
            binding.liqui2IdText.text = docsSecondary.first().id.toString()
            binding.liqui2FileText.text = docsSecondary.first().fileNameLocal
            binding.liqui2ServerText.text = docsSecondary.first().fileNameServer
            binding.liqui2UrlText.text = docsSecondary.first().urlServer
            binding.liqui2ExtText.text = docsSecondary.first().extension
        }
        else {
            binding.infoLiqui2Layout.visibility = View.GONE
            binding.uploadLiqui2Layout.visibility = View.VISIBLE
        }

        // Same rebuild for the third slot, without changing the next button.
        val docsTertiary = viewModel.getRequestDocs(salary6Key,requireContext())
        if (docsTertiary!!.isNotEmpty()) {
            binding.infoLiqui3Layout.visibility = View.VISIBLE
            binding.uploadLiqui3Layout.visibility = View.GONE
            binding.liqui3IdText.text = docsTertiary.first().id.toString()
            binding.liqui3FileText.text = docsTertiary.first().fileNameLocal
            binding.liqui3ServerText.text = docsTertiary.first().fileNameServer
            binding.liqui3UrlText.text = docsTertiary.first().urlServer
            binding.liqui3ExtText.text = docsTertiary.first().extension
        }
        else {
            binding.infoLiqui3Layout.visibility = View.GONE
            binding.uploadLiqui3Layout.visibility = View.VISIBLE
        }
    }

    /**
     * Guarda documento enviado.
     */
    private fun saveDocument(
        localFileName: String,
        nameAttachment: String,
        urlAttachment: String,
        extension: String
    ) {
        // Id 0 is passed for a new record, and the id that insertRequest returns is the one shown
        // in the row.
        val doc = DocumentEntity(
            0,
            SessionState.getExtra(),
            localFileName,
            selectedType,
            nameAttachment,
            urlAttachment, extension
        )
        // The record is stored under selectedType, so the slot clicked before the upload decides
        // where it goes.
        val id = viewModel.insertRequest(selectedType, doc,requireContext())
        updateDocumentRow(id, nameAttachment, urlAttachment)
    }

    /**
     * Muestra el documento subido en la fila del tipo seleccionado.
     */
    private fun updateDocumentRow(
        id: Int?,
        nameAttachment: String,
        urlAttachment: String
    ) {
        // The row is picked from selectedType at the time the upload result arrives, not at the
        // time of upload.
        when (selectedType) {
            salary4Key -> {
                binding.infoLiqui1Layout.visibility = View.VISIBLE
                binding.uploadLiqui1Layout.visibility = View.GONE
                binding.liqui1IdText.text = id.toString()
                // fileName and extension come from the fields, which hold what onActivityResult
                // set for the current pick.
                binding.liqui1FileText.text = fileName
                binding.liqui1ServerText.text = nameAttachment
                binding.liqui1UrlText.text = urlAttachment
                binding.liqui1ExtText.text = extension
            }
            salary5Key -> {
                binding.infoLiqui2Layout.visibility = View.VISIBLE
                binding.uploadLiqui2Layout.visibility = View.GONE
                binding.liqui2IdText.text = id.toString()
                binding.liqui2FileText.text = fileName
                binding.liqui2ServerText.text = nameAttachment
                binding.liqui2UrlText.text = urlAttachment
                binding.liqui2ExtText.text = extension
            }
            salary6Key -> {
                binding.infoLiqui3Layout.visibility = View.VISIBLE
                binding.uploadLiqui3Layout.visibility = View.GONE
                binding.liqui3IdText.text = id.toString()
                binding.liqui3FileText.text = fileName
                binding.liqui3ServerText.text = nameAttachment
                binding.liqui3UrlText.text = urlAttachment
                binding.liqui3ExtText.text = extension
            }
        }
    }

    /**
     * Guarda la licencia pendiente.
     */
    private fun sendPendingRequest() {
        binding
        val pendingRequest = MedicalLicenseEntity(
            0,
            SessionState.getExtra(),
            codigo,
            folioLicencia
        )
        // Runs on every forward move, including a repeat after coming back, so the removal by
        // codigo comes before the insert.
        viewModel.removeLicenseType(codigo, requireContext())
        viewModel.insertLicense(pendingRequest,requireContext())
    }

    /**
     * Sale.
     */
    private fun exitProcess() {
        // Offline, the back press does nothing at all.
        if(!checkInternetConnection(requireContext())) return
        progressTimer.cancel()
        val mainActivity = context as SidebarActivity
        // Pops only the top back-stack entry.
        mainActivity.supportFragmentManager.popBackStack()
    }

    /**
     * Diálogo selección tomar foto/elegir archivo.
     */
    private fun showSourceDialog() {
        if (!checkInternetConnection(requireContext())) return
        (activity as? SidebarActivity)?.setCurrentFragment(this)
        // The dialog's choices come back through onSubmit (camera) and onCancel (file picker).
        ErrorDialog().createAddDocumentsDialog(requireContext(), this).show()
    }

    /**
     * Copia el archivo a caché y lo sube si no excede el tamaño permitido.
     */
    private fun copyTempFileFromUri(uri: Uri) {
        // Copies the picked content into a temp file in cacheDir so its size can be checked and
        // the file sent.
        val file = copyUriToTempFile(requireContext().contentResolver, uri, requireContext().cacheDir, "tmp", "file")
        // A file over the limit shows an error and is not uploaded.
        if (!isWithinSizeLimit(file)) {
            showServiceError(getString(R.string.error_tamaño), requireContext())
            return
        } else uploadFile(file)
    }

    /**
     * Sube el archivo al servidor.
     */
    private fun uploadFile(file: File) {
        if (!checkInternetConnection(requireContext())) return
        // The part is named with the fileName field, which onActivityResult sets before any upload
        // path.
        val filePart = viewModel.buildFilePart(file, fileName)
        val loadingDialog = ErrorDialog().createActionDialog(requireContext(), getString(R.string.subiendo_documentos))
        val uploadResponse = viewModel.uploadPendingDocs(filePart)
        // Observed on the view lifecycle. Loading shows the dialog, Failure goes to onUploadError
        // and Success to onDocumentUploaded.
        uploadResponse.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Failure -> {
                    onUploadError(result.exception.localizedMessage, loadingDialog)
                }
                is Result2.Loading -> showWaitDialog(loadingDialog)
                is Result2.Success -> {
                    // The fields are read again when the result arrives, so they must not change
                    // between the pick and its upload.
                    onDocumentUploaded(
                        result.value,
                        fileName,
                        extension,
                        loadingDialog
                    )
                }
            }
        }
    }

    /**
     * Guarda el documento subido.
     */
    private fun onDocumentUploaded(
        response: PendingDocsResponse,
        localFileName: String,
        fileExtension: String,
        loadingDialog: Dialog
    ) {
        loadingDialog.dismiss()
        // The toast appears before the document is stored locally.
        requireActivity().showCustomToast(requireContext(),R.layout.custom_success_toast,getString(R.string.documentAttachedSuccessfully), 0)
        if(isPrimaryType)
            setNextButtonEnabled(true)
        // response.payload holds the server name and URL, which become the stored record's server
        // fields.
        saveDocument(
            localFileName,
            response.payload.fileName,
            response.payload.url,
            fileExtension
        )
    }

    /**
     * Actualiza el estado tras eliminar un documento.
     */
    private fun onDocumentDeleted(
        response: DeleteFileServerResponse,
        doc: DocumentEntity,
        loadingDialog: Dialog
    ) {
        loadingDialog.dismiss()
        // Server deletion succeeded, so the toast is shown before the local record and row are
        // cleared.
        requireActivity().showCustomToast(requireContext(),R.layout.custom_warning_toast,getString(R.string.documento_eliminado), 0)
        if(isPrimaryType)
            setNextButtonEnabled(false)
        GenericPlatform.trackEvent(context as SidebarActivity, requireContext().getString(R.string.AfiliadoLLMMEliminarDocumento),requireContext().getString(R.string.EliminacionDeDocumento) ,requireContext().getString(R.string.ResponseOk))
        // selectedType was set by the row's delete button, so it picks which slot's stored row
        // is removed.
        viewModel.deleteRequest(selectedType,requireContext())
        clearDocumentFields()
    }

    /**
     * Limpia vistas tras eliminar.
     */
    private fun clearDocumentFields() {
        // Uses the same key match as updateDocumentRow. Any other value leaves all rows as they
        // are.
        when (selectedType) {
            salary4Key -> {
                binding.infoLiqui1Layout.visibility = View.GONE
                binding.uploadLiqui1Layout.visibility = View.VISIBLE
                binding.liqui1IdText.text = ""
                binding.liqui1FileText.text = ""
                binding.liqui1ServerText.text = ""
                binding.liqui1UrlText.text = ""
                binding.liqui1ExtText.text = ""
            }
            salary5Key -> {
                binding.infoLiqui2Layout.visibility = View.GONE
                binding.uploadLiqui2Layout.visibility = View.VISIBLE
                binding.liqui2IdText.text = ""
                binding.liqui2FileText.text = ""
                binding.liqui2ServerText.text = ""
                binding.liqui2UrlText.text = ""
                binding.liqui2ExtText.text = ""
            }
            salary6Key -> {
                binding.infoLiqui3Layout.visibility = View.GONE
                binding.uploadLiqui3Layout.visibility = View.VISIBLE
                binding.liqui3IdText.text = ""
                binding.liqui3FileText.text = ""
                binding.liqui3ServerText.text = ""
                binding.liqui3UrlText.text = ""
                binding.liqui3ExtText.text = ""
            }
        }
    }

    /**
     * Siguiente paso.
     */
    private fun navigateToStep3() {
        // Offline, nothing is saved and the screen stays.
        if (!checkInternetConnection(requireContext())) return
        // The pending license record is written before the screen changes.
        sendPendingRequest()
        val mainActivity = context as SidebarActivity
        val transaction = mainActivity.supportFragmentManager.beginTransaction()
        val fragH = IngresoLMPaso3bFragment.newInstance(codigo, descripcion,email,rutEmpresa,razonSocial,folioLicencia)
        transaction.replace(R.id.mainfragment, fragH, getMedicalLeaveMotive(codigo,requireContext()))
            .addToBackStack("IngresoLMPaso3bFragment")
        transaction.commit()
    }

    /**
     * Cámara / archivo.
     */
    @SuppressLint("SimpleDateFormat")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Any result other than RESULT_OK, such as a cancelled pick, is ignored.
        if (resultCode == Activity.RESULT_OK) {
            try {
                when (requestCode) {
                    101 -> {
                        // The camera wrote to photoFile, which openCamera set before the capture
                        // started.
                        val photoUri = Uri.fromFile(photoFile)
                        // extension takes the text of getPathFromUri's result, and a null result
                        // becomes "null".
                        extension = getPathFromUri(requireContext(),photoUri).toString()
                        // The pattern gives 14 digits, year to second, so two captures in the same
                        // second get the same file name.
                        val dateFormat = SimpleDateFormat("yyyyMMddHHmmss")
                        val currentDate = dateFormat.format(Date())
                        val fileName = "$currentDate.$extension"
                        this.fileName = fileName
                        // createTempFile adds a unique part between the prefix and suffix, so the
                        // copy in cache never overwrites an earlier one.
                        val tempFile = File.createTempFile("${currentDate}_", ".$extension", requireContext().cacheDir)
                        // If openInputStream returns null, nothing is copied and the temp file
                        // stays empty.
                        FileOutputStream(tempFile).use { outputStream ->
                            requireContext().contentResolver.openInputStream(photoUri)
                                ?.copyTo(outputStream)
                        }
                        val uri = Uri.fromFile(tempFile)
                        try {
                            // On crop, uploadFile is passed as the callback. If the launch throws,
                            // the file is resized when over the limit and then uploaded as is.
                            launchImageCrop(uri, this, ::uploadFile)
                        } catch (ex: Exception) {
                            if (!isWithinSizeLimit(tempFile)) {
                                resizeImageFile(tempFile)
                            }
                            uploadFile(tempFile)
                        }
                    }
                    102 -> {
                        val contentResolver = context?.contentResolver
                        // With no data URI, the method returns and nothing is uploaded.
                        val uri = intent?.data?.normalizeScheme() ?: return
                        // A null name from getFileName becomes an empty string, and that is what
                        // the upload uses.
                        fileName = getFileName(requireContext(),uri) ?: ""
                        extension = getPathFromUri(requireContext(),uri).toString()

                        // Check if the URI is an image
                        val isImage = contentResolver?.getType(uri)?.contains("image") == true
                        if (isImage) {
                            try {
                                // The return keeps an image that went to the crop flow from also
                                // being copied and uploaded below.
                                launchImageCrop(uri, this, ::uploadFile)
                                return
                            } catch (e: Exception) {
                                // If cropping fails, upload the file as it is
                                copyTempFileFromUri(uri)
                                return
                            }
                        }

                        // If not an image, treat as file
                        copyTempFileFromUri(uri)
                    }
                    else -> {}
                }
            } catch (ex: Exception) {
                // Any exception in either branch, including an unset photoFile or a failed copy,
                // shows the error screen.
                showErrorScreen()
            }
        }
    }

}
