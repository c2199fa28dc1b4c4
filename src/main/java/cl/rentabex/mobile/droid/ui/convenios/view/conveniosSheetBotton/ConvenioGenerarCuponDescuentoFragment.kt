/*
 * Shows one discount agreement picked from a list by index and lets the user open its website,
 * read its conditions and, after ticking a checkbox, request a discount coupon. The list and index
 * travel in the fragment arguments; onCreateView reads them, fills null text fields with empty
 * strings and binds the views. The coupon path runs from the button through generateCupon, which
 * checks the network and the agreement id, into sendCuponRequest, whose background task calls
 * BeneficioRequests.createCupon. The task then adds either the generated-coupon fragment or
 * IngresoFallidoFragment on top. Back press returns to HomeConveniosFragment at the same index.
 */
package cl.rentabex.mobile.droid.ui.convenios.view.conveniosSheetBotton

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import apigee.api.ApiResponse as ServiceResponse

import app.benefits.api.BeneficioRequests
import app.session2.SessionState
import app.util.ErrorDialog
import app.util.isNetworkAvailable
import app.util.sendAnalyticsScreen
import app.util.setClickableText

import timber.log.Timber

import rentabex.cla.R

import cl.rentabex.mobile.droid.data.mfp.convenios.ConvUbicacion
import cl.rentabex.mobile.droid.ui.beneficios.model.GeneraCuponRequest
import cl.rentabex.mobile.droid.ui.beneficios.model.GeneraCuponResponse
import cl.rentabex.mobile.droid.ui.convenios.view.HomeConveniosFragment
import cl.rentabex.mobile.droid.ui.creditos.view.IngresoFallidoFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity

import com.bumptech.glide.Glide

import com.google.gson.Gson

import java.io.IOException

import org.json.JSONException
import org.json.JSONObject

class ConvenioGenerarCuponDescuentoFragment(): Fragment() {
    /**
     * Storing the list and index in arguments lets the framework rebuild the fragment through the
     * no-arg constructor; the list is copied into an ArrayList so it can be put in the bundle as a
     * Serializable.
     */
    constructor(items: List<ConvUbicacion>, position: Int) : this() { arguments = bundleOf("items" to ArrayList(items), "position" to position) }
    /**
     * Reads the bundle again on every access; requireArguments throws if the fragment was created
     * without arguments.
     */
    @Suppress("UNCHECKED_CAST")
    private val items get() = requireArguments().getSerializable("items") as ArrayList<ConvUbicacion>
    private val position get() = requireArguments().getInt("position")
    /**
     * Set in onCreateView from items[position]; any use before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var item: ConvUbicacion
    private lateinit var logoMarca: ImageView
    private lateinit var titleMarca: TextView
    private lateinit var txtDescripcion: TextView
    lateinit var txtWeb : TextView
    private lateinit var botonGenerarCupon: Button
    private lateinit var condicionesDeUso: TextView
    private lateinit var txtDescuento: TextView
    private lateinit var checkCondicionesUso: TextView
    private lateinit var checkCupon: CheckBox
    /**
     * Assigned only on the success branch of the coupon task, just before it is passed to the next
     * fragment.
     */
    lateinit var generaCuponResponse: GeneraCuponResponse
    private lateinit var okHttpCustomResponse: ServiceResponse

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
        // Enabled from the start, so back press always replaces this screen with the agreements
        // home at the same index rather than popping the back stack.
        val callback = object : OnBackPressedCallback(true ) {
            override fun handleOnBackPressed() {
                (context as SidebarActivity).supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.mainfragment,
                        HomeConveniosFragment(position),
                        (context as SidebarActivity).getString(R.string.titulo_convenios)
                    )
                    .addToBackStack(null)
                    .commit()
            }
        }
        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * Runs only because onViewCreated calls setHasOptionsMenu(true); it hides search, shows
     * notifications and closes the side drawer.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.findItem(R.id.search_button).isVisible = false
        menu.findItem(R.id.icono_notificaciones).isVisible = true
        (requireActivity() as SidebarActivity).closeDrawer()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.fragment_benef_generar_cupon_descuento, container, false)
        val title = requireContext().getString(R.string.titulo_convenios)
        SidebarActivity.helper.titleText = title
        botonGenerarCupon = view.findViewById(R.id.botonGenerarCupon)
        checkCondicionesUso = view.findViewById(R.id.checkCondicionesUso)
        logoMarca = view.findViewById(R.id.logoMarca)
        titleMarca = view.findViewById(R.id.titleMarca)
        txtDescripcion = view.findViewById(R.id.txtDescripcion)
        txtWeb= view.findViewById(R.id.txtWeb)
        checkCupon = view.findViewById(R.id.checkCupon)
        txtDescuento = view.findViewById(R.id.txtDescuento)

        // A coupon is requested only when the terms checkbox is ticked; otherwise the terms label
        // turns red as a prompt.
        botonGenerarCupon.setOnClickListener {

            if(checkCupon.isChecked){
                generateCupon()
            }else{
                checkCondicionesUso.setTextColor(resources.getColor(R.color.rojo_error))
            }
        }
        // Throws IndexOutOfBoundsException if the stored index is outside the list.
        item = items[position]

        // Must run before the bindings below so the logo, web and redemption-info fields hold
        // empty strings instead of null.
        fillNullConvenioFields()

        titleMarca.text = item.convenios.convenio_nombre
        txtDescripcion.text = item.convenios.convenio_resumen_beneficio
        txtWeb.text = item.convenios.convenio_url_web
        txtWeb.setClickableText{
            if (!isNetworkAvailable(requireContext()))
            {
                val dialog = ErrorDialog()
                dialog.createUpsDialog(
                    requireContext(),
                    requireContext().getString(R.string.error_internet)
                ).show()
            }else{

                // After fillNullConvenioFields a missing URL is an empty string, so tapping it
                // does nothing and sends no analytics event.
                if(txtWeb.text.toString() == ""){
                    return@setClickableText
                }
                trackScreen("Convenios/Descuento/" + item.convenios.convenio_nombre + "/WEB")
                openWebUrl(txtWeb.text.toString())
            }
        }
        // Skips loading the logo if the fragment has no context at this point.
        context?.let {
            Glide.with(it)
                .load(item.convenios.convenio_logo_comercio)
                .into(logoMarca)
        }

        txtDescuento.text = item.convenios.convenio_descripcion_corta

        condicionesDeUso = view.findViewById(R.id.condicionesDeUso)
        // Tapping the terms text logs a screen event and opens the conditions dialog with the
        // agreement's legal, redemption and end-date text.
        condicionesDeUso.setClickableText{
            trackScreen("Convenios/Descuento/" + item.convenios.convenio_nombre + "/Condiciones")
            showConditionsDialog(
                item.convenios.convenio_legales,
                item.convenios.convenio_descripcion_canje,
                item.convenios.convenio_informacion_canje,
                item.convenios.convenio_fecha_termino
            )
        }

        return view
    }

    /**
     * Writes empty strings into three nullable fields of item.convenios and logs each replacement;
     * other fields are left as they are.
     */
    private fun fillNullConvenioFields() {
        if (item.convenios.convenio_logo_comercio == null) {
            item.convenios.convenio_logo_comercio = ""
            Timber.tag("LOGO_COMERCIO").d("-NULL")
        }
        if (item.convenios.convenio_url_web == null) {
            item.convenios.convenio_url_web = ""
            Timber.tag("URL_WEB").d("-NULL")
        }
        if (item.convenios.convenio_informacion_canje == null) {
            item.convenios.convenio_informacion_canje = ""
            Timber.tag("INFORMACION_CANJE").d("-NULL")
        }
    }

    /**
     * Shows the loading indicator before the task starts; onPostExecute hides it after handling
     * the result.
     */
    private fun sendCuponRequest(creaCuponRequest: GeneraCuponRequest ) {
        SidebarActivity.helper.setLoadingVisible(true)
        // doInBackground runs the network call off the main thread, and onPostExecute runs on the
        // main thread, where the fragment transactions happen.
        class sendCupon : AsyncTask<Void, Void, ServiceResponse>() {
            override fun doInBackground(vararg p0: Void?): ServiceResponse {
                // context!! throws if the fragment is detached when the task runs; the URL id
                // comes from convenio_id_convenio, while the request body uses convenio_id.
                return BeneficioRequests.createCupon(context!!, true, creaCuponRequest, item.convenios.convenio_id_convenio)
            }

            override fun onPostExecute(result: ServiceResponse) {
                super.onPostExecute(result)
                okHttpCustomResponse = result
                try {
                    //Si se genera la respuesta 200
                    if (okHttpCustomResponse.code() == 200) {
                        val respuestaServicio = okHttpCustomResponse.body()
                        // A body that is not a JSON object throws JSONException, which the catch
                        // below turns into the failure screen.
                        val jsonRes = JSONObject(respuestaServicio)
                        // A JSON null (or the string "null") under "respuesta" shows the failure
                        // screen; a missing key throws JSONException and ends up there too.
                        if (jsonRes.get("respuesta").toString() == "null") {
                            (context as SidebarActivity).supportFragmentManager.beginTransaction()
                                .add(R.id.mainfragment,
                                    IngresoFallidoFragment(requireContext().getString(R.string.inconvenientes),
                                        requireContext().getString(R.string.titulo_convenios),
                                        "",
                                        requireContext().getString(R.string.volver_home),
                                        "home"),
                                    requireContext().getString(R.string.titulo_convenios)
                                )
                                .addToBackStack(null)
                                .commit()
                        } else {
                            // The whole response object, not only "respuesta", is mapped into
                            // GeneraCuponResponse and handed to the next screen with the list and
                            // index.
                            val jsonRet = Gson()
                            generaCuponResponse = jsonRet.fromJson(jsonRes.toString(), GeneraCuponResponse::class.java)

                            (context as SidebarActivity).supportFragmentManager.beginTransaction()
                                .add(
                                    R.id.mainfragment,
                                    ConvenioCuponGeneradoDescuentoFragment(generaCuponResponse, items, position),
                                    requireContext().getString(R.string.titulo_convenios)
                                )
                                .addToBackStack(null)
                                .commit()
                        }

                    } else {
                        (context as SidebarActivity).supportFragmentManager.beginTransaction()
                            .add(R.id.mainfragment,
                                IngresoFallidoFragment(requireContext().getString(R.string.inconvenientes),
                                    requireContext().getString(R.string.titulo_convenios),
                                    "",
                                    requireContext().getString(R.string.volver_home),
                                    "home"),
                                requireContext().getString(R.string.titulo_convenios)
                            )
                            .addToBackStack(null)
                            .commit()
                    }
                } catch (e: Exception) {
                    // Only IOException and JSONException are handled here; any other exception is
                    // rethrown.
                    if (e !is IOException && e !is JSONException) throw e
                    // Logs only when at least one Timber tree is planted.
                    if (Timber.treeCount() > 0) {
                        Timber.d("Error al obtener Empleador " + e.message)
                    }
                    (context as SidebarActivity).supportFragmentManager.beginTransaction()
                        .add(R.id.mainfragment,
                            IngresoFallidoFragment(requireContext().getString(R.string.inconvenientes),
                                requireContext().getString(R.string.titulo_convenios),
                                "",
                                requireContext().getString(R.string.volver_home),
                                "home"),
                            requireContext().getString(R.string.titulo_convenios)
                        )
                        .addToBackStack(null)
                        .commit()
                }
                SidebarActivity.helper.setLoadingVisible(false)
            }

        }
        // Starts the background request; the result arrives in onPostExecute.
        sendCupon().execute()
    }

    private fun generateCupon() {
        if(isNetworkAvailable(requireContext())){
            //si existe internet
            val sessionState = SessionState
            // Platform "1" joins the person's number and check digit, so 12345678 and 9 give
            // "123456789"; platform "2" uses appCode; any other platform sends an empty string.
            val rut = if (sessionState.platform == "1") {
                StringBuilder()
                    .append(sessionState.persona?.rutDePersona?.numero)
                    .append(sessionState.persona?.rutDePersona?.digitoVerificador)
                    .toString()
            } else if (sessionState.platform == "2") {
                sessionState.appCode
            } else {
                ""
            }

            // The agreement name is sent as the benefit name, and the rut value is reused as the
            // mail field.
            val rutConvenio = item.convenios.convenio_nombre
            // These request values are fixed and sent the same for every coupon.
            val isDescuento = 1
            val programa = 5
            val tipoApp = 2
            val correo = rut
            val folio = 0
            val nombre_beneficio = rutConvenio
            // When the convenio id is not an integer, no request is sent and the failure
            // screen is shown instead.
            if(item.convenios.convenio_id.toIntOrNull() == null){
                (context as SidebarActivity).supportFragmentManager.beginTransaction()
                    .add(R.id.mainfragment,
                        IngresoFallidoFragment(requireContext().getString(R.string.inconvenientes),
                            requireContext().getString(R.string.titulo_convenios),
                            "",
                            requireContext().getString(R.string.volver_home),
                            "home"),
                        requireContext().getString(R.string.titulo_convenios)
                    )
                    .addToBackStack(null)
                    .commit()
            }else{
                // Cannot throw here because the branch above already checked that convenio_id
                // parses as an Int.
                val idBeneficio = item.convenios.convenio_id.toInt()
                // Arguments are positional, so their order must match the GeneraCuponRequest
                // constructor.
                val creaCuponRequest = GeneraCuponRequest(rut, programa, isDescuento, folio, correo, tipoApp, nombre_beneficio, idBeneficio)
                trackScreen("Convenios/Descuento/" + item.convenios.convenio_nombre + "/Codigo")
                // The screen event is logged before the request, so it fires even if the request
                // later fails.
                sendCuponRequest(creaCuponRequest)
            }


        }else{
            //no hay internet
            val dialog = ErrorDialog()
            // With no network, only the error dialog is shown and no request is built.
            dialog.createUpsDialog(
                requireContext(),
                getString(R.string.error_internet)
            ).show()
        }
    }

    /**
     * Strips a trailing midnight time from the end date, so "X 00:00:00" becomes "X"; a date
     * without that exact suffix is shown unchanged.
     */
    private fun showConditionsDialog(legales: String, descripcion: String, informacion: String, fecha: String) {
        val dialog = ErrorDialog()
        dialog.createBenefitConditionsDialog(
                requireContext(),
                legales,
                descripcion,
                informacion,
                fecha.removeSuffix(" 00:00:00")).show()
    }

    /**
     * Keeps the terms label in step with the checkbox: dark gray when ticked, red when unticked.
     * It needs checkCupon bound, so it is called from onViewCreated.
     */
    private fun setupCheckCuponListener() {
        checkCupon.setOnCheckedChangeListener { buttonView, isChecked ->


            if (buttonView.isChecked) {
                checkCondicionesUso.setTextColor(resources.getColor(R.color.darkGray))
            }else{
                checkCondicionesUso.setTextColor(resources.getColor(R.color.rojo_error))
            }
        }
    }

    private fun openWebUrl(url: String) {
        val validUrl = when {
            url.startsWith("http://") -> "http://" + url.replace("http://", "", true)
            url.startsWith("https://") -> "https://" + url.replace("https://", "", true)
            else -> url
        }

        // If no installed activity can handle the view intent, an error dialog is shown instead.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(validUrl) ))
        } catch (e: ActivityNotFoundException) {
            ErrorDialog().createUpsDialog(requireContext(), getString(R.string.error_servicios)).show()
            e.printStackTrace()
        }
    }


    /**
     * The client label stays "FALSO" unless stringFlag differs from "FALSO"; then platform "1"
     * gives "Afiliado", "2" gives "Carga" and any other value "FALSO".
     */
    private fun trackScreen(screen: String) {
        var client = "FALSO"
        val sessionState = SessionState
        if (sessionState.stringFlag != "FALSO") {
            client = if (sessionState.platform == "1") { // afiliado
                "Afiliado"
            } else if (sessionState.platform == "2") { // carga
                "Carga"
            } else {
                "FALSO"
            }
        }
        // Casting context to SidebarActivity throws if the fragment is hosted elsewhere or
        // detached.
        sendAnalyticsScreen(context as SidebarActivity, screen, client)
    }

    /**
     * Runs after onCreateView has bound the views, so the checkbox listener can be attached and
     * the options menu enabled.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCheckCuponListener()
        setHasOptionsMenu(true)
    }
}
