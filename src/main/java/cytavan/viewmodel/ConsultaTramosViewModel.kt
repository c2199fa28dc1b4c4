/*
 * Wraps backend calls to the injected ApiService as LiveData streams of Result2 and prepares the
 * data those calls send and return. Each fetch or send method builds a new liveData block on the
 * IO dispatcher. The block emits Loading, then Success with the response, or Failure with any
 * thrown exception. Two helpers append a summed TOTAL row to bracket details and affiliate incomes
 * before they are emitted. Others fill the period spinner lists, build the multipart file part,
 * and assemble the nested MOT83 request.
 */
package cytavan.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.remote.api.ApiService
import app.session2.SessionState
import app.util.Result2
import app.util.toTitleCase
import app.ui.spinner.SpinnerDateItem
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.ConsultaCargasResponse
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.ConsultaTramosResponse
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.DeleteFileTFRequest
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.Detalle
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.DetalleTramoResponse
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.DinamicosMot83
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.DocumentMot83Request
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.DocumentosMot83
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.EmpresaAfiliadoResponse
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.GetStatusDeclarationModel
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.JsonRequestMot83
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.OtrosMot83
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.PutAffilliateIncome
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.RentasAfiliadoResponse
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.SetRentasResponse
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.SolicitudMot83
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.SubFormValueMot83
import cl.rentabex.mobile.droid.data.apigee.model.licencias.DeleteFileServerResponse
import cl.rentabex.mobile.droid.data.apigee.model.licencias.PendingDocsResponse
import cl.rentabex.mobile.droid.data.apigee.model.licencias.SendDocumentResponse
import kotlinx.coroutines.Dispatchers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Holds no state besides the repository, so every call to a liveData-returning method yields a new
 * LiveData, and observing it runs its own request.
 */
class ConsultaTramosViewModel(private val repo: ApiService) : ViewModel() {

    /**
     * Clears spinnerDateValue in place and refills it alongside the returned label list, so both
     * share indices. Index 0 is a placeholder whose id is "0". It then walks back at most six
     * months from the current month, or from December when year is in the past, and keeps only
     * months whose yyyyMM id is above year followed by 06. For a past year Y, the six months Y12
     * down to Y07 all pass. If year is the current year and the month is 09, only Y09, Y08 and Y07
     * pass. A future year leaves only the placeholder.
     */
    @SuppressLint("SimpleDateFormat")
    fun fillPeriodSpinner(spinnerDateValue: MutableList<SpinnerDateItem>, year: Int): MutableList<String> {
        val spinnerMonthList: MutableList<String> = java.util.ArrayList()
        spinnerDateValue.clear()

        spinnerMonthList.add(0, "Seleccione mes de renta")
        spinnerDateValue.add(0, SpinnerDateItem("0", "Seleccione mes de renta"))

        val sdfId = SimpleDateFormat("yyyyMM")
        val sdfValue = SimpleDateFormat("MMMM yyyy")
        val yearShow = SimpleDateFormat("yyyy")
        val calendar = Calendar.getInstance()
        val currentYear: Int = yearShow.format(calendar.time).toInt()
        // yyyyMM ids compare correctly as plain integers because the year digits lead, so month
        // order matches numeric order.
        val limit = "${year}06".toInt() //year + 6months

        // When the year is a previous one, we need to set the month as december
        if (currentYear > year) {
            // Calendar months are zero-based, so 11 moves the starting month to December of the
            // requested year.
            calendar[Calendar.MONTH] = 11
            calendar[Calendar.YEAR] = year
        }

        for (i in 1..6) {
            val idFecha: String = sdfId.format(calendar.time)
            val strFecha: String = sdfValue.format(calendar.time)
            val capitalized = strFecha.toTitleCase()
            // Months are visited in descending order, so accepted ones form an unbroken run from i
            // = 1. Inserting at index i therefore always appends to the end of both lists.
            if (idFecha.toInt() > limit) {
                spinnerMonthList.add(i, capitalized)
                spinnerDateValue.add(i, SpinnerDateItem(idFecha, capitalized))
            }
            // Calendar.add rolls the year back when stepping from January to the previous
            // December.
            calendar.add(Calendar.MONTH, -1)
        }
        return spinnerMonthList
    }

    /** The current bracket screen asks for the bracket history under this name. */
    fun getTramos() = getSections()

    /**
     * The try covers the whole repository call, so network and parsing exceptions reach the
     * observer as Failure rather than crashing the coroutine.
     */
    fun getSections() = liveData(Dispatchers.IO) {
        emit(Result2.Loading())
        try {
            val data = repo.getConsultaTramos()
            emit(Result2.Success(data))
        } catch (e: Exception) {
            emit(Result2.Failure(e))
        }
    }

    fun getSectionDetail(folio: String, sucursal: String) = liveData(Dispatchers.IO) {
        emit(Result2.Loading())
        try {
            // The TOTAL row is added before Success is emitted, so observers already see it as the
            // last entry of detalle.
            val data = addTramoTotal(repo.getDetalleTramo(folio, sucursal))
            emit(Result2.Success(data))
        } catch (e: Exception) {
            emit(Result2.Failure(e))
        }
    }

    fun getBurdens(rutEmpresa: String) = liveData(Dispatchers.IO) {
        emit(Result2.Loading())
        try {
            val data = repo.getConsultaCargas(2, rutEmpresa)
            emit(Result2.Success(data))
        } catch (e: Exception) {
            emit(Result2.Failure(e))
        }
    }

    fun getBusiness(derCar: String) = liveData(Dispatchers.IO) {
        emit(Result2.Loading())
        try {
            val data = repo.getEmpresaAfiliado(derCar)
            emit(Result2.Success(data))
        } catch (e: Exception) {
            emit(Result2.Failure(e))
        }
    }

    fun getStatusDeclaration(argFolio:String, argSucursal: String) = liveData(Dispatchers.IO) {
        emit(Result2.Loading())
        try {
            val data = repo.getStatusDeclaration(argFolio, argSucursal)
            emit(Result2.Success(data))
        } catch (e: Exception) {
            emit(Result2.Failure(e))
        }
    }

    fun getAffiliateIncome(periodo: String, tipoContrato: String) = liveData(Dispatchers.IO) {
        emit(Result2.Loading())
        try {
            val data = addRentasTotal(repo.getRentasAfiliado(periodo, tipoContrato))
            // Even when the call itself succeeds, a body code other than 200 becomes a Failure
            // carrying the server's mensaje. addRentasTotal only adds its row under that same 200
            // code.
            if (data.entObtenerRentasPorRutPerOutEBM.codigo == 200) {
                emit(Result2.Success(data))
            } else {
                emit(Result2.Failure(Exception(data.entObtenerRentasPorRutPerOutEBM.mensaje)))
            }
        } catch (e: Exception) {
            emit(Result2.Failure(e))
        }
    }

    /**
     * Mutates and returns the same response. It does nothing unless codigo is 200 and detalle is
     * non-empty. When no row is already a total, it appends a row with the column-wise sums. For
     * rows with remuneracion 100 and 200, that row holds 300.
     */
    fun addTramoTotal(tramoDetail: DetalleTramoResponse): DetalleTramoResponse {
        if (tramoDetail.codigo == 200 && tramoDetail.detalle.size > 0) {
            var sumRemuneracion = 0L
            var sumOtrasRemuneraciones = 0L
            var sumRentaTrabajadorIndependiente = 0L
            var sumSubsidios = 0L
            var sumPensiones = 0L
            var sumTotal = 0L
            var sumRentasEmpleador: Long = 0
            var sumRentasIndependiente: Long = 0
            var sumRentasOtro: Long = 0
            var sumRentasPension: Long = 0
            var sumRentasSubsidio: Long = 0
            // Turns false once the server has already sent a total row, so a second one is not
            // appended.
            var continueAdding = true
            for (detalle in tramoDetail.detalle) {
                sumRemuneracion += detalle.remuneracion
                sumOtrasRemuneraciones += detalle.otrasRemuneraciones
                sumRentaTrabajadorIndependiente += detalle.rentaTrabajadorIndependiente
                sumSubsidios += detalle.subsidios
                sumPensiones += detalle.pensiones
                sumTotal += detalle.total
                sumRentasEmpleador += detalle.rentasEmpleador
                sumRentasOtro += detalle.rentasOtro
                sumRentasIndependiente += detalle.rentasIndependiente
                sumRentasSubsidio += detalle.rentasSubsidio
                sumRentasPension += detalle.rentasPension

                // The match is case-insensitive and the loop does not break, so every row whose
                // periodo contains "total" is renamed to the uppercase label. The sums gathered in
                // this pass are then thrown away.
                if (detalle.periodo.lowercase().contains("total")) {
                    detalle.periodo = "TOTAL"
                    continueAdding = false
                }
            }

            if (!continueAdding) return tramoDetail

            val detalle = Detalle(
                    "TOTAL",
                    sumRemuneracion,
                    sumOtrasRemuneraciones,
                    sumRentaTrabajadorIndependiente,
                    sumSubsidios,
                    sumPensiones,
                    0,
                    "",
                    sumRentasEmpleador,
                    sumRentasIndependiente,
                    sumRentasOtro,
                    sumRentasPension,
                    sumRentasSubsidio,
                    "",
                    sumTotal
                )
            // Relies on detalle being a mutable list; the new row lands after all the server rows.
            tramoDetail.detalle.add(detalle)
        }
        return tramoDetail
    }

    /**
     * Same summing as addTramoTotal, but over listaRentas.renta. It does not check for an existing
     * total row, so a TOTAL row is appended on every call that passes the guard.
     */
    fun addRentasTotal(tramoDetail: RentasAfiliadoResponse): RentasAfiliadoResponse {
        if (tramoDetail.entObtenerRentasPorRutPerOutEBM.codigo == 200 && tramoDetail.entObtenerRentasPorRutPerOutEBM.listaRentas.renta.size > 0) {
            var sumRemuneracion = 0L
            var sumOtrasRemuneraciones = 0L
            var sumRentaTrabajadorIndependiente = 0L
            var sumSubsidios = 0L
            var sumPensiones = 0L
            var sumTotal = 0L
            var sumRentasEmpleador = 0L
            var sumRentasIndependiente = 0L
            var sumRentasOtro = 0L
            var sumRentasPension = 0L
            var sumRentasSubsidio = 0L
            for (detalle in tramoDetail.entObtenerRentasPorRutPerOutEBM.listaRentas.renta) {
                sumRemuneracion += detalle.remuneracion
                sumOtrasRemuneraciones += detalle.otrasRemuneraciones
                sumRentaTrabajadorIndependiente += detalle.rentaTrabajadorIndependiente
                sumSubsidios += detalle.subsidios
                sumPensiones += detalle.pensiones
                sumTotal += detalle.total
                sumRentasEmpleador += detalle.rentasEmpleador.toInt()
                sumRentasOtro += detalle.rentasOtro
                sumRentasIndependiente += detalle.rentasIndependiente
                sumRentasSubsidio += detalle.rentasSubsidio
                sumRentasPension += detalle.rentasPension
            }

            val detalle = Detalle(
                    "TOTAL",
                    sumRemuneracion,
                    sumOtrasRemuneraciones,
                    sumRentaTrabajadorIndependiente,
                    sumSubsidios,
                    sumPensiones,
                    0,
                    "",
                sumRentasEmpleador,
                sumRentasIndependiente,
                sumRentasOtro,
                sumRentasPension,
                sumRentasSubsidio,"",
                sumTotal,
            )

            // adds TOTAL group
            tramoDetail.entObtenerRentasPorRutPerOutEBM.listaRentas.renta.add(detalle)
        }
        return tramoDetail
    }

    /**
     * Forwards the multipart file and the rut and period bodies unchanged. The file part is
     * normally made by buildFilePart.
     */
    fun uploadFileToServer(
        file: MultipartBody.Part,
        rut: RequestBody,
        period: RequestBody
    ) = liveData(Dispatchers.IO) {
        emit(Result2.Loading())
        try {
            val data = repo.getPendingDocsByKey(
                file,
                rut,
                period
            )
            emit(Result2.Success(data))
        } catch (e: Exception) {
            emit(Result2.Failure(e))
        }
    }

    /**
     * The request, including the rut taken from SessionState.instance.appCode, is built inside the
     * block. The session value is therefore read when the LiveData is first observed, not when
     * this method is called.
     */
    fun deleteFileOnServer(filename: String, period: String) = liveData(Dispatchers.IO) {
        emit(Result2.Loading())
        try {
            val data = repo.deleteFileTf(
                DeleteFileTFRequest(
                fileName = filename,
                rut = SessionState.instance.appCode,
                period = period,
            )
            )
            emit(Result2.Success(data))
        } catch (e: Exception) {
            emit(Result2.Failure(e))
        }
    }

    /**
     * Sends the already built request object as is; the request is not validated here.
     */
    fun sendRequestMot83(documentMot83Request: DocumentMot83Request) = liveData(Dispatchers.IO) {
        emit(Result2.Loading())
        try {
            val data = repo.sendDocumentMot83(
                documentMot83Request
            )
            emit(Result2.Success(data))
        } catch (e: Exception) {
            emit(Result2.Failure(e))
        }
    }

    /**
     * Only builds objects and makes no network call; null arguments pass through unchanged. The
     * subform values go into a one-element list. subformTipoOperacion maps to anioDeclaracion,
     * subformTipoDocumento to tipoContrato, and subformNumeroNomina to folioMenuAndes.
     */
    fun buildMot83Request(
        tipoIdEmpleador: String?,
        idEmpleador: String?,
        razonSocial: String?,
        tipoIdAfiliado: Int?,
        idAfiliado: String?,
        nombreAfiliado: String?,
        tipoLicencia: String?,
        empresaSubido: String?,
        numeroServicioMedico: Int?,
        fechaEmision: String?,
        motivoObservacion: String?,
        listOtros: List<OtrosMot83>,
        listDinamicos: List<DinamicosMot83>,
        subformRutEmpleador: String?,
        subformTipoOperacion: Int?,
        subformTipoDocumento: String?,
        subformNumeroNomina: String?,
        origen: Int?,
    ): JsonRequestMot83 {
        val subFormValue = listOf(
            SubFormValueMot83(
                rutEmpresa = subformRutEmpleador,
                anioDeclaracion = subformTipoOperacion,
                tipoContrato = subformTipoDocumento,
                folioMenuAndes = subformNumeroNomina,
            )
        )
        val solicitudes = DocumentosMot83(
            otros = listOtros,
            dinamicos = listDinamicos
        )
        // Arguments are positional and several share the String type, so their order must follow
        // the SolicitudMot83 constructor exactly. A swap would still compile but put values in the
        // wrong fields.
        val solicitud = SolicitudMot83(
            tipoIdAfiliado,
            idAfiliado,
            nombreAfiliado,
            tipoLicencia,
            solicitudes,
            subFormValue,
            empresaSubido,
            numeroServicioMedico,
            fechaEmision,
            motivoObservacion,
        )
        // Also positional: the employer fields go first, then the nested request and origen, in
        // constructor order.
        return JsonRequestMot83(
            tipoIdEmpleador,
            idEmpleador,
            razonSocial,
            solicitud,
            origen
        )
    }

    /**
     * Uses the form field name "file" and the caller's fileName, which may differ from the name on
     * disk. The body streams the given File with a multipart/form-data content type.
     */
    fun buildFilePart(file: File, fileName: String): MultipartBody.Part {
        val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        return MultipartBody.Part.createFormData("file", fileName, requestFile)
    }

    /**
     * Like the other senders, it reports only transport or parsing exceptions as Failure; the
     * response body is passed on without checking any status code.
     */
    fun putAffiliateIncome(putAffilliateIncome: PutAffilliateIncome) = liveData(Dispatchers.IO) {
        emit(Result2.Loading())
        try {
            val data = repo.updateAffilliateIncome(
                putAffilliateIncome
            )
            emit(Result2.Success(data))
        } catch (e: Exception) {
            emit(Result2.Failure(e))
        }
    }
}
