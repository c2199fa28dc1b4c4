package app.beneficios.adapter

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.CopaymentBenefitsBinding
import app.coupon.GeneratedCouponInput
import app.coupon.TermsOfUse
import app.util.ErrorDialog
import app.util.isNetworkAvailable
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.beneficios.model.BeneficioCargasResponse
import cl.rentabex.mobile.droid.ui.beneficios.model.BeneficioConveniosResponse
import cl.rentabex.mobile.droid.ui.beneficios.model.Cargas
import cl.rentabex.mobile.droid.ui.beneficios.model.Result
import cl.rentabex.mobile.droid.ui.beneficios.view.cajaescolar.BenefCuponGeneradoCopagoFragment
import cl.rentabex.mobile.droid.ui.beneficios.view.cajaescolar.BenefGenerarCuponCopagoFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.google.gson.Gson
import java.text.NumberFormat

/**
 * One row per entry in beneficioCargas.cargas. The listaConvenios JSON is parsed once, when the
 * adapter is built, so a malformed string throws at construction.
 */
class CuponBeneficioAdapter(private val beneficioCargas: BeneficioCargasResponse?, private val listaConvenios: String) : RecyclerView.Adapter<CuponBeneficioAdapter.CuponViewHolder>() {

    /**
     * Every coupon built here carries this origin, and no code in this class changes it.
     */
    private var origen: String = "mis_cupones"

    // Se deja inicializada para luego actualizar
    private var cuponGenerado: GeneratedCouponInput? = null
    // Recibo los datos del json y los convierto a un Objeto tipo Convenios
    // Convenios viene del JSON de convenios original
    private val convenios: BeneficioConveniosResponse = Gson().fromJson(listaConvenios, BeneficioConveniosResponse::class.java)

    /**
     * Set in onCreateViewHolder from the parent view. The click handlers cast it to
     * SidebarActivity, so the list must be hosted there or clicks throw ClassCastException.
     */
    lateinit var context: Context

    inner class CuponViewHolder(private val binding: CopaymentBenefitsBinding) : RecyclerView.ViewHolder(binding.root) {
        val montoView: TextView = binding.montoCopago
        val nombreView: TextView = binding.nombreCarga
        val estadoView: TextView = binding.statusCupon
        val estadoSecundarioView: TextView = binding.statusCupon2
        val botonGenerar: Button = binding.btnGenerarCupon
    }

    // Funcion que construye el objeto que contiene la informacion del cupon generado
    private fun buildCuponGenerado(cargas: Cargas): GeneratedCouponInput {

        //Busca y asigna los datos que necesita ese cupon
        var montoCupon = 0
        var webCupon = ""
        var condicionesCupon = ""
        var mecanicaCupon = ""
        var enqueExCupon = ""
        var terminoCupon = ""
        var estadoCupon = ""
        var fechaEstadoCupon = ""
        var codigoCupon = ""
        var marcaCupon = ""
        var nombreCarga = ""
        var logoCupon = ""

        // A beneficio matches only when descuento_principal equals montoCupon as text, idbeneficio
        // equals idBeneficio as text, and beneficioespecial is "1". If several match, the last one
        // wins. If none match, the result has amount 0 and empty strings.
        convenios.result?.forEach {
            for (i in it.beneficios.indices) {
                if (it.beneficios[i].descuento_principal == cargas.montoCupon.toString() && it.beneficios[i].idbeneficio == cargas.idBeneficio.toString() && it.beneficios[i].beneficioespecial == "1" ) {
                    formatFechaTermino(it)
                    fechaEstadoCupon = formatFechaEstado(cargas)
                    montoCupon = cargas.montoCupon
                    webCupon = it.web ?: "No disponible"
                    condicionesCupon = it.beneficios[i].condiciones
                    mecanicaCupon = it.beneficios[i].mecanica
                    enqueExCupon = it.beneficios[i].enqueex
                    terminoCupon = it.termino
                    estadoCupon = cargas.estadoCupon
                    codigoCupon = cargas.codigoCupon
                    marcaCupon = it.marca
                    nombreCarga = cargas.nombreCarga
                    // A null imagenes or logo list, or an empty one, leaves the logo empty.
                    logoCupon = it.imagenes?.logo?.firstOrNull() ?: ""
                }
            }
        }

        //Retorna el objeto ya inicializado con los datos necesarios del cupon asociado cargas
        return GeneratedCouponInput(
            montoCupon,
            webCupon,
            TermsOfUse(condicionesCupon, mecanicaCupon, enqueExCupon, terminoCupon),
            estadoCupon,
            fechaEstadoCupon,
            codigoCupon,
            marcaCupon,
            nombreCarga,
            logoCupon,
            origen
            )
    }


    // Abre el navegador
    private fun abrirCuponWeb(cargas: Cargas) {
        var webPage = "https://" + if (!cargas.codigoCupon.isNullOrEmpty()) {
            if (cargas.codigoCupon.contains("http://")) {
                cargas.codigoCupon.replace("http://", "", true)
            } else if (cargas.codigoCupon.contains("https://")) {
                cargas.codigoCupon.replace("https://", "", true)
            } else {
                cargas.codigoCupon
            }
        } else {
            ErrorDialog().createUpsDialog(context, context.getString(R.string.error_servicios)).show()
            return
        }

        // Throws ActivityNotFoundException when no app can handle ACTION_VIEW; the same error
        // dialog is shown instead.
        try {
            val urlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(webPage))
            context.startActivity(urlIntent)
        } catch (e: ActivityNotFoundException) {
            ErrorDialog().createUpsDialog(context, context.getString(R.string.error_servicios)).show()
            e.printStackTrace()
        }
    }

    //Funcion que informa la fecha en que se hizo el estado generado del cupon
    private fun formatFechaEstado(cargas: Cargas): String {
        var fechaTerminoCuponFormateada = ""

        // Keeps the part before the first space and reorders its dash-separated fields, so
        // "YYYY-MM-DD hh:mm" gives "DD/MM/YYYY". With no space or no dash it returns "", and fewer
        // than three fields throws.
        if (cargas.fecEstado != null && cargas.fecEstado.contains(" ")) {
            var fechaCuponUtil = cargas.fecEstado.split(" ")[0]

            if (fechaCuponUtil.contains("-")) {
                val fechaCuponFinal = fechaCuponUtil.split("-")

                fechaTerminoCuponFormateada = fechaCuponFinal[2] + "/" + fechaCuponFinal[1] + "/" + fechaCuponFinal[0]
            }
        }

        return fechaTerminoCuponFormateada
    }

    //Funcion que informa la fecha termino del uso del cupon
    private fun formatFechaTermino(result: Result): String {
        var fechaTerminoCuponFormateada = ""

        // Same reordering without a time part: "YYYY-MM-DD" gives "DD/MM/YYYY". It returns "" when
        // there is no dash.
        if (result.termino != null && result.termino.contains("-")) {
            val fechaTerminoCuponFinal = result.termino.split("-")

            fechaTerminoCuponFormateada = fechaTerminoCuponFinal[2] + "/" + fechaTerminoCuponFinal[1] + "/" + fechaTerminoCuponFinal[0]
        }

        return fechaTerminoCuponFormateada
    }

    /**
     * When offline, only a dialog is shown. Otherwise the fragment is added over R.id.mainfragment
     * rather than replacing it, and the back stack entry lets Back return to this list. The
     * fragment receives the whole response and the chosen carga as JSON.
     */
    private fun onGenerarCuponClick(cargas: Cargas, view: View) {
        if (!isNetworkAvailable(context)) {
            ErrorDialog().createUpsDialog(context, context.getString(R.string.error_internet)).show()
        } else {
            // Cambio de fragment
            val fragmentManager = (context as SidebarActivity).supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()

            // Llamo al método factory para obtener una nueva instancia de mi fragmento, en el cual necesito pasarle por parametro el objeto con los datos para hacerlos visibles en la vista
            fragmentTransaction.add(
                R.id.mainfragment,
                BenefGenerarCuponCopagoFragment.newInstance(Gson().toJson(beneficioCargas), Gson().toJson(cargas)),
                context.getString(R.string.titulo_caja_escolar)
            ).addToBackStack(null)
            fragmentTransaction.commit()
        }
    }

    private fun onVerCuponClick(cargas: Cargas, view: View) {
        if (!isNetworkAvailable(context)) {
            ErrorDialog().createUpsDialog(context, context.getString(R.string.error_internet)).show()
        } else {
            // For this store, codigoCupon is opened as a web address. Every other store gets the
            // generated-coupon screen.
            if(cargas.nomComercio == "Cencosud"){
                abrirCuponWeb(cargas)
            } else {
                // Recibe y construye la informacion necesaria para hacer visible en la pantalla de cupon generado
                cuponGenerado = buildCuponGenerado(cargas)

                //Manejo el cambio del fragment
                val fragmentManager = (context as SidebarActivity).supportFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()

                // newInstance takes a String, so the coupon is passed as JSON.
                val cuponGeneradoJson = Gson().toJson(cuponGenerado)

                fragmentTransaction.add(R.id.mainfragment, BenefCuponGeneradoCopagoFragment.newInstance(cuponGeneradoJson), context.getString(R.string.titulo_caja_escolar)).addToBackStack(null)
                fragmentTransaction.commit()
            }
        }
    }

    @SuppressLint("NewApi")
    override fun onBindViewHolder(holder: CuponViewHolder, position: Int) {
        // A null beneficioCargas or cargas list makes cargas null, and the !! below then throws.
        val cargas = beneficioCargas?.cargas?.get(position)

        val formatoMoneda = NumberFormat.getInstance()
        // Grouping comes from the default locale, and commas become dots, so 15000 shows as
        // "$15.000" in a comma-grouping locale.
        holder.montoView.text = "$" + formatoMoneda.format(cargas!!.montoCupon).replace(",", ".")

        holder.nombreView.text = cargas.nombreCarga

        // Seteo los elementos de la vista en caso de que el estado del cupón sea "Disponible"
        if (cargas.estadoCupon == "Disponible") {
            holder.estadoView.text = cargas.estadoCupon
            holder.estadoView.visibility = View.VISIBLE
            holder.estadoSecundarioView.visibility = View.GONE
            holder.botonGenerar.background = ContextCompat.getDrawable(context, R.drawable.shape_radio_esquinas_0093c9)
            holder.botonGenerar.setOnClickListener {

                onGenerarCuponClick(cargas, it)

            }
        }
        // Seteo los elementos de la vista en caso de que el estado del cupón sea "Generado"
        else if (cargas.estadoCupon == "Generado"){
            holder.estadoView.text = cargas.estadoCupon
            holder.estadoView.visibility = View.VISIBLE
            holder.estadoSecundarioView.visibility = View.GONE
            holder.botonGenerar.text = "Ver cupón"
            holder.botonGenerar.background = ContextCompat.getDrawable(context, R.drawable.shape_radio_esquinas_0093c9)
            holder.botonGenerar.setOnClickListener {
                onVerCuponClick(cargas, it)
            }
        }
        // Seteo los elementos de la vista en caso de que el cupón tenga otro estado
        else {
            // The click listener is cleared in this branch.
            holder.botonGenerar.setOnClickListener(null)
            holder.estadoSecundarioView.text = cargas.estadoCupon
            holder.estadoView.visibility = View.GONE
            holder.estadoSecundarioView.visibility = View.VISIBLE
            holder.botonGenerar.background = ContextCompat.getDrawable(context, R.drawable.shape_radio_esquinas_inferiores_dbdbdb)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CuponViewHolder {
        context = parent.context
        val binding = CopaymentBenefitsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CuponViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Throws when beneficioCargas is null.
        return beneficioCargas!!.cargas.size
    }
}
