package app.coupon

data class TermsOfUse (
    val condiciones: String,
    val comoAcceder: String,
    val masInformacion: String,
    val fechaTermino: String
) {
    /**
     * Logs print this as CondicionesDeUso, with all four fields verbatim.
     */
    override fun toString(): String {
        return "CondicionesDeUso(condiciones=$condiciones, comoAcceder=$comoAcceder, masInformacion=$masInformacion, fechaTermino=$fechaTermino)"
    }

    /** The conditions, how to access and more information, by the names the coupon PDF reads them. */
    fun getTitulo(): String = condiciones

    fun getDescripcion(): String = comoAcceder

    fun getDetalle(): String = masInformacion
}
