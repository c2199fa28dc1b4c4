/*
 * Shows the detail sheet for one agreement picked from a list, and lets the user get directions to
 * it or redeem it. The list and the chosen index travel in the fragment arguments, so a recreated
 * fragment can rebuild the same view. onViewCreated fills the labels and icon from that entry, and
 * reads the host's navigation params, which the directions button uses later. The redeem button
 * checks the network and then the session flag, and either launches login or branches on the
 * entry's redemption form. The host must be SidebarActivity, because many calls cast the context
 * to it; system back and the on-screen back button both pop the fragment back stack.
 */
package cl.rentabex.mobile.droid.ui.convenios.view.conveniosSheetBotton

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.binding.ConveniosBottomSheetBinding
import app.session2.SessionState
import app.util.ErrorDialog
import app.util.isNetworkAvailable
import app.util.sendAnalyticsEvent
import app.util.sendAnalyticsScreen
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.mfp.convenios.ConvUbicacion
import cl.rentabex.mobile.droid.ui.creditos.view.IngresoFallidoFragment
import cl.rentabex.mobile.droid.ui.login.view.LoginActivity
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.bumptech.glide.Glide
import navigation.NavigationState
import com.bumptech.glide.request.RequestOptions
import java.util.Locale

class ConveniosSheetBottonFragment():Fragment(),
    View.OnClickListener  {
    /**
     * Copies the list into an ArrayList so bundleOf can store it as a Serializable; a null list is
     * stored as null, and every later convenios!! access then throws.
     */
    constructor(convenios: List<ConvUbicacion>?, position: Int) : this() { arguments = bundleOf("convenios" to convenios?.let { ArrayList(it) }, "position" to position) }
    /**
     * Both getters read the arguments on each access, and requireArguments throws if the fragment
     * was built without arguments.
     */
    @Suppress("UNCHECKED_CAST")
    private val convenios get() = requireArguments().getSerializable("convenios") as ArrayList<ConvUbicacion>?
    private val position get() = requireArguments().getInt("position")
    /**
     * Assigned in onCreateView; the binding getter below throws if it is read before then.
     */
    private var _binding: ConveniosBottomSheetBinding? = null

    /**
     * Navigation params from the host activity; openMapsRoute reads the "nombre", "lat" and "long"
     * keys with !!, so it throws if this is still null.
     */
    private var locationData: Map<String, Any?>? = null

    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }

        // The callback is registered with this fragment as lifecycle owner, so it only intercepts
        // back while the fragment is at least started, and it pops the host's back stack.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                (context as SidebarActivity).supportFragmentManager.popBackStack()
            }
        }
        this.requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ConveniosBottomSheetBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Stays null when the host is not SidebarActivity.
        locationData = (activity as? SidebarActivity)?.getNavParams()
        super.onViewCreated(view, savedInstanceState)
        val btnComollegarConvenioDetalle: Button = view.findViewById(R.id.btn_comollegar_convenio_detalle)
        val btnnavTexto: TextView = view.findViewById(R.id.BtnnavTexto)
        val direccionTexto: TextView = view.findViewById(R.id.direccionTexto)
        val kmTexto: TextView = view.findViewById(R.id.kmTexto)
        val descto: TextView = view.findViewById(R.id.descto)
        val descripcionDetalle: TextView = view.findViewById(R.id.descripcion_detalle)
        val btnQuieroIrSucursal: Button = view.findViewById(R.id.btn_quieroir_sucursal)
        val imgViewIcononav: ImageView = view.findViewById(R.id.imgViewIcononav)

        // All labels come from the entry at position; an index outside the list throws.
        btnnavTexto.setText(convenios!![position].convenios.convenio_nombre)
        direccionTexto.setText(convenios!![position].convenios.convenio_direccion)
        // A distance of 2.5 is shown as "2.5 Km".
        kmTexto.setText("${convenios!![position].distance} Km")
        descto.setText(convenios!![position].convenios.convenio_descripcion_corta)
        descripcionDetalle.setText(convenios!![position].convenios.convenio_resumen_beneficio)

        val iconoUrl = convenios!![position].convenios.categoria_url_icono_and

        loadIcon(iconoUrl,imgViewIcononav)
        // Platform "2" hides the redeem button, so onSucursalClick is never wired for it;
        // openMapsRoute and trackEvent map that same value to "Carga".
        if (SessionState.getPlatform() == "2") {
            btnQuieroIrSucursal.visibility = View.GONE
        } else {
            btnQuieroIrSucursal.setOnClickListener {
                onSucursalClick(this,it)
            }
        }

        btnComollegarConvenioDetalle.setOnClickListener {
            openMapsRoute(this,it)
        }
        binding.btnBackSucursalDetalle.setOnClickListener(this)

    }

    /**
     * A null or empty URL falls back to a bundled drawable; both paths ask Glide for an 80 by 80
     * override, so the icon size does not depend on the source.
     */
    private fun loadIcon(url: String?, view: ImageView) {
        if (url != "" && url != null) {
            Glide
                .with(getContext() as SidebarActivity)
                .load(url)
                .apply(RequestOptions().override(80, 80))
                .into(view)
        }else{
            Glide
                .with(getContext() as SidebarActivity)
                .load(R.drawable.circulo_entretencion)
                .apply(RequestOptions().override(80, 80))
                .into(view)
        }
    }

    /**
     * The network check runs first and returns after showing the dialog. Only then does the
     * session flag decide: "FALSO" launches LoginActivity for a result with an extra pointing
     * home, and anything else goes straight to redemption.
     */
    private fun onSucursalClick(fragment: ConveniosSheetBottonFragment, view: View) {
        if (!isNetworkAvailable(fragment.getContext() as SidebarActivity)) {
            val dh = ErrorDialog()
            dh.createUpsDialog(fragment.getContext() as SidebarActivity, (fragment.getContext() as SidebarActivity).getString(R.string.error_internet)).show()
            return
        }
        if (SessionState.getStringFlag() == "FALSO") {
            val intent = Intent(fragment.getContext(), LoginActivity::class.java)
            intent.putExtra("nav", "nav_home")
            fragment.startActivityForResult(intent, NavigationState.loginRequestCode)

        } else {
            openCanjeScreen()
        }

    }

    /**
     * The analytics label is "FALSO" when the flag is "FALSO" or the platform is neither "1" nor
     * "2". Otherwise it is "Afiliado" for platform "1" and "Carga" for platform "2".
     */
    private fun openMapsRoute(fragment: ConveniosSheetBottonFragment, view: View) {
        var targetView = "FALSO"
        if (SessionState.getStringFlag() != "FALSO") {
            val platform = SessionState.getPlatform()
            if (platform == "1") targetView = "Afiliado"
            else if (platform == "2") targetView = "Carga"
        }
        sendAnalyticsEvent(fragment.getContext() as SidebarActivity,
            targetView,
            "Convenios",
            "Cómo LLegar",
            fragment.locationData!!["nombre"].toString())
        // Decimal commas become dots, so "-33,45" becomes "-33.45". With longitude "-70,66" and
        // name "Centro", the URL ends in q=loc:-33.45,-70.66 (Centro).
        val lat = fragment.locationData!!["lat"].toString().replace(",", ".")
        val long1 = fragment.locationData!!["long"].toString().replace(",", ".")
        val url =
            "https://maps.google.com/maps?q=loc:" + lat + "," + long1 + " (" + fragment.locationData!!["nombre"] + ")"
        val i = Intent(Intent.ACTION_VIEW,
            Uri.parse(url))
        i.data = Uri.parse(url)
        fragment.startActivity(i)
    }

    /**
     * Derives the screen label the same way as openMapsRoute, then reports the given screen name
     * under that label.
     */
    private fun trackEvent(_event: String) {
        var screen = "FALSO"
        if (SessionState.getStringFlag() != "FALSO") {
            val platform = SessionState.getPlatform()
            if (platform == "1") screen = "Afiliado"
            else if (platform == "2") screen = "Carga"
        }
        sendAnalyticsScreen(getContext() as SidebarActivity, _event, screen)
    }

    /**
     * The redemption form is lowercased with the default locale before matching, so "CODIGO"
     * matches "codigo". Null logo, web URL and redemption info are replaced with "" before they
     * reach the dialog.
     */
    private fun openCanjeScreen() {
        val formaCanje =
            convenios!![position].convenios.convenio_forma_canje.lowercase(Locale.getDefault())
        val logoComercio =
            if (convenios!![position].convenios.convenio_logo_comercio != null) convenios!![position].convenios.convenio_logo_comercio else ""
        val urlWeb =
            if (convenios!![position].convenios.convenio_url_web != null) convenios!![position].convenios.convenio_url_web else ""
        val informacionCanje =
            if (convenios!![position].convenios.convenio_informacion_canje != null) convenios!![position].convenios.convenio_informacion_canje else ""
        // "codigo" opens the coupon screen. "abastible", "rut", "certificado" and "especial" show
        // the same redeem dialog and differ only in the tracked event. Any other value shows the
        // failure screen, whose action points home.
        when (formaCanje) {
            "codigo" -> {
                trackEvent("Convenios/Descuento/" + convenios!![position].convenios.convenio_nombre)
                val fm = (getContext() as SidebarActivity).supportFragmentManager
                val ft = fm.beginTransaction()
                // The coupon fragment is added on top of this one in R.id.mainfragment rather than
                // replacing it, and the transaction joins the back stack, so popping it returns to
                // this sheet.
                ft.add(R.id.mainfragment,
                    ConvenioGenerarCuponDescuentoFragment(convenios!!, position),
                    (getContext() as SidebarActivity).getString(R.string.titulo_convenios))
                    .addToBackStack(null)
                ft.commit()
            }
            "abastible" -> {
                trackEvent("Convenios/Abastible")
                val dialogError = ErrorDialog()
                dialogError.createRedeemDialog(this.requireContext(),
                    formaCanje,
                    logoComercio,
                    urlWeb,
                    informacionCanje)
                    .show()
            }
            "rut" -> {
                trackEvent("Convenios/Carnet/" + convenios!![position].convenios.convenio_nombre)
                val dialogError = ErrorDialog()
                dialogError.createRedeemDialog(this.requireContext(),
                    formaCanje,
                    logoComercio,
                    urlWeb,
                    informacionCanje)
                    .show()
            }
            "certificado" -> {
                trackEvent("Convenios/Certificados/" + convenios!![position].convenios.convenio_nombre)
                val dialogError = ErrorDialog()
                dialogError.createRedeemDialog(this.requireContext(),
                    formaCanje,
                    logoComercio,
                    urlWeb,
                    informacionCanje)
                    .show()
            }
            "especial" -> {
                trackEvent("Convenios/SV/" + convenios!![position].convenios.convenio_nombre)
                val dialogError = ErrorDialog()
                dialogError.createRedeemDialog(this.requireContext(),
                    formaCanje,
                    logoComercio,
                    urlWeb,
                    informacionCanje)
                    .show()
            }
            else -> {
                val fm = (getContext() as SidebarActivity).supportFragmentManager
                val ft = fm.beginTransaction()
                // Adds the failure screen over this fragment and pushes it on the back stack, like
                // the coupon branch.
                ft.add(R.id.mainfragment,
                    IngresoFallidoFragment(this.requireContext()
                        .getString(R.string.inconvenientes),
                        this.requireContext()
                            .getString(R.string.titulo_convenios),
                        "",
                        this.requireContext()
                            .getString(R.string.volver_home),
                        "home"),
                    this.requireContext().getString(R.string.titulo_convenios))
                    .addToBackStack(null)
                ft.commit()
            }
        }
    }

    /**
     * Only the back button in the binding is wired to this listener; the immediate pop runs the
     * transaction now rather than queueing it.
     */
    override fun onClick(v: View?) {
        requireFragmentManager().popBackStackImmediate()
    }


}
