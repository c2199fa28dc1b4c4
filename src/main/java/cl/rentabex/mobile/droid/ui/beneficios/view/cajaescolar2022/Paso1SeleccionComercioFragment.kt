/*
 * Lists the merchants available for one selected charge in the school-box benefit flow. Five JSON
 * strings from the arguments are decoded in onCreate. The header then shows the charge's coupon
 * amount and a short name, and a RecyclerView is filled through CajaEscolarAdapter2 with all five
 * decoded values. A back-press callback pops the back stack only while the device is online.
 */
package cl.rentabex.mobile.droid.ui.beneficios.view.cajaescolar2022

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.beneficios2.CajaEscolarAdapter2
import app.binding.SeleccionComercioBinding
import app.util.checkInternetConnection
import app.util.formatAmount
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.beneficios.model.BeneficioCajaEscolar
import cl.rentabex.mobile.droid.ui.beneficios.model.BeneficioCargasResponse
import cl.rentabex.mobile.droid.ui.beneficios.model.BeneficioConveniosResponse
import cl.rentabex.mobile.droid.ui.beneficios.model.Cargas
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.google.gson.Gson

class Paso1SeleccionComercioFragment : Fragment() {
    private var binding: SeleccionComercioBinding? = null
    private val getBinding get() = binding!!

    private var listaComercios : List<BeneficioCajaEscolar>
    private var listaBeneficios : List<BeneficioCajaEscolar>
    private lateinit var carga: Cargas
    private lateinit var cargasAutorizadas: BeneficioCargasResponse
    private lateinit var conveniosBeneficios: BeneficioConveniosResponse

    init {
        listaComercios = mutableListOf()
        listaBeneficios = mutableListOf()
    }

    companion object {
        /**
         * The order is: merchant list, benefit list, Cargas, authorized charges, agreements.
         * Unlike the detail step, there is no selected-merchant parameter here.
         */
        fun newInstance(param1: String, param2: String, param3:String,param4:String,param5:String) =
            Paso1SeleccionComercioFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                    putString("param3", param3)
                    putString("param4", param4)
                    putString("param5", param5)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback is tied to this fragment's lifecycle. Without a connection the back press
        // is still consumed, so nothing happens.
        requireActivity().onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if(requireContext().checkInternetConnection()) {
                        (context as SidebarActivity).supportFragmentManager.popBackStack()
                    }
                }
            }
        )

        arguments?.let {
            // Each key must hold JSON of the matching shape, because the arrays are converted
            // straight to lists and the lateinit fields are filled only here.
            listaComercios = Gson()
                .fromJson(it.getString("param1"), Array<BeneficioCajaEscolar>::class.java)
                .toList()
            listaBeneficios = Gson()
                .fromJson(it.getString("param2"), Array<BeneficioCajaEscolar>::class.java)
                .toList()
            carga = Gson().fromJson(it.getString("param3"), Cargas::class.java)
            cargasAutorizadas = Gson().fromJson(it.getString("param4"), BeneficioCargasResponse::class.java)
            conveniosBeneficios = Gson().fromJson(it.getString("param5"), BeneficioConveniosResponse::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        SidebarActivity.setTitleText(requireContext().getString(R.string.titulo_caja_escolar))
        // Inflate the layout for this fragment
        binding = SeleccionComercioBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onResume() {
        super.onResume()
        SidebarActivity.setTitleText(requireContext().getString(R.string.titulo_caja_escolar))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // rv is found by id on the inflated view, not through the binding. It must be assigned
        // before setupAdapter, which reads it.
        rv = view.findViewById(R.id.recyclerViewComercios)
        rv.layoutManager = LinearLayoutManager(rv.context)

        setupAdapter()

        bindHeader()
    }

    private fun bindHeader(){
        getBinding.run {
            // The amount shows as "$" followed by montoCupon formatted by formatAmount.
            tvMonto.text = "$" + carga.montoCupon.toString().formatAmount()
            // The header shows the third word and then the first, each capitalized, so
            // "MARZO BONO ESCOLAR" becomes "Escolar Marzo". A name with fewer than three words is
            // shown whole, each word capitalized.
            var partes =  carga.nombreCarga.trim().split("\\s+".toRegex())
            tvMes.text = if (partes.size >= 3) partes[2].lowercase().capitalize()+" "+partes[0].lowercase().capitalize()
                else partes.joinToString(" ") { it.lowercase().capitalize() }
        }
    }

    // - Adapter de beneficios -------------------------------------------------------------------

    lateinit var adapter: CajaEscolarAdapter2
    /**
     * Both lateinit fields are assigned in onViewCreated, so no code may touch them before the
     * view exists.
     */
    lateinit var rv: RecyclerView

    private fun setupAdapter() {

        // The adapter receives the decoded lists and objects directly, and the data-set
        // notification follows once it is attached.
        adapter = CajaEscolarAdapter2(listaComercios,listaBeneficios,carga,cargasAutorizadas,conveniosBeneficios)

        rv.adapter = adapter
        adapter.notifyDataSetChanged()
    }
}
