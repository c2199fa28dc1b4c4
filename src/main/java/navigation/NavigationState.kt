/*
 * Fixed integer codes for the app's sections, plus accessors that let Java callers reach the
 * object and read the login and post-login codes.
 */
package navigation

/**
 * Navigation codes. Each is used both as the "nav" extra and as a request or result code, and
 * SidebarActivity opens the section whose code comes back as the result.
 */
object NavigationState {
    const val navHome = 100
    const val navCreditos = 101
    const val navAgendamiento = 102
    const val navLicencias = 103
    const val navAsignacionFamiliar = 104
    const val navSucursales = 105
    const val navMiCuenta = 106
    const val navConvenios = 107
    const val navAyuda = 108
    const val navBeneficios = 109
    const val navInbox = 110
    const val navCertificados = 111
    const val navAhorro = 112
    const val navTurismo = 113
    const val navOnBoarding = 114
    const val cajaEscolarCode = 115
    /**
     * 120 sits apart from the 100 to 115 section range, so it cannot collide with any section
     * code.
     */
    const val loginRequestCode = 120

    /**
     * Returns the object itself, so NavigationState.instance and NavigationState name the same
     * singleton.
     */
    val instance: NavigationState
        get() = this

    fun loginRequestCode() = loginRequestCode

    /** The code of the screen to open after login; nothing sets another, so it is home. */
    fun getNavCode() = navHome

    fun getDestination() = getNavCode()
}
