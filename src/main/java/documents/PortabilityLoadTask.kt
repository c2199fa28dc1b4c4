/*
 * Loads the offer document for a portability request on a background thread and hands it to
 * DocumentHandler for display. doInBackground puts an offer id into the handler's index and sends
 * the request; onPostExecute, on the main thread, stores the reply in the handler, parses a 200
 * body into handler.ofertas and calls showOffers, or else pushes an IngresoFallidoFragment error
 * screen. DocumentHandler.fetchOffers starts it after turning the loading indicator on, and every
 * handled path turns it off.
 */
package documents

import android.annotation.SuppressLint
import android.os.AsyncTask
import apigee.api.ApiResponse
import app.portability.dto.OfferData
import app.portability.dto.RespuestaSolicitudPortabilidad
import app.request.OfertaRequest
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.creditos.view.IngresoFallidoFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

@SuppressLint("StaticFieldLeak")
class PortabilityLoadTask(private val portabilidad: RespuestaSolicitudPortabilidad, private val handler: DocumentHandler): AsyncTask<Void, Void, ApiResponse>() {

    override fun doInBackground(vararg params: Void?): ApiResponse {
        // Each iteration overwrites index, so the last offer's idoferta is sent; with an empty
        // list index keeps its previous value, 0 on a new handler.
        portabilidad.ofertas.forEach { oferta ->
            handler.index = oferta.idoferta
        }
        return OfertaRequest.send(handler.context, portabilidad.idSolicitud, handler.index)
    }

    override fun onPostExecute(result: ApiResponse) {
        super.onPostExecute(result)
        handler.lastResponse = result

        try {
            // A non-200 code shows the portability error text without parsing the body.
            if (handler.lastResponse!!.code != 200) {
                val (ft, inconvenientes) = (handler.context as SidebarActivity).let {
                    Pair(
                        it.supportFragmentManager.beginTransaction(),
                        handler.context.getString(R.string.inconvenientes_portabilidad)
                    )
                }
                val section = handler.context.getString(R.string.portabilidad_financiera)
                ft.add(
                    R.id.mainfragment, IngresoFallidoFragment(
                        inconvenientes,
                        section, handler.context.getString(R.string.estado_sol_portabilidad_financiera),
                        handler.backLabel, handler.backText
                    ),
                    handler.context.getString(R.string.portabilidad_financiera)
                ).addToBackStack(null)
                ft.commit()
                SidebarActivity.helper.setLoading(false)
            } else {
                // JSONObject parsing rejects a body that is not a JSON object with JSONException
                // before Gson maps it.
                val jSon = JSONObject(handler.lastResponse!!.body)
                val gSon = Gson()
                handler.ofertas = gSon.fromJson(jSon.toString(), OfferData::class.java)
                handler.showOffers(handler.ofertas)
            }

        } catch (e: Exception) {
            // Only I/O and JSON failures, including an IOException passed up from showOffers, show
            // the transfer error screen; any other exception is rethrown.
            if (e !is IOException && e !is JSONException && e !is JsonSyntaxException) throw e
            val (ft, inconvenientes) = (handler.context as SidebarActivity).let {
                Pair(
                    it.supportFragmentManager.beginTransaction(),
                    handler.context.getString(R.string.inconvenientes_transfer)
                )
            }
            val section = handler.context.getString(R.string.portabilidad_financiera)
            ft.add(
                R.id.mainfragment, IngresoFallidoFragment(
                    inconvenientes, section,
                    handler.context.getString(R.string.estado_sol_portabilidad_financiera),
                    handler.backLabel, handler.backText
                ),
                handler.context.getString(R.string.portabilidad_financiera)
            ).addToBackStack(null)
            ft.commit()
            SidebarActivity.helper.setLoading(false)

        }
        SidebarActivity.helper.setLoading(false)
    }

}
