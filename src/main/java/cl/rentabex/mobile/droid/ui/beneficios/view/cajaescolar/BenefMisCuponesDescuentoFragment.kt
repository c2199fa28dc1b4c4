/*
 * Shows one brand's discount benefits for an agreement inside a SidebarActivity host: its logo,
 * name, description and a two-column grid of benefits. The list and the agreement id are kept in
 * the arguments bundle and read back through getters on each use, so they come back when the
 * fragment is recreated. onViewCreated takes the entry that matches the id. When that entry has no
 * benefit with beneficioespecial "2", it also stacks an IngresoFallidoFragment on top. Back pops
 * the back stack, and analytics is sent once the brand name is known.
 */
package cl.rentabex.mobile.droid.ui.beneficios.view.cajaescolar

import app.beneficios.adapter.ConvenioBeneficioAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.beneficios.model.Result
import cl.rentabex.mobile.droid.ui.creditos.view.IngresoFallidoFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.bumptech.glide.Glide
import app.session2.SessionState
import app.util.sendAnalyticsScreen
import com.bumptech.glide.request.RequestOptions

/**
 * Data arrives in the arguments. listaBeneficios must contain an entry whose
 * idconvenio equals idconvenio, because result[0] is read unconditionally.
 */
class BenefMisCuponesDescuentoFragment() : Fragment() {
    /**
     * Wraps the list in an ArrayList so bundleOf can store it as a Serializable. When the
     * framework recreates the fragment it uses the no-argument constructor and reads the data from
     * this bundle.
     */
    constructor(listaBeneficios: List<Result>, idconvenio: String) : this() {
        arguments = bundleOf("listaBeneficios" to ArrayList(listaBeneficios), "idconvenio" to idconvenio)
    }
    @Suppress("UNCHECKED_CAST")
    private val listaBeneficios get() = requireArguments().getSerializable("listaBeneficios") as ArrayList<Result>
    private val idconvenio get() = requireArguments().getString("idconvenio")!!

    lateinit var rv: RecyclerView
    lateinit var logoMarca: ImageView
    lateinit var titleMarca: TextView
    lateinit var txtDescripcion: TextView
    lateinit var adapter: ConvenioBeneficioAdapter

    private var logoUrl = ""
    private var spanCount = 2

    /**
     * Same label rule as the copago screen. The label is "FALSO" unless stringFlag differs from
     * "FALSO", and then platform "1" is "Afiliado", "2" is "Carga" and any other value "FALSO".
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

        val activity = context as SidebarActivity
        sendAnalyticsScreen(activity, screen, metodo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {  }
        // Tied to this fragment's lifecycle. Each press pops the top entry of the host's back
        // stack.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val activity = context as SidebarActivity
                val fm = activity.supportFragmentManager
                fm.popBackStack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this,callback)
    }
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        val sidebarActivity = requireActivity() as SidebarActivity
        sidebarActivity.closeDrawer()
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_benef_mis_cupones_descuentos, container, false)
        val title = requireContext().getString(R.string.titulo_caja_escolar)
        SidebarActivity.toolbarHelper.setTitleText(title)
        return view
    }

    override fun onResume() {
        super.onResume()
        // Sets the title again on every resume, including after returning to this fragment from
        // the back stack.
        val title = requireContext().getString(R.string.titulo_caja_escolar)
        SidebarActivity.toolbarHelper.setTitleText(title)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logoMarca = view.findViewById(R.id.logoMarca)
        titleMarca = view.findViewById(R.id.titleMarca)
        txtDescripcion = view.findViewById(R.id.txtDescripcion)

        rv = view.findViewById(R.id.recyclerViewDescuentosCupones)

        val result = listaBeneficios.filter {
            it.idconvenio == idconvenio
        }

        // Sin beneficios especiales: se muestra la pantalla de inconvenientes
        val filtered = result[0].beneficios.filter { it.beneficioespecial == "2" }
        // For example, if the matching entry's beneficios all have beneficioespecial "1", filtered
        // is empty and IngresoFallidoFragment is added.
        if(filtered.isEmpty()){
            val activity = context as SidebarActivity
            val fm = activity.supportFragmentManager
            val transaction = fm.beginTransaction()
            // add keeps this fragment underneath, and addToBackStack lets back remove the added
            // screen. commit is asynchronous and this method keeps running, so the views below are
            // still filled.
            val sinCuposFragment = IngresoFallidoFragment(
                requireContext().getString(R.string.inconvenientes),
                requireContext().getString(R.string.titulo_caja_escolar),
                "",
                requireContext().getString(R.string.volver_home),
                "home")
            transaction.add(R.id.mainfragment, sinCuposFragment, requireContext().getString(R.string.titulo_caja_escolar)).addToBackStack(null)
            transaction.commit()
        }

        titleMarca.text = result[0].marca
        txtDescripcion.text = result[0].descripcion
        // Takes the first logo when the list is non-null and non-empty, and a null first entry
        // gives "". For example, logo [a, b] gives a, while null or [] leaves logoUrl unchanged.
        if((result[0].imagenes?.logo?.size ?: 0)>0){
            logoUrl = result[0].imagenes?.logo!![0] ?: ""
        }
        // Glide shows the generic provider logo as a placeholder while the image loads.
        context?.let {
            Glide.with(it)
                .load(logoUrl)
                .apply(RequestOptions().placeholder(R.drawable.ic_logo_proveedor_generico))
                .into(logoMarca)
        }

        rv.layoutManager = GridLayoutManager(rv.context, spanCount)
        // The adapter receives the whole list plus the id, not the filtered result.
        adapter=ConvenioBeneficioAdapter(listaBeneficios, idconvenio)
        rv.adapter = adapter
        // Next, the analytics screen name includes the brand: marca "Foo" sends
        // "Beneficios/Descuento/Foo".
        adapter.notifyDataSetChanged()
        // Analítica al entrar
        trackScreen("Beneficios/Descuento/${result[0].marca}")

        // Enables onCreateOptionsMenu, which closes the drawer.
        setHasOptionsMenu(true)
    }

}
