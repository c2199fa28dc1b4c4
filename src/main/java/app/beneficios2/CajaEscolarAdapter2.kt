/*
 * Binds a list of school-kit merchants to RecyclerView cards. Each card shows either a sold-out
 * state or the merchant's logo, its validity month and a tappable zone. Rows whose idConvenio is
 * "0" get a fixed sold-out image chosen by brand, a grey "agotado" link and no click handler.
 * Other rows restore the link text, colour and arrow visibility captured when the holder was
 * built, so a recycled view does not keep the sold-out look. Tapping an available row serializes
 * all adapter data plus the chosen merchant to JSON and pushes the detail fragment.
 */
package app.beneficios2

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentListaComerciosBinding
import app.util.checkInternetConnection
import app.util.setTextColor as setTextColorRes
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.beneficios.model.BeneficioCajaEscolar
import cl.rentabex.mobile.droid.ui.beneficios.model.BeneficioCargasResponse
import cl.rentabex.mobile.droid.ui.beneficios.model.BeneficioConveniosResponse
import cl.rentabex.mobile.droid.ui.beneficios.model.Cargas
import cl.rentabex.mobile.droid.ui.beneficios.view.cajaescolar2022.Paso1DetalleComercioFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.bumptech.glide.request.RequestOptions

class CajaEscolarAdapter2(listaComercios: List<BeneficioCajaEscolar>,
                          listaBeneficios: List<BeneficioCajaEscolar>,
                          cargaSeleccionada: Cargas,
                          cargasAutorizadas: BeneficioCargasResponse,
                          conveniosBeneficios: BeneficioConveniosResponse,): RecyclerView.Adapter<CajaEscolarAdapter2.ComercioViewHolder>(){

    /**
     * comercios drives getItemCount and the row lookup by position, while beneficios, carga,
     * cargasAutorizadas and convenios are only passed through to the detail screen.
     */
    private var comercios = listaComercios
    private var beneficios = listaBeneficios
    private val carga = cargaSeleccionada
    private var cargasAutorizadas= cargasAutorizadas
    private var convenios = conveniosBeneficios
    /**
     * Assigned from the parent in onCreateViewHolder, so onBindViewHolder and openDetalle depend
     * on at least one holder having been created first.
     */
    lateinit var context: Context

    inner class ComercioViewHolder(comercio: FragmentListaComerciosBinding) : RecyclerView.ViewHolder(comercio.root) {

        private val cardView: LinearLayout = comercio.contentLayout
        val nombreComercio: TextView = comercio.textoNombreComercio
        val vigencia: TextView = comercio.textoVigencia
        val elegirLink: TextView = comercio.linkElegirBeneficio
        val flecha: ImageView = comercio.flechaElegirBeneficio
        /**
         * Arrow visibility, link text and link colours are read from the freshly inflated layout
         * so the available branch can undo sold-out styling on a reused holder.
         */
        val flechaVisibilidadOriginal: Int = flecha.visibility
        val textoElegirOriginal: CharSequence = elegirLink.text
        val colorElegirOriginal = elegirLink.textColors
        val imagen: ImageView = comercio.imagenDelComercio
        val zonaCompleta: LinearLayout = comercio.zonaCompleta

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CajaEscolarAdapter2.ComercioViewHolder {
        context = parent.context
        val binding = FragmentListaComerciosBinding.inflate(LayoutInflater.from(parent.context),parent,false)

        return ComercioViewHolder(binding)
    }

    @SuppressLint("NewApi")
    override fun onBindViewHolder(holder: CajaEscolarAdapter2.ComercioViewHolder, position: Int) {

        val comercioPosicion = comercios[position]
        holder.nombreComercio.text = comercioPosicion.marca

        // A brand missing from this when keeps whatever image the recycled holder last displayed.
        if(comercioPosicion.idConvenio == "0"){
            when (comercioPosicion.marca) {
                "Santillana" -> holder.imagen.setImageResource(R.drawable.santillana_sin_stock)
                "Cencosud" -> holder.imagen.setImageResource(R.drawable.cencosud_sin_stock)
                "SMU" -> holder.imagen.setImageResource(R.drawable.unimarc_sin_stock)
                "Rhein" -> holder.imagen.setImageResource(R.drawable.rhein_sin_stock)
                "Preunic" -> holder.imagen.setImageResource(R.drawable.preunic_sin_stock)
            }

            holder.vigencia.text = context.getString(R.string.comercio_sin_stock)
            holder.flecha.visibility = View.GONE
            holder.elegirLink.text = context.getString(R.string.agotado)
            holder.elegirLink.setTextColorRes(context, R.color.gray_text)
            // Clearing the listener stops a recycled holder from opening the detail of a merchant
            // it previously showed.
            holder.zonaCompleta.setOnClickListener(null)
        }else{
            // Restores the values captured in the holder, because a holder last bound to a
            // sold-out row still carries GONE, "agotado" and grey text.
            holder.flecha.visibility = holder.flechaVisibilidadOriginal
            holder.elegirLink.text = holder.textoElegirOriginal
            holder.elegirLink.setTextColor(holder.colorElegirOriginal)
            context?.let {
                if (!comercioPosicion.imagenes?.logo.isNullOrEmpty()) {
                    // Only the first logo entry is loaded; a null or empty logo list skips loading.
                    Glide.with(it).load(comercioPosicion.imagenes?.logo!!.get(0))
                        .apply(RequestOptions().placeholder(R.drawable.ic_logo_proveedor_generico)).into(holder.imagen)
                }
            }

            holder.zonaCompleta.setOnClickListener {
                // The clicked merchant is captured per bind, so each card opens the detail of its
                // own position's item.
                openDetalle(this, comercioPosicion,it)
            }
            holder.vigencia.text = formatVigencia(comercioPosicion.termino)
        }


    }
    // Turns a "year-month..." date into "Vigencia hasta <Mes> <year>"
    private fun formatVigencia(date: String?): String {
        // The date is split on "-" and the second part picks the month name, e.g. "2023-03-31"
        // gives "Vigencia hasta Marzo 2023". A month outside 01–12 gives "Vigencia hasta 2023",
        // and a null date or one without "-" returns just "Vigencia hasta ".
        var vigenciaFormat = "Vigencia hasta "
        if (date != null && date.contains("-") == true) {
            val aux = date.split("-")
            when (aux[1]) {
                "01" -> vigenciaFormat = "Vigencia hasta " + "Enero "
                "02" -> vigenciaFormat = "Vigencia hasta " + "Febrero "
                "03" -> vigenciaFormat = "Vigencia hasta " + "Marzo "
                "04" -> vigenciaFormat = "Vigencia hasta " + "Abril "
                "05" -> vigenciaFormat = "Vigencia hasta " + "Mayo "
                "06" -> vigenciaFormat = "Vigencia hasta " + "Junio "
                "07" -> vigenciaFormat = "Vigencia hasta " + "Julio "
                "08" -> vigenciaFormat = "Vigencia hasta " + "Agosto "
                "09" -> vigenciaFormat = "Vigencia hasta " + "Septiembre "
                "10" -> vigenciaFormat = "Vigencia hasta " + "Octubre "
                "11" -> vigenciaFormat = "Vigencia hasta " + "Noviembre "
                "12" -> vigenciaFormat = "Vigencia hasta " + "Diciembre "
            }

            vigenciaFormat = "$vigenciaFormat${aux[0]}"
        }


        return vigenciaFormat
    }

    override fun getItemCount(): Int {
        // Only comercios sets the row count, and beneficios is never indexed by position.
        return comercios.size
    }
    private fun openDetalle(adapter: CajaEscolarAdapter2, comercioPosicion: BeneficioCajaEscolar, view: View) {
        // Nothing happens when the connection check is not true.
        if (context?.checkInternetConnection() == true) {
            // Casting the context requires the adapter to be hosted inside a SidebarActivity.
            val fragment =  (context as SidebarActivity).supportFragmentManager
            // The detail fragment is added over the list rather than replacing it, and
            // addToBackStack lets Back return to the list. All six data sets travel as JSON
            // strings built by Gson, tagged with the caja escolar title.
            fragment.beginTransaction().add(R.id.mainfragment,
                Paso1DetalleComercioFragment.newInstance(Gson().toJson(adapter.comercios) , Gson().toJson(adapter.beneficios) , Gson().toJson(adapter.carga), Gson().toJson(comercioPosicion), Gson().toJson(adapter.cargasAutorizadas), Gson().toJson(adapter.convenios))
                ,context.getString(R.string.titulo_caja_escolar)).addToBackStack(null).commit()


        }
    }
}
