/*
 * Shows one discount benefit from a chosen agreement and lets the user request a coupon for it
 * once the terms checkbox is ticked. The arguments bundle carries the full benefit list, the
 * agreement id and the benefit id. onCreateView narrows the list to the matching agreement and
 * benefit, fills the views, and stores the matches in item and beneficio, which the click handlers
 * and the background task read later. A coupon request is built from the session's person id and
 * run on an AsyncTask, whose result adds either a receipt fragment or a failure fragment over this
 * one in the main container. The host activity is cast to SidebarActivity throughout, so any other
 * host fails with a ClassCastException.
 */
package cl.rentabex.mobile.droid.ui.beneficios.view.cajaescolar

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
import cl.rentabex.mobile.droid.ui.beneficios.model.Beneficio
import cl.rentabex.mobile.droid.ui.beneficios.model.GeneraCuponRequest
import cl.rentabex.mobile.droid.ui.beneficios.model.GeneraCuponResponse
import cl.rentabex.mobile.droid.ui.beneficios.model.Result
import cl.rentabex.mobile.droid.ui.creditos.view.IngresoFallidoFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

/**
 * A simple [Fragment] subclass.
 */
class BenefGenerarCuponDescuentoFragment() : Fragment() {
    /**
     * Puts the values into the arguments bundle so the getters below can read them again after the
     * fragment is recreated. The list is copied into an ArrayList, which bundleOf stores as a
     * Serializable.
     */
    constructor(listaBeneficios: List<Result>, idConvenio: String, idBeneficio: String) : this() {
        arguments = bundleOf("listaBeneficios" to ArrayList(listaBeneficios), "idConvenio" to idConvenio, "idBeneficio" to idBeneficio)
    }
    @Suppress("UNCHECKED_CAST")
    private val listaBeneficios get() = requireArguments().getSerializable("listaBeneficios") as ArrayList<Result>
    /**
     * The !! throws if the bundle has no idConvenio; the same holds for idBeneficio below.
     */
    private val idConvenio get() = requireArguments().getString("idConvenio")!!
    private val idBeneficio get() = requireArguments().getString("idBeneficio")!!
    /**
     * Assigned only in onPostExecute, before it is read there.
     */
    private lateinit var okHttpCustomResponse: ServiceResponse
    lateinit var beneficio: List<Beneficio>
    /**
     * Entries of listaBeneficios whose idconvenio equals idConvenio; set in onCreateView and read
     * later at index 0.
     */
    lateinit var item: List<Result>
    /**
     * Assigned only when a 200 response carries a non-null respuesta.
     */
    lateinit var generaCuponResponse: GeneraCuponResponse
    private lateinit var logoMarca: ImageView
    private lateinit var titleMarca: TextView
    private lateinit var txtDescripcion: TextView
    lateinit var txtWeb: TextView
    private lateinit var botonGenerarCupon: Button
    private lateinit var condicionesDeUso: TextView
    private lateinit var txtDescuento: TextView
    /**
     * A TextView, not the checkbox; its colour shows whether checkCupon is ticked.
     */
    private lateinit var checkCondicionesUso: TextView
    private lateinit var checkCupon: CheckBox

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
        // Enabled from creation. Because it is registered with this fragment as the lifecycle
        // owner, it only applies while the fragment is alive, and it pops the host's back stack
        // instead of running the default back action.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val mainActivity: SidebarActivity = context as SidebarActivity
                mainActivity.supportFragmentManager.popBackStack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * Runs only because setHasOptionsMenu(true) is called in onViewCreated, so the drawer closes
     * whenever this fragment's menu is built.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val activity = requireActivity() as SidebarActivity
        activity.closeDrawer()

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_benef_generar_cupon_descuento, container, false)

        botonGenerarCupon = view.findViewById<View>(R.id.botonGenerarCupon) as Button
        checkCondicionesUso = view.findViewById(R.id.checkCondicionesUso)
        logoMarca = view.findViewById(R.id.logoMarca)
        titleMarca = view.findViewById(R.id.titleMarca)
        txtDescripcion = view.findViewById(R.id.txtDescripcion)
        txtWeb = view.findViewById(R.id.txtWeb)
        checkCupon = view.findViewById(R.id.checkCupon)
        txtDescuento = view.findViewById(R.id.txtDescuento)

        // A coupon is requested only when the box is ticked; otherwise the terms label turns red
        // and nothing is sent.
        botonGenerarCupon.setOnClickListener {
            if(checkCupon.isChecked){
                solicitarCupon()
            } else{
                checkCondicionesUso.setTextColor(resources.getColor(R.color.rojo_error))
            }

        }

        // filter keeps every match, but only the first is used; if none matches idConvenio,
        // item[0] throws IndexOutOfBoundsException.
        item = listaBeneficios.filter {
            it.idconvenio == idConvenio
        }

        titleMarca.text = item[0].marca
        txtWeb.text = item[0].web
        txtWeb.setClickableText{
            if (!requireContext().isNetworkAvailable()) {
                val dialog = ErrorDialog()
                dialog.createUpsDialog(requireContext(), requireContext().getString(R.string.error_internet)).show()
            } else {
                abrirWeb(txtWeb.text.toString())
            }
        }
        // A null imagenes or logo counts as size 0, so the logo is loaded only when at least one
        // URL exists, and the first one is used.
        if((item[0].imagenes?.logo?.size ?: 0) >0){
            val imagenes = item[0].imagenes?.logo!![0]

            // Loading is skipped if the fragment has no context; the generic provider icon shows
            // until the image arrives.
            context?.let {
                Glide.with(it)
                    .load(imagenes)
                    .apply(RequestOptions().placeholder(R.drawable.ic_logo_proveedor_generico))
                    .into(logoMarca)
            }
        }
        // Searches only the first matching agreement's benefits; beneficio[0] throws if none has
        // idbeneficio equal to idBeneficio.
        beneficio = item[0].beneficios.filter{
            it.idbeneficio == idBeneficio
        }
        txtDescripcion.text = beneficio[0].enqueex
        txtDescuento.text = beneficio[0].descuento_principal

        condicionesDeUso = view.findViewById<View>(R.id.condicionesDeUso) as TextView


        // Logs a path such as "Beneficios/Descuento/<marca>/Condiciones" before showing the
        // conditions, mechanics, description and terms in one dialog.
        condicionesDeUso.setClickableText{
            registrarSeccion("Beneficios/Descuento/${item[0].marca}/Condiciones")
            mostrarDialogoCondiciones(
                    beneficio[0].condiciones,
                    beneficio[0].mecanica,
                    item[0].descripcion,
                    item[0].termino
            )

        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keeps the label colour in step with the box: dark gray when ticked, red when not,
        // matching the red set by the button handler.
        checkCupon.setOnCheckedChangeListener { button, _ ->
            if (button.isChecked) {
                checkCondicionesUso.setTextColor(resources.getColor(R.color.darkGray))
            } else {
                checkCondicionesUso.setTextColor(resources.getColor(R.color.rojo_error))
            }
        }
        (setHasOptionsMenu(true))

    }


    private fun solicitarCupon(){
        // When offline, an error dialog is shown and no request is built.
        if(!requireContext().isNetworkAvailable()){
            val dialogHelper = ErrorDialog()
            dialogHelper.createUpsDialog(requireContext(), getString(R.string.error_internet)).show()
            return
        }
        val rut = SessionState.instance.persona?.rutDePersona?.numero
        val dv = SessionState.instance.persona?.rutDePersona?.digitoVerificador
        // The number and verifier digit are joined with no separator, e.g. 12345678 and "9" give
        // "123456789". The same text is passed twice in the request.
        val rutWithDv: String = "$rut$dv"
        val convnenio = item[0].marca
        // Arguments are positional. idBeneficio.toInt() throws NumberFormatException if the id is
        // not numeric.
        val generaCuponRequest = GeneraCuponRequest(
                rutWithDv,
                5,
                2,
                0,
                rutWithDv,
                2,
                convnenio,
                idBeneficio.toInt()
        )

        ejecutarGeneracionCupon(generaCuponRequest)


   }

    /**
     * The loading indicator shown here is hidden at the end of onPostExecute.
     */
    private fun ejecutarGeneracionCupon(generaCuponRequest: GeneraCuponRequest) {
        SidebarActivity.helper.showLoading(true)
        CuponGenerationTask(generaCuponRequest).execute()
    }

    /**
     * An inner class, so it reads the fragment's context, idConvenio and listaBeneficios directly.
     */
    private inner class CuponGenerationTask(private val generaCupon: GeneraCuponRequest) : AsyncTask<Void?, Void?, ServiceResponse>() {
        override fun doInBackground(vararg params: Void?) : ServiceResponse  {
            // Runs off the main thread; context!! throws if the fragment is detached by then.
            return BeneficioRequests.createCupon(context!!, true, generaCupon, idConvenio)

        }

        /**
         * Runs on the main thread once the call returns, and turns the response into a navigation
         * step.
         */
        override fun onPostExecute(result: ServiceResponse) {
            super.onPostExecute(result)

            okHttpCustomResponse = result

            try {

                // Only HTTP 200 is parsed; every other code shows the failure screen.
                when(okHttpCustomResponse.code)
                {
                    200 ->{// success
                        val body = okHttpCustomResponse.body
                        val json = JSONObject(body)
                        // get throws JSONException if respuesta is absent, which the catch below
                        // handles. A JSON null (or the literal text "null") converts to "null" and
                        // leads to the failure screen.
                        if(json.get("respuesta").toString() == "null"){
                            val mainActivity: SidebarActivity = context as SidebarActivity
                            val transaction =mainActivity.supportFragmentManager.beginTransaction()
                            // Added rather than replaced, with a back-stack entry, so Back removes
                            // it and shows this fragment again. The same screen is built in the
                            // else branch and in the catch.
                            transaction.add(R.id.mainfragment, IngresoFallidoFragment(requireContext()
                                    .getString(R.string.inconvenientes), requireContext().getString(R.string.titulo_caja_escolar), "", requireContext().getString(R.string.volver_home), "home"),requireContext().getString(R.string.titulo_caja_escolar))
                                    .addToBackStack(null)
                            transaction.commit()

                        }
                        else {
                            // The parsed JSON is turned back into text for Gson, and the typed
                            // result is serialized again so the receipt fragment receives it as a
                            // string along with the original arguments.
                            val resp = json.toString()
                            generaCuponResponse =
                                    Gson().fromJson(resp, GeneraCuponResponse::class.java)

                            val mainActivity: SidebarActivity = context as SidebarActivity
                            val transaction = mainActivity.supportFragmentManager.beginTransaction()

                            // IR A COMPROBANTE
                            val benefCuponGeneradoDescuentoFragment = BenefCuponGeneradoDescuentoFragment(
                                Gson().toJson(generaCuponResponse),
                                listaBeneficios,
                                idConvenio,
                                idBeneficio
                            )
                            // Added on top under the Caja Escolar title tag, with a back-stack
                            // entry, so this screen stays beneath the receipt.
                            transaction.add(R.id.mainfragment, benefCuponGeneradoDescuentoFragment, requireContext().getString(R.string.titulo_caja_escolar)).addToBackStack(null)
                            transaction.commit()

                        }
                    }

                    else ->{ //cualquier otro que no sea 200
                        val mainActivity: SidebarActivity = context as SidebarActivity
                        val transaction =mainActivity.supportFragmentManager.beginTransaction()
                        transaction.add(R.id.mainfragment, IngresoFallidoFragment(requireContext()
                            .getString(R.string.inconvenientes), requireContext().getString(R.string.titulo_caja_escolar), "", requireContext().getString(R.string.volver_home), "home"),requireContext().getString(R.string.titulo_caja_escolar))
                            .addToBackStack(null)
                        transaction.commit()

                    }
                }

            }
            catch (e: Exception) {
                // Only IOException and JSONException are handled here; any other exception,
                // including Gson parse errors, is rethrown and skips the rest of this method.
                if (e !is IOException && e !is JSONException) throw e
                // Logs only when at least one Timber tree is planted.
                if (Timber.treeCount() > 0) {
                    Timber.d("Error al obtener Empleador ${e.message}")
                }
                val mainActivity: SidebarActivity = context as SidebarActivity
                val transaction =mainActivity.supportFragmentManager.beginTransaction()
                transaction.add(R.id.mainfragment, IngresoFallidoFragment(requireContext()
                    .getString(R.string.inconvenientes), requireContext().getString(R.string.titulo_caja_escolar), "", requireContext().getString(R.string.volver_home), "home"),requireContext().getString(R.string.titulo_caja_escolar))
                    .addToBackStack(null)
                transaction.commit()

            }

            // Hides the loader shown in ejecutarGeneracionCupon, after whichever branch handled
            // the result.
            SidebarActivity.helper.showLoading(false)
        }
    }

    /**
     * Shows the four texts together in the dialog built by ErrorDialog.
     */
    private fun mostrarDialogoCondiciones(condiciones: String, mecanicas: String, detalle: String, terminos: String) {
        val alertDialog = ErrorDialog()
        alertDialog.createBenefitConditionsDialog(requireContext(), condiciones, mecanicas, detalle, terminos).show()
    }

    private fun abrirWeb(url: String) {
        registrarSeccion("Beneficios/Descuento/${item[0].marca}/WEB")

        // Strip a leading scheme so the address is always opened over https
        val altUrl: String = if (url.startsWith("http://")) {
            url.replace("http://", "", true)
        } else if (url.startsWith("https://")) {
            url.replace("https://", "", true)
        } else {
            url
        }
        val finalUrl = "https://$altUrl"
        try {
            // If no installed app can handle the VIEW intent, the catch shows a services error
            // dialog instead.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl)))
        } catch (e: ActivityNotFoundException) {
            val dialogHelper = ErrorDialog()
            dialogHelper.createUpsDialog(requireContext(), getString(R.string.error_servicios)).show()
            e.printStackTrace()
        }

    }


    /**
     * Reports the given screen path together with a segment label. If stringFlag is not "FALSO",
     * platform "1" gives "Afiliado", "2" gives "Carga" and any other value gives "FALSO". If
     * stringFlag is "FALSO", the label is "FALSO" too.
     */
    private fun registrarSeccion(seccion: String) {
        val optimizelyActive = if (SessionState.instance.stringFlag != "FALSO") {
            when (SessionState.instance.platform) {
                "1" -> "Afiliado"
                "2" -> "Carga"
                else -> "FALSO"
            }
        } else {
            "FALSO"
        }
        sendAnalyticsScreen((context as SidebarActivity), seccion, optimizelyActive)
    }

}
