/*
 * Fulfils the ApiService interface on top of one DataSource. Each override takes its arguments,
 * hands them in the same order to a single DataSource call, and returns that call's value. Nothing
 * here maps, caches, retries or catches, so any exception thrown below reaches the caller
 * unchanged. The only state is the dataSource reference given to the constructor, which all
 * methods share. Every override except clearCache is a suspend function, so callers need a
 * coroutine. Interface names and DataSource names often differ, with get-style methods forwarding
 * to post or put calls, so the forwarding line, not the method name, shows where a call goes.
 */
package app.remote.api

import app.remote.api.ApiResultWrapper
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
import app.remote.api.ApiDataRequest
import app.remote.api.ApiDataResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import app.payment.model.PaymentRequest
import app.remote.DataSource

/**
 * Implementación del repositorio de servicios de Apigee.
 *
 * Cada método delega la llamada correspondiente en el DataSource.
 */
class ApigeeRepositoryImpl(private val dataSource: DataSource) : ApiService {

    /**
     * Passes clientId and clientSecret straight to requestPasswordToken and returns its Token;
     * both are Strings, so swapping them at a call site still compiles.
     */
    override suspend fun getToken(clientId: String, clientSecret: String): Token {
        return dataSource.requestPasswordToken(clientId, clientSecret)
    }

    /**
     * The request body goes to postValidateMovementsRequest unchanged; the result is a
     * ValidarCartolaResponse, not the MovimientosCuentaResponse that getMovimientosCuenta returns
     * from postAccountMovementsRequest.
     */
    override suspend fun validarCartola(request: ValidarCartolaRequest): ValidarCartolaResponse {
        return dataSource.postValidateMovementsRequest(request)
    }

    /**
     * Forwards channelApp then position to postFCMToken and returns its GenericApigeeResponse;
     * both are Strings, so only argument order keeps them apart.
     */
    override suspend fun getGenericStatus(channelApp: String, position: String): GenericApigeeResponse {
        return dataSource.postFCMToken(channelApp, position)
    }

    /**
     * The payload and token go to getGeneralPDFCarga. The sibling getPdfGralSalud passes a view
     * string instead of a token.
     */
    override suspend fun getPdfGralSaludCarga(
        pdfGralSaludAfiliadoCarga: PdfGralSaludAfiliadoCarga,
        token: String,
    ): PdfResponse {
        // No check is made on the token before forwarding; an empty or expired token reaches
        // getGeneralPDFCarga as is, and anything it throws propagates.
        return dataSource.getGeneralPDFCarga(pdfGralSaludAfiliadoCarga, token)
    }

    /**
     * Returns the single MovementResponse from getHealthCreditMovement; getMovements is the plural
     * counterpart that calls getHealthCreditMovements and returns MovementsResponse.
     */
    override suspend fun getMovement(): MovementResponse {
        return dataSource.getHealthCreditMovement()
    }

    /**
     * Routes the EnviomailRequestCajaEscolar body to enviarMailGiftcard; sendEnviomail returns the
     * same EnviomailResponse type but takes EnviomailRequest and calls postEnviomail.
     */
    override suspend fun sendEnvioCajaEscolar(request: EnviomailRequestCajaEscolar): EnviomailResponse {
        return dataSource.enviarMailGiftcard(request)
    }

    /**
     * Takes no input and keeps no local copy, so each call goes back to getValorUF for the value.
     */
    override suspend fun getValorUf(): ValorUFResponse {
        return dataSource.getValorUF()
    }

    /**
     * The name starts with get, but the body forwards the request to postCartolaDiaria and returns
     * its response untouched.
     */
    override suspend fun getCartolaDiaria(cartolaDiariaRequest: CartolaDiariaRequest): CartolaDiariaResponse {
        return dataSource.postCartolaDiaria(cartolaDiariaRequest)
    }

    /**
     * One of three document senders: this one takes SendDocumentRequest and calls
     * postSendDocRequest, while sendDocumentMot83 and sendDocumentMot40 use their own request
     * types and data source calls, all returning SendDocumentResponse.
     */
    override suspend fun sendDocument(request: SendDocumentRequest): SendDocumentResponse {
        return dataSource.postSendDocRequest(request)
    }

    /**
     * Returns the ReservaResponse from getResumenReservas; no id or filter is passed, so the data
     * source alone decides what it contains.
     */
    override suspend fun getReserva(): ReservaResponse {
        return dataSource.getResumenReservas()
    }

    /**
     * Plural form: getEmployers yields Empleadores, while getEmpleador further down calls
     * getEmployer and yields a single Empleador.
     */
    override suspend fun getEmpleadores(): Empleadores {
        return dataSource.getEmployers()
    }

    override suspend fun getDetalleTramo(
        idTramo: String, token: String,
    ): DetalleTramoResponse {
        // idTramo comes before token here and in getTramoDetail; both are Strings, so a swapped
        // call site compiles silently.
        return dataSource.getTramoDetail(idTramo, token)
    }

    override suspend fun getParameters(): ParametersResponse {
        return dataSource.getParameters()
    }

    /**
     * This class does not validate the Evaluacion fields before postEvaluacion receives them.
     */
    override suspend fun submitEvaluacion(evaluacion: Evaluacion): EvaluacionResponse {
        return dataSource.postEvaluacion(evaluacion)
    }

    /**
     * idCity is passed to getCommune without trimming or checks, so an empty string reaches the
     * data source unchanged.
     */
    override suspend fun getComunas(idCity: String): Comunas {
        return dataSource.getCommune(idCity)
    }

    /**
     * Forwards to postCEConsult; updateCreditoEmergencia is the write counterpart that sends
     * CEUpdateResquest through postCEUpdate.
     */
    override suspend fun consultCreditoEmergencia(cEConsultRequest: CEConsultRequest): CEConsultResponse {
        return dataSource.postCEConsult(cEConsultRequest)
    }

    /**
     * Token-based lookup via getFileRequestDetail; getRutReasons returns the same RequestRutReason
     * type but takes no token and calls getRequestsRutReason.
     */
    override suspend fun getRequestRutReason(token: String): RequestRutReason {
        return dataSource.getFileRequestDetail(token)
    }

    /**
     * Unlike the other forwarders this returns Unit: postApiKey is called with apikey and nothing
     * it produces is passed back, so callers learn of a failure only through an exception.
     */
    override suspend fun fetchApiResult(apikey: String) {
        dataSource.postApiKey(apikey)
    }

    /**
     * Both getConsultRentas and getConsultRentasSummary return ConsultRentas; this one calls
     * getConsultRenta, the other getConsultRentaPrevious.
     */
    override suspend fun getConsultRentas(): ConsultRentas {
        return dataSource.getConsultRenta()
    }

    /**
     * idTour is an Int here, as in createReserva, and detalleReserva receives it unchanged.
     */
    override suspend fun getDetalleReserva(idTour: Int): DetalleReservaResponse {
        return dataSource.detalleReserva(idTour)
    }

    override suspend fun getBancosHomologados(): BancosHomologadosResponse {
        return dataSource.getBancosHomologados()
    }

    override suspend fun updatePreferenciasContacto(
        putActualizarPreferenciasContacto: PutActualizarPreferenciasContacto,
    ): ContactPrefResponse {
        // The PutActualizarPreferenciasContacto body is sent through putContactPreferences and the
        // ContactPrefResponse comes back without mapping.
        return dataSource.putContactPreferences(putActualizarPreferenciasContacto)
    }

    /**
     * idCategory goes to getConveniosPorCategoria; getConveniosUbicacion also takes a category id
     * but adds coordinates and filters.
     */
    override suspend fun getConveniosCategoria(idCategory: String): ConveniosCategoriaResponse {
        return dataSource.getConveniosPorCategoria(idCategory)
    }

    /**
     * File delete via postDelFileRequest; deleteFileTf returns the same DeleteFileServerResponse
     * type but takes DeleteFileTFRequest and calls postDelFileTF.
     */
    override suspend fun deleteFileServer(deleteFileServerRequest: DeleteFileServerRequest): DeleteFileServerResponse {
        return dataSource.postDelFileRequest(deleteFileServerRequest)
    }

    /**
     * The parameter type DeleteFileTFRequest, not its name, decides what can be passed; the value
     * goes to postDelFileTF.
     */
    override suspend fun deleteFileTf(deleteFileServerRequest: DeleteFileTFRequest): DeleteFileServerResponse {
        return dataSource.postDelFileTF(deleteFileServerRequest)
    }

    /**
     * idRegion is forwarded to getCity as a plain String with no checks.
     */
    override suspend fun getCiudades(idRegion: String): Ciudades {
        return dataSource.getCity(idRegion)
    }

    /**
     * rut reaches getEmpresaAfiliado exactly as given; no formatting or check-digit handling
     * happens in this class.
     */
    override suspend fun getEmpresaAfiliado(rut: String): EmpresaAfiliadoResponse {
        return dataSource.getEmpresaAfiliado(rut)
    }

    /**
     * The body's only action is dataSource.setToken(bearerToken); what that does to stored state
     * is up to the data source. It is not suspend, so it can be called from non-coroutine code.
     */
    override fun clearCache(bearerToken: String) {
        dataSource.setToken(bearerToken)
    }

    override suspend fun getPreferencias(): PreferenciasResponse {
        return dataSource.getPreferencias()
    }

    override suspend fun getAuthorization(): AuthorizationResponse{
        return dataSource.postAuthorizationDefault()
    }

    /**
     * The no-argument getAuthorization uses postAuthorizationDefault instead.
     */
    override suspend fun postAuthorization(
        rut: String, dv: String
    ): AuthorizationResponse{
        // rut then dv are forwarded to postAuthorizationWithRut in that order; both are Strings,
        // so a swap compiles.
        return dataSource.postAuthorizationWithRut(rut , dv)
    }



    override suspend fun getPdfGralSalud(
        pdfGralSaludAfiliado:PdfGralSaludAfiliado, view: String,
    ): PdfResponse {
        // Shares the PdfResponse return type with getPdfEducacion, getPdfAsignacionFamiliar and
        // getPdfGralSaludCarga, so the type alone does not show which request produced a PDF.
        return dataSource.getGeneralPDF(pdfGralSaludAfiliado, view)
    }

    override suspend fun getConsultEmpresa(): ConsultEmpresa{
        return dataSource.getConsultEmpresa()
    }

    override suspend fun getLicenciaCuentaBancaria(
        token: String,
    ): LicenciaCuentaBancariaResponse {
        // The token is the only input to getCuentaBancaria; getBankData reaches account data
        // through getBankAccount with no token.
        return dataSource.getCuentaBancaria(token)
    }

    override suspend fun getCodigoArea(): CodigoAreaResponse {
        // Returns CodigoAreaResponse from getNumeroArea; no argument narrows the result.
        return dataSource.getNumeroArea()
    }

    override suspend fun getDatosUsuario(): DatosUsuarioResponse {
        return dataSource.getDatosUsuario()
    }

    override suspend fun getWelcomeMessage(): WelcomeMessageResponse {
        return dataSource.getWelcomeMessage()
    }

    override suspend fun sendDocumentMot83(documentMot83Request: DocumentMot83Request): SendDocumentResponse {
        // DocumentMot83Request goes to postSendDocMot83Request; the result shares
        // SendDocumentResponse with sendDocument and sendDocumentMot40, so callers cannot tell the
        // route from the type.
        return dataSource.postSendDocMot83Request(documentMot83Request)
    }

    override suspend fun getDetalleCentrosTuristico(idMin: String): DetalleCentrosTuristicoResponse {
        // idMin is passed to obtenerDetalleCentro with no token, unlike getCentrosTuristicos and
        // getFiltrosBusqueda, which both take one.
        return dataSource.obtenerDetalleCentro(idMin)
    }

    override suspend fun getRentasAfiliado(
        rut: String, token: String,
    ): RentasAfiliadoResponse {
        // rut comes before token in both this signature and getAffilliateIncome;
        // updateAffilliateIncome is the write path returning SetRentasResponse.
        return dataSource.getAffilliateIncome(rut, token)
    }

    override suspend fun generateCupon(
        token: String, generaCuponRequest: GeneraCuponRequest,
    ): GeneraCuponResponse {
        // Here token comes first and the request second; the two types differ, so the compiler
        // catches a swap before postGenerarCupon is reached.
        return dataSource.postGenerarCupon(token, generaCuponRequest)
    }

    override suspend fun createReserva(idTour: Int): CrearReservaResponse {
        return dataSource.crearReserva(idTour)
    }

    override suspend fun getBaseAprobados(): BaseAprobados {
        return dataSource.getBaseAprobados()
    }

    override suspend fun getGenericApigee(): GenericApigeeResponse {
        // Although named like a fetch, the body calls postLogout with no arguments;
        // postGenericApigee is the token-taking variant that calls postLogoutSession.
        return dataSource.postLogout()
    }

    override suspend fun getInbox(): InboxResponse {
        // Returns the full InboxResponse; deleteInbox and getInboxSimple each act on one message
        // by its String id.
        return dataSource.getInbox()
    }

    override suspend fun getTipoCentroEducacional(): TipoCentroEducacional {
        return dataSource.getTipoCentroEducacional()
    }

    override suspend fun getPexProductosString(): PexProductosString {
        // String variant of the product list: getPexProductosString returns PexProductosString,
        // while getPexProductos returns PexProductos.
        return dataSource.getPexProductosString()
    }

    override suspend fun getPdfEducacion(
        datos: PdfEducacion, token: String,
    ): PdfResponse {
        // datos precedes token and getEducacionPDF receives them in that order; the different
        // types make a swap a compile error.
        return dataSource.getEducacionPDF(datos, token)
    }

    override suspend fun postGenericApigee(token: String): GenericApigeeResponse {
        // token is the only input; the GenericApigeeResponse from postLogoutSession is returned
        // unchanged, and any failure surfaces as an exception since nothing here catches it.
        return dataSource.postLogoutSession(token)
    }

    override suspend fun getMotivosDesistir(): ApiResultWrapper {
        // The only method returning ApiResultWrapper, passed straight back from
        // obtenerMotivosDesistirReserva.
        return dataSource.obtenerMotivosDesistirReserva()
    }

    override suspend fun getBankData(): BankDataResponse {
        // getBankAccount supplies the BankDataResponse; the write path updateCuentaBancaria
        // returns a different type, BankAccountResponse.
        return dataSource.getBankAccount()
    }

    override suspend fun getTappValidation(token: String): TappValidation {
        return dataSource.getTappValidation(token)
    }

    override suspend fun getSinDatos(token: String): SinDatosResponse {
        // The token is passed to getConveniosCajaEscolarEstructuraSinStock; the result type
        // SinDatosResponse differs from the BeneficioConveniosResponse that getBeneficioConvenios
        // returns.
        return dataSource.getConveniosCajaEscolarEstructuraSinStock(token)
    }

    override suspend fun getBalance(balanceRequest: BalanceRequest): BalanceResponse {
        // Named get, but the BalanceRequest body is sent through postHealthCreditBalance and its
        // BalanceResponse returned.
        return dataSource.postHealthCreditBalance(balanceRequest)
    }

    override suspend fun getSucursales(slu: String): SucursalesApiGee {
        // slu is forwarded as is to getSucursales; getBeneficioConvenios also takes an slu String
        // and passes it to getConveniosCajaEscolar.
        return dataSource.getSucursales(slu)
    }

    override suspend fun sendSolicitudEliminacion(body: SolicitudEliminacionRequest): SolicitudEliminacionResponse {
        // Two delete-request senders return SolicitudEliminacionResponse: this one sends
        // SolicitudEliminacionRequest through postDeleteRequest, while sendEliminacionRequest
        // sends SendSolicitudEliminacionRequest through postSendRequest.
        return dataSource.postDeleteRequest(body)
    }

    override suspend fun getCampaign(token: Int): CampaignResponse{
        // The parameter is an Int named token, passed unchanged to getCampaigns; it cannot take
        // the String tokens other methods receive.
        return dataSource.getCampaigns(token)
    }

    override suspend fun getCentrosTuristicos(token: String): CentrosTuristicoResponse {
        return dataSource.getTouristCenters(token)
    }

    override suspend fun processData(data: String): DataProcessResponse {
        // data is handed to encriptar and the DataProcessResponse returned; decryptData is a
        // separate path that takes a Decrypt object and calls postDecryptData.
        return dataSource.encriptar(data)
    }

    override suspend fun simularCredito(simuladorCreditoRequest: SimuladorCreditoRequest): SimularCreditos{
        return dataSource.postSimularCreditos(simuladorCreditoRequest)
    }

    override suspend fun getCategorias(): CategoriasResponse {
        return dataSource.getCategorias()
    }

    override suspend fun getSolicitudPago(paymentRequest: PaymentRequest): SolicitudPagoResponse {
        // Same input and output types as postSolicitudPago, but this calls putModSolicitudPago
        // while postSolicitudPago calls putSolicitudPago; swapping the two methods at a call site
        // compiles but reaches a different data source call.
        return dataSource.putModSolicitudPago(paymentRequest)
    }

    override suspend fun sendDocumentMot40(documentMot40Request: SendDocumentMot40Request): SendDocumentResponse {
        return dataSource.postSendDocMot40Request(documentMot40Request)
    }

    override suspend fun deleteReserva(idReserva: Int): EliminarReservaResponse {
        // idReserva is an Int and goes to eliminarReserva; desistirReserva is a different call
        // that takes an ApiDataRequest.
        return dataSource.eliminarReserva(idReserva)
    }

    override suspend fun getMovements(): MovementsResponse {
        return dataSource.getHealthCreditMovements()
    }

    override suspend fun getEmpleador(): Empleador {
        return dataSource.getEmployer()
    }

    override suspend fun getConsultRentasSummary(): ConsultRentas {
        // Calls getConsultRentaPrevious, not getConsultRenta; the return type matches
        // getConsultRentas, so only the forwarded call tells them apart.
        return dataSource.getConsultRentaPrevious()
    }

    override suspend fun getConsultaCargas(idCareFile: Int, rut: String): ConsultaCargasResponse {
        // idCareFile is an Int and rut a String, both passed to getCargas in that order.
        return dataSource.getCargas(idCareFile, rut)
    }

    override suspend fun getConveniosUbicacion(
        idCategoria: String, coordenadas: String, filtros: String,
    ): ConveniosUbicacionResponse {
        // All three are plain Strings forwarded to getConveniosUbicaciones in the order
        // idCategoria, coordenadas, filtros; nothing here formats the coordinates, so callers must
        // build that string as the data source expects.
        return dataSource.getConveniosUbicaciones(idCategoria, coordenadas, filtros)
    }

    override suspend fun getRespuestaCargas(
        token: String, idPost: String,
    ): RespuestaCargasBeneficios {
        // token first, then idPost, both Strings; getCargasBeneficios gets them in that same
        // order, so a swap compiles.
        return dataSource.getCargasBeneficios(token, idPost)
    }

    override suspend fun postSolicitudPago(
        paymentRequest: PaymentRequest,
    ): SolicitudPagoResponse {
        // Named post, yet forwards to putSolicitudPago; getSolicitudPago is the twin that calls
        // putModSolicitudPago.
        return dataSource.putSolicitudPago(paymentRequest)
    }

    override suspend fun getTipoAfiliado(): TipoAfiliadoResponse {
        return dataSource.getTipoAfiliado()
    }

    override suspend fun requestToken(): Token {
        // No credentials are passed in; the Token comes from requestClientToken, whereas getToken
        // sends clientId and clientSecret.
        return dataSource.requestClientToken()
    }

    override suspend fun getConsultaTramos(): ConsultaTramosResponse {
        // Tramo history comes from getTramoHistory; getListConsultaTramo and getDetalleTramo reach
        // other tramo calls with their own result types.
        return dataSource.getTramoHistory()
    }

    override suspend fun sendEnviomail(enviomailRequest: EnviomailRequest): EnviomailResponse {
        return dataSource.postEnviomail(enviomailRequest)
    }

    override suspend fun getMovimientosCuenta(
        movRequest: MovimientosCuentaRequest,
    ): MovimientosCuentaResponse {
        // Named get, but forwards the MovimientosCuentaRequest to postAccountMovementsRequest.
        return dataSource.postAccountMovementsRequest(movRequest)
    }

    override suspend fun getCentroEducacional(token: String): CentroEducacional{
        return dataSource.getCentroEducacional(token)

    }

    /**
     * id is a String passed to deleteInbox; getInboxSimple takes the same kind of id but calls
     * markAsRead instead.
     */
    override suspend fun deleteInbox(id: String): InboxResponseDelete {
        return dataSource.deleteInbox(id)
    }

    override suspend fun getExtincionesDatos(): ExtincionesDatosResponse {
        // The result comes from getCargasCodigo; no argument narrows it.
        return dataSource.getCargasCodigo()
    }

    override suspend fun crearSimulacion(requestCrearSimulacion: RequestCrearSimulacion): ResponseCrearSimulacion {
        return dataSource.crearSimulacion(requestCrearSimulacion)
    }

    override suspend fun getMenu(): MenuResponse{
        return dataSource.getMenu()
    }

    override suspend fun getBeneficioConvenios(slu: String): BeneficioConveniosResponse {
        // slu goes to getConveniosCajaEscolar; getSinDatos reaches a different call keyed by a
        // token.
        return dataSource.getConveniosCajaEscolar(slu)
    }

    override suspend fun getConvenioLicencia(
        idConvenio: Int,
    ): ConvenioLicenciaResponse {
        // idConvenio is an Int and is forwarded to postConvenioSil; no String id is accepted here.
        return dataSource.postConvenioSil(idConvenio)
    }

    override suspend fun registrarCupon(requestCuponCreado: RequestRegistroCuponCreado): ResponseRegistroCuponCreado {
        // RequestRegistroCuponCreado is sent through postRegistroCajaCreada; generateCupon is a
        // separate call through postGenerarCupon with a token.
        return dataSource.postRegistroCajaCreada(requestCuponCreado)
    }

    override suspend fun getRutReasons(): RequestRutReason {
        return dataSource.getRequestsRutReason()
    }

    override suspend fun getPexProductos(): PexProductos {
        return dataSource.getPexProductos()
    }

    override suspend fun getFiltrosBusqueda(
        token: String, idmin: String,
    ): ResponseFiltrosBusqueda{
        // token comes first, idmin second; both Strings, so obtenerFiltrosBusqueda receives
        // whatever order the caller used.
        return dataSource.obtenerFiltrosBusqueda(token, idmin)
    }

    /**
     * Both bodies are RequestBody, so swapping firstBody and secondBody still compiles. They must
     * stay in the order postUploadFileTF declares its parameters.
     */
    override suspend fun getPendingDocsByKey(
        filePart: MultipartBody.Part,
        firstBody: RequestBody,
        secondBody: RequestBody,
    ): PendingDocsResponse {
        return dataSource.postUploadFileTF(filePart, firstBody, secondBody)
    }

    override suspend fun updateCreditoEmergencia(cEUpdateRequest: CEUpdateResquest): CEUpdateResponse {
        return dataSource.postCEUpdate(cEUpdateRequest)
    }

    override suspend fun getTiposCuentaBancaria(): TiposCuentaBancariaResponse {
        return dataSource.getTiposCuentasBancarias()
    }

    override suspend fun postGenericApigeeTriple(
        rut: String, token: String, clavewss: String
    ): GenericApigeeResponse {
        // rut, token and clavewss are passed to updateSession in that order; all three are
        // Strings, so nothing at compile time catches a reordering.
        return dataSource.updateSession(rut , token , clavewss)
    }

    override suspend fun updateCuentaBancaria(putActualizarCuentaBancaria: PutActualizarCuentaBancaria): BankAccountResponse {
        return dataSource.putBankAccount(putActualizarCuentaBancaria)
    }

    override suspend fun getLicenciaDetalle(id: String): LicenciaDetalleResponse {
        // id is a String forwarded to getDetalleLicencia; getLicencias calls getLicenciasMedicas
        // with no id.
        return dataSource.getDetalleLicencia(id)
    }

    override suspend fun getListConsultaTramo(): ListConsultaTramo {
        return dataSource.getConsultTramo()
    }

    override suspend fun getDetalleCarga(): DetalleCargaResponse{
        // Calls getFamilyBurden with no arguments and returns its DetalleCargaResponse unchanged.
        return dataSource.getFamilyBurden()
    }

    override suspend fun updatePersona(putActualizarPersona: putActualizarPersona): PersonalInfoResponse {
        // The update body goes to putPersonalInformation and PersonalInfoResponse comes back
        // unmapped.
        return dataSource.putPersonalInformation(putActualizarPersona)
    }

    override suspend fun desistirReserva(request: ApiDataRequest): ApiDataResponse{
        // Takes and returns ApiDataRequest and ApiDataResponse rather than reservation-specific
        // types; desistirReserva on the data source receives the request unchanged.
        return dataSource.desistirReserva(request)
    }

    override suspend fun searchBusqueda(requestBusqueda: RequestBusqueda): ResponseBusqueda{
        // RequestBusqueda goes to obtenerDisponibilidad and ResponseBusqueda is returned as is.
        return dataSource.obtenerDisponibilidad(requestBusqueda)
    }

    override suspend fun getPendingDocs(
        dataParts: MultipartBody.Part,
    ): PendingDocsResponse {
        // Only one MultipartBody.Part is sent, through postPendingDocs; getPendingDocsByKey adds
        // two RequestBody values and uses postUploadFileTF, yet both return PendingDocsResponse.
        return dataSource.postPendingDocs(dataParts)
    }

    override suspend fun getStatusDeclaration(
        rut: String, period: String): GetStatusDeclarationModel {
        // rut then period, both Strings, reach getStatusDeclaration in that order; swapping them
        // compiles.
        return dataSource.getStatusDeclaration(rut, period)
    }

    override suspend fun decryptData(decrypt: Decrypt): DecryptResponse{
        return dataSource.postDecryptData(decrypt)
    }

    override suspend fun getLicencias(): LicenciasResponse {
        return dataSource.getLicenciasMedicas()
    }

    override suspend fun getPdfAsignacionFamiliar(
        pdfAsignacionFamiliar: PdfAsignacionFamiliar): PdfResponse {
        // Unlike the other PDF methods, only the PdfAsignacionFamiliar payload is passed to
        // getPDFCargas; no token or view string goes with it.
        return dataSource.getPDFCargas(pdfAsignacionFamiliar)
    }

    override suspend fun getSessionStatus(rut: String): SessionStatusResponse {
        // rut alone is forwarded to getSessionStatus; postGenericApigeeTriple is the call that
        // passes rut with token and clavewss to updateSession.
        return dataSource.getSessionStatus(rut)
    }

    override suspend fun updateAffilliateIncome(putAffilliateIncome: PutAffilliateIncome): SetRentasResponse {
        // PutAffilliateIncome goes to putAffilliateIncome; the result type SetRentasResponse
        // differs from the RentasAfiliadoResponse returned by getRentasAfiliado.
        return dataSource.putAffilliateIncome(putAffilliateIncome)
    }

    /**
     * Forwards to registrarSimulacion and returns GenericApigeeResponse. createReserva is a
     * different path that takes only idTour and calls crearReserva.
     */
    override suspend fun registrarReserva(request: RegistrarReservaRequest): GenericApigeeResponse {
        return dataSource.registrarSimulacion(request)
    }

    override suspend fun getRegiones(): Regiones {
        // getRegion is called with no argument; getCiudades is the call that takes an idRegion.
        return dataSource.getRegion()
    }

    override suspend fun getInboxSimple(id: String): InboxResponseSimple {
        // Named like a fetch, but the body calls markAsRead with the id and returns whatever
        // InboxResponseSimple that yields.
        return dataSource.markAsRead(id)
    }

    override suspend fun sendEliminacionRequest(request: SendSolicitudEliminacionRequest): SolicitudEliminacionResponse {
        // SendSolicitudEliminacionRequest goes to postSendRequest; sendSolicitudEliminacion is the
        // other path with the same response type.
        return dataSource.postSendRequest(request)
    }
}
