/*
 * Wraps four independent network operations for one screen. Three of them return LiveData that
 * emit Loading, then Success or Failure, and keep the last successful response in lateinit fields.
 * The PDF load instead runs on an AsyncTask and switches the shared loading indicator itself. That
 * path fetches a base64 document, parses it with Gson and hands it to the share helper to view or
 * share. No method here needs another one to run first.
 */
package app.beneficios2

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import android.content.Context
import android.os.AsyncTask
import app.remote.api.ApiService
import app.coupon.PdfCoupon
import app.util.PdfShareHelper
import app.util.PdfShareHelper.CertificateType
import app.util.PdfShareHelper.PdfAction
import app.util.Result2 as Resource
import apigee.api.ApiResponse
import app.benefits.api.BeneficioRequests
import cl.rentabex.mobile.droid.data.apigee.model.pdf.PdfResponse
import cl.rentabex.mobile.droid.ui.beneficios.model.EnviomailRequestCajaEscolar
import cl.rentabex.mobile.droid.ui.beneficios.model.EnviomailResponse
import cl.rentabex.mobile.droid.ui.beneficios.model.RequestRegistroCuponCreado
import cl.rentabex.mobile.droid.ui.beneficios.model.ResponseRegistroCuponCreado
import cl.rentabex.mobile.droid.ui.beneficios.model.RespuestaCargasBeneficios
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.google.gson.Gson
import org.json.JSONObject
import java.io.IOException

class Paso4VerCajaViewModel(
    private val repo: ApiService,
    private val repoHideUri: ApiService,
    private val activity: FragmentActivity
) : ViewModel() {

    /**
     * Each lateinit field is set only when its own call succeeds; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var respuestaCargasBeneficios: RespuestaCargasBeneficios
    lateinit var responseRegistroCuponCreado: ResponseRegistroCuponCreado
    lateinit var enviomailResponse: EnviomailResponse
    var enviomailRequestJson = ""

    fun enviarMailGiftcard(enviomailRequest: EnviomailRequestCajaEscolar) = liveData {
        emit(Resource.Loading())
        try {
            // The JSON is captured before sending, so it reflects the last attempted request even
            // if sending fails.
            enviomailRequestJson = Gson().toJson(enviomailRequest)
            enviomailResponse = repo.sendEnvioCajaEscolar(enviomailRequest)
            emit(Resource.Success(enviomailResponse))
        } catch (e: Exception) {
            emit(Resource.Failure(e))
        }
    }
    fun getCargasBeneficios(
        rut: String,
        idCampana: String
    ) = liveData {
        emit(Resource.Loading())
        try {
            respuestaCargasBeneficios = repo.getRespuestaCargas(
                rut,
                idCampana
            )
            emit(Resource.Success(respuestaCargasBeneficios))
        } catch (e: Exception) {
            emit(Resource.Failure(e))
        }
    }

    fun loadCuponPdf(pdfCupon: PdfCoupon, action: PdfAction, context: Context) {
        // The indicator is turned on here and turned off at the end of onPostExecute; non-200
        // codes still reach that point, because the code check only guards the parsing.
        SidebarActivity.setLoading(true)
        object : AsyncTask<Void?, Void?, ApiResponse>() {
            override fun doInBackground(vararg voids: Void?): ApiResponse {
                // Runs on a background thread; its result is handled back on the main thread in
                // onPostExecute.
                return BeneficioRequests.sendPdfCupon(pdfCupon, context)
            }

            override fun onPostExecute(apiResponse: ApiResponse) {
                super.onPostExecute(apiResponse)
                try {
                    if (apiResponse.code == 200) {

                        val obj = JSONObject(apiResponse.body)
                        val jsonParser = Gson()
                        val pdfResponse =
                            jsonParser.fromJson(obj.toString(), PdfResponse::class.java)
                        // Compares by identity: View opens the PDF, and any other action passes
                        // false to the helper.
                        val open = action === PdfAction.View
                        PdfShareHelper.openBase64Pdf(
                            pdfResponse.result?.b64 ?: "",
                            open,
                            context,
                            activity,
                            CertificateType.Cupon
                        )
                    }
                } catch (e: IOException) {
                }
                SidebarActivity.setLoading(false)
            }
        }.execute()
    }

    fun postRegistroCajaCreada(requestRegistroCuponCreado: RequestRegistroCuponCreado) =
        liveData {
            emit(Resource.Loading())
            try {
                responseRegistroCuponCreado =
                    repo.registrarCupon(requestRegistroCuponCreado)
                emit(Resource.Success(responseRegistroCuponCreado))
            } catch (e: Exception) {
                emit(Resource.Failure(e))
            }
        }


}
