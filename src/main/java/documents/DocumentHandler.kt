/*
 * Fetches portability documents and offers from the server as Base64 payloads, decodes them, and
 * either saves them to app storage or opens them in a viewer app. fetchDocument sends its request
 * on an AsyncTask and, back on the main thread, passes the decoded bytes to openDocument;
 * fetchOffers hands the work to PortabilityLoadTask, which stores the parsed offers in ofertas and
 * calls showOffers. Both paths turn the loading indicator on at the start and off at the end, and
 * record the raw reply in lastResponse. On failure they push an IngresoFallidoFragment with
 * backLabel and backText onto SidebarActivity's main container, so the context must be a
 * SidebarActivity.
 */
package documents

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import androidx.core.content.FileProvider
import apigee.api.ApiResponse
import app.portability.dto.OfferData
import app.portability.dto.RespuestaDescargarDocumento
import app.portability.dto.RespuestaSolicitudPortabilidad
import app.request.DocumentoRequest
import app.session2.SessionState
import app.util.ErrorDialog
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.creditos.view.IngresoFallidoFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.Charset

class DocumentHandler(val context: Context) {

    /**
     * Written by PortabilityLoadTask before it calls showOffers; reading it earlier throws because
     * it is lateinit.
     */
    internal lateinit var ofertas: OfferData
    private lateinit var documentos: RespuestaDescargarDocumento
    /**
     * Holds the most recent reply from either fetchDocument or the offer task; each run overwrites
     * it.
     */
    internal var lastResponse: ApiResponse? = null
    /**
     * Offer id sent with the offer request; PortabilityLoadTask sets it from the offer list just
     * before sending.
     */
    internal var index = 0

    /**
     * Must match the authority of a FileProvider declared for this app, or getUriForFile fails.
     */
    private var fileProviderAuthority: String = "cla.rentabex.fileprovider"

    internal var backLabel: String = "Volver atrás"
    internal var backText: String = "atrás"

    /**
     * data is a document type name used to pick the id and to build the file name, tipo selects
     * the action in openDocument, and customDialog is dismissed before any error screen is shown.
     */
    fun fetchDocument(data: String, tipo: String, portabilidad: RespuestaSolicitudPortabilidad, customDialog: Dialog) {
        SidebarActivity.helper.setLoading(true)
        var id = 0

        // If several entries match, the last one's idDocumento wins; if none match, id stays 0 and
        // the request is still sent with 0.
        for (documento in portabilidad.documentos) {
            if (documento.nombreTipoDocumento == data) {
                id = documento.idDocumento
            }
        }

        // Declared locally so it captures id, data, tipo and customDialog; doInBackground runs off
        // the main thread, while onPostExecute runs on it, which is where the fragment and viewer
        // work happens.
        @SuppressLint("StaticFieldLeak")
        class DocumentFetchTask: AsyncTask<Void, Void, ApiResponse>() {

            override fun doInBackground(vararg params: Void?): ApiResponse {
                return DocumentoRequest.send(context, id)
            }

            override fun onPostExecute(result: ApiResponse) {
                super.onPostExecute(result)
                lastResponse = result
                try {
                    if (lastResponse!!.code != 200) {
                        customDialog.dismiss()
                        val (ft, inconvenientes) = (context as SidebarActivity).let {
                            Pair(
                                it.supportFragmentManager.beginTransaction(),
                                context.getString(R.string.inconvenientes_portabilidad)
                            )
                        }
                        val section = context.getString(R.string.portabilidad_financiera)
                        ft.add(
                            R.id.mainfragment, IngresoFallidoFragment(
                                inconvenientes,
                                section,
                                context.getString(R.string.estado_sol_portabilidad_financiera),
                                backLabel, backText
                            ),
                            context.getString(R.string.portabilidad_financiera)
                        ).addToBackStack(null)
                        ft.commit()
                        SidebarActivity.helper.setLoading(false)
                    } else {
                        val gSon = Gson()
                        // Parsing into a JSONObject first makes a body that is not a JSON object
                        // fail with JSONException, handled below, before Gson maps it.
                        val jSon = JSONObject(lastResponse!!.body)
                        documentos = gSon.fromJson(jSon.toString(), RespuestaDescargarDocumento::class.java)

                        var opened = false
                        documentos.data?.let {
                            val decodedString = android.util.Base64.decode(it, android.util.Base64.DEFAULT)
                            // The type is read from decoded characters 1 to 3; for example a PDF
                            // payload starting with "%PDF" yields "PDF". Any other result, or a
                            // null data field, leaves opened false.
                            val fileFormat = String(decodedString, Charset.forName("US-ASCII")).substring(1, 4)
                            when (fileFormat) {
                                "JPG", "PDF", "PNG" -> { openDocument(data, tipo, decodedString, fileFormat); opened = true }
                            }
                        }

                        // Reached when the reply was 200 but held no document in a supported
                        // format.
                        if (!opened) {
                            customDialog.dismiss()
                            val (ft, inconvenientes2) = (context as SidebarActivity).let {
                                Pair(
                                    it.supportFragmentManager.beginTransaction(),
                                    context.getString(R.string.inconvenientes_documento)
                                )
                            }
                            val section2 = context.getString(R.string.portabilidad_financiera)
                            ft.add(
                                R.id.mainfragment, IngresoFallidoFragment(
                                    inconvenientes2,
                                    section2,
                                    context.getString(R.string.estado_sol_portabilidad_financiera),
                                    backLabel, backText
                                ),
                                context.getString(R.string.portabilidad_financiera)
                            ).addToBackStack(null)
                            ft.commit()
                            SidebarActivity.helper.setLoading(false)
                        }
                    }

                } catch (e: Exception) {
                    // Only I/O and JSON parsing failures get the error screen; any other exception
                    // is rethrown to the caller.
                    if (e !is IOException && e !is JSONException && e !is JsonSyntaxException) throw e
                    customDialog.dismiss()
                    val (ft, inconvenientes2) = (context as SidebarActivity).let {
                        Pair(
                            it.supportFragmentManager.beginTransaction(),
                            context.getString(R.string.inconvenientes_documento)
                        )
                    }
                    val section2 = context.getString(R.string.portabilidad_financiera)
                    ft.add(
                        R.id.mainfragment, IngresoFallidoFragment(
                            inconvenientes2,
                            section2,
                            context.getString(R.string.estado_sol_portabilidad_financiera),
                            backLabel, backText
                        ),
                        context.getString(R.string.portabilidad_financiera)
                    ).addToBackStack(null)
                    ft.commit()
                    SidebarActivity.helper.setLoading(false)
                }
                // Runs after every handled path, so the loading indicator is off even where
                // openDocument or an error branch already turned it off.
                SidebarActivity.helper.setLoading(false)
            }
        }

        DocumentFetchTask().execute()
    }

    fun fetchOffers(portabilidad: RespuestaSolicitudPortabilidad) {
        SidebarActivity.helper.setLoading(true)
        PortabilityLoadTask(portabilidad, this).execute()
    }

    /**
     * The name joins the session app code, the document type name and the detected format; for
     * example data "A" with formato "PDF" gives "<appCode>_A.PDF", keeping the upper-case
     * extension from the format check.
     */
    fun openDocument(data: String, tipo: String, decodedString: ByteArray, formato: String) {
        val fileName = "${SessionState.instance.appCode}_$data.${formato}"

        // A tipo other than "DESCARGAR" or "VISUALIZAR" matches no branch and only clears the
        // loading indicator.
        when (tipo) {
            "DESCARGAR" -> {
                val permanentRoofDir = context.getExternalFilesDir(null)
                val targetFile = File(permanentRoofDir, fileName)

                // Deleting and recreating replaces an earlier download of the same document, so
                // the file holds only the new bytes.
                if (targetFile.exists()) {
                    targetFile.delete()
                    targetFile.createNewFile()
                } else {
                    targetFile.createNewFile()
                }

                FileOutputStream(targetFile).write(decodedString)

                ErrorDialog().createOkDialog(context, context.getString(R.string.mensaje_descarga_archivo)).show()
            }

            "VISUALIZAR" -> {
                val tempImgPath = context.cacheDir
                val tempImg = File(tempImgPath, fileName)
                // getUriForFile needs only the path, so the URI can be built before the bytes are
                // written.
                val photoURI: Uri = FileProvider.getUriForFile(
                    context,
                    fileProviderAuthority,
                    tempImg
                )

                FileOutputStream(tempImg).write(decodedString)

                val intent = Intent(Intent.ACTION_VIEW)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // Every format other than PDF, that is JPG or PNG from fetchDocument, is offered
                // to viewers as a generic image.
                if (formato != "PDF") {
                    intent.setDataAndType(photoURI, "image/*")
                } else {
                    intent.setDataAndType(photoURI, "application/pdf")
                }
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // Wrapping as IOException lets the callers' catch blocks, which handle
                    // IOException, show their error screens when no app can open the file.
                    throw IOException(e)
                }
            }
        }

        SidebarActivity.helper.setLoading(false)
    }

    /**
     * Writes a permanent copy to external app storage and a second copy in the cache for the
     * viewer. A null data field skips both and only clears the loading indicator.
     */
    fun showOffers(ofertas: OfferData) {
        ofertas.data?.let {
            val decodedString = android.util.Base64.decode(it, android.util.Base64.DEFAULT)
            val fileName = SessionState.instance.appCode + "_OFERTA.pdf"
            val permanentRoofDir = context.getExternalFilesDir(null)
            val targetFile = File(permanentRoofDir, fileName)

            if (targetFile.exists()) {
                targetFile.delete()
                targetFile.createNewFile()
            } else {
                targetFile.createNewFile()
            }
            // This write is outside the try below, so an IOException here goes to the caller; from
            // PortabilityLoadTask it reaches that task's catch and its transfer error screen.
            FileOutputStream(targetFile).write(decodedString)

            try {
                val tempImgPath = context.cacheDir
                val tempImg = File(tempImgPath, fileName)
                val photoURI: Uri = FileProvider.getUriForFile(
                    context,
                    fileProviderAuthority,
                    tempImg
                )
                FileOutputStream(tempImg).write(decodedString)

                val intent = Intent(Intent.ACTION_VIEW)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // Always opened as PDF, matching the fixed .pdf file name.
                intent.setDataAndType(photoURI, "application/pdf")
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    throw IOException(e)
                }

            } catch (e: IOException) {
                // Shown when the cache write fails or no installed app can open the PDF.
                val (ft, inconvenientes) = (context as SidebarActivity).let {
                    Pair(
                        it.supportFragmentManager.beginTransaction(),
                        context.getString(R.string.inconvenientes_pdf)
                    )
                }
                val section = context.getString(R.string.portabilidad_financiera)
                ft.add(R.id.mainfragment, IngresoFallidoFragment(inconvenientes, section, context.getString(R.string.estado_sol_portabilidad_financiera), backLabel, backText), context.getString(R.string.portabilidad_financiera)).addToBackStack(null)
                ft.commit()
                SidebarActivity.helper.setLoading(false)

            }
        }

        SidebarActivity.helper.setLoading(false)
    }
}
