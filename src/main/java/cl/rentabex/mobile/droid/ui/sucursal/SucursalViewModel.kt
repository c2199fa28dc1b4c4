/*
 * SucursalFragment observes getSucursales, which fetches through the ApiService and reports
 * progress as Result2 states; sheetState is the value a branch sheet can be opened with.
 */
package cl.rentabex.mobile.droid.ui.sucursal

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import app.remote.api.ApiService
import app.util.Result2
import cl.rentabex.mobile.droid.data.mfp.sucursal.SucursalesApiGee
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Loads the branches and keeps the state the branch sheet opens in.
 */
class SucursalViewModel(private val repo: ApiService) : ViewModel() {

    /**
     * Nothing in this class changes it, so getSheetState always returns STATE_EXPANDED.
     */
    private var sheetState = BottomSheetBehavior.STATE_EXPANDED

    fun getSheetState(): Int = sheetState

    /**
     * Emits Loading, then one Success or Failure.
     */
    fun getSucursales(): LiveData<Result2<SucursalesApiGee>> = liveData {
        emit(Result2.Loading())
        try {
            emit(Result2.Success(repo.getSucursales("")))
        } catch (e: Exception) {
            emit(Result2.Failure(e))
        }
    }
}

class SucursalViewModelFactory(private val repo: ApiService) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only SucursalViewModel can be made; asking for any other class throws.
        if (modelClass.isAssignableFrom(SucursalViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SucursalViewModel(repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
