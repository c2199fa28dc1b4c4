package convenio

/**
 * A store of the legacy school box's co-payment coupon, as the store spinner lists it: ids for the
 * coupon request and the texts of its conditions dialog.
 */
data class Convenio(
    val idconvenio: Int,
    val empleador: Int,
    val idbeneficio: Int,
    val marca: String,
    val web: String,
    val condiciones: String,
    val mecanica: String,
    val descripcion: String,
    val termino: String,
    val logo: String
)
