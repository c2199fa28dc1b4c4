/*
 * Wraps the ApigeeApi calls the app makes in one class that adds a "Bearer" header from a shared,
 * mutable token and, for all but a handful of calls, repeats the request once after renewing that
 * token. Each wrapper sends its request inside try and, on any exception, asks
 * isTokenExpiredRenew. For an HTTP 401 only, that method requests a password-grant token, saves it
 * as JSON in encrypted preferences and installs it through setToken. The wrapper then rebuilds the
 * header and repeats the request. Session values such as the extra, the app version and the rut
 * are read from SessionState at call time. The token grants, the key revocation, the URL-based
 * tourist centre fetch and getSucursales with its own token skip this retry.
 */
package app.remote

import android.content.Context
import android.content.SharedPreferences
import apigee.api.ApiClient
import apigee.api.ApigeeApi
import app.payment.model.PaymentRequest
import app.remote.api.ApiDataRequest
import app.remote.api.ApiDataResponse
import app.remote.api.ApiResultWrapper
import app.session2.SessionState
import app.util.openEncryptedPrefs
import cl.rentabex.mobile.droid.data.apigee.model.ConsultEmpresa
import cl.rentabex.mobile.droid.data.apigee.model.ConsultRentas
import cl.rentabex.mobile.droid.data.apigee.model.GenericApigeeResponse
import cl.rentabex.mobile.droid.data.apigee.model.ListConsultaTramo
import cl.rentabex.mobile.droid.data.apigee.model.Token
import cl.rentabex.mobile.droid.data.apigee.model.beneficios.CampaignResponse
import cl.rentabex.mobile.droid.data.apigee.model.creditos.BaseAprobados
import cl.rentabex.mobile.droid.data.apigee.model.creditos.MovimientosCuentaRequest
import cl.rentabex.mobile.droid.data.apigee.model.creditos.MovimientosCuentaResponse
import cl.rentabex.mobile.droid.data.apigee.model.creditos.SimuladorCreditoRequest
import cl.rentabex.mobile.droid.data.apigee.model.creditos.SimularCreditos
import cl.rentabex.mobile.droid.data.apigee.model.creditos.TipoAfiliadoResponse
import cl.rentabex.mobile.droid.data.apigee.model.creditos.ValidarCartolaRequest
import cl.rentabex.mobile.droid.data.apigee.model.creditos.ValidarCartolaResponse
import cl.rentabex.mobile.droid.data.apigee.model.creditos.ValorUFResponse
import cl.rentabex.mobile.droid.data.apigee.model.creditos.creditosEmergencia.BalanceRequest
import cl.rentabex.mobile.droid.data.apigee.model.creditos.creditosEmergencia.BalanceResponse
import cl.rentabex.mobile.droid.data.apigee.model.creditos.creditosEmergencia.CEConsultRequest
import cl.rentabex.mobile.droid.data.apigee.model.creditos.creditosEmergencia.CEConsultResponse
import cl.rentabex.mobile.droid.data.apigee.model.creditos.creditosEmergencia.CEUpdateResponse
import cl.rentabex.mobile.droid.data.apigee.model.creditos.creditosEmergencia.CEUpdateResquest
import cl.rentabex.mobile.droid.data.apigee.model.creditos.creditosEmergencia.MovementResponse
import cl.rentabex.mobile.droid.data.apigee.model.creditos.creditosEmergencia.MovementsResponse
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.ConsultaCargasResponse
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.ConsultaTramosResponse
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.DeleteFileTFRequest
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.DetalleTramoResponse
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.DocumentMot83Request
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.EmpresaAfiliadoResponse
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.ExtincionesDatosResponse
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.GetStatusDeclarationModel
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.PutAffilliateIncome
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.RentasAfiliadoResponse
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.SendSolicitudEliminacionRequest
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.SetRentasResponse
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.SolicitudEliminacionRequest
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.SolicitudEliminacionResponse
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.miscargas.DetalleCargaResponse
import cl.rentabex.mobile.droid.data.apigee.model.home.AuthorizationResponse
import cl.rentabex.mobile.droid.data.apigee.model.home.EncriptRequest
import cl.rentabex.mobile.droid.data.apigee.model.home.LogoutSessionRequest
import cl.rentabex.mobile.droid.data.apigee.model.home.MenuResponse
import cl.rentabex.mobile.droid.data.apigee.model.home.PostFCMTokenRequest
import cl.rentabex.mobile.droid.data.apigee.model.home.RutRequest
import cl.rentabex.mobile.droid.data.apigee.model.home.UpdateSessionRequest
import cl.rentabex.mobile.droid.data.apigee.model.home.WelcomeMessageResponse
import cl.rentabex.mobile.droid.data.apigee.model.licencias.BancosHomologadosResponse
import cl.rentabex.mobile.droid.data.apigee.model.licencias.CodigoAreaResponse
import cl.rentabex.mobile.droid.data.apigee.model.licencias.ConvenioLicenciaResponse
import cl.rentabex.mobile.droid.data.apigee.model.licencias.DeleteFileServerRequest
import cl.rentabex.mobile.droid.data.apigee.model.licencias.DeleteFileServerResponse
import cl.rentabex.mobile.droid.data.apigee.model.licencias.LicenciaCuentaBancariaResponse
import cl.rentabex.mobile.droid.data.apigee.model.licencias.LicenciaDetalleResponse
import cl.rentabex.mobile.droid.data.apigee.model.licencias.LicenciasResponse
import cl.rentabex.mobile.droid.data.apigee.model.licencias.PendingDocsResponse
import cl.rentabex.mobile.droid.data.apigee.model.licencias.RequestRutReason
import cl.rentabex.mobile.droid.data.apigee.model.licencias.SendDocumentMot40Request
import cl.rentabex.mobile.droid.data.apigee.model.licencias.SendDocumentRequest
import cl.rentabex.mobile.droid.data.apigee.model.licencias.SendDocumentResponse
import cl.rentabex.mobile.droid.data.apigee.model.licencias.SolicitudPagoResponse
import cl.rentabex.mobile.droid.data.apigee.model.licencias.TiposCuentaBancariaResponse
import cl.rentabex.mobile.droid.data.apigee.model.misdatos.BankAccountResponse
import cl.rentabex.mobile.droid.data.apigee.model.misdatos.BankDataResponse
import cl.rentabex.mobile.droid.data.apigee.model.misdatos.ContactPrefResponse
import cl.rentabex.mobile.droid.data.apigee.model.misdatos.PersonalInfoResponse
import cl.rentabex.mobile.droid.data.apigee.model.parametros.ParametersResponse
import cl.rentabex.mobile.droid.data.apigee.model.pdf.PdfResponse
import cl.rentabex.mobile.droid.data.apigee.model.pex.PexProductos
import cl.rentabex.mobile.droid.data.apigee.model.pex.PexProductosString
import cl.rentabex.mobile.droid.data.apigee.model.processdata.DataProcessResponse
import cl.rentabex.mobile.droid.data.apigee.model.sesion.SessionStatusResponse
import cl.rentabex.mobile.droid.data.apigee.model.usuario.PreferenciasResponse
import cl.rentabex.mobile.droid.data.mfp.convenios.CategoriasResponse
import cl.rentabex.mobile.droid.data.mfp.convenios.ConveniosCategoriaResponse
import cl.rentabex.mobile.droid.data.mfp.convenios.ConveniosUbicacionResponse
import cl.rentabex.mobile.droid.data.mfp.inbox.InboxResponse
import cl.rentabex.mobile.droid.data.mfp.inbox.InboxResponseDelete
import cl.rentabex.mobile.droid.data.mfp.inbox.InboxResponseSimple
import cl.rentabex.mobile.droid.data.mfp.licencias.Empleador
import cl.rentabex.mobile.droid.data.mfp.licencias.Empleadores
import cl.rentabex.mobile.droid.data.mfp.login.DatosUsuarioResponse
import cl.rentabex.mobile.droid.data.mfp.login.DomicilioDatos
import cl.rentabex.mobile.droid.data.mfp.login.PersonaApiGee
import cl.rentabex.mobile.droid.data.mfp.login.Region
import cl.rentabex.mobile.droid.data.mfp.micuenta.PutActualizarPreferenciasContacto
import cl.rentabex.mobile.droid.data.mfp.micuenta.putActualizarPersona
import cl.rentabex.mobile.droid.data.mfp.micuenta.service.PutActualizarCuentaBancaria
import cl.rentabex.mobile.droid.data.mfp.sucursal.SucursalesApiGee
import cl.rentabex.mobile.droid.data.mfp.varios.Ciudades
import cl.rentabex.mobile.droid.data.mfp.varios.Comunas
import cl.rentabex.mobile.droid.data.mfp.varios.Regiones
import cl.rentabex.mobile.droid.repository.RutDetalle
import cl.rentabex.mobile.droid.ui.beneficios.model.BeneficioConveniosResponse
import cl.rentabex.mobile.droid.ui.beneficios.model.EnviomailRequest
import cl.rentabex.mobile.droid.ui.beneficios.model.EnviomailRequestCajaEscolar
import cl.rentabex.mobile.droid.ui.beneficios.model.EnviomailResponse
import cl.rentabex.mobile.droid.ui.beneficios.model.GeneraCuponRequest
import cl.rentabex.mobile.droid.ui.beneficios.model.GeneraCuponResponse
import cl.rentabex.mobile.droid.ui.beneficios.model.RequestRegistroCuponCreado
import cl.rentabex.mobile.droid.ui.beneficios.model.ResponseRegistroCuponCreado
import cl.rentabex.mobile.droid.ui.beneficios.model.RespuestaCargasBeneficios
import cl.rentabex.mobile.droid.ui.beneficios.model.SinDatosResponse
import cl.rentabex.mobile.droid.ui.certificados.model.CentroEducacional
import cl.rentabex.mobile.droid.ui.certificados.model.PdfAsignacionFamiliar
import cl.rentabex.mobile.droid.ui.certificados.model.PdfEducacion
import cl.rentabex.mobile.droid.ui.certificados.model.PdfGralSaludAfiliado
import cl.rentabex.mobile.droid.ui.certificados.model.PdfGralSaludAfiliadoCarga
import cl.rentabex.mobile.droid.ui.certificados.model.TipoCentroEducacional
import cl.rentabex.mobile.droid.ui.creditos.emergencycred.model.TappValidation
import cl.rentabex.mobile.droid.ui.creditos.model.CartolaDiariaRequest
import cl.rentabex.mobile.droid.ui.creditos.model.CartolaDiariaResponse
import cl.rentabex.mobile.droid.ui.evaluanos.model.Evaluacion
import cl.rentabex.mobile.droid.ui.evaluanos.model.EvaluacionResponse
import cl.rentabex.mobile.droid.ui.turismo.model.CentrosTuristicoResponse
import cl.rentabex.mobile.droid.ui.turismo.model.Decrypt
import cl.rentabex.mobile.droid.ui.turismo.model.DecryptResponse
import cl.rentabex.mobile.droid.ui.turismo.model.DetalleCentrosTuristicoResponse
import cl.rentabex.mobile.droid.ui.turismo.model.RequestBusqueda
import cl.rentabex.mobile.droid.ui.turismo.model.RequestCrearSimulacion
import cl.rentabex.mobile.droid.ui.turismo.model.ResponseBusqueda
import cl.rentabex.mobile.droid.ui.turismo.model.ResponseCrearSimulacion
import cl.rentabex.mobile.droid.ui.turismo.model.ResponseFiltrosBusqueda
import cl.rentabex.mobile.droid.ui.turismo.model.crear_reserva.CrearReservaRequest
import cl.rentabex.mobile.droid.ui.turismo.model.crear_reserva.CrearReservaResponse
import cl.rentabex.mobile.droid.ui.turismo.model.crear_reserva.RegistrarReservaRequest
import cl.rentabex.mobile.droid.ui.turismo.model.detalle_reserva.DetalleReservaRequest
import cl.rentabex.mobile.droid.ui.turismo.model.detalle_reserva.DetalleReservaResponse
import cl.rentabex.mobile.droid.ui.turismo.model.eliminar_reserva.EliminarReservaRequest
import cl.rentabex.mobile.droid.ui.turismo.model.eliminar_reserva.EliminarReservaResponse
import cl.rentabex.mobile.droid.ui.turismo.model.listado_reservas.ReservaResponse
import cl.rentabex.mobile.droid.ui.turismo.model.listado_reservas.ResumenReservaRequest
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Calendar
import okhttp3.Credentials
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.HttpException

/**
 * Every header is built from the token field at the moment the request is made, so a renewal made
 * by any one method changes the header that every later call and every retry sends. The class
 * keeps no other state between calls apart from the fixed year and the preferences handle.
 */
class DataSource(webService: ApigeeApi, context: Context) {

    /**
     * Every remote request goes through this single ApigeeApi instance, including the token
     * grants, the renewal and the revocation.
     */
    private val api = webService
    /**
     * Created here rather than injected; it supplies the api key, the secret, the base URL and the
     * starting token that the methods below combine into credentials and headers.
     */
    private val dispatcher = ApiClient()
    /**
     * The starting value comes from dispatcher.token(context); after that only setToken replaces
     * it, and isTokenExpiredRenew calls setToken on each successful renewal.
     */
    private var token = dispatcher.token(context)
    /**
     * Read once at construction, so getConsultRenta and getConsultRentaPrevious keep the year the
     * instance was created in, even if it lives past the end of that year.
     */
    private val currentYear = Calendar.getInstance().get(Calendar.YEAR)
    /**
     * The encrypted "DatosUsuario" preferences; within this class the only write is the renewed
     * token, stored under the key "token_apigee".
     */
    private val preferences: SharedPreferences = openEncryptedPrefs(context, "DatosUsuario")

    /**
     * Verifica si específicamente el error es un 401 Unauthorized de Retrofit.
     * Solo en ese caso se dispara la renovación del token.
     */
    private suspend fun isTokenExpiredRenew(e: Exception): Boolean {
        // Any other failure returns false, so the caller rethrows it unchanged. This covers
        // non-401 HTTP codes, I/O errors, parsing errors and coroutine cancellation, because none
        // of them is an HttpException with code 401.
        if (e !is HttpException || e.code() != 401) return false

        // Basic credentials built from the dispatcher's api key and secret; requestPasswordToken,
        // requestClientToken and postApiKey build the same pair.
        val credenciales = Credentials.basic(dispatcher.apiKey(), dispatcher.apiSecret())
        // The username joins the session extra and app version with a dash, so "A" and "B" become
        // "A-B", and a null sessionId sends an empty password. This call has no guard of its own,
        // so if it throws, its exception leaves the caller's catch block in place of the original
        // 401. Each failing call makes its own renewal request.
        val nuevoToken = api.validateUserToken(
            authorization = credenciales,
            apiKey = dispatcher.apiKey(),
            grantType = "password",
            username = SessionState.extra + "-" + SessionState.appVersion,
            password = SessionState.sessionId ?: ""
        )

        // An empty access token counts as a failed renewal: nothing is stored, the old token
        // stays, and the caller rethrows the original 401.
        return if (nuevoToken.accessToken.isNotEmpty()) {
            with(preferences.edit()) {
                // The whole Token object is serialised with Gson, not just the access string, so
                // the stored value is a JSON document rather than a bare token.
                putString("token_apigee", Gson().toJson(nuevoToken))
                apply()
            }
            // The new token is installed before true is returned, so the caller's retry, which
            // rebuilds "Bearer $token", already carries the new value.
            setToken(nuevoToken.accessToken)
            true
        } else false
    }

    //region Beneficios
    suspend fun getConveniosCajaEscolar(rut: String): BeneficioConveniosResponse =
        try {
            // The fixed "5" argument and the rut are passed the same way on both attempts; only
            // the header can differ between them.
            api.getBenefitAgreements(
                authorization = "Bearer $token",
                "5",
                rut
            )
        } catch (e: Exception) {
            // The retry runs only after a successful renewal. If the repeated call fails as well,
            // its exception propagates and no third attempt is made.
            if (isTokenExpiredRenew(e)) {
                api.getBenefitAgreements(
                    authorization = "Bearer $token",
                    "5",
                    rut
                )
            } else throw e
        }

    //endregion Beneficios

    //region Creditos de Emergencia
    suspend fun postCEUpdate(request: CEUpdateResquest): CEUpdateResponse =
        try {
            // The same request instance is sent on both attempts; nothing here rebuilds or changes
            // it between them.
            api.updateEmergencyAvailability(
                "Bearer $token",
                request
            )
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.updateEmergencyAvailability(
                    "Bearer $token",
                    request
                )
            } else throw e
        }
    //endregion Creditos de Emergencia

    //region Beneficios sin datos (estructura sin stock)
    suspend fun getConveniosCajaEscolarEstructuraSinStock(rut: String): SinDatosResponse =
        try {
            // Takes the same inputs as getConveniosCajaEscolar, including the fixed "5", but calls
            // a different endpoint and returns SinDatosResponse.
            api.getCampaignAgreements(
                authorization = "Bearer $token",
                "5",
                rut
            )
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.getCampaignAgreements(
                    authorization = "Bearer $token",
                    "5",
                    rut
                )
            } else throw e
        }
    //endregion Beneficios sin datos

    //region Cartola creditos
    suspend fun postCartolaDiaria(request: CartolaDiariaRequest): CartolaDiariaResponse =
        try {
            // The request is forwarded as given; only the header is rebuilt for the retry.
            api.generateDailyStatement("Bearer $token", request)
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.generateDailyStatement("Bearer $token", request)
            } else throw e
        }
    //endregion Cartola creditos

    //region Convenios por categoria
    suspend fun getConveniosPorCategoria(rut: String): ConveniosCategoriaResponse =
        try {
            // Falls back to "13" when persona, domicilio, region or codigo is null, so a region
            // value is always sent.
            val region = SessionState.persona?.domicilio?.region?.codigo ?: "13"
            api.getAgreementsByCategoryRegion(
                authorization = "Bearer $token",
                rut,
                region
            )
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                // The region is read again for the retry, so a SessionState change between the two
                // attempts is picked up rather than reusing the first value.
                val region = SessionState.persona?.domicilio?.region?.codigo ?: "13"
                api.getAgreementsByCategoryRegion(
                    authorization = "Bearer $token",
                    rut,
                    region
                )
            } else throw e
        }
    //endregion Convenios por categoria


    // Remote calls that validate a license agreement, fetch agreement locations, decrypt data,
    // read a bank account and delete a file request. When a call fails and
    // isTokenExpiredRenew reports true, the call is made once more; otherwise the error is rethrown.
    suspend fun postConvenioSil(
        convenioId: Int
    ): ConvenioLicenciaResponse {
        return try {
            // SessionState.getExtra() is called again on each attempt, together with the header,
            // and convenioId is passed through unchanged.
            api.validateLicenseAgreement(
                "Bearer $token",
                SessionState.getExtra(),
                convenioId,)
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.validateLicenseAgreement(
                    "Bearer $token",
                    SessionState.getExtra(),
                    convenioId
                )
            } else {
                throw e
            }
        }
    }

    suspend fun getConveniosUbicaciones(
        ciudadId: String,
        regionId: String,
        localidadId: String
    ): ConveniosUbicacionResponse {
        return try {
            // The three location ids go in the order city, region, locality, exactly as received;
            // this method neither checks nor defaults them.
            api.getAgreementsByLocation(
                "Bearer $token",
                ciudadId,
                regionId,
                localidadId,)
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.getAgreementsByLocation(
                    "Bearer $token",
                    ciudadId,
                    regionId,
                    localidadId,)
            } else {
                throw e
            }
        }
    }


    suspend fun postDecryptData(
        request: Decrypt
    ): DecryptResponse {
        return try {
            // The Decrypt request is forwarded unchanged. This class does no decryption itself and
            // only relays the DecryptResponse.
            api.decryptData(
                "Bearer $token",
                request
            )
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.decryptData(
                    "Bearer $token",
                    request
                )
            } else {
                throw e
            }
        }
    }


    suspend fun getCuentaBancaria(
        rut:String
    ): LicenciaCuentaBancariaResponse {
        return try {
            // Sends both the session extra and the given rut; this method does not compare them,
            // so any rut the caller supplies is sent.
            api.getLicenseBankAccount(
                "Bearer $token",
                SessionState.getExtra(),
                rut
            )
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.getLicenseBankAccount(
                    "Bearer $token",
                    SessionState.getExtra(),
                    rut
                )
            } else {
                throw e
            }
        }
    }


    suspend fun postDelFileRequest(
        request: DeleteFileServerRequest
    ): DeleteFileServerResponse{
        return try {
            // The request is passed by name to deleteRequestFile. The result type,
            // DeleteFileServerResponse, is the same one postDelFileTF returns from a different
            // endpoint.
            api.deleteRequestFile(
                "Bearer $token",
                request = request
            )
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.deleteRequestFile(
                    "Bearer $token",
                    request = request
                )
            } else {
                throw e
            }
        }
    }


    // Remote calls for user data, file deletion, license detail, certificate PDFs and e-mail,
    // each retried once after an expired token has been renewed.
    /*+++++++++++ DATOS PERSONALES ++++++++++++*/
    suspend fun getDatosUsuario(): DatosUsuarioResponse {
        return try {
            // Takes no parameters: the user is identified only by SessionState.getExtra() and the
            // bearer token.
            api.getPersonalData("Bearer $token", SessionState.getExtra())
        }catch (e: Exception){
            if (isTokenExpiredRenew(e)) {
                api.getPersonalData("Bearer $token", SessionState.getExtra())
            } else {
                throw e
            }
        }
    }

    /*+++++++++++ DELETE FILE TF ++++++++++++*/
    suspend fun postDelFileTF(obj: DeleteFileTFRequest): DeleteFileServerResponse {
        return try {
            // Calls a different endpoint from postDelFileRequest and takes a DeleteFileTFRequest,
            // but returns the same DeleteFileServerResponse type.
            api.deleteTfFile("Bearer $token", obj)
        }catch (e: Exception){
            if (isTokenExpiredRenew(e)) {
                api.deleteTfFile("Bearer $token", obj)
            } else {
                throw e
            }
        }
    }

    /*+++++++++++ LICENCIAS ++++++++++++*/
    suspend fun getDetalleLicencia(nroTransId: String): LicenciaDetalleResponse {
        return try {
            // nroTransId is sent unchanged, next to the session extra, on both attempts.
            api.getLicenseDetail("Bearer $token", SessionState.getExtra(), nroTransId)
        }catch (e: Exception){
            if (isTokenExpiredRenew(e)) {
                api.getLicenseDetail("Bearer $token", SessionState.getExtra(), nroTransId)
            } else {
                throw e
            }
        }
    }

    /*+++++++++++ ASIGNACION FAMILIAR ++++++++++++*/
    suspend fun postDeleteRequest(obj: SolicitudEliminacionRequest): SolicitudEliminacionResponse {
        return try {
            // Sends the session extra with the request body; postSendRequest returns the same
            // response type but takes a different request type and calls a different endpoint.
            api.requestFamilyAllowanceExtinction("Bearer $token", SessionState.getExtra(), obj)
        }catch (e: Exception){
            if (isTokenExpiredRenew(e)) {
                api.requestFamilyAllowanceExtinction("Bearer $token", SessionState.getExtra(), obj)
            } else {
                throw e
            }
        }
    }


    /*+++++++++++ CERTIFICADOS PDF ++++++++++++*/
    suspend fun getEducacionPDF(obj: PdfEducacion, str: String): PdfResponse {
        return try {
            // obj and str are forwarded in that order, after the header, on both attempts; no
            // session value is added.
            api.getEducationCertificatePdf("Bearer $token", obj, str)
        }catch (e: Exception){
            if (isTokenExpiredRenew(e)) {
                api.getEducationCertificatePdf("Bearer $token", obj, str)
            } else {
                throw e
            }
        }
    }

    /*+++++++++++ ENVIO MAIL ++++++++++++*/
    suspend fun postEnviomail(obj: EnviomailRequest): EnviomailResponse {
        return try {
            // Calls sendMail with an EnviomailRequest. enviarMailGiftcard returns the same
            // response type but calls sendCouponMail with a different request type.
            api.sendMail("Bearer $token", obj)
        }catch (e: Exception){
            if (isTokenExpiredRenew(e)) {
                api.sendMail("Bearer $token", obj)
            } else {
                throw e
            }
        }
    }


    // Employer, evaluation, FCM token, affiliate company and coupon calls, each retried once
    // after the token check.
    suspend fun getEmployer(): Empleador {
        return try {
            // Reads the extra through SessionState.instance.extra rather than through the
            // SessionState.getExtra() call used by the methods above.
            api.getEmployer("Bearer $token", SessionState.instance.extra)
        } catch (e: Exception) {
            // Only one retry happens. If the second call also throws, that exception propagates,
            // and any error isTokenExpiredRenew rejects is rethrown unchanged.
            if (isTokenExpiredRenew(e)) {
                // The bearer header is built again here, so the retry sends whatever token holds
                // after isTokenExpiredRenew has run, not the value from the first attempt.
                api.getEmployer("Bearer $token", SessionState.instance.extra)
            } else throw e
        }
    }

    suspend fun postEvaluacion(evaluacion: Evaluacion): EvaluacionResponse {
        return try {
            // Adds no session value: apart from the header, everything sent comes from the
            // evaluacion argument.
            api.sendEvaluation("Bearer $token", evaluacion)
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.sendEvaluation("Bearer $token", evaluacion)
            } else throw e
        }
    }

    suspend fun getEmployers(): Empleadores {
        return try {
            // Returns the Empleadores list, whereas getEmployer returns a single Empleador; both
            // read SessionState.instance.extra.
            api.getEmployersList("Bearer $token", SessionState.instance.extra)
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.getEmployersList("Bearer $token", SessionState.instance.extra)
            } else throw e
        }
    }

    suspend fun postFCMToken(fcmToken: String, deviceId: String): GenericApigeeResponse {
        return try {
            // The device id gets an "AND-" prefix, so a deviceId of "1234" is sent as "AND-1234".
            // The app code is read from SessionState.instance.
            api.registerFcmToken(
                "Bearer $token",
                PostFCMTokenRequest(
                    SessionState.instance.appCode,
                    fcmToken,
                    "AND-$deviceId"
                )
            )
        } catch (e: Exception) {
            // The retry builds a new PostFCMTokenRequest from the same inputs, re-reading appCode,
            // so it matches the first request unless the session changed in between.
            if (isTokenExpiredRenew(e)) {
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
            // Sends both the session extra and the given rut; this method does not check them
            // against each other.
            api.getAffiliateCompanyList("Bearer $token", SessionState.instance.extra, rut)
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.getAffiliateCompanyList("Bearer $token", SessionState.instance.extra, rut)
            } else throw e
        }
    }

    suspend fun postGenerarCupon(rut: String, request: GeneraCuponRequest): GeneraCuponResponse {
        return try {
            // The rut goes as its own argument beside the request body, not inside it.
            api.generateCoupon("Bearer $token", rut, request)
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.generateCoupon("Bearer $token", rut, request)
            } else throw e
        }
    }


    suspend fun getFamilyBurden(): DetalleCargaResponse {
        return try {
            // The session lookup is inside try, so a failure while reading SessionState.instance
            // also reaches the catch. Because it is not a 401 HttpException, it is rethrown as it
            // is.
            val sessionState = SessionState.instance
            api.getAuthorizedLoads("Bearer $token", sessionState.getExtra())
        } catch (e: java.lang.Exception) {
            if (isTokenExpiredRenew(e)) {
                val sessionState = SessionState.instance
                api.getAuthorizedLoads("Bearer $token", sessionState.getExtra())
            } else {
                throw e
            }
        }
    }

    suspend fun postHealthCreditBalance(request: BalanceRequest): BalanceResponse {
        return try {
            // The BalanceRequest is forwarded as given, with no session data added.
            api.getEmergencyBalance("Bearer $token", request)
        } catch (e: java.lang.Exception) {
            if (isTokenExpiredRenew(e)) {
                api.getEmergencyBalance("Bearer $token", request)
            } else {
                throw e
            }
        }
    }

    suspend fun getFileRequestDetail(id: String): RequestRutReason {
        return try {
            // The id goes straight to getRequestById, and no session value is added.
            api.getRequestById("Bearer $token", id)
        } catch (e: java.lang.Exception) {
            if (isTokenExpiredRenew(e)) {
                api.getRequestById("Bearer $token", id)
            } else {
                throw e
            }
        }
    }

    suspend fun postLogout(): GenericApigeeResponse {
        return try {
            // RutRequest joins the extra and the app version with nothing between them, so "A" and
            // "B" become "AB", unlike the "A-B" username that isTokenExpiredRenew builds.
            val postLogout = SessionState.instance
            api.logoutUser(
                "Bearer $token",
                RutRequest(postLogout.getExtra() + postLogout.getAppVersion())
            )
        } catch (e: java.lang.Exception) {
            // If the logout call itself gets a 401, a new token is requested and stored before the
            // logout is repeated.
            if (isTokenExpiredRenew(e)) {
                val postLogout = SessionState.instance
                api.logoutUser(
                    "Bearer $token",
                    RutRequest(postLogout.getExtra() + postLogout.getAppVersion())
                )
            } else {
                throw e
            }
        }
    }

    suspend fun getGeneralPDF(
        pdfRequest: PdfGralSaludAfiliado,
        reference: String
    ): PdfResponse {
        return try {
            // reference follows the request body as the third argument on both attempts, in the
            // same shape as getGeneralPDFCarga.
            api.getHealthCertificatePdf("Bearer $token", pdfRequest, reference)
        } catch (e: java.lang.Exception) {
            if (isTokenExpiredRenew(e)) {
                api.getHealthCertificatePdf("Bearer $token", pdfRequest, reference)
            } else {
                throw e
            }
        }
    }

    suspend fun postLogoutSession(rut: String): GenericApigeeResponse {
        return try {
            // Pairs the same undelimited extra-plus-version string that postLogout builds with the
            // rut the caller gives.
            val postLogoutSession = SessionState.instance
            api.logoutSession(
                "Bearer $token",
                    LogoutSessionRequest(
                        postLogoutSession.getExtra() + postLogoutSession.getAppVersion(),
                        rut
                    )
            )
        } catch (e: java.lang.Exception) {
            if (isTokenExpiredRenew(e)) {
                val postLogoutSession = SessionState.instance
                api.logoutSession(
                    "Bearer $token",
                    LogoutSessionRequest(
                        postLogoutSession.getExtra() + postLogoutSession.getAppVersion(),
                        rut
                    )
                )
            } else {
                throw e
            }
        }
    }


    // Calls that send documents and fetch licence, menu and area-code data, each retrying once
    // when isTokenExpiredRenew reports that the failed call may be repeated.
    suspend fun getLicenciasMedicas(): LicenciasResponse = try {
        // getLicenses receives only the header and the session extra.
        api.getLicenses("Bearer $token", SessionState.instance.extra)
    } catch (e: Exception) {
        if (isTokenExpiredRenew(e)) {
            api.getLicenses("Bearer $token", SessionState.instance.extra)
        } else {
            throw e
        }
    }

    suspend fun getNumeroArea(): CodigoAreaResponse = try {
        // Only the header is sent, so the result does not vary with any argument of this method.
        api.getPhoneAreaCodes("Bearer $token")
    } catch (e: Exception) {
        if (isTokenExpiredRenew(e)) {
            api.getPhoneAreaCodes("Bearer $token")
        } else {
            throw e
        }
    }

    suspend fun postSendDocRequest(request: SendDocumentRequest): SendDocumentResponse = try {
        // The document request is forwarded unchanged; postSendDocMot40Request and
        // postSendDocMot83Request return the same response type from their own endpoints.
        api.createRequest("Bearer $token", request)
    } catch (e: Exception) {
        if (isTokenExpiredRenew(e)) {
            api.createRequest("Bearer $token", request)
        } else {
            throw e
        }
    }

    suspend fun postSendDocMot40Request(request: SendDocumentMot40Request): SendDocumentResponse = try {
        // Takes a SendDocumentMot40Request and calls createMot40Request; the request is otherwise
        // handled exactly as in postSendDocRequest.
        api.createMot40Request("Bearer $token", request)
    } catch (e: Exception) {
        if (isTokenExpiredRenew(e)) {
            api.createMot40Request("Bearer $token", request)
        } else {
            throw e
        }
    }

    suspend fun postSendDocMot83Request(request: DocumentMot83Request): SendDocumentResponse = try {
        // Takes a DocumentMot83Request and calls createMot83Request; the response type is again
        // SendDocumentResponse.
        api.createMot83Request("Bearer $token", request)
    } catch (e: Exception) {
        if (isTokenExpiredRenew(e)) {
            api.createMot83Request("Bearer $token", request)
        } else {
            throw e
        }
    }

    suspend fun getMenu(): MenuResponse = try {
        // Only the header is sent, so the menu result does not vary with any argument of this
        // method.
        api.getMenu("Bearer $token")
    } catch (e: Exception) {
        if (isTokenExpiredRenew(e)) {
            api.getMenu("Bearer $token")
        } else {
            throw e
        }
    }


    // Talks to the remote API. Each request is retried once when
    // isTokenExpiredRenew accepts the error, otherwise the error is rethrown.
    suspend fun postSendRequest(request: SendSolicitudEliminacionRequest): SolicitudEliminacionResponse {

        try {
            // Uses SessionState.getExtra() directly, as postDeleteRequest does, and returns the
            // same SolicitudEliminacionResponse type.
            return api.sendFamilyAllowanceExtinction(
                "Bearer $token",
                SessionState.getExtra(),
                request
            )
        }
        catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                return api.sendFamilyAllowanceExtinction(
                    "Bearer $token",
                    SessionState.getExtra(),
                    request
                )
            }
            else {
                throw e
            }
        }
    }

    //obtiene el pdf de las cargas
    suspend fun getPDFCargas(request: PdfAsignacionFamiliar): PdfResponse {

        try {
            // The PdfAsignacionFamiliar request is sent without any session value or reference
            // string.
            return api.getFamilyAllowancePdf("Bearer $token", request)
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                return api.getFamilyAllowancePdf("Bearer $token", request)
            } else {
                throw e
            }

        }
    }

    suspend fun postSimularCreditos(request: SimuladorCreditoRequest): SimularCreditos {

        try {
            // The simulation request is forwarded unchanged; only the header can differ on the
            // retry.
            return api.simulateCredit(
                "Bearer $token",
                request
            )
        }
        catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                return api.simulateCredit(
                    "Bearer $token",
                    request
                )
            }
            else {
                throw e
            }
        }
    }


    suspend fun getParameters(): ParametersResponse {
        try {
            // Only the header is sent; no argument or session value affects this request.
            return api.getParameters("Bearer $token")
        }
        catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                return api.getParameters("Bearer $token")
            }
            else {
                throw e
            }
        }
    }

    suspend fun postUploadFileTF(request: MultipartBody.Part, firstBody: RequestBody, secondBody: RequestBody): PendingDocsResponse {
        try {
            // The three parts go in the order request, firstBody, secondBody, and the same objects
            // are passed again on the retry.
            return api.uploadTfDocuments(
                "Bearer $token",
                request,
                firstBody,
                secondBody
            )
        }
        catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                return api.uploadTfDocuments(
                    "Bearer $token",
                    request,
                    firstBody,
                    secondBody
                )
            }
            else {
                throw e
            }
        }
    }



    // Each call is retried once when isTokenExpiredRenew reports that the token was renewed.
    suspend fun getPexProductos(): PexProductos = try {
        // Takes the same inputs as getPexProductosString, the header and
        // SessionState.instance.extra, but calls a different endpoint and returns PexProductos.
        api.getSurplusProducts(
            "Bearer $token",
            SessionState.instance.extra
        )
    }
    catch (e: Exception) {
        if (isTokenExpiredRenew(e)) {
            api.getSurplusProducts(
                "Bearer $token",
                SessionState.instance.extra
            )
        } else {
            throw e
        }
    }

    suspend fun postValidateMovementsRequest(body: ValidarCartolaRequest): ValidarCartolaResponse = try {
        // The ValidarCartolaRequest body is forwarded unchanged, with no session data added.
        api.validateStatement(
            "Bearer $token",
            body
        )
    }
    catch (e: Exception) {
        if (isTokenExpiredRenew(e)) {
            api.validateStatement(
                "Bearer $token",
                body
            )
        } else {
            throw e
        }
    }

    suspend fun getPexProductosString(): PexProductosString = try {
        // Same inputs as getPexProductos, but getSurplusProductsString returns the
        // PexProductosString type.
        api.getSurplusProductsString(
            "Bearer $token",
            SessionState.instance.extra
        )
    }
    catch (e: Exception) {
        if (isTokenExpiredRenew(e)) {
            api.getSurplusProductsString(
                "Bearer $token",
                SessionState.instance.extra
            )
        } else {
            throw e
        }
    }

    suspend fun putAffilliateIncome(body: PutAffilliateIncome): SetRentasResponse = try {
        // Sends the session extra followed by the income body; SessionState.instance.extra is read
        // again on the retry.
        api.updateAffiliateIncome(
            "Bearer $token",
            SessionState.instance.extra,
            body
        )
    }
    catch (e: Exception) {
        if (isTokenExpiredRenew(e)) {
            api.updateAffiliateIncome(
                "Bearer $token",
                SessionState.instance.extra,
                body
            )
        } else {
            throw e
        }
    }

    suspend fun getPreferencias(): PreferenciasResponse = try {
        // Only the header and SessionState.instance.extra are sent.
        api.getContactPreferences(
            "Bearer $token",
            SessionState.instance.extra
        )
    }
    catch (e: Exception) {
        if (isTokenExpiredRenew(e)) {
            api.getContactPreferences(
                "Bearer $token",
                SessionState.instance.extra
            )
        } else {
            throw e
        }
    }



    suspend fun putBankAccount(body : PutActualizarCuentaBancaria): BankAccountResponse =
        try {
            // The bank account body is sent as given; no session value is added here.
            api.updateBankAccount(
                "Bearer $token",
                body
            )
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.updateBankAccount(
                    "Bearer $token",
                    body
                )
            } else {
                throw e
            }
        }


    // Remote data source for reading regions, updating contact preferences, creating bookings
    // and simulations, and fetching request reasons and payment updates. Each call is retried
    // once when isTokenExpiredRenew accepts the failure.
    suspend fun getRegion(): Regiones {
        return try {
            // Only the header is sent; getCity and getCommune then take a parent id to narrow the
            // lookup.
            api.getRegions(
                "Bearer $token"
            )
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.getRegions(
                    "Bearer $token"
                )
            } else {
                throw e
            }
        }
    }

    suspend fun putContactPreferences(data: PutActualizarPreferenciasContacto): ContactPrefResponse {
        return try {
            // The contact preferences object is forwarded unchanged on both attempts.
            api.updateContactPreferences(
                "Bearer $token",
                data
            )
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.updateContactPreferences(
                    "Bearer $token",
                    data
                )
            } else {
                throw e
            }
        }
    }

    suspend fun crearReserva(id: Int): CrearReservaResponse {
        // The request is built once, before try, and reused by the retry, so both attempts send
        // the same booking id.
        val request = CrearReservaRequest(id)
        return try {
            api.createBooking(
                "Bearer $token",
                request
            )
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.createBooking(
                    "Bearer $token",
                    request
                )
            } else {
                throw e
            }
        }
    }

    suspend fun getRequestsRutReason(): RequestRutReason {
        return try {
            // Only the header and SessionState.instance.getExtra() are sent.
            api.getRutRequestReason(
                "Bearer $token",
                SessionState.instance.getExtra()
            )
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.getRutRequestReason(
                    "Bearer $token",
                    SessionState.instance.getExtra()
                )
            } else {
                throw e
            }
        }
    }

    suspend fun putModSolicitudPago(req: PaymentRequest): SolicitudPagoResponse {
        return try {
            // Calls updateLicenseBankAccount; putSolicitudPago takes the same PaymentRequest type
            // but calls updateLicensePaymentMethod.
            api.updateLicenseBankAccount(
                "Bearer $token",
                req
            )
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.updateLicenseBankAccount(
                    "Bearer $token",
                    req
                )
            } else {
                throw e
            }
        }
    }

    suspend fun crearSimulacion(data : RequestCrearSimulacion) : ResponseCrearSimulacion{
        return try {
            // The simulation data is sent as given, with no session value added.
            api.createBookingSimulation(
                "Bearer $token",
                data
            )
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.createBookingSimulation(
                    "Bearer $token",
                    data
                )
            } else {
                throw e
            }
        }
    }


    // Each call is retried once when isTokenExpiredRenew reports that the token was renewed.
    //APISGEE
    suspend fun getResumenReservas(): ReservaResponse {
        return try {
            // A new ResumenReservaRequest with its default values is built for each attempt; no
            // booking or session data is passed into it here.
            api.getAffiliateBookings("Bearer $token", ResumenReservaRequest())
        } catch (e: Exception) {
            // This inverted guard has the same effect as the if/else form used elsewhere: rethrow
            // unless the token was renewed, then fall through to the retry.
            if (!isTokenExpiredRenew(e)) {
                throw e
            }
            api.getAffiliateBookings("Bearer $token", ResumenReservaRequest())
        }
    }

    suspend fun putPersonalInformation(personalInfoRequest: putActualizarPersona): PersonalInfoResponse {
        return try {
            // The personal info request is forwarded unchanged; only the header can change on the
            // retry.
            api.updatePersonalInfo("Bearer $token", personalInfoRequest)
        } catch (e: Exception) {
            if (!isTokenExpiredRenew(e)) {
                throw e
            }
            api.updatePersonalInfo("Bearer $token", personalInfoRequest)
        }
    }


    suspend fun deleteInbox(objectId: String): InboxResponseDelete {
        return try {
            // objectId goes straight to deleteInboxMessage; markAsRead takes its message id the
            // same way.
            api.deleteInboxMessage("Bearer $token", objectId)
        } catch (e: Exception) {
            if (!isTokenExpiredRenew(e)) {
                throw e
            }
            api.deleteInboxMessage("Bearer $token", objectId)
        }
    }

    suspend fun getSessionStatus(token:String): SessionStatusResponse {
        return try {
            // The parameter named token shadows the field, so the header uses this.token while the
            // parameter is sent as the third argument. A renewal changes only the header, not that
            // argument.
            api.getSessionStatus("Bearer ${this.token}", SessionState.instance.extra, token)
        } catch (e: Exception) {
            if (!isTokenExpiredRenew(e)) {
                throw e
            }
            api.getSessionStatus("Bearer ${this.token}", SessionState.instance.extra, token)
        }


    }

    suspend fun putSolicitudPago(r: PaymentRequest): SolicitudPagoResponse {
        return try {
            // Calls updateLicensePaymentMethod; putModSolicitudPago sends the same request type to
            // a different endpoint.
            api.updateLicensePaymentMethod("Bearer $token", r)
        } catch (e: Exception) {
            if (!isTokenExpiredRenew(e)) {
                throw e
            }
            api.updateLicensePaymentMethod("Bearer $token", r)
        }
    }

    suspend fun desistirReserva(
        request: ApiDataRequest
    ): ApiDataResponse {
        return try {
            // The ApiDataRequest is forwarded unchanged, and an ApiDataResponse comes back.
            api.updateBookingWithdrawal("Bearer $token", request)
        } catch (e: Exception) {
            if (!isTokenExpiredRenew(e)) {
                throw e
            }
            api.updateBookingWithdrawal("Bearer $token", request)
        }
    }


    // Calls to the Apigee API for declarations, bookings, branches and session updates.
    // Each call is retried once when isTokenExpiredRenew reports that the token was renewed.
    suspend fun getStatusDeclaration(
        runCode: String,
        anexo: String
    ): GetStatusDeclarationModel {
        return try {
            // runCode and anexo are sent in that order after the header; no session value is
            // added.
            api.getDeclarationStatus(
                "Bearer $token", runCode, anexo
            )
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.getDeclarationStatus(
                    "Bearer $token", runCode, anexo
                )
            } else {
                throw e
            }
        }
    }

    suspend fun registrarSimulacion(
        request: RegistrarReservaRequest
    ): GenericApigeeResponse {
        return try {
            // The RegistrarReservaRequest is sent as given, and the result is the generic response
            // type.
            api.registerBooking(
                authorization = "Bearer $token", request
            )
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.registerBooking(
                    authorization = "Bearer $token", request
                )
            } else {
                throw e
            }
        }
    }

    suspend fun detalleReserva(
        reserveId: Int
    ): DetalleReservaResponse {
        return try {
            // A DetalleReservaRequest with idRsv set to reserveId is built for each attempt.
            api.getBookingDetail(
                authorization = "Bearer $token", DetalleReservaRequest(idRsv = reserveId)
            )
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.getBookingDetail(
                    authorization = "Bearer $token", DetalleReservaRequest(idRsv = reserveId)
                )
            } else {
                throw e
            }
        }
    }

    suspend fun getSucursales(bearerToken: String?): SucursalesApiGee {
        // A caller-supplied token is used as is, without the renewal retry
        if (bearerToken != null) {
            // A 401 with the supplied token propagates directly; the shared token field is neither
            // read nor changed on this path.
            return api.getBranches("Bearer $bearerToken")
        }
        // A null bearerToken falls back to the shared token, and the normal renew-and-retry path
        // applies.
        return try {
            api.getBranches("Bearer $token")
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.getBranches("Bearer $token")
            } else {
                throw e
            }
        }
    }

    suspend fun updateSession(
        codClient: String,
        codSession: String,
        androidId: String,
    ): GenericApigeeResponse {
        return try {
            // The fields go in the order extra, app version, codClient, "AND-" plus androidId,
            // then codSession, so codSession comes last even though it is the second parameter.
            api.updateSession(
                authorization = "Bearer $token",
                UpdateSessionRequest(
                    SessionState.instance.extra,
                    SessionState.instance.appVersion,
                    codClient,
                    "AND-$androidId",
                    codSession,
                ),)
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.updateSession(
                    authorization = "Bearer $token",
                    UpdateSessionRequest(
                        SessionState.instance.extra,
                        SessionState.instance.appVersion,
                        codClient,
                        "AND-$androidId",
                        codSession,
                    ),)
            } else {
                throw e
            }
        }
    }


    // Remote layer that wraps the Apigee calls with the bearer token and, when
    // isTokenExpiredRenew reports a renewed token, retries the failed call once.
    suspend fun eliminarReserva(reservaId: Int): EliminarReservaResponse{
        try {
            // Builds an EliminarReservaRequest with idRsv set to reservaId for each attempt.
            val response= api.deleteBookingSimulation(
                authorization = "Bearer $token",
                EliminarReservaRequest(
                    idRsv = reservaId
                )
            )
            return response
        }catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                return api.deleteBookingSimulation(
                    authorization = "Bearer $token",
                    EliminarReservaRequest(
                        idRsv = reservaId
                    )
                )
            } else throw e
        }
    }

    suspend fun getTappValidation(rut: String): TappValidation {
        try {
            // Sends the fixed string "usuario_1" between the session extra and the rut, unchanged
            // on both attempts.
            val response = api.getTappContractValidation(
                authorization = "Bearer $token",
                SessionState.instance.getExtra(),
                "usuario_1",
                rut
            )

            return response
        } catch (e: Exception) {
            if (this.isTokenExpiredRenew(e)) {
                return  api.getTappContractValidation(
                    authorization = "Bearer $token",
                    SessionState.instance.getExtra(),
                    "usuario_1",
                    rut
                )
            } else {
                throw e
            }
        }
    }

    /**
     * Replaces the token that every later header uses. isTokenExpiredRenew calls it after a
     * renewal; callers can also use it to install a token from requestPasswordToken or
     * requestClientToken, since neither stores its result.
     */
    fun setToken(newToken: String) {
        token = newToken
    }

    suspend fun encriptar(text: String): DataProcessResponse {
        try {
                // The text is wrapped in an EncriptRequest for each attempt; the result is
                // returned without being checked or unpacked here.
                val response = api.processEncryptedData(
                    "Bearer $token",
                    EncriptRequest(text)
                )
                return response
            } catch (e: Exception) {
                if (this.isTokenExpiredRenew(e)) {
                    return  api.processEncryptedData(
                        "Bearer $token",
                        EncriptRequest(text)
                    )
                } else {
                    throw e
                }
        }
    }

    suspend fun getTipoAfiliado(): TipoAfiliadoResponse {
        try {
            // Only the header and SessionState.instance.getExtra() are sent.
            val response = api.getAffiliateType(
                "Bearer $token",
                SessionState.instance.getExtra()
            )
            return response
        } catch (e: Exception) {
            if (this.isTokenExpiredRenew(e)) {
                return  api.getAffiliateType(
                    "Bearer $token",
                    SessionState.instance.getExtra()
                )
            } else {
                throw e
            }
        }
    }

    suspend fun enviarMailGiftcard(request: EnviomailRequestCajaEscolar): EnviomailResponse{
        try {
            // Calls sendCouponMail with an EnviomailRequestCajaEscolar; postEnviomail returns the
            // same EnviomailResponse type from sendMail.
            val response=api.sendCouponMail(
                authorization = "Bearer $token", request
            )
            return response
        } catch (e: Exception) {
            if (this.isTokenExpiredRenew(e)) {
                return api.sendCouponMail(
                    authorization = "Bearer $token", request
                )
            } else {
                throw e
            }
        }
    }

    suspend fun getTipoCentroEducacional(): TipoCentroEducacional{
        try {
            // Only the header is sent; getCentroEducacional takes a centre id.
            val response=api.getEducationalCenterTypes(
                authorization = "Bearer $token",
            )
            return response
        } catch (e: Exception) {
            if (this.isTokenExpiredRenew(e)) {
                return api.getEducationalCenterTypes(
                    authorization = "Bearer $token",
                )
            } else {
                throw e
            }
        }
    }


    // Remote calls; each one is retried once when isTokenExpiredRenew reports that the token was renewed.
    suspend fun getAffilliateIncome(
        rut: String,
        period: String
    ): RentasAfiliadoResponse{
        try {
            // The rut and period are passed after the session extra, in that order, with no change
            // to their format.
            return api.getAffiliateIncomes("Bearer $token", SessionState.instance.extra, rut, period)
        }catch (e: Exception){
            if(isTokenExpiredRenew(e)){
                return api.getAffiliateIncomes("Bearer $token", SessionState.instance.extra, rut, period)
            }else{
                throw e
            }
        }
    }

    suspend fun getTiposCuentasBancarias(
    ): TiposCuentaBancariaResponse {
        try {
            // Only the header is sent, so no argument or session value affects this lookup.
            return api.getBankAccountTypes("Bearer $token")
        }catch (e: Exception){
            if(isTokenExpiredRenew(e)){
                return api.getBankAccountTypes("Bearer $token")
            }else{
                throw e
            }
        }
    }

    suspend fun getBancosHomologados(
    ): BancosHomologadosResponse {
        try {
            // Only the header is sent, in the same way as getTiposCuentasBancarias.
            return api.getBanks("Bearer $token")
        }catch (e: Exception){
            if(isTokenExpiredRenew(e)){
                return api.getBanks("Bearer $token")
            }else{
                throw e
            }
        }
    }

    suspend fun getTramoDetail(codigoTramo: String, Period: String): DetalleTramoResponse{
        try {
            // codigoTramo and Period follow the session extra in that order on both attempts.
            return api.getInstallmentDetail("Bearer $token", SessionState.instance.extra, codigoTramo, Period)
        }catch (e: Exception){
            if(isTokenExpiredRenew(e)){
                return api.getInstallmentDetail("Bearer $token", SessionState.instance.extra, codigoTramo, Period)
            }else{
                throw e
            }
        }
    }

    suspend fun getBankAccount(): BankDataResponse {
        try {
            // Sends only the header and SessionState.instance.extra; the single-line if/else keeps
            // the same retry rule as the rest of the class.
            return api.getBankAccounts("Bearer $token", SessionState.instance.extra)
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) return api.getBankAccounts("Bearer $token", SessionState.instance.extra)
            else throw e
        }
    }

    suspend fun getTramoHistory(): ConsultaTramosResponse {
        try {
            // Only the header and SessionState.instance.extra are sent; getTramoDetail narrows the
            // request by code and period.
            return api.getInstallmentHistory("Bearer $token", SessionState.instance.extra)
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) return api.getInstallmentHistory("Bearer $token", SessionState.instance.extra)
            else throw e
        }
    }


    // Each remote call is retried once with the current token when isTokenExpiredRenew(e) returns true.
    suspend fun getBaseAprobados(): BaseAprobados {
        try {
            // Uses the inverted guard: rethrow unless renewed, then repeat with the session extra
            // read again.
            return api.getApprovedCredits("Bearer $token", SessionState.instance.getExtra())
        } catch (e: Exception) {
            if (!isTokenExpiredRenew(e)) {
                throw e
            }
            return api.getApprovedCredits("Bearer $token", SessionState.instance.getExtra())
        }
    }

    suspend fun getValorUF(): ValorUFResponse {
        val calendar = Calendar.getInstance()
        // Today's date in dd/MM/yyyy, formatted in the default locale, so 5 March 2025 becomes
        // "05/03/2025". It is computed once, before try, so both attempts send the same date even
        // across midnight.
        val formatDate = SimpleDateFormat("dd/MM/yyyy").format(calendar.time)
        return try {
            api.getUfValue("Bearer $token", formatDate)
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.getUfValue("Bearer $token", formatDate)
            } else {
                throw e
            }
        }
    }

    suspend fun getCampaigns(rut: Int): CampaignResponse {
        return try {
            // The rut is an Int here, whereas most other methods in this class take it as a
            // String.
            api.getCampaigns("Bearer $token", rut)
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.getCampaigns("Bearer $token", rut)
            } else {
                throw e
            }
        }
    }

    suspend fun getWelcomeMessage(): WelcomeMessageResponse {
        try {
            // Only the header is sent, so the message does not vary with any argument of this
            // method.
            return api.getWelcomeMessage("Bearer $token")
        } catch (e: Exception) {
            if (!isTokenExpiredRenew(e)) {
                throw e
            }
            return api.getWelcomeMessage("Bearer $token")
        }
    }

    suspend fun getCargas(rutLength: Int, rut: String): ConsultaCargasResponse {
        try {
            // rutLength is whatever the caller passes; this method does not derive it from rut or
            // compare the two.
            return api.getFamilyLoads(
                "Bearer $token",
                SessionState.instance.getExtra(),
                rutLength,
                rut
            )
        } catch (e: Exception) {
            if (!isTokenExpiredRenew(e)) {
                throw e
            }
            return api.getFamilyLoads(
                "Bearer $token",
                SessionState.instance.getExtra(),
                rutLength,
                rut
            )
        }
    }

    suspend fun getCargasBeneficios(rut: String, aRectificar: String): RespuestaCargasBeneficios {
        try {
            // Sends the fixed "5", then the rut and aRectificar, in the same order on both
            // attempts.
            return api.getBeneficiaryBenefits(
                "Bearer $token",
                "5",
                rut,
                aRectificar
            )
        } catch (e: Exception) {
            if (!isTokenExpiredRenew(e)) {
                throw e
            }
            return api.getBeneficiaryBenefits(
                "Bearer $token",
                "5",
                rut,
                aRectificar
            )
        }
    }


    /**
     * Each call retries at most once, and only when isTokenExpiredRenew(e) returns true for the first
     * failure; otherwise the original exception is rethrown.
     */
    // ---------------- INBOX ----------------

    suspend fun markAsRead(messageId: String): InboxResponseSimple = try {
        // The one-line if/else has the same meaning as the longer forms: retry after renewal,
        // rethrow otherwise.
        api.markInboxMessageRead("Bearer $token", messageId)
    } catch (e: Exception) {
        if (isTokenExpiredRenew(e)) api.markInboxMessageRead("Bearer $token", messageId) else throw e
    }


    suspend fun getCargasCodigo(): ExtincionesDatosResponse = try {
        // Only the header and SessionState.instance.extra are sent.
        api.getFamilyAllowanceExtinctionData("Bearer $token", SessionState.instance.extra)
    } catch (e: Exception) {
        if (isTokenExpiredRenew(e)) api.getFamilyAllowanceExtinctionData("Bearer $token", SessionState.instance.extra) else throw e
    }
    suspend fun obtenerDetalleCentro(centroId: String): DetalleCentrosTuristicoResponse =
        try {
            // Sends the fixed "APP_MOBILE", then the session extra and the centre id, on both
            // attempts.
            api.getTourismCenterDetail("Bearer $token", "APP_MOBILE", SessionState.instance.extra, centroId)
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) api.getTourismCenterDetail("Bearer $token", "APP_MOBILE", SessionState.instance.extra, centroId)
            else throw e
        }


    /**
     * Only the header is sent; the whole try/catch is written on two lines with the same retry
     * rule.
     */
    suspend fun getCategorias(): CategoriasResponse =
        try { api.getCategories("Bearer $token") }
        catch (e: Exception) { if (isTokenExpiredRenew(e)) api.getCategories("Bearer $token") else throw e }


    suspend fun obtenerDisponibilidad(request: RequestBusqueda): ResponseBusqueda {
        return try {
            // The search request is forwarded unchanged, and only the header is rebuilt for the
            // retry.
            api.searchBookingAvailability("Bearer $token", request)
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.searchBookingAvailability("Bearer $token", request)
            } else {
                throw e
            }
        }
    }

    suspend fun getCentroEducacional(centroId: String): CentroEducacional {
        return try {
            // centroId goes straight to getEducationalCenters without session data.
            api.getEducationalCenters("Bearer $token", centroId)
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.getEducationalCenters("Bearer $token", centroId)
            } else {
                throw e
            }
        }
    }


    /**
     * Wraps ApigeeApi; dispatcher only supplies the client id and secret for the two token requests.
     */
    // =========================================================================
    // TURISMO — Centros turísticos
    // =========================================================================

    suspend fun getTouristCenters(url: String): CentrosTuristicoResponse {
        // No header, no try and no retry: the URL is used as given, and any failure, 401 included,
        // propagates to the caller.
        return api.getCentersByUrl(url)
    }

    suspend fun obtenerFiltrosBusqueda(
        montoFiltro: String,
        monto: String
    ): ResponseFiltrosBusqueda {
        return try {
            // montoFiltro and monto are sent in that order after the header.
            api.getSearchDates("Bearer $token", montoFiltro, monto)
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.getSearchDates("Bearer $token", montoFiltro, monto)
            } else throw e
        }
    }

    // =========================================================================
    // VARIOS — MFP
    // =========================================================================

    suspend fun obtenerMotivosDesistirReserva(): ApiResultWrapper {
        return try {
            // Sends the fixed "APP_MOBILE" and SessionState.rut, which is read again on the retry.
            api.getWithdrawalReasons(
                "Bearer $token", "APP_MOBILE", SessionState.rut
            )
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.getWithdrawalReasons(
                    "Bearer $token", "APP_MOBILE", SessionState.rut
                )
            } else throw e
        }
    }

    suspend fun getCity(idParent: String): Ciudades {
        return try {
            // idParent selects the cities to return; getCommune uses the same shape one level
            // down.
            api.getCities("Bearer $token", idParent)
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.getCities("Bearer $token", idParent)
            } else throw e
        }
    }

    /**
     * Password grant - usa dispatcher
     */
    suspend fun requestPasswordToken(user: String, pass: String): Token {
        // Password grant with no retry and no storing: the Token is only returned, so the shared
        // token changes only if the caller passes its access token to setToken.
        return api.requestAccessToken(
            Credentials.basic(dispatcher.apiKey(), dispatcher.apiSecret()),
            dispatcher.apiKey(),
            "password",
            user,
            pass
        )
    }

    suspend fun getCommune(idParent: String): Comunas {
        return try {
            // idParent is forwarded unchanged, with the same retry rule as getCity.
            api.getCommunes("Bearer $token", idParent)
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.getCommunes("Bearer $token", idParent)
            } else throw e
        }
    }

    /**
     * Client credentials - usa dispatcher
     */
    suspend fun requestClientToken(): Token {
        // Client-credentials grant that sends fixed username and password strings; like
        // requestPasswordToken it does not update the shared token, and errors propagate without
        // retry.
        return api.requestToken(
            Credentials.basic(dispatcher.apiKey(), dispatcher.apiSecret()),
            dispatcher.apiKey(),
            "client_credentials",
            "operations@service.example",
            "<SERVICE_PASSWORD>"
        )
    }

    suspend fun getConsultEmpresa(): ConsultEmpresa {
        return try {
            // Uses SessionState.rut rather than the session extra, and reads it again on the
            // retry.
            api.getAffiliateCompanies("Bearer $token", SessionState.rut)
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.getAffiliateCompanies("Bearer $token", SessionState.rut)
            } else throw e
        }
    }

    suspend fun postAccountMovementsRequest(request: MovimientosCuentaRequest): MovimientosCuentaResponse {
        return try {
            // The MovimientosCuentaRequest goes to generateQuadrimesterStatement unchanged.
            api.generateQuadrimesterStatement("Bearer $token", request)
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.generateQuadrimesterStatement("Bearer $token", request)
            } else throw e
        }
    }


    /**
     * Consulta de renta del usuario de la sesión
     * */
    suspend fun getConsultRenta(): ConsultRentas {
        // SessionState.instance is read once into session, so both attempts read extra from that
        // same object.
        val session = SessionState.instance
        try {
            // currentYear is sent as text, so 2025 becomes "2025"; the value is the year at
            // construction, not the year of the call.
            return api.getConsultRenta(
                "Bearer $token", session.extra, currentYear.toString())
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                return api.getConsultRenta(
                    "Bearer $token", session.extra, currentYear.toString())
            } else {
                throw e
            }
        }
    }

    /**
     * Autorización para mostrar la información del rut indicado
     * */
    suspend fun postAuthorizationWithRut(rut: String, dv: String): AuthorizationResponse {
        try {
            // A new RutDetalle is built from the given rut and dv for each attempt.
            return api.authorizeUser("Bearer $token", RutDetalle(rut, dv))
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                return api.authorizeUser("Bearer $token", RutDetalle(rut, dv))
            } else {
                throw e
            }
        }
    }

    /**
     * Consulta de renta del usuario de la sesión, usando el año anterior
     * */
    suspend fun getConsultRentaPrevious(): ConsultRentas {
        val session = SessionState.instance
        try {
            // The previous year is sent as text. For example, in 2025 it sends "2024".
            return api.getConsultRenta(
                "Bearer $token", session.extra, (currentYear-1).toString())
        } catch (e: Exception) {
            // The retry computes the same year string again from the unchanged currentYear.
            if (isTokenExpiredRenew(e)) {
                return api.getConsultRenta(
                    "Bearer $token", session.extra, (currentYear-1).toString())
            } else {
                throw e
            }
        }
    }

    /**
     * Autorización con los datos del usuario de la sesión
     * */
    suspend fun postAuthorizationDefault(): AuthorizationResponse {
        val session = SessionState.instance
        try {
            // Places the session extra and app version in the two RutDetalle positions that
            // postAuthorizationWithRut fills with rut and dv.
            val response = api.authorizeUser("Bearer $token", RutDetalle(session.extra, session.appVersion))
            return response
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                return api.authorizeUser("Bearer $token", RutDetalle(session.extra, session.appVersion))
            } else {
                throw e
            }
        }
    }

    suspend fun getConsultTramo(): ListConsultaTramo {
        val session = SessionState.instance
        try {
            // Only the header and the extra read from the session captured above are sent.
            return api.getTaxDeclarationStatus("Bearer $token", session.extra)
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                return api.getTaxDeclarationStatus("Bearer $token", session.extra)
            } else {
                throw e
            }
        }
    }

    /**
     * Consulta de crédito de emergencia
     * */
    suspend fun postCEConsult(request: CEConsultRequest): CEConsultResponse {
        try {
            // The CEConsultRequest is forwarded unchanged on both attempts.
            return api.checkEmergencyCreditAvailability("Bearer $token", request)
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                return api.checkEmergencyCreditAvailability("Bearer $token", request)
            } else {
                throw e
            }
        }
    }



    // Each call is retried once with the current token when isTokenExpiredRenew accepts the failure
    suspend fun getGeneralPDFCarga(pdfRequest: PdfGralSaludAfiliadoCarga, reference: String): PdfResponse {
        try {
            // Same shape as getGeneralPDF, but it takes a PdfGralSaludAfiliadoCarga and calls
            // getLoadCertificatePdf.
            return api.getLoadCertificatePdf("Bearer $token", pdfRequest, reference)
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                return api.getLoadCertificatePdf("Bearer $token", pdfRequest, reference)
            } else {
                throw e
            }
        }
    }

    suspend fun postPendingDocs(request: MultipartBody.Part): PendingDocsResponse {
        try {
            // The session extra follows the multipart part, and the same part object is passed
            // again on the retry.
            return api.uploadPendingDocs("Bearer $token", request, SessionState.instance.getExtra())
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                return api.uploadPendingDocs("Bearer $token", request, SessionState.instance.getExtra())
            } else {
                throw e
            }
        }
    }

    suspend fun getHealthCreditMovement(): MovementResponse {
        try {
            // Only the header and SessionState.instance.getExtra() are sent;
            // getHealthCreditMovements calls the detail endpoint with the same inputs.
            return api.getEmergencyMovement("Bearer $token", SessionState.instance.getExtra())
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                return api.getEmergencyMovement("Bearer $token", SessionState.instance.getExtra())
            } else {
                throw e
            }
        }
    }

    suspend fun postRegistroCajaCreada(request: RequestRegistroCuponCreado): ResponseRegistroCuponCreado {
        try {
            // The coupon registration request is forwarded unchanged on both attempts.
            return api.registerCreatedCoupon("Bearer $token", request)
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                return api.registerCreatedCoupon("Bearer $token", request)
            } else {
                throw e
            }
        }
    }

    suspend fun getHealthCreditMovements(): MovementsResponse {
        try {
            // Same inputs as getHealthCreditMovement but a different endpoint, returning
            // MovementsResponse.
            return api.getEmergencyMovementsDetail("Bearer $token", SessionState.instance.getExtra())
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                return api.getEmergencyMovementsDetail("Bearer $token", SessionState.instance.getExtra())
            } else {
                throw e
            }
        }
    }

    suspend fun postApiKey(apiKey: String) {
        // No try and no retry: the call uses the current shared token and the given apiKey, any
        // error propagates, and nothing is returned to the caller.
        api.revokeToken(
            Credentials.basic(dispatcher.apiKey(), dispatcher.apiSecret()),
            token,
            "x-api-key",
            dispatcher.baseUrl(),
            apiKey
        )
    }

    suspend fun getInbox(): InboxResponse {
        return try {
            // Only the header and SessionState.instance.getExtra() are sent; markAsRead and
            // deleteInbox act on single messages by id.
            api.getInbox("Bearer $token", SessionState.instance.getExtra())
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.getInbox("Bearer $token", SessionState.instance.getExtra())
            } else {
                throw e
            }
        }
    }
}
