package app.util

object AppConfig {

    private val PREFERENCES_NAME = "ccla_preferences"
    var selectedOption = "NINGUNO"

    /** The screens read the settings through AppConfig.instance. */
    val instance: AppConfig get() = this

    /** Sets selectedOption, in the form the screens call. */
    @JvmName("selectOption")
    fun setSelectedOption(option: String) {
        selectedOption = option
    }
    /**
     * Labels hold the display text, spaces included, apart from the constant names.
     */
    enum class PaymentMethod(val label: String) { cheque("CHEQUE"), efectivo("EFECTIVO"), transferencia_bancaria("TRANSFERENCIA BANCARIA") }
    private val ERROR_MESSAGE = "Error: Respuesta servicio erronea"

}
