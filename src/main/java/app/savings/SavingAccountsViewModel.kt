/*
 * Loads the user's savings accounts, filters them and publishes them through LiveData while
 * telling a StatusPresenter which state to show. loadSavingAccounts launches in viewModelScope,
 * fetches on Dispatchers.IO and then parses result.Cuentas, which may be an array or a single
 * object, told apart by searching the JSON text. Only array results pass through filterAccounts.
 * queryAccountCount is a separate synchronous count read from the Room database.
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
import cl.rentabex.mobile.droid.data.db.RoomAppDb
import cl.rentabex.mobile.droid.ui.creditos.emergencycred.model.AccountDetail
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class SavingAccountsViewModel: ViewModel() {

    /**
     * Overwritten with every service response that loadSavingAccounts receives.
     */
    private var lastResponse: ApiResponse? = null
    private val category: String = "Productos de ahorro"

    /**
     * It is created as MutableLiveData so that loadSavingAccounts can cast it to set values, while
     * getAccounts exposes only the read-only type.
     */
    private val accountDetails: LiveData<List<AccountDetail>> = MutableLiveData()

    fun getAccounts(): LiveData<List<AccountDetail>> {
        return accountDetails
    }

    private suspend fun callSavingsAccountsService(context: Context): ApiResponse {
        return withContext(Dispatchers.IO) {
            SavingsRequests.buildSavingsAccountRequest(context)
        }
    }

    /**
     * These checks test serialized text, not the JSON type. org.json writes the compact form
     * without spaces, and any key ending in Cuentas, at any depth, also matches.
     */
    private fun hasAccountArray(json: JSONObject) =
        json.toString().contains("Cuentas\": [") || json.toString().contains("Cuentas\":[")

    private fun hasAccountObject(json: JSONObject) =
        json.toString().contains("Cuentas\": {") || json.toString().contains("Cuentas\":{")

    /**
     * Input order is kept, and the result is an empty list when no account qualifies.
     */
    private fun filterAccounts(accounts: List<AccountDetail>): List<AccountDetail> {
        val result = ArrayList<AccountDetail>()
        for (account in accounts) {
            if (isEligibleAccount(account)) {
                result.add(account)
            }
        }
        return result
    }

    // Only account types 01 and 03; in states 090 and 091 the account also needs an available amount
    private fun isEligibleAccount(account: AccountDetail): Boolean {
        // For example, type 01 in state 090 with montoDisponible 0 is dropped, while the same
        // account in state 092, or with montoDisponible 5, is kept.
        if (account.tipoCuenta != "01" && account.tipoCuenta != "03") return false
        if (account.estadoCuenta == "090" && account.montoDisponible == 0L) return false
        if (account.estadoCuenta == "091" && account.montoDisponible == 0L) return false
        return true
    }

    /**
     * This returns null when RoomAppDb.getDatabase or infoDontShowDao gives null. The count runs on the
     * calling thread.
     */
    fun queryAccountCount(rut: String, type: String, context: Context): Int?{
        val db = RoomAppDb.getDatabase(context)
        val dao = db?.infoDontShowDao()
        return dao?.countAccounts(rut,type)
    }

    fun loadSavingAccounts(presenter: StatusPresenter, context: Context){
        viewModelScope.launch {
            val response = callSavingsAccountsService(context)
            lastResponse = response
            // Any code other than 200, including other 2xx codes, shows the category with
            // showError and then the empty state.
            if (response.code != 200){
                println("Error saving account ${response.code}")
                presenter.showError(category)
                presenter.showEmpty()
            } else {
                try {
                    // A body that is not JSON, or that has no result object, throws here and ends
                    // in the catch below.
                    val json = JSONObject(response.body).getJSONObject("result")
                    val jsonParser = Gson()
                    // When "Cuentas" is neither an array nor an object, nothing is published and
                    // the empty state is shown.
                    when {
                        hasAccountArray(json) -> {
                            val accountDetailsArray = jsonParser
                                .fromJson(
                                    json.getJSONArray("Cuentas").toString(),
                                    Array<AccountDetail>::class.java
                                )
                            val accountDetailsList =
                                accountDetailsArray?.asList()
                            // An empty array still publishes an empty list and calls showResults,
                            // as does an array whose accounts are all filtered out.
                            if (accountDetailsList != null) {
                                (accountDetails as MutableLiveData<List<AccountDetail>>).value =
                                    filterAccounts(accountDetailsList)
                            }
                            presenter.showResults()
                        }

                        hasAccountObject(json) -> {
                            // A single account is published as a one-element list without going
                            // through filterAccounts, so it is not checked for type or state.
                            val accountDetail = jsonParser
                                .fromJson(
                                    json.getJSONObject("Cuentas").toString(),
                                    AccountDetail::class.java
                                )
                            if (accountDetail != null) {
                                val accountList = ArrayList<AccountDetail>()
                                accountList.add(accountDetail)
                                (accountDetails as MutableLiveData<List<AccountDetail>>).value =
                                    accountList.toList()
                                presenter.showResults()
                            } else presenter.showEmpty()
                        }

                        else -> presenter.showEmpty()
                    }
                } catch (e: Exception){
                    // A parse failure calls showResults rather than showEmpty and leaves the
                    // previously published list unchanged.
                    presenter.showResults()
                }
            }
        }
    }
}
