/*
 * Models the full response for one portability request as Gson decodes it: the affiliate's
 * identity and contact data, request type, origin, channel and authentication, amounts, states,
 * flags and nested lists. Gson builds each element of productos_a_portar, documentos and ofertas
 * as ProductosPortar, Documentos and Ofertas through their own annotated keys, so those classes
 * define the shape of the nested JSON.
 */
package app.portability.dto

import com.google.gson.annotations.SerializedName

/**
 * Each property is bound by its exact annotation key, and portarTodosProductos is the one key
 * written in camelCase, so it must not be switched to snake_case along with the rest.
 * productos_CCLA has no element class, so Gson turns its elements into generic values such as
 * maps, strings or numbers, and callers must inspect them at runtime. Flags and amounts are
 * strings, while the type, origin, channel and authentication ids are Int.
 */
data class RespuestaSolicitudPortabilidad(

    @SerializedName("id_solicitud")
    val idSolicitud: String,

    @SerializedName("numero_solicitud")
    val numeroSolicitud: String,

    @SerializedName("rut_afiliado")
    val rutAfiliado: String,

    @SerializedName("dv_rut_afiliado")
    val dvRutAfiliado: String,

    @SerializedName("rut_empresa")
    val rutEmpresa: String,

    @SerializedName("dv_rut_empresa")
    val dvRutEmpresa: String,

    @SerializedName("sucursal")
    val sucursal: String,

    @SerializedName("id_tipo_solicitud")
    val idTipoSolicitud: Int,

    @SerializedName("tipo_solicitud")
    val tipoSolicitud: String,

    @SerializedName("id_origen")
    val idOrigen: Int,

    @SerializedName("nombre_origen")
    val nombreOrigen: String,

    @SerializedName("id_canal_comunicacion")
    val idCanalComunicacion: Int,

    @SerializedName("desc_canal_comunicacion")
    val descCanalComunicacion: String,

    @SerializedName("id_medio_autenticacion")
    val idMedioAutenticacion: Int,

    @SerializedName("desc_autenticacion")
    val descAutenticacion: String,

    @SerializedName("fecha_solicitud")
    val fechaSolicitud: String,

    @SerializedName("fecha_vigencia")
    val fechaVigencia: String,

    @SerializedName("celular")
    val celular: String,

    @SerializedName("codigo_area")
    val codigoArea: String,

    @SerializedName("telefono")
    val telefono: String,

    @SerializedName("correo_electronico")
    val correoElectronico: String,

    @SerializedName("bloquear_productos")
    val bloquearProductos: String,

    @SerializedName("compromiso_no_deuda")
    val compromisoNoDeuda: String,

    @SerializedName("portarTodosProductos")
    val portarTodosProductos: String,

    @SerializedName("monto_maximo_solicitado")
    val montoMaximoSolicitado: String,

    @SerializedName("monto_maximo_cuotas")
    val montoMaximoCuotas: String,

    @SerializedName("numero_de_cuotas")
    val numeroDeCuotas: String,

    @SerializedName("codigo_estado")
    val codigoEstado: String,

    @SerializedName("desc_estado")
    val descEstado: String,

    @SerializedName("codigo_estado_documentos")
    val codigoEstadoDocumentos: String,

    @SerializedName("desc_estado_documentos")
    val descEstadoDocumentos: String,

    @SerializedName("descarga_documentos")
    val descargaDocumentos: String,

    @SerializedName("productos_a_portar")
    val productosPortar: List<ProductosPortar>,

    @SerializedName("productos_CCLA")
    val productosCCLA: List<Any>,

    @SerializedName("documentos")
    val documentos: List<Documentos>,

    @SerializedName("ofertas")
    val ofertas: List<Ofertas>
)
