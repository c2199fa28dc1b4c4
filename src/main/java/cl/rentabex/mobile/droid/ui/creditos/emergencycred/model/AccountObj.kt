/*
 * Wraps the single AccountDetail found under the JSON key Cuentas.
 */
package cl.rentabex.mobile.droid.ui.creditos.emergencycred.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AccountObj(
    @SerializedName("Cuentas")
    val detail: AccountDetail
)
