/*
 * Shows a school-box copay form: the user picks a merchant and accepts its terms, then the screen
 * requests a coupon for the dependent's fixed amount. onCreate decodes the two JSON arguments, and
 * onCreateView binds the views and starts loadConvenios. loadConvenios fills the spinner with
 * agreements whose main discount equals that amount. Picking a merchant copies that agreement's
 * data into the convenio* fields. Those fields feed the conditions dialog and buildCuponGenerado.
 * The button runs solicitarCupon, then generarCupon's background task, then handleCuponResponse,
 * which either opens a browser or pushes the generated-coupon screen. The convenios list and the
 * spinner share one index scheme, offset by the prompt entry.
 */
package cl.rentabex.mobile.droid.ui.beneficios.view.cajaescolar

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import timber.log.Timber
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.beneficios.model.Beneficio
import cl.rentabex.mobile.droid.ui.beneficios.model.BeneficioCargasResponse
import cl.rentabex.mobile.droid.ui.beneficios.model.BeneficioConveniosResponse
import cl.rentabex.mobile.droid.ui.beneficios.model.Cargas
import cl.rentabex.mobile.droid.ui.beneficios.model.GeneraCuponRequest
import cl.rentabex.mobile.droid.ui.beneficios.model.GeneraCuponResponse
import cl.rentabex.mobile.droid.ui.beneficios.model.Result
import cl.rentabex.mobile.droid.ui.creditos.view.IngresoFallidoFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import convenio.Convenio
import app.coupon.GeneratedCouponInput
import app.coupon.TermsOfUse
import apigee.api.ApiResponse
import app.benefits.api.BeneficioRequests
import app.benefits.api.ConvenioRequests
import app.session2.SessionState
import app.util.ErrorDialog
import app.util.isNetworkAvailable
import app.util.sendAnalyticsScreen
import app.util.setClickableLinks
import app.util.setClickableText
import java.io.IOException
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject
import com.google.gson.Gson

/**
 * Needs a SidebarActivity host: several methods cast context to it and use its static helper for
 * the title and loading indicator.
 */
class BenefGenerarCuponCopagoFragment : Fragment() {
    /**
     * Both values are decoded in onCreate from the JSON strings that newInstance stores under
     * "param1" and "param2".
     */
    private var beneficioCargas: BeneficioCargasResponse? = null
    private var cargas: Cargas? = null
    /**
     * Set only in handleCuponResponse, and it must be set before buildCuponGenerado runs, which
     * dereferences it with !!.
     */
    private var cuponResponse: GeneraCuponResponse? = null
    /**
     * Serialized with Gson and passed as the only argument of the generated-coupon fragment.
     */
    private var cuponGenerado: GeneratedCouponInput? = null
    private lateinit var generarCuponButton: Button
    private lateinit var generarCuponDisabledButton: Button
    private lateinit var condicionesDeUsoText: TextView
    /**
     * Assigned only after a successful convenios fetch; formatTermino and hasTermino index into it
     * by result position.
     */
    lateinit var beneficiosDescuentos: List<Result>
    /**
     * Holds only the agreements that passed matchesCargas, in spinner order: convenios[k] is
     * spinner entry k + 1, because entry 0 is the prompt.
     */
    private val convenios = mutableListOf<Convenio?>()
    private lateinit var comercioSpinner: Spinner
    private var aceptaCondicionesCheck: CheckBox? = null
    /**
     * Assigned only when a non-prompt spinner entry is chosen, so it must not be read before the
     * first real selection.
     */
    private lateinit var nombreComercio: String
    private lateinit var nombreCargaText: TextView
    private lateinit var montoCopagoText: TextView
    private lateinit var sitioWebText: TextView
    private lateinit var textoCondicionesDeUsoText: TextView
    private lateinit var layoutSitioWeb: LinearLayout
    private lateinit var layoutCondiciones: LinearLayout
    private lateinit var layoutCheck: LinearLayout
    /**
     * Filled in solicitarCupon from the selected agreement's logo and copied into the generated
     * coupon; it is not the local of the same name there.
     */
    private var convenioRut = ""
    private var sitioWeb = ""
    private var tipoCupon = "generar_cupon"
    /**
     * These four fields hold the selected agreement's descripcion, condiciones, mecanica and
     * termino, in that order, and are sent together to the conditions dialog and to TermsOfUse.
     */
    private var convenioNombre = ""
    private var convenioCodigo = ""
    private var convenioDireccion = ""
    private var convenioTelefono = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Gson decodes each argument string; if a key is missing the matching field stays
            // null, and the !! on cargas in onCreateView would then throw.
            beneficioCargas = Gson().fromJson(it.getString("param1"), BeneficioCargasResponse::class.java)
            cargas = Gson().fromJson(it.getString("param2"), Cargas::class.java)
        }
        // The callback is tied to this fragment's lifecycle by addCallback(this, ...), so back
        // presses pop the activity's back stack only while this fragment is alive.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val fragmentTransaction = (context as SidebarActivity).supportFragmentManager
                fragmentTransaction.popBackStack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_benef_generar_cupon_copago, container, false)
        SidebarActivity.helper.setTitleText(requireContext().getString(R.string.titulo_caja_escolar))

        comercioSpinner = view.findViewById(R.id.spinnerComercio)
        generarCuponButton = view.findViewById(R.id.botonGenerarCupon)
        generarCuponDisabledButton = view.findViewById(R.id.botonGenerarCuponDisabled)
        layoutSitioWeb = view.findViewById(R.id.layoutSitioWeb)
        layoutCondiciones = view.findViewById(R.id.layoutCondiciones)
        layoutCheck = view.findViewById(R.id.layoutCheck)
        nombreCargaText = view.findViewById(R.id.textoNombreCarga)
        montoCopagoText = view.findViewById(R.id.textoMontoCopago)
        sitioWebText = view.findViewById(R.id.textoSitioWeb)
        textoCondicionesDeUsoText = view.findViewById(R.id.textoCondicionesDeUso)
        aceptaCondicionesCheck = view.findViewById(R.id.checkAceptaCondiciones)

        // Uses the device's default grouping and then swaps commas for dots: for example 15000
        // formats as "15,000" under a comma locale and is shown as "$15.000".
        val format = NumberFormat.getInstance()
        val carga = cargas!!
        val formattedMonto = format.format(carga.montoCupon)
        montoCopagoText.text = "$" + formattedMonto.replace(",", ".")

        nombreCargaText.text = carga.nombreCarga
        setupComercioSpinner()
        // The request goes out only when the terms box is checked; otherwise the terms text turns
        // red as a prompt and nothing is sent.
        generarCuponButton.setOnClickListener {
            val isChecked = aceptaCondicionesCheck!!.isChecked
            if (!isChecked) {
                // condicionesDeUsoText is assigned further down in this method, which is safe
                // because this listener runs only on a later click.
                condicionesDeUsoText.setTextColor(resources.getColor(R.color.rojo_error))
            } else {
                condicionesDeUsoText.setTextColor(resources.getColor(R.color.darkGray))
                solicitarCupon()
            }
        }

        // Runs in the background; its callback sets the spinner adapter, so the spinner is empty
        // until the fetch returns.
        loadConvenios(requireContext())

        condicionesDeUsoText = view.findViewById(R.id.condicionesDeUso)
        // Only the phrase "condiciones de uso" inside the text becomes clickable, and it opens the
        // same dialog as the separate text below.
        condicionesDeUsoText.setClickableLinks(
            Pair("condiciones de uso",
                View.OnClickListener {
                    trackScreen("Beneficios/Cupon/$nombreComercio/Condiciones")
                    showCondiciones(convenioNombre, convenioCodigo, convenioDireccion, convenioTelefono)
                })
        )

        textoCondicionesDeUsoText.setOnClickListener {
            trackScreen("Beneficios/Cupon/$nombreComercio/Condiciones")
            showCondiciones(convenioNombre, convenioCodigo, convenioDireccion, convenioTelefono)
        }
        return view
    }

    /**
     * Sets the title again on every resume, for example after returning from a fragment added on
     * top of this one.
     */
    override fun onResume() {
        super.onResume()
        SidebarActivity.helper.setTitleText(requireContext().getString(R.string.titulo_caja_escolar))
    }

    private var lastServerResponse: ApiResponse? = null

    /**
     * Menu creation is used as the point to close the navigation drawer; setHasOptionsMenu in
     * onViewCreated enables this call.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        (requireActivity() as SidebarActivity).closeDrawer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * Position 0 is the prompt: choosing it hides the button, website, conditions and checkbox
     * rows and clears the four condition fields. Any other position p reads convenios[p - 1], so
     * position 3 uses convenios[2].
     */
    private fun setupComercioSpinner() {
        comercioSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (comercioSpinner.selectedItemPosition != 0) {
                    generarCuponButton.visibility = View.VISIBLE
                    generarCuponDisabledButton.visibility = View.GONE
                    layoutSitioWeb.visibility = View.VISIBLE
                    layoutCondiciones.visibility = View.VISIBLE
                    layoutCheck.visibility = View.VISIBLE
                    // The first spinner entry is the "Seleccione comercio" prompt
                    val index = comercioSpinner.selectedItemPosition - 1
                    sitioWebText.text = convenios[index]!!.web
                    sitioWeb = "${convenios[index]!!.web}"
                    convenioNombre = "${convenios[index]!!.descripcion}"
                    convenioCodigo = "${convenios[index]!!.condiciones}"
                    convenioDireccion = "${convenios[index]!!.mecanica}"
                    convenioTelefono = "${convenios[index]!!.termino}"
                    nombreComercio = "${convenios[index]!!.marca}"
                    // The link is rebuilt on every selection and reads the sitioWeb field when
                    // clicked, so it opens the site of the current selection.
                    sitioWebText.setClickableText {
                        if (requireContext().isNetworkAvailable()) {
                            openWebsite(sitioWeb)
                        } else {
                            ErrorDialog().createUpsDialog(requireContext(), requireContext().getString(R.string.error_internet)).show()
                        }
                    }
                } else {
                    // Leaves nombreComercio and sitioWeb as they were; only the displayed site
                    // text and the four condition fields are cleared.
                    generarCuponButton.visibility = View.GONE
                    generarCuponDisabledButton.visibility = View.VISIBLE
                    layoutSitioWeb.visibility = View.GONE
                    layoutCondiciones.visibility = View.GONE
                    layoutCheck.visibility = View.GONE
                    sitioWebText.text = ""
                    convenioNombre = ""
                    convenioCodigo = ""
                    convenioDireccion = ""
                    convenioTelefono = ""
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * An empty or null url shows an error dialog instead of opening anything.
     */
    private fun openWebsite(url: String?) {
        if (url == null || url.isEmpty()) {
            ErrorDialog().createUpsDialog(requireContext(), requireContext().getString(R.string.error_servicios)).show()
            return
        }
        var urlString = url
        if (url.contains("http://")) {
            urlString = url.replace("http://", "", true)
        } else if (url.contains("https://")) {
            urlString = url.replace("https://", "", true)
        }
        urlString = "https://$urlString"
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ErrorDialog().createUpsDialog(requireContext(), requireContext().getString(R.string.error_servicios)).show()
            e.printStackTrace()
        }
    }

    /**
     * The label stays "FALSO" unless the session flag differs from "FALSO". In that case platform
     * "1" maps to "Afiliado", "2" maps to "Carga", and any other value keeps "FALSO".
     */
    private fun trackScreen(screenName: String) {
        val sessionState = SessionState
        var isPlatform = "FALSO"
        if (sessionState.getStringFlag() != "FALSO") {
            when (sessionState.getPlatform()) {
                "1" -> isPlatform = "Afiliado"
                "2" -> isPlatform = "Carga"
            }
        }
        (context as SidebarActivity).sendAnalyticsScreen(screenName, isPlatform)
    }

    /**
     * Reverses three dash-separated parts into slash form, so "a-b-c" becomes "c/b/a". A termino
     * without a dash gives "". hasTermino only checks for a dash, so the value must have at least
     * three parts.
     */
    private fun formatTermino(index: Int): String {
        return if (hasTermino(index)) {
            val termino = beneficiosDescuentos[index].termino!!
            val terminosSplit = termino.split("-")
            return terminosSplit[2]
                .plus("/")
                .plus(terminosSplit[1])
                .plus("/")
                .plus(terminosSplit[0])
        } else ""
    }

    private fun buildCuponGenerado(coupon: GeneraCuponRequest?): GeneratedCouponInput {
        // Stamps the coupon with today's date as dd/MM/yyyy in Chilean Spanish locale, with status
        // "Generado".
        val sdf: SimpleDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale("es", "CL"))
        val currentDate = sdf.format(Date())
        // Falls back to 0 and "" when cargas or the request is null. The coupon code comes from
        // cuponResponse, and the website comes from the text currently shown on screen.
        return GeneratedCouponInput(
            cargas?.montoCupon ?: 0,
            sitioWebText.text.toString(),
            TermsOfUse(convenioNombre, convenioCodigo, convenioDireccion, convenioTelefono),
            "Generado",
            currentDate,
            cuponResponse!!.datosCupon.codigoCupon,
            coupon?.nombreComercio ?: "",
            cargas?.nombreCarga ?: "",
            convenioRut,
            tipoCupon
        )
    }

    private fun hasTermino(index: Int): Boolean {
        val termino = beneficiosDescuentos[index].termino
        return termino != null && termino.contains("-")
    }

    /**
     * Compares as text: montoCupon 15000 matches descuento_principal "15000" but not "15.000". If
     * cargas is null, the template gives "null". The benefit must also have beneficioespecial
     * equal to "1".
     */
    private fun matchesCargas(beneficio: Beneficio): Boolean {
        val descuentoPrincipal = beneficio.descuento_principal
        return descuentoPrincipal == "${cargas?.montoCupon}" && beneficio.beneficioespecial == "1"
    }

    /**
     * Shows the loading indicator, which is hidden again at the end of onPostExecute on every
     * path.
     */
    private fun generarCupon(coupon: GeneraCuponRequest, convenioId: String, convenioRut: String) {
        SidebarActivity.helper.setLoadingVisible(true)
        // The context is captured here so the background thread never calls requireContext while
        // the fragment may be detached.
        val requestContext = requireContext()
        @SuppressLint("StaticFieldLeak")
        val generarCuponTask = object : AsyncTask<Void, Void, ApiResponse>() {
            override fun doInBackground(vararg params: Void?): ApiResponse {
                // This runs off the main thread with the context taken when the request was made.
                return BeneficioRequests.createCupon(requestContext, true, coupon, convenioId)
            }

            override fun onPostExecute(result: ApiResponse) {
                super.onPostExecute(result)
                lastServerResponse = result
                // If the fragment was removed while the request ran, the handler hides the loader
                // and stops, since requireContext and the fragment transactions below need an
                // attached fragment.
                if (!isAdded) {
                    SidebarActivity.helper.setLoadingVisible(false)
                    return
                }
                try {
                    // Any status other than 200 pushes the failure screen, which offers a way back
                    // home.
                    if (result.code() != 200) {
                        val fragmentTransaction = (context as SidebarActivity).supportFragmentManager.beginTransaction()
                        fragmentTransaction
                            .add(R.id.mainfragment,
                                IngresoFallidoFragment(
                                    requireContext().getString(R.string.inconvenientes),
                                    requireContext().getString(R.string.titulo_caja_escolar),
                                    "",
                                    requireContext().getString(R.string.volver_home),
                                    "home"),
                                requireContext().getString(R.string.titulo_caja_escolar))
                            .addToBackStack(null)
                        fragmentTransaction.commit()
                    } else {
                        // A 200 reply can still carry a failure, detected by raw text: the
                        // out-of-stock code 3012 or an "estado" of "ERROR" also shows the failure
                        // screen.
                        if (result.body().contains("\"codigo\":\"3012\",\"descripcion\":\"Convenio Sin Stock\"") ||
                            result.body().contains("\"estado\":\"ERROR\"")) {
                            val fragmentTransaction = (context as SidebarActivity).supportFragmentManager.beginTransaction()
                            fragmentTransaction
                                .add(R.id.mainfragment,
                                    IngresoFallidoFragment(
                                        requireContext().getString(R.string.inconvenientes),
                                        requireContext().getString(R.string.titulo_caja_escolar),
                                        "",
                                        requireContext().getString(R.string.volver_home),
                                        "home"),
                                    requireContext().getString(R.string.titulo_caja_escolar))
                                .addToBackStack(null)
                            fragmentTransaction.commit()
                        } else {
                            handleCuponResponse(result, coupon)
                        }
                    }
                } catch (IOError: IOException) {
                    // Logs only when a Timber tree is planted; the user then gets the same failure
                    // screen as for a bad status.
                    if (Timber.treeCount() > 0) Timber.d("Error al obtener Empleador " + IOError.message)
                    val fragmentTransaction = (context as SidebarActivity).supportFragmentManager.beginTransaction()
                    fragmentTransaction
                        .add(R.id.mainfragment,
                            IngresoFallidoFragment(
                                requireContext().getString(R.string.inconvenientes),
                                requireContext().getString(R.string.titulo_caja_escolar),
                                "",
                                requireContext().getString(R.string.volver_home),
                                "home"),
                            requireContext().getString(R.string.titulo_caja_escolar))
                        .addToBackStack(null)
                    fragmentTransaction.commit()
                }
                SidebarActivity.helper.setLoadingVisible(false)
            }
        }
        generarCuponTask.execute()
    }

    /**
     * Stops with a dialog when offline. Otherwise it reads the chosen agreement; the prompt
     * position keeps the defaults 0 and "".
     */
    private fun solicitarCupon() {
        if (!requireContext().isNetworkAvailable()) {
            ErrorDialog().createUpsDialog(requireContext(), getString(R.string.error_internet)).show()
            return
        }

        var convenioRut = ""
        var convenioId = 0
        var convenioEmpleador = 0
        // The local convenioRut takes the agreement's marca and becomes nombreComercio in the
        // request, while the field this.convenioRut takes its logo.
        if (comercioSpinner.selectedItemPosition != 0) {
            val index = comercioSpinner.selectedItemPosition - 1
            val c = convenios[index]
            convenioEmpleador = c?.idbeneficio ?: 0
            convenioRut = c?.marca ?: ""
            this.convenioRut = c?.logo ?: ""
            convenioId = c?.idconvenio ?: 0
        }

        // Joins the number and check digit as text: 1000 and "K" give "1000K". A null part would
        // appear as "null".
        val rut = "${beneficioCargas?.perRut}${beneficioCargas?.perDigito}"
        val contrato = "${cargas?.cargaRut}${cargas?.cargaDigito}"

        // canal, periodo and empleador are fixed values; importe uses !! and needs cargas to be
        // present.
        val formValues = GeneraCuponRequest(
            rut = rut,
            contrato = contrato,
            nombreComercio = convenioRut,
            canal = 5,
            periodo = 2,
            idBeneficio = convenioEmpleador,
            importe = cargas!!.montoCupon,
            empleador = 1
        )

        trackScreen("Beneficios/Cupon/${convenioRut}")

        generarCupon(formValues, convenioId.toString(), convenioRut)
    }

    private fun showCondiciones(convenioNombre: String, convenioCodigo: String, convenioDireccion: String, convenioTelefono: String) {
        ErrorDialog().createBenefitConditionsDialog(requireContext(), convenioNombre, convenioCodigo, convenioDireccion, convenioTelefono).show()
    }

    /**
     * Parses the success body through JSONObject and then Gson into cuponResponse; the branch
     * depends on the merchant name chosen in the spinner.
     */
    @Suppress("DEPRECATION")
    private fun handleCuponResponse(result: ApiResponse, coupon: GeneraCuponRequest) {
        // For this one merchant name, matched exactly and case-sensitively, the returned coupon
        // code is treated as a URL and opened through openWebsite.
        if (nombreComercio == "Cencosud"){
            val response: JSONObject = JSONObject(result.body())
            cuponResponse = Gson().fromJson(response.toString(), GeneraCuponResponse::class.java)
            openWebsite(cuponResponse!!.datosCupon.codigoCupon)

            // Pop the back stack down to the school box entry
            val fragManager: FragmentManager = getFragmentManager()!!
            // Walks from the top entry down to index 1 and pops each entry whose name differs from
            // the title, ignoring case. The name compared is the one passed to addToBackStack, not
            // the fragment tag. The walk stops at the first match, and index 0 is never popped
            // here.
            for (i in fragManager.backStackEntryCount - 1 downTo 1) {
                if (!fragManager.getBackStackEntryAt(i).name.equals(
                        requireContext().getString(R.string.titulo_caja_escolar),
                        ignoreCase = true
                    )
                ) {
                    fragManager.popBackStackImmediate()
                } else {
                    break
                }
            }
        }else{
            // For all other merchants it builds the coupon model, which needs cuponResponse set
            // just above, and adds the generated-coupon screen on top.
            val response: JSONObject = JSONObject(result.body())
            cuponResponse = Gson().fromJson(response.toString(), GeneraCuponResponse::class.java)
            cuponGenerado = buildCuponGenerado(coupon)
            val fragmentTransaction = (context as SidebarActivity).supportFragmentManager.beginTransaction()
            fragmentTransaction
                .add(R.id.mainfragment,
                    BenefCuponGeneradoCopagoFragment.newInstance(Gson().toJson(cuponGenerado)),
                    requireContext().getString(R.string.titulo_caja_escolar))
                .addToBackStack(null)
            fragmentTransaction.commit()
        }
    }

    /**
     * Fetches agreements with the fixed argument "2" on a background task. A non-200 reply logs
     * the body and shows an error dialog; a 200 reply builds the spinner lists.
     */
    fun loadConvenios(context: Context) {
        SidebarActivity.helper.setLoadingVisible(true)

        @SuppressLint("StaticFieldLeak")
        val conveniosTask = object : AsyncTask<Void, Void, ApiResponse>() {
            override fun doInBackground(vararg params: Void?): ApiResponse {
                return ConvenioRequests.fetchConvenios(context, true, "2")
            }

            override fun onPostExecute(result: ApiResponse?) {
                super.onPostExecute(result)
                // The result is dereferenced with !!, so the task must return a response object.
                if (result!!.code() != 200) {
                    Timber.tag("Beneficios-FAIL").d(result.body())
                    ErrorDialog().createErrorDialog(context, context.getString(R.string.error_servicios)).show()
                } else {
                    val response: BeneficioConveniosResponse = Gson().fromJson(result.body(), BeneficioConveniosResponse::class.java)
                    // Needs a non-null result list in the reply. An empty list sets no adapter, so
                    // the spinner stays empty.
                    beneficiosDescuentos = response.result!!

                    if (beneficiosDescuentos.isNotEmpty()) {
                        val conveniosText = mutableListOf<String>()
                        conveniosText.add(0, "Seleccione comercio")
                        // Cleared before refilling so repeated loads do not stack duplicate
                        // entries.
                        convenios.clear()
                        // Spinner texts are shifted by one because of the prompt entry
                        var position = 0
                        // Each result can contribute several entries, one per matching benefit,
                        // all labelled with that result's marca.
                        for (result in beneficiosDescuentos.indices) {
                            for (beneficio in beneficiosDescuentos[result].beneficios) {
                                if (matchesCargas(beneficio)) {
                                    val termino = formatTermino(result)
                                    // convenios gets index position, then position grows, then the
                                    // label goes at that new index. With two matches, convenios is
                                    // [A, B] and the labels are [prompt, A, B], which keeps the
                                    // selected position minus one rule.
                                    convenios.add(
                                        position,
                                        Convenio(
                                            idconvenio = beneficiosDescuentos[result].idconvenio?.toInt() ?: 0,
                                            empleador = 2,
                                            idbeneficio = beneficio.idbeneficio.toInt(),
                                            marca = beneficiosDescuentos[result].marca ?: "",
                                            web = beneficiosDescuentos[result].web ?: "",
                                            condiciones = beneficio.condiciones,
                                            mecanica = beneficio.mecanica,
                                            descripcion = beneficiosDescuentos[result].descripcion ?: "",
                                            termino = termino,
                                            logo = beneficiosDescuentos[result].imagenes?.logo?.get(0) ?: ""
                                        )
                                    )
                                    position++
                                    conveniosText.add(
                                        position,
                                        beneficiosDescuentos[result].marca ?: ""
                                    )
                                }
                            }
                        }
                        // Uses a custom layout for the closed spinner and the platform's standard
                        // row for the dropdown.
                        val adapter =
                            ArrayAdapter(context as SidebarActivity, R.layout.spinnetext, conveniosText)
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        comercioSpinner.adapter = adapter
                    }
                }
                SidebarActivity.helper.setLoadingVisible(false)
            }
        }
        conveniosTask.execute()
    }

    companion object {

        /**
         * param1 must be the JSON of a BeneficioCargasResponse and param2 the JSON of a Cargas,
         * matching how onCreate decodes them.
         */
        fun newInstance(param1: String, param2: String) =
            BenefGenerarCuponCopagoFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
