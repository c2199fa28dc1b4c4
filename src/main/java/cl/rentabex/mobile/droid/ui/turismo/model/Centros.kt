package cl.rentabex.mobile.droid.ui.turismo.model

import androidx.annotation.Keep
import ed.c_2

@Keep
data class Centros(
    @c_2("idCentro") var idCentro: Int,
    @c_2("codigoCentro") var codigoCentro: String,
    @c_2("nombre") var nombre: String,
    @c_2("direccion") var direccion: String,
    @c_2("checkIN") var checkIN: String,
    @c_2("checkOUT") var checkOUT: String,
    @c_2("numAdultos") var numAdultos: Int,
    @c_2("numNinios") var numNinios: Int,
    @c_2("numInfantes") var numInfantes: Int,
    @c_2("numAdicionales") var numAdicionales: Int,
    @c_2("idSource") var idSource: Int,
    @c_2("idOperaPerfil") var idOperaPerfil: String,
    @c_2("idCliente") var idCliente: Int,
    @c_2("idEmpresa") var idEmpresa: Int,
    @c_2("rutCliente") var rutCliente: Int,
    @c_2("nombreEmpresa") var nombreEmpresa: String,
    @c_2("rutEmpresa") var rutEmpresa: Int,
    @c_2("sucursal") var sucursal: Int,
    @c_2("unidadesAlojamiento") var unidadesAlojamiento: List<UnidadesAlojamiento>
)
