/*
 * Connects the licence screens to two back ends: remote calls through ApiService and a local Room
 * database reached through RoomAppDb and several numbered DAOs. Each remote call returns LiveData
 * that reports Loading, then Success or Failure. Local reads and writes run on the caller's
 * thread. Most of them scope rows by the value SessionState.instance.getExtra() returns at the
 * moment of each call, so the session must be set before they run. The build methods assemble the
 * request trees for sendRequest or sendRequestMot40, and buildFilePart wraps a file for
 * uploadPendingDocs. Many public methods are aliases that forward to one operation, and some
 * aliases share a name with a different operation that has another signature.
 */
package app.licencias

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.dao.DocumentEntity
import app.dao.MLTutorEntity
import app.dao.MedicalLicenseEntity
import app.dao.SendRequestEntity
import app.remote.api.ApiService
import app.session2.SessionState
import app.util.Result2
import cl.rentabex.mobile.droid.data.apigee.model.licencias.Bancario
import cl.rentabex.mobile.droid.data.apigee.model.licencias.DeleteFileServerRequest
import cl.rentabex.mobile.droid.data.apigee.model.licencias.DeleteFileServerResponse
import cl.rentabex.mobile.droid.data.apigee.model.licencias.Dinamicos
import cl.rentabex.mobile.droid.data.apigee.model.licencias.Documentos
import cl.rentabex.mobile.droid.data.apigee.model.licencias.Folio
import cl.rentabex.mobile.droid.data.apigee.model.licencias.JsonRequest
import cl.rentabex.mobile.droid.data.apigee.model.licencias.JsonRequestMot40
import cl.rentabex.mobile.droid.data.apigee.model.licencias.Otros
import cl.rentabex.mobile.droid.data.apigee.model.licencias.PendingDocsResponse
import cl.rentabex.mobile.droid.data.apigee.model.licencias.Periodo
import cl.rentabex.mobile.droid.data.apigee.model.licencias.SendDocumentMot40Request
import cl.rentabex.mobile.droid.data.apigee.model.licencias.SendDocumentRequest
import cl.rentabex.mobile.droid.data.apigee.model.licencias.SendDocumentResponse
import cl.rentabex.mobile.droid.data.apigee.model.licencias.Solicitud
import cl.rentabex.mobile.droid.data.db.RoomAppDb
import cl.rentabex.mobile.droid.data.apigee.model.licencias.DocumentosMot40
import cl.rentabex.mobile.droid.data.apigee.model.licencias.OtrosMot40
import cl.rentabex.mobile.droid.data.apigee.model.licencias.SolicitudMot40
import cl.rentabex.mobile.droid.data.apigee.model.licencias.SubFormValue
import java.io.File
import kotlinx.coroutines.Dispatchers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Keeps only the ApiService it is given. The database is looked up again from the Context passed
 * to each local method, so no DAO or database reference is held between calls.
 */
class DocumentViewModel(private val repo: ApiService) : ViewModel() {

    /**
     * Each call returns a new LiveData whose block runs on Dispatchers.IO once it gains an active
     * observer, so observing a second returned instance sends the request again. Observers first
     * get Loading, then Success with the response; any Exception thrown by the call becomes
     * Failure instead of propagating.
     */
    fun sendRequest(sendDocumentRequest: SendDocumentRequest): LiveData<Result2<SendDocumentResponse>> =
        liveData(Dispatchers.IO) {

            emit(Result2.Loading())
            try {
                emit(Result2.Success(repo.sendDocument(sendDocumentRequest)))
            } catch (e: Exception) {
                emit(Result2.Failure(e))
            }
        }

    /**
     * Follows the same Loading, then Success or Failure sequence as sendRequest, but for the Mot40
     * request type; both yield a SendDocumentResponse.
     */
    fun sendRequestMot40(sendDocumentMot40Request: SendDocumentMot40Request): LiveData<Result2<SendDocumentResponse>> =
        liveData(Dispatchers.IO) {

            emit(Result2.Loading())
            try {
                emit(Result2.Success(repo.sendDocumentMot40(sendDocumentMot40Request)))
            } catch (e: Exception) {
                emit(Result2.Failure(e))
            }
        }

    /**
     * Uploads one multipart part, such as one from buildFilePart, through repo.getPendingDocs,
     * with the same Loading, then Success or Failure sequence; uploadDocument forwards here.
     */
    fun uploadPendingDocs(file: MultipartBody.Part): LiveData<Result2<PendingDocsResponse>> =
        liveData(Dispatchers.IO) {

            emit(Result2.Loading())
            try {
                emit(Result2.Success(repo.getPendingDocs(file)))
            } catch (e: Exception) {
                emit(Result2.Failure(e))
            }
        }

    /**
     * Holds the latest document list for one request id. refreshDocuments replaces it after
     * inserts, updates and entity deletes; it is private and written only through postValue.
     */
    private var requests = MutableLiveData<List<DocumentEntity>>()

    /**
     * Deletes every getAppDao4 row whose rut is the session's getExtra() value and whose request
     * id equals idRequest. Unlike the three-argument deleteRequest, this removes by key rather
     * than one entity and does not refresh requests.
     */
    fun deleteRequest(idRequest: String, context: Context) {
        RoomAppDb.getInstance(context)?.getAppDao4()?.deleteByRutAndIdRequest(SessionState.instance.getExtra(), idRequest)
    }

    /**
     * Takes rut explicitly instead of reading the session, and deletes through getAppDao1, a
     * different DAO from removeLicenseType, which uses getAppDao7 and the session value.
     */
    fun deleteLicenseByRut(rut: String, licenseType: String, context: Context) {
        RoomAppDb.getInstance(context)?.getAppDao1()?.deleteByRutAndLicenseType(rut, licenseType)
    }

    /**
     * Writes the changed entity and then re-reads the rows for idRequest, so requests shows the
     * updated values. idRequest only selects what is re-read; the update itself is driven by the
     * entity alone.
     */
    fun updateRequest(idRequest: String, entity: DocumentEntity, context: Context) {
        RoomAppDb.getInstance(context)?.getAppDao4()?.update(entity)
        refreshDocuments(idRequest, context)
    }

    fun deleteFileServer(filename: String): LiveData<Result2<DeleteFileServerResponse>> =
        liveData(Dispatchers.IO){

            emit(Result2.Loading())
            try{
                // The request carries the file name and the app code read from SessionState when
                // the block runs, which is when the LiveData is first observed, not when this
                // method is called.
                emit(Result2.Success(repo.deleteFileServer(DeleteFileServerRequest(filename, SessionState.instance.getAppCode()))))
            }
            catch(e :Exception){
                emit(Result2.Failure(e))
            }
        }

    /**
     * Removes every getAppDao9 row for the session's getExtra() value, the same rows
     * getPendingDocs returns. The one-argument clearAll and deleteAllDocuments forward here, while
     * the two-argument clearDocuments deletes per-document rows instead.
     */
    fun clearDocuments(context: Context) {
        RoomAppDb.getInstance(context)?.getAppDao9()?.deleteByRut(SessionState.instance.getExtra())
    }

    /**
     * Deletes the getAppDao7 rows for this licence type under the session value, which includes
     * the folio that getLicenseCode reads.
     */
    fun removeLicenseType(licenseType: String, context: Context){
        RoomAppDb.getInstance(context)?.getAppDao7()?.deleteByRutAndLicenseType(SessionState.instance.getExtra(), licenseType)
    }

    /**
     * Removes the getAppDao11 rows for the given rut, the same rows getPersonsByRut returns and
     * insertPerson adds to.
     */
    fun deleteByRut(rut: String, context: Context){
        RoomAppDb.getInstance(context)?.getAppDao11()?.deleteByRut(rut)
    }

    /**
     * Returns null when the database or DAO is unavailable, and otherwise the DAO's list for the
     * session value and idRequest. It reads without touching requests; getDocuments forwards here.
     */
    fun getRequestDocs(idRequest: String, context: Context): List<DocumentEntity>? {
        val docs = RoomAppDb.getInstance(context)?.getAppDao4()?.findByRutAndIdRequest(SessionState.instance.getExtra(), idRequest)
        return docs
    }

    /**
     * Posts only when the query returns a non-null list, so a missing database leaves the previous
     * value in place. postValue may be called from a background thread, and posts made before the
     * main thread runs can merge, so observers may see only the last list.
     */
    fun refreshDocuments(idRequest: String, context: Context) {
        RoomAppDb.getInstance(context)?.getAppDao4()?.findByRutAndIdRequest(SessionState.instance.getExtra(), idRequest)?.let {
            requests.postValue(it)
        }
    }

    /**
     * Reads the getAppDao9 rows for the session value, the rows insertDocument with an
     * MLTutorEntity adds and clearDocuments(context) removes.
     */
    fun getPendingDocs(context: Context): List<MLTutorEntity>? {
        val docs = RoomAppDb.getInstance(context)?.getAppDao9()?.findByRut(SessionState.instance.getExtra())
        return docs
    }

    /**
     * Returns the folio stored for this licence type under the session value, or null when the
     * database or DAO is unavailable; getLicenseFolio forwards here.
     */
    fun getLicenseCode(licenseType: String, context: Context): String?{
        val res = RoomAppDb.getInstance(context)?.getAppDao7()?.findFolioNumber(SessionState.instance.getExtra(), licenseType)
        return res
    }

    /**
     * Reads by the rut argument rather than the session value, and returns null when the database
     * or DAO is unavailable.
     */
    fun getPersonsByRut(rut: String, context: Context): List<SendRequestEntity>? {
        return RoomAppDb.getInstance(context)?.getAppDao11()?.findByRut(rut)
    }

    /**
     * Inserts the entity, reads a count and then refreshes requests so observers see the new row.
     * saveDocument, insert and the idRequest overload of insertDocument all end here.
     */
    fun insertRequest(idRequest: String, entity: DocumentEntity, context: Context): Int? {
        val dao = RoomAppDb.getInstance(context)?.getAppDao4()
        dao?.insert(entity)
        // The count is read after the insert and before the refresh. countByRut receives
        // idRequest, and the method returns null when the database or DAO is missing.
        val res = dao?.countByRut(idRequest)
        refreshDocuments(idRequest, context)
        return res
    }

    // The same operations under the names other screens call them.
    fun insert(idRequest: String, entity: DocumentEntity, context: Context): Int? = insertRequest(idRequest, entity, context)

    fun getDocuments(idRequest: String, context: Context): List<DocumentEntity>? = getRequestDocs(idRequest, context)

    /**
     * Deletes exactly the given entity and then refreshes requests for idRequest. deleteDocument
     * and the three-argument deleteRequest forward here.
     */
    fun delete(idRequest: String, entity: DocumentEntity, context: Context) {
        RoomAppDb.getInstance(context)?.getAppDao4()?.delete(entity)
        refreshDocuments(idRequest, context)
    }

    fun insertDocument(idRequest: String, entity: DocumentEntity, context: Context): Int? = insertRequest(idRequest, entity, context)

    fun getLicenseFolio(licenseType: String, context: Context): String? = getLicenseCode(licenseType, context)

    /**
     * Alias of buildFilePart. fileName is what the server receives as the part's file name,
     * whatever the File itself is called.
     */
    fun createFilePart(file: File, fileName: String): MultipartBody.Part = buildFilePart(file, fileName)

    fun uploadDocument(file: MultipartBody.Part): LiveData<Result2<PendingDocsResponse>> = uploadPendingDocs(file)

    fun deleteServerFile(filename: String): LiveData<Result2<DeleteFileServerResponse>> = deleteFileServer(filename)

    fun sendDocument(sendDocumentRequest: SendDocumentRequest): LiveData<Result2<SendDocumentResponse>> = sendRequest(sendDocumentRequest)

    fun saveDocument(idRequest: String, entity: DocumentEntity, context: Context): Int? = insertRequest(idRequest, entity, context)

    fun deleteDocument(idRequest: String, entity: DocumentEntity, context: Context) = delete(idRequest, entity, context)

    /**
     * This overload deletes one entity and refreshes, while deleteRequest(idRequest, context)
     * deletes every row for the request id without refreshing. Only the argument list decides
     * which one runs.
     */
    fun deleteRequest(idRequest: String, entity: DocumentEntity, context: Context) = delete(idRequest, entity, context)

    // Clearing a licence type's draft, under the names the parental steps call.
    fun clearDocuments(licenseTypeCode: String, context: Context) = deleteLicenseDocuments(licenseTypeCode, context)

    /**
     * These licence-type names forward to deleteLicenseDocuments, which removes the per-document
     * rows keyed by the code. clearRequest and deletePendingDocuments instead remove the
     * getAppDao7 licence rows.
     */
    fun deleteDocuments(licenseTypeCode: String, context: Context) = deleteLicenseDocuments(licenseTypeCode, context)

    fun clearRequest(licenseType: String, context: Context) = removeLicenseType(licenseType, context)

    fun deletePendingDocuments(licenseType: String, context: Context) = removeLicenseType(licenseType, context)

    fun clearAll(context: Context) = clearDocuments(context)

    fun deleteAllDocuments(context: Context) = clearDocuments(context)

    /**
     * This is an overload by parameter type. An MLTutorEntity goes to getAppDao9, while
     * insertDocument with an idRequest stores a DocumentEntity through getAppDao4 and refreshes.
     */
    fun insertDocument(entity: MLTutorEntity, context: Context) {
        RoomAppDb.getInstance(context)?.getAppDao9()?.insert(entity)
    }

    /**
     * Stores in getAppDao7, the DAO behind getLicenseCode and removeLicenseType.
     */
    fun insertLicense(entity: MedicalLicenseEntity, context: Context){
        RoomAppDb.getInstance(context)?.getAppDao7()?.insert(entity)
    }

    fun insertPerson(entity: SendRequestEntity, context: Context) {
        RoomAppDb.getInstance(context)?.getAppDao11()?.insert(entity)
    }

    /**
     * Only assembles objects: no network or database work happens here, and every nullable
     * argument passes on unchanged, null included. Arguments reach the constructors by position
     * and most are String?, so swapping two parameters here or in a constructor still compiles but
     * silently moves values between fields.
     */
    fun buildJsonRequest(
        appCode: String?,
        channelCode: String?,
        extra: String?,
        typeCode: Int?,
        type: String?,
        description: String?,
        linkId: String?,
        typeCategory: String?,
        detailCode: Int?,
        detail: String?,
        idRecord: String?,
        listOtros: List<Otros>,
        listDinamicos: List<Dinamicos>,
        rutEmpleador: String?,
        inicioCuenta: String?,
        finCuenta: String?,
        correo: String?,
        sucursal: String?,
        nombreSucursal: String?,
        condicion: String?,
        banco: String?,
        codigoBanco: String?,
        cuenta: String?,
        cotizacion: String?,
        rutCotizante: String?,
        licencia: String?,
        cantidadDocumentos: String?,
        countDocuments: Int?
    ): JsonRequest {

        // Holds exactly three entries in fixed order: the period fields, the bank fields, then the
        // folio with cantidadDocumentos as given. That string is not checked against listOtros,
        // listDinamicos or countDocuments.
        val subformValue = listOf(Periodo(
            rutEmpleador,
            inicioCuenta,
            finCuenta,
            correo,
            sucursal,
            nombreSucursal,
            condicion
        ),
            Bancario(
                banco,
                codigoBanco,
                cuenta,
                cotizacion,
                rutCotizante
            ),
            Folio(
                licencia,
                cantidadDocumentos
            )
        )

        // Both document lists are wrapped as given, so an empty list stays an empty list.
        val documentos = Documentos(listOtros, listDinamicos)

        val solicitud = Solicitud(
            typeCode,
            type,
            description,
            linkId,
            documentos,
            subformValue,
            typeCategory,
            detailCode,
            detail,
            idRecord
        )

        // countDocuments sits at the top level, apart from the cantidadDocumentos string inside
        // Folio, and each is copied from its own argument.
        return JsonRequest(
            appCode,
            channelCode,
            extra,
            solicitud,
            countDocuments
        )
    }

    //Mot40
    fun buildJsonRequestMot40(
        appCode: String?,
        channelCode: String?,
        extra: String?,
        typeCode: Int?,
        type: String?,
        description: String?,
        linkId: String?,
        typeCategory: String?,
        detailCode: Int?,
        detail: String?,
        idRecord: String?,
        listOtros: List<OtrosMot40>,
        listDinamicos: List<Any>,
        numeroAccidente: String?,
        fechaAccidente: String?,
        countDocuments: Int?
    ): JsonRequestMot40 {

        // Unlike buildJsonRequest, the Mot40 subform holds a single entry with the accident number
        // and date, and carries no period, bank or folio data.
        val subformValue = listOf(SubFormValue(
            numeroAccidente,
            fechaAccidente
        ))

        // listDinamicos is List<Any> here, so the compiler enforces no element type on the dynamic
        // documents.
        val documentos = DocumentosMot40(listOtros, listDinamicos)

        val solicitud = SolicitudMot40(
            typeCode,
            type,
            description,
            linkId,
            documentos,
            subformValue,
            typeCategory,
            detailCode,
            detail,
            idRecord
        )

        return JsonRequestMot40(
            appCode,
            channelCode,
            extra,
            solicitud,
            countDocuments
        )
    }

    fun buildFilePart(file: File, fileName: String): MultipartBody.Part {
        // asRequestBody reads the file when the request body is written, not now. The file must
        // therefore still exist and be readable until the upload actually runs.
        val requestFile = file.asRequestBody("multipart/form-data".toMediaType())
        // The multipart field name is always file. fileName is sent as the part's filename and may
        // differ from file.name.
        return MultipartBody.Part.createFormData("file", fileName, requestFile)
    }

    //Elimina los documentos guardados de la licencia
    fun deleteLicenseDocuments(licenseTypeCode: String, context: Context){

        // Each key is a fixed prefix, an underscore and the licence type code, so code 3 gives
        // FRONT_FACE_ML_STEP_2_3. A row is removed only when its stored request id equals one of
        // these strings exactly.
        val _FRONT_FACE_ML_STEP_2: String = "FRONT_FACE_ML_STEP_2" + "_" + licenseTypeCode
        val _REVERSE_FACE_ML_STEP_2: String = "REVERSE_FACE_ML_STEP_2" + "_" + licenseTypeCode
        val _SALARY_1_PRN_STEP_3A: String = "SALARY_1_PRN_STEP_3A" + "_" + licenseTypeCode
        val _SALARY_2_PRN_STEP_3A: String = "SALARY_2_PRN_STEP_3A" + "_" + licenseTypeCode
        val _SALARY_3_PRN_STEP_3A: String = "SALARY_3_PRN_STEP_3A" + "_" + licenseTypeCode
        val _CERTIFICATION_STEP_3: String = "CERTIFICATION_STEP_3" + "_" + licenseTypeCode
        val _SALARY_SETTLEMENT_1: String = "SALARY_SETTLEMENT_1" + "_" + licenseTypeCode
        val _SALARY_SETTLEMENT_2: String = "SALARY_SETTLEMENT_2" + "_" + licenseTypeCode
        val _SALARY_SETTLEMENT_3: String = "SALARY_SETTLEMENT_3" + "_" + licenseTypeCode
        val _IDENTITY_CARD_DOC_1: String = "IDENTITY_CARD_DOC_1" + "_" + licenseTypeCode
        val _IDENTITY_CARD_DOC_2: String = "IDENTITY_CARD_DOC_2" + "_" + licenseTypeCode
        val _AFP_CERTIFICATE_DOC: String = "AFP_CERTIFICATE_DOC" + "_" + licenseTypeCode
        val _WORK_CONTRACT_DOC_1: String = "WORK_CONTRACT_DOC_1" + "_" + licenseTypeCode
        val _WORK_CONTRACT_DOC_2: String = "WORK_CONTRACT_DOC_2" + "_" + licenseTypeCode
        val _AFP_QUOTES_DOC: String = "AFP_QUOTES_DOC" + "_" + licenseTypeCode
        val _SUBSIDY_CERTIFICATE_DOC: String = "SUBSIDY_CERTIFICATE_DOC" + "_" + licenseTypeCode

        val _FRONT_MOTHER_IC_PN_STEP_3: String = "FRONT_MOTHER_IC_PN_STEP_3" + "_" + licenseTypeCode
        val _REVERSE_MOTHER_IC_PN_STEP_3: String = "REVERSE_MOTHER_IC_PN_STEP_3" + "_" + licenseTypeCode
        val _FRONT_FATHER_IC_PN_STEP_3: String = "FRONT_FATHER_IC_PN_STEP_3" + "_" + licenseTypeCode
        val _REVERSE_FATHER_IC_PN_STEP_3: String = "REVERSE_FATHER_IC_PN_STEP_3" + "_" + licenseTypeCode
        val _REQUEST_LETTER_PN_STEP_3: String = "REQUEST_LETTER_PN_STEP_3" + "_" + licenseTypeCode
        val _REQUEST_LETTER_2_PN_STEP_3: String = "REQUEST_LETTER_2_PN_STEP_3" + "_" + licenseTypeCode
        val _BIRTH_CERT_PN_STEP_3: String = "BIRTH_CERT_PN_STEP_3" + "_" + licenseTypeCode
        val _OPINION_CERT_PN_PARENTAL_STEP_3: String = " OPINION_CERT_PN_PARENTAL_STEP_3" + "_" + licenseTypeCode

        val _FRONT_RESPONSIBLE_IC_TUITION_STEP_3: String = "FRONT_RESPONSIBLE_IC_TUITION_STEP_3" + "_" + licenseTypeCode
        val _REVERSE_RESPONSIBLE_IC_TUITION_STEP_3: String = "REVERSE_RESPONSIBLE_IC_TUITION_STEP_3" + "_" + licenseTypeCode
        val _FRONT_PARENTAL_LETTER_TUITION_STEP_3: String = "FRONT_PARENTAL_LETTER_TUITION_STEP_3" + "_" + licenseTypeCode
        val _REQUEST_BIRTH_CERTIFICATE_TUITION_STEP_3: String = "REQUEST_BIRTH_CERTIFICATE_TUITION_STEP_3" + "_" + licenseTypeCode
        val _ADOPTION_DOCUMENT_TUITION_STEP_3: String = "ADOPTION_DOCUMENT_TUITION_STEP_3" + "_" + licenseTypeCode
        val _OPINION_CERT_PN_TUICION_STEP_3: String = "OPINION_CERT_PN_TUICION_STEP_3" + "_" + licenseTypeCode

        val _SALARY_1_STEP_3B: String = "SALARY_1_STEP_3B" + "_" + licenseTypeCode
        val _SALARY_2_STEP_3B: String = "SALARY_2_STEP_3B" + "_" + licenseTypeCode
        val _SALARY_3_STEP_3B: String = "SALARY_3_STEP_3B" + "_" + licenseTypeCode
        val _SALARY_4_STEP_3B: String = "SALARY_4_STEP_3B" + "_" + licenseTypeCode
        val _SALARY_5_STEP_3B: String = "SALARY_5_STEP_3B" + "_" + licenseTypeCode
        val _SALARY_6_STEP_3B: String = "SALARY_6_STEP_3B" + "_" + licenseTypeCode


            // All 36 deletions run on one DAO instance, and each reads the session's getExtra()
            // value at that moment. A key with no stored rows deletes nothing, and the whole block
            // is skipped when the database or DAO is null. Each call is its own delete, so a
            // failure partway through leaves the earlier deletions done, and requests is not
            // refreshed afterwards.
            RoomAppDb.getInstance(context)?.getAppDao4()?.apply {

                // This first group has 16 keys: the ML front and back faces, salary,
                // certification, settlement, identity card, AFP, work contract and subsidy
                // documents.
                deleteByRutAndIdRequest(SessionState.instance.getExtra(), _FRONT_FACE_ML_STEP_2)
                deleteByRutAndIdRequest(SessionState.instance.getExtra(), _REVERSE_FACE_ML_STEP_2)
                deleteByRutAndIdRequest(SessionState.instance.getExtra(), _SALARY_1_PRN_STEP_3A)
                deleteByRutAndIdRequest(SessionState.instance.getExtra(), _SALARY_2_PRN_STEP_3A)
                deleteByRutAndIdRequest(SessionState.instance.getExtra(), _SALARY_3_PRN_STEP_3A)
                deleteByRutAndIdRequest(SessionState.instance.getExtra(), _CERTIFICATION_STEP_3)
                deleteByRutAndIdRequest(SessionState.instance.getExtra(), _SALARY_SETTLEMENT_1)
                deleteByRutAndIdRequest(SessionState.instance.getExtra(), _SALARY_SETTLEMENT_2)
                deleteByRutAndIdRequest(SessionState.instance.getExtra(), _SALARY_SETTLEMENT_3)
                deleteByRutAndIdRequest(SessionState.instance.getExtra(), _IDENTITY_CARD_DOC_1)
                deleteByRutAndIdRequest(SessionState.instance.getExtra(), _IDENTITY_CARD_DOC_2)
                deleteByRutAndIdRequest(SessionState.instance.getExtra(), _AFP_CERTIFICATE_DOC)
                deleteByRutAndIdRequest(SessionState.instance.getExtra(), _WORK_CONTRACT_DOC_1)
                deleteByRutAndIdRequest(SessionState.instance.getExtra(), _WORK_CONTRACT_DOC_2)
                deleteByRutAndIdRequest(SessionState.instance.getExtra(), _AFP_QUOTES_DOC)
                deleteByRutAndIdRequest(SessionState.instance.getExtra(), _SUBSIDY_CERTIFICATE_DOC)

                // These are the eight PN step 3 keys: mother and father identity cards, two
                // request letters, and the birth and opinion certificates.
                deleteByRutAndIdRequest(SessionState.instance.getExtra(), _FRONT_MOTHER_IC_PN_STEP_3)
                deleteByRutAndIdRequest(SessionState.instance.getExtra(), _REVERSE_MOTHER_IC_PN_STEP_3)
                deleteByRutAndIdRequest(SessionState.instance.getExtra(), _FRONT_FATHER_IC_PN_STEP_3)
                deleteByRutAndIdRequest(SessionState.instance.getExtra(), _REVERSE_FATHER_IC_PN_STEP_3)
                deleteByRutAndIdRequest(SessionState.instance.getExtra(), _REQUEST_LETTER_PN_STEP_3)
                deleteByRutAndIdRequest(SessionState.instance.getExtra(), _REQUEST_LETTER_2_PN_STEP_3)
                deleteByRutAndIdRequest(SessionState.instance.getExtra(), _BIRTH_CERT_PN_STEP_3)
                deleteByRutAndIdRequest(SessionState.instance.getExtra(), _OPINION_CERT_PN_PARENTAL_STEP_3)

                // These are the six TUITION step 3 keys, plus the OPINION_CERT_PN_TUICION
                // certificate.
                deleteByRutAndIdRequest(SessionState.instance.getExtra(), _FRONT_RESPONSIBLE_IC_TUITION_STEP_3)
                deleteByRutAndIdRequest(SessionState.instance.getExtra(), _REVERSE_RESPONSIBLE_IC_TUITION_STEP_3)
                deleteByRutAndIdRequest(SessionState.instance.getExtra(), _FRONT_PARENTAL_LETTER_TUITION_STEP_3)
                deleteByRutAndIdRequest(SessionState.instance.getExtra(), _REQUEST_BIRTH_CERTIFICATE_TUITION_STEP_3)
                deleteByRutAndIdRequest(SessionState.instance.getExtra(), _ADOPTION_DOCUMENT_TUITION_STEP_3)
                deleteByRutAndIdRequest(SessionState.instance.getExtra(), _OPINION_CERT_PN_TUICION_STEP_3)

                // These are the six step 3B salary keys, numbered 1 to 6.
                deleteByRutAndIdRequest(SessionState.instance.getExtra(), _SALARY_1_STEP_3B)
                deleteByRutAndIdRequest(SessionState.instance.getExtra(), _SALARY_2_STEP_3B)
                deleteByRutAndIdRequest(SessionState.instance.getExtra(), _SALARY_3_STEP_3B)
                deleteByRutAndIdRequest(SessionState.instance.getExtra(), _SALARY_4_STEP_3B)
                deleteByRutAndIdRequest(SessionState.instance.getExtra(), _SALARY_5_STEP_3B)
                deleteByRutAndIdRequest(SessionState.instance.getExtra(), _SALARY_6_STEP_3B)
            }
    }
}
