/*
 * Holds a fixed list of four feedback categories, each a TipoError pairing ids 1–4 with Spanish
 * question text.
 */
package feedback

import app.errors.TipoError

object FeedbackOptions {
    val options: List<TipoError> = listOf(
        TipoError(1, "¿Tuviste problemas en la pagina web o una sucursal?"),
        TipoError(2, "¿Los datos que te mostramos no están actualizados?"),
        TipoError(3, "¿Necesitas una nueva funcionalidad en la app?"),
        TipoError(4, "¿Has tenido problemas de estabilidad en la app?")
    )
}
