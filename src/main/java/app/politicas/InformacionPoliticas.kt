package app.politicas

/**
 * Informacion may be null, which differs from an empty list.
 */
data class InformacionPoliticas (
    val id : Int,
    val Informacion : List<PoliticaDetalle>?
) {
    /** The privacy screen reads the entries as items. */
    val items: List<PoliticaDetalle>? get() = Informacion
}
