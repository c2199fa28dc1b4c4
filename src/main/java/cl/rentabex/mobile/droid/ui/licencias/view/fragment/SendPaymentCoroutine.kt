package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// La sucursal se lee recién al ejecutar en el hilo principal.
internal suspend inline fun sendPaymentCoroutine(
    fragment: LicenciasCuotasPagoFragment,
    folio: String,
    sucursal: Ref.ObjectRef<String>,
    cuota: String,
) = withContext(Dispatchers.Main) {
    // element is read only after switching to Main, so the value held by the ref at that moment is
    // the one submitted.
    fragment.submitFromFragment(folio, sucursal.element, cuota)
}
