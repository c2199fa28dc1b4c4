package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import android.os.AsyncTask
import apigee.api.ApiResponse
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.apigee.model.pdf.PdfResponse
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.google.gson.Gson
import app.liquidation.requestLiquidation
import timber.log.Timber
import org.json.JSONObject
import app.util.ErrorDialog
import app.util.PdfShareHelper

/**
 * Obtiene en segundo plano el PDF de la cuota y lo abre.
 */
class SubmitPaymentTask(
    private val folio: String,
    private val sucursal: String,
    private val cuota: String,
    private val fragment: LicenciasCuotasPagoFragment,
) : AsyncTask<Void, Void, ApiResponse>() {

    /**
     * Runs off the main thread. The fragment must still be attached when this starts, or context!!
     * throws.
     */
    override fun doInBackground(vararg params: Void?) = requestLiquidation(folio, sucursal, cuota, fragment.context!!)

    override fun onPostExecute(result: ApiResponse) {
        super.onPostExecute(result)
        if (!fragment.isAdded) {
            SidebarActivity.setLoadingVisible(false)
            return
        }
        try {
            // Only a 200 opens the PDF. Any other code shows the generic service error instead.
            if (result.code == 200) {
                val json = JSONObject(result.body)
                val response = Gson().fromJson(json.toString(), PdfResponse::class.java)
                val pdfBase64 = response.result?.b64 ?: ""
                PdfShareHelper.openBase64Pdf(pdfBase64, false, fragment.context!!, fragment.requireActivity(), PdfShareHelper.CertificateType.Licencias)
            } else {
                ErrorDialog().createUpsDialog(
                    fragment.requireContext(),
                    fragment.getString(R.string.error_servicios),
                ).show()
                SidebarActivity.setLoadingVisible(false)
            }

        } catch (e: Exception) {
            // The message is written only when the logger level is above zero. Otherwise a caught
            // exception leaves no trace.
            if (Timber.treeCount() > 0) {
                Timber.e("Error al obtener Pdf ${e.message}")
            }
        }
        // Reached after either branch and after a caught exception, so the loading indicator is
        // hidden on all those paths.
        SidebarActivity.setLoadingVisible(false)
    }
}
