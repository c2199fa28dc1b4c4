package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import ed.c_2

/**
 * The single flag is a non-null Boolean with no default, so it must always be supplied.
 */
@Keep
data class Result(@c_2("convenio") val convenio: Boolean)
