/*
 * One menu entry: color, alto and ancho are nullable vars that can be set after creation.
 */
package cl.rentabex.mobile.droid.data.apigee.model.home

import androidx.annotation.Keep

@Keep
data class MenuItem(
    val titulo: String,
    val vista_and: String,
    val visible: Boolean,
    var color: String?,
    var alto: Int?,
    var ancho: Int?
)
