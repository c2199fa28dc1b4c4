/*
 * Gson model of a bank-account reply whose only field is a nullable ok flag.
 */
package cl.rentabex.mobile.droid.data.apigee.model.misdatos

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BankAccountResponse (
    @SerializedName("ok")
    val ok : Boolean? = null
)
