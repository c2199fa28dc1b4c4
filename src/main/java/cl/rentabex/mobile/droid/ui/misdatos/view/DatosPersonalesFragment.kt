/*
 * Lets the user view and edit the address, mobile phone, email and contact preferences of the
 * person held in SessionState, then submit them after a password check. Fields are prefilled from
 * PersonalDataViewModel. The region, city and commune spinners first show a one-entry preview and
 * load their full lists on first touch, in a chain: regions through an AsyncTask, then cities and
 * communes through view-model LiveData, with each step calling the next and the last one attaching
 * the selection listeners. Codes, descriptions, indices and lists are shared mutable fields read
 * by the listeners, the validators and the submit path, and a code of "0" marks a placeholder,
 * unselected level. On submit all validators run; a background task then updates contact
 * preferences and then personal data, and on success writes the new values into SessionState and
 * encrypted preferences.
 */
package cl.rentabex.mobile.droid.ui.misdatos.view

import android.graphics.Typeface
import android.os.AsyncTask
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.mfp.login.Region
import cl.rentabex.mobile.droid.data.mfp.micuenta.Domicilio
import cl.rentabex.mobile.droid.data.mfp.micuenta.Nombre
import cl.rentabex.mobile.droid.data.mfp.micuenta.PutActualizarPreferenciasContacto
import cl.rentabex.mobile.droid.data.mfp.micuenta.putActualizarPersona
import cl.rentabex.mobile.droid.data.mfp.varios.Ciudad
import cl.rentabex.mobile.droid.data.mfp.varios.Comuna
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform
import app.api.RegionesApi
import apigee.api.ApiClient
import apigee.api.ApiResponse
import app.remote.DataSource
import app.sidebar.RepoViewModelFactory
import com.google.gson.Gson as JsonParser
import timber.log.Timber
import app.payment.model.ApiCredentials
import app.payment.model.ContactInfo
import remote.ContactPreferencesService
import remote.PersonalDataService
import app.remote.api.ApigeeRepositoryImpl
import app.session2.SessionState
import app.util.ErrorDialog
import app.util.Result2
import app.extensions.bindTextNormalizer
import app.util.isNetworkAvailable
import app.util.isValidAddress
import app.util.isValidEmail
import app.util.openEncryptedPrefs
import app.util.passwordValidateWithToken as validatePasswordWithToken
import app.privacy.PersonalDataViewModel
import java.io.IOException
import java.util.Locale
import org.json.JSONObject

/**
 * Views are bound in onCreateView and only filled in onViewCreated, so every lateinit view field
 * below is initialized by the time cargarDatosDesdeViewModel runs; reading one earlier throws
 * UninitializedPropertyAccessException.
 */
class DatosPersonalesFragment : Fragment() {

    companion object

    /**
     * Holds the most recently started background task, either the region load or the update
     * submission; starting a new task replaces the reference, so onDestroy can cancel only the
     * latest one.
     */
    private var tareaActual: AsyncTask<Void, Void, ApiResponse>? = null

    private lateinit var editTextDireccion: EditText
    private lateinit var spinnerRegion: Spinner
    private lateinit var spinnerCiudad: Spinner
    private lateinit var spinnerComuna: Spinner
    private lateinit var editTextTelefono: EditText
    private lateinit var editTextEmail: EditText
    private lateinit var editTextClave: EditText
    private lateinit var checkBoxTelefono: CheckBox
    private lateinit var checkBoxEmail: CheckBox
    private lateinit var botonActualizarDatos: Button
    private lateinit var errorDireccion: TextView
    private lateinit var errorRegion: TextView
    private lateinit var errorCiudad: TextView
    private lateinit var errorComuna: TextView
    private lateinit var errorTelefono: TextView
    private lateinit var errorEmail: TextView
    private lateinit var errorClave: TextView
    private lateinit var botonMuestraClave: ImageView

    /**
     * Working copies of the contact values, seeded from the view model in
     * cargarDatosDesdeViewModel; direccion becomes "" rather than staying null when nothing was
     * loaded.
     */
    private var direccion: String? = null
    private var telefono: String? = null
    private var email: String? = null
    /**
     * Codes and descriptions of the selected region, city and commune. A code of "0" means the
     * placeholder entry at position 0 is chosen, which validarDireccion rejects; null means no
     * code is known yet.
     */
    private var regionCodigo: String? = null
    private var regionDescripcion: String? = null
    /**
     * Position of the stored region in the loaded list, which loadRegiones preselects.
     */
    private var regionIndex = 0
    /**
     * Lines up with the region spinner's adapter: entry i here backs position i on screen, which
     * the region listener relies on when it indexes this list by position.
     */
    private var regiones = mutableListOf<Region>()
    private var ciudadCodigo: String? = null
    private var ciudadDescripcion: String? = null
    private var comunaCodigo: String? = null
    
    private var regionCodigoInicial: String? = null
    private var ciudadCodigoInicial: String? = null

    private var ciudadIndex = 0
    private var comunaDescripcion: String? = null
    /**
     * Becomes true once loadRegiones gets a 200 reply and parses it; until then, touching any of
     * the three spinners starts a region load.
     */
    private var regionesCargadas = false

    /**
     * Like regiones, these lists line up index by index with the commune and city adapters,
     * including the placeholder inserted at index 0 when a fetch runs in reset mode.
     */
    private var comunas = mutableListOf<Comuna>()
    private var ciudades = mutableListOf<Ciudad>()

    private var comunaIndex = 0
    /**
     * Created lazily on first access through the chain ApiClient.apigeeApi, DataSource,
     * ApigeeRepositoryImpl, RepoViewModelFactory; the factory block calls requireContext, so the
     * first access must happen while the fragment is attached.
     */
    private val viewModel: PersonalDataViewModel by viewModels {
        val apigeeApi = ApiClient.apigeeApi
        val dataSource = DataSource(apigeeApi, requireContext())
        val repository = ApigeeRepositoryImpl(dataSource)
        RepoViewModelFactory(repository)
    }

    /**
     * Each tap first hides every error label and restores the checkbox colour, so after
     * validarYEnviar runs only the errors from the current attempt are visible.
     */
    private fun configurarBotonActualizar() {
        botonActualizarDatos.setOnClickListener{
            errorClave.visibility = View.GONE
            errorDireccion.visibility = View.GONE
            errorRegion.visibility = View.GONE
            errorCiudad.visibility = View.GONE
            errorComuna.visibility = View.GONE
            errorEmail.visibility = View.GONE
            errorTelefono.visibility = View.GONE
            checkBoxEmail.setTextColor(ContextCompat.getColor(requireContext(), R.color.autorizacion))
            checkBoxTelefono.setTextColor(ContextCompat.getColor(requireContext(), R.color.autorizacion))
            validarYEnviar()
        }
    }

    /**
     * Shows only the stored city name as a one-item preview until the real lists load; with no
     * stored name the spinner gets an empty entry and is disabled. The city code comes from
     * SessionState.persona, not from the view model.
     */
    private fun setupCiudadSpinner() {
        val listaciudades: MutableList<String?> = ArrayList<String?>()
        try {
            if (ciudadDescripcion != null)
                listaciudades.add(ciudadDescripcion!!)
            else {
                listaciudades.add("")
                spinnerCiudad.isEnabled = false
            }
        } catch (e: KotlinNullPointerException) {
            listaciudades.add("")
            spinnerCiudad.isEnabled = false
        }

        // The adapter is built on the host cast to SidebarActivity, so this fragment must be
        // hosted by that activity.
        val adapter: ArrayAdapter<String?> = ArrayAdapter(context as SidebarActivity, R.layout.spinnetext, listaciudades)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerCiudad.adapter = adapter
        spinnerCiudad.setSelection(0)
        val p = SessionState.persona
        ciudadCodigo = p?.domicilio?.ciudad?.codigo

        // The first ACTION_DOWN starts loadRegiones with this spinner, so its dropdown can open
        // once the data arrives; passing the event on to view.onTouchEvent keeps the normal
        // spinner touch handling.
        spinnerCiudad.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    if (!regionesCargadas)
                        loadRegiones(spinnerCiudad)
                }
                return view?.onTouchEvent(event) ?: true
            }
        })
    }

    /**
     * Same preview pattern as the city spinner, for the commune: either a single stored name, or
     * an empty entry with the spinner disabled. The commune code is taken from
     * SessionState.persona.
     */
    private fun setupComunaSpinner() {
        val listacomunas: MutableList<String?> = ArrayList<String?>()
        try {
            if (comunaDescripcion != null)
                listacomunas.add(comunaDescripcion!!)
            else {
                listacomunas.add("")
                spinnerComuna.isEnabled = false
            }
        } catch (e: KotlinNullPointerException) {
            listacomunas.add("")
            spinnerComuna.isEnabled = false
        }

        val adapter: ArrayAdapter<String?> = ArrayAdapter(context as SidebarActivity, R.layout.spinnetext, listacomunas)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerComuna.adapter = adapter
        spinnerComuna.setSelection(0)
        val p = SessionState.persona
        comunaCodigo = p?.domicilio?.comuna?.codigo

        // Same lazy trigger as the city spinner; any of the three spinners can start the shared
        // region load.
        spinnerComuna.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                if (event?.action  == MotionEvent.ACTION_DOWN) {
                    if (!regionesCargadas)
                        loadRegiones(spinnerComuna)
                }
                return view?.onTouchEvent(event) ?: true
            }
        })
    }

    /**
     * Region preview. Unlike city and commune, the spinner stays enabled even with an empty entry,
     * so the user can always touch it to start the region load.
     */
    private fun setupRegionSpinner() {
        val listaregiones: MutableList<String?> = ArrayList<String?>()
        try {
            if (regionDescripcion != null)
                listaregiones.add(regionDescripcion!!)
            else
                listaregiones.add("")
        } catch (e: KotlinNullPointerException) {
            listaregiones.add("")
        }
        val adapter: ArrayAdapter<String?> = ArrayAdapter(context as SidebarActivity, R.layout.spinnetext, listaregiones)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerRegion.adapter = adapter
        spinnerRegion.setSelection(0)
        val p = SessionState.persona
        regionCodigo = p?.domicilio?.region?.codigo

        spinnerRegion.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    if (!regionesCargadas)
                        loadRegiones(spinnerRegion)
                }
                return view?.onTouchEvent(event) ?: true
            }
        })
    }

    /**
     * Installed only after the region list is in place. Because position indexes regiones, the
     * adapter and that list must have the same length and order.
     */
    private fun setupRegionListener() {
        spinnerRegion.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Three cases. Picking the region already stored reloads its cities without a
                // placeholder and keeps the stored city preselected. Picking a different real
                // region while a code was stored reloads the cities with a "Selecciona una ciudad"
                // placeholder, which resets city and commune. Otherwise (the placeholder, or a
                // first pick with no prior code) the code is stored and both lower spinners go to
                // position 0, disabled. Example: stored "13", user picks code "5": second case,
                // and regionCodigo becomes "5".
                if (regiones[position].codigo.equals(regionCodigo) && regiones[position].codigo != "0") {
                    regionCodigo = regiones[position].codigo
                    regionDescripcion = regiones[position].descripcion
                    fetchCiudades(regionCodigo, false)
                } else if (!regionCodigo.isNullOrEmpty() && regiones[position].codigo != "0") {
                    regionCodigo = regiones[position].codigo
                    regionDescripcion = regiones[position].descripcion
                    fetchCiudades(regionCodigo, true)
                } else {
                    regionCodigo = regiones[position].codigo
                    regionDescripcion = regiones[position].descripcion
                    spinnerCiudad.setSelection(0)
                    spinnerCiudad.isEnabled = false
                    spinnerComuna.setSelection(0)
                    spinnerComuna.isEnabled = false
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
    }

    /**
     * Mirrors the region listener one level down: it indexes ciudades by position and loads
     * communes.
     */
    private fun setupCiudadListener() {
        spinnerCiudad.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                if (ciudades[position].codigo.equals(ciudadCodigo) && ciudades[position].codigo != "0") {
                    ciudadCodigo = ciudades[position].codigo
                    ciudadDescripcion = ciudades[position].descripcion
                    fetchComunas(ciudadCodigo, false)
                } else if (!ciudadCodigo.isNullOrEmpty() && ciudades[position].codigo != "0" && regionCodigo != "0") {
                    ciudadCodigo = ciudades[position].codigo
                    ciudadDescripcion = ciudades[position].descripcion
                    fetchComunas(ciudadCodigo, true)
                } else {
                    // Placeholder or no prior code: the code is stored and the commune spinner is
                    // parked at position 0 and disabled, so validarDireccion rejects a city left
                    // at "0".
                    ciudadCodigo = ciudades[position].codigo
                    ciudadDescripcion = ciudades[position].descripcion
                    spinnerComuna.setSelection(0)
                    spinnerComuna.isEnabled = false
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    /**
     * Only updates state; nothing further is loaded from the commune level.
     */
    private fun setupComunaListener() {
        spinnerComuna.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // A real commune under a real city stores both code and description. In the last
                // branch only the code changes, so picking the placeholder keeps the old
                // description but sets comunaCodigo to "0", which validarDireccion then rejects.
                if (comunas[position].codigo.equals(comunaCodigo)) {
                    comunaCodigo = comunas[position].codigo
                    comunaDescripcion = comunas[position].descripcion
                } else if (!ciudadCodigo.isNullOrEmpty() && comunas[position].codigo != "0" && ciudadCodigo != "0") {
                    comunaDescripcion = comunas[position].descripcion
                    comunaCodigo = comunas[position].codigo
                } else {
                    comunaCodigo = comunas[position].codigo
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    /**
     * Uppercases the loaded address. Only when an address was loaded does it also install a
     * normalizer that strips accents while the user types.
     */
    private fun cargarDireccion() {
        if (direccion != null) {
            editTextDireccion.setText(direccion?.uppercase(Locale.getDefault()))
            // Quita tildes y eñes y deja la dirección en mayúsculas mientras se escribe
            editTextDireccion.bindTextNormalizer {
                // Replaces ñ and the acute vowels, in both cases, with plain letters and then
                // uppercases, e.g. "pasaje ñuñoa 12" becomes "PASAJE NUNOA 12".
                val filtered = editTextDireccion.text.toString().replace("ñ", "n")
                    .replace("á", "a")
                    .replace("é", "e")
                    .replace("í", "i")
                    .replace("ó", "o")
                    .replace("ú", "u")
                    .replace("Ñ", "N")
                    .replace("Á", "A")
                    .replace("É", "E")
                    .replace("Í", "I")
                    .replace("Ó", "O")
                    .replace("Ú", "U")
                    .uppercase(Locale.getDefault())
                // Comparing first means already-normalized text is not set again, so a callback
                // caused by setText itself changes nothing. setText puts the cursor at the start,
                // hence the move back to the end.
                if (filtered != editTextDireccion.text.toString()) {
                    editTextDireccion.setText(filtered)
                    editTextDireccion.setSelection(editTextDireccion.length())
                }
            }
        } else {
            // With no stored address the field starts empty and no normalizer is bound.
            direccion = ""
            editTextDireccion.setText("")
        }
    }

    /**
     * A stored phone of "0" is shown as an empty field, so validarTelefono asks for a value
     * instead of reporting a leading zero.
     */
    private fun limpiarTelefonoCero() {
        if (telefono == "0") telefono = ""
    }

    /**
     * Fetches the region catalogue in the background and then starts the chain fetchCiudades,
     * populateCiudades, fetchComunas, populateComunas; the spinner argument is the one the user
     * touched.
     */
    private fun loadRegiones(spinner: Spinner) {
        SidebarActivity.setLoadingVisible(true)
        val listaregiones: MutableList<String?> = ArrayList<String?>()
        tareaActual = object : AsyncTask<Void, Void, ApiResponse>() {
            override fun doInBackground(vararg params: Void): ApiResponse {
                // Runs off the main thread; requireContext throws if the fragment has been
                // detached by then.
                return RegionesApi.fetchRegiones(requireContext(), true)
            }

            override fun onPostExecute(result: ApiResponse) {
                super.onPostExecute(result)
                SidebarActivity.setLoadingVisible(false)
                // Only a 200 response is parsed. Any other code shows the service error and leaves
                // the screen by popping the back stack.
                if (result.code == 200) {
                    try {
                        val json = JSONObject(result.body)
                        val jsonParser = JsonParser()
                        // The body is a JSON object whose "regiones" array Gson converts into
                        // Region objects, replacing the previous list.
                        regiones = jsonParser.fromJson(json.getJSONArray("regiones").toString(), Array<Region>::class.java).toMutableList()
                        for (i in regiones.indices) {
                            listaregiones.add(regiones[i].descripcion ?: "")
                            // The stored region description selects the entry, and regionIndex is
                            // its position. Example: a match at the third region makes
                            // listaregiones.size 3, so regionIndex is 2. A missing description is
                            // shown as "".
                            if (!regionDescripcion.isNullOrEmpty() && regiones[i].descripcion.equals(regionDescripcion)) {
                                regionCodigo = regiones[i].codigo
                                regionIndex = listaregiones.size - 1
                                regionCodigoInicial = regiones[i].codigo
                            }
                        }

                        val adapter: ArrayAdapter<String?> = ArrayAdapter(context as SidebarActivity, R.layout.spinnetext, listaregiones)
                        // regionCodigo can already be non-null here from SessionState, even
                        // without a matching description. When it is null, only the region spinner
                        // is filled and given its listener, with the lower spinners disabled;
                        // otherwise the stored region is preselected and its cities load without a
                        // placeholder.
                        if (regionCodigo == null) {
                            spinnerCiudad.isEnabled = false
                            spinnerComuna.isEnabled = false
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                            spinnerRegion.adapter = adapter
                            setupRegionListener()
                        } else {
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                            spinnerRegion.adapter = adapter
                            spinnerRegion.setSelection(regionIndex)
                            fetchCiudades(regionCodigo, false)
                        }
                        // Setting the flag stops later touches from reloading; performClick then
                        // opens the touched spinner's dropdown over the new list.
                        regionesCargadas = true
                        spinner.performClick()
                    } catch (e: IOException) {
                        // The error is logged only when a Timber tree is planted.
                        if (Timber.treeCount() > 0)
                            Timber.e("Error al obtener regiones " + e.message)
                    }
                } else {
                    ErrorDialog().createUpsDialog(requireContext(),
                        requireContext().getString(R.string.error_servicios)).show()
                    this@DatosPersonalesFragment.fragmentManager?.popBackStack()
                }
            }
        }
        tareaActual?.execute()
    }

    /**
     * z selects reset mode. In reset mode (a new region was picked) the city and commune listeners
     * are detached before the adapter swap, the city spinner moves to its placeholder and is
     * enabled, and the commune spinner is disabled. Otherwise (the first load) the stored city and
     * commune indices are reselected.
     */
    fun populateCiudades(z: Boolean, listaciudades: MutableList<String?>) {
        val adapter: ArrayAdapter<String?> = ArrayAdapter(context as SidebarActivity, R.layout.spinnetext, listaciudades)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        if (z) {
            spinnerCiudad.onItemSelectedListener = null
            spinnerComuna.onItemSelectedListener = null
            spinnerCiudad.adapter = adapter
            spinnerCiudad.setSelection(0)
            spinnerComuna.setSelection(0)
            spinnerCiudad.isEnabled = true
            spinnerComuna.isEnabled = false
        } else {
            spinnerCiudad.adapter = adapter
            spinnerCiudad.setSelection(ciudadIndex)
            spinnerComuna.setSelection(comunaIndex)
        }

        // With no city code only the city listener is attached and the chain stops here; otherwise
        // the communes for ciudadCodigo are fetched in the same mode.
        if (ciudadCodigo == null) {
            spinnerCiudad.adapter = adapter
            spinnerCiudad.isEnabled = true
            spinnerComuna.isEnabled = false
            setupCiudadListener()
        } else if (z)
            fetchComunas(ciudadCodigo, true)
        else
            fetchComunas(ciudadCodigo, false)

    }

    fun populateComunas(listacomunas: MutableList<String?>, z: Boolean) {
        // Last step of the chain. It needs a city code that is non-null and does not contain the
        // text "null", which is what a null turned into a string gives, plus a non-empty list;
        // otherwise it hides the loading indicator and shows an error whose "ok" action goes back.
        if (ciudadCodigo != null && !ciudadCodigo!!.contains("null") && !listacomunas.isEmpty()) {
            val adapter: ArrayAdapter<String?> = ArrayAdapter(context as SidebarActivity, R.layout.spinnetext, listacomunas)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            if (!z) {
                spinnerComuna.adapter = adapter
                spinnerComuna.setSelection(comunaIndex)
            } else {
                // In reset mode the region listener is removed as well; it is attached again a few
                // lines below, together with the other two.
                spinnerRegion.onItemSelectedListener = null

                spinnerComuna.adapter = adapter
                spinnerComuna.setSelection(0)
                spinnerComuna.isEnabled = true
                // If the city spinner still shows its placeholder, the commune stays disabled and
                // both codes become "0", so validation asks the user to finish the selection.
                if (spinnerCiudad.selectedItemPosition == 0) {
                    spinnerComuna.isEnabled = false
                    ciudadCodigo = "0"
                    comunaCodigo = "0"
                }
            }
            // All three item listeners are attached here, after the adapters and selections are in
            // place; from this point the selection chain reacts to the user.
            setupRegionListener()
            setupCiudadListener()
            setupComunaListener()
        } else {
            SidebarActivity.setLoadingVisible(false)

            ErrorDialog().createUpsDialogWithAction(
                requireContext(),
                getString(R.string.error_servicios),
                "ok"
            ) {
                activity?.onBackPressed()
            }.show()
        }
    }

    /**
     * Used by validarClave for both the missing and the wrong password case.
     */
    fun mostrarErrorClave(mensaje: String) {
        errorClave.setText(mensaje)
        errorClave.setVisibility(View.VISIBLE)
    }

    /**
     * Plain accessors for the shared selection state. fetchCiudades and fetchComunas write through
     * the setters, and the success path of enviarActualizacion reads codes and descriptions
     * through the getters. The lists are passed by reference.
     */
    fun setCiudadIndex(i: Int) {
        ciudadIndex = i
    }

    fun setCiudades(ciudad: MutableList<Ciudad>) {
        ciudades = ciudad
    }

    fun setCiudadCodigo(ciudadCodigo: String?) {
        this.ciudadCodigo = ciudadCodigo
    }

    fun setComunaIndex(i: Int) {
        comunaIndex = i
    }

    fun setComunaCodigo(comunaCodigo: String?) {
        this.comunaCodigo = comunaCodigo
    }

    fun setComunas(l: MutableList<Comuna>) {
        comunas = l
    }

    fun setCiudadCodigoInicial(ciudadCodigoInicial: String?) {
        this.ciudadCodigoInicial = ciudadCodigoInicial
    }

    fun setRegionCodigoInicial(regionCodigoInicial: String?) {
        this.regionCodigoInicial = regionCodigoInicial
    }

    fun setRegionIndex(i: Int) {
        regionIndex = i
    }

    fun setRegiones(regionList: MutableList<Region>) {
        regiones = regionList
    }

    fun setRegionCodigo(c: String?) {
        regionCodigo = c
    }

    fun setCiudadDescripcion(c: String?) {
        ciudadDescripcion = c
    }

    fun setComunaDescripcion(c: String?) {
        comunaDescripcion = c
    }

    fun setRegionDescripcion(c: String?) {
        regionDescripcion = c
    }

    fun getCiudades2(): MutableList<Ciudad> {
        return ciudades
    }

    fun getCiudadCodigo(): String? {
        return ciudadCodigo
    }

    fun getComunaCodigo(): String? {
        return comunaCodigo
    }

    fun getComunas2(): MutableList<Comuna> {
        return comunas
    }

    fun getRegionIndex(): Int {
        return regionIndex
    }

    fun getRegiones(): MutableList<Region> {
        return regiones
    }

    fun getRegionCodigo(): String? {
        return regionCodigo
    }

    fun getCiudadDescripcion(): String? {
        return ciudadDescripcion
    }

    fun getComunaDescripcion(): String? {
        return comunaDescripcion
    }

    fun getRegionDescripcion(): String? {
        return regionDescripcion
    }

    private fun fetchCiudades(codigoReg: String?, b: Boolean) {
        // Observes the view model's LiveData with this fragment as lifecycle owner. Loading shows
        // the indicator, and a failure shows the service error and leaves the screen.
        viewModel.loadCities(codigoReg ?: "").observe(this) { result ->
            when (result) {
                is Result2.Loading -> {
                    SidebarActivity.setLoadingVisible(true)
                }
                is Result2.Failure -> {
                    ErrorDialog().createUpsDialog(requireContext(), requireContext().getString(R.string.error_servicios)).show()
                    this@DatosPersonalesFragment.fragmentManager?.popBackStack()
                }
                is Result2.Success -> {
                    val listaciudades = mutableListOf<String>()
                    setCiudades(result.value.ciudades.toMutableList())

                    // In reset mode a "Selecciona una ciudad" entry with code "0" goes in at index
                    // 0, shifting every real city one position down.
                    if (b) ciudades.add(0, Ciudad("0", "Selecciona una ciudad"))

                    for (i in ciudades.indices) {
                        listaciudades.add(ciudades[i].descripcion ?: "")
                        // The stored city description picks the preselection. Example: the
                        // placeholder plus a match on the first real city makes listaciudades.size
                        // 2, so ciudadIndex is 1.
                        if (!regionDescripcion.isNullOrEmpty() && ciudades[i].descripcion.equals(ciudadDescripcion)) {
                            setCiudadCodigo(ciudades[i].codigo)
                            setCiudadIndex(listaciudades.size - 1)
                            setCiudadCodigoInicial(ciudades[i].codigo)
                        }
                    }
                    // Hands off to populateCiudades in the same mode.
                    populateCiudades(b, listaciudades.toMutableList())
                }
            }
        }
    }

    private fun fetchComunas(codigoCiudad: String?, b: Boolean) {
        // Same pattern as fetchCiudades, one level down; in reset mode a "Selecciona una comuna"
        // entry with code "0" is inserted at index 0.
        viewModel.loadCommunes(codigoCiudad ?: "").observe(this) { result ->
            when (result) {
                is Result2.Loading -> SidebarActivity.setLoadingVisible(true)
                is Result2.Failure -> {
                    ErrorDialog().createUpsDialog(requireContext(), requireContext().getString(R.string.error_servicios)).show()
                    fragmentManager?.popBackStack()
                }
                is Result2.Success -> {
                    val listaComunas = mutableListOf<String?>()
                    setComunas(result.value.comunas.toMutableList())

                    if (b) comunas.add(0, Comuna("0", "Selecciona una comuna"))

                    for (i in comunas.indices) {
                        listaComunas.add(comunas[i].descripcion ?: "")
                        // Preselection works as for cities but sets only comunaCodigo and
                        // comunaIndex; e.g. a match on the first real commune after the
                        // placeholder gives comunaIndex 1.
                        if (!regionDescripcion.isNullOrEmpty() && comunas[i].descripcion.equals(comunaDescripcion)) {
                            setComunaCodigo(comunas[i].codigo)
                            setComunaIndex(listaComunas.size - 1)
                        }
                    }
                    populateComunas(listaComunas.toMutableList(), b)
                }
            }
        }
    }

    /**
     * Writes the checkbox states into SessionState.persona.preferenciasContacto before any request
     * is sent, then wraps that same object with the credentials. Both persona and its
     * preferenciasContacto must be non-null, otherwise the !! throws.
     */
    private fun buildPreferenciasContacto(): PutActualizarPreferenciasContacto {
        val sessionState = SessionState
        sessionState.persona?.preferenciasContacto?.viaTelefono = checkBoxTelefono.isChecked
        sessionState.persona?.preferenciasContacto?.viaEmail = checkBoxEmail.isChecked
        val credentials = ApiCredentials(sessionState.extra, sessionState.appVersion)
        return PutActualizarPreferenciasContacto(credentials, sessionState.persona?.preferenciasContacto!!)

    }

    /**
     * Copies the view-model values into the fields and widgets, then builds the spinner previews
     * and the submit handler; it needs the views bound in onCreateView.
     */
    private fun cargarDatosDesdeViewModel() {
        // Dirección completa desde el ViewModel
        direccion = viewModel.streetAndNumber
        telefono = viewModel.mobileNumber
        email = viewModel.email
        regionDescripcion = viewModel.region
        ciudadDescripcion = viewModel.city
        comunaDescripcion = viewModel.commune
        checkBoxTelefono.isChecked = viewModel.allowsPhoneContact
        checkBoxEmail.isChecked = viewModel.allowsEmailContact

        cargarDireccion()
        // Must run before the phone text is set below, otherwise the raw "0" would appear in the
        // field.
        limpiarTelefonoCero()

        editTextTelefono.setText(telefono)
        editTextEmail.setText(email)

        setupRegionSpinner()
        setupCiudadSpinner()
        setupComunaSpinner()
        configurarBotonActualizar()
    }

    /**
     * The phone must be exactly eight characters and must not start with 0 or 1. "81234567"
     * passes; "01234567" and "8123456" show telefonoInvalido; an empty field shows datoNecesario.
     */
    private fun validarTelefono(): Boolean {
        return if (editTextTelefono.text.toString().isEmpty()) {
            errorTelefono.visibility = View.VISIBLE
            errorTelefono.text = getString(R.string.datoNecesario)
            false
        } else if(editTextTelefono.text.toString().isNotEmpty() && (editTextTelefono.text.toString().substring(0, 1) == "1" || editTextTelefono.text.toString().substring(0, 1) == "0" || editTextTelefono.text.length < 8 || editTextTelefono.text.length > 8)) {
            errorTelefono.visibility = View.VISIBLE
            errorTelefono.text = getString(R.string.telefonoInvalido)
            false
        } else {
            true
        }
    }

    /**
     * An empty field gets datoNecesario; text that isValidEmail rejects gets email_invalido.
     */
    private fun validarEmail(): Boolean {
        return if (editTextEmail.text.toString().isNotEmpty() && isValidEmail(editTextEmail.text.toString())) {
            true
        } else {
            errorEmail.visibility = View.VISIBLE
            if (editTextEmail.text.toString().isEmpty())
                errorEmail.text = getString(R.string.datoNecesario)
            else
                errorEmail.text = getString(R.string.email_invalido)
            false
        }
    }

    /**
     * The checks run in order and stop at the first failure, so at most one of the address,
     * region, city or commune errors shows per attempt. The text must be non-empty, accepted by
     * isValidAddress and at least five characters long, and no level may be on its "0"
     * placeholder.
     */
    private fun validarDireccion(): Boolean {
         return if (editTextDireccion.text.toString() == "") {
            errorDireccion.visibility = View.VISIBLE
            errorDireccion.text = getString(R.string.datoNecesario)
            false
        } else if (!isValidAddress(editTextDireccion.text.toString()) || editTextDireccion.text.length < 5)  {
            errorDireccion.visibility = View.VISIBLE
            errorDireccion.text = getString(R.string.error_direccion)
            false
        } else if (regionCodigo == "0") {
            errorRegion.visibility = View.VISIBLE
            errorRegion.text = getString(R.string.datoNecesario)
            false
        } else if (ciudadCodigo == "0") {
            errorCiudad.visibility = View.VISIBLE
            errorCiudad.text = getString(R.string.datoNecesario)
            false
        } else if (comunaCodigo == "0") {
            errorComuna.visibility = View.VISIBLE
            errorComuna.text = getString(R.string.datoNecesario)
            false
        } else {
             true
         }

    }

    /**
     * With no network it shows a dialog and fails without marking the password field. Otherwise a
     * blank password shows datoNecesario, and one that validatePasswordWithToken rejects shows
     * clave_incorrecta.
     */
    private fun validarClave(): Boolean {
        if (!isNetworkAvailable(requireContext())) {
            ErrorDialog().createUpsDialog(requireContext(), getString(R.string.error_internet)).show()
            return false
        }
        val pass = editTextClave.text?.toString()
        return when {
            pass == null || pass.isBlank() -> {
                mostrarErrorClave(getString(R.string.datoNecesario))
                false
            }
            !validatePasswordWithToken(requireContext(), editTextClave.text.toString()) -> {
                mostrarErrorClave(getString(R.string.clave_incorrecta))
                false
            }
            else -> {
                true
            }
        }
    }

    private fun validarYEnviar() {
        // Each validator result is stored in its own value first, so all four run and every
        // failing field shows its error at once; chaining them with && would stop at the first
        // false.
        val direccionValida = validarDireccion()
        val telefonoValido = validarTelefono()
        val emailValido = validarEmail()
        val claveValida = validarClave()

        if (direccionValida && telefonoValido && emailValido && claveValida) {
            // The button is disabled before submitting, so further taps do not start another
            // update while this one runs.
            botonActualizarDatos.isEnabled = false
            enviarActualizacion()
        } else {
            SidebarActivity.setLoadingVisible(false)
        }
    }

    /**
     * Needs network; without it the button is re-enabled and an error is shown. The background
     * work makes two calls in sequence: contact preferences first, and personal data only if that
     * call returned 200 with EjecucionExitosa true.
     */
    private fun enviarActualizacion() {
        if (isNetworkAvailable(requireContext())){
            // Built on the main thread before the task starts, so SessionState already holds the
            // checkbox states when the request is sent.
            val putActualizarPreferenciasContactoBody = buildPreferenciasContacto()
            SidebarActivity.setLoadingVisible(true)
            tareaActual = object : AsyncTask<Void, Void, ApiResponse>() {
                override fun doInBackground(vararg params: Void): ApiResponse {
                    val response1 =
                        ContactPreferencesService.update(requireContext(), true, putActualizarPreferenciasContactoBody)
                    // A non-200 reply, or EjecucionExitosa false, ends the task with a made-up 400
                    // response, which onPostExecute treats as a failure.
                    if (response1.code == 200) {
                        val json = JSONObject(response1.body)
                        val jsonParser = JsonParser()
                        val exito = jsonParser.fromJson(
                            json["EjecucionExitosa"].toString(),
                            Boolean::class.java
                        )
                        // The person body keeps name, birth date, sex and marital status from
                        // SessionState, using "" where one is missing, and takes contact and
                        // address from the form. The phone is sent as "9" followed by the typed
                        // digits, e.g. "81234567" becomes "981234567".
                        if (exito) {
                            //Preparar body
                            val sessionState = SessionState

                            // Api credentials from session state
                            val apiCredentials = ApiCredentials(
                                sessionState.extra,
                                sessionState.appVersion
                            )

                            // Name from persona.nombre (nullable-safe)
                            val nombreBody = Nombre(
                                sessionState.persona?.nombre?.nombres ?: "",
                                sessionState.persona?.nombre?.apellidoPaterno ?: "",
                                sessionState.persona?.nombre?.apellidoMaterno ?: ""
                            )
                            // Medios de contacto
                            val mediosContactoBody = ContactInfo(
                                "",
                                "9" + editTextTelefono.text,
                                editTextEmail.text.toString()
                            )
                            // Domicilio
                            val domicilioBody = Domicilio(
                                editTextDireccion.text.toString(),
                                regionCodigo.toString(),
                                ciudadCodigo.toString(),
                                comunaCodigo.toString(),
                            )
                            // Final body
                            val putActualizarPersonaBody = putActualizarPersona(
                                apiCredentials,
                                nombreBody,
                                sessionState.persona?.fechaDeNacimiento ?: "",
                                sessionState.persona?.sexo ?: "",
                                sessionState.persona?.estadoCivil?.codigo ?: "",
                                mediosContactoBody,
                                domicilioBody
                            )

                            // Its response becomes the task result that onPostExecute checks.
                            return PersonalDataService.update(requireContext(), true, putActualizarPersonaBody)
                        } else {
                            return ApiResponse(false, 400, "", false)
                        }
                    } else {
                        return ApiResponse(false, 400, "", false)
                    }
                }


                override fun onPostExecute(result: ApiResponse) {
                    super.onPostExecute(result)
                    // The event is tracked before the result is examined: "OK" for code 200, "NO
                    // OK" otherwise.
                    GenericPlatform.trackEvent(context as SidebarActivity,"/Afiliado/MiCuenta", "Editar datos", if (result.code == 200) "OK" else "NO OK")

                    // Success needs both code 200 and EjecucionExitosa true in the body; every
                    // other outcome shows noSePuedeActualizar.
                    if (result.code == 200) {
                        try {
                            val json = JSONObject(result.body)
                            val jsonParser = JsonParser()
                            val band = jsonParser.fromJson(
                                json["EjecucionExitosa"].toString(),
                                Boolean::class.java
                            )

                            if (band) {
                                ErrorDialog().createSuccessDialog(requireContext(),"Tus datos fueron actualizados exitosamente, te mantendremos informado de nuestras novedades.").show()
                                val sessionState = SessionState
                                // The session copy of the person is updated from the form and the
                                // selection fields. City and commune are replaced by new objects
                                // built from the stored codes and descriptions.
                                sessionState.persona?.domicilio?.calleYNumero = editTextDireccion.text.toString()
                                sessionState.persona?.mediosDeContacto?.telefonoMovil = editTextTelefono.text.toString()
                                sessionState.persona?.mediosDeContacto?.email = editTextEmail.text.toString()
                                sessionState.persona?.domicilio?.region?.descripcion = getRegionDescripcion().toString()
                                sessionState.persona?.domicilio?.region?.codigo = getRegionCodigo().toString()
                                sessionState.persona?.domicilio?.ciudad= Ciudad(getCiudadCodigo(), getCiudadDescripcion())
                                sessionState.persona?.domicilio?.comuna= Comuna(getComunaCodigo(), getComunaDescripcion())

                                /* Save data*/
                                val prefs = openEncryptedPrefs(requireContext(), "DatosUsuario")
                                // The whole updated persona is serialized with Gson and stored
                                // under the "DatosUsuario" key in the encrypted preferences file
                                // of the same name; apply writes asynchronously.
                                val editor = prefs.edit()

                                editor.putString("DatosUsuario",jsonParser.toJson(sessionState.persona ?: ""))
                                editor.apply()

                                // The password is cleared only after a successful update, so the
                                // next submission has to type it again.
                                editTextClave.text.clear()
                            }
                            else {
                                ErrorDialog().createUpsDialog(
                                    requireContext(),
                                    getString(R.string.noSePuedeActualizar)
                                ).show()
                            }
                        }
                        catch (e: IOException) {
                            e.printStackTrace()
                            ErrorDialog().createUpsDialog(requireContext(), getString(R.string.noSePuedeActualizar)).show()
                        }
                    } else {
                        ErrorDialog().createUpsDialog(requireContext(), getString(R.string.noSePuedeActualizar)).show()
                    }
                    // Runs for every outcome, so the indicator is hidden and the button enabled
                    // again after a failure too.
                    SidebarActivity.setLoadingVisible(false)
                    botonActualizarDatos.isEnabled = true
                }
            }
            tareaActual?.execute()
        }
        else {
            botonActualizarDatos.isEnabled = true
            ErrorDialog().createUpsDialog(requireContext(), getString(R.string.error_internet)).show()
        }
    }

    /**
     * Runs because onViewCreated calls setHasOptionsMenu(true); it closes the side drawer, and the
     * host must be a SidebarActivity.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        (requireActivity() as SidebarActivity).closeDrawer()
    }

    /**
     * Sets the toolbar title, inflates the layout and binds each view field; no data is loaded
     * here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val sidebar = SidebarActivity
        sidebar.setTitleText(requireContext().getString(R.string.mi_cuenta))
        val view = inflater.inflate(R.layout.fragment_datos_personales, container, false)

        editTextDireccion = view.findViewById<EditText>(R.id.editTextDireccion)
        spinnerRegion = view.findViewById<Spinner>(R.id.spinnerRegion)
        spinnerCiudad = view.findViewById<Spinner>(R.id.spinnerCiudad)
        spinnerComuna = view.findViewById<Spinner>(R.id.spinnerComuna)
        editTextTelefono = view.findViewById<EditText>(R.id.editTextTelefono)
        editTextEmail = view.findViewById<EditText>(R.id.editTextEmail)
        editTextClave = view.findViewById<EditText>(R.id.editTextClave)
        checkBoxTelefono = view.findViewById<CheckBox>(R.id.checkBoxTelefono)
        checkBoxEmail = view.findViewById<CheckBox>(R.id.checkBoxEmail)
        botonActualizarDatos = view.findViewById<Button>(R.id.botonActualizarDatos)
        errorDireccion = view.findViewById<TextView>(R.id.errorDireccion)
        errorRegion = view.findViewById<TextView>(R.id.errorRegion)
        errorCiudad = view.findViewById<TextView>(R.id.errorCiudad)
        errorComuna = view.findViewById<TextView>(R.id.errorComuna)
        errorTelefono = view.findViewById<TextView>(R.id.errorTelefono)
        errorEmail = view.findViewById<TextView>(R.id.errorEmail)
        errorClave = view.findViewById<TextView>(R.id.errorClave)
        botonMuestraClave = view.findViewById<ImageView>(R.id.botonMuestraClave)

        return view
    }

    /**
     * Hides the shared loading indicator and cancels the task held in tareaActual.
     */
    override fun onDestroy() {
        super.onDestroy()
        SidebarActivity.setLoadingVisible(false)
        tareaActual?.cancel(true)
    }

    /**
     * Restores the title and the navigation state each time the fragment comes back to the
     * foreground; the host must be a SidebarActivity.
     */
    override fun onResume() {
        super.onResume()
        val sidebar = SidebarActivity
        sidebar.setTitleText(requireContext().getString(R.string.mi_cuenta))
        sidebar.updateNavigationState(context as SidebarActivity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Press and hold reveals the password: ACTION_DOWN switches to plain text and ACTION_UP
        // restores the password type. Returning true consumes every touch on the icon.
        botonMuestraClave.setOnTouchListener { v, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    editTextClave.inputType = InputType.TYPE_CLASS_TEXT
                    editTextClave.typeface = Typeface.DEFAULT
                }
                MotionEvent.ACTION_UP -> {
                    editTextClave.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                    editTextClave.typeface = Typeface.DEFAULT
                }
            }
            true
        }
        // Runs after onCreateView has bound all views, which cargarDatosDesdeViewModel needs.
        cargarDatosDesdeViewModel()
        setHasOptionsMenu(true)
    }
}
