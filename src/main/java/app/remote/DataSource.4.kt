package app.remote

import apigee.api.ApiClient
import apigee.api.ApigeeApi
import app.session2.SessionState
import cl.rentabex.mobile.droid.data.apigee.model.GenericApigeeResponse
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.EmpresaAfiliadoResponse
import cl.rentabex.mobile.droid.data.apigee.model.home.PostFCMTokenRequest
import cl.rentabex.mobile.droid.data.mfp.licencias.Empleador
import cl.rentabex.mobile.droid.data.mfp.licencias.Empleadores
import cl.rentabex.mobile.droid.ui.beneficios.model.GeneraCuponRequest
import cl.rentabex.mobile.droid.ui.beneficios.model.GeneraCuponResponse
import cl.rentabex.mobile.droid.ui.evaluanos.model.Evaluacion
import cl.rentabex.mobile.droid.ui.evaluanos.model.EvaluacionResponse

// Excerpt: this part of the remote data source makes the employer, evaluation,
// FCM token, affiliate company and coupon calls, and retries each one once
// after the token check. Used from other parts:
//   private suspend fun checkTokenExpired(e: Exception): Boolean
class DataSource(private val api: ApigeeApi, private val dispatcher: ApiClient) {
    // Access token sent as the bearer credential; set elsewhere in this class.
    private var token: String? = null

    suspend fun getEmployer(): Empleador {
        return try {
            // SessionState.instance.extra is read on each attempt, so the retry uses its current
            // value.
            api.getEmployer("Bearer $token", SessionState.instance.extra)
        } catch (e: Exception) {
            // Only one retry happens. If the second call also throws, that exception propagates,
            // and any error checkTokenExpired rejects is rethrown unchanged.
            if (checkTokenExpired(e)) {
                // The bearer header is built again here, so the retry sends whatever token holds
                // after checkTokenExpired has run, not the value from the first attempt.
                api.getEmployer("Bearer $token", SessionState.instance.extra)
            } else throw e
        }
    }

    suspend fun postEvaluacion(evaluacion: Evaluacion): EvaluacionResponse {
        return try {
            api.submitEvaluation("Bearer $token", evaluacion)
        } catch (e: Exception) {
            if (checkTokenExpired(e)) {
                api.submitEvaluation("Bearer $token", evaluacion)
            } else throw e
        }
    }

    suspend fun getEmployers(): Empleadores {
        return try {
            api.getEmployersList("Bearer $token", SessionState.instance.extra)
        } catch (e: Exception) {
            if (checkTokenExpired(e)) {
                api.getEmployersList("Bearer $token", SessionState.instance.extra)
            } else throw e
        }
    }

    suspend fun postFCMToken(fcmToken: String, deviceId: String): GenericApigeeResponse {
        return try {
            // The device id is sent with an "AND-" prefix, and the retry builds an equal request
            // with the same app code and prefix.
            api.registerFcmToken(
                "Bearer $token",
                PostFCMTokenRequest(
                    SessionState.instance.appCode,
                    fcmToken,
                    "AND-$deviceId"
                )
            )
        } catch (e: Exception) {
            if (checkTokenExpired(e)) {
                api.registerFcmToken(
                    "Bearer $token",
                    PostFCMTokenRequest(
                        SessionState.instance.appCode,
                        fcmToken,
                        "AND-$deviceId"
                    )
                )
            } else throw e
        }
    }

    suspend fun getEmpresaAfiliado(rut: String): EmpresaAfiliadoResponse {
        return try {
            api.getAffiliateCompanyList("Bearer $token", SessionState.instance.extra, rut)
        } catch (e: Exception) {
            if (checkTokenExpired(e)) {
                api.getAffiliateCompanyList("Bearer $token", SessionState.instance.extra, rut)
            } else throw e
        }
    }

    suspend fun postGenerarCupon(rut: String, request: GeneraCuponRequest): GeneraCuponResponse {
        return try {
            // Every call in this class follows the same pattern: one attempt, a token check on
            // failure, then at most one repeat.
            api.generateCoupon("Bearer $token", rut, request)
        } catch (e: Exception) {
            if (checkTokenExpired(e)) {
                api.generateCoupon("Bearer $token", rut, request)
            } else throw e
        }
    }
}
