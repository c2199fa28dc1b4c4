package cl.rentabex.mobile.droid.ui.licencias

import android.widget.Spinner
import com.google.gson.JsonArray
import support.AppTest

/** "Ingreso de licencias médicas" → "Comenzar" → the licence [type]: its employer and address step. */
fun AppTest.startFiling(type: String) {
    openDrawerItem("Licencias médicas")
    click("Ingreso de licencias médicas")
    click("Comenzar")
    click(type)
}

/** Picks the spinner's first option (or its last one). */
fun AppTest.pickOption(id: String, last: Boolean = false) {
    val spinner = byId(id) as Spinner
    spinner.setSelection(if (last) spinner.count - 1 else 1)
    settle()
}

/** The last step with its bank data as left: password, the terms (their sheet's button accepts them) → "Enviar solicitud" → the ticket (or [until]). */
fun AppTest.sendFiled(until: String = "Tu número de ticket es 700001") {
    type("etPassCuentaBancaria", "Clave2024")
    repeat(2) { click("Acepto los términos y condiciones") }
    click("Enviar solicitud")
    settle { shows(until) }
}

/** The last step: the first bank and account type, an account number, then [sendFiled]. */
fun AppTest.sendWithBankData() {
    pickOption("spinnerBanco")
    pickOption("spinnerTipoCuenta")
    type("textoNumeroCuenta", "001234567")
    sendFiled()
}

/** The requests the backend keeps for member 12345678. */
fun AppTest.licenceRequests(): JsonArray = backend.data.getAsJsonObject("licencias").getAsJsonObject("afiliados")
    .getAsJsonObject("12345678").getAsJsonArray("solicitudes")
