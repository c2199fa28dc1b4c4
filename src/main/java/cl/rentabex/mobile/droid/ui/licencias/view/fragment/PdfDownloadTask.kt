/*
 * Requests a liquidation document off the main thread and opens the returned base64 PDF through
 * PdfShareHelper. doInBackground calls requestLiquidation, and AsyncTask then runs onPostExecute
 * on the UI thread, which parses the body and either opens the PDF or shows an error dialog.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import android.os.AsyncTask

import apigee.api.ApiResponse as ServiceResponse

import rentabex.cla.R

import cl.rentabex.mobile.droid.data.apigee.model.pdf.PdfResponse
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity

import com.google.gson.Gson

import app.liquidation.requestLiquidation

import app.util.ErrorDialog
import app.util.PdfShareHelper

import java.net.HttpURLConnection

import org.json.JSONObject

class PdfDownloadTask(
    private val folio: String,
    private val sucursal: String,
    private val cuota: String,
    private val context: SidebarActivity,
    private val fragment: EstadoLicenciaMedicaFragment
) : AsyncTask<Void, Void, ServiceResponse>() {

    override fun doInBackground(vararg params: Void?): ServiceResponse {
        return requestLiquidation(folio, sucursal, cuota, context)
    }

    override fun onPostExecute(result: ServiceResponse) {
        super.onPostExecute(result)

        try {
            // Only HTTP 200 counts as success, so any other code, even another 2xx, takes the
            // error branch.
            if (result.code == HttpURLConnection.HTTP_OK) {
                // The body is parsed by JSONObject before Gson reads it, so a body that is not a
                // JSON object throws here and ends up in the catch.
                val jObj = JSONObject(result.body)
                val pdfResponse = Gson().fromJson(
                    jObj.toString(),
                    PdfResponse::class.java
                )

                PdfShareHelper.openBase64Pdf(
                    pdfResponse.result?.b64 ?: "", true, context,
                    this@PdfDownloadTask.fragment.requireActivity(), PdfShareHelper.CertificateType.Licencias
                )
            } else {
                ErrorDialog().createUpsDialog(
                    context,
                    context.getString(R.string.error_servicios)
                ).show()

                SidebarActivity.helper.showLoading(false)
            }
        } catch (e: Exception) {
        }

        // This runs after either branch and after a caught exception, so every path that reaches
        // it hides the loading indicator.
        SidebarActivity.helper.showLoading(false)
    }
}
