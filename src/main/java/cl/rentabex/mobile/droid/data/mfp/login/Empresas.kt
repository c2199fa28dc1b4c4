/*
 * Wraps the JSON list of Empresa entries together with an optional CustomError.
 */
package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import app.errors.CustomError

/**
 * customError defaults to null, so an instance built in code without an error carries none.
 */
@Keep
data class Empresas(
    @SerializedName("empresas")
    val empresas: List<Empresa>,
    @SerializedName("customError")
    val customError: CustomError? = null
)
