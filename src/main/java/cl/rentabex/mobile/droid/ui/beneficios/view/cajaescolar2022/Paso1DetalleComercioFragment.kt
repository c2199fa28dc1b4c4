/*
 * Shows the details of one merchant chosen in the school-box benefit flow and moves on to the
 * additional-benefits step. Six JSON strings arrive as fragment arguments, are decoded by Gson in
 * onCreate, shown by bindViews once the view exists, and are encoded again in the same order for
 * Paso2BeneficiosAdicionalesFragment. onCreate must decode before onViewCreated runs, because
 * bindViews reads lateinit fields. A checkable button switches between the detail panel and the
 * accept button, and the accept button opens the next step only when the device is online.
 */
package cl.rentabex.mobile.droid.ui.beneficios.view.cajaescolar2022

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.binding.Paso1DetalleComercioBinding
import app.util.checkInternetConnection
import app.util.formatAmount
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.beneficios.model.BeneficioCajaEscolar
import cl.rentabex.mobile.droid.ui.beneficios.model.BeneficioCargasResponse
import cl.rentabex.mobile.droid.ui.beneficios.model.BeneficioConveniosResponse
import cl.rentabex.mobile.droid.ui.beneficios.model.Cargas
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson

class Paso1DetalleComercioFragment : Fragment() {
    private var binding: Paso1DetalleComercioBinding? = null
    /**
     * Throws if read before onCreateView has inflated the binding.
     */
    private val getBinding get() = binding!!

    /**
     * Both lists start empty, so they hold a value even without arguments; this screen never shows
     * them and only passes them on to the next step.
     */
    private var listaComercios : List<BeneficioCajaEscolar>
    private var listaBeneficios : List<BeneficioCajaEscolar>
    /**
     * These lateinit fields are set only from arguments, so with no arguments bindViews fails on
     * first access.
     */
    private lateinit var cargaSeleccionada: Cargas
    private lateinit var comercioSeleccionado : BeneficioCajaEscolar
    private lateinit var cargasAutorizadas: BeneficioCargasResponse
    private lateinit var conveniosBeneficios: BeneficioConveniosResponse

    init {
        listaComercios = mutableListOf()
        listaBeneficios = mutableListOf()
    }

    companion object {
        /**
         * Every parameter is a Gson JSON string: param1 and param2 hold arrays of
         * BeneficioCajaEscolar, param3 a Cargas, param4 the chosen merchant, param5 and param6 the
         * two response objects. onCreate reads them back by these keys.
         */
        fun newInstance(param1: String, param2:String, param3:String,param4:String,param5:String,param6:String) =
            Paso1DetalleComercioFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                    putString("param3", param3)
                    putString("param4", param4)
                    putString("param5", param5)
                    putString("param6", param6)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            listaComercios = Gson().fromJson(it.getString("param1"), Array<BeneficioCajaEscolar>::class.java).toList()
            listaBeneficios = Gson().fromJson(it.getString("param2"), Array<BeneficioCajaEscolar>::class.java).toList()
            cargaSeleccionada = Gson().fromJson(it.getString("param3"), Cargas::class.java)
            comercioSeleccionado = Gson().fromJson(it.getString("param4"), BeneficioCajaEscolar::class.java)
            cargasAutorizadas  = Gson().fromJson(it.getString("param5"), BeneficioCargasResponse::class.java)
            conveniosBeneficios = Gson().fromJson(it.getString("param6"), BeneficioConveniosResponse::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The title is set here and again in onResume, so it is restored when this screen comes
        // back from the back stack.
        SidebarActivity.setTitleText(requireContext().getString(R.string.titulo_caja_escolar))
        binding = Paso1DetalleComercioBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onResume() {
        super.onResume()
        SidebarActivity.setTitleText(requireContext().getString(R.string.titulo_caja_escolar))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews()
    }

    private fun bindViews() {
        getBinding.run {
            txtNombreComercio.text = comercioSeleccionado.marca
            txtVigencia.text = formatValidUntil(comercioSeleccionado.termino)

            txtSobreComercio.text = getTextForSection("DESCRIPCION")
            txtCondiciones.text = getTextForSection("COND")
            comoAcceder.text = getTextForSection("ACCEDER")
            mecanicaParticipaPromocion.text = getTextForSection("MECANICA")
            txtBonoDisponible.text = buildString {
                append("Solicitar bono de $")
                // The coupon amount becomes a string before formatAmount, and the result sits
                // between the fixed texts.
                append(cargaSeleccionada.montoCupon.toString().formatAmount())
                append(" para utilizar en este comercio, sujeto a productos seleccionados*")
            }

            // The button's checked state is read when the listener runs. A title tap flips that
            // state itself and then applies the same layout, so both paths give the same screen.
            btnExpandableLayout.setOnClickListener { toggleDetails(this) }
            title.setOnClickListener { toggleCheckbox(this) }
            btnAcceptDetails.setOnClickListener {
                goToNextStep(this@Paso1DetalleComercioFragment)
            }

            // Only the first logo URL is loaded, and the generic provider icon shows while it
            // loads.
            val logoUrl = comercioSeleccionado.imagenes?.logo
            if(logoUrl != null){
                Glide.with(requireContext())
                    .load(logoUrl[0])
                    .apply(RequestOptions().placeholder(R.drawable.ic_logo_proveedor_generico))
                    .into(ivComercio)
            }
        }
    }

    /**
     * Maps a section key to a text field of the merchant's beneficios, and an unknown key gives an
     * empty string. The `!!` throws if beneficios is null.
     */
    private fun getTextForSection(sectionId: String): String {
        return when (sectionId) {
            "ACCEDER" -> comercioSeleccionado.beneficios!!.comoacceder
            "COND" -> comercioSeleccionado.beneficios!!.condiciones
            "MECANICA" -> comercioSeleccionado.beneficios!!.mecanica
            "DESCRIPCION" -> comercioSeleccionado.beneficios!!.enqueex
            else -> ""
        }
    }

    /**
     * Checked means the details are hidden and the accept button is shown. Unchecked means the
     * reverse.
     */
    private fun toggleDetails(item: Paso1DetalleComercioBinding) = item.run {
            if (btnExpandableLayout.isChecked) {
                btnAcceptDetails.visibility = View.VISIBLE
                detalleComercioLayout.visibility = View.GONE
            } else {
                btnAcceptDetails.visibility = View.GONE
                detalleComercioLayout.visibility = View.VISIBLE
            }
        }

    private fun toggleCheckbox(item: Paso1DetalleComercioBinding) = item.run {
            if(btnExpandableLayout.isChecked){
                btnExpandableLayout.isChecked = false
                btnAcceptDetails.visibility = View.GONE
                detalleComercioLayout.visibility = View.VISIBLE
            }else{
                btnExpandableLayout.isChecked = true
                btnAcceptDetails.visibility = View.VISIBLE
                detalleComercioLayout.visibility = View.GONE
            }
    }

    /**
     * Does nothing without a connection. Otherwise it adds the step to the back stack so Back
     * returns here, and it tags the new fragment with the title string.
     */
    private fun goToNextStep(context: Paso1DetalleComercioFragment) {
        if(context.requireContext().checkInternetConnection()) {
            (context.context as SidebarActivity).supportFragmentManager.commit {
                val cajaEscolar2023Fragment = Paso2BeneficiosAdicionalesFragment.newInstance(
                    Gson().toJson(listaComercios),
                    Gson().toJson(listaBeneficios),
                    Gson().toJson(cargaSeleccionada),
                    Gson().toJson(comercioSeleccionado),
                    Gson().toJson(cargasAutorizadas),
                    Gson().toJson(conveniosBeneficios),
                )
                addToBackStack(null)
                replace(
                    R.id.mainfragment,
                    cajaEscolar2023Fragment,
                    context.requireContext().getString(R.string.titulo_caja_escolar)
                )
            }
        }
    }

    /**
     * Splits an ISO-style date on dashes and reorders it. For example, "2022-03-31" becomes
     * "Válido hasta el: 31/03/2022". Null input, a string without a dash, or fewer than three
     * parts gives "", and parts after the third are ignored.
     */
    private fun formatValidUntil(dateyyyymmdd: String?): String {
        var textoValido = ""
        if(dateyyyymmdd!=null && dateyyyymmdd.contains("-")){
            val listaDiaFecha = dateyyyymmdd.split("-")
            if(listaDiaFecha.size>2){
                var dia = listaDiaFecha[2]
                var mes = listaDiaFecha[1]
                val anio = listaDiaFecha[0]
                textoValido = "Válido hasta el: $dia/$mes/$anio"
            }
        }
        return textoValido
    }
}
