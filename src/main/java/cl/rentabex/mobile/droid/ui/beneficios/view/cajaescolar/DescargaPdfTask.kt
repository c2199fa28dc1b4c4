/*
 * Fetches the coupon PDF off the main thread, then either opens it or shows a failure screen.
 * doInBackground sends the PdfCoupon through BeneficioRequests. onPostExecute runs on the main
 * thread: for a 200 response it reads the base64 PDF and hands it to PdfShareHelper, and for any
 * other code it adds IngresoFallidoFragment. The task holds the fragment and uses its context in
 * both steps, so the fragment must still be attached when each one runs.
 */
package cl.rentabex.mobile.droid.ui.beneficios.view.cajaescolar

import android.os.AsyncTask
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.apigee.model.pdf.PdfResponse
import cl.rentabex.mobile.droid.ui.creditos.view.IngresoFallidoFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import app.coupon.PdfCoupon
import java.io.IOException
import com.google.gson.Gson
import timber.log.Timber
import apigee.api.ApiResponse
import org.json.JSONObject
import app.benefits.api.BeneficioRequests
import app.util.PdfShareHelper
import app.util.PdfShareHelper.PdfAction

/**
 * Obtiene el pdf del cupón en base64 y lo muestra o lo descarga
 */
class DescargaPdfTask(
    private val pdfCupon: PdfCoupon,
    private val fragment: BenefCuponGeneradoDescuentoFragment,
    private val action: PdfAction
) :
    AsyncTask<Void, Void, ApiResponse>() {

    override fun doInBackground(vararg params: Void?): ApiResponse {
        // Runs on a worker thread; the !! throws if the fragment is detached before the request
        // starts.
        return BeneficioRequests.sendPdfCupon(pdfCupon, fragment.context!!)
    }

    override fun onPostExecute(result: ApiResponse) {
        super.onPostExecute(result)

        try {
            // Any status other than 200 pushes a failure screen with a return-home action onto the
            // back stack, tagged with the titulo_caja_escolar string.
            if (result.code != 200) {
                (fragment.context as SidebarActivity).supportFragmentManager.beginTransaction().add(
                    R.id.mainfragment,
                    IngresoFallidoFragment(
                        fragment.requireContext().getString(R.string.inconvenientes),
                        fragment.requireContext().getString(R.string.titulo_caja_escolar),
                        "",
                        fragment.requireContext().getString(R.string.volver_home),
                        "home"
                    ),
                    fragment.requireContext().getString(R.string.titulo_caja_escolar)
                ).addToBackStack(null).commit()

            } else {
                // The body is parsed as a JSONObject and turned back into a string before Gson
                // maps it to PdfResponse.
                val jsonResponse = JSONObject(result.body)
                val gson = Gson().fromJson(jsonResponse.toString(), PdfResponse::class.java)

                // View passes true and Download passes false to openBase64Pdf.
                val isViewAction = action == PdfAction.View

                // A missing result or a missing b64 field passes an empty string.
                PdfShareHelper.openBase64Pdf(
                    gson.result?.b64 ?: "",
                    isViewAction,
                    fragment.requireContext(),
                    fragment.requireActivity(),
                    PdfShareHelper.CertificateType.Cupon
                )
            }
        } catch (e: IOException) {
            // Logs only when a Timber tree is planted, then shows the same failure screen as a
            // non-200 response.
            if (Timber.treeCount() > 0) Timber.d("Error al obtener Pdf ${e.message}")
            (fragment.context as SidebarActivity).supportFragmentManager.beginTransaction().add(
                R.id.mainfragment,
                IngresoFallidoFragment(
                    fragment.requireContext().getString(R.string.inconvenientes),
                    fragment.requireContext().getString(R.string.titulo_caja_escolar),
                    "",
                    fragment.requireContext().getString(R.string.volver_home),
                    "home"
                ),
                fragment.requireContext().getString(R.string.titulo_caja_escolar)
            ).addToBackStack(null).commit()
        }
        // Reached after either branch or the IOException handler, and hides the loading indicator
        // that descargarPdf showed.
        SidebarActivity.helper.showLoading(false)
    }
}
