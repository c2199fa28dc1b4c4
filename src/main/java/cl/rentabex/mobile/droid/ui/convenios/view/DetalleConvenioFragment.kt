/*
 * Shows the details of one convenio carried in the fragment arguments and routes the user onward
 * from there. The view is bound in onCreateView and filled in onViewCreated. The buttons lead to
 * the website, to a map of nearby convenios, back to the search screen, or to a redemption flow.
 * Almost every action first checks the network and shows an error dialog when offline. Screen
 * changes go through the hosting SidebarActivity's fragment manager into the R.id.mainfragment
 * container, so this fragment only works inside that activity.
 */
package cl.rentabex.mobile.droid.ui.convenios.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.session2.SessionState
import app.util.ErrorDialog
import app.util.isNetworkAvailable
import app.util.sendAnalyticsScreen
import app.util.setClickableText
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.mfp.convenios.ConvUbicacion
import cl.rentabex.mobile.droid.data.mfp.convenios.ConveniosPorCategoria
import cl.rentabex.mobile.droid.data.mfp.convenios.ConveniosPorUbicacion
import cl.rentabex.mobile.droid.ui.convenios.view.conveniosSheetBotton.ConvenioGenerarCuponDescuentoFragment
import cl.rentabex.mobile.droid.ui.creditos.view.IngresoFallidoFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.bumptech.glide.Glide
import java.util.Locale
import com.bumptech.glide.request.RequestOptions

class DetalleConvenioFragment() : Fragment() {
    /**
     * Puts the convenio and the list index into the arguments bundle instead of fields, so both
     * survive recreation through the empty primary constructor that the framework uses.
     */
    constructor(convenio: ConveniosPorCategoria, index: Int) : this() { arguments = bundleOf("convenio" to convenio, "index" to index) }
    /**
     * Reads the bundle again on every access and casts the Serializable back; requireArguments
     * throws IllegalStateException if the fragment was built without the secondary constructor.
     */
    private val convenio get() = requireArguments().getSerializable("convenio") as ConveniosPorCategoria

    private lateinit var brandTextView:TextView
    private lateinit var discountTextView:TextView
    private lateinit var descriptionTextView:TextView
    private lateinit var webTextView:TextView
    private lateinit var detailTextView:TextView
    private lateinit var loQuieroButton: Button
    private lateinit var backToSearchButton: Button
    private lateinit var nearbyConveniosButton: Button
    private lateinit var brandLogoView: ImageView

    private var param1: String? = null
    private var param2: String? = null

    fun getIndex():Int{
        // This index is handed to HomeConveniosFragment on both return paths; getInt yields 0 if
        // the key is absent.
        return requireArguments().getInt("index")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads keys "param1" and "param2", which the secondary constructor never puts in the
        // bundle, so with that constructor both stay null.
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }

        // Define el comportamiento del botón "Atrás"
        val callback = object : OnBackPressedCallback(true) {
            // Because the callback is created enabled, it takes over the system back press
            // entirely; while offline it only shows the dialog and the user stays on this screen.
            override fun handleOnBackPressed() {
                if (!isNetworkAvailable(requireContext())) {
                    ErrorDialog().createUpsDialog(
                        requireContext(), getString(R.string.error_internet)
                    ).show()
                } else {

                    //inflate another fragment on activity
                    val transaction = (context as SidebarActivity).supportFragmentManager.beginTransaction()
                    // Uses replace, so this detail fragment is removed from the container, unlike
                    // the back-to-search button below, which adds the home fragment on top of it.
                    transaction.replace(R.id.mainfragment, HomeConveniosFragment(getIndex()), (context as SidebarActivity).getString(
                        R.string.titulo_convenios
                    ))
                        .addToBackStack(null)
                    transaction.commit()

                }

            }
        }
        // Tied to this fragment's lifecycle, so the dispatcher only uses the callback while the
        // fragment is started and drops it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Called once setHasOptionsMenu(true) in onViewCreated takes effect, so the side drawer
        // closes whenever this screen builds its menu.
        super.onCreateOptionsMenu(menu, inflater)
        (requireActivity() as SidebarActivity).closeDrawer()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Views are bound here, so the lateinit fields throw if they are read before onCreateView
        // runs.
        var v = inflater.inflate(R.layout.fragment_detalle_convenio, container, false)
        brandTextView = v.findViewById(R.id.textoMarca)
        discountTextView = v.findViewById(R.id.textoDescuento)
        descriptionTextView = v.findViewById(R.id.textoDescripcion)
        webTextView = v.findViewById(R.id.textoWeb)
        detailTextView = v.findViewById(R.id.textoDetalle)
        loQuieroButton = v.findViewById(R.id.botonLoQuiero)
        backToSearchButton = v.findViewById(R.id.botonVolverBusqueda)
        nearbyConveniosButton = v.findViewById(R.id.botonConveniosCercanos)
        brandLogoView = v.findViewById(R.id.logoMarca)
        // The title is set both here and in onResume, so it is restored when the user comes back
        // to this fragment from the back stack.
        SidebarActivity.helper.setTitleText(requireContext().getString(R.string.titulo_convenios))

        return v

    }

    override fun onResume() {
        super.onResume()
        SidebarActivity.helper.setTitleText(requireContext().getString(R.string.titulo_convenios))

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        // Text is filled from the convenio each time the view is created, so a recreated view
        // shows the same data.
        brandTextView.text = convenio.nombre
        discountTextView.text = convenio.descripcion_corta
        descriptionTextView.text = convenio.resumen_beneficio
        webTextView.text = convenio.url_web
        detailTextView.text = convenio.descripcion_canje

        // Glide shows the generic provider logo while the image loads; the let skips loading if
        // the fragment is already detached.
        context?.let {
            Glide.with(it)
                .load(convenio.logo_comercio)
                .apply(RequestOptions().placeholder(R.drawable.ic_logo_proveedor_generico))
                .into(brandLogoView)
        }

        webTextView.setClickableText {
            if (!isNetworkAvailable(requireContext())) {
                ErrorDialog().createUpsDialog(
                    requireContext(),
                    getString(R.string.error_internet)
                ).show()
            } else {
                // Opens whatever text is shown, which is the convenio's url_web as set above.
                openUrl(webTextView.text.toString())
            }
        }

        loQuieroButton.setOnClickListener {
            var addAffiliate = ""
            // Any value of SessionState.stringFlag other than "FALSO" adds the affiliate label to
            // the analytics event; the same rule is repeated for every button below.
            if (SessionState.stringFlag != "FALSO"){ addAffiliate = getString(R.string.item_afiliado)}
            sendAnalyticsScreen(context as SidebarActivity,"Convenios/Categoria/Comercio/LoQuiero", addAffiliate)
            // The analytics event is sent before the network check, so it is recorded even when
            // the user is offline.
            if (!isNetworkAvailable(context as SidebarActivity)) {
                ErrorDialog().createUpsDialog(
                    context as SidebarActivity,
                    requireContext().getString(R.string.error_internet)
                ).show()

            }else{
                showRedemptionForm()
            }
        }

        // A 0.0 coordinate (the default) means there is no mapped location; Chile's coordinates
        // are negative. The button then opens the website instead of the nearby map.
        if (convenio.latitud == 0.0 || convenio.longitud == 0.0){
            // Hard-coded label; in this branch the button does the same as tapping the website
            // text, only with an extra analytics event.
            nearbyConveniosButton.text = "Ir a sitio Web"
            nearbyConveniosButton.setOnClickListener {
                var addAffiliate = ""
                if (SessionState.stringFlag != "FALSO"){ addAffiliate = getString(R.string.item_afiliado)}
                sendAnalyticsScreen(context as SidebarActivity,"Convenios/Categoria/Comercio/Online", addAffiliate)
                if (!isNetworkAvailable(requireContext())) {
                    ErrorDialog().createUpsDialog(
                        requireContext(), requireContext().getString(R.string.error_internet)
                    ).show()
                }else{
                    openUrl(webTextView.text.toString())
                }

            }
        } else{
            nearbyConveniosButton.text = "Convenios cercanos"
            nearbyConveniosButton.setOnClickListener {
                var addAffiliate = ""
                if (SessionState.stringFlag != "FALSO"){ addAffiliate = getString(R.string.item_afiliado)}
                sendAnalyticsScreen(context as SidebarActivity,"Convenios/Categoria/Comercio/Mapa", addAffiliate)
                val transaction = (context as SidebarActivity).supportFragmentManager.beginTransaction()
                // Adds the nearby-convenios map on top without a network check, keyed by
                // id_convenio rather than id.
                transaction.add(R.id.mainfragment, ConveniosFragment.newInstance(convenio.id_convenio), requireContext().getString(R.string.titulo_convenios))
                    .addToBackStack(null)
                transaction.commit()
            }
        }

        backToSearchButton.setOnClickListener {
            var addAffiliate = ""
            if (SessionState.stringFlag != "FALSO"){ addAffiliate = getString(R.string.item_afiliado)}
            sendAnalyticsScreen(context as SidebarActivity,"Convenios/Categoria/Comercio/Volver", addAffiliate)

            if (!isNetworkAvailable(requireContext())) {
                ErrorDialog().createUpsDialog(
                    requireContext(), requireContext().getString(R.string.error_internet)
                ).show()
            } else {

                //inflate another fragment on activity
                val transaction = (context as SidebarActivity).supportFragmentManager.beginTransaction()
                // Adds the home fragment over this one and keeps this detail fragment underneath,
                // so pressing back from home can return here.
                transaction.add(R.id.mainfragment, HomeConveniosFragment(getIndex()), requireContext().getString(
                    R.string.titulo_convenios
                ))
                    .addToBackStack(null)
                transaction.commit()

            }
        }
    }

    private fun openUrl(url: String) {
        var formattedUrl = url
        if (formattedUrl.startsWith("http://")) {
            // The check is case-sensitive, but replace removes every occurrence of the prefix
            // regardless of case.
            formattedUrl = formattedUrl.replace("http://", "", ignoreCase = true)
        } else if (formattedUrl.startsWith("https://")) {
            formattedUrl = formattedUrl.replace("https://", "", ignoreCase = true)
        }
        val finUrl = "https://$formattedUrl"

        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(finUrl))
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ErrorDialog().createUpsDialog(requireContext(), getString(R.string.error_servicios)).show()
            e.printStackTrace()
        }
    }

    private fun showRedemptionForm() {
        // Matching happens on the lowercased redemption type, so "Codigo" and "CODIGO" both take
        // the "codigo" branch.
        val formaCanjeEncoded = convenio.forma_canje.lowercase(Locale.getDefault())
        // Null logo, website or redemption info becomes an empty string before it is passed to the
        // redeem dialog.
        val logoComercioEncoded = if (convenio.logo_comercio == null) "" else convenio.logo_comercio
        val urlWebEncoded = if (convenio.url_web == null) "" else convenio.url_web
        val informacionCanjeEncoded = if (convenio.informacion_canje == null) "" else  convenio.informacion_canje
        when (formaCanjeEncoded) {
            "especial" -> {

                // The "especial", "abastible", "rut" and "certificado" branches all make this same
                // call, with the lowercased type as the value that differs.
                ErrorDialog().createRedeemDialog(
                    requireContext(),
                    formaCanjeEncoded,
                    logoComercioEncoded,
                    urlWebEncoded,
                    informacionCanjeEncoded
                ).show()
            }

            "codigo" -> {

                //inflate another fragment on activity
                val transaction = (context as SidebarActivity).supportFragmentManager.beginTransaction()
                // The coupon screen expects location-based records, so one is built from this
                // category record: known fields are copied, categoria_id is used twice, the
                // coordinates are 0.0, and the remaining fields are empty strings or true.
                val convUbicacion = 	ConvUbicacion(0.0, ConveniosPorUbicacion(
                    convenio.id,
                    convenio.nombre,
                    convenio.resumen_beneficio,
                    convenio.legales,
                    convenio.forma_canje,
                    "",
                    convenio.descripcion_corta,
                    "",
                    "",
                    "",
                    "",
                    convenio.descripcion_canje,
                    convenio.informacion_canje,
                    convenio.url_web,
                    convenio.logo_comercio,
                    convenio.categoria_id,
                    "",
                    "",
                    convenio.id_convenio,
                    0.0,
                    0.0,
                    convenio.fecha_inicio,
                    convenio.fecha_termino,
                    "",
                    "",
                    convenio.categoria_id,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    true,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    ""
                    ))

                // Wrapped in a one-element list and opened at position 0, so the coupon fragment
                // always shows this convenio.
                val arrayCrendespath = mutableListOf<ConvUbicacion>()
                arrayCrendespath.add( convUbicacion)
                transaction.add(R.id.mainfragment, ConvenioGenerarCuponDescuentoFragment(arrayCrendespath,
                    0), (context as SidebarActivity).getString(R.string.titulo_convenios))
                    .addToBackStack(null)
                transaction.commit()


            }
            "abastible" -> {

                ErrorDialog().createRedeemDialog(
                    requireContext(),
                    formaCanjeEncoded,
                    logoComercioEncoded,
                    urlWebEncoded,
                    informacionCanjeEncoded
                ).show()
            }

            "rut" -> {

                ErrorDialog().createRedeemDialog(
                    requireContext(),
                    formaCanjeEncoded,
                    logoComercioEncoded,
                    urlWebEncoded,
                    informacionCanjeEncoded
                ).show()
            }

            "certificado" -> {

                ErrorDialog().createRedeemDialog(
                    requireContext(),
                    formaCanjeEncoded,
                    logoComercioEncoded,
                    urlWebEncoded,
                    informacionCanjeEncoded
                ).show()
            }

            else -> {
                val transaction = (context as SidebarActivity).supportFragmentManager.beginTransaction()
                // Any unknown redemption type, including an empty one, opens the failure screen
                // with the generic trouble message and a "back to home" action marked "home".
                transaction.add(R.id.mainfragment, IngresoFallidoFragment(getString(R.string.inconvenientes),
                    requireContext().getString(R.string.titulo_convenios), "", requireContext().getString(
                        R.string.volver_home), "home"
                ), requireContext().getString(R.string.titulo_convenios))
                    .addToBackStack(null)
                transaction.commit()
            }
        }
    }

}
