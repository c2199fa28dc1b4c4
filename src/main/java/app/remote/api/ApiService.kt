/*
 * Declares the contract for reaching remote resources. Callers hand it request models, String or
 * Int identifiers, header strings or OkHttp multipart parts, and get back a typed response model
 * per call. It declares no state and no required order of calls. Some members take the header or
 * token value as an argument, so the caller supplies it on each call. Every member but one is
 * suspend, and callers depend only on this interface, so any implementation or test double can
 * stand in for it.
 */
package app.remote.api

import app.remote.api.ApiDataRequest
import app.remote.api.ApiDataResponse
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
import cl.rentabex.mobile.droid.data.apigee.model.home.MenuResponse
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
import cl.rentabex.mobile.droid.data.mfp.varios.Comunas
import cl.rentabex.mobile.droid.data.mfp.varios.Regiones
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
import cl.rentabex.mobile.droid.ui.turismo.model.crear_reserva.CrearReservaResponse
import cl.rentabex.mobile.droid.ui.turismo.model.crear_reserva.RegistrarReservaRequest
import cl.rentabex.mobile.droid.ui.turismo.model.detalle_reserva.DetalleReservaResponse
import cl.rentabex.mobile.droid.ui.turismo.model.eliminar_reserva.EliminarReservaResponse
import cl.rentabex.mobile.droid.ui.turismo.model.listado_reservas.ReservaResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import app.payment.model.PaymentRequest

import app.remote.api.ApiResultWrapper

/**
 * Interfaz que contiene la definicion de funciones para acceder a los recursos del servidor.
 */
interface ApiService {

    // Procesa información
    suspend fun processData(
        id: String,
    ): DataProcessResponse

    /**
     * Every function here except clearCache is suspend, so it must be called from a coroutine or
     * another suspend function. Return types are non-null, so an implementation must either return
     * a value or throw, and callers never receive null. This one takes an id, while getRutReasons
     * returns the same type with no argument.
     */
    suspend fun getRequestRutReason(
        id: String,
    ): RequestRutReason

    // Api lista de Bancos Homologados
    suspend fun getBancosHomologados(): BancosHomologadosResponse
    // Crédito de Emergencia
    suspend fun consultCreditoEmergencia(
        model: CEConsultRequest,
    ): CEConsultResponse

    /**
     * Pairs with consultCreditoEmergencia above, but takes its own request type (CEUpdateResquest,
     * spelled as declared) and returns CEUpdateResponse, so the consult model cannot be passed
     * here.
     */
    suspend fun updateCreditoEmergencia(
        model: CEUpdateResquest,
    ): CEUpdateResponse

    // Api de balance
    suspend fun getBalance(
        model: BalanceRequest,
    ): BalanceResponse

    // Api de movements
    suspend fun getMovements(): MovementsResponse

    /**
     * Takes no argument, unlike what the singular name might suggest, so the signature gives the
     * caller no way to pick which movement comes back; compare getMovements, which returns the
     * plural MovementsResponse.
     */
    suspend fun getMovement(): MovementResponse

    /**
     * All three parameters are String, so swapping rut, token and clavewss still compiles; named
     * arguments keep the order visible. Returns GenericApigeeResponse, the same type as
     * getGenericApigee, postGenericApigee, getGenericStatus and registrarReserva.
     */
    suspend fun postGenericApigeeTriple(
        rut: String, token: String, clavewss: String
    ): GenericApigeeResponse

    /**
     * Returns the PexProductos model; its sibling below returns PexProductosString, and neither
     * takes an argument.
     */
    suspend fun getPexProductos(): PexProductos

    /**
     * Counterpart of getPexProductos with a different return type, so callers choose the variant
     * by the model they need.
     */
    suspend fun getPexProductosString(): PexProductosString

    /**
     * Takes the model plus an apiToken String supplied by the caller and returns the PdfResponse
     * shared by all four PDF calls.
     */
    suspend fun getPdfGralSalud(
        model: PdfGralSaludAfiliado,
        apiToken: String,
    ): PdfResponse

    /**
     * Same shape as getPdfGralSalud, but its model type is PdfGralSaludAfiliadoCarga, so the two
     * models are not interchangeable.
     */
    suspend fun getPdfGralSaludCarga(
        model: PdfGralSaludAfiliadoCarga,
        apiToken: String,
    ): PdfResponse

    /**
     * Also needs the caller's apiToken alongside its PdfEducacion model.
     */
    suspend fun getPdfEducacion(
        model: PdfEducacion,
        apiToken: String,
    ): PdfResponse

    /**
     * Unlike the three PDF calls above, this one has no apiToken parameter, so only the model is
     * passed.
     */
    suspend fun getPdfAsignacionFamiliar(
        model: PdfAsignacionFamiliar,
    ): PdfResponse

    /**
     * Takes no arguments and returns the Regiones model.
     */
    suspend fun getRegiones(): Regiones

    /**
     * The region identifier is a String here, so a numeric id must be converted first, for example
     * 13 becomes "13".
     */
    suspend fun getComunas(
        regionID: String,
    ): Comunas

    /**
     * Keyed by a storageID String, the same parameter name used by getSucursales and
     * getConveniosCategoria.
     */
    suspend fun getCiudades(
        storageID: String,
    ): Ciudades

    suspend fun getTiposCuentaBancaria(): TiposCuentaBancariaResponse

    /**
     * Takes one prebuilt multipart part, for example one made with
     * MultipartBody.Part.createFormData(name, filename, body). getPendingDocsByKey returns the
     * same PendingDocsResponse but adds two RequestBody fields.
     */
    suspend fun getPendingDocs(
        file: MultipartBody.Part,
    ): PendingDocsResponse

    /**
     * Looks up by storageID String and returns the SucursalesApiGee model.
     */
    suspend fun getSucursales(
        storageID: String,
    ): SucursalesApiGee

    /**
     * Takes the same storageID String parameter as getSucursales and returns
     * ConveniosCategoriaResponse.
     */
    suspend fun getConveniosCategoria(
        storageID: String,
    ): ConveniosCategoriaResponse

    /**
     * The single String parameter is named slu and is passed as given.
     */
    suspend fun getBeneficioConvenios(
        slu: String,
    ): BeneficioConveniosResponse

    /**
     * Takes no argument and returns the shared GenericApigeeResponse type.
     */
    suspend fun getGenericApigee(): GenericApigeeResponse

    /**
     * Returns SendDocumentResponse, as sendDocumentMot83 and sendDocumentMot40 do, each with its
     * own request model.
     */
    suspend fun sendDocument(
        model: SendDocumentRequest,
    ): SendDocumentResponse

    /**
     * Authorizes the session's own RUT.
     */
    suspend fun getAuthorization(): AuthorizationResponse

    /**
     * The header value is an argument, so the service itself holds no session header between
     * calls.
     */
    suspend fun getSessionStatus(
        authHeader: String,
    ): SessionStatusResponse

    suspend fun getDatosUsuario(): DatosUsuarioResponse

    /**
     * The rut and dv are separate Strings in that order. It returns the same AuthorizationResponse
     * as the argument-free getAuthorization.
     */
    suspend fun postAuthorization(rut: String, dv: String): AuthorizationResponse

    suspend fun getMenu(): MenuResponse

    /**
     * Declares no return type, so it returns Unit: a caller learns only that the call finished or
     * threw, never any data.
     */
    suspend fun fetchApiResult(
        auth: String,
    )

    /**
     * Takes no arguments and returns Token, the same type as getToken below.
     */
    suspend fun requestToken(): Token

    suspend fun getParameters(): ParametersResponse

    /**
     * Both parameters are Strings, grantType first and clientId second, so their order must be
     * kept; both token calls return Token.
     */
    suspend fun getToken(
        grantType: String,
        clientId: String,
    ): Token

    /**
     * The caller passes the header value on each call.
     */
    suspend fun getEmpresaAfiliado(
        authHeader: String,
    ): EmpresaAfiliadoResponse

    /**
     * Like getEmpresaAfiliado, it needs the header String from the caller.
     */
    suspend fun getLicenciaCuentaBancaria(
        authHeader: String,
    ): LicenciaCuentaBancariaResponse

    suspend fun getCodigoArea(): CodigoAreaResponse

    /**
     * The request model comes from the cytavan model package while the response is the licencias
     * SendDocumentResponse used by sendDocument.
     */
    suspend fun sendDocumentMot83(
        model: DocumentMot83Request,
    ): SendDocumentResponse

    /**
     * Closes the session whose identifier is given.
     */
    suspend fun postGenericApigee(
        token: String,
    ): GenericApigeeResponse

    /**
     * Maps a Decrypt request to a DecryptResponse.
     */
    suspend fun decryptData(
        request: Decrypt,
    ): DecryptResponse

    /**
     * Shares DeleteFileServerResponse with deleteFileServer, though each takes its own request
     * type.
     */
    suspend fun deleteFileTf(
        request: DeleteFileTFRequest,
    ): DeleteFileServerResponse

    /**
     * Returns the whole InboxResponse with no argument; the two calls below act on one entry by
     * its String id.
     */
    suspend fun getInbox(): InboxResponse

    /**
     * Takes a String id and returns InboxResponseSimple rather than the full InboxResponse.
     */
    suspend fun getInboxSimple(
        id: String,
    ): InboxResponseSimple

    /**
     * Uses the same String id as getInboxSimple, so an id read from one can be passed to the
     * other.
     */
    suspend fun deleteInbox(
        id: String,
    ): InboxResponseDelete

    /**
     * It is the only member that returns ApiResultWrapper instead of a dedicated response model.
     */
    suspend fun getMotivosDesistir(): ApiResultWrapper

    suspend fun getExtincionesDatos(): ExtincionesDatosResponse

    /**
     * Returns ConsultRentas, the same type as getConsultRentasSummary, so both feed the same
     * consumers.
     */
    suspend fun getConsultRentas(): ConsultRentas

    /**
     * Returns ConsultaTramosResponse, a different type from the ListConsultaTramo of
     * getListConsultaTramo.
     */
    suspend fun getConsultaTramos(): ConsultaTramosResponse

    suspend fun getDetalleCarga(): DetalleCargaResponse

    /**
     * Takes ApiDataRequest and returns ApiDataResponse from this same package, not from the
     * turismo reservation models.
     */
    suspend fun desistirReserva(
        request: ApiDataRequest,
    ): ApiDataResponse

    suspend fun getReserva(): ReservaResponse

    /**
     * It has the same parameter and return types as postSolicitudPago, so calling the wrong one of
     * the two still compiles.
     */
    suspend fun getSolicitudPago(
        request: PaymentRequest,
    ): SolicitudPagoResponse

    /**
     * Mirror of getSolicitudPago: it differs from it only by name.
     */
    suspend fun postSolicitudPago(
        model: PaymentRequest,
    ): SolicitudPagoResponse

    /**
     * Both arguments are Strings, channelApp then position; a swap compiles unnoticed.
     */
    suspend fun getGenericStatus(
        channelApp: String,
        position: String,
    ): GenericApigeeResponse

    /**
     * Returns the plural Empleadores model, while getEmpleador returns a single Empleador; neither
     * takes arguments.
     */
    suspend fun getEmpleadores(): Empleadores

    /**
     * Needs the caller's header String, like the other authHeader members.
     */
    suspend fun getSinDatos(
        authHeader: String,
    ): SinDatosResponse

    suspend fun getEmpleador(): Empleador

    suspend fun getLicencias(): LicenciasResponse

    suspend fun getListConsultaTramo(): ListConsultaTramo

    /**
     * Here car is an Int, but getDetalleTramo takes car as a String, so a value moving between
     * them must be converted, e.g. 3 becomes "3".
     */
    suspend fun getConsultaCargas(
        car: Int,
        auth: String,
    ): ConsultaCargasResponse

    /**
     * Both car and tramo are Strings, so their order must be kept.
     */
    suspend fun getDetalleTramo(
        car: String,
        tramo: String,
    ): DetalleTramoResponse

    /**
     * Sends the PutAffilliateIncome model and gets back a SetRentasResponse.
     */
    suspend fun updateAffilliateIncome(
        model: PutAffilliateIncome,
    ): SetRentasResponse

    /**
     * The rut and tipoAfiliado are both Strings, so their order must be kept.
     */
    suspend fun getRespuestaCargas(
        rut: String,
        tipoAfiliado: String,
    ): RespuestaCargasBeneficios

    /**
     * Takes idc and module as two Strings and returns GetStatusDeclarationModel.
     */
    suspend fun getStatusDeclaration(
        idc: String,
        module: String,
    ): GetStatusDeclarationModel

    /**
     * Each of the three update calls takes a request model from the micuenta package and returns a
     * different misdatos response. This one maps putActualizarPersona, named as declared, to
     * PersonalInfoResponse.
     */
    suspend fun updatePersona(
        datosPersona: putActualizarPersona,
    ): PersonalInfoResponse

    /**
     * Maps PutActualizarCuentaBancaria to BankAccountResponse, distinct from the BankDataResponse
     * of getBankData.
     */
    suspend fun updateCuentaBancaria(
        datosCuenta: PutActualizarCuentaBancaria,
    ): BankAccountResponse

    /**
     * Maps PutActualizarPreferenciasContacto to ContactPrefResponse.
     */
    suspend fun updatePreferenciasContacto(
        datosContacto: PutActualizarPreferenciasContacto,
    ): ContactPrefResponse

    /**
     * Keyed by a String named session.
     */
    suspend fun getLicenciaDetalle(
        session: String,
    ): LicenciaDetalleResponse

    suspend fun deleteFileServer(
        request: DeleteFileServerRequest,
    ): DeleteFileServerResponse

    /**
     * The create, detail and delete reservation calls all take an Int id, so one id value serves
     * all three.
     */
    suspend fun createReserva(
        id: Int,
    ): CrearReservaResponse

    /**
     * Same Int id as createReserva and deleteReserva.
     */
    suspend fun getDetalleReserva(
        id: Int,
    ): DetalleReservaResponse

    /**
     * Returns EliminarReservaResponse for the given Int id.
     */
    suspend fun deleteReserva(
        id: Int,
    ): EliminarReservaResponse

    /**
     * Needs the caller's header String.
     */
    suspend fun getCentrosTuristicos(
        authHeader: String,
    ): CentrosTuristicoResponse

    /**
     * The idMin key is a String.
     */
    suspend fun getDetalleCentrosTuristico(
        idMin: String,
    ): DetalleCentrosTuristicoResponse

    suspend fun searchBusqueda(
        request: RequestBusqueda,
    ): ResponseBusqueda

    /**
     * Maps a RequestCrearSimulacion to a ResponseCrearSimulacion.
     */
    suspend fun crearSimulacion(
        request: RequestCrearSimulacion,
    ): ResponseCrearSimulacion

    /**
     * Returns GenericApigeeResponse, not the CrearReservaResponse that createReserva returns.
     */
    suspend fun registrarReserva(
        request: RegistrarReservaRequest,
    ): GenericApigeeResponse

    /**
     * Two Strings: the header first, then the filter value.
     */
    suspend fun getFiltrosBusqueda(
        authHeader: String,
        filter: String,
    ): ResponseFiltrosBusqueda

    // Api para solicitar eliminacion de datos
    suspend fun sendSolicitudEliminacion(
        solicitud: SolicitudEliminacionRequest,
    ): SolicitudEliminacionResponse

    /**
     * Third document call with its own request model and the shared SendDocumentResponse.
     */
    suspend fun sendDocumentMot40(
        model: SendDocumentMot40Request,
    ): SendDocumentResponse

    // Evaluanos
    suspend fun submitEvaluacion(
        data: Evaluacion,
    ): EvaluacionResponse

    /**
     * Takes a header String; the type lookup below takes none.
     */
    suspend fun getCentroEducacional(
        authHeader: String,
    ): CentroEducacional

    suspend fun getTipoCentroEducacional(): TipoCentroEducacional

    // Consulta de Cartola Diaria
    suspend fun getCartolaDiaria(
        model: CartolaDiariaRequest,
    ): CartolaDiariaResponse

    // Simulador de credito
    suspend fun simularCredito(
        model: SimuladorCreditoRequest,
    ): SimularCreditos

    /**
     * Maps a MovimientosCuentaRequest to a MovimientosCuentaResponse.
     */
    suspend fun getMovimientosCuenta(
        model: MovimientosCuentaRequest,
    ): MovimientosCuentaResponse

    suspend fun getTipoAfiliado(): TipoAfiliadoResponse

    // Mensaje de bienvenida home
    suspend fun getWelcomeMessage(): WelcomeMessageResponse

    // Api valor de la UF
    suspend fun getValorUf(): ValorUFResponse

    // Evaluar cuenta de cartola
    suspend fun validarCartola(
        model: ValidarCartolaRequest,
    ): ValidarCartolaResponse

    /**
     * Returns EnviomailResponse, as sendEnviomail does, but takes the EnviomailRequestCajaEscolar
     * model.
     */
    suspend fun sendEnvioCajaEscolar(
        request: EnviomailRequestCajaEscolar,
    ): EnviomailResponse

    suspend fun getConsultEmpresa(): ConsultEmpresa

    suspend fun getPreferencias(): PreferenciasResponse

    /**
     * The id and type are both Strings, so their order must be kept.
     */
    suspend fun getRentasAfiliado(
        id: String,
        type: String,
    ): RentasAfiliadoResponse

    /**
     * Takes the token String before the request model; a separate call, registrarCupon, takes its
     * own request.
     */
    suspend fun generateCupon(
        token: String,
        generaCuponRequest: GeneraCuponRequest,
    ): GeneraCuponResponse

    suspend fun getBaseAprobados(): BaseAprobados

    suspend fun getBankData(): BankDataResponse

    /**
     * Takes a String id and returns the TappValidation model from the emergency-credit UI package.
     */
    suspend fun getTappValidation(
        id: String,
    ): TappValidation

    /**
     * Its id is an Int, as in getConvenioLicencia.
     */
    suspend fun getCampaign(
        id: Int,
    ): CampaignResponse

    suspend fun getCategorias(): CategoriasResponse

    /**
     * Returns the same ConsultRentas type as getConsultRentas.
     */
    suspend fun getConsultRentasSummary(): ConsultRentas

    /**
     * Coordinates are Strings, so a Double must be formatted first, e.g. -33.45 becomes "-33.45";
     * all three parameters are Strings, so order matters.
     */
    suspend fun getConveniosUbicacion(
        categoria: String,
        latitud: String,
        longitud: String,
    ): ConveniosUbicacionResponse

    /**
     * Shares EnviomailResponse with sendEnvioCajaEscolar.
     */
    suspend fun sendEnviomail(
        enviomailRequest: EnviomailRequest,
    ): EnviomailResponse

    /**
     * Takes an Int id and returns ConvenioLicenciaResponse.
     */
    suspend fun getConvenioLicencia(
        id: Int,
    ): ConvenioLicenciaResponse

    /**
     * Maps a RequestRegistroCuponCreado to a ResponseRegistroCuponCreado.
     */
    suspend fun registrarCupon(
        requestCuponCreado: RequestRegistroCuponCreado,
    ): ResponseRegistroCuponCreado

    suspend fun getRutReasons(): RequestRutReason

    // Envía un archivo junto a dos campos de formulario
    suspend fun getPendingDocsByKey(
        filePart: MultipartBody.Part,
        firstBody: RequestBody,
        secondBody: RequestBody,
    ): PendingDocsResponse

    /**
     * Returns the same SolicitudEliminacionResponse as sendSolicitudEliminacion, but takes
     * SendSolicitudEliminacionRequest instead.
     */
    suspend fun sendEliminacionRequest(
        request: SendSolicitudEliminacionRequest,
    ): SolicitudEliminacionResponse

    /**
     * It is the only member that is not suspend, so it can be called outside a coroutine. It
     * returns Unit, so the caller gets no result.
     */
    fun clearCache(bearerToken: String)
}
