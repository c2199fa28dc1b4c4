/*
 * Shows the result of a credit simulation and lets the user go back or continue to contact
 * details. The factory packs the simulator's JSON response and the user's choices into the
 * arguments Bundle, onCreate unpacks them into fields, and onCreateView inflates the layout, wires
 * the listeners and calls bindViews to fill the amounts, rates and dates. "Lo quiero" turns the
 * parsed result back into JSON and hands it to DatosContactoSimulacionFragment with the same
 * flags. The two back actions pop the fragment back stack. They first check the network, and show
 * an error dialog when it is not available.
 */
package cl.rentabex.mobile.droid.ui.creditos.simulador

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import cl.rentabex.mobile.droid.data.apigee.model.creditos.SimularCreditos
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity

import rentabex.cla.R

import com.google.gson.Gson

import brinedex.EmptyViewModel

import app.util.ErrorDialog
import app.util.checkInternetConnection
import app.util.formatCurrency
import app.util.isNetworkAvailable
import app.util.setClickableLinks

/**
 * Has to be hosted by SidebarActivity. Several callbacks cast the activity or context to it, and
 * that cast throws ClassCastException under any other host.
 */
class ResultadoSimulacionFragment : Fragment {

    private lateinit var queEsCaeView: ImageView
    private lateinit var queEsTasaMensualView: ImageView
    private lateinit var queEsTasaAnualView: ImageView
    private lateinit var valorCuotaView: TextView
    private lateinit var valorSinDesgravamenView: TextView
    private lateinit var numeroCuotasView: TextView
    private lateinit var costoCreditoView: TextView
    private lateinit var valorCaeView: TextView
    private lateinit var fechaVencimientoView: TextView
    private lateinit var tasaInteresMensualView: TextView
    private lateinit var tasaInteresAnualView: TextView
    private lateinit var impuestoView: TextView
    private lateinit var gastosNotarialesView: TextView
    private lateinit var modelo: EmptyViewModel
    private lateinit var botonSimularOtroCredito: Button
    private lateinit var botonLoQuiero: Button
    private lateinit var textoVolver: TextView
    private lateinit var montoCesantiaView: TextView
    private lateinit var montoDesgravamenView: TextView
    private lateinit var montoSimuladoView: TextView
    private lateinit var layoutCesantia: LinearLayout
    /**
     * These defaults stay in place only when the fragment has no arguments. When arguments exist,
     * any missing boolean key reads as false and any missing int key reads as 0, so ticketAprobado
     * then becomes false instead of keeping true.
     */
    private var cesantiaMarcado : Boolean = false
    private var desgravamenMarcado : Boolean = false
    private var tipoAfiliado : String = ""
    private var montoSimulado = 0
    private var numeroCuotas = 0
    /**
     * Not read from the arguments. bindViews sets it from the parsed result, so it stays 0 until
     * the view has been bound.
     */
    private var montoOriginal = 0
    private var ticketAprobado : Boolean = true
    private var codigoProducto: String = ""
    /**
     * Parsed in onCreate and then used with !! in bindViews and fechaVencimientoFormateada. If the
     * arguments are missing, or the JSON string is null, it stays null and binding throws
     * NullPointerException.
     */
    private var result: SimularCreditos.Result? = null

    /**
     * Fragments need a public no-argument constructor because the framework re-creates them by
     * reflection. All data therefore travels through the arguments Bundle, which create fills.
     */
    constructor(){};

    companion object FACTORY{

        /**
         * The Bundle keys written here must match the ones onCreate reads. respuestaSimulador is
         * expected to be JSON in the shape of SimularCreditos.Result.
         */
        fun create(respuestaSimulador: String,
                   cesantiaMarcado: Boolean,
                   montoSimulado: Int,
                   numeroCuotas: Int,
                   tipoAfiliado: String,
                   ticketAprobado:Boolean,
                   codigoProducto:String,
                   desgravamenMarcado: Boolean) : ResultadoSimulacionFragment{
            val newFragment = ResultadoSimulacionFragment()
            val args = Bundle()
            args.putString("respuesta_simulador", respuestaSimulador)
            args.putBoolean("cesantia_marcado", cesantiaMarcado)
            args.putInt("monto_simulado", montoSimulado)
            args.putInt("numero_cuotas", numeroCuotas)
            args.putString("tipo_afiliado", tipoAfiliado)
            args.putBoolean("ticket_aprobado", ticketAprobado)
            args.putString("codigo_producto", codigoProducto)
            args.putBoolean("desgravamen_marcado", desgravamenMarcado)
            newFragment.arguments = args
            return newFragment
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The ViewModelProvider is scoped to this fragment, so the same EmptyViewModel instance
        // survives configuration changes while the fragment lives.
        this.modelo = ViewModelProvider(this).get(EmptyViewModel::class.java)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before onCreateView, so every field that bindViews reads is filled before the view
        // is bound.
        var args = arguments
        if(args != null){

            var json = Gson()

            this.result = json.fromJson(args.getString("respuesta_simulador"),SimularCreditos.Result::class.java)

            this.cesantiaMarcado = args.getBoolean("cesantia_marcado")

            this.montoSimulado = args.getInt("monto_simulado")

            this.numeroCuotas = args.getInt("numero_cuotas")

            // Appending "" turns a missing string into the literal text "null" rather than a
            // Kotlin null. bindViews compares this value against the affiliate codes.
            this.tipoAfiliado = args.getString("tipo_afiliado")+""

            this.ticketAprobado = args.getBoolean("ticket_aprobado")

            this.codigoProducto = args.getString("codigo_producto")+""

            this.desgravamenMarcado = args.getBoolean("desgravamen_marcado")

        }

    }

    /**
     * Called because onViewCreated enables the options menu. Each time the menu is built, the side
     * drawer is closed.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        val sidebar = this@ResultadoSimulacionFragment.requireActivity() as SidebarActivity
        sidebar.closeDrawer()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.setHasOptionsMenu(true)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title is set before inflating. onResume sets it again whenever the fragment comes
        // back to the foreground.
        SidebarActivity.setTitleText(this.requireContext().getString(R.string.creditos))
        val view = inflater.inflate(R.layout.fragment_resultado_simulacion, container, false)
        queEsCaeView = view.findViewById(R.id.queEsCae)
        queEsTasaMensualView = view.findViewById(R.id.queEsTasaMensual)
        queEsTasaAnualView = view.findViewById(R.id.queEsTasaAnual)
        valorCuotaView = view.findViewById(R.id.textViewValorCuota)
        valorSinDesgravamenView = view.findViewById(R.id.textViewValorSinDesgravamen)
        numeroCuotasView = view.findViewById(R.id.textViewNumeroCuotas)
        costoCreditoView = view.findViewById(R.id.textViewCostoCredito)
        valorCaeView = view.findViewById(R.id.textViewValorCae)
        fechaVencimientoView = view.findViewById(R.id.textViewFechaVencimiento)
        tasaInteresMensualView = view.findViewById(R.id.textViewTasaInteresMensual)
        tasaInteresAnualView = view.findViewById(R.id.textViewTasaInteresAnual)
        impuestoView = view.findViewById(R.id.textViewImpuesto)
        gastosNotarialesView = view.findViewById(R.id.textViewGastosNotariales)
        botonSimularOtroCredito = view.findViewById(R.id.botonSimularOtroCredito)
        botonLoQuiero = view.findViewById(R.id.botonLoQuiero)
        textoVolver = view.findViewById(R.id.textViewTextoVolver)
        montoCesantiaView = view.findViewById(R.id.textViewMontoCesantia)
        montoDesgravamenView = view.findViewById(R.id.textViewMontoDesgravamen)
        montoSimuladoView = view.findViewById(R.id.textViewMontoSimulado)
        layoutCesantia = view.findViewById(R.id.layoutCesantia)

        // The three info icons each open a general dialog. Each dialog shows a fixed title and
        // description string from resources, for the CAE, the monthly rate and the annual rate.
        queEsCaeView.setOnClickListener{ view ->

            var dialogHelper = ErrorDialog()

            dialogHelper.createGeneralDialog(this@ResultadoSimulacionFragment.requireContext(),
                    this@ResultadoSimulacionFragment.requireContext().getString(R.string.que_es_cae),
                    this@ResultadoSimulacionFragment.requireContext().getString(R.string.descripcion_cae)).show()

        }

        queEsTasaMensualView.setOnClickListener{ view ->

            var dialogHelper = ErrorDialog()

            dialogHelper.createGeneralDialog(this@ResultadoSimulacionFragment.requireContext(),
                    this@ResultadoSimulacionFragment.requireContext().getString(R.string.que_es_tasa_mensual),
                    this@ResultadoSimulacionFragment.requireContext().getString(R.string.descripcion_tasa_mensual)).show()

        }

        queEsTasaAnualView.setOnClickListener{ view ->

            var dialogHelper = ErrorDialog()

            dialogHelper.createGeneralDialog(this@ResultadoSimulacionFragment.requireContext(),
                    this@ResultadoSimulacionFragment.requireContext().getString(R.string.que_es_tasa_anual),
                    this@ResultadoSimulacionFragment.requireContext().getString(R.string.descripcion_tasa_anual)).show()

        }

        // Two checks run in order. If isNetworkAvailable fails, the error dialog appears. If it
        // passes but checkInternetConnection fails, nothing happens at all. Only when both pass is
        // the top back stack entry popped, which leaves this screen.
        botonSimularOtroCredito.setOnClickListener{ view ->
            if(!isNetworkAvailable(this@ResultadoSimulacionFragment.requireContext())){

                var dialogHelper = ErrorDialog()

                dialogHelper.createUpsDialog(this@ResultadoSimulacionFragment.requireContext(),
                        this@ResultadoSimulacionFragment.getString(R.string.error_internet)).show()

            }else{
                if(checkInternetConnection(this@ResultadoSimulacionFragment.requireContext())){
                    (this@ResultadoSimulacionFragment.activity as SidebarActivity).supportFragmentManager.popBackStack()
                }
            }
        }

        botonLoQuiero.setOnClickListener{ view ->

            if(!isNetworkAvailable(this@ResultadoSimulacionFragment.requireContext())){

                var dialogHelper = ErrorDialog()

                dialogHelper.createUpsDialog(this@ResultadoSimulacionFragment.requireContext(),
                        this@ResultadoSimulacionFragment.getString(R.string.error_internet)).show()

            }else{
                // This screen is replaced inside R.id.mainfragment, and the transaction is added
                // to the back stack with a null name. Pressing back on the contact screen
                // therefore returns here. The result is serialised again with Gson so the next
                // fragment receives the same data as a string.
                val fragmentManager = (this.context as SidebarActivity).supportFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()

                fragmentTransaction.replace(
                        R.id.mainfragment,
                        DatosContactoSimulacionFragment.newInstance(Gson().toJson(this@ResultadoSimulacionFragment.result),
                                this@ResultadoSimulacionFragment.ticketAprobado,
                                this@ResultadoSimulacionFragment.tipoAfiliado,
                                this@ResultadoSimulacionFragment.codigoProducto,
                                this@ResultadoSimulacionFragment.montoOriginal,
                                this@ResultadoSimulacionFragment.montoSimulado,
                                this@ResultadoSimulacionFragment.cesantiaMarcado,
                                this@ResultadoSimulacionFragment.desgravamenMarcado),
                        this@ResultadoSimulacionFragment.requireContext().getString(R.string.creditos)).addToBackStack(null)

                fragmentTransaction.commit()
            }


        }

        // Only the text "Volver a Créditos" inside textoVolver becomes clickable. After the same
        // two network checks as the other back action, it pops back to the entry named
        // "CreditoSimulador". Because of POP_BACK_STACK_INCLUSIVE, that entry is removed too.
        setClickableLinks(textoVolver, Pair("Volver a Créditos", View.OnClickListener { view ->
            if(!isNetworkAvailable(this@ResultadoSimulacionFragment.requireContext())){

                var dialogHelper = ErrorDialog()

                dialogHelper.createUpsDialog(this@ResultadoSimulacionFragment.requireContext(),
                        this@ResultadoSimulacionFragment.getString(R.string.error_internet)).show()

            }else{
                if(checkInternetConnection(this@ResultadoSimulacionFragment.requireContext())){
                    (this@ResultadoSimulacionFragment.activity as SidebarActivity).supportFragmentManager.popBackStack("CreditoSimulador", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
            }
        }))

        // Must run after every findViewById above, since it writes into those lateinit views.
        bindViews()

        return view
    }

    private fun bindViews(){
        montoSimuladoView.text = formatCurrency(this.montoSimulado)
        // Money values go through formatCurrency. Rates are shown as their plain toString with "%"
        // appended, so a rate of 1.5 appears as "1.5%" with no rounding.
        valorCuotaView.text = formatCurrency(result!!.valor_cuota_con_seguros)
        // The instalment shown is the one "Lo quiero" passes on to the contact data screen.
        montoOriginal = result!!.valor_cuota_con_seguros
        numeroCuotasView.text = this.numeroCuotas.toString()
        costoCreditoView.text = formatCurrency(result!!.costo_total_credito)
        valorCaeView.text = result!!.carga_anual_equivalente.toString() +"%"
        // The first due date is not shown as received. It goes through fechaVencimientoFormateada,
        // which needs result to hold a date made of three dash-separated numbers.
        fechaVencimientoView.text = this.fechaVencimientoFormateada()
        tasaInteresMensualView.text = result!!.tasa_interes_mensual.toString() +"%"
        tasaInteresAnualView.text = result!!.tasa_interes_anual.toString() +"%"
        impuestoView.text = formatCurrency(result!!.impuestos_timbres_estampillas)
        gastosNotarialesView.text = formatCurrency(result!!.gastos_notariales)
        valorSinDesgravamenView.text = formatCurrency(result!!.valor_cuota_sin_seguro_desgravamen)


        montoDesgravamenView.text = formatCurrency(result!!.cuota_mensual_seguro_desgravamen_invalidez)
        montoCesantiaView.text = formatCurrency(result!!.cuota_mensual_seguro_cesantia)

        // The unemployment insurance row appears only when that insurance was selected and the
        // affiliate type is neither "PEFA" nor "PEDL". For example, cesantiaMarcado true with
        // tipoAfiliado "PEFA" hides it, and with "null" shows it. The desgravamen row has no such
        // check and is always filled.
        if(this.cesantiaMarcado && (this.tipoAfiliado != "PEFA" && this.tipoAfiliado != "PEDL")){
            layoutCesantia.visibility = View.VISIBLE
        }else{
            layoutCesantia.visibility = View.GONE
        }

    }

    // Reverses the order of the date parts and drops their leading zeros
    private fun fechaVencimientoFormateada(): String{

        // The date string is split three times, once per part. Each part is parsed with toInt, and
        // that parsing is what removes the leading zeros. A string with fewer than three parts
        // throws IndexOutOfBoundsException, and a part that is not a number throws
        // NumberFormatException.
        var dia = result!!.fecha_vencimiento_primera_cuota.split("-")[0].toInt()
        var mes = result!!.fecha_vencimiento_primera_cuota.split("-")[1].toInt()
        var anio = result!!.fecha_vencimiento_primera_cuota.split("-")[2].toInt()

        // Built by simple concatenation, so single-digit months and days stay one digit and are
        // not padded again.
        return anio.toString()+"-"+mes+"-"+dia

    }

    /**
     * Re-applies the credits title on every resume, including when the fragment returns to the
     * foreground without its view being re-created.
     */
    override fun onResume() {
        super.onResume()
        SidebarActivity.setTitleText(this.requireContext().getString(R.string.creditos))
    }

}
