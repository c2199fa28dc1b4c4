/*
 * Runs the first step of a multi-step flow chosen by codigo: the user confirms an email and picks
 * an employer, region, city and commune from cascading spinners, then a second-step fragment is
 * added. Loading is a chain: restoreEmailTitular runs first, loadEmpresaUnica then restores the
 * form saved for codigo, and employers, regions, cities and communes are fetched in turn, each
 * reselecting the saved entry by its description. Every options list is built alongside its
 * adapter, so a spinner position is also the list index, with position 0 a placeholder whose
 * codigo is "0". Selection listeners copy codes and descriptions into fields, which continuing and
 * going back then save.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.binding.IngresoLmPaso1bBinding
import cl.rentabex.mobile.droid.data.mfp.licencias.Empleador
import cl.rentabex.mobile.droid.data.mfp.licencias.Empleadores
import cl.rentabex.mobile.droid.data.mfp.varios.Ciudades
import cl.rentabex.mobile.droid.data.mfp.varios.Comunas
import cl.rentabex.mobile.droid.data.mfp.varios.Regiones
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform
import apigee.api.ApiClient
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl as CreditosService
import app.dao.BankDataEntity
import app.dao.MLDataEntity
import app.ui.spinner.SpinnerDateItem
import licencias.viewmodel.CachedRutViewModel
import licencias.viewmodel.CachedRutViewModelFactory
import licencias.viewmodel.IngresoLMPaso1bViewModel
import licencias.viewmodel.IngresoLMPaso1bViewModelFactory
import licencias.viewmodel.LocalidadViewModel
import licencias.viewmodel.RepositoryViewModelFactory as LocalidadViewModelFactory
import licencias.LicenciasViewModel
import app.licencias.OpenListener
import app.licencias.SecondaryViewModelFactory
import app.session2.SessionState
import app.util.Result2 as Result
import app.util.ErrorDialog
import app.util.checkInternetConnection
import app.util.formatRut
import app.util.getMedicalLeaveMotive as getMimeExtension
import app.util.isValidEmail
import rentabex.cla.R
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class IngresoLMPaso1bFragment : Fragment(R.layout.fragment_ingreso_lm_paso_1b), OpenListener {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; the binding getter below
     * throws a NullPointerException if it is used outside that window.
     */
    private var _binding: IngresoLmPaso1bBinding? = null
    private val binding get() = _binding!!

    /**
     * Each selection is kept as a code plus a description. Codes go to the saved form and to the
     * next step, while descriptions are what findSpinnerPosition matches to reselect an entry
     * after the saved form is restored. Null means nothing is chosen or the placeholder is
     * selected.
     */
    private var rutEmpleador: String? = null
    private var empresaSeleccionada: String? = null
    private var codigoRegion: String? = null
    private var codigoCiudad: String? = null
    private var codigoComuna: String? = null
    private var regionSeleccionada: String? = null
    private var ciudadSeleccionada: String? = null
    private var comunaSeleccionada: String? = null
    /**
     * Set and cancelled only inside startTimer.
     */
    private var timer: Timer? = null

    /**
     * Each of the four view models gets its own factory over a new CreditosService and DataSource
     * on ApiClient.apigeeApi. The factory lambdas run on first access, so requireContext is only
     * evaluated once the fragment is attached.
     */
    private val cacheViewModel: CachedRutViewModel by viewModels {
        CachedRutViewModelFactory(CreditosService(DataSource(ApiClient.apigeeApi, requireContext())))
    }

    private val ubicacionViewModel: LocalidadViewModel by viewModels {
        LocalidadViewModelFactory(CreditosService(DataSource(ApiClient.apigeeApi, requireContext())))
    }

    private val licenciaViewModel: IngresoLMPaso1bViewModel by viewModels {
        IngresoLMPaso1bViewModelFactory(CreditosService(DataSource(ApiClient.apigeeApi, requireContext())))
    }

    private val empleadorViewModel: LicenciasViewModel by viewModels {
        SecondaryViewModelFactory(CreditosService(DataSource(ApiClient.apigeeApi, requireContext())))
    }

    /**
     * Filled from the arguments in onCreate and upper-cased there. codigo keys the saved form, the
     * step count and the choice of next step.
     */
    private var codigo: String = ""
    private var descripcion: String = ""

    /**
     * Default step count, replaced in onViewCreated according to codigo.
     */
    private var totalSteps = 4
    /**
     * Each list is rebuilt together with its adapter: index 0 is the placeholder with codigo "0"
     * and server item n sits at n+1. This lets selectedItemPosition index the list directly in the
     * listeners and in updateContinueButton.
     */
    private var empresaOptions = mutableListOf<SpinnerDateItem>()
    private var regionOptions = mutableListOf<SpinnerDateItem>()
    private var ciudadOptions = mutableListOf<SpinnerDateItem>()
    private var comunaOptions = mutableListOf<SpinnerDateItem>()

    companion object {
        // The argument keys written here must match the ones onCreate reads back; descrLic is
        // stored under "descripcion".
        fun newInstance(codigo: String, descrLic: String): IngresoLMPaso1bFragment {
            return IngresoLMPaso1bFragment().apply {
                arguments = Bundle().apply {
                    putString("codigo", codigo)
                    putString("descripcion", descrLic)
                }
            }
        }
    }


    // Borra los datos guardados de este tipo de licencia
    private fun clearSavedData() {
        // Runs only from onExitSelected, right before the flow's back stack is popped; all three
        // deletes are keyed by codigo.
        licenciaViewModel.deleteByType(codigo, requireContext())
        empleadorViewModel.deleteByRut(codigo, requireContext())
        empleadorViewModel.deleteLicenseDocuments(codigo, requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enabled callback takes over the system back action for as long as this fragment's
        // lifecycle is at least started, so back goes through saveAndGoBack instead of popping
        // directly.
        val backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                saveAndGoBack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
        arguments?.let {
            // getString returns null for a missing key and toString turns that into "null", so a
            // missing codigo becomes "NULL". That value falls to the else branch of the step count
            // (4 steps) and matches neither branch of the continue navigation.
            codigo = it.getString("codigo").toString().uppercase(Locale.ROOT)
            descripcion = it.getString("descripcion").toString().uppercase(Locale.ROOT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The toolbar title comes from codigo.getMimeExtension and is set again in onResume.
        SidebarActivity.setToolbarTitle(
            codigo.getMimeExtension(
                requireContext()
            )
        )
        // Inflating here replaces the layout given to the Fragment constructor. attachToParent is
        // false because the fragment manager attaches the returned root itself.
        _binding = IngresoLmPaso1bBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed view hierarchy is not kept alive; observers registered on
        // viewLifecycleOwner stop at the same point.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        SidebarActivity.setToolbarTitle(
            codigo.getMimeExtension(
                requireContext()
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The context is cast to SidebarActivity here and in several other places, so the fragment
        // only works when hosted in that activity; any other host throws ClassCastException.
        GenericPlatform.trackEvent(
            context as SidebarActivity,
            requireContext().getString(R.string.AfiliadoLLMMPaso1IngresaDatos), "", ""
        )

        // Step count shown by the stepper. For example, "MOT33" gives 9, "MOT32" gives 6, and any
        // other code, including "MOT26", gives 4.
        totalSteps = when (codigo) {
            "MOT32" -> 6
            "MOT33", "MOT34" -> 9
            else -> 4
        }

        // setupView registers the listeners before it starts the load chain, so restored
        // selections also pass through them.
        startTimer()
        setupView()
    }

    private fun setupView() {
        val binding = binding
        val stepper = binding.stepper
        // Formats counter_steps with two arguments: the current step, which is always 1 here, and
        // totalSteps.
        stepper.stepText.text = String.format(resources.getString(R.string.counter_steps), 1, totalSteps)
        stepper.titleText.text = getString(R.string.ingresa_tus_datos)
        stepper.detailText.text = getString(R.string.siguiente_paso_ingresa_lm)
        stepper.closeIcon.setOnClickListener { showExitDialog() }

        // The check digit is appended to the rut before formatRut formats the whole string.
        binding.rutTitular.text = (SessionState.instance.rutTitular + SessionState.instance.dv).formatRut()
        // A missing persona or name prints as the text "null" through the string template instead
        // of failing.
        binding.nombreTitular.text = "${SessionState.instance.persona?.nombre?.nombres} ${SessionState.instance.persona?.nombre?.apellidoPaterno}"
        // Every change to the text, from any keyboard, clears the error and re-evaluates the
        // button.
        binding.emailTitular.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Calling setEmailError with false also resets the helper text to the notification
            // message, replacing any earlier error text.
            override fun afterTextChanged(s: Editable?) {
                setEmailError(false, requireContext().getString(R.string.a_traves_de_este_medio_te_notificaremos))
                updateContinueButton()
            }
        })

        binding.spinnerEmpresa.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, position: View?, i: Int, id: Long) {
                // Position 0 is the placeholder, and any position past the end of the list maps to
                // null. For example, with options [placeholder, A, B], i = 2 stores B's name and
                // B's code, which is its rut followed by its check digit.
                rutEmpleador = if (i > 0 && i < empresaOptions.size && empresaOptions.isNotEmpty()) empresaOptions[i].codigo else null
                empresaSeleccionada = if (i > 0 && i < empresaOptions.size && empresaOptions.isNotEmpty()) empresaOptions[i].descripcion else null
                // Any selection, even the placeholder, clears the error styling; only validateForm
                // sets it again.
                setEmpresaError(false)
                updateContinueButton()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                rutEmpleador = null
                empresaSeleccionada = null
                updateContinueButton()
            }
        }
        binding.spinnerRegion.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, position: View?, i: Int, id: Long) {
                // Same mapping as the employer spinner: the placeholder or an out-of-range
                // position gives null.
                codigoRegion = if (i > 0 && i < regionOptions.size && regionOptions.isNotEmpty()) regionOptions[i].codigo else null
                regionSeleccionada = if (i > 0 && i < regionOptions.size && regionOptions.isNotEmpty()) regionOptions[i].descripcion else null
                setRegionError(false)
                updateContinueButton()
                // A real region fetches its cities. Choosing the placeholder instead empties the
                // city and commune spinners and their fields, so nothing stale below the region
                // can be saved.
                if (i > 0 && codigoRegion != null) {
                    loadCiudades(codigoRegion!!)
                } else {
                    codigoCiudad = null
                    codigoComuna = null
                    ciudadSeleccionada = null
                    comunaSeleccionada = null
                    // With a null adapter, selectedItemPosition is INVALID_POSITION (-1), which
                    // updateContinueButton and validateForm both treat as unselected.
                    binding.spinnerCiudad.adapter = null
                    binding.spinnerComuna.adapter = null
                    ciudadOptions.clear()
                    comunaOptions.clear()
                    setCiudadError(false)
                    setComunaError(false)
                    updateContinueButton()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                codigoRegion = null
                regionSeleccionada = null
                updateContinueButton()
            }
        }
        binding.spinnerCiudad.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, i: Int, l: Long) {
                // A real city fetches its communes; the placeholder clears only the commune level
                // and leaves the region untouched.
                codigoCiudad = if (i > 0 && i < ciudadOptions.size && ciudadOptions.isNotEmpty()) ciudadOptions[i].codigo else null
                ciudadSeleccionada = if (i > 0 && i < ciudadOptions.size && ciudadOptions.isNotEmpty()) ciudadOptions[i].descripcion else null
                setCiudadError(false)
                updateContinueButton()
                if (i > 0 && codigoCiudad != null) {
                    loadComunas(codigoCiudad!!)
                } else {
                    codigoComuna = null
                    comunaSeleccionada = null
                    binding.spinnerComuna.adapter = null
                    comunaOptions.clear()
                    setComunaError(false)
                    updateContinueButton()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                codigoCiudad = null
                ciudadSeleccionada = null
                updateContinueButton()
            }
        }
        binding.spinnerComuna.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, p1: View?, i: Int, p3: Long) {
                // Communes are the last level, so a selection here only updates the fields and the
                // button.
                codigoComuna = if (i > 0 && i < comunaOptions.size && comunaOptions.isNotEmpty()) comunaOptions[i].codigo else null
                comunaSeleccionada = if (i > 0 && i < comunaOptions.size && comunaOptions.isNotEmpty()) comunaOptions[i].descripcion else null
                setComunaError(false)
                updateContinueButton()
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
                codigoComuna = null
                comunaSeleccionada = null
                updateContinueButton()
            }
        }
        // The order matters: validation first, then the connectivity check, then both saves, and
        // only then the transaction, so the forms are saved before the next step is added.
        binding.siguienteButton.setOnClickListener {
            if (validateForm()) {
                if (requireContext().checkInternetConnection()) {
                    saveEmailTitular()
                    saveDatosFormulario()
                    val supportFragmentManager = (context as SidebarActivity).supportFragmentManager
                    val fragmentTransaction = supportFragmentManager.beginTransaction()

                    when (codigo) {
                        "MOT26", "MOT27", "MOT28", "MOT29", "MOT30", "MOT31" -> {
                            (binding.emailTitular.text.toString()).run {
                                // Here this is the email text. The !! operators rely on
                                // validateForm having required an employer position above 0, which
                                // the employer listener maps to a non-null code and name.
                                val fragment = IngresoLMPaso2Fragment.newInstance(codigo, descripcion, this, rutEmpleador!!, empresaSeleccionada!!)
                                // Using add rather than replace keeps this fragment under the next
                                // one; both branches use the same back stack name.
                                fragmentTransaction.add(R.id.mainfragment, fragment, codigo.getMimeExtension(requireContext())).addToBackStack("IngresoLMPaso2Fragment")
                            }
                        }
                        "MOT32", "MOT33", "MOT34" -> {
                            (binding.emailTitular.text.toString()).run {
                                val fragment = IngresoLMPaso2TutoresFragment.newInstance(codigo, descripcion, this, rutEmpleador!!, empresaSeleccionada!!)
                                fragmentTransaction.add(R.id.mainfragment, fragment, codigo.getMimeExtension(requireContext())).addToBackStack("IngresoLMPaso2Fragment")
                            }
                        }
                    }
                    // A codigo in neither branch still commits an empty transaction, so the click
                    // saves the data but stays on this step.
                    fragmentTransaction.commit()
                }
            }
        }

        // Starts the load chain; it runs last so the listeners above are in place when saved
        // selections are applied.
        restoreEmailTitular()
    }

    private fun updateContinueButton() {
        // An empty spinner or one without an adapter reports -1 here.
        val empresaPosition = binding.spinnerEmpresa.selectedItemPosition
        val regionPosition = binding.spinnerRegion.selectedItemPosition
        val ciudadPosition = binding.spinnerCiudad.selectedItemPosition
        val comunaPosition = binding.spinnerComuna.selectedItemPosition

        // The && chain stops at the first false term, so the -1 checks run before any list is
        // indexed. For example, a region at 3 with no city adapter gives ciudadPosition -1 and a
        // disabled button without touching ciudadOptions. The email format is only checked on
        // click, in validateForm.
        val isValid = empresaPosition >= 0 &&
                regionPosition >= 0 &&
                ciudadPosition >= 0 &&
                comunaPosition >= 0 &&
                empresaOptions[binding.spinnerEmpresa.selectedItemPosition].codigo != "0" &&
                regionOptions[binding.spinnerRegion.selectedItemPosition].codigo != "0" &&
                ciudadOptions[binding.spinnerCiudad.selectedItemPosition].codigo != "0" &&
                comunaOptions[binding.spinnerComuna.selectedItemPosition].codigo != "0" &&
                binding.emailTitular.text.isNotEmpty()

        // The text color below follows the same result as the enabled state.
        binding.siguienteButton.isEnabled = isValid

        if (isValid) {
            binding.siguienteButton.setTextColor(ContextCompat.getColor(requireContext(),R.color.black_text))

        } else {
            binding.siguienteButton.setTextColor(ContextCompat.getColor(requireContext(),R.color.disable_text))
        }

    }

    private fun saveAndGoBack() {
        // Without a connection nothing is saved and no pop happens, because this callback has
        // already consumed the back press.
        if (requireContext().checkInternetConnection()) {
            saveEmailTitular()
            saveDatosFormulario()
            (context as SidebarActivity).supportFragmentManager.popBackStack()
        }
    }

    override fun onExitSelected(dialog: ErrorDialog) {
        // Reached from the close dialog, which gets this fragment as its listener. Flag 1 is
        // FragmentManager.POP_BACK_STACK_INCLUSIVE, so the entry named "IngresoLMPaso1bFragment"
        // is removed along with everything above it.
        clearSavedData()
        (activity as SidebarActivity).supportFragmentManager.popBackStack("IngresoLMPaso1bFragment", 1)
    }

    // Muestra el diálogo para salir
    private fun showExitDialog() {
        // When offline, the close icon does nothing and the dialog is not shown.
        if (requireContext().checkInternetConnection()) {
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

    private fun saveDatosFormulario() {
        // Field order follows the MLDataEntity constructor. The owner is SessionState.instance.rut
        // and the type is codigo, the same key that deleteByType and getByLicenseType use.
        val form = MLDataEntity(
            0,
            SessionState.instance.rut,
            codigo,
            rutEmpleador,
            empresaSeleccionada,
            codigoRegion,
            regionSeleccionada,
            codigoCiudad,
            ciudadSeleccionada,
            codigoComuna,
            comunaSeleccionada
        )

        // Deletes by codigo before saving, the same delete-then-save order that saveEmailTitular
        // uses for its rut entry.
        licenciaViewModel.deleteByType(codigo, requireContext())
        licenciaViewModel.saveEntity(form, requireContext())
    }

    private fun loadCiudades(idRegion: String) {
        if (requireContext().checkInternetConnection()) {
            // Each call adds a fresh observer tied to the view lifecycle; results other than
            // Success and Failure fall through to the else branch.
            ubicacionViewModel.getCity(idRegion).observe(viewLifecycleOwner) { onCiudadesResult(it) }
        }
    }

    private fun onCiudadesResult(it: Result<Ciudades>?) {
        when (it) {
            is Result.Success -> {
                // The names feed the adapter while ciudadOptions keeps the codes at the same
                // positions. For example, two cities give names [placeholder, A, B] and codes
                // ["0", a, b].
                val cityNames = mutableListOf<String>()
                ciudadOptions.clear()
                getString(R.string.seleccione_ciudad).also {
                    cityNames.add(0, it)
                    ciudadOptions.add(0, SpinnerDateItem("0", it))
                }

                it.value.ciudades.forEachIndexed { index, item ->
                    cityNames.add(item.descripcion.toString())
                    ciudadOptions.add(index+1, SpinnerDateItem(item.codigo.toString(), item.descripcion.toString()))
                }

                ArrayAdapter(context as SidebarActivity, R.layout.spinnetext, cityNames).also { adapter ->
                    // Specify the layout to use when the list of choices appears
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    // Apply the adapter to the spinner
                    binding.spinnerCiudad.adapter = adapter
                }

                // With no saved city name, the load ends here and loading is hidden. With one, the
                // restore path selects it and continues to communes, leaving the loading indicator
                // on until they arrive.
                if (ciudadSeleccionada == null) {
                    SidebarActivity.showLoading(false)
                } else {
                    binding.spinnerCiudad.setSelection(findSpinnerPosition(binding.spinnerCiudad, ciudadSeleccionada))
                    // On the restore path, codigoCiudad comes from the same saved form as
                    // ciudadSeleccionada.
                    loadComunas(codigoCiudad!!)
                }
            }
            is Result.Failure -> {
                SidebarActivity.showLoading(false)
                // A failure hides the loading indicator and adds the error fragment on top rather
                // than leaving the spinners empty.
                showErrorScreen()
            }
            else -> {}
        }
    }

    private fun loadComunas(idCiudad: String) {
        if (requireContext().checkInternetConnection()) {
            // Same observation pattern as loadCiudades; when offline, the commune spinner keeps
            // whatever adapter it had.
            ubicacionViewModel.getCommune(idCiudad).observe(viewLifecycleOwner) { onComunasResult(it) }
        }
    }

    private fun onComunasResult(it: Result<Comunas>?) {
        when (it) {
            is Result.Success -> {
                // Built like the city lists: the placeholder sits at 0 with codigo "0", and
                // commune n sits at n+1.
                val communesNames = mutableListOf<String>()
                comunaOptions.clear()
                getString(R.string.seleccione_comuna).also {
                    communesNames.add(0, it)
                    comunaOptions.add(0, SpinnerDateItem("0", it))
                }

                it.value.comunas.forEachIndexed { index, communes ->
                    communesNames.add(communes.descripcion.toString())
                    comunaOptions.add(index+1, SpinnerDateItem(communes.codigo.toString(), communes.descripcion.toString()))
                }

                ArrayAdapter(context as SidebarActivity, R.layout.spinnetext, communesNames).also { adapter ->
                    // Specify the layout to use when the list of choices appears
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    // Apply the adapter to the spinner
                    binding.spinnerComuna.adapter = adapter
                }

                // Communes end the load chain, so loading is hidden whether or not a saved commune
                // is reselected.
                if (comunaSeleccionada != null) {
                    binding.spinnerComuna.setSelection(findSpinnerPosition(binding.spinnerComuna, comunaSeleccionada))
                }
                SidebarActivity.showLoading(false)
            }
            is Result.Failure -> {
                SidebarActivity.showLoading(false)
                showErrorScreen()
            }
            else -> {}
        }
    }

    private fun loadEmpresaUnica() {
        try {
            // The !! throws when no result comes back. The catch turns that into hiding the
            // loading indicator without starting the employer load.
            val form = licenciaViewModel.getByLicenseType(codigo, requireContext())!!
            if (form.isNotEmpty()) {
                // With several saved forms, each one overwrites the fields, so the last one wins.
                // binding.apply only scopes the block; the assignments go to this fragment's
                // fields.
                form.forEach { it ->
                    binding.apply {
                        rutEmpleador = it.rutEmpleador
                        empresaSeleccionada = it.empresaSeleccionada
                        codigoRegion = it.codigoRegion
                        regionSeleccionada = it.regionSeleccionada
                        codigoCiudad = it.codigoCiudad
                        ciudadSeleccionada = it.ciudadSeleccionada
                        codigoComuna = it.codigoComuna
                        comunaSeleccionada = it.comunaSeleccionada
                    }
                }
            } else {
                // With no saved form, the email is reset to the one on the session's persona.
                binding.emailTitular.setText(SessionState.instance.persona?.mediosDeContacto?.email)
            }
            // Runs after the fields are restored, so the employer and location handlers can
            // reselect them.
            loadEmpresas()
        } catch (e: Exception) {
            SidebarActivity.showLoading(false)
        }
    }

    // Muestra el correo guardado o, si no hay, el email del afiliado
    private fun restoreEmailTitular() {
        try {
            // The cache is keyed by the session rut; the !! sends a null result to the catch,
            // which hides loading and shows the error screen.
            val cached = cacheViewModel.getByRut(SessionState.instance.rut, requireContext())!!
            if (cached.isNotEmpty()) {
                cached.forEach { result ->
                    val binding = binding
                    // An entry with a null or empty email falls back to the persona email; with
                    // several entries, the last one sets the text.
                    if (result.email != null && result.email != "") {
                        binding.emailTitular.setText(result.email)
                    } else {
                        binding.emailTitular.setText(SessionState.instance.persona?.mediosDeContacto?.email)
                    }
                }
            } else {
                binding.emailTitular.setText(SessionState.instance.persona?.mediosDeContacto?.email)
            }
            // Continues the chain only when reading the cache did not throw.
            loadEmpresaUnica()
        } catch (e: Exception) {
            SidebarActivity.showLoading(false)
            showErrorScreen()
        }
    }

    private fun loadEmpresa() {
        if (requireContext().checkInternetConnection()) {
            // Fallback for when the employer list fails; its result carries a single empresa
            // instead of a list.
            licenciaViewModel.getEmployer().observe(viewLifecycleOwner) { onEmpleadorResult(it) }
        }
    }

    private fun onEmpleadorResult(it: Result<Empleador>?) {
        when (it) {
            is Result.Success -> {
                val companyNames = mutableListOf<String>()
                empresaOptions.clear()
                getString(R.string.seleccioneEmpresa).also {
                    companyNames.add(0, it)
                    empresaOptions.add(0, SpinnerDateItem("0", it))
                }

                // At most one employer is added, at index 1. Its code is the rut and check digit
                // joined as text, e.g. rut 12345678 with digit "5" gives "123456785", and a
                // missing part prints as "null".
                it.value.result?.empresas?.empresa?.let { empresa ->
                    companyNames.add(empresa.datosEmpresa?.razonSocial.toString())
                    empresaOptions.add(1, SpinnerDateItem("${empresa.datosEmpresa?.rut}${empresa.datosEmpresa?.digitoVerificador}", empresa.datosEmpresa?.razonSocial.toString()))
                }

                ArrayAdapter(context as SidebarActivity, R.layout.spinnetext, companyNames).also { adapter ->
                    // Specify the layout to use when the list of choices appears
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    // Apply the adapter to the spinner
                    binding.spinnerEmpresa.adapter = adapter
                }

                if (empresaSeleccionada != null) {
                    // Reselects the restored employer by name; a name not in the list gives 0, the
                    // placeholder.
                    binding.spinnerEmpresa.setSelection(findSpinnerPosition(binding.spinnerEmpresa, empresaSeleccionada))
                }

                // Regions are requested only after the employers succeed, which keeps the chain
                // sequential.
                loadRegiones()
            }
            is Result.Failure -> {
                SidebarActivity.showLoading(false)
                showErrorScreen()
            }
            is Result.Loading -> {
                // In this fragment, only the employer handlers turn the loading indicator on; the
                // location handlers only turn it off.
                SidebarActivity.showLoading(true)
            }
            else -> {}
        }
    }

    private fun loadEmpresas() {
        if (requireContext().checkInternetConnection()) {
            // This is the first employer request in the chain; a Failure retries with loadEmpresa
            // instead of showing the error screen.
            licenciaViewModel.getEmployers().observe(viewLifecycleOwner) { onEmpleadoresResult(it) }
        }
    }

    private fun onEmpleadoresResult(it: Result<Empleadores>?) {
        when (it) {
            is Result.Success -> {
                val companyNames = mutableListOf<String>()
                empresaOptions.clear()
                getString(R.string.seleccioneEmpresa).also {
                    companyNames.add(0, it)
                    empresaOptions.add(0, SpinnerDateItem("0", it))
                }

                it.value.result?.empresas?.empresa?.forEachIndexed { index, empresa ->
                    companyNames.add(empresa.datosEmpresa?.razonSocial.toString())
                    // Employer n goes to index n+1, so the list stays aligned with companyNames.
                    empresaOptions.add(index+1, SpinnerDateItem("${empresa.datosEmpresa?.rut}${empresa.datosEmpresa?.digitoVerificador}", empresa.datosEmpresa?.razonSocial.toString()))
                }

                ArrayAdapter(context as SidebarActivity, R.layout.spinnetext, companyNames).also { adapter ->
                    // Specify the layout to use when the list of choices appears
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    // Apply the adapter to the spinner
                    binding.spinnerEmpresa.adapter = adapter
                }

                if (empresaSeleccionada != null) {
                    binding.spinnerEmpresa.setSelection(findSpinnerPosition(binding.spinnerEmpresa, empresaSeleccionada))
                }

                loadRegiones()
            }
            is Result.Failure -> {
                // Si no se obtiene la lista de empleadores se consulta el empleador único
                loadEmpresa()
            }
            is Result.Loading -> {
                SidebarActivity.showLoading(true)
            }
            else -> {}
        }
    }

    private fun loadRegiones() {
        if (requireContext().checkInternetConnection()) {
            // Regions take no parent code, unlike cities and communes, which are fetched by the
            // code of the level above.
            ubicacionViewModel.getRegion().observe(viewLifecycleOwner) { onRegionesResult(it) }
        }
    }

    private fun onRegionesResult(it: Result<Regiones>?) {
        when (it) {
            is Result.Success -> {
                val regionNames = mutableListOf<String>()
                regionOptions.clear()
                getString(R.string.seleccione_region).also {
                    regionNames.add(0, it)
                    regionOptions.add(0, SpinnerDateItem("0", it))
                }

                // Same layout as the other lists: the placeholder at 0 and region n at n+1.
                it.value.regiones.forEachIndexed { index, item ->
                    regionNames.add(item.descripcion.toString())
                    regionOptions.add(index+1, SpinnerDateItem(item.codigo.toString(), item.descripcion.toString()))
                }

                ArrayAdapter(context as SidebarActivity, R.layout.spinnetext, regionNames).also { adapter ->
                    // Specify the layout to use when the list of choices appears
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    // Apply the adapter to the spinner
                    binding.spinnerRegion.adapter = adapter
                }
                // With no saved region, the chain ends here and loading is hidden. Otherwise the
                // saved region is selected and its cities are fetched with the restored
                // codigoRegion.
                if (regionSeleccionada == null) {
                    SidebarActivity.showLoading(false)
                } else {
                    binding.spinnerRegion.setSelection(findSpinnerPosition(binding.spinnerRegion, regionSeleccionada))
                    loadCiudades(codigoRegion!!)
                }
            }
            is Result.Failure -> {
                SidebarActivity.showLoading(false)
                showErrorScreen()
            }
            else -> {}
        }
    }

    private fun saveEmailTitular() {
        var paternalLastName: String? = null
        var maternalLastName: String? = null
        var names: String? = null
        var isVerified: Boolean? = null
        // The names and the verified flag are copied from the cached entry, the last one if there
        // are several, so the rewritten entry below keeps them and only the email changes. A null
        // result leaves them null.
        cacheViewModel.getByRut(SessionState.instance.rut, requireContext())?.let { result ->
            result.forEach { it ->
                binding.apply {
                    paternalLastName = it.paternalLastName
                    maternalLastName = it.maternalLastName
                    names = it.names
                    isVerified = it.isVerified
                }
            }
        }
        // An empty or invalid email writes nothing, leaving the cached entry as it was.
        if (binding.emailTitular.text.toString().isNotEmpty() && binding.emailTitular.text.toString().isValidEmail()) {
            val bankData = BankDataEntity(0, SessionState.instance.rut, paternalLastName, maternalLastName, names, binding.emailTitular.text.toString(), isVerified)
            // Deletes this rut's cached entries before saving the rebuilt one.
            cacheViewModel.deleteByRut(SessionState.instance.rut, requireContext())
            cacheViewModel.saveEntity(bankData, requireContext())
        }
    }

    // Devuelve la última posición cuyo texto coincide (sin distinguir mayúsculas), o 0
    fun findSpinnerPosition(spinner: Spinner, spinnerText: String?): Int {
        // Every item is compared, so a later match replaces an earlier one. For example, items
        // [placeholder, "Norte", "NORTE"] with text "norte" give 2, while a null text matches
        // nothing and gives 0, the placeholder.
        var position = 0
        for (i in 0 until spinner.count) {
            if (spinner.getItemAtPosition(i).toString().equals(spinnerText, true)) {
                position = i
            }
        }
        return position
    }

    private fun showErrorScreen() {
        (context as SidebarActivity).supportFragmentManager.beginTransaction().apply {
            // The error fragment is added over this one with a back stack entry, so back returns
            // here; its tag is the mis_licencias_medicas string.
            add(R.id.mainfragment, ErrorProcesoSolicitudFragment("IngresoLMPaso1bFragment"), requireContext().resources.getString(R.string.mis_licencias_medicas)).addToBackStack(null)
            commit()
        }
    }

    // Indica validacion de campo de correo fallido
    private fun setEmailError(error: Boolean, errorText: String) {
        // The helper label stays visible in both states and only its color and text change, while
        // the icon toggles between VISIBLE and GONE.
        val binding = binding
        if (error) {
            binding.emailTitular.setBackgroundResource(R.drawable.red_stroke_box)
            binding.errorMailIc.visibility = VISIBLE
            binding.errorMail.setTextColor(ContextCompat.getColor(requireContext(), R.color.rojo_error))
        } else {
            binding.emailTitular.setBackgroundResource(R.drawable.blue_stroke_box)
            binding.errorMailIc.visibility = GONE
            binding.errorMail.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_text))

        }
        binding.errorMail.text = errorText
    }

    // Indica validacion de campo de región fallido
    private fun setRegionError(error: Boolean) {
        // The error label turns INVISIBLE rather than GONE so it keeps its space, while the icon
        // becomes GONE. The employer, city and commune setters below follow the same pattern.
        val binding = binding
        if (error) {
            binding.spinnerRegion.setBackgroundResource(R.drawable.spinner_box_material_error)
            binding.errorRegionIc.visibility = VISIBLE
            binding.errorRegion.visibility = VISIBLE
        } else {
            binding.spinnerRegion.setBackgroundResource(R.drawable.spinner_box_material)
            binding.errorRegionIc.visibility = GONE
            binding.errorRegion.visibility = INVISIBLE
        }
    }

    // Indica validacion de campo de empresa fallido
    private fun setEmpresaError(error: Boolean) {
        val binding = binding
        if (error) {
            binding.spinnerEmpresa.setBackgroundResource(R.drawable.spinner_box_material_error)
            binding.errorEmpresaIc.visibility = VISIBLE
            binding.errorEmpresa.visibility = VISIBLE
        } else {
            binding.spinnerEmpresa.setBackgroundResource(R.drawable.spinner_box_material)
            binding.errorEmpresaIc.visibility = GONE
            binding.errorEmpresa.visibility = INVISIBLE
        }
    }

    // Indica validacion de campo de ciudad fallido
    private fun setCiudadError(error: Boolean) {
        val binding = binding
        if (error) {
            binding.spinnerCiudad.setBackgroundResource(R.drawable.spinner_box_material_error)
            binding.errorCiudadIc.visibility = VISIBLE
            binding.errorCiudad.visibility = VISIBLE
        } else {
            binding.spinnerCiudad.setBackgroundResource(R.drawable.spinner_box_material)
            binding.errorCiudadIc.visibility = GONE
            binding.errorCiudad.visibility = INVISIBLE
        }
    }

    // Indica validacion de campo de comuna fallido
    private fun setComunaError(error: Boolean) {
        val binding = binding
        if (error) {
            binding.spinnerComuna.setBackgroundResource(R.drawable.spinner_box_material_error)
            binding.errorComunaIc.visibility = VISIBLE
            binding.errorComuna.visibility = VISIBLE
        } else {
            binding.spinnerComuna.setBackgroundResource(R.drawable.spinner_box_material)
            binding.errorComunaIc.visibility = GONE
            binding.errorComuna.visibility = INVISIBLE
        }
    }

    fun startTimer() {
        // The task first runs with no delay on the Timer's background thread. It takes counter
        // from 1 to 0 and cancels the timer, so it executes once even though it is scheduled every
        // 10 ms.
        var counter = 1
        // Each call replaces the timer field with a new Timer.
        timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                counter--
                if (counter <= 0) {
                    timer?.cancel()
                }
            }
        }
        timer?.schedule(task, 0, 10.toLong())
    }

    private fun validateForm(): Boolean {
        val binding = binding
        // All error states are reset first. The checks then run in screen order and return at the
        // first failure, so only one field shows an error; e.g. an empty email with no region
        // marks only the email.
        setEmailError(false, requireContext().getString(R.string.a_traves_de_este_medio_te_notificaremos))
        setEmpresaError(false)
        setRegionError(false)
        setCiudadError(false)
        setComunaError(false)
        if (binding.emailTitular.text.toString().isEmpty()) {
            setEmailError(true, requireContext().getString(R.string.datoNecesarioSencillo))
            return false
        }
        if (!binding.emailTitular.text.toString().isValidEmail()) {
            setEmailError(true, requireContext().getString(R.string.emailInvalido))
            return false
        }
        // Position 0 is the placeholder and -1 means no adapter, so <= 0 rejects both.
        if (binding.spinnerEmpresa.selectedItemPosition <= 0) {
            setEmpresaError(true)
            return false
        }
        if (binding.spinnerRegion.selectedItemPosition <= 0) {
            setRegionError(true)
            return false
        }
        if (binding.spinnerCiudad.selectedItemPosition <= 0) {
            setCiudadError(true)
            return false
        }
        if (binding.spinnerComuna.selectedItemPosition <= 0) {
            setComunaError(true)
            return false
        }
        return true
    }
}
