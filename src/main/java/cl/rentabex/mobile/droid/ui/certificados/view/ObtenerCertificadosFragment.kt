/*
 * Drives a cascading spinner form where the user picks an employer, then a beneficiary, a
 * certificate type or an educational institution, and then views or downloads a PDF certificate.
 * The `type` argument (AF, ED, FG or SA) decides which sections are visible and which request body
 * requestPdf builds. Each load method observes a CertificateViewModel LiveData and fills two lists
 * that stay aligned by index: the display strings for the spinner adapter, and SpinnerDateItem
 * options whose index 0 is a hint with code "00". Picking a real row in one spinner starts the
 * next load, and going back to row 0 calls resetSpinners to clear the levels below it. The show
 * and download buttons appear only after the last required choice, and requestPdf then reads each
 * code back by spinner position.
 */
package cl.rentabex.mobile.droid.ui.certificados.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import app.binding.ObtenerCertificadosBinding
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.session2.SessionState
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import app.ui.spinner.SpinnerAdapter
import app.ui.spinner.SpinnerDateItem
import app.util.PdfShareHelper
import app.util.Result2 as Result
import app.util.checkInternetConnection
import app.util.toTitleCase
import app.extensions.popupBackgroundDrawable
import app.viewmodel.CertificateViewModel
import app.viewmodel.RepoViewModelFactory
import apigee.api.ApiClient
import cl.rentabex.mobile.droid.ui.general.view.ErrorGeneralFragment
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.apigee.model.pdf.PdfResponse
import cl.rentabex.mobile.droid.ui.certificados.model.Pdf
import cl.rentabex.mobile.droid.ui.certificados.model.PdfAsignacionFamiliar
import cl.rentabex.mobile.droid.ui.certificados.model.PdfEducacion
import java.util.Date

/**
 * Must be created through newInstance so that onCreate finds the "type" argument. The lateinit
 * `type` is read by applyTitles, by most of the spinner listeners and by requestPdf.
 */
class ObtenerCertificadosFragment : Fragment() {

    /**
     * Assigned in onCreateView. Every `binding!!` below assumes onCreateView has already run, and
     * throws NullPointerException otherwise.
     */
    private var binding: ObtenerCertificadosBinding? = null
    private lateinit var type: String

    /**
     * Each options list is aligned index for index with the strings given to its spinner's
     * adapter, so selectedItemPosition indexes straight into it and `.code` is what goes to the
     * server. For example, after loadEmpleadores receives two companies, index 0 holds the hint
     * with code "00" and indexes 1 and 2 hold the companies in response order.
     */
    private var empleadorOptions: MutableList<SpinnerDateItem> = mutableListOf()
    private var beneficiarioOptions: MutableList<SpinnerDateItem> = mutableListOf()
    private var tipoInstitucionOptions: MutableList<SpinnerDateItem> = mutableListOf()
    private var centroOptions: MutableList<SpinnerDateItem> = mutableListOf()

    /**
     * These hints fill row 0 of their spinners. The listeners treat row 0 as "nothing chosen" and
     * reset the levels below instead of loading.
     */
    private val empleadorHint = "Selecciona un Empleador"
    private val beneficiarioHint = "Selecciona un beneficiario"
    private val tipoInstitucionHint = "Selecciona un tipo institución"
    private val centroHint = "Selecciona un centro educacional"
    private val certificadoHint = "Selecciona tipo de certificado"

    /**
     * Fallback used when the employer list request fails. It shows the single employer from the
     * employer LiveData as the only entry, with no hint row, and disables the spinner. The
     * employer listener treats position 0 as the hint for non-AF types, so this path calls
     * loadCargasFamiliares itself rather than waiting for a selection.
     */
    private fun loadEmpresas() {
        // When checkInternetConnection reports false, no observer is registered and the spinner
        // keeps whatever state it already had.
        if (checkInternetConnection(requireContext())) {
            viewModel.employer.observe(viewLifecycleOwner) { result ->
                when (result) {
                    is Result.Success -> {
                        val spinnerElementos: MutableList<String> = mutableListOf()
                        empleadorOptions.clear()
                        // If any level of the response chain is null, empleadorDatos is null and
                        // toString turns the missing fields into the text "null". The code would
                        // then be "nullnull".
                        val empleadorDatos = result.data.result?.empresas?.empresa?.datosEmpresa

                        spinnerElementos.add(empleadorDatos?.razonSocial.toString().toTitleCase())
                        // The option code is the rut followed directly by its check digit. For
                        // example, rut 76543210 and digit 5 give "765432105", and requestPdf later
                        // splits off the last character again.
                        empleadorOptions.add(
                            0,
                            SpinnerDateItem(
                                "${empleadorDatos?.rut}${empleadorDatos?.digitoVerificador}",
                                empleadorDatos?.razonSocial.toString().toTitleCase()
                            )
                        )

                        // The cargas request takes the rut without its check digit, unlike the
                        // option code stored just above.
                        val rut = empleadorDatos?.rut.toString()

                        // The cast requires the host activity to be SidebarActivity and throws
                        // ClassCastException otherwise. The adapter is rebuilt on every Success
                        // emission.
                        val app = context as SidebarActivity
                        val adapter = SpinnerAdapter(
                            app,
                            R.layout.spinner_simple_text,
                            spinnerElementos
                        )
                        adapter.setDropDownViewResource(R.layout.simple_spinner_item_custom)

                        binding!!.apply {
                            // There is exactly one employer, so the spinner is left
                            // non-interactive.
                            spinnerEmpleador.isEnabled = false
                            spinnerEmpleador.adapter = adapter
                            spinnerEmpleador.popupBackgroundDrawable =
                                resources.getDrawable(R.drawable.blue_stroke_box)
                        }

                        loadCargasFamiliares(rut)
                        SidebarActivity.setLoadingVisible(false)
                    }
                    is Result.Loading -> {
                        SidebarActivity.setLoadingVisible(true)
                    }
                    is Result.Failure -> showErrorScreen()
                }
            }
        }
    }

    /**
     * First load, started from onViewCreated. It fills the employer spinner with the hint at
     * position 0, followed by each company in the response, and keeps empleadorOptions aligned
     * with the displayed strings. A Failure result falls back to loadEmpresas instead of opening
     * the error screen.
     */
    private fun loadEmpleadores() {
        if (checkInternetConnection(requireContext())) {
            viewModel.employers.observe(viewLifecycleOwner) { result ->
                when (result) {
                    is Result.Success -> {
                        val spinnerElementos: MutableList<String> = mutableListOf()

                        spinnerElementos.add(0, empleadorHint)
                        empleadorOptions.clear()
                        empleadorOptions.add(0, SpinnerDateItem("00", empleadorHint))

                        // A null result or a null company list leaves only the hint row, so the
                        // spinner shows the hint and nothing to choose.
                        val empleadores = result.data.result
                        if (empleadores != null) {
                            empleadores.empresas?.empresa?.let {
                                // spinnerIndx starts at 1 because slot 0 holds the hint. It always
                                // equals the current list size, so add(index, item) appends in
                                // response order.
                                var spinnerIndx = 1
                                for (empresa in it) {
                                    val empleadorDatos = empresa.datosEmpresa
                                    spinnerElementos.add(
                                        empleadorDatos?.razonSocial.toString().toTitleCase()
                                    )
                                    empleadorOptions.add(
                                        spinnerIndx,
                                        SpinnerDateItem(
                                            "${empresa.datosEmpresa?.rut}${empresa.datosEmpresa?.digitoVerificador}",
                                            empresa.datosEmpresa?.razonSocial.toString().toTitleCase()
                                        )
                                    )
                                    spinnerIndx += 1
                                }
                            }
                        }

                        val app = context as SidebarActivity
                        val adapter = SpinnerAdapter(
                            app,
                            R.layout.spinner_simple_text,
                            spinnerElementos,
                        )
                        adapter.setDropDownViewResource(R.layout.simple_spinner_item_custom)

                        binding!!.apply {
                            spinnerEmpleador.adapter = adapter
                            spinnerEmpleador.popupBackgroundDrawable =
                                resources.getDrawable(R.drawable.blue_stroke_box)
                        }

                        SidebarActivity.setLoadingVisible(false)
                    }
                    is Result.Loading -> {
                        SidebarActivity.setLoadingVisible(true)
                    }
                    // fall back to the single employer lookup
                    is Result.Failure -> loadEmpresas()
                }
            }
        }
    }

    /**
     * Fills the institution-type spinner from the tipoCentroEducacional LiveData, using each
     * entry's codigo as its option code, and enables that spinner. The beneficiary listener calls
     * it every time a real beneficiary is chosen, for every certificate type.
     */
    private fun loadTiposCentro() {
        if (checkInternetConnection(requireContext())) {
            viewModel.tipoCentroEducacional.observe(viewLifecycleOwner) { result ->
                when (result) {
                    is Result.Success -> {
                        val spinnerElementos: MutableList<String> = mutableListOf()

                        spinnerElementos.add(0, tipoInstitucionHint)
                        tipoInstitucionOptions.clear()
                        tipoInstitucionOptions.add(0, SpinnerDateItem("00", tipoInstitucionHint))

                        // A null result or a null centrosEducacionales list leaves only the hint
                        // row in the spinner.
                        val tiposDocumento = result.data.result
                        if (tiposDocumento != null) {
                            tiposDocumento.centrosEducacionales?.let {
                                var spinnerIndx = 1
                                for (centro in it) {
                                    spinnerElementos.add(centro.descripcion.toTitleCase())
                                    tipoInstitucionOptions.add(
                                        spinnerIndx,
                                        SpinnerDateItem(
                                            centro.codigo,
                                            centro.descripcion.toTitleCase()
                                        )
                                    )
                                    spinnerIndx += 1
                                }
                            }
                        }

                        val app = context as SidebarActivity
                        val adapter = SpinnerAdapter(
                            app,
                            R.layout.spinner_simple_text,
                            spinnerElementos
                        )
                        adapter.setDropDownViewResource(R.layout.simple_spinner_item_custom)

                        binding!!.apply {
                            // Enabled here. resetSpinners disables it again whenever a level above
                            // it goes back to its hint.
                            spinnerTipoInstitucion.isEnabled = true
                            spinnerTipoInstitucion.adapter = adapter
                            spinnerTipoInstitucion.popupBackgroundDrawable =
                                resources.getDrawable(R.drawable.blue_stroke_box)
                        }

                        SidebarActivity.setLoadingVisible(false)
                    }
                    is Result.Loading -> {
                        SidebarActivity.setLoadingVisible(true)
                    }
                    is Result.Failure -> showErrorScreen()
                }
            }
        }
    }

    /**
     * Back-press handler registered in onCreate with an always-enabled callback. It pops the
     * activity's back stack only when checkInternetConnection reports a connection; otherwise the
     * press is consumed and nothing changes.
     */
    private fun popBackStack() {
        if (checkInternetConnection(requireContext())) {
            (context as SidebarActivity).supportFragmentManager.popBackStack()
        }
    }

    /**
     * A real beneficiary starts loadTiposCentro. For SA and FG the beneficiary is the last choice
     * requestPdf needs, so the buttons are shown at once. Going back to the hint clears the
     * institution levels with resetSpinners(2), which also hides the buttons.
     */
    private fun setupBeneficiarioListener() {
        binding!!.spinnerBeneficiario?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?,
                    position: Int,  id: Long) {
                    binding!!.apply {
                        if (spinnerBeneficiario.selectedItemPosition != 0) {
                            loadTiposCentro()

                            if (type == "SA" || type == "FG") {
                                enabledButtons.visibility = View.VISIBLE
                                disabledButtons.visibility = View.GONE
                            }
                        } else {
                            resetSpinners(2)
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // do nothing
                }
            }
    }

    /**
     * In the ED flow the institution name is the last choice, so a real row shows the buttons and
     * the hint row hides them again.
     */
    private fun setupCentroListener() {
        binding!!.spinnerNombreInstitucion?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?,
                    position: Int, id: Long) {
                    binding!!.apply {
                        if (spinnerNombreInstitucion.selectedItemPosition != 0) {
                            enabledButtons.visibility = View.VISIBLE
                            disabledButtons.visibility = View.GONE
                        } else {
                            enabledButtons.visibility = View.GONE
                            disabledButtons.visibility = View.VISIBLE
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // do nothing
                }
            }
    }

    /**
     * For AF, any employer selection fills the certificate-type spinner with a fixed hint plus
     * three entries. For other types, a real employer loads that employer's cargas, and the hint
     * row resets every level below with resetSpinners(1).
     */
    private fun setupEmpleadorListener() {
        binding!!.spinnerEmpleador?.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int,  id: Long) {
                binding!!.apply {
                    if(type == "AF") {
                        val spinnerElementos: MutableList<String> = mutableListOf()

                        // requestPdf matches these texts verbatim to pick the one-letter
                        // certificate code. Renaming one here without changing that match leaves
                        // the code empty.
                        spinnerElementos.add(0, "Seleccione tipo de certificado")
                        spinnerElementos.add(1, "Cargas Familiares")
                        spinnerElementos.add(2, "Cargas Familiares Acreditadas")
                        spinnerElementos.add(3, "Cargas Familiares Pendientes")

                        val app = context as SidebarActivity
                        val adapter = SpinnerAdapter(
                            app,
                            R.layout.spinner_simple_text,
                            spinnerElementos
                        )

                        adapter.setDropDownViewResource(R.layout.simple_spinner_item_custom)
                        // This compares the option code rather than the position. In the
                        // single-employer fallback, position 0 holds a real employer whose code is
                        // not "00", so the type spinner is enabled there. With the hint row
                        // selected it stays disabled.
                        spinnerTipoCertificado.isEnabled =
                            empleadorOptions[spinnerEmpleador.selectedItemPosition].code != "00"
                        spinnerTipoCertificado.adapter = adapter
                    } else if (spinnerEmpleador.selectedItemPosition != 0) {
                        var empleadorRut = empleadorOptions[spinnerEmpleador.selectedItemPosition].code
                        // The code is the rut plus a one-character check digit, so dropping the
                        // last character leaves the rut the cargas request takes. For example,
                        // "765432105" becomes "76543210".
                        empleadorRut = empleadorRut.substring(0, empleadorRut.length - 1)
                        loadCargasFamiliares(empleadorRut)
                    } else {
                        resetSpinners(1)
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // do nothing
            }
        }
    }

    /**
     * Only the AF flow reacts to this spinner. A real certificate type shows the buttons and the
     * hint row hides them. Other types never enable this spinner, and their listener calls do
     * nothing.
     */
    private fun setupCertificadoListener() {
        binding!!.spinnerTipoCertificado.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?,
                    position: Int, id: Long) {
                    binding!!.apply {
                        if (spinnerTipoCertificado.selectedItemPosition != 0) {
                            if (type == "AF") {
                                enabledButtons.visibility = View.VISIBLE
                                disabledButtons.visibility = View.GONE
                            }

                        } else {
                            if (type == "AF") {
                                enabledButtons.visibility = View.GONE
                                disabledButtons.visibility = View.VISIBLE
                            }
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // do nothing
                }
            }
    }

    /**
     * A real institution type loads its centres using that type's code. The hint row clears only
     * the centre level via resetSpinners(3).
     */
    private fun setupTipoInstitucionListener() {
        binding!!.spinnerTipoInstitucion?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?,
                    position: Int, id: Long) {
                    binding!!.apply {
                        if (spinnerTipoInstitucion.selectedItemPosition != 0) {
                            val tipoInstitucionCodigo =
                                tipoInstitucionOptions[spinnerTipoInstitucion.selectedItemPosition].code
                            loadCentros(tipoInstitucionCodigo)
                        } else {
                            resetSpinners(3)
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // do nothing
                }
            }
    }

    /**
     * Cascading reset that falls through the checks. nivel 1 clears beneficiary, institution type
     * and centre; 2 clears institution type and centre; 3 clears only the centre. Every call first
     * hides the action buttons. The cleared option lists get no hint entry back, so a spinner's
     * positions must not be read until its load method has refilled the list.
     */
    private fun resetSpinners(nivel: Int) {
        binding!!.apply {
            enabledButtons.visibility = View.GONE
            disabledButtons.visibility = View.VISIBLE

            if (nivel == 1) {
                val spinnerElementos: MutableList<String> = mutableListOf()

                spinnerElementos.add(0, beneficiarioHint)
                beneficiarioOptions.clear()

                val app = context as SidebarActivity
                val adapter = SpinnerAdapter(
                    app,
                    R.layout.spinner_simple_text,
                    spinnerElementos
                )

                adapter.setDropDownViewResource(R.layout.simple_spinner_item_custom)
                spinnerBeneficiario.isEnabled = false
                spinnerBeneficiario.adapter = adapter
            }

            if (nivel <= 2) {
                val spinnerElementos: MutableList<String> = mutableListOf()

                spinnerElementos.add(0, tipoInstitucionHint)
                tipoInstitucionOptions.clear()

                val app = context as SidebarActivity
                val adapter = SpinnerAdapter(
                    app,
                    R.layout.spinner_simple_text,
                    spinnerElementos
                )

                adapter.setDropDownViewResource(R.layout.simple_spinner_item_custom)
                spinnerTipoInstitucion.isEnabled = false
                spinnerTipoInstitucion.adapter = adapter
            }

            if (nivel <= 3) {
                val spinnerElementos: MutableList<String> = mutableListOf()

                spinnerElementos.add(0, centroHint)
                centroOptions.clear()

                val app = context as SidebarActivity
                val adapter = SpinnerAdapter(
                    app,
                    R.layout.spinner_simple_text,
                    spinnerElementos
                )

                adapter.setDropDownViewResource(R.layout.simple_spinner_item_custom)
                spinnerNombreInstitucion.isEnabled = false
                spinnerNombreInstitucion.adapter = adapter
            }
        }
    }

    /**
     * AF shows familiarOnly and hides benefSection, since its request uses a certificate type
     * instead of a beneficiary. ED also shows educationOnly. FG and SA only change the title
     * texts, and any other type leaves the layout as inflated.
     */
    private fun applyTitles() {
        binding!!.apply {
            when(type) {
                "AF" ->  {
                    titleText.text = getString(R.string.title_cert_asignacion_familiar)
                    subtitleText.text = getString(R.string.subtitle_cert_asignacion_familiar)
                    familiarOnly.visibility = View.VISIBLE
                    benefSection.visibility = View.GONE
                }
                "ED" ->  {
                    titleText.text = getString(R.string.title_cert_educacion)
                    subtitleText.text = getString(R.string.subtitle_cert_educacion)
                    educationOnly.visibility = View.VISIBLE
                }
                "FG" ->  {
                    titleText.text = getString(R.string.title_cert_fines_generales)
                    subtitleText.text = getString(R.string.subtitle_cert_fines_generales)
                }
                "SA" ->  {
                    titleText.text = getString(R.string.title_cert_salud)
                    subtitleText.text = getString(R.string.subtitle_cert_salud)
                }
            }
        }
    }

    companion object {
        /**
         * Stores param1 under the "type" key that onCreate reads back. applyTitles and requestPdf
         * only act on AF, ED, FG or SA.
         */
        fun newInstance(param1: String): ObtenerCertificadosFragment {
            return ObtenerCertificadosFragment().apply {
                arguments = Bundle().apply {
                    putString("type", param1)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, `type` stays uninitialised and its first read throws
        // UninitializedPropertyAccessException. A missing "type" key gives the string "null",
        // which matches no branch.
        arguments?.let {
            type = it.getString("type").toString()
        }

        // Registered with this fragment as lifecycle owner, so the callback takes part only while
        // the fragment is at least started, and it is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    popBackStack()
                }
            },
        )
    }

    override fun onCreateView(inflater: LayoutInflater,  container: ViewGroup?,
        savedInstanceState: Bundle?): View {

        SidebarActivity.setTitleText(requireContext().getString(R.string.mis_certificados))

        binding = ObtenerCertificadosBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // Set again here so that the shared activity title is restored every time this fragment
        // resumes, not only when its view is created.
        SidebarActivity.setTitleText(requireContext().getString(R.string.mis_certificados))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // loadEmpleadores only registers an observer. LiveData delivers nothing until the view
        // lifecycle is started, so the spinners are disabled and the listeners attached below
        // before any result is applied.
        loadEmpleadores()

        binding!!.apply {
            spinnerBeneficiario.isEnabled = false
            spinnerTipoInstitucion.isEnabled = false
            spinnerNombreInstitucion.isEnabled = false
            spinnerTipoCertificado.isEnabled = false
        }

        setupViews()
    }

    private fun setupViews() {
        applyTitles()
        setupClickListeners()
        setupEmpleadorListener()
        setupBeneficiarioListener()
        setupTipoInstitucionListener()
        setupCentroListener()
        setupCertificadoListener()
    }

    /**
     * Hides the loading indicator and adds ErrorGeneralFragment into R.id.mainfragment with add
     * rather than replace, so this fragment stays underneath. The transaction goes on the back
     * stack and is tagged with the certificates title.
     */
    private fun showErrorScreen() {
        SidebarActivity.setLoadingVisible(false)
        val transaction = (context as SidebarActivity).supportFragmentManager.beginTransaction()
        val message = requireContext().getString(R.string.tuvimos_incovenientes)
        val title = requireContext().getString(R.string.mis_certificados)
        val label = requireContext().getString(R.string.volver)

        val errorFragment = ErrorGeneralFragment(
            message,
            title,
            label,
            "home"
        )
        transaction.add(R.id.mainfragment, errorFragment, getString(R.string.mis_certificados))
            .addToBackStack(null)
            .commit()
    }

    private fun setupClickListeners() {
        binding!!.showButton.setOnClickListener {
            requestPdf(PdfShareHelper.PdfAction.View)
        }
        binding!!.downloadButton.setOnClickListener {
            requestPdf(PdfShareHelper.PdfAction.Download)
        }
    }

    /**
     * Reads the current selections by position from the aligned option lists, rebuilds each rut as
     * "rut-digit", and builds the request body that matches `type`. It then hands the returned
     * LiveData to openPdf. Positions are not checked against the hint row, so this relies on the
     * buttons being visible only after the required spinners have real selections.
     */
    private fun requestPdf(pdfAction: PdfShareHelper.PdfAction) {
        if (checkInternetConnection(requireContext())) {
            SidebarActivity.setLoadingVisible(true)
            val selectedEmpleadorIndex = binding!!.spinnerEmpleador.selectedItemPosition
            val empleadorId = empleadorOptions[selectedEmpleadorIndex].code

            // Splits the stored code into the rut and its final check character. For example,
            // "765432105" becomes "76543210-5". An empty code would make substring throw
            // StringIndexOutOfBoundsException.
            val empleadorRut = empleadorId.substring(0,empleadorId.length - 1)
            val empleadorDigito = empleadorId.substring(empleadorId.length - 1,empleadorId.length)
            val empleadorFormatted = "$empleadorRut-$empleadorDigito"

            val isFamily = (type == "AF")
            var beneficiarioFormatted = ""
            var pdfType = ""

            // AF has no beneficiary selection, so beneficiarioFormatted stays empty for that type.
            if (!isFamily) {
                val selectedBeneficiarioPosition = binding!!.spinnerBeneficiario.selectedItemPosition
                val beneficiarioRut = beneficiarioOptions[selectedBeneficiarioPosition].code

                // Same split as for the employer: a rutCarga of "123456789" gives "12345678-9".
                val beneficiarioRutFormatted = beneficiarioRut.dropLast(1)
                val beneficiarioDigito =
                    beneficiarioRut.substring(beneficiarioRut.length - 1,beneficiarioRut.length)
                beneficiarioFormatted = "$beneficiarioRutFormatted-$beneficiarioDigito"
            }

            // One timestamp string in PdfShareHelper's date format is shared by whichever request
            // body is built below.
            val format = PdfShareHelper.instance.dateFormat.format(Date())
            // True when the formatted beneficiary differs, ignoring case, from the session's
            // getExtra and getAppVersion values joined by a hyphen. That same joined string is
            // also placed in every request body below.
            val responseOutput =
                (beneficiarioFormatted.lowercase() !=
                        "${SessionState.instance.getExtra()}-${SessionState.instance.getAppVersion()}".lowercase())

            when(type) {
                "AF" -> {
                    val selectedTipoCertificadoIndex = binding!!.spinnerTipoCertificado.selectedItem
                    var tipoCertificado = ""
                    // Maps the selected display text to a one-letter code. The hint row matches
                    // none of the branches and leaves tipoCertificado empty.
                    when(selectedTipoCertificadoIndex?.toString()) {
                        "Cargas Familiares" -> tipoCertificado="S"
                        "Cargas Familiares Acreditadas" -> tipoCertificado="A"
                        "Cargas Familiares Pendientes" -> tipoCertificado="P"
                    }

                    val currentTime = format

                    val pdfAsignacionFamiliar = PdfAsignacionFamiliar(
                        "${SessionState.instance.getExtra()}-${SessionState.instance.getAppVersion()}",
                        empleadorFormatted,
                        tipoCertificado, 12345, currentTime,"APP-AND"
                    )
                    val response = viewModel.getPDFCargas(
                        pdfAsignacionFamiliar,
                    )
                    openPdf(response, pdfAction, PdfShareHelper.CertificateType.Familiar)
                }
                "ED" -> {
                    // Both codes come from the server's codigo fields. toInt throws
                    // NumberFormatException for any code that is not a decimal integer.
                    val selectedCentroIndex = binding!!.spinnerNombreInstitucion.selectedItemPosition
                    val centroEducativoCodigo = centroOptions[selectedCentroIndex].code

                    val selectedTipoInstitucionIndex = binding!!.spinnerTipoInstitucion.selectedItemPosition
                    val tipoInstitucionCodigo = tipoInstitucionOptions[selectedTipoInstitucionIndex].code

                    val currentTime = format

                    val pdfEducacion = PdfEducacion(
                        "${SessionState.instance.getExtra()}-${SessionState.instance.getAppVersion()}",
                        empleadorFormatted,
                        beneficiarioFormatted,
                        currentTime,
                        12345,
                        centroEducativoCodigo.toInt(),
                        tipoInstitucionCodigo.toInt(), "APP-AND")

                    val response = viewModel.getPdfEducacion(
                        pdfEducacion,
                        responseOutput,
                    )
                    openPdf(response, pdfAction, PdfShareHelper.CertificateType.Educacion)
                }
                "FG" -> {
                    // FG and SA build the same Pdf body. They differ only in the pdfType string
                    // given to getGeneralPDF and the certificate type given to openPdf.
                    pdfType = "general"

                    val currentTime = format

                    val pdf = Pdf(
                        12345,
                        currentTime,
                        responseOutput,
                        empleadorFormatted,
                        "${SessionState.instance.getExtra()}-${SessionState.instance.getAppVersion()}",
                        beneficiarioFormatted,
                        "APP-AND"
                    )
                    val response = viewModel.getGeneralPDF(pdf, pdfType)
                    openPdf(response, pdfAction, PdfShareHelper.CertificateType.General)
                }
                "SA" -> {
                    pdfType = "salud"

                    val currentTime = format

                    val pdf = Pdf(
                        12345,
                        currentTime,
                        responseOutput,
                        empleadorFormatted,
                        "${SessionState.instance.getExtra()}-${SessionState.instance.getAppVersion()}",
                        beneficiarioFormatted,
                        "APP-AND"
                    )
                    val response = viewModel.getGeneralPDF(pdf, pdfType)
                    openPdf(response, pdfAction, PdfShareHelper.CertificateType.Salud)
                }
            }
        }
    }

    /**
     * Observes one PDF request. Loading shows the indicator and Failure opens the error screen.
     * Success hides the indicator and passes the base64 payload to PdfShareHelper with wantPreview
     * true for View and false for Download. A null result is passed on as an empty string rather
     * than stopping here.
     */
    fun openPdf(
        pdfResponse: LiveData<Result<PdfResponse>>,
        pdfAction: PdfShareHelper.PdfAction,
        certType: PdfShareHelper.CertificateType
    ) {
        pdfResponse.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> {
                    SidebarActivity.setLoadingVisible(false)

                    val res = result.data.result
                    val b64 = res?.b64 ?: ""

                    val wantPreview = (pdfAction == PdfShareHelper.PdfAction.View)

                    PdfShareHelper.instance.openBase64Pdf(
                        b64,
                        wantPreview,
                        this.requireContext(),
                        this.requireActivity(),
                        certType
                    )
                }

                is Result.Loading -> {
                    SidebarActivity.setLoadingVisible(true)
                }

                is Result.Failure -> {
                    showErrorScreen()
                }
            }
        }
    }

    /**
     * Loads the beneficiaries for an employer rut given without its check digit. It fills the
     * beneficiary spinner with the hint followed by each carga, using rutCarga as the option code
     * so requestPdf can split off its check digit. A missing name or rut becomes an empty string
     * instead of skipping the entry, which keeps the two lists aligned.
     */
    private fun loadCargasFamiliares(empleadorRut: String) {
        if (checkInternetConnection(requireContext())) {
            viewModel.getCargas(empleadorRut).observe(viewLifecycleOwner) { result ->
                when (result) {
                    is Result.Success -> {
                        val spinnerElementos: MutableList<String> = mutableListOf()

                        spinnerElementos.add(0, beneficiarioHint)
                        beneficiarioOptions.clear()
                        beneficiarioOptions.add(0, SpinnerDateItem("00", beneficiarioHint))

                        var spinnerIndx = 1
                        val infoCargas = result.data
                        infoCargas.forEach {
                            spinnerElementos.add((it.nombreCarga ?: "")
                                .toTitleCase())
                            beneficiarioOptions.add(
                                spinnerIndx,
                                SpinnerDateItem(
                                    it.rutCarga ?: "",
                                    (it.nombreCarga ?: "")
                                        .toTitleCase()
                                )
                            )
                            spinnerIndx += 1
                        }

                        val app = context as SidebarActivity
                        val adapter = SpinnerAdapter(
                            app,
                            R.layout.spinner_simple_text,
                            spinnerElementos,
                        )
                        adapter.setDropDownViewResource(R.layout.simple_spinner_item_custom)

                        binding!!.apply {
                            // Enabled only once cargas have arrived. resetSpinners(1) disables it
                            // again when the employer goes back to its hint.
                            spinnerBeneficiario.isEnabled = true
                            spinnerBeneficiario.adapter = adapter
                            spinnerBeneficiario.popupBackgroundDrawable =
                                resources.getDrawable(R.drawable.blue_stroke_box)
                        }

                        SidebarActivity.setLoadingVisible(false)
                    }
                    is Result.Loading -> {
                        SidebarActivity.setLoadingVisible(true)
                    }
                    is Result.Failure -> showErrorScreen()
                }
            }
        }
    }

    /**
     * Loads the centres listed under the response's convenios for the chosen institution-type
     * code, and enables the institution-name spinner. A null result or null list leaves only the
     * hint row.
     */
    private fun loadCentros(tipoInstitucionCodigo: String) {
        if (checkInternetConnection(requireContext())) {
            viewModel.getCentroEducacional(tipoInstitucionCodigo)
                .observe(viewLifecycleOwner) { result ->
                    when (result) {
                        is Result.Success -> {
                            val spinnerElementos: MutableList<String> = mutableListOf()

                            spinnerElementos.add(0, centroHint)
                            centroOptions.clear()
                            centroOptions.add(0, SpinnerDateItem("00", centroHint))

                            val centros = result.data.result
                            if (centros != null) {
                                centros.convenios?.let {
                                    var spinnerIndx = 1
                                    it.forEach { centro ->
                                        spinnerElementos.add(centro.descripcion.toTitleCase())
                                        centroOptions.add(
                                            spinnerIndx,
                                            SpinnerDateItem(
                                                centro.codigo,
                                                centro.descripcion.toTitleCase()
                                            )
                                        )
                                        spinnerIndx += 1
                                    }
                                }
                            }

                            val app = context as SidebarActivity
                            val adapter = SpinnerAdapter(
                                app,
                                R.layout.spinner_simple_text,
                                spinnerElementos
                            )

                            adapter.setDropDownViewResource(R.layout.simple_spinner_item_custom)

                            binding!!.apply {
                                spinnerNombreInstitucion.isEnabled = true
                                spinnerNombreInstitucion.adapter = adapter
                                spinnerNombreInstitucion.popupBackgroundDrawable =
                                    resources.getDrawable(R.drawable.blue_stroke_box)
                            }

                            SidebarActivity.setLoadingVisible(false)
                        }
                        is Result.Loading -> {
                            SidebarActivity.setLoadingVisible(true)
                        }
                        is Result.Failure -> showErrorScreen()
                    }
                }
        }
    }

    /**
     * Created lazily on first access, which is the first load call inside onViewCreated, so
     * requireContext already has an attached context. The factory wires ApiClient.apigeeApi
     * through DataSource and ApigeeRepositoryImpl into RepoViewModelFactory, and is only used when
     * the fragment's ViewModel store holds no CertificateViewModel yet.
     */
    private val viewModel by viewModels<CertificateViewModel> {
        val client = ApiClient.apigeeApi
        val dataSource = DataSource(client, this.requireContext())
        RepoViewModelFactory(ApigeeRepositoryImpl(dataSource))
    }
}
