package app.session2

import cl.rentabex.mobile.droid.data.mfp.licencias.LicenciaDetalleApi
import cl.rentabex.mobile.droid.data.mfp.login.Empresas
import cl.rentabex.mobile.droid.data.mfp.login.PersonaApiGee
import y1.SessionDetail
import y1.SessionExtra

/**
 * One process-wide instance. Each property keeps its default or the last assigned value until the
 * process ends.
 */
object SessionState {

    var userName: String? = null
    var authToken: String? = null
    var sessionId: String? = null
    var persona: PersonaApiGee? = null
    var company: Empresas? = null
    var license: LicenciaDetalleApi? = null
    var userEmail: String? = null
    /**
     * This is text, not a Boolean, and its default is the literal "FALSO".
     */
    var stringFlag: String = "FALSO"

    private var lastLogin: String = ""

    val sessionExtra: SessionExtra?
        get()  = null

    val sessionDetail: SessionDetail?
        get() = null


    var appCode: String = "38924311"
    var extra: String = ""
    var appVersion: String = "1"
    var platform: String = "1"
    var sessionToken: String = ""




}
