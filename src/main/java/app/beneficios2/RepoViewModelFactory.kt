/*
 * Builds the step 4 coupon detail view model and hands it the ApiService given to this factory.
 */
package app.beneficios2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.remote.api.ApiService
import cl.rentabex.mobile.droid.ui.beneficios.view.cajaescolar2022.Paso4DetalleCuponViewModel as CajaEscolarCouponViewModel

class RepoViewModelFactory(private val repo: ApiService
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other requested class is refused with IllegalArgumentException.
        if (modelClass.isAssignableFrom(CajaEscolarCouponViewModel::class.java)) {
            return CajaEscolarCouponViewModel(repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
