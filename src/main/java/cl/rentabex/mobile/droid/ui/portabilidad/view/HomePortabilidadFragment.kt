/*
 * Shows the home screen of the portability flow, with three options (the offers web view, the
 * process status and the FAQ) and a "Mi Sucursal" link that opens MiSucursalWebViewActivity.
 * onCreate reports the screen to analytics with a user type read from SessionState. onCreateView
 * sets the sidebar title, registers a back handler and wires each option. Each option adds a
 * fragment over R.id.mainfragment and pushes it on the back stack, so this fragment stays
 * underneath. The code casts the host to SidebarActivity, so it only works inside that activity.
 */
package cl.rentabex.mobile.droid.ui.portabilidad.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.session2.SessionState
import app.util.ErrorDialog
import app.util.isNetworkAvailable
import app.util.sendAnalyticsScreen
import app.util.setClickableLinks
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.creditos.view.PortabilidadWebview
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.ui.portabilidad.view.estadoproceso.EstadoProcesoPasoCeroFragment

class HomePortabilidadFragment : Fragment() {

    private lateinit var linearVerOferta: LinearLayout
    private lateinit var botonVerOfertas: ImageButton
    private lateinit var linearVerEstado: LinearLayout
    private lateinit var botonVerEstado: ImageButton
    private lateinit var linearPreguntasFrecuentes: LinearLayout
    private lateinit var botonPreguntasFrecuentes: ImageButton
    private lateinit var textLinkMiSucursal: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tipo de usuario para la analítica: "Afiliado", "Carga" o "FALSO"
        val firstNumber = SessionState.stringFlag.let {
            // If stringFlag is "FALSO", the result is "FALSO" whatever platform holds; otherwise
            // platform "1" gives "Afiliado", "2" gives "Carga" and any other value gives "FALSO".
            if (it != "FALSO") {
                SessionState.platform.let { s ->
                    when(s) {
                        "1" -> "Afiliado"
                        "2" -> "Carga"
                        else -> "FALSO"
                    }
                }
            } else "FALSO"
        }

        // The cast throws ClassCastException if the fragment is attached to an activity that is
        // not SidebarActivity.
        sendAnalyticsScreen(
            context as SidebarActivity,
            "Creditos/Portabilidad",
            firstNumber
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_home_portabilidad, container, false)

        // onResume sets the same title again each time the fragment resumes.
        SidebarActivity.helper.setTitleText(requireContext().getString(R.string.portabilidad_financiera))

        // The callback is tied to viewLifecycleOwner, so it is removed together with the view.
        // While this screen is on top, back presses go to closeFlow instead of the default handling.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The callback stays enabled while a fragment added by an open* method sits on
                // top, so it only closes the flow when this fragment is the one currently in
                // mainfragment.
                val top = requireActivity().supportFragmentManager.findFragmentById(R.id.mainfragment)
                if (top === this@HomePortabilidadFragment) {
                    closeFlow()
                } else {
                    // Disabling the callback before re-dispatching makes the dispatcher skip it
                    // and fall through to the next enabled callback or the default back handling;
                    // without this the call would come straight back here. Re-enabling lets it
                    // handle the next press.
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        // Each option has a row and a button, and both run the same action.
        linearVerOferta = view.findViewById(R.id.linearVerOferta)
        botonVerOfertas = view.findViewById(R.id.botonVerOfertas)
        linearVerEstado = view.findViewById(R.id.linearVerEstado)
        botonVerEstado = view.findViewById(R.id.botonVerEstado)
        linearPreguntasFrecuentes = view.findViewById(R.id.linearPreguntasFrecuentes)
        botonPreguntasFrecuentes = view.findViewById(R.id.botonPreguntasFrecuentes)
        linearPreguntasFrecuentes = view.findViewById(R.id.linearPreguntasFrecuentes)
        botonPreguntasFrecuentes = view.findViewById(R.id.botonPreguntasFrecuentes)
        textLinkMiSucursal = view.findViewById(R.id.textLinkMiSucursal)

        linearVerOferta.setOnClickListener {
            openWebPortabilidad()
        }

        botonVerOfertas.setOnClickListener {
            openWebPortabilidad()
        }

        linearVerEstado.setOnClickListener {
            openEstadoProceso()
        }

        botonVerEstado.setOnClickListener {
            openEstadoProceso()
        }

        linearPreguntasFrecuentes.setOnClickListener {
            openPreguntasFrecuentes()
        }

        botonPreguntasFrecuentes.setOnClickListener {
            openPreguntasFrecuentes()
        }

        // Pairs the text "Mi Sucursal" with a listener that checks the network before opening
        // MiSucursalWebViewActivity.
        setClickableLinks(
            textLinkMiSucursal,
            Pair("Mi Sucursal", View.OnClickListener {

                if (!requireContext().isNetworkAvailable()) {
                    ErrorDialog().createUpsDialog(
                        requireContext(),
                        getString(R.string.error_internet)
                    ).show()
                } else {
                    val intent = Intent(context, MiSucursalWebViewActivity::class.java)
                    // context is null only when the fragment is detached, and then nothing is
                    // started.
                    context?.startActivity(intent)
                }
            })
        )

        return view
    }

    override fun onResume() {
        super.onResume()
        SidebarActivity.helper.setTitleText(requireContext().getString(R.string.portabilidad_financiera))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun openWebPortabilidad() {
        // Only this option and the Mi Sucursal link check the network; the FAQ and status screens
        // open without a connection.
        if (!requireContext().isNetworkAvailable()) {
            val upsDialog = ErrorDialog().createUpsDialog(requireContext(), getString(R.string.error_internet))
            upsDialog.show()
            return
        }

        val activity = context as SidebarActivity
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()

        // add, unlike replace, keeps this fragment and its back callback alive underneath.
        // addToBackStack(null) lets a back press pop the new fragment. All three options use the
        // title string as the tag.
        transaction.add(
            R.id.mainfragment,
            PortabilidadWebview(fragmentManager),
            requireContext().getString(R.string.portabilidad_financiera)
        ).addToBackStack(null)

        transaction.commit()
    }

    private fun openPreguntasFrecuentes() {
        val activity = context as SidebarActivity
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()

        // Same add-and-push pattern as openWebPortabilidad, but without a network check.
        transaction.add(
            R.id.mainfragment,
            PreguntasFrecuentesFragment(),
            requireContext().getString(R.string.portabilidad_financiera)
        ).addToBackStack(null)

        transaction.commit()
    }

    private fun openEstadoProceso() {
        val activity = context as SidebarActivity
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()

        // Same add-and-push pattern, used for both the row and the button of the status option.
        transaction.add(
            R.id.mainfragment,
            EstadoProcesoPasoCeroFragment(),
            requireContext().getString(R.string.portabilidad_financiera)
        ).addToBackStack(null)

        transaction.commit()
    }

    // Vuelve atrás en la pila y quita este fragmento
    private fun closeFlow() {
        val act = context as SidebarActivity
        val fragmentManager = act.supportFragmentManager
        // popBackStackImmediate reverses the latest back-stack transaction at once and returns
        // false if the stack is empty. The remove that follows runs in its own transaction, which
        // is not on the back stack, so this fragment is taken out either way.
        fragmentManager.popBackStackImmediate()
        fragmentManager.beginTransaction()
            .remove(this)
            .commit()
    }

}
