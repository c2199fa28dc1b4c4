/*
 * Fetches the coupon PDF for ConvenioCuponGeneradoDescuentoFragment off the main thread, then
 * shows it, saves it or reports a failure. doInBackground sends the PdfCoupon through
 * BeneficioRequests.sendPdfCupon. onPostExecute runs on the main thread: it decodes a 200 reply
 * into PdfResponse and passes the base64 content to PdfShareHelper, while a non-200 code or a
 * parse failure adds IngresoFallidoFragment over the main container. At its end it turns off the
 * loading indicator that the fragment's downloadPdf turned on.
 */
package cl.rentabex.mobile.droid.ui.convenios.view.conveniosSheetBotton

import android.os.AsyncTask

import apigee.api.ApiResponse

import app.benefits.api.BeneficioRequests
import app.coupon.PdfCoupon
import app.util.PdfShareHelper

import timber.log.Timber

import rentabex.cla.R

import cl.rentabex.mobile.droid.data.apigee.model.pdf.PdfResponse
import cl.rentabex.mobile.droid.ui.creditos.view.IngresoFallidoFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity

import com.google.gson.Gson
import com.google.gson.JsonParseException

import org.json.JSONException
import org.json.JSONObject

import java.io.IOException

class PdfDownloadTask (
    private val pdfCupon: PdfCoupon,
    private val fragment: ConvenioCuponGeneradoDescuentoFragment,
    private val action: PdfShareHelper.PdfAction
): AsyncTask<Void, Void, ApiResponse>() {

    override fun doInBackground(vararg params: Void): ApiResponse {
        // Reads the fragment's context from the background thread. The !! throws if the fragment
        // is detached by then.
        return BeneficioRequests.sendPdfCupon(pdfCupon, fragment.context!!)
    }

    override fun onPostExecute(result: ApiResponse) {
        super.onPostExecute(result)

        try {

            // Any code other than 200 counts as a failure. Using add keeps the coupon screen under
            // the failure screen, and the back stack entry lets a back press remove it.
            if (result.code != 200) {
                val fm = (fragment.context as SidebarActivity).supportFragmentManager
                val ft = fm.beginTransaction()
                val detalle = IngresoFallidoFragment(
                    fragment.requireContext().getString(R.string.inconvenientes),
                    fragment.requireContext().getString(R.string.titulo_convenios),
                    "",
                    fragment.requireContext().getString(R.string.volver_home),
                    "home"
                )
                ft.add(
                    R.id.mainfragment,
                    detalle,
                    fragment.requireContext().getString(R.string.titulo_convenios)
                ).addToBackStack(null)
                ft.commit()
            } else {
                // JSON and Gson parse errors are both wrapped in IOException, so the catch below
                // shows the same failure screen as a non-200 reply.
                val jsonObject = try {
                    JSONObject(result.body)
                } catch (e: JSONException) {
                    throw IOException(e)
                }

                //Ahora podemos mapear los objetos JSON al dominio
                val response = try {
                    Gson().fromJson(
                        jsonObject.toString(),
                        PdfResponse::class.java
                    )
                } catch (e: JsonParseException) {
                    throw IOException(e)
                }
                // A missing result or b64 passes an empty string. The boolean is true only for the
                // View action and false for Download.
                PdfShareHelper.openBase64Pdf(response.result?.b64 ?: "", action == PdfShareHelper.PdfAction.View, fragment.requireContext(), fragment.requireActivity(), PdfShareHelper.CertificateType.Cupon)

            }
        } catch (e: IOException) {
            // Logs only when a Timber tree is planted.
            if (Timber.treeCount() > 0) Timber.d("Error al obtener Pdf " + e.message)
            val fm = (fragment.context as SidebarActivity).supportFragmentManager
            val ft = fm.beginTransaction()
            val detalle = IngresoFallidoFragment(
                fragment.requireContext().getString(R.string.inconvenientes),
                fragment.requireContext().getString(R.string.titulo_convenios),
                "",
                fragment.requireContext().getString(R.string.volver_home),
                "home"
            )
            ft.add(
                R.id.mainfragment,
                detalle,
                fragment.requireContext().getString(R.string.titulo_convenios)
            ).addToBackStack(null)
            ft.commit()
        }

        // Runs after both the success path and the caught-failure path.
        SidebarActivity.showLoading(false)
    }
}
