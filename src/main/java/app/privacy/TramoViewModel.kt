/*
 * Loads an income bracket summary as one LiveData stream: ApiService calls run in sequence on the
 * IO dispatcher, emitting Loading, then Success with the combined values or Failure on any
 * exception.
 */
package app.privacy

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.remote.api.ApiService
import app.util.Result2 as Resource
import app.util.monthNameEs
import cl.rentabex.mobile.droid.data.apigee.model.ConsultEmpresa
import cl.rentabex.mobile.droid.data.apigee.model.Empresa
import cl.rentabex.mobile.droid.data.apigee.model.Renta
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.coroutines.Dispatchers

class TramoViewModel(private val repo: ApiService) : ViewModel() {

    /**
     * The Success quadruple holds bracket status, formatted average income, company (may be null)
     * and period label.
     */
    fun fetchServiceTramo() : LiveData<Resource<Quadruple<String, String, Empresa?, String>>> = liveData(Dispatchers.IO){
        emit(Resource.Loading())
        try {
            val responseTramo = repo.getListConsultaTramo()
            // A missing status falls back to "0".
            val estadoTramo = responseTramo?.listaConsultTramo?.estado ?: "0"
            val responseConsultRentas = repo.getConsultRentas()
            var listaRentas = responseConsultRentas?.listaConsultRentas?.listaRentas?.renta ?: emptyList()
            var viewListaRentas = formatAverageTotal(listaRentas)
            if (viewListaRentas == "0") {
                // no average income: fetch the incomes again from the alternate service
                val responseRentasSummary = repo.getConsultRentasSummary()
                listaRentas = responseRentasSummary?.listaConsultRentas?.listaRentas?.renta ?: emptyList()
                viewListaRentas = formatAverageTotal(listaRentas)
            }
            val responseEmpresa: ConsultEmpresa? = repo.getConsultEmpresa()
            val infoEmpresa: Empresa? = responseEmpresa?.listaConsultEmpresa?.listaEmpresas?.empresa
            // Built from whichever list produced the shown average; fewer than six entries throws
            // here, and the catch below turns that into Failure.
            val periodo = buildPeriodLabel(listaRentas)
            emit(Resource.Success(Quadruple(estadoTramo, viewListaRentas, infoEmpresa, periodo)))
        } catch (e: Exception) {
            emit(Resource.Failure(e))
        }
    }

    /**
     * Expects periodo as year then month: 202301 at index 0 and 202306 at index 5 give year "2023"
     * and months 1 and 6 for monthNameEs.
     */
    private fun buildPeriodLabel(listaRentas: List<Renta>): String {
        val year = listaRentas[0].periodo.toString().subSequence(0, 4)
        val firstIndex = listaRentas[0].periodo.toString().substring(4)
        val lastIndex = listaRentas[5].periodo.toString().substring(4)
        return "${monthNameEs(firstIndex.toInt())} a ${monthNameEs(lastIndex.toInt())} de $year"
    }

    private fun formatAverageTotal(listaRentas: List<Renta>): String {
        // Zero totals are dropped so they don't pull the average down: totals 1000000, 0, 500000
        // average to 750000.
        val pequenia = listaRentas.filter { it.total != 0.0 }
        val promedio: Double = if (pequenia.isEmpty()) {
            0.0
        } else {
            pequenia.sumOf { it.total } / pequenia.size
        }

        // Italian symbols group with dots, so 750000 prints as "750.000"; toInt truncates the
        // fraction, and an empty or non-positive average yields "0".
        return if (promedio > 0.0) {
            val formatter = DecimalFormat("#,##0")
            formatter.decimalFormatSymbols = DecimalFormatSymbols(Locale.ITALY)
            formatter.format(promedio.toInt())
        } else {
            "0"
        }
    }

}
