/*
 * Exposes certificate-related server calls as LiveData streams for the screens, and gathers the
 * data and PDFs they need. Each public method builds a fresh liveData block that emits Loading,
 * then Success with the repository's answer or Failure with the thrown exception. The dependants
 * list is the exception: it filters the server's answer by company RUT, puts the logged-in
 * affiliate first, and falls back to the affiliate alone on any error. parseCargas turns the
 * loosely typed dependants field into a list, whether the server sent an array or one object.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import cl.rentabex.mobile.droid.data.apigee.model.cytavan.miscargas.CargasFamiliares
import cl.rentabex.mobile.droid.data.apigee.model.pdf.PdfResponse
import cl.rentabex.mobile.droid.data.mfp.licencias.Empleador
import cl.rentabex.mobile.droid.data.mfp.licencias.Empleadores
import cl.rentabex.mobile.droid.ui.certificados.model.CentroEducacional
import cl.rentabex.mobile.droid.ui.certificados.model.Pdf
import cl.rentabex.mobile.droid.ui.certificados.model.PdfAsignacionFamiliar
import cl.rentabex.mobile.droid.ui.certificados.model.PdfEducacion
import cl.rentabex.mobile.droid.ui.certificados.model.PdfGralSaludAfiliado
import cl.rentabex.mobile.droid.ui.certificados.model.PdfGralSaludAfiliadoCarga
import cl.rentabex.mobile.droid.ui.certificados.model.TipoCentroEducacional

import app.remote.api.ApiService
import app.session2.SessionState
import app.util.Result2 as Result

import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers

import java.text.SimpleDateFormat
import java.util.Locale

class DocumentViewModel(private val repository: ApiService) : ViewModel() {
    private val dateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale("es", "CL"))

    private var lastKey = ""

    /** The certificates screen reads the three lists as properties. */
    val employers @JvmName("employersData") get() = getEmployers()
    /**
     * Each read of these properties calls the matching getter, so every access builds a new
     * LiveData and starts another request rather than reusing an earlier one.
     */
    val employer @JvmName("employerData") get() = getEmployer()
    val tipoCentroEducacional @JvmName("tipoCentroEducacionalData") get() = getTipoCentroEducacional()

    /**
     * Runs on Dispatchers.IO, unlike the builders below, which use liveData's default context.
     */
    fun getEmployers(): LiveData<Result<Empleadores>> = liveData(Dispatchers.IO) {
        emit(Result.Loading())
        try {
            val response = repository.getEmpleadores()
            emit(Result.Success(response))
        } catch (e: Exception) {
            emit(Result.Failure(e))
        }
    }

    fun getEmployer(): LiveData<Result<Empleador>> = liveData(Dispatchers.IO) {
        emit(Result.Loading())
        try {
            val response = repository.getEmpleador()
            emit(Result.Success(response))
        } catch (e: Exception) {
            emit(Result.Failure(e))
        }
    }

    fun getTipoCentroEducacional(): LiveData<Result<TipoCentroEducacional>> = liveData {
        emit(Result.Loading())
        try {
            val candidatos = repository.getTipoCentroEducacional()
            emit(Result.Success(candidatos))
        } catch (e: Exception){
            emit(Result.Failure(e))
        }
    }

    fun getCentroEducacional(codigo: String): LiveData<Result<CentroEducacional>> = liveData {
        emit(Result.Loading())
        try {
            val response = repository.getCentroEducacional(codigo)
            emit(Result.Success(response))
        } catch (e: Exception) {
            emit(Result.Failure(e))
        }
    }

    /**
     * The result is a Success in both the normal and the error path, so observers never see a
     * Failure here.
     */
    fun getCargas(rutEmpresa: String): LiveData<Result<MutableList<CargasFamiliares>>> = liveData {
        emit(Result.Loading())
        try {
            val response = repository.getDetalleCarga()
            // Only the first eight digits of the company RUT, without dots, are compared
            val rutCargas = if(response.result?.rutEmpresa?.replace(".","")?.substring(0,8) == rutEmpresa)
                // A null result or RUT makes the comparison false and yields an empty list. For
                // example, "76.123.456-7" becomes "76123456-7", then "76123456", which must equal
                // rutEmpresa exactly. A stripped RUT shorter than eight characters makes substring
                // throw, and the catch below handles it.
                parseCargas(response.result?.cargasFamiliares)
            else mutableListOf()
            // Strips dots and dashes from each dependant's RUT, so "12.345.678-9" becomes
            // "123456789".
            rutCargas.forEach { f ->
                f.rutCarga = f.rutCarga
                    ?.replace(".", "")
                    ?.replace("-", "")
            }
            // The affiliate is always listed first
            rutCargas.add(0,CargasFamiliares(SessionState.appCode,"${SessionState.persona?.nombre?.apellidoMaterno} ${SessionState.persona?.nombre?.apellidoPaterno} ${SessionState.persona?.nombre?.nombres}"))
            emit(Result.Success(rutCargas))
        } catch (e: Exception) {
            // On any exception, including one from the RUT check, this emits only the affiliate.
            // The name here is built as "materno, nombres", not the three-part form used above.
            emit(Result.Success(mutableListOf(CargasFamiliares(SessionState.appCode,
                "${SessionState.persona?.nombre?.apellidoMaterno}, ${SessionState.persona?.nombre?.nombres}"))))
        }
    }

    fun getPdfEducacion(
        pdf: PdfEducacion,
        esCarga: Boolean
    ): LiveData<Result<PdfResponse>> = liveData {
        // The repository receives "carga" or "afiliado" depending on whether the certificate is
        // for a dependant.
        val tipoAfiliado = if (esCarga) "carga" else "afiliado"

        emit(Result.Loading())
        try {
            emit(Result.Success(repository.getPdfEducacion(pdf, tipoAfiliado)))
        } catch (e: Exception) {
            emit(Result.Failure(e))
        }
    }

    fun getPDFCargas(pdf: PdfAsignacionFamiliar): LiveData<Result<PdfResponse>> = liveData {
        emit(Result.Loading())
        try {
            emit(Result.Success(repository.getPdfAsignacionFamiliar(pdf)))
        } catch (e: Exception) {
            emit(Result.Failure(e))
        }
    }

    fun getGeneralPDF(pdf: Pdf, certificateType: String): LiveData<Result<PdfResponse>> = liveData {
        emit(Result.Loading())
        try {
            // A dependant certificate needs the extra pdf.carga field and goes to a separate
            // repository call. Both branches send the same fixed "APP-AND" value and pass
            // certificateType through unchanged.
            if(pdf.esCarga) {
                val carga = PdfGralSaludAfiliadoCarga(
                    pdf.folio,
                    pdf.fecha,
                    pdf.empleador,
                    pdf.afiliado,
                    pdf.carga,
                    "APP-AND"
                )
                emit(Result.Success(repository.getPdfGralSaludCarga(carga,certificateType)))
            } else {
                val afiliado = PdfGralSaludAfiliado(
                    pdf.folio,
                    pdf.fecha,
                    pdf.empleador,
                    pdf.afiliado,
                    "APP-AND"
                )
                emit(Result.Success(repository.getPdfGralSalud(afiliado,certificateType)))
            }
        } catch (e: Exception) {
            emit(Result.Failure(e))
        }
    }

    // The value may hold either a list of dependants or a single one
    fun parseCargas(cargasFamiliares: Any?): MutableList<CargasFamiliares> {
        var cargas: MutableList<CargasFamiliares>
        val gson = Gson()
        // Re-serialises the untyped value to JSON so Gson can read it again as a typed shape.
        val json = gson.toJson(cargasFamiliares)
        try {
            // Tries an array first. A single JSON object makes this throw, which leads to the
            // one-object attempt.
            val cargasArray = gson.fromJson<Array<CargasFamiliares>>(json, Array<CargasFamiliares>::class.java)
            cargas = cargasArray.toMutableList()
        } catch (e: Exception) {
            try {
                val cargaObject: CargasFamiliares = gson.fromJson(json, CargasFamiliares::class.java)
                cargas = mutableListOf(cargaObject)
            } catch (e2: Exception) {
                // Anything that parses as neither shape becomes an empty list, so callers always
                // receive a list they can change.
                cargas = mutableListOf()
            }
        }
        return cargas
    }
}
