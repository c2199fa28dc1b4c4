/*
 * Collects and checks a phone number and email for a credit simulation, then registers that
 * simulation with a backend call. The simulation's options arrive as fragment arguments through
 * `newInstance` and are unpacked in `onCreate`. The person's name, RUT, phone and email come from
 * `SessionState`. Text watchers keep the error styling and the send button in step with
 * `isFormValid`. `onSendClick` builds a `RegistroSimulacionRequest`, and `sendRegistration` posts
 * it off the main thread, then opens `FinProcesoSimulacionFragment` with "EXITO" or "ERROR"
 * depending on the response code.
 */
package cl.rentabex.mobile.droid.ui.creditos.simulador

import android.os.AsyncTask
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import apigee.api.ApiClient
import apigee.api.ApiResponse as ServiceResponse

import rentabex.cla.R

import cl.rentabex.mobile.droid.data.apigee.model.creditos.RegistroSimulacionRequest
import cl.rentabex.mobile.droid.data.apigee.model.creditos.SimularCreditos
import cl.rentabex.mobile.droid.ui.creditos.view.fragment.HomeCreditoSaludFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity

import app.api.RegistroSimulacionApi
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.session2.SessionState
import app.util.ErrorDialog
import app.util.Navigator
import app.util.checkInternetConnection
import app.util.formatRut
import app.util.isNetworkAvailable
import app.util.isValidEmail
import app.util.setClickableLinks

import brinedex.CreditRepoViewModel
import brinedex.CreditRepoViewModelFactory

import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DatosContactoSimulacionFragment : Fragment() {
    /**
     * View references are bound in `onCreateView`, so reading any of them before that call throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var
        phoneField: EditText
    private lateinit var emailField: EditText
    private lateinit var sendButton: Button
    private lateinit var backLink: TextView
    private lateinit var whatsappButton: Button
    private lateinit var nameError: TextView
    private lateinit var nameText: TextView
    private lateinit var rutText: TextView
    private lateinit var phoneLayout: LinearLayout
    private lateinit var whatsappLayout: LinearLayout
    private lateinit var phoneErrorIcon: ImageView
    private lateinit var phoneErrorText: TextView
    private lateinit var emailErrorIcon: ImageView
    private lateinit var emailErrorText: TextView

    /**
     * The factory lambda runs lazily on first access and calls `requireContext()`, so the view
     * model can only be obtained while the fragment is attached.
     */
    private val viewModel: CreditRepoViewModel by viewModels {
        val apiClient = ApiClient.apigeeApi
        val dataSource = DataSource(apiClient, requireContext())
        val repository = ApigeeRepositoryImpl(dataSource)
        CreditRepoViewModelFactory(repository)
    }

    /**
     * Parsed from the JSON argument in `onCreate`; the `!!` reads in the send path need it to be
     * non-null.
     */
    private var simulationResult: SimularCreditos.Result? = null
    /**
     * Stays true when no arguments are set; false hides the WhatsApp section and sends ticket flag
     * "N".
     */
    private var ticketApproved: Boolean = true
    /**
     * Holds the raw code until `normalizeAffiliateType` rewrites it to a display label just before
     * sending.
     */
    private var tipoAfiliado: String = ""
    private var codigoProducto: String = ""
    private var installmentAmount: Int = 0
    private var simulatedAmount: Int = 0
    private var cesantiaChecked: Boolean = false
    private var desgravamenChecked: Boolean = false
    /**
     * Filled only by `normalizeAffiliateType`, so it stays empty until the send button is pressed.
     */
    private var ticketFlag: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If `arguments` is null, every field keeps its default.
        arguments?.let { args ->
            val resultJson = args.getString(ARG_RESPUESTA_SIMULADOR)
            simulationResult = Gson().fromJson(
                resultJson,
                SimularCreditos.Result::class.java
            )
            ticketApproved = args.getBoolean(ARG_TICKET_APROBADO)
            // `toString()` on a missing string turns null into the text "null" rather than leaving
            // the value null.
            tipoAfiliado = args.getString(ARG_TIPO_AFILIADO).toString()
            codigoProducto = args.getString(ARG_CODIGO_PRODUCTO).toString()
            installmentAmount = args.getInt(ARG_MONTO_CUOTA)
            simulatedAmount = args.getInt(ARG_MONTO_SIMULADO)
            cesantiaChecked = args.getBoolean(ARG_CESANTIA_MARCADO)
            desgravamenChecked = args.getBoolean(ARG_DESGRAVAMEN_MARCADO)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        (requireActivity() as SidebarActivity).closeDrawer()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layout = inflater.inflate(
            R.layout.fragment_datos_contacto_simulacion,
            container,
            false
        )
        phoneField = layout.findViewById(R.id.campoTelefono)
        emailField = layout.findViewById(R.id.campoMail)
        phoneLayout = layout.findViewById(R.id.layoutTelefono)
        sendButton = layout.findViewById(R.id.botonEnviarDatos)
        backLink = layout.findViewById(R.id.textoVolver)
        whatsappButton = layout.findViewById(R.id.botonWhatsapp)
        nameError = layout.findViewById(R.id.errorNombre)
        nameText = layout.findViewById(R.id.textViewNombrePersona)
        rutText = layout.findViewById(R.id.textViewRutPersona)
        whatsappLayout = layout.findViewById(R.id.layoutWhatsApp)
        phoneErrorIcon = layout.findViewById(R.id.errorPhoneIc)
        phoneErrorText = layout.findViewById(R.id.errorPhone)
        emailErrorIcon = layout.findViewById(R.id.errorEmailIc)
        emailErrorText = layout.findViewById(R.id.errorEmail)

        // Pairs the visible link text with its click handler for `setClickableLinks`.
        val parts = Pair<String, View.OnClickListener>(
            "Volver a Mis Créditos",
            View.OnClickListener { v: View? -> onBackClick(v) })
        backLink.setClickableLinks(parts)

        // `populateFields` runs before the watchers are attached, so its `setText` calls do not
        // trigger error styling; it sets the button's initial enabled state itself.
        populateFields()
        setupPhoneWatcher()
        setupEmailWatcher()

        whatsappButton.setOnClickListener{ v: View? -> onWhatsappClick(v) }

        sendButton.setOnClickListener{ v: View? -> onSendClick(v) }

        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()
        SidebarActivity.setTitleText(
            requireContext().getString(R.string.creditos)
        )
    }

    @Suppress("DEPRECATION")
    private fun populateFields() {
        // Takes the first whitespace-separated given name and lower-cases then capitalises it,
        // e.g. "MARIA JOSE" becomes "Maria". A missing name yields an empty string.
        val firstName = (SessionState.instance.persona?.nombre?.nombres ?: "")
            .split("\\s".toRegex())[0].lowercase(Locale.getDefault()).capitalize()
        val fullName = firstName + " " + (SessionState.instance.persona?.nombre?.apellidoPaterno
            ?: "").lowercase(Locale.getDefault()).capitalize()

        val phone = SessionState.instance.persona?.mediosDeContacto?.telefonoMovil
        // Keeps only the last 8 characters of the stored mobile number, e.g. an 11-digit value
        // keeps its final 8 digits, to match the 8-digit rule in `isFormValid`.
        if (phone != null && phone.isNotEmpty()) {
            phoneField.setText(phone.substring(phone.length - 8, phone.length))
        } else {
            phoneField.setText("")
        }
        emailField.setText(SessionState.instance.persona?.mediosDeContacto?.email)
        sendButton.setEnabled(isFormValid(phoneField.text.toString()))
        nameText.setText(fullName)
        // Joins the RUT number and check digit before formatting; both `persona` and
        // `rutDePersona` must be non-null here.
        rutText.setText(
            formatRut(
                SessionState.instance.persona!!.rutDePersona!!.numero.toString() +
                        SessionState.instance.persona!!.rutDePersona!!.digitoVerificador.toString()
            )
        )
        if (!ticketApproved) {
            whatsappLayout.visibility = View.GONE
        }
    }

    /**
     * Accepts exactly 8 characters not starting with "0" or "1", plus a valid trimmed email. For
     * example, "21234567" passes and "01234567" fails. `isNotEmpty` short-circuits first, so
     * `substring(0, 1)` never runs on an empty string.
     */
    private fun isFormValid(phone: String): Boolean {
        return phone.isNotEmpty() &&
                phone.substring(0, 1) != "1" &&
                phone.substring(0, 1) != "0" &&
                phone.length == 8 &&
                isValidEmail(emailField.text.toString().trim())
    }

    private fun setupPhoneWatcher() {
        phoneField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Repeats the phone rules from `isFormValid` without the email, so the phone error
            // reflects only this field.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only the phone number itself decides the field's error state
                val phoneValid = phoneField.text.isNotEmpty() &&
                        phoneField.text.toString().substring(0, 1) != "1" &&
                        phoneField.text.toString().substring(0, 1) != "0" &&
                        phoneField.text.length == 8
                // Errors show only while the field has focus; an invalid number in an unfocused
                // field keeps the blue style.
                if (!phoneValid && phoneField.hasFocus()) {
                    phoneLayout.setBackgroundResource(R.drawable.red_stroke_box)
                    phoneErrorIcon.visibility = View.VISIBLE
                    phoneErrorText.visibility = View.VISIBLE
                } else {
                    phoneLayout.setBackgroundResource(R.drawable.blue_stroke_box)
                    phoneErrorIcon.visibility = View.GONE
                    // The text becomes INVISIBLE and keeps its layout space, while the icon
                    // becomes GONE and frees its space.
                    phoneErrorText.visibility = View.INVISIBLE
                }
                // Uses the new text `s`, which matches `phoneField.text` at this point.
                sendButton.setEnabled(isFormValid(s.toString()))
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun setupEmailWatcher() {
        emailField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Blue styling requires both a valid email and focus, so any change made while the
                // field is unfocused shows the red error style.
                if (isValidEmail(s.toString().trim()) && emailField.hasFocus()) {
                    emailField.setBackgroundResource(R.drawable.blue_stroke_box)
                    emailErrorIcon.visibility = View.GONE
                    emailErrorText.visibility = View.INVISIBLE
                } else {
                    emailField.setBackgroundResource(R.drawable.red_stroke_box)
                    emailErrorIcon.visibility = View.VISIBLE
                    emailErrorText.visibility = View.VISIBLE
                }
                // Re-checks the whole form so that editing the email can enable or disable
                // sending.
                sendButton.setEnabled(isFormValid(phoneField.text.toString()))
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * With no network, shows the error dialog and leaves navigation untouched.
     */
    private fun onBackClick(view: View?) {
        if (!requireContext().isNetworkAvailable()) {
            ErrorDialog().createUpsDialog(
                requireContext(),
                getString(R.string.error_internet)
            ).show()
            return
        }
        val fm = (context as SidebarActivity).supportFragmentManager
        val tx = fm.beginTransaction()
        // `add` places the credit home screen on top of this fragment instead of replacing it, and
        // the back stack entry lets Back return here.
        tx.add(
            R.id.mainfragment,
            HomeCreditoSaludFragment(),
            requireContext().getString(R.string.creditos)
        ).addToBackStack("HomeCreditoSaludFragment")
        tx.commit()
    }

    /**
     * Does nothing at all when there is no connection.
     */
    private fun onWhatsappClick(view: View?) {
        val disponible = requireContext().checkInternetConnection()
        if (disponible) {
            val rut = SessionState.instance.persona!!.rutDePersona!!.numero.toString() +
                    SessionState.instance.persona!!.rutDePersona!!.digitoVerificador.toString()
            val rutFormat = formatRut(rut)
            val mensaje = getString(R.string.mensaje_whatsapp_simulacion)
            // Fills the "[nombre]" and "[rut]" placeholders of the message resource with the full
            // name and formatted RUT.
            val simulacion1 = mensaje.replace(
                "[nombre]",
                (SessionState.instance.persona?.nombre!!.nombres) + " " +
                        (SessionState.instance.persona?.nombre!!.apellidoPaterno)
            )
            val simulacion2 = simulacion1.replace("[rut]", rutFormat)
            Navigator.instance.shareViaWhatsApp(
                context,
                simulacion2, "+569 55501234"
            )
        }
    }

    private fun onSendClick(view: View?) {
        if (!requireContext().isNetworkAvailable()) {
            ErrorDialog().createUpsDialog(
                requireContext(),
                getString(R.string.error_internet)
            ).show()
            return
        }

        // `normalizeAffiliateType` always returns true, so this block always runs once the network
        // check passes.
        if (normalizeAffiliateType()) {
            SidebarActivity.setLoadingVisible(true)

            val calendar = Calendar.getInstance()
            // Pattern "WmmS" concatenates week-in-month, two-digit minute and millisecond. For
            // example, week 3, minute 7 and 450 ms give "307450", which parses to 307450.
            val sdf: SimpleDateFormat = SimpleDateFormat("WmmS")
            val sdf2: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

            val intervalo = Integer.parseInt(sdf.format(calendar.time).toString())
            val fecha = sdf2.format(calendar.time).toString()

            // Each insurance amount is the simulated monthly cost when its box was checked, or 0
            // otherwise.
            val desgravamenCuota = getDesgravamenCuota()
            val cesantiaCuota = getCesantiaCuota()

            // Arguments are positional, so their order must match the `RegistroSimulacionRequest`
            // constructor.
            val solicitud =
                RegistroSimulacionRequest(
                    intervalo,
                    SessionState.instance.extra.toInt(),
                    SessionState.instance.appVersion,
                    "9${phoneField.text}".toInt(),
                    emailField.text.toString(),
                    tipoAfiliado,
                    ticketFlag,
                    codigoProducto,
                    simulatedAmount,
                    simulationResult!!.gastos_notariales,
                    simulationResult!!.impuestos_timbres_estampillas,
                    2,
                    0,
                    installmentAmount,
                    simulationResult!!.cuota_mensual_seguro_desgravamen_invalidez,
                    cesantiaCuota,
                    desgravamenCuota,
                    simulationResult!!.fecha_vencimiento_primera_cuota,
                    simulationResult!!.tasa_interes_mensual.toString().replace(
                        ".", ","
                    ),
                    fecha, "APP-CLA"
                )

            sendRegistration(solicitud)
        }
    }

    private fun sendRegistration(registroSimulacionRequest: RegistroSimulacionRequest) {
        SidebarActivity.setLoadingVisible(true)
        // The context is captured on the main thread so the background call does not need
        // `requireContext()`.
        val ctx = requireContext()
        object : AsyncTask<Void, Void, ServiceResponse>() {
            // Runs on a worker thread; the response is handed to `onPostExecute` on the main
            // thread.
            override fun doInBackground(vararg params: Void?): ServiceResponse {
                return RegistroSimulacionApi.registrarSimulacion(ctx, registroSimulacionRequest, true)
            }

            override fun onPostExecute(result: ServiceResponse) {
                super.onPostExecute(result)
                // If the fragment was detached while the request ran, only the loader is cleared
                // and no navigation happens.
                if (!isAdded) {
                    SidebarActivity.setLoadingVisible(false)
                    return
                }
                // Any code other than 200, including other 2xx codes, leads to the "ERROR" end
                // screen.
                if (result.code != 200) {
                    val fm = (context as SidebarActivity).supportFragmentManager
                    val tx = fm.beginTransaction()
                    tx.add(
                        R.id.mainfragment,
                        FinProcesoSimulacionFragment.newInstance("ERROR"),
                            "Crédito"
                    ).addToBackStack(null)
                    // `commitAllowingStateLoss` lets the transaction go through even when the
                    // response arrives after the activity saved its state.
                    tx.commitAllowingStateLoss()
                } else {
                    val fm = (context as SidebarActivity).supportFragmentManager
                    val tx = fm.beginTransaction()
                    tx.add(
                        R.id.mainfragment,
                        FinProcesoSimulacionFragment.newInstance("EXITO"),
                        requireContext().getString(R.string.creditos)
                    ).addToBackStack(null)
                    tx.commitAllowingStateLoss()
                }
                // Runs on both the success and the error path, so the loader shown in
                // `onSendClick` is always cleared once the fragment is attached.
                SidebarActivity.setLoadingVisible(false)
            }
        }.execute()
    }

    private fun normalizeAffiliateType(): Boolean {
        // Maps affiliate codes to labels, e.g. "PEFA" becomes "Pensionado". Unknown values and
        // already-mapped labels pass through unchanged, so repeated sends give the same result.
        tipoAfiliado = when (tipoAfiliado) {
            "PRVS", "PBSC" -> "Afiliado"
            "PEDL", "PEFA" -> "Pensionado"
            else -> tipoAfiliado
        }
        ticketFlag = if (ticketApproved) {
            "S"
        } else {
            "N"
        }
        return true
    }

    /**
     * When unchecked this returns 0, but the request's other desgravamen field still carries the
     * simulated amount unchanged.
     */
    private fun getDesgravamenCuota(): Int {
        return if (desgravamenChecked) {
            simulationResult!!.cuota_mensual_seguro_desgravamen_invalidez
        } else {
            0
        }
    }

    private fun getCesantiaCuota(): Int {
        return if (cesantiaChecked) {
            simulationResult!!.cuota_mensual_seguro_cesantia
        } else {
            0
        }
    }

    companion object {
        /**
         * Bundle keys shared by `newInstance`, which writes them, and `onCreate`, which reads them
         * back.
         */
        private const val ARG_RESPUESTA_SIMULADOR = "respuesta_simulador"
        private const val ARG_TICKET_APROBADO = "ticket_aprobado"
        private const val ARG_TIPO_AFILIADO = "tipo_afiliado"
        private const val ARG_CODIGO_PRODUCTO = "codigo_producto"
        private const val ARG_MONTO_CUOTA = "monto_cuota"
        private const val ARG_MONTO_SIMULADO = "monto_simulado"
        private const val ARG_CESANTIA_MARCADO = "cesantia_marcado"
        private const val ARG_DESGRAVAMEN_MARCADO = "desgravamen_marcado"
        /**
         * The simulation result is passed as a JSON string, which `onCreate` parses back with Gson
         * into `SimularCreditos.Result`.
         */
        fun newInstance(
            respuestaSimulador: String,
            ticketAprobado: Boolean,
            tipoAfiliado: String,
            codigoProducto: String,
            montoCuota: Int,
            montoSimulado: Int,
            cesantiaMarcado: Boolean,
            desgravamenMarcado: Boolean
        ): DatosContactoSimulacionFragment {
            val fragment = DatosContactoSimulacionFragment()
            val args = Bundle()
            args.putString(ARG_RESPUESTA_SIMULADOR, respuestaSimulador)
            args.putBoolean(ARG_TICKET_APROBADO, ticketAprobado)
            args.putString(ARG_TIPO_AFILIADO, tipoAfiliado)
            args.putString(ARG_CODIGO_PRODUCTO, codigoProducto)
            args.putInt(ARG_MONTO_CUOTA, montoCuota)
            args.putInt(ARG_MONTO_SIMULADO, montoSimulado)
            args.putBoolean(ARG_CESANTIA_MARCADO, cesantiaMarcado)
            args.putBoolean(ARG_DESGRAVAMEN_MARCADO, desgravamenMarcado)
            fragment.arguments = args
            return fragment
        }
    }
}
