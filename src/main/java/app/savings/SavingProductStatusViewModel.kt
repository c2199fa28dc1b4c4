/*
 * Loads withdrawal requests for savings products and publishes them as a list of OrderDetail
 * through LiveData. loadStatusRequest fetches on Dispatchers.IO inside viewModelScope and then
 * searches the raw body text to decide whether result is a single object or an array. An object
 * becomes a one-element list, an array is published as it is, and any other shape publishes null.
 * The presenter is called only for a non-200 code or a JSONException.
 */
package app.savings

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import apigee.api.ApiResponse
import app.presenter.StatusPresenter
import app.savings2.SavingsRequests
import cl.rentabex.mobile.droid.ui.creditos.savingcredit.model.OrderDetail
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class SavingProductStatusViewModel: ViewModel() {

    private val category: String = "Productos de ahorro"

    private val orderDetails: LiveData<List<OrderDetail>> = MutableLiveData()

    fun getOrderDetails(): LiveData<List<OrderDetail>>{
        return orderDetails
    }

    private suspend fun callStatusRequestService(context: Context): ApiResponse {
        return withContext(Dispatchers.IO) {
            SavingsRequests.buildWithdrawalRequest(true, context)
        }
    }

    fun loadStatusRequest(presenter: StatusPresenter, context: Context){
        viewModelScope.launch {
            val response = callStatusRequestService(context)
            // Codes other than 200 show the category with showError, then the empty state, and
            // leave the LiveData untouched.
            if (response.code != 200){
                println("Error saving account ${response.code}")
                presenter.showError(category)
                presenter.showEmpty()
            } else try {
                // The "result" field may hold a single object or an array of orders
                if (response.body.contains("result\": {") || response.body.contains("result\":{")){
                    val json = JSONObject(response.body).getJSONObject("result")
                    // Exceptions thrown by Gson are not JSONException, so the catch below does not
                    // handle them.
                    val orderDetail = Gson().fromJson(json.toString(), OrderDetail::class.java)
                    val orderDetailList: ArrayList<OrderDetail> = ArrayList()
                    orderDetailList.add(orderDetail)
                    (orderDetails as MutableLiveData<List<OrderDetail>>).value = orderDetailList
                } else {
                    if (response.body.contains("result\": [") || response.body.contains("result\":[")) {
                        val json = JSONObject(response.body).getJSONArray("result")
                        val orderDetailsArray = Gson().fromJson(
                            json.toString(),
                            Array<OrderDetail>::class.java
                        )
                        val orderDetailsList = orderDetailsArray.asList()
                        if (orderDetailsList != null) {
                            (orderDetails as MutableLiveData<List<OrderDetail>>).value =
                                orderDetailsList
                        } else {
                            println("No se encontraron solicitudes de giro")
                            (orderDetails as MutableLiveData<List<OrderDetail>>).value = null
                        }
                    }
                    else{
                        // Reached when result appears as neither an object nor an array in the
                        // text, for instance when it is absent, and observers then receive null
                        // rather than an empty list.
                        println("No se encontraron solicitudes de giro")
                        (orderDetails as MutableLiveData<List<OrderDetail>>).value = null
                    }
                }
            } catch (e: JSONException) {
                // A JSONException is reported in the same way as a non-200 code.
                println("Error saving account ${e.message}")
                presenter.showError(category)
                presenter.showEmpty()
            }
        }
    }
}
