/*
 * Sends coupon emails and fetches coupon PDFs for display or sharing. The two mail methods return
 * LiveData that emits Loading and then Success or Failure, and they keep the last response in
 * enviomailResponse. The two PDF methods turn on the SidebarActivity loading indicator and fetch
 * the PDF through BeneficioRequests on a background thread. On the main thread they hand the
 * base64 content to PdfShareHelper, then clear the indicator.
 */
package cl.rentabex.mobile.droid.ui.beneficios.view.cajaescolar2022

import android.content.Context
import android.os.AsyncTask
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import apigee.api.ApiResponse
import app.benefits.api.BeneficioRequests
import app.coupon.PdfCoupon
import app.remote.api.ApiService
import app.util.PdfShareHelper
import app.util.Result2
import cl.rentabex.mobile.droid.data.apigee.model.pdf.PdfResponse
import cl.rentabex.mobile.droid.ui.beneficios.model.EnviomailRequest
import cl.rentabex.mobile.droid.ui.beneficios.model.EnviomailRequestCajaEscolar
import cl.rentabex.mobile.droid.ui.beneficios.model.EnviomailResponse
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.google.gson.Gson
import java.io.IOException
import org.json.JSONObject

// No activity is kept: this ViewModel outlives the activity a rotation destroys, so showCoupon
// takes the current one at each call.
class Paso4DetalleCuponViewModel(private val repo: ApiService) : ViewModel() {
    /**
     * The liveData block runs once the result is observed; if sendEnviomail throws, the field is
     * left unchanged and Failure carries the exception.
     */
    fun enviarMail(enviomailRequest: EnviomailRequest): LiveData<Result2<EnviomailResponse>> = liveData {
        emit(Result2.Loading())
        try {
            enviomailResponse = repo.sendEnviomail(enviomailRequest = enviomailRequest)
            emit(Result2.Success(enviomailResponse))
        } catch (e: Exception) {
            emit(Result2.Failure(e))
        }
    }

    fun enviarMailGiftcard(enviomailRequest: EnviomailRequestCajaEscolar): LiveData<Result2<EnviomailResponse>> = liveData {
        emit(Result2.Loading())
        try {
            // The request is serialized before the send, so enviomailRequestJson holds this
            // request even when sendEnvioCajaEscolar throws.
            enviomailRequestJson = Gson().toJson(enviomailRequest)
            enviomailResponse = repo.sendEnvioCajaEscolar(enviomailRequest)
            emit(Result2.Success(enviomailResponse))
        } catch (e: Exception) {
            emit(Result2.Failure(e))
        }
    }

    fun downloadCoupon(pdfCupon: PdfCoupon, context: Context) {
        SidebarActivity.setLoading(true)
        // doInBackground runs sendPdfCupon off the main thread, while onPostExecute runs on the
        // main thread, where the share and loading calls happen.
        object : AsyncTask<Void, Void, ApiResponse>() {
            override fun doInBackground(vararg params: Void?): ApiResponse {
                return BeneficioRequests.sendPdfCupon(pdfCupon, context)
            }

            override fun onPostExecute(result: ApiResponse) {
                super.onPostExecute(result)
                try {
                    // Any other status code leaves the response unused, but the loading indicator
                    // is still cleared below.
                    if (result.code == 200) {
                        val obj = JSONObject(result.body)
                        // The body is parsed into a JSONObject and re-serialized before Gson maps
                        // it into PdfResponse.
                        val pdfResponse =
                            Gson().fromJson(obj.toString(), PdfResponse::class.java)

                        // A null result or b64 is replaced by an empty string rather than skipping
                        // the share.
                        PdfShareHelper.instance.sharePdf(pdfResponse.result?.b64?:"", context, PdfShareHelper.CertificateType.Cupon)
                    }
                } catch (e: IOException) {
                }
                SidebarActivity.setLoading(false)
            }
        }.execute()
    }

    fun showCoupon(pdfCupon: PdfCoupon, action: PdfShareHelper.PdfAction, context: Context, activity: FragmentActivity) {
        SidebarActivity.setLoading(true)
        object : AsyncTask<Void, Void, ApiResponse>() {
            override fun doInBackground(vararg params: Void?): ApiResponse {
                return BeneficioRequests.sendPdfCupon(pdfCupon, context)
            }

            override fun onPostExecute(result: ApiResponse) {
                super.onPostExecute(result)
                try {
                    if (result.code == 200) {
                        val obj = JSONObject(result.body)
                        val pdfResponse =
                            Gson().fromJson(obj.toString(), PdfResponse::class.java)
                        // Only PdfAction.View gives true; every other action passes false to
                        // openBase64Pdf.
                        val view = action == PdfShareHelper.PdfAction.View
                        PdfShareHelper.instance.openBase64Pdf(
                            pdfResponse.result?.b64 ?: "",
                            view,
                            context,
                            activity,
                            PdfShareHelper.CertificateType.Cupon
                        )
                    }
                } catch (e: IOException) {
                }
                SidebarActivity.setLoading(false)
            }
        }.execute()
    }

    /**
     * Because this is lateinit, reading it before either mail call succeeds throws
     * UninitializedPropertyAccessException.
     */
    lateinit var enviomailResponse: EnviomailResponse
    private var emptyText = ""
    /**
     * Holds the JSON of the last EnviomailRequestCajaEscolar passed to enviarMailGiftcard, and
     * stays empty until then.
     */
    var enviomailRequestJson = ""
}
