/*
 * Shows the first stage of the portability status flow: a button that, when the network is
 * available, fetches the user's current portability request in the background and then opens one
 * of three screens. fetchPortabilidadStatus shows the loading indicator and runs
 * PortabilidadRequest.send off the main thread. onPostExecute then routes the result by HTTP code,
 * then by a raw text check on the body, then by the parsed codigoEstado. Every screen is added
 * over R.id.mainfragment and pushed on the back stack, so going back returns here. Analytics
 * screen events are sent when the fragment is created and when no known stage matches.
 */
package cl.rentabex.mobile.droid.ui.portabilidad.view.estadoproceso

import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment

import apigee.api.ApiResponse

import app.portability.dto.RespuestaSolicitudPortabilidad
import app.request.PortabilidadRequest
import app.session2.SessionState
import app.util.ErrorDialog
import app.util.sendAnalyticsScreen

import rentabex.cla.R

import cl.rentabex.mobile.droid.ui.creditos.view.IngresoFallidoFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity

import com.google.gson.Gson
import com.google.gson.JsonParseException

import java.io.IOException

import org.json.JSONException
import org.json.JSONObject

class EstadoProcesoPasoCeroFragment: Fragment() {
    private lateinit var buttonVerSolicitud: Button

    private var response : ApiResponse? = null
    /**
     * Set only in the success branch after parsing, so reading it before a parsed response arrives
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var portabilidad: RespuestaSolicitudPortabilidad

    private fun fetchPortabilidadStatus() {
        SidebarActivity.helper.setLoadingVisible(true)
        val requestContext = requireContext()
        object: AsyncTask<Void, Void, ApiResponse>() {
            override fun doInBackground(vararg params: Void?): ApiResponse {
                // Runs off the main thread. The context is taken when the request is started.
                return PortabilidadRequest.send(requestContext)
            }

            override fun onPostExecute(result: ApiResponse) {
                super.onPostExecute(result)
                // The request can finish after the fragment is detached, when requireContext would
                // throw; the loader lives on the activity helper, so it is still hidden.
                if (!isAdded) {
                    SidebarActivity.helper.setLoadingVisible(false)
                    return
                }
                response = result
                try {
                    // Any other status, such as 401 or 500, shows the failure screen with the
                    // portability message and does not read the body.
                    if (result.code != 200) {
                        val manager = (context as SidebarActivity).supportFragmentManager
                        val fragmentTransaction = manager.beginTransaction()
                        fragmentTransaction.add(R.id.mainfragment, IngresoFallidoFragment(getString(R.string.inconvenientes_portabilidad), requireContext().getString(R.string.portabilidad_financiera), requireContext().getString(R.string.estado_sol_portabilidad_financiera), "Volver atrás", "atrás"), requireContext().getString(R.string.portabilidad_financiera))
                            .addToBackStack(null)
                        fragmentTransaction.commit()
                        SidebarActivity.helper.setLoadingVisible(false)
                    }
                    else {
                        // A plain substring match on the raw body, so it only matches when there
                        // is no space after the colon; "\"id_tipo_solicitud\": 0" falls through to
                        // parsing and routing by codigoEstado.
                        if (result.body.contains("\"id_tipo_solicitud\":0")) {
                            val manager = (context as SidebarActivity).supportFragmentManager
                            val fragmentTransaction = manager.beginTransaction()
                            fragmentTransaction.add(R.id.mainfragment, EstadoProcesoSinSolicitudFragment(), requireContext().getString(R.string.portabilidad_financiera))
                                .addToBackStack(null)
                            fragmentTransaction.commit()
                            SidebarActivity.helper.setLoadingVisible(false)
                        }
                        else {
                            // Building a JSONObject first rejects bodies that are not a JSON
                            // object with a JSONException, which the catch below handles; Gson
                            // then maps the text again into the DTO.
                            val jSon = JSONObject(result.body)
                            val gSon = Gson()
                            portabilidad = gSon.fromJson(jSon.toString(), RespuestaSolicitudPortabilidad::class.java)
                            // Recognized states open the process detail; any other state shows the no-request screen
                            when (portabilidad.codigoEstado) {
                                "INGR", "DRCH", "XVAL", "OEMI", "ORCH", "ORTR", "OACE", "ORTC", "PFIR", "COFI", "PFPO", "DFCE", "PEND", "DRECH" -> {
                                    val manager = (context as SidebarActivity).supportFragmentManager
                                    val fragmentTransaction = manager.beginTransaction()
                                    // The detail screen receives the DTO serialized back to JSON
                                    // through newInstance, not the original body.
                                    fragmentTransaction.add(R.id.mainfragment, EstadoProcesoPortabilidadFragment.newInstance(Gson().toJson(portabilidad)), requireContext().getString(R.string.portabilidad_financiera))
                                        .addToBackStack(null)
                                    fragmentTransaction.commit()
                                }
                                else -> {
                                    val manager = (context as SidebarActivity).supportFragmentManager
                                    val fragmentTransaction = manager.beginTransaction()
                                    fragmentTransaction.add(R.id.mainfragment, EstadoProcesoSinSolicitudFragment(), requireContext().getString(R.string.portabilidad_financiera))
                                        .addToBackStack(null)
                                    fragmentTransaction.commit()
                                    SidebarActivity.helper.setLoadingVisible(false)
                                    reportSection("Creditos/Portabilidad/SinEtapa")
                                }
                            }
                        }
                    }
                }
                catch (e: Exception) {
                    // Only these three kinds are handled; Gson's JsonSyntaxException is a
                    // JsonParseException, while errors such as a ClassCastException from the
                    // activity cast are rethrown.
                    if (e !is IOException && e !is JSONException && e !is JsonParseException) throw e
                    // An IOException or an unparseable body shows the same failure screen, but with
                    // the transfer message instead of the portability one.
                    val manager = (context as SidebarActivity).supportFragmentManager
                    val fragmentTransaction = manager.beginTransaction()
                    fragmentTransaction.add(R.id.mainfragment, IngresoFallidoFragment(getString(R.string.inconvenientes_transfer), requireContext().getString(R.string.portabilidad_financiera), requireContext().getString(R.string.estado_sol_portabilidad_financiera), "Volver atrás", "atrás"), requireContext().getString(R.string.portabilidad_financiera))
                        .addToBackStack(null)
                    fragmentTransaction.commit()
                    SidebarActivity.helper.setLoadingVisible(false)
                }
            }
        }.execute()
    }
    /**
     * The view argument is ignored. When offline, no request is made and only the error dialog is
     * shown.
     */
    private fun onVerSolicitudClick(view: View?) {
        if (SidebarActivity.helper.isNetworkAvailable()) {
            fetchPortabilidadStatus()
        } else {
            ErrorDialog().createUpsDialog(requireContext(), getString(R.string.error_internet)).show()
        }
    }

    /**
     * Maps the session to an analytics user type: flag "FALSO" gives "FALSO"; otherwise platform
     * "1" gives "Afiliado", "2" gives "Carga", and anything else gives "FALSO". For example, flag
     * "SI" with platform "2" reports "Carga".
     */
    private fun reportSection(sectionName: String) {
        val userType = if (SessionState.getStringFlag() != "FALSO") {
            when (SessionState.getPlatform()) {
                "1" -> "Afiliado"
                "2" -> "Carga"
                else -> "FALSO"
            }
        } else {
            "FALSO"
        }

        (context as SidebarActivity).sendAnalyticsScreen(sectionName, userType)
    }
    /**
     * Uses the same user-type mapping as reportSection; the cast needs the fragment to be hosted
     * by SidebarActivity, or it throws ClassCastException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val userType = if (SessionState.getStringFlag() != "FALSO") {
            when (SessionState.getPlatform()) {
                "1" -> "Afiliado"
                "2" -> "Carga"
                else -> "FALSO"
            }
        } else {
            "FALSO"
        }

        (context as SidebarActivity).sendAnalyticsScreen("Creditos/Portabilidad/Etapa-0", userType)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val rootView = inflater.inflate(R.layout.fragment_estado_proceso_paso_cero, container, false)

        SidebarActivity.helper.setTitleText(requireContext().getString(R.string.portabilidad_financiera))

        // The button must exist in fragment_estado_proceso_paso_cero, or assigning the missing
        // view to the non-null property fails.
        buttonVerSolicitud = rootView.findViewById<View>(R.id.buttonVerSolicitud) as Button
        buttonVerSolicitud.setOnClickListener { onVerSolicitudClick(it) }

        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Sets the title again on every resume, so a title changed elsewhere in the activity is
        // put back while this screen is shown.
        SidebarActivity.helper.setTitleText(requireContext().getString(R.string.portabilidad_financiera))
    }
}
