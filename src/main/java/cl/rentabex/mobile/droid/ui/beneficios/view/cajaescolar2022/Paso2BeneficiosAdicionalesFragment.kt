/*
 * Shows a selectable list of benefits for one selected carga and passes the user's choice on to
 * the confirmation step. newInstance stores six JSON strings in the arguments, and onCreate turns
 * them back into lists and objects with Gson. onViewCreated then builds the RecyclerView adapter
 * from them and wires up the header and the next button. The lateinit fields are set only in
 * onCreate, so the view setup relies on it having run with the arguments present. On next, the
 * chosen benefits are read from the adapter and every value is serialised again for
 * Paso3ConfirmarEleccionFragment.
 */
package cl.rentabex.mobile.droid.ui.beneficios.view.cajaescolar2022

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.beneficios2.BenefitSelectAdapter
import app.binding.FragmentBenefitsBinding
import app.util.checkInternetConnection
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.beneficios.model.BeneficioCajaEscolar
import cl.rentabex.mobile.droid.ui.beneficios.model.BeneficioCargasResponse
import cl.rentabex.mobile.droid.ui.beneficios.model.BeneficioConveniosResponse
import cl.rentabex.mobile.droid.ui.beneficios.model.Cargas
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.google.gson.Gson

class Paso2BeneficiosAdicionalesFragment : Fragment() {

    private var _binding: FragmentBenefitsBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!
    private var commerces: List<BeneficioCajaEscolar> = ArrayList()
    private lateinit var selectedCommerce: BeneficioCajaEscolar

    private var benefits: List<BeneficioCajaEscolar> = ArrayList()
    /**
     * Stays empty until the next button is pressed. It is then filled from the adapter and
     * forwarded as the fifth JSON argument.
     */
    private var selectedBenefits: List<BeneficioCajaEscolar> = ArrayList()

    lateinit var adapter: BenefitSelectAdapter
    lateinit var rv: RecyclerView

    private lateinit var selectedCarga: Cargas
    private lateinit var authorizedCargas: BeneficioCargasResponse
    private lateinit var benefitAgreements: BeneficioConveniosResponse

    private fun setupCargaHeader() {

        // Split by runs of whitespace
        val nameParts = selectedCarga.nombreCarga.trim().split("\\s+".toRegex())
        // Shows the third part, then the first: "AAA BBB CCC" becomes "Ccc Aaa". A name with fewer
        // than three parts is shown whole, each part capitalised.
        binding.personName.text = if (nameParts.size >= 3) "${nameParts[2].lowercase().capitalize()} ${nameParts[0].lowercase().capitalize()}"
            else nameParts.joinToString(" ") { it.lowercase().capitalize() }
        // The selection is read from the adapter on every press, before the connection check, so
        // an offline press updates selectedBenefits without navigating.
        binding.nextButton.setOnClickListener {
            selectedBenefits = adapter.getSelectedBenefits()
            if (checkInternetConnection(requireContext())) {
                // Assumes the host activity is SidebarActivity; any other host makes this cast
                // throw.
                val supportFragmentManager = (context as SidebarActivity).supportFragmentManager
                val transaction = supportFragmentManager.beginTransaction()
                // add keeps this fragment in R.id.mainfragment beneath the confirmation step, and
                // addToBackStack lets back undo the add. The seven JSON strings are the six
                // received ones with selectedBenefits inserted fifth, so their order must match
                // Paso3ConfirmarEleccionFragment.newInstance.
                transaction
                    .add(R.id.mainfragment, Paso3ConfirmarEleccionFragment.newInstance(Gson().toJson(commerces), Gson().toJson(benefits), Gson().toJson(selectedCarga), Gson().toJson(selectedCommerce), Gson().toJson(selectedBenefits), Gson().toJson(authorizedCargas), Gson().toJson(benefitAgreements)), requireContext().getString(R.string.titulo_caja_escolar))
                    .addToBackStack(null)
                transaction.commit()
            }
        }
    }

    /**
     * Needs commerces, benefits, selectedCarga and selectedCommerce from onCreate and rv from
     * onViewCreated; it builds a new adapter on each call.
     */
    fun setupAdapter() {
        adapter = BenefitSelectAdapter(
            commerces,
            benefits,
            selectedCarga,
            selectedCommerce
        )
        rv.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keys param1 to param6 follow the order used in newInstance. When arguments is null
        // nothing is set and the lateinit fields stay unset.
        arguments?.let {
            // Lists arrive as JSON arrays, which are parsed into arrays and then copied to lists.
            commerces = Gson().fromJson(it.getString("param1"), Array<BeneficioCajaEscolar>::class.java).toList()
            benefits = Gson().fromJson(it.getString("param2"), Array<BeneficioCajaEscolar>::class.java).toList()
            selectedCarga = Gson().fromJson(it.getString("param3"), Cargas::class.java)
            selectedCommerce = Gson().fromJson(it.getString("param4"), BeneficioCajaEscolar::class.java)
            authorizedCargas = Gson().fromJson(it.getString("param5"), BeneficioCargasResponse::class.java)
            benefitAgreements = Gson().fromJson(it.getString("param6"), BeneficioConveniosResponse::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        SidebarActivity.setTitleText(requireContext().getString(R.string.titulo_caja_escolar))
        _binding = FragmentBenefitsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        SidebarActivity.setTitleText(requireContext().getString(R.string.titulo_caja_escolar))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rv = view.findViewById<RecyclerView>(R.id.recyclerViewBeneficios)
        rv.layoutManager = LinearLayoutManager(rv.context)
        // setupAdapter runs first because the next button's handler reads adapter.
        setupAdapter()
        setupCargaHeader()
    }

    companion object {
        /**
         * The parameters map in order to commerces, benefits, selectedCarga, selectedCommerce,
         * authorizedCargas and benefitAgreements, each as a JSON string.
         */
        fun newInstance(param1: String, param2: String, param3: String, param4: String, param5: String, param6: String) =
            Paso2BeneficiosAdicionalesFragment().apply {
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
}
