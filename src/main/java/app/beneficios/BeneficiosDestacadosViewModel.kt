/*
 * Fetches one campaign by id and exposes the request state as LiveData: first Loading, then either
 * Success with the response or Failure with whatever exception the call threw. Each call builds a
 * new LiveData.
 */
package app.beneficios

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.remote.api.ApiService
import app.util.Result2
import cl.rentabex.mobile.droid.data.apigee.model.beneficios.CampaignResponse

class BeneficiosDestacadosViewModel(private val repo: ApiService) : ViewModel() {
    fun getCampaigns(campaignId: Int): LiveData<Result2<CampaignResponse>> {
        return liveData {
            emit(Result2.Loading())
            try {
                val response = repo.getCampaign(campaignId)
                emit(Result2.Success(response))
            } catch (e: Exception) {
                emit(Result2.Failure(e))
            }
        }
    }
}
