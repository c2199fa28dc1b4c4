/*
 * Declares, as one Retrofit service interface, every HTTP endpoint the app calls for
 * authentication and session handling, inbox, personal and bank data, catalogs, benefits and
 * coupons, certificates, medical licenses, tourism bookings, family allowance, incomes and
 * credits. Each suspend function maps to a single request. Its path is resolved against the base
 * URL of the Retrofit instance that creates the implementation, and that instance's converter
 * decodes the response body into the declared return type. The interface keeps no state: the token
 * functions return a Token, and every function except getCentersByUrl takes the Authorization
 * header as a plain string the caller must supply. Several functions share one path and differ
 * only in the body they send or the type they decode into, so choosing the function chooses a data
 * shape, not always a different endpoint.
 */
package apigee.api

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

import app.payment.model.PaymentRequest

import cl.rentabex.mobile.droid.data.apigee.model.ConsultEmpresa
import cl.rentabex.mobile.droid.data.apigee.model.ConsultRentas
import cl.rentabex.mobile.droid.data.apigee.model.GenericApigeeResponse
import cl.rentabex.mobile.droid.data.apigee.model.ListConsultaTramo
import cl.rentabex.mobile.droid.data.apigee.model.Token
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
import cl.rentabex.mobile.droid.data.mfp.micuenta.PutActualizarPreferenciasContacto
import cl.rentabex.mobile.droid.data.mfp.micuenta.putActualizarPersona
import cl.rentabex.mobile.droid.data.mfp.micuenta.service.PutActualizarCuentaBancaria
import cl.rentabex.mobile.droid.data.mfp.sucursal.SucursalesApiGee
import cl.rentabex.mobile.droid.data.mfp.varios.Ciudades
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

import okhttp3.MultipartBody
import okhttp3.RequestBody
import app.remote.api.ApiDataRequest
import app.remote.api.ApiDataResponse
import app.remote.api.ApiResultWrapper

/**
 * Retrofit.create builds the implementation from these annotations at runtime. Every function is
 * suspend, so calls must run inside a coroutine; Retrofit enqueues the request on OkHttp and
 * resumes when the reply arrives, so the caller's thread is not blocked. A non-2xx status surfaces
 * as an HttpException and a network failure as an IOException. Because the return types are
 * non-null, a 2xx reply with no body, such as 204, also throws. Callers must catch these
 * exceptions.
 */
interface ApigeeApi {

    //autenticar despues del login
    @POST("personas-auth/v1/authorization")
    suspend fun authorizeUser(
        @Header("Authorization") authorization: String,
        @Body rutDetalle: RutDetalle
    ): AuthorizationResponse

    /**
     * No Content-Type override is declared, so the PostFCMTokenRequest body goes out with whatever
     * media type the converter assigns. The reply decodes into GenericApigeeResponse, the type
     * that logoutUser, updateSession, logoutSession and registerBooking also return.
     */
    @POST("apoyo/canales/appmobile/v1/auth/token")
    suspend fun registerFcmToken(
        @Header("Authorization") authorization: String,
        @Body request: PostFCMTokenRequest
    ): GenericApigeeResponse

    /**
     * Logout is spread over three separate calls. This one posts a RutRequest to the auth logout
     * path, logoutSession posts to the session close path, and revokeToken sends form fields to
     * the token revoke path. Nothing here chains them, so a caller must issue each call it needs.
     */
    @POST("apoyo/canales/appmobile/v1/auth/logout")
    suspend fun logoutUser(
        @Header("Authorization") authorization: String,
        @Body request: RutRequest
    ): GenericApigeeResponse

    //token login
    @FormUrlEncoded
    @POST("oauth2/ccla/token")
    suspend fun requestAccessToken(
        @Header("Authorization") authorization: String,
        @Header("x-api-key") apiKey: String,
        @Field("grant_type") grantType: String,
        @Field("username") username: String,
        @Field("password") password: String
    ): Token

    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun requestToken(
        @Header("Authorization") authorization: String,
        @Header("x-api-key") apiKey: String,
        @Field("grant_type") grantType: String,
        @Field("username") username: String,
        @Field("password") password: String
    ): Token

    // validar usuario
    @FormUrlEncoded
    @POST("apoyo/canales/appmobile/v1/encriptacion/usuario/validar")
    suspend fun validateUserToken(
        @Header("Authorization") authorization: String,
        @Header("x-api-key") apiKey: String,
        @Field("grant_type") grantType: String,
        @Field("username") username: String,
        @Field("password") password: String
    ): Token

    // Logout de token
    @FormUrlEncoded
    @POST("oauth2/ccla/revoke")
    suspend fun revokeToken(
        @Header("Authorization") bearer: String,
        @Field("token") token: String,
        @Header("x-api-key") apiKey: String,
        @Header("mobileUser") mobileUser: String,
        @Field("token_type_hint") tokenTypeHint: String
    )

    /**
     * The only input is the Authorization header. The platform and the trailing segment are fixed
     * in the path, so every call requests the same menu resource.
     */
    @GET("apoyo/canales/appmobile/v1/menus/android/1")
    suspend fun getMenu(
        @Header("Authorization") authorization: String
    ): MenuResponse

    // obtener parametros
    @GET("apoyo/canales/appmobile/v1/parametros")
    suspend fun getParameters(
        @Header("Authorization") authorization: String
    ): ParametersResponse

    // obtener mensajes Inbox
    @GET("apoyo/canales/appmobile/v1/mensajes/inbox/{run}")
    suspend fun getInbox(
        @Header("Authorization") authorization: String,
        @Path("run") run: String
    ): InboxResponse

    @GET("apoyo/canales/appmobile/v1/mensajes/inbox/{id}/marcar")
    suspend fun markInboxMessageRead(
        @Header("Authorization") authorization: String,
        @Path("id") id: String
    ): InboxResponseSimple

    // obtener mensajes Bienvenida
    @GET("apoyo/canales/appmobile/v1/mensajes/bienvenida")
    suspend fun getWelcomeMessage(
        @Header("Authorization") authorization: String
    ): WelcomeMessageResponse

    // obtener Sesion
    @GET("apoyo/canales/appmobile/v1/sesion/estado/{run}/{sessionId}")
    suspend fun getSessionStatus(
        @Header("Authorization") authorization: String,
        @Path("run") run: String,
        @Path("sessionId") sessionId: String,
    ): SessionStatusResponse

    // Actualiza sesión
    @POST("apoyo/canales/appmobile/v1/sesion/actualizar")
    suspend fun updateSession(
        @Header("Authorization") authorization: String,
        @Body request: UpdateSessionRequest
    ) : GenericApigeeResponse

    // Cierra  Sesion
    @POST("apoyo/canales/appmobile/v1/sesion/cerrar")
    suspend fun logoutSession(
        @Header("Authorization") authorization: String,
        @Body request: LogoutSessionRequest
    ) : GenericApigeeResponse

    // eliminar mensaje Inbox
    @DELETE("apoyo/canales/appmobile/v1/mensajes/inbox/{id}")
    suspend fun deleteInboxMessage(
        @Header("Authorization") authorization: String,
        @Path("id") id: String
    ): InboxResponseDelete

    // api datos personales
    @GET("personas/v1/{rut}/datos")
    suspend fun getPersonalData(
        @Header("Authorization") authorization: String,
        @Path("rut") rut: String
    ): DatosUsuarioResponse

    /**
     * The declared Content-Type replaces the media type of the converter's body, so the request
     * goes out as application/json. No path or query value carries an identifier, so any
     * identifier for the person can only travel inside the putActualizarPersona body.
     */
    @Headers("Content-Type:application/json")
    @PUT("personas/v1/personas")
    suspend fun updatePersonalInfo(
        @Header("Authorization") authorization: String,
        @Body request: putActualizarPersona
    ): PersonalInfoResponse

    // api datos datos bancarios
    @GET("personas/v1/{run}/cuentas/bancarias")
    suspend fun getBankAccounts(
        @Header("Authorization") authorization: String,
        @Path("run") rut: String
    ): BankDataResponse

    @Headers("Content-Type:application/json")
    @PUT("personas/v1/cuentasBancarias")
    suspend fun updateBankAccount(
        @Header("Authorization") authorization: String,
        @Body request: PutActualizarCuentaBancaria,
    ): BankAccountResponse


    // api preferencias contactos
    @GET("personas/v1/{rut}/datos/contactos/preferencias")
    suspend fun getContactPreferences(
        @Header("Authorization") authorization: String,
        @Path("rut") rut: String
    ): PreferenciasResponse

    /**
     * Reads and writes use different models. getContactPreferences decodes into
     * PreferenciasResponse, while this PUT sends PutActualizarPreferenciasContacto and decodes
     * into ContactPrefResponse, so a change to one model does not carry over to the other.
     */
    @Headers("Content-Type:application/json")
    @PUT("personas/v1/personas/preferenciasMediosContactos")
    suspend fun updateContactPreferences(
        @Header("Authorization") authorization: String,
        @Body request: PutActualizarPreferenciasContacto,
    ): ContactPrefResponse


    // api campanas
    @GET("apoyo/canales/appmobile/v1/campanas")
    suspend fun getCampaigns(
        @Header("Authorization") authorization: String,
        @Query("estado") estado: Int
    ): CampaignResponse

    //api region
    @GET("catalogos/v1/regiones")
    suspend fun getRegions(
        @Header("Authorization") authorization: String
    ): Regiones


    /**
     * Catalog lookup with no input beyond the token; the trailing comma after the parameter is
     * accepted by Kotlin and has no effect.
     */
    @GET("catalogos/v1/bancos/homologados")
    suspend fun getBanks(
        @Header("Authorization") authorization: String,
    ): BancosHomologadosResponse

    /**
     * Parameterless catalog GET; the return type alone tells the converter what to decode.
     */
    @GET("catalogos/v1/tipos/cuentas/bancarias")
    suspend fun getBankAccountTypes(
        @Header("Authorization") authorization: String
    ): TiposCuentaBancariaResponse

    /**
     * Another parameterless read under the catalogos path, like getRegions and getBanks, each with
     * its own response type.
     */
    @GET("catalogos/v1/codigos/telefonicos/fijos")
    suspend fun getPhoneAreaCodes(
        @Header("Authorization") authorization: String,
    ): CodigoAreaResponse

    /**
     * Two headers are sent: Authorization, and x-canal, whose value comes from the parameter named
     * newToken. Only the header name appears in the request. getCampaignAgreements below builds
     * the identical request, trailing slash included.
     */
    @GET("beneficiosocial/campana_convenios/v1/campanas/{idCampana}/convenios/")
    suspend fun getBenefitAgreements(
        @Header("Authorization") authorization: String,
        @Header("x-canal") newToken: String,
        @Path("idCampana") idCampana: String
    ): BeneficioConveniosResponse

    //FormUrlEncoded no se usa para el get
    @GET("beneficiosocial/campana_convenios/v1/beneficiarios/{rut}/campanas/{idCampana}")
    suspend fun getBeneficiaryBenefits(
        @Header("Authorization") authorization: String,
        @Header("x-canal") newToken: String,
        @Path("rut") rutBeneficiario: String,
        @Path("idCampana") idCampana: String
    ): RespuestaCargasBeneficios

    /**
     * Posts EnviomailRequest with the converter's media type. sendCouponMail near the end posts a
     * different body to a benefits path, yet both decode into EnviomailResponse.
     */
    @POST("mensajerias/v1/enviomail")
    suspend fun sendMail(
        @Header("Authorization") authorization: String,
        @Body request: EnviomailRequest
    ): EnviomailResponse

    /**
     * The method, path, headers and arguments all match getBenefitAgreements, so the request is
     * the same. Only the decode target differs: the reply must fit SinDatosResponse, or the
     * converter throws.
     */
    @GET("beneficiosocial/campana_convenios/v1/campanas/{idCampana}/convenios/")
    suspend fun getCampaignAgreements(
        @Header("Authorization") authorization: String,
        @Header("x-canal") newToken: String,
        @Path("idCampana") idCampana: String
    ): SinDatosResponse

    /**
     * The agreement id fills the path and GeneraCuponRequest is the JSON body. Unlike the campaign
     * GETs above, no x-canal header is sent.
     */
    @Headers("Content-Type:application/json")
    @POST("beneficiosocial/campana_convenios/v1/convenios/{idConvenio}/cupones")
    suspend fun generateCoupon(
        @Header("Authorization") authorization: String,
        @Path("idConvenio") idConvenio: String,
        @Body request: GeneraCuponRequest,
    ): GeneraCuponResponse


    @Headers("Content-Type:application/json")
    @POST("beneficiosocial/campana_convenios/v1/campanas/8/cupones/envios/registrar")
    suspend fun registerCreatedCoupon(
        @Header("Authorization") authorization: String,
        @Body requestData: RequestRegistroCuponCreado
    ): ResponseRegistroCuponCreado


    /**
     * type fills the path segment that selects the certificate variant. Retrofit ignores parameter
     * order, so declaring the body before the path value changes nothing. This call,
     * getFamilyAllowancePdf and the two certificateType calls further down all decode into
     * PdfResponse.
     */
    @POST("apoyo/canales/appmobile/v1/pdf/certificado/educacion/{type}")
    suspend fun getEducationCertificatePdf(
        @Header("Authorization") authorization: String,
        @Body request: PdfEducacion,
        @Path("type") type: String
    ): PdfResponse


    /**
     * The path is fixed, so the only input besides the token is the PdfAsignacionFamiliar body.
     */
    @POST("apoyo/canales/appmobile/v1/pdf/cargas/afiliado")
    suspend fun getFamilyAllowancePdf(
        @Header("Authorization") authorization: String,
        @Body request: PdfAsignacionFamiliar
    ): PdfResponse


    /**
     * Category and region are percent-encoded into the path, so a value containing a space or
     * slash stays inside its own segment.
     */
    @GET("apoyo/canales/appmobile/v1/convenios/pilar/{cat}/region/{region}")
    suspend fun getAgreementsByCategoryRegion(
        @Header("Authorization") authorization: String,
        @Path("cat") cat: String,
        @Path("region") region: String
    ): ConveniosCategoriaResponse

    /**
     * Coordinates and radius arrive as strings, so the caller decides their number format and
     * Retrofit only percent-encodes them. For example, latitud "-12.5" yields the segment
     * latitud/-12.5 unchanged, because minus and dot need no encoding.
     */
    @GET("apoyo/canales/appmobile/v1/convenios/latitud/{latitud}/longitud/{longitud}/radio/{radio}")
    suspend fun getAgreementsByLocation(
        @Header("Authorization") authorization: String,
        @Path("latitud") latitud: String,
        @Path("longitud") longitud: String,
        @Path("radio") radio: String,
    ): ConveniosUbicacionResponse

    /**
     * Parameterless GET on the pilares path, decoded into CategoriasResponse.
     */
    @GET("apoyo/canales/appmobile/v1/pilares")
    suspend fun getCategories(
        @Header("Authorization") authorization: String,
    ): CategoriasResponse

    /**
     * Cities are nested under a region in the path, and getCommunes below nests communes under a
     * city the same way; each level takes its parent's id as a path string.
     */
    @GET("catalogos/v1/regiones/{region}/ciudades")
    suspend fun getCities(
        @Header("Authorization") authorization: String,
        @Path("region") region: String
    ): Ciudades

    //----------------- APIS TAPP ------------------//
    //api apoyo
    @GET("apoyo/tapp/solicitudes/v1/personas/{run}/contrato/validacion")
    suspend fun getTappContractValidation(
        @Header("Authorization") authorization: String,
        @Path("run") run: String,
        @Query("usuario") usuario: String,
        @Query("fechaConsulta") fechaConsulta: String
    ): TappValidation

    /**
     * The return type is fully qualified because Comunas is not imported; the line break before
     * the colon is only layout.
     */
    @GET("catalogos/v1/regiones/ciudades/{ciudad}/comunas")
    suspend fun getCommunes(
        @Header("Authorization") authorization: String,
        @Path("ciudad") ciudad: String
    )
    : cl.rentabex.mobile.droid.data.mfp.varios.Comunas

    //APIS LICENCIAS
    @GET("personas/v1/{rut}/licencias/medicas/{id}")
    suspend fun getLicenseDetail(
        @Header("Authorization") authorization: String,
        @Path("rut") rut: String,
        @Path("id") id: String
    ): LicenciaDetalleResponse


    @Headers("Content-Type:application/json")
    @POST("legal/licencias/medicas/v1/convenio/validar")
    suspend fun validateLicenseAgreement(
        @Header("Authorization") authorization: String,
        @Query("rut") rut: String,
        @Query("licencia") licencia: Int
    ): ConvenioLicenciaResponse

    /**
     * This and updateLicenseBankAccount send the same PaymentRequest type and decode into the same
     * SolicitudPagoResponse. Only the path, mediosPagos or cuentasBancarias, separates the two
     * operations.
     */
    @Headers("Content-Type:application/json")
    @PUT("personas/v1/licenciasMedicas/mediosPagos")
    suspend fun updateLicensePaymentMethod(
        @Header("Authorization") authorization: String,
        @Body request: PaymentRequest
    ): SolicitudPagoResponse

    /**
     * The signature is identical to updateLicensePaymentMethod, so calling the wrong one still
     * compiles; only the path differs.
     */
    @Headers("Content-Type:application/json")
    @PUT("personas/v1/licenciasMedicas/cuentasBancarias")
    suspend fun updateLicenseBankAccount(
        @Header("Authorization") authorization: String,
        @Body request: PaymentRequest
    ): SolicitudPagoResponse

    /**
     * Reads the account tied to one license, addressed by rut and license id, unlike
     * getBankAccounts, which is keyed by run alone.
     */
    @GET("personas/v1/{rut}/licencias/medicas/{id}/cuenta/bancaria")
    suspend fun getLicenseBankAccount(
        @Header("Authorization") authorization: String,
        @Path("rut") rut: String,
        @Path("id") id: String
    ): LicenciaCuentaBancariaResponse

    /**
     * Lists licenses by rut; getLicenseDetail above extends this same path with an id segment to
     * fetch one license.
     */
    @GET("personas/v1/{rut}/licencias/medicas")
    suspend fun getLicenses(
        @Header("Authorization") authorization: String,
        @Path("rut") rut: String
    ): LicenciasResponse
    //----------------- APIS Enviar Documentos Pendientes Licencias ------------------//
    // SubirDocumentPendientesLicencia
    @Multipart
    @POST("apoyo/atencionclientes/solicitudes/v1/cargar")
    suspend fun uploadPendingDocs(
        @Header("Authorization") authorization: String,
        @Part file: MultipartBody.Part,
        @Part("rut") rut: String,
    ): PendingDocsResponse

    /**
     * Deletion is a POST with a DeleteFileServerRequest body, not an HTTP DELETE. In
     * uploadPendingDocs above, the MultipartBody.Part is added as given. Its rut is a String part,
     * which Retrofit passes through the converter before sending.
     */
    @POST("apoyo/atencionclientes/solicitudes/v1/eliminar")
    suspend fun deleteRequestFile(
        @Header("Authorization") authorization: String,
        @Body request: DeleteFileServerRequest,
    ): DeleteFileServerResponse

    /**
     * This pairs with uploadTfDocuments above, which uses the cargartf path and passes rut and
     * periodo as ready-made RequestBody parts that skip the converter. The removal goes to
     * eliminartf with a DeleteFileTFRequest body and decodes into the same type as
     * deleteRequestFile.
     */
    @POST("apoyo/atencionclientes/solicitudes/v1/eliminartf")
    suspend fun deleteTfFile(
        @Header("Authorization") authorization: String,
        @Body request: DeleteFileTFRequest,
    ): DeleteFileServerResponse


    /**
     * createRequest, createMot40Request and createMot83Request all post to this one crear path and
     * decode into SendDocumentResponse. The serialized body type is the only thing that tells
     * their requests apart.
     */
    @POST("apoyo/atencionclientes/solicitudes/v1/crear")
    suspend fun createRequest(
        @Header("Authorization") authorization: String,
        @Body request: SendDocumentRequest,
    ): SendDocumentResponse

    /**
     * Same path and response as createRequest, with SendDocumentMot40Request as the body.
     */
    @POST("apoyo/atencionclientes/solicitudes/v1/crear")
    suspend fun createMot40Request(
        @Header("Authorization") authorization: String,
        @Body request: SendDocumentMot40Request,
    ): SendDocumentResponse

    /**
     * Same path again, with DocumentMot83Request as the body.
     */
    @POST("apoyo/atencionclientes/solicitudes/v1/crear")
    suspend fun createMot83Request(
        @Header("Authorization") authorization: String,
        @Body request: DocumentMot83Request,
    ): SendDocumentResponse

    /**
     * Looks up one request by its percent-encoded id and decodes into RequestRutReason, the same
     * type getRutRequestReason returns.
     */
    @GET("apoyo/atencionclientes/solicitudes/v1/solicitud-id/{idRequest}")
    suspend fun getRequestById(
        @Header("Authorization") authorization: String,
        @Path("idRequest") idRequest: String,
    ): RequestRutReason

    /**
     * Keyed by rut rather than request id, with a literal mot40 segment after the rut.
     */
    @GET("apoyo/atencionclientes/solicitudes/v1/solicitud-rut/{rut}/mot40")
    suspend fun getRutRequestReason(
        @Header("Authorization") authorization: String,
        @Path("rut") rut: String,
    ): RequestRutReason

    // SubirDocumentarsolicitudTF
    @Multipart
    @POST("apoyo/atencionclientes/solicitudes/v1/cargartf")
    suspend fun uploadTfDocuments(
        @Header("Authorization") authorization: String,
        @Part file: MultipartBody.Part,
        @Part("rut") rut: RequestBody,
        @Part("periodo") periodo: RequestBody
    ): PendingDocsResponse


    //APIS Apoyo
    @GET("apoyo/financiero/v1/uf")
    suspend fun getUfValue(
        @Header("Authorization") authorization: String,
        @Query("fecha") fecha: String
    ): ValorUFResponse

    /**
     * getEmployer and getEmployersList send the same GET on the same path. This one decodes into
     * Empleador and the other into Empleadores, so a reply that does not fit the chosen type fails
     * in the converter.
     */
    @GET("apoyo/personas2/v1/{run}/empresas")
    suspend fun getEmployer(
        @Header("Authorization") authorization: String,
        @Path("run") run: String
    ): Empleador

    /**
     * Request identical to getEmployer; only the target type, Empleadores, differs.
     */
    @GET("apoyo/personas2/v1/{run}/empresas")
    suspend fun getEmployersList(
        @Header("Authorization") authorization: String,
        @Path("run") run: String
    ): Empleadores

    /**
     * Reads companies from the afiliaciones path into ConsultEmpresa; getAffiliateCompanyList
     * further down uses another path, a derCar query and another response type.
     */
    @GET("afiliaciones/v1/personas/{rut}/empresas")
    suspend fun getAffiliateCompanies(
        @Header("Authorization") authorization: String,
        @Path("rut") rut: String
    ): ConsultEmpresa

    /**
     * tipo is appended as a query parameter, so tipo "2" requests
     * convenios/v1/centros/educacionales?tipo=2.
     */
    @GET("convenios/v1/centros/educacionales")
    suspend fun getEducationalCenters(
        @Header("Authorization") authorization: String,
        @Query("tipo") tipo: String,
    ): CentroEducacional

    /**
     * Same trailing path as getEducationalCenters, but under catalogos, with no query and a
     * different response type.
     */
    @GET("catalogos/v1/centros/educacionales")
    suspend fun getEducationalCenterTypes(
        @Header("Authorization") authorization: String,
    ): TipoCentroEducacional

    /**
     * The {rut} placeholder is bound to a Kotlin parameter named run; only the annotation value
     * has to match the path.
     */
    @GET("apoyo/afiliaciones/v1/{rut}/tipo")
    suspend fun getAffiliateType(
        @Header("Authorization") authorization: String,
        @Path("rut") run: String
    ): TipoAfiliadoResponse

    //APIS consulta creditos //FormUrlEncoded no se usa para el get
    @GET("creditos/aprobados/v1/afiliados/{rut}")
    suspend fun getApprovedCredits(
        @Header("Authorization") authorization: String,
        @Path("rut") run: String
    ): BaseAprobados

    /**
     * The Kotlin parameter channel is sent as the canal query parameter, next to usuario. The
     * other prestaciones-adicionales GETs below use the same pair.
     */
    @GET("prestaciones-adicionales/v1/Datos/Fechas/Obtener")
    suspend fun getSearchDates(
        @Header("Authorization") authorization: String,
        @Query("canal") channel: String,
        @Query("usuario") usuario: String
    ): ResponseFiltrosBusqueda

    /**
     * Same canal and usuario query pair, but the reply decodes into the generic ApiResultWrapper
     * rather than a dedicated model.
     */
    @GET("prestaciones-adicionales/v1/Datos/Motivos/Desistimiento/Obtener")
    suspend fun getWithdrawalReasons(
        @Header("Authorization") authorization: String,
        @Query("canal") channel: String,
        @Query("usuario") usuario: String
    ): ApiResultWrapper

    /**
     * Adds an id query parameter, filled from the parameter named idEmpleador, after canal and
     * usuario.
     */
    @GET("prestaciones-adicionales/v1/Datos/Centros/Obtener")
    suspend fun getTourismCenterDetail(
        @Header("Authorization") authorization: String,
        @Query("canal") channel: String,
        @Query("usuario") usuario: String,
        @Query("id") idEmpleador: String
    ): DetalleCentrosTuristicoResponse

    // apis de turismo
    @Headers("Content-Type:application/json")
    @POST("prestaciones-adicionales/v1/Reserva/Disponibilidad")
    suspend fun searchBookingAvailability(
        @Header("Authorization") authorization: String,
        @Body requestBusqueda: RequestBusqueda
    ): ResponseBusqueda

    /**
     * Unlike the availability search and the simulation call, no Content-Type is declared here, so
     * the CrearReservaRequest body keeps the converter's media type.
     */
    @POST("prestaciones-adicionales/v1/Reserva/Crear")
    suspend fun createBooking(
        @Header("Authorization") authorization: String,
        @Body requestBusqueda: CrearReservaRequest
    ): CrearReservaResponse

    /**
     * Simulations have their own path and request model, separate from createBooking;
     * deleteBookingSimulation below removes one.
     */
    @Headers("Content-Type:application/json")
    @POST("prestaciones-adicionales/v1/Reserva/Simulacion/Crear")
    suspend fun createBookingSimulation(
        @Header("Authorization") authorization: String,
        @Body requestBusqueda: RequestCrearSimulacion
    ): ResponseCrearSimulacion

    /**
     * Removal is a POST of EliminarReservaRequest to Simulacion/Eliminar, decoded into
     * EliminarReservaResponse.
     */
    @POST("prestaciones-adicionales/v1/Reserva/Simulacion/Eliminar")
    suspend fun deleteBookingSimulation(
        @Header("Authorization") authorization: String,
        @Body requestEliminarSimulacion: EliminarReservaRequest
    ): EliminarReservaResponse

    /**
     * Bookings are listed by POST, with the ResumenReservaRequest body standing in for query
     * parameters.
     */
    @POST("prestaciones-adicionales/v1/Reserva/Afiliado/Obtener")
    suspend fun getAffiliateBookings(
        @Header("Authorization") authorization: String,
        @Body requestListadoReserva: ResumenReservaRequest
    ): ReservaResponse

    /**
     * Booking detail is also fetched by POST, with the DetalleReservaRequest body selecting the
     * booking.
     */
    @POST("prestaciones-adicionales/v1/Reserva/Detalle/Obtener")
    suspend fun getBookingDetail(
        @Header("Authorization") authorization: String,
        @Body requestDetalleReserva: DetalleReservaRequest
    ): DetalleReservaResponse

    /**
     * Uses the generic ApiDataRequest and ApiDataResponse types; getWithdrawalReasons above reads
     * the Motivos/Desistimiento data for the same flow.
     */
    @POST("prestaciones-adicionales/v1/Reserva/Desistir/Actualizar")
    suspend fun updateBookingWithdrawal(
        @Header("Authorization") authorization: String,
        @Body request: ApiDataRequest
    ): ApiDataResponse

    /**
     * Posts to the app-mobile turismo path, a service separate from the prestaciones-adicionales
     * booking calls. Nothing here makes createBooking trigger this call, so a caller that needs
     * both must issue both.
     */
    @Headers("Content-Type:application/json")
    @POST("apoyo/canales/appmobile/v1/turismo")
    suspend fun registerBooking(
        @Header("Authorization") authorization: String,
        @Body requestBusqueda: RegistrarReservaRequest
    ): GenericApigeeResponse


    /**
     * Posts a Decrypt body to encriptacion/inprocess and decodes DecryptResponse;
     * processEncryptedData below uses the sibling path with other models.
     */
    @POST("apoyo/canales/appmobile/v1/encriptacion/inprocess")
    suspend fun decryptData(
        @Header("Authorization") authorization: String,
        @Body requestBusqueda: Decrypt
    ): DecryptResponse

    /**
     * Takes EncriptRequest and decodes DataProcessResponse, so it is not interchangeable with
     * decryptData despite the shared prefix.
     */
    @POST("apoyo/canales/appmobile/v1/encriptacion/process")
    suspend fun processEncryptedData(
        @Header("Authorization") authorization: String,
        @Body request: EncriptRequest
    ): DataProcessResponse

    // url completa, sin codificar
    @GET("{url}")
    suspend fun getCentersByUrl(
        @Path(value = "url", encoded = true) url: String
    ): CentrosTuristicoResponse


    //APIS Asignacion Familiar
    @GET("personas/v1/afiliados/{run}/cargas?estado=autorizadas")
    suspend fun getAuthorizedLoads(
        @Header("Authorization") authorization: String,
        @Path("run") run: String,
    )
    : DetalleCargaResponse

    /**
     * This v2 call takes criterio and empresa as query parameters; an Int criterio of 3 is sent as
     * criterio=3. getAuthorizedLoads above is v1, and its estado filter is written into the URL
     * string.
     */
    @GET("personas/v2/afiliados/{run}/cargas")
    suspend fun getFamilyLoads(
        @Header("Authorization") authorization: String,
        @Path("run") run: String,
        @Query("criterio") criterio: Int,
        @Query("empresa") empresa: String,
    ): ConsultaCargasResponse


    /**
     * Reads extinction data under v1, while requestFamilyAllowanceExtinction and
     * sendFamilyAllowanceExtinction post to v2 extincion paths.
     */
    @GET("legal/asignacion-familiar/v1/personas/{run}/solicitudes/extincion/datos")
    suspend fun getFamilyAllowanceExtinctionData(
        @Header("Authorization") authorization: String,
        @Path("run") run: String,
    )
    : ExtincionesDatosResponse

    /**
     * Addressed by folio and sucursal. getTaxDeclarationStatus below reaches the same
     * estadoDeclaracionJurada suffix keyed by rut and decodes into ListConsultaTramo.
     */
    @GET("tramofacil/personas/v1/{folio}/{sucursal}/rentas/estadoDeclaracionJurada")
    suspend fun getDeclarationStatus(
        @Header("Authorization") authorization: String,
        @Path("folio") folio: String,
        @Path("sucursal") sucursal: String,
    ): GetStatusDeclarationModel

    /**
     * History keyed by run alone, decoded into ConsultaTramosResponse.
     */
    @GET("tramofacil/personas/v1/{run}/consultaHistorialTramo")
    suspend fun getInstallmentHistory(
        @Header("Authorization") authorization: String,
        @Path("run") run: String,
    )
    : ConsultaTramosResponse

    /**
     * Needs run, folio and sucursal together, each filling its own path segment in the order
     * shown.
     */
    @GET("tramofacil/personas/v1/{run}/{folio}/{sucursal}/consultaDetalleTramo")
    suspend fun getInstallmentDetail(
        @Header("Authorization") authorization: String,
        @Path("run") run: String,
        @Path("folio") folio: String,
        @Path("sucursal") sucursal: String
    ): DetalleTramoResponse

    /**
     * derCar is sent as a query parameter next to the run path segment.
     */
    @GET("legal/asignacion-familiar/v1/personas/{run}/empresas")
    suspend fun getAffiliateCompanyList(
        @Header("Authorization") authorization: String,
        @Path("run") run: String,
        @Query("derCar") derCar: String,
    ): EmpresaAfiliadoResponse

    /**
     * tipoContrato has a Kotlin default, which Kotlin fills in before the call reaches the
     * Retrofit proxy. Query parameters follow the declared order, so periodo P yields
     * rentas?periodo=P&tipoContrato=1.
     */
    @GET("tramofacil/personas/v1/{rut}/rentas")
    suspend fun getConsultRenta(
        @Header("Authorization") authorization: String,
        @Path("rut") run: String,
        @Query("periodo") periodo: String,
        @Query("tipoContrato") tipoContrato: String = "1"
    ): ConsultRentas

    /**
     * Same path shape as getConsultRenta, but tipoContrato must be passed, and the reply decodes
     * into RentasAfiliadoResponse.
     */
    @GET("tramofacil/personas/v1/{run}/rentas")
    suspend fun getAffiliateIncomes(
        @Header("Authorization") authorization: String,
        @Path("run") run: String,
        @Query("periodo") periodo: String,
        @Query("tipoContrato") tipoContrato: String,
    ): RentasAfiliadoResponse

    /**
     * Rut-keyed variant of getDeclarationStatus, returning ListConsultaTramo.
     */
    @GET("tramofacil/personas/v1/{rut}/rentas/estadoDeclaracionJurada")
    suspend fun getTaxDeclarationStatus(
        @Header("Authorization") authorization: String,
        @Path("rut") rut: String,
    ): ListConsultaTramo


    /**
     * Writes go by JSON PUT to the singular renta path, while the reads above use rentas; {rut} is
     * again bound to a parameter named run.
     */
    @Headers("Content-Type:application/json")
    @PUT("tramofacil/personas/v1/{rut}/renta")
    suspend fun updateAffiliateIncome(
        @Header("Authorization") authorization: String,
        @Path("rut") run: String,
        @Body request: PutAffilliateIncome,
    ): SetRentasResponse

    // Solicitud de eliminación de carga
    @Headers("Content-Type:application/json")
    @POST("legal/asignacion-familiar/v2/personas/{run}/solicitudes/extincion")
    suspend fun requestFamilyAllowanceExtinction(
        @Header("Authorization") authorization: String,
        @Path("run") run: String,
        @Body request: SolicitudEliminacionRequest
    ): SolicitudEliminacionResponse

    /**
     * Posts to the enviar sub-path of the extincion resource that requestFamilyAllowanceExtinction
     * posts to, with another body type; both decode into SolicitudEliminacionResponse. The
     * interface enforces no order between them.
     */
    @Headers("Content-Type:application/json")
    @POST("legal/asignacion-familiar/v2/personas/{run}/solicitudes/extincion/enviar")
    suspend fun sendFamilyAllowanceExtinction(
        @Header("Authorization") authorization: String,
        @Path("run") run: String,
        @Body request: SendSolicitudEliminacionRequest
    ): SolicitudEliminacionResponse

    /**
     * certificateType selects the certificate. This variant ends in carga and takes
     * PdfGralSaludAfiliadoCarga; getHealthCertificatePdf ends in afiliado.
     */
    @POST("apoyo/canales/appmobile/v1/pdf/certificado/{certificateType}/carga")
    suspend fun getLoadCertificatePdf(
        @Header("Authorization") authorization: String,
        @Body request: PdfGralSaludAfiliadoCarga,
        @Path("certificateType") certificateType: String,
    ): PdfResponse

    /**
     * Same pattern with the afiliado suffix; certificateType is percent-encoded, so it cannot add
     * extra path segments.
     */
    @POST("apoyo/canales/appmobile/v1/pdf/certificado/{certificateType}/afiliado")
    suspend fun getHealthCertificatePdf(
        @Header("Authorization") authorization: String,
        @Body request: PdfGralSaludAfiliado,
        @Path("certificateType") certificateType: String,
    ): PdfResponse


    /**
     * This call and getSurplusProductsString send the identical GET with rut as a query parameter;
     * this one decodes into PexProductos.
     */
    @GET("financiero/excedentes/v1/productos")
    suspend fun getSurplusProducts(
        @Header("Authorization") authorization: String,
        @Query("rut") rut: String
    ): PexProductos

    /**
     * Request identical to getSurplusProducts, decoded into PexProductosString.
     */
    @GET("financiero/excedentes/v1/productos")
    suspend fun getSurplusProductsString(
        @Header("Authorization") authorization: String,
        @Query("rut") rut: String
    ): PexProductosString


    /**
     * Posts SimuladorCreditoRequest as JSON to the v2 path and decodes SimularCreditos.
     */
    @Headers("Content-Type:application/json")
    @POST("financiero/creditos/v2/simular")
    suspend fun simulateCredit(
        @Header("Authorization") authorization: String,
        @Body requestData: SimuladorCreditoRequest
    ): SimularCreditos


    /**
     * Consulting and updating availability are separate POSTs on sibling paths, each with its own
     * request and response pair.
     */
    @Headers("Content-Type:application/json")
    @POST("financiero/creditos/emergencias/v1/afiliados/disponibilidad/consultar")
    suspend fun checkEmergencyCreditAvailability(
        @Header("Authorization") authorization: String,
        @Body requestData: CEConsultRequest
    ): CEConsultResponse


    /**
     * Sends CEUpdateResquest to the actualizar path; nothing here ties it to an earlier consult.
     */
    @Headers("Content-Type:application/json")
    @POST("financiero/creditos/emergencias/v1/afiliados/disponibilidad/actualizar")
    suspend fun updateEmergencyAvailability(
        @Header("Authorization") authorization: String,
        @Body requestData: CEUpdateResquest
    ): CEUpdateResponse


    /**
     * The balance is requested by POST; the BalanceRequest body carries the lookup data and the
     * reply decodes into BalanceResponse.
     */
    @Headers("Content-Type:application/json")
    @POST("creditos/emergencias/v1/Saldo")
    suspend fun getEmergencyBalance(
        @Header("Authorization") authorization: String,
        @Body requestData: BalanceRequest
    ): BalanceResponse


    /**
     * This call and getEmergencyMovementsDetail send the same GET on the same path; this one
     * decodes into MovementResponse.
     */
    @GET("financiero/creditos/emergencias/v1/movimientos/detalle/{run}")
    suspend fun getEmergencyMovement(
        @Header("Authorization") authorization: String,
        @Path("run") run: String
    ): MovementResponse

    /**
     * Request identical to getEmergencyMovement, decoded into MovementsResponse instead.
     */
    @GET("financiero/creditos/emergencias/v1/movimientos/detalle/{run}")
    suspend fun getEmergencyMovementsDetail(
        @Header("Authorization") authorization: String,
        @Path("run") run: String
    ): MovementsResponse


    /**
     * Generating and validating a quadrimester statement are separate POSTs, each with its own
     * request and response types.
     */
    @Headers("Content-Type:application/json")
    @POST("financiero/ahorros/v1/cartolas/cuatrimestral/generar")
    suspend fun generateQuadrimesterStatement(
        @Header("Authorization") authorization: String,
        @Body requestData: MovimientosCuentaRequest
    ): MovimientosCuentaResponse

    /**
     * Sends ValidarCartolaRequest to the validar path; nothing here feeds it the generate call's
     * response.
     */
    @Headers("Content-Type:application/json")
    @POST("financiero/ahorros/v1/cartolas/cuatrimestral/validar")
    suspend fun validateStatement(
        @Header("Authorization") authorization: String,
        @Body requestData: ValidarCartolaRequest
    ): ValidarCartolaResponse

    /**
     * Daily statements use the diaria path with CartolaDiariaRequest and CartolaDiariaResponse.
     */
    @Headers("Content-Type:application/json")
    @POST("financiero/ahorros/v1/cartolas/diaria/generar")
    suspend fun generateDailyStatement(
        @Header("Authorization") authorization: String,
        @Body requestData: CartolaDiariaRequest
    ): CartolaDiariaResponse

    /**
     * Parameterless GET for physical branches, decoded into SucursalesApiGee.
     */
    @GET("sucursales/v1/fisicas")
    suspend fun getBranches(
        @Header("Authorization") authorization: String,
    ): SucursalesApiGee

    /**
     * Unlike sendMail, this posts EnviomailRequestCajaEscolar to a benefits path, but it decodes
     * into the same EnviomailResponse.
     */
    @POST("beneficiosocial/campana_convenios/v1/envio-mail/cupones")
    suspend fun sendCouponMail(
        @Header("Authorization") authorization: String,
        @Body requestBody: EnviomailRequestCajaEscolar
    ): EnviomailResponse

    /**
     * This path starts with a slash, so Retrofit resolves it against the host of the base URL and
     * drops any path the base URL carries. Every other path here is appended to the full base URL.
     */
    @POST("/apoyo/canales/appmobile/v1/evaluacion")
    suspend fun sendEvaluation(
        @Header("Authorization") authorization: String,
        @Body request: Evaluacion
    ): EvaluacionResponse


}
