package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import android.app.Dialog
import app.util.Result2
import cl.rentabex.mobile.droid.data.apigee.model.licencias.SendDocumentResponse

/**
 * Manejador de estados de la respuesta de envío del documento.
 * Observa el resultado y delega en el fragmento según el estado.
 *
 * Funcionamiento:
 * - Éxito: Pasa la respuesta al fragmento
 * - Error: Muestra mensaje de error
 * - Cargando: Muestra el diálogo
 *
 */
class SendDocumentObserver(private val fragment: IngresoLMPaso4Fragment, private val dialog: Dialog) : (Result2<SendDocumentResponse>) -> Unit {

    /**
     * Every branch gets the same dialog. Loading shows it, and Success and Failure hand it back to
     * the fragment.
     */
    private fun onSendResult(result: Result2<SendDocumentResponse>) {
        when (result) {
            is Result2.Failure -> {
                // localizedMessage can be null, and it is forwarded unchanged.
                fragment.callShowSubmitError(result.exception.localizedMessage, dialog)
            }
            is Result2.Loading -> {
                // Mostrar indicador de carga
                fragment.callShowDialog(dialog)
            }
            is Result2.Success -> {
                // Pasar el resultado al fragmento
                fragment.callOnSubmitSuccess(result.value, dialog)
            }
        }
    }

    /**
     * Entry point when this is registered as an observer callback.
     */
    override fun invoke(p1: Result2<SendDocumentResponse>) {
        onSendResult(p1)
    }
}
