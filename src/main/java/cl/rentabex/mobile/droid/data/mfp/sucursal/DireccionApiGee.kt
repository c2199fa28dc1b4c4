package cl.rentabex.mobile.droid.data.mfp.sucursal

import androidx.annotation.Keep
import ed.c_2

/**
 * region, ciudad, comuna and zona all share UnidadTerritorialApiGee; only calleYNumero is plain
 * text.
 */
@Keep
data class DireccionApiGee(
    @c_2("calleYNumero") val calleYNumero: String,
    @c_2("region") val region: UnidadTerritorialApiGee,
    @c_2("ciudad") val ciudad: UnidadTerritorialApiGee,
    @c_2("comuna") val comuna: UnidadTerritorialApiGee,
    @c_2("zona") val zona: UnidadTerritorialApiGee
)
