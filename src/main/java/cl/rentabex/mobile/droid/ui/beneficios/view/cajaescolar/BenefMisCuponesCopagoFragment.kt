/*
 * Shows the coupons of one beneficio for an agreement in a two-column grid inside a
 * SidebarActivity host. newInstance stores a JSON string and an agreement id in the arguments.
 * onCreate parses them into beneficio and idConvenio, sends the analytics screen and registers a
 * back handler that pops the back stack. onViewCreated then builds the RecyclerView and gives both
 * values to CuponBeneficioAdapter, so the arguments are parsed before the view exists.
 */
package cl.rentabex.mobile.droid.ui.beneficios.view.cajaescolar

import app.beneficios.adapter.CuponBeneficioAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.beneficios.model.BeneficioCargasResponse
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.google.gson.Gson
import app.session2.SessionState
import app.util.sendAnalyticsScreen

/**
 * Bundle keys: ARG_PARAM1 holds the JSON of a BeneficioCargasResponse and ARG_PARAM2 the agreement
 * id, as newInstance writes them.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class BenefMisCuponesCopagoFragment : Fragment() {

    private var beneficio: BeneficioCargasResponse? = null
    private var idConvenio: String?=null
    lateinit var rv: RecyclerView
    lateinit var adapter: CuponBeneficioAdapter
    private var spanCount = 2  // Número de columnas grid

    /**
     * Resolves the user type label. It stays "FALSO" when stringFlag is "FALSO". Otherwise
     * platform "1" gives "Afiliado", "2" gives "Carga" and any other value "FALSO". For example,
     * stringFlag "S" with platform "2" sends "Carga".
     */
    private fun trackScreen(screen: String) {
        val session = SessionState
        var metodo = "FALSO"

        if (session.stringFlag != "FALSO") {
            metodo = when (session.platform) {
                "1" -> "Afiliado"
                "2" -> "Carga"
                else -> "FALSO"
            }
        }

        // The cast throws ClassCastException if the host activity is not a SidebarActivity.
        val activity = context as SidebarActivity
        sendAnalyticsScreen(activity, screen, metodo)
    }

    // Configura el adaptador
    fun setupAdapter() {
        // The !! throws if ARG_PARAM2 was missing, and rv must already be assigned, which
        // onViewCreated does first.
        adapter = CuponBeneficioAdapter(beneficio, idConvenio!!)
        rv.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            beneficio = Gson().fromJson(it.getString(ARG_PARAM1), BeneficioCargasResponse::class.java)
            idConvenio = it.getString(ARG_PARAM2)
        }
        // Analítica al entrar
        trackScreen("Beneficios/Cupon")
        // Enabled from the start and tied to this fragment's lifecycle, so it stops handling back
        // once the fragment is destroyed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val activity = context as SidebarActivity
                val fm = activity.supportFragmentManager
                fm.popBackStack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this,callback)
    }

    /**
     * Only called because onViewCreated enables the options menu, so the drawer closes whenever
     * this screen builds its menu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        val sidebarActivity = requireActivity() as SidebarActivity
        sidebarActivity.closeDrawer()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_benef_mis_cupones_copago, container, false)
        val title = requireContext().getString(R.string.titulo_caja_escolar)
        SidebarActivity.toolbarHelper.setTitleText(title)
        return view
    }

    override fun onResume() {
        super.onResume()
        // Sets the title again on each resume, including after returning to this fragment from the
        // back stack.
        val title = requireContext().getString(R.string.titulo_caja_escolar)
        SidebarActivity.toolbarHelper.setTitleText(title)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inicializa el RecyclerView
        rv = view.findViewById(R.id.recyclerViewCopago)

        // Configura el GridLayoutManager con varias columnas
        rv.layoutManager = GridLayoutManager(rv.context, spanCount)

        // Configura el adaptador
        setupAdapter()
        setHasOptionsMenu(true)
    }

    companion object {
        /**
         * param1 must be JSON that Gson can map to BeneficioCargasResponse, and param2 is the
         * agreement id handed to the adapter.
         */
        fun newInstance(param1: String, param2: String): BenefMisCuponesCopagoFragment =
            BenefMisCuponesCopagoFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
