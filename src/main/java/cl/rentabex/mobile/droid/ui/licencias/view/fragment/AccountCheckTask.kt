/*
 * Checks the account password off the main thread, then acts on the result on the UI thread. On
 * success, the fragment saves the bank account and personal data and a request is opened through
 * ErrorDialog. On failure, the password error is shown. The fragment supplies all data and views,
 * and both branches turn off SidebarActivity.helper's loading indicator.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import android.content.Context
import android.os.AsyncTask
import app.util.ErrorDialog
import app.session2.SessionState
import app.util.formatRut
import app.util.getFullName
import app.util.passwordValidateWithToken as validatePasswordWithToken
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity

class AccountCheckTask(private val context: Context, private val cuenta: String, private val fragment: IngresoLMPaso4Fragment) : AsyncTask<Void, Void, Boolean>() {

    override fun doInBackground(vararg params: Void?): Boolean {
        // Only the returned Boolean leaves the background thread. Every fragment and view access
        // waits for onPostExecute, which runs on the UI thread.
        return validatePasswordWithToken(context, cuenta)
    }

    override fun onPostExecute(result: Boolean) {
        super.onPostExecute(result)
        if (result) {
            // Contraseña correcta
            fragment.callSaveBankAccount()
            // Both save calls are started before the dialog is built, and in this order.
            fragment.callSavePersonalData()


            // Passes the full name, the RUT joined with its check digit and then formatted, the
            // fragment's razón social, folio and description, the email currently typed, a fixed
            // transfer label and the fragment itself.
            ErrorDialog().requestAction(
                fragment.requireContext(),
                getFullName(),
                formatRut(SessionState.rut + SessionState.dv),
                fragment.getRazonSocial(),
                fragment.getFolio(),
                fragment.getDescripcion(),
                fragment.callGetBinding().textoEmail.text.toString(),
                "Transferencia bancaria",
                fragment
            )

            SidebarActivity.helper.setLoading(false)
        } else {
            // Contraseña incorrecta
            fragment.callShowPasswordError(true)
            fragment.callGetBinding().etPassCuentaBancaria.setBackgroundResource(R.drawable.blue_stroke_box)
            SidebarActivity.helper.setLoading(false)
        }
    }
}

/** The password check under the name the bank data step starts it. */
typealias VerifyPasswordTask = AccountCheckTask
