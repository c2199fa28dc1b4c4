/*
 * Drives an expandable list of license installments, with one group row per installment and
 * exactly one detail child under each. Group rows show the installment's position out of the
 * total. Child rows show the amount and a payment date, plus a button that is visible only when
 * the license status is "pagada". A button click goes from mostrarLiquidacion to procesarDescarga
 * on the main thread, then to ejecutarDescarga, which fetches the liquidation off the main thread
 * and opens the returned base64 PDF. The SidebarActivity loading flag is set before the download
 * and cleared on every outcome, and context must be a SidebarActivity for the analytics calls and
 * the error dialog casts.
 */
package app.adapter

import android.content.Context
import android.graphics.Typeface
import android.os.AsyncTask
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.session2.SessionState
import app.util.ErrorDialog
import app.util.PdfShareHelper
import app.util.sendAnalyticsEvent
import app.liquidation.requestLiquidation
import apigee.api.ApiResponse
import timber.log.Timber
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.apigee.model.pdf.PdfResponse
import cl.rentabex.mobile.droid.data.mfp.licencias.LicenciaApiCuota
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.google.gson.Gson
import java.net.HttpURLConnection
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class CuotasLicenciasAdapter(
    private val context: Context,
    dataList: List<LicenciaApiCuota>,
    private val Sucursal: String,
    private val Folio: String,
    private val FechaProbablePago: String,
    private val EstadoLicencia: String,
    private val requireActivity: FragmentActivity) : BaseExpandableListAdapter() {
    /**
     * Group positions index straight into this list, so group n and its child both describe
     * cuotas[n].
     */
    private val cuotas: List<LicenciaApiCuota> = dataList

    override fun getGroupCount(): Int {
        return cuotas.size
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // Each installment has a single child, so childPosition is always 0 and getChild ignores
        // it.
        return 1
    }

    override fun getGroup(groupPosition: Int): Any? {
        // No group object is provided; getGroupView builds the header from groupPosition and
        // cuotas.size alone.
        return null
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return cuotas[groupPosition]
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        // Ids are plain positions, so they do not stay with an item if the list changes.
        return false
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        var convertView = convertView


        if (convertView == null) {
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.lista_cuotas_licencia, null)
        }
        val textViewHeader = convertView!!
            .findViewById<TextView>(R.id.licencias_detalle_procesada_expandablelist_header)

        // With three installments, groupPosition 0 gives "Cuota 1 de 3".
        textViewHeader.text = "Cuota " + (groupPosition + 1) + " de " + cuotas.size
        textViewHeader.setTypeface(null, Typeface.BOLD)
        return convertView
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        var convertView = convertView
        // Returns cuotas[groupPosition], the only object getChild yields.
        val cuota = getChild(groupPosition, childPosition) as LicenciaApiCuota

        if (convertView == null) {
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.elemento_cuota_licencia, null)
        }


        // The formatter uses the device locale, and any grouping commas it emits become periods,
        // so 150000 shown as "150,000" ends up as "$150.000".
        val numberFormat = NumberFormat.getInstance()

        val txtMontoCuota =
            convertView!!.findViewById<TextView>(R.id.licencias_detalle_procesada_expandablelist_row_monto)
        txtMontoCuota.text =
            "$" + numberFormat.format(cuota.montoCuota).replace(",", ".")

        val defaultLocale = Locale("es", "CL")
        // Dates arrive as year-month-day and are redisplayed as day-month-year; both formatters
        // are created on every bind.
        val parseDayMonthYear: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", defaultLocale)
        val showDayMonthYear: SimpleDateFormat = SimpleDateFormat("dd-MM-yyyy", defaultLocale)

        val txtFechaPago =
            convertView.findViewById<TextView>(R.id.licencias_detalle_procesada_expandablelist_row_fecha)
        // The effective payment date wins only when it is non-null and non-empty; otherwise the
        // constructor's probable date is shown.
        if (cuota.fechaDePagoEfectiva != null && cuota.fechaDePagoEfectiva != "") {
            var fecha = cuota.fechaDePagoEfectiva
            try {
                fecha = showDayMonthYear.format(parseDayMonthYear.parse(fecha))
            } catch (e: Exception) {
                // keep the original text when it cannot be parsed
            }
            txtFechaPago.text = fecha
        } else {
            // The fallback date is parsed the same way, and text that cannot be parsed is
            // shown exactly as received.
            var fecha = FechaProbablePago
            try {
                fecha = showDayMonthYear.format(parseDayMonthYear.parse(fecha))
            } catch (e: Exception) {
                // keep the original text when it cannot be parsed
            }
            txtFechaPago.text = fecha
        }
        val cuotaNumero = cuota.numero.toString()
        // The branch code is padded to two characters, so "5" becomes "05", while longer codes
        // pass unchanged.
        val sucursal = if (Sucursal.length < 2) "0$Sucursal" else Sucursal

        // This runs on every child bind, so the button's visibility, its listener and the "Vista
        // Cuota" analytics event are repeated on each bind.
        configurarBotonAuxiliar(convertView, cuotaNumero, sucursal)


        return convertView
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    private fun ejecutarDescarga(folio: String, sucursal: String, cuota: String) {

        SidebarActivity.setLoading(true)
        // doInBackground runs requestLiquidation off the main thread, and onPostExecute handles
        // the response back on the main thread.
        val task = object : AsyncTask<Void?, Void?, ApiResponse>() {
            override fun doInBackground(vararg params: Void?): ApiResponse {
                return requestLiquidation(folio, sucursal, cuota, context)
            }

            override fun onPostExecute(response: ApiResponse) {
                super.onPostExecute(response)
                try {
                    // Only HTTP 200 counts as success, and every other code takes the error-dialog
                    // branch.
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        // The body is parsed into a JSONObject and re-serialized before Gson maps
                        // it onto PdfResponse, so a body that is not a JSON object throws into the
                        // catch below.
                        val responseString = JSONObject(response.body()).toString()
                        val result = Gson()
                            .fromJson(responseString, PdfResponse::class.java)

                        // A missing result or b64 field is passed on as an empty string rather
                        // than stopping here.
                        PdfShareHelper.openBase64Pdf(
                            result.result?.b64 ?: "",
                            false,
                            context,
                            requireActivity,
                            PdfShareHelper.CertificateType.General)
                    } else {
                        // Casting context to SidebarActivity throws if the adapter was built with
                        // any other context; the catch below would then only log the error.
                        ErrorDialog()
                            .createUpsDialog(
                                context as SidebarActivity,
                                context.getString(R.string.error_servicios)
                            )
                            .show()
                        SidebarActivity.setLoading(false)
                    }
                } catch (e: Exception) {
                    // Exceptions are logged only when a Timber tree is planted, and no dialog is
                    // shown for them.
                    if (Timber.treeCount() > 0) Timber.e("Error al obtener Pdf " + e.message)
                }
                // This clears the loading indicator after success, after the error dialog, and
                // after a caught exception.
                SidebarActivity.setLoading(false)
            }
        }
        task.execute()
    }


    private fun configurarBotonAuxiliar(view: View, numeroCuota: String, sucursal: String) {
        val boton = view.findViewById<Button>(R.id.licencias_detalle_procesada_expandablelist_row_boton)
        // The status check is case-insensitive, so "Pagada" and "PAGADA" also keep the button
        // visible.
        val estadoLicenciaMinusculas = EstadoLicencia.lowercase(Locale.getDefault())
        if (estadoLicenciaMinusculas != "pagada") {
            boton.visibility = View.GONE
        }

        // The listener is attached even when the button is hidden, and it captures this row's
        // branch and installment number.
        boton.setOnClickListener { view ->
            mostrarLiquidacion(sucursal, numeroCuota, view)
        }

        // The user type is derived here: if the flag is not "FALSO", platform "1" maps to
        // "Afiliado", "2" to "Carga", and anything else to "FALSO". mostrarLiquidacion repeats the
        // same mapping.
        val tipo = if (SessionState.getStringflag() != "FALSO"){
            when (SessionState.getPlatform()) {
                "1" -> "Afiliado"
                "2" -> "Carga"
                else -> "FALSO"
            }
        } else "FALSO"

        sendAnalyticsEvent(
            context as SidebarActivity,
            tipo,
            "LicenciasMedicas",
            "Vista Cuota",
            ""
        )
    }

    private fun mostrarLiquidacion(
        sucursal: String,
        numeroCuota: String,
        view: View
    ) {
        val tipo = if (SessionState.getStringflag() != "FALSO"){
            when (SessionState.getPlatform()) {
                "1" -> "Afiliado"
                "2" -> "Carga"
                else -> "FALSO"
            }
        } else "FALSO"
        // The loading flag is raised here before the coroutine starts, and ejecutarDescarga raises
        // it again.
        SidebarActivity.setLoading(true)
        sendAnalyticsEvent(
            context as SidebarActivity,
            tipo,
            "LicenciasMedicas",
            "Vista liquidación de pago",
            ""
        )


        // The work switches to the main dispatcher because AsyncTask.execute in ejecutarDescarga
        // must be called on the main thread.
        GlobalScope.launch {
            withContext(Dispatchers.Main) {
                procesarDescarga(Folio, sucursal, numeroCuota)
            }
        }
    }


    /**
     * All three values must be non-null to start the download; otherwise an error dialog appears
     * and the loading flag is cleared so the UI does not stay blocked.
     */
    private fun procesarDescarga(folio: String?, sucursal: String?, cuota: String?) {
        if (folio != null && sucursal != null && cuota != null) {
            ejecutarDescarga(folio, sucursal, cuota)
        } else {
            val dialogHelper = ErrorDialog().createUpsDialog(context, context.getString(R.string.error_servicios))
            dialogHelper.show()
            SidebarActivity.setLoading(false)
        }
    }
}
