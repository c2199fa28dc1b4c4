/*
 * Holds every received parameter in one map keyed by the parameter's own name. All the setters end
 * in put, and the getters look up literal keys, some of which differ from the getter's name
 * (minimumVersion reads lastVersionSupportAnd). Entries are only added or replaced, never removed,
 * and they last as long as the process.
 */
package params

import cl.rentabex.mobile.droid.data.apigee.model.parametros.ParamsData

/**
 * The parameters of the last `parametros` answer, filled by SidebarViewModel (one setter per
 * parameter name it takes) and read by the screens. A parameter not received reads as null.
 */
object ParamsStore {

    /**
     * A later parameter with the same name replaces the earlier one. A second parametros answer
     * therefore overwrites the matching entries and leaves the other entries from the first answer
     * in place.
     */
    private val values = HashMap<String, ParamsData>()

    /**
     * Returns the object itself, for callers that expect an instance accessor.
     */
    val instance: ParamsStore
        get() = this

    /**
     * The key comes from param.name, not from the setter that was called.
     */
    private fun put(param: ParamsData) {
        values[param.name] = param
    }

    /**
     * The setter's name does not pick the key. For example, seeButtonPEX given a ParamsData named
     * seeButtonDesistir stores it under seeButtonDesistir, where getDesistirParam then finds it. A
     * getter returns a value only after a parameter with exactly its key has arrived.
     */
    fun seeButtonDesistir(param: ParamsData) = put(param)
    fun seeButtonEditMisDatos(param: ParamsData) = put(param)
    fun seeButtonEliminacionCargas(param: ParamsData) = put(param)
    fun seeButtonEditMiCuenta(param: ParamsData) = put(param)
    fun seeButtonCertAfiliacionSalud(param: ParamsData) = put(param)
    fun seeButtonCertAF(param: ParamsData) = put(param)
    fun seeButtonCertAfiliacionEdu(param: ParamsData) = put(param)
    fun seeButtonCertAfiliacionGral(param: ParamsData) = put(param)
    fun seeButtonCreditoSalud(param: ParamsData) = put(param)
    fun seeButtonAsesoriaInversiones(param: ParamsData) = put(param)
    fun seeButtonGiroAhorro(param: ParamsData) = put(param)
    fun seeButtonAhorroSoyFocus(param: ParamsData) = put(param)
    fun seeButtonAhorroVivienda(param: ParamsData) = put(param)
    fun seeButtonPesoaPeso(param: ParamsData) = put(param)
    fun seeButtonMisLicencias(param: ParamsData) = put(param)
    fun seeButtonConsultaTramo(param: ParamsData) = put(param)
    fun seeButtonMiTramoVigente(param: ParamsData) = put(param)
    fun seeButtonPEX(param: ParamsData) = put(param)
    fun seeButtonSimuladorCredito(param: ParamsData) = put(param)
    fun seeButtonMisCargas(param: ParamsData) = put(param)
    fun seeButtonConveniosPorCategoria(param: ParamsData) = put(param)
    fun seeButtonCajaEscolar(param: ParamsData) = put(param)
    fun seeButtonConveniosCercanos(param: ParamsData) = put(param)
    fun seeButtonMiCuentaBancaria(param: ParamsData) = put(param)
    fun seeButtonMisCreditos(param: ParamsData) = put(param)
    fun seeButtonMisDatosPersonales(param: ParamsData) = put(param)
    fun lastVersionSupportIos(param: ParamsData) = put(param)
    fun lastVersionSupportAnd(param: ParamsData) = put(param)
    fun img_alert_static(param: ParamsData) = put(param)
    fun linkWelcomeMessage(param: ParamsData) = put(param)
    fun listCentrosTuristicos(param: ParamsData) = put(param)
    fun seeEvaluanos(param: ParamsData) = put(param)
    /**
     * This one-argument staticMessage writes, while the staticMessage property below reads. The
     * same pairing holds for linkWelcomeMessage, seeEvaluanos, welcomeMessageBlocked and
     * listCentrosTuristicos.
     */
    fun staticMessage(param: ParamsData) = put(param)
    fun seeLoginButtonLLMM(param: ParamsData) = put(param)
    fun minutesToWait(param: ParamsData) = put(param)
    fun domainStorage(param: ParamsData) = put(param)
    fun muestraAgendamiento(param: ParamsData) = put(param)
    fun disableVersion(param: ParamsData) = put(param)
    fun esActivoTappEnPex(param: ParamsData) = put(param)
    fun welcomeMessageBlocked(param: ParamsData) = put(param)

    /**
     * Keys here must match param.name exactly, including case; a mismatch reads null just like a
     * missing parameter.
     */
    val staticMessage: ParamsData? get() = values["staticMessage"]
    val messageImage: ParamsData? get() = values["img_alert_static"]
    /**
     * Reads the Android entry lastVersionSupportAnd, not lastVersionSupportIos.
     */
    val minimumVersion: ParamsData? get() = values["lastVersionSupportAnd"]
    val forceUpdate: ParamsData? get() = values["disableVersion"]
    val sessionCheckMinutes: ParamsData? get() = values["minutesToWait"]
    val linkWelcomeMessage: ParamsData? get() = values["linkWelcomeMessage"]
    val welcomeMessageBlocked: ParamsData? get() = values["welcomeMessageBlocked"]
    val seeEvaluanos: ParamsData? get() = values["seeEvaluanos"]

    fun getDesistirParam() = values["seeButtonDesistir"]
    fun getEditParam() = values["seeButtonEditMisDatos"]
    fun getBankDataEditParam() = values["seeButtonEditMiCuenta"]
    fun getEducationParam() = values["seeButtonCertAfiliacionEdu"]
    fun getFamilyParam() = values["seeButtonCertAF"]
    fun getGeneralParam() = values["seeButtonCertAfiliacionGral"]
    fun getHealthParam() = values["seeButtonCertAfiliacionSalud"]
    /**
     * getFirstParam and getSecondParam read the personal data entry and the bank account entry
     * respectively.
     */
    fun getFirstParam() = values["seeButtonMisDatosPersonales"]
    fun getSecondParam() = values["seeButtonMiCuentaBancaria"]
    fun misCargas() = values["seeButtonMisCargas"]
    fun eliminarCargas() = values["seeButtonEliminacionCargas"]
    fun tramoVigente() = values["seeButtonMiTramoVigente"]
    fun regularizacion() = values["seeButtonConsultaTramo"]
    fun menuMisCreditos() = values["seeButtonMisCreditos"]
    fun menuSimularCredito() = values["seeButtonSimuladorCredito"]
    fun menuCreditoSalud() = values["seeButtonCreditoSalud"]
    fun menuPagosExceso() = values["seeButtonPEX"]
    fun getPesoAPesoParam() = values["seeButtonPesoaPeso"]
    fun getAsesoriaParam() = values["seeButtonAsesoriaInversiones"]
    fun getAppointmentParam() = values["muestraAgendamiento"]
    val listCentrosTuristicos: ParamsData? get() = values["listCentrosTuristicos"]
    fun getCuentaAhorroParam() = values["seeButtonAhorroVivienda"]
    fun getFondosMutuosParam() = values["seeButtonAhorroSoyFocus"]
    /**
     * Reads the same muestraAgendamiento entry as getAppointmentParam, so both return the same
     * object, or both return null.
     */
    fun getParamsData() = values["muestraAgendamiento"]
    /**
     * data is the seeButtonGiroAhorro entry.
     */
    val data: ParamsData? get() = values["seeButtonGiroAhorro"]
}
