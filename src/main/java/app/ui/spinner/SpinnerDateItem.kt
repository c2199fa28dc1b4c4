/*
 * Holds one spinner option as an id and a text, exposed under several alias getters.
 */
package app.ui.spinner

/**
 * One option of a spinner: the id sent to the server and the text shown. Callers read them as
 * code and label (or name, description) too.
 */
data class SpinnerDateItem(
    val spinnerDateId: String,
    val spinnerDateValue: String
) {
    /**
     * The aliases store nothing, and equality and hashing use only the two constructor fields.
     */
    val code: String get() = spinnerDateId
    val label: String get() = spinnerDateValue
    val codigo: String get() = spinnerDateId
    val descripcion: String get() = spinnerDateValue
    val name: String get() = spinnerDateValue
    val description: String get() = spinnerDateValue
}
