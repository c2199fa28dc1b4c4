package app.session2

import cl.rentabex.mobile.droid.data.mfp.licencias.LicenciaDetalleApi
import cl.rentabex.mobile.droid.data.mfp.login.Empresas
import cl.rentabex.mobile.droid.data.mfp.login.PersonaApiGee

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

    val sessionExtra: Any?
        get()  = null

    val sessionDetail: Any?
        get() = null


    var appCode: String = "38924311"
    var extra: String = ""
    var appVersion: String = "1"
    var platform: String = "1"
    var sessionToken: String = ""

    val instance: SessionState
        get() = this

    // Other names the screens read the same values under: the RUT's number (extra), its check
    // digit (appVersion), the user's name (stringFlag) and the user type (platform).
    val rut: String get() = extra
    val userId: String get() = extra
    val dv: String get() = appVersion
    val version: String get() = appVersion
    val nombres: String get() = stringFlag
    val loginFlag: String get() = stringFlag
    val userType: String get() = platform

    @JvmName("extraValue") fun getExtra() = extra
    /** The member whose drafts the removal of dependents keeps (the rut number). */
    @JvmName("userIdValue") fun getUserId() = extra
    @JvmName("platformValue") fun getPlatform() = platform
    @JvmName("stringFlagValue") fun getStringFlag() = stringFlag
    @JvmName("appCodeValue") fun getAppCode() = appCode
    @JvmName("appVersionValue") fun getAppVersion() = appVersion
    @JvmName("personaValue") fun getPersona() = persona
    @JvmName("sessionIdValue") fun getSessionId() = sessionId
    @JvmName("sessionTokenValue") fun getSessionToken() = sessionToken
    @JvmName("licenseValue") fun getLicense() = license
    @JvmName("userEmailValue") fun getUserEmail() = userEmail
    @JvmName("sessionExtraValue") fun getSessionExtra() = sessionExtra
    @JvmName("sessionDetailValue") fun getSessionDetail() = sessionDetail
    // The same values under the names the medical licence screens read them.
    val rutTitular: String get() = extra
    @get:JvmName("loginStatusValue") val loginStatus: String get() = stringFlag
    fun getLoginStatus() = stringFlag
    fun getStringflag() = stringFlag
    fun getCurrentSession() = this




}
