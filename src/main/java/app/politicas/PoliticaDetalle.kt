/*
 * One policy entry, holding its id, a type tag and its text.
 */
package app.politicas

data class PoliticaDetalle (
    val id : Int,
    val type : String,
    val text : String
)
