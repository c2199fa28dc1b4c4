/*
 * Shows the progress of one portability request, passed in as JSON, by showing, hiding and filling
 * sections of a single inflated layout according to the request's status code. onCreate parses the
 * request from the arguments. onCreateView binds every view and starts a background load of
 * product types; the result is parsed on the main thread before dispatchState picks one of five
 * state builders. Each builder first runs a status-specific step that joins document names into
 * line-separated strings and sets titles, then fills the shared header with request number, date,
 * products and step image. The download and review buttons hand the request to DocumentHandler,
 * and the document dialog reports back through onDocumentAction.
 */
package cl.rentabex.mobile.droid.ui.portabilidad.view.estadoproceso

import android.app.Dialog
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import apigee.api.ApiResponse

import app.portability.dto.ProductTypeList
import app.portability.dto.RespuestaSolicitudPortabilidad

import app.request.TipoProductoRequest

import app.session2.SessionState

import app.util.ErrorDialog
import app.util.Navigator
import app.util.isNetworkAvailable
import app.util.sendAnalyticsScreen

import documents.DocumentAdapter
import documents.DocumentHandler

import com.google.gson.Gson

import cl.rentabex.mobile.droid.ui.creditos.view.IngresoFallidoFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity

import rentabex.cla.R

import org.json.JSONObject

import java.io.IOException
import java.util.Locale

/**
 * Implements DocumentAdapter.DocumentActionListener so the adapter built for the download dialog
 * can report a chosen document back to this fragment.
 */
class EstadoProcesoPortabilidadFragment : Fragment(), DocumentAdapter.DocumentActionListener {
    // ---- Global
    private var apiResponse: ApiResponse? = null
    /**
     * Assigned only when the download button builds the document dialog. onDocumentAction passes
     * it on, which works because the adapter that triggers that action is created together with
     * this dialog.
     */
    private lateinit var customDialog : Dialog
    /**
     * Parsed from the "portabilidad" argument in onCreate. Every state builder and click handler
     * reads it, so the fragment must be created with that argument, as newInstance does.
     */
    private lateinit var portabilidad: RespuestaSolicitudPortabilidad
    /**
     * Assigned only after a 200 response is parsed. getProductName reads it, so dispatchState must
     * not run before that assignment.
     */
    private lateinit var tipoProducto: ProductTypeList


    /**
     * Shows the step image; each state builder sets a different drawable, from the step-one image
     * for INGR to the step-five image for PFPO.
     */
    private lateinit var imageViewMapaNavegacion: ImageView
    /**
     * These document strings start empty and are only appended to. Each entry ends with the
     * platform line separator, so two names A and B give "A\nB\n" on Android. An empty string
     * means no document matched, and the matching section is not made visible.
     */
    private var pendingDocuments: String = ""
    private var requestDocuments: String = ""
    private var attachedDocuments: String = ""
    /**
     * Built by updateProductsText as one "product / entity" line per product to port.
     */
    private var productsToPort: String = ""
    /**
     * Key passed to System.getProperty on every append to obtain the platform line separator.
     */
    private val lineSeparatorKey = "line.separator"

    //Textos
    private lateinit var textoTituloBoton: TextView
    /**
     * Header panel holding request number, date and products; every state builder makes it
     * visible.
     */
    private lateinit var linearLayoutPanel1: LinearLayout
    private lateinit var textoIdSolicitud: TextView
    private lateinit var textoProductosPortar: TextView
    private lateinit var textoFechaSolicitud: TextView
    private lateinit var linearLayoutDescripcionEstado: LinearLayout
    private lateinit var textoTituloEstado: TextView
    private lateinit var textoDescripcionEstado: TextView
    private lateinit var linearLayoutDocumentosPendientes: LinearLayout
    private lateinit var textoDocumentosPendientes: TextView
    private lateinit var linearLayoutDocumentosAdjuntos: LinearLayout
    private lateinit var textoDocumentosAdjuntos: TextView
    private lateinit var linearLayoutDocumentosAdjuntados: LinearLayout
    private lateinit var textoDocumentosAdjuntados: TextView
    private lateinit var linearLayoutDocumentosDeLaSolicitud: LinearLayout
    private lateinit var textoDocumentosDeLaSolicitud: TextView
    
    /**
     * Several statuses hide this text; the others leave it as the layout defines it.
     */
    private lateinit var textViewRecuerda2: TextView
    
    /**
     * Made visible together with viewSeparador2 only when at least one document is pending.
     */
    private lateinit var linearLayoutRecuerda: LinearLayout
    private lateinit var viewSeparador2: View
    
    private lateinit var viewSeparador1: View
    
    /**
     * This container and textIngresarNueva are shown only by the ORCH and ORTR branches; ORTC
     * shows the container alone.
     */
    private lateinit var txtIngresarNueva: LinearLayout
    private lateinit var textIngresarNueva: TextView
    private lateinit var textRetracto: TextView
    private lateinit var textoSolicitudRechazo: TextView
    private lateinit var textoLlamarCallcenter: TextView
    
    /**
     * Made visible only for DRCH or DRECH requests; clicking it calls Navigator.callPhone.
     */
    private lateinit var callCenterBtn: Button
    
    /**
     * The container's visibility controls whether the download option appears, while the inner
     * Button carries the click listener.
     */
    private lateinit var btnDescargar: LinearLayout
    private lateinit var buttonDescargar: Button
    
    /**
     * Same pairing for the review-offer option, which only the OEMI status shows.
     */
    private lateinit var btnRevisarO: LinearLayout
    private lateinit var buttonRevisarO: Button
    
    /**
     * Label and text passed to IngresoFallidoFragment whenever loading product types does not
     * succeed.
     */
    private var backLabel = "Volver atrás"
    private var backText = "atrás"

    companion object {
        /**
         * Takes the request already serialized as JSON and stores it under the key "portabilidad",
         * which onCreate reads back.
         */
        fun newInstance(param1: String): EstadoProcesoPortabilidadFragment {
            val fragment = EstadoProcesoPortabilidadFragment()
            val args = Bundle().apply {
                putString("portabilidad", param1)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private fun showPortabilidadCompleted(){
        // Lists every document regardless of its own status code, one name per line.
        for (i in portabilidad.documentos){
            requestDocuments += i.nombreTipoDocumento + System.getProperty(lineSeparatorKey)
        }
        btnDescargar.visibility = View.VISIBLE
        textViewRecuerda2.visibility = View.GONE
        linearLayoutDocumentosDeLaSolicitud.visibility = View.VISIBLE
        textoDocumentosDeLaSolicitud.text = requestDocuments
        linearLayoutDescripcionEstado.visibility = View.VISIBLE
        textoTituloEstado.text = "¡Felicidades! tus productos ya fueron portados a Caja Los Andes."
        textoDescripcionEstado.text = "Tus productos ya fueron pagados a la institución de origen. Revisa el detalle de tu nuevo crédito en Mi Sucursal."
        // Each builder reports one screen name through trackScreen, which casts the context to
        // SidebarActivity.
        this.trackScreen("Creditos/Portabilidad/Etapa-5.0")
    }

    /**
     * Handles PFIR and COFI. Any other code, such as DFCE from dispatchState, still fills
     * requestDocuments but changes no view, so only the shared header gets updated.
     */
    private fun showDocumentsStatus(typData: String){
        for (i in portabilidad.documentos){
            requestDocuments += i.nombreTipoDocumento + System.getProperty(lineSeparatorKey)
        }
        when(typData){
            "PFIR" -> {
                btnDescargar.visibility = View.VISIBLE
                linearLayoutDocumentosDeLaSolicitud.visibility = View.VISIBLE
                textoDocumentosDeLaSolicitud.text = requestDocuments
                linearLayoutDescripcionEstado.visibility = View.VISIBLE
                textoTituloEstado.text = "Los documentos asociados al crédito están listos para ser firmados"
                textoDescripcionEstado.text = "Para concluir este proceso agenda tu visita a nuestras sucursales y lleva tu cédula de identidad vigente. Te recordamos que tus productos están bloqueados por la institución de origen."
                this.trackScreen("Creditos/Portabilidad/Etapa-4.0")
            }
            "COFI" -> {
                btnDescargar.visibility = View.VISIBLE
                textViewRecuerda2.visibility = View.GONE
                linearLayoutDocumentosDeLaSolicitud.visibility = View.VISIBLE
                textoDocumentosDeLaSolicitud.text = requestDocuments
                linearLayoutDescripcionEstado.visibility = View.VISIBLE
                textoTituloEstado.text = "Los documentos asociados al crédito han sido firmados"
                // COFI hides the description instead of setting it, and also hides
                // textViewRecuerda2, which PFIR leaves as the layout had it.
                textoDescripcionEstado.visibility = View.GONE
                this.trackScreen("Creditos/Portabilidad/Etapa-4.1")
            }
        }
    }

    /**
     * Splits documents by their own code: DRECH ones become pending and all others attached. Codes
     * are uppercased first, so "drech" matches as well.
     */
    private fun showReviewStatus(){
        for (i in portabilidad.documentos){
            if (i.codigoEstado.uppercase(Locale.getDefault()).equals("DRECH")){
                pendingDocuments += i.nombreTipoDocumento + System.getProperty(lineSeparatorKey)
            } else if (!i.codigoEstado.uppercase(Locale.getDefault()).equals("DRECH")){
                attachedDocuments += i.nombreTipoDocumento + System.getProperty(lineSeparatorKey)
            }
        }
        // The pending and attached sections appear only when their string is non-empty; with an
        // empty document list both stay as the layout left them.
        if (pendingDocuments != ""){
            viewSeparador2.visibility = View.VISIBLE
            linearLayoutRecuerda.visibility = View.VISIBLE
            linearLayoutDocumentosPendientes.visibility = View.VISIBLE
            textoDocumentosPendientes.text = pendingDocuments
        }
        if (attachedDocuments != ""){
            linearLayoutDocumentosAdjuntados.visibility = View.VISIBLE
            textoDocumentosAdjuntados.text = attachedDocuments
        }
        // The title follows the request's own code, not the documents' codes. XVAL or PEND gives
        // the in-review text; DRCH or DRECH gives the rejected-documents text plus the call-center
        // button and prompt.
        if (portabilidad.codigoEstado.uppercase(Locale.getDefault()).equals("XVAL") || portabilidad.codigoEstado.uppercase(Locale.getDefault()).equals("PEND")){
            linearLayoutDescripcionEstado.visibility = View.VISIBLE
            textoTituloEstado.text = "Tu Solicitud está siendo revisada."
            textoDescripcionEstado.text = "Te mantendremos informado de los avances de tu solicitud por correo electrónico y por este medio."
            this.trackScreen("Creditos/Portabilidad/Etapa-2.1")
        } else if (portabilidad.codigoEstado.uppercase(Locale.getDefault()).equals("DRCH") || portabilidad.codigoEstado.uppercase(Locale.getDefault()).equals("DRECH")){
            linearLayoutDescripcionEstado.visibility = View.VISIBLE
            textoTituloEstado.text = "Tu Solicitud ha sido revisada y se encuentra con documentos rechazados."
            textoDescripcionEstado.text = "Solicitamos puedas volver a adjuntar la documentación requerida y así poder revisar tu solicitud nuevamente."
            this.trackScreen("Creditos/Portabilidad/Etapa-2.0")
            callCenterBtn.visibility = View.VISIBLE
            textoLlamarCallcenter.visibility = View.VISIBLE
        }
    }

    /**
     * All documents are appended to the attached list, but only the OEMI and OACE branches put
     * that list on screen.
     */
    private fun showOfferStatus(typData: String){
        for (i in portabilidad.documentos){
            attachedDocuments += i.nombreTipoDocumento + System.getProperty(lineSeparatorKey)
        }
        when(typData){
            "OEMI" -> {
                // OEMI is the only status that shows the review-offer button, whose handler
                // fetches offers.
                linearLayoutDocumentosAdjuntados.visibility = View.VISIBLE
                btnRevisarO.visibility = View.VISIBLE
                textoDocumentosAdjuntados.text = attachedDocuments
                linearLayoutDescripcionEstado.visibility = View.VISIBLE
                textoTituloEstado.text = "Tenemos una oferta disponible para ti."
                textoDescripcionEstado.visibility = View.GONE
                this.trackScreen("Creditos/Portabilidad/Etapa-3.0")
            }
            "OACE" -> {
                btnDescargar.visibility = View.VISIBLE
                linearLayoutDocumentosAdjuntados.visibility = View.VISIBLE
                textoDocumentosAdjuntados.text = attachedDocuments
                linearLayoutDescripcionEstado.visibility = View.VISIBLE
                textoTituloEstado.text = "¡Has aceptado la oferta de portabilidad que te enviamos!"
                textoDescripcionEstado.text = "Te contactaremos para continuar con la firma de documentos correspondientes. Te recordamos que tus productos serán bloqueados por la institución de origen."
                this.trackScreen("Creditos/Portabilidad/Etapa-3.3")
            }
            "ORCH" -> {
                textViewRecuerda2.visibility = View.GONE
                btnDescargar.visibility = View.VISIBLE
                txtIngresarNueva.visibility = View.VISIBLE
                textIngresarNueva.visibility = View.VISIBLE
                linearLayoutDescripcionEstado.visibility = View.VISIBLE
                textoTituloEstado.text = "Esta solicitud está rechazada"
                textoDescripcionEstado.text = "No aceptaste la oferta que te propusimos"
                this.trackScreen("Creditos/Portabilidad/Etapa-3.1")
            }
            "ORTR" -> {
                textViewRecuerda2.visibility = View.GONE
                btnDescargar.visibility = View.VISIBLE
                txtIngresarNueva.visibility = View.VISIBLE
                textIngresarNueva.visibility = View.VISIBLE
                linearLayoutDescripcionEstado.visibility = View.VISIBLE
                textoTituloEstado.text = "Esta solicitud está rechazada"
                textoDescripcionEstado.visibility = View.GONE
                textoSolicitudRechazo.visibility = View.VISIBLE
                this.trackScreen("Creditos/Portabilidad/Etapa-3.2")
            }
            "ORTC" -> {
                txtIngresarNueva.visibility = View.VISIBLE
                textViewRecuerda2.visibility = View.GONE
                textRetracto.visibility = View.VISIBLE
                linearLayoutDescripcionEstado.visibility = View.VISIBLE
                textoTituloEstado.text = "Has retractado tu solicitud de portabilidad"
                textoDescripcionEstado.text = "Lamentamos que hayas retractado tu solicitud de portabilidad con Caja Los Andes."
                this.trackScreen("Creditos/Portabilidad/Etapa-3.4")
            }
        }
    }

    /**
     * Sorts documents by their own code: PEND goes to pending, DINGR goes to requestDocuments, and
     * any other code is skipped.
     */
    private fun showSubmittedStatus(){
        for (i in portabilidad.documentos){
            if (i.codigoEstado.uppercase(Locale.getDefault()).equals("PEND")){
                pendingDocuments += i.nombreTipoDocumento + System.getProperty(lineSeparatorKey)
            } else if (i.codigoEstado.uppercase(Locale.getDefault()).equals("DINGR")){
                requestDocuments += i.nombreTipoDocumento + System.getProperty(lineSeparatorKey)
            }
        }
        // When both lists are non-empty, both screen names are sent with Etapa-1.0 first; when
        // both are empty, no screen name is sent.
        if (pendingDocuments != ""){
            viewSeparador2.visibility = View.VISIBLE
            linearLayoutRecuerda.visibility = View.VISIBLE
            linearLayoutDocumentosPendientes.visibility = View.VISIBLE
            textoDocumentosPendientes.text = pendingDocuments
            this.trackScreen("Creditos/Portabilidad/Etapa-1.0")
        }
        if (requestDocuments != ""){
            linearLayoutDocumentosAdjuntos.visibility = View.VISIBLE
            textoDocumentosAdjuntos.text = requestDocuments
            this.trackScreen("Creditos/Portabilidad/Etapa-1.1")
        }
            // Runs regardless of the two checks above, so the success title is always shown for
            // INGR.
            linearLayoutDescripcionEstado.visibility = View.VISIBLE
            textoTituloEstado.text = "Tu Solicitud ha sido Ingresada con éxito"
            textoDescripcionEstado.text = "Te mantendremos informado de los avances de tu solicitud por correo electrónico y por este medio"
    }

    /**
     * Linear search over the loaded product types. If several entries share the id, the last one
     * wins; a null list or no match yields an empty string. Example: id 7 matching an entry named
     * "Credito A" returns "Credito A".
     */
    private fun getProductName(id: Int): String{
        var name = ""
        tipoProducto.productTypes?.let { mList ->
            for (i in mList){
                if (i.idTipoProductoEF == id){
                    name = i.nombreTipoProductoEF
                }
            }
        }
        return name
    }

    //Lógica transaccional
    fun fetchPortabilidadDetails() {
        // Captured on the calling thread so the background step does not call requireContext,
        // which throws once the fragment is detached.
        val requestContext = requireContext()
        // doInBackground sends the request off the main thread. onPostExecute then runs on the
        // main thread, where views and fragment transactions may be touched.
        class LoadProductsTask : AsyncTask<Void, Void, ApiResponse>() {
            override fun doInBackground(vararg params: Void): ApiResponse? {
                return TipoProductoRequest.send(requestContext)

            }

            override fun onPostExecute(result: ApiResponse) {
                super.onPostExecute(result)
                // If the fragment was removed while loading, only the loading indicator is
                // cleared; no view or transaction is touched.
                if (!isAdded || context == null) {
                    SidebarActivity.setLoadingVisible(false)
                    return
                }
                this@EstadoProcesoPortabilidadFragment.apiResponse = result
                try {
                    // Any code other than 200 adds IngresoFallidoFragment over R.id.mainfragment
                    // and puts it on the back stack, so going back returns here with the status
                    // views unfilled.
                    if (result.code != 200) {
                        val transaction =
                            (context as SidebarActivity).supportFragmentManager.beginTransaction()
                        transaction.add(
                            R.id.mainfragment,
                            IngresoFallidoFragment(
                                getString(R.string.inconvenientes_transfer),
                                requireContext().getString(R.string.portabilidad_financiera),
                                requireContext().getString(R.string.portabilidad_financiera),
                                backLabel,
                                backText
                            ), requireContext().getString(R.string.portabilidad_financiera)
                        ).addToBackStack(null)
                        transaction.commit()
                    } else {
                        // The body is parsed with JSONObject and reserialized before Gson maps it
                        // to ProductTypeList. tipoProducto is set before dispatchState because
                        // product names are looked up from it.
                        val json = JSONObject(result.body)
                        tipoProducto =
                            Gson().fromJson(json.toString(), ProductTypeList::class.java)
                        dispatchState()
                    }
                } catch (e: IOException) {
                    val transaction =
                        (context as SidebarActivity).supportFragmentManager.beginTransaction()
                    transaction.add(
                        R.id.mainfragment,
                        IngresoFallidoFragment(
                            getString(R.string.inconvenientes_transfer), requireContext().getString(
                                R.string.portabilidad_financiera
                            ), requireContext().getString(R.string.portabilidad_financiera),
                            backLabel,
                            backText
                        ), requireContext().getString(R.string.portabilidad_financiera)
                    ).addToBackStack(null)
                    transaction.commit()
                }
                // Reached after either branch, so the loading indicator is cleared whether the
                // screen was filled or the failure fragment was added.
                SidebarActivity.setLoadingVisible(false)
            }
        }

        // Called from onCreateView after every view field is bound, since dispatchState writes to
        // those fields once the task finishes.
        LoadProductsTask().execute() // Start the task
    }

    /**
     * Each product to port gives one line "name / entity", with the name from getProductName. Name
     * "Credito A" and entity "X" give "Credito A / X", and an unmatched id gives " / X". An empty
     * list keeps the layout's text.
     */
    private fun updateProductsText(){
        for (i in portabilidad.productosPortar){
            val entry = "${getProductName(i.idTipoProductoEF)} / ${i.nombreEntidad}"
            productsToPort += entry + System.getProperty(lineSeparatorKey)
        }
        if (productsToPort != ""){
            textoProductosPortar.text = productsToPort
        }
    }

    /**
     * The builders share one order: status-specific content, then products, then the shared header
     * and step image.
     */
    private fun showTransferCompleted(){
        this.showPortabilidadCompleted()
        this.updateProductsText()
        textoTituloBoton.text = "Portabilidad realizada"
        linearLayoutPanel1.visibility = View.VISIBLE
        textoIdSolicitud.text = portabilidad.numeroSolicitud
        textoFechaSolicitud.text = portabilidad.fechaSolicitud
        imageViewMapaNavegacion.setImageResource(R.drawable.ic_estado_solicitud_paso_cinco)
    }

    /**
     * Used for PFIR, COFI and DFCE; the uppercased code is passed through so showDocumentsStatus
     * can branch on it.
     */
    private fun showSignatureState(typData:String){
        this.showDocumentsStatus(typData)
        this.updateProductsText()
        textoTituloBoton.text = "Firma de documentos"
        linearLayoutPanel1.visibility = View.VISIBLE
        textoIdSolicitud.text = portabilidad.numeroSolicitud
        textoFechaSolicitud.text = portabilidad.fechaSolicitud
        imageViewMapaNavegacion.setImageResource(R.drawable.ic_estado_solicitud_paso_cuatro)
    }

    private fun showSubmittedState(){
        this.showSubmittedStatus()
        this.updateProductsText()
        imageViewMapaNavegacion.setImageResource(R.drawable.ic_estado_solicitud_paso_uno)
        textoTituloBoton.text = "Solicitud ingresada"
        linearLayoutPanel1.visibility = View.VISIBLE
        textoIdSolicitud.text = portabilidad.numeroSolicitud
        textoFechaSolicitud.text = portabilidad.fechaSolicitud
    }

    private fun showOfferState(typData: String){
        this.showOfferStatus(typData)
        this.updateProductsText()
        textoTituloBoton.text = "Oferta de portabilidad"
        linearLayoutPanel1.visibility = View.VISIBLE
        textoIdSolicitud.text = portabilidad.numeroSolicitud
        textoFechaSolicitud.text = portabilidad.fechaSolicitud
        imageViewMapaNavegacion.setImageResource(R.drawable.ic_estado_solicitud_paso_tres)
    }

    private fun showReviewState(){
        this.showReviewStatus()
        this.updateProductsText()
        textoTituloBoton.text = "Solicitud en revisión"
        linearLayoutPanel1.visibility = View.VISIBLE
        textoIdSolicitud.text = portabilidad.numeroSolicitud
        textoFechaSolicitud.text = portabilidad.fechaSolicitud
        imageViewMapaNavegacion.setImageResource(R.drawable.ic_estado_solicitud_paso_dos)
    }

    /**
     * Sends "FALSO" unless SessionState.stringFlag differs from it. In that case platform "1"
     * sends "Afiliado", "2" sends "Carga", and any other value keeps "FALSO". The cast throws
     * ClassCastException if the host is not SidebarActivity.
     */
    private fun trackScreen(screenName: String) {
        var uniqueId = "FALSO"

        val sessionState = SessionState
        if (sessionState.stringFlag != "FALSO") {
            if (sessionState.platform == "1")
                uniqueId = "Afiliado"
            else if (sessionState.platform == "2")
                uniqueId = "Carga"
        }
        sendAnalyticsScreen(
            context as SidebarActivity,
            screenName,
            uniqueId
        )
    }

    /**
     * Runs only after product types load. The code is uppercased with the default locale, and a
     * code in none of the lists leaves every section as inflated. Offer and signature codes are
     * passed on uppercased so the inner when blocks match them.
     */
    fun dispatchState() {
        when (portabilidad.codigoEstado.uppercase(Locale.getDefault())) {
            "INGR" -> {
                this.showSubmittedState()
            }
            "DRCH", "DRECH", "XVAL", "PEND" -> {
                this.showReviewState()
            }
            "OEMI", "ORCH", "ORTR", "OACE", "ORTC" -> {
                this.showOfferState(portabilidad.codigoEstado.uppercase(Locale.getDefault()))
            }
            "PFIR", "COFI", "DFCE" -> {
                this.showSignatureState(portabilidad.codigoEstado.uppercase(Locale.getDefault()))
            }
            "PFPO" -> {
                this.showTransferCompleted()
            }
        }
    }

    /**
     * Without arguments, portabilidad stays uninitialized and its first read throws
     * UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val portabilidadJson = it.getString("portabilidad")
            portabilidad = Gson().fromJson(portabilidadJson, RespuestaSolicitudPortabilidad::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        //Texto de la actividad
        SidebarActivity.setTitleText(requireContext().getString(R.string.portabilidad_financiera))

        // Inflated without attaching to the container; the fragment manager attaches the returned
        // view.
        val view = inflater.inflate(R.layout.fragment_proceso_portabilidad, container, false)

        imageViewMapaNavegacion = view.findViewById(R.id.imageViewMapaNavegacion)

        textoTituloBoton = view.findViewById(R.id.textoTituloBoton)

        linearLayoutPanel1 = view.findViewById(R.id.linearLayoutPanel1)

        textoIdSolicitud = view.findViewById(R.id.textoIdSolicitud)

        textoProductosPortar = view.findViewById(R.id.textoProductosPortar)

        textoFechaSolicitud = view.findViewById(R.id.textoFechaSolicitud)

        linearLayoutDescripcionEstado = view.findViewById(R.id.linearLayoutDescripcionEstado)

        textoTituloEstado = view.findViewById(R.id.textoTituloEstado)

        textoDescripcionEstado = view.findViewById(R.id.textoDescripcionEstado)

        linearLayoutDocumentosPendientes = view.findViewById(R.id.linearLayoutDocumentosPendientes)

        textoDocumentosPendientes = view.findViewById(R.id.textoDocumentosPendientes)

        linearLayoutDocumentosAdjuntos = view.findViewById(R.id.linearLayoutDocumentosAdjuntos)

        textoDocumentosAdjuntos = view.findViewById(R.id.textoDocumentosAdjuntos)

        linearLayoutDocumentosAdjuntados = view.findViewById(R.id.linearLayoutDocumentosAdjuntados)

        textoDocumentosAdjuntados = view.findViewById(R.id.textoDocumentosAdjuntados)

        linearLayoutDocumentosDeLaSolicitud = view.findViewById(R.id.linearLayoutDocumentosDeLaSolicitud)

        textoDocumentosDeLaSolicitud = view.findViewById(R.id.textoDocumentosDeLaSolicitud)

        linearLayoutRecuerda = view.findViewById(R.id.linearLayoutRecuerda)

        //Separadores:
        viewSeparador1 = view.findViewById(R.id.viewSeparador1)

        viewSeparador2 = view.findViewById(R.id.viewSeparador2)

        //Botones documentos:
        btnDescargar = view.findViewById(R.id.btnDescargar)

        buttonDescargar = view.findViewById(R.id.buttonDescargar)

        btnRevisarO = view.findViewById(R.id.btnRevisarO)

        buttonRevisarO = view.findViewById(R.id.buttonRevisarO)

        //Botón ingresar nueva:
        textViewRecuerda2 = view.findViewById(R.id.textViewRecuerda2)

        txtIngresarNueva = view.findViewById(R.id.txtIngresarNueva)

        textIngresarNueva = view.findViewById(R.id.textIngresarNueva)

        textRetracto = view.findViewById(R.id.textRetracto)

        textoSolicitudRechazo = view.findViewById(R.id.textoSolicitudRechazo)

        textoLlamarCallcenter = view.findViewById(R.id.textoLlamarCallCenter)

        //Button call center:
        callCenterBtn = view.findViewById(R.id.btnCallCenterPortabilidad)

        //API:
        fetchPortabilidadDetails()

        //Events
        buttonRevisarO.setOnClickListener{
            // Both document buttons check connectivity first; when offline they show an error
            // dialog and do not call DocumentHandler.
            if (!isNetworkAvailable(requireContext())) {
                val dialog = ErrorDialog().createUpsDialog(requireContext(), getString(R.string.error_internet))
                dialog.show()
                return@setOnClickListener
            }
            // Review passes the whole request to DocumentHandler.fetchOffers.
            DocumentHandler(requireContext()).fetchOffers(portabilidad)
        }

        //Documentos
        buttonDescargar.setOnClickListener{
            if (!isNetworkAvailable(requireContext())) {
                val dialog = ErrorDialog().createUpsDialog(requireContext(), getString(R.string.error_internet))
                dialog.show()
                return@setOnClickListener
            }
            // The dialog lists every document name in the order of portabilidad.documentos, and
            // the adapter reports choices to this fragment through onDocumentAction.
            val itemList = ArrayList<String>()
            for (i in portabilidad.documentos){
                itemList.add(i.nombreTipoDocumento)
            }
            val adapter = DocumentAdapter(itemList,this)
            customDialog = ErrorDialog().createRecyclerDialog(requireContext(), adapter)
            customDialog.show()
            // Touching outside does not close the dialog, so it closes only through its own
            // controls or code holding customDialog, such as the handler that receives it in
            // onDocumentAction.
            customDialog.setCanceledOnTouchOutside(false)
        }

        callCenterBtn.setOnClickListener {
            Navigator.callPhone(requireContext(), requireActivity())
        }

        return view
    }

    /**
     * Sets the title again on each resume as well as in onCreateView, so it is restored when this
     * fragment comes back from the back stack.
     */
    override fun onResume() {
        super.onResume()
        //Texto
        SidebarActivity.setTitleText((requireContext().getString(R.string.portabilidad_financiera)))
    }

    /**
     * Forwards the chosen document's data and type, together with the request and the open dialog,
     * to DocumentHandler.fetchDocument.
     */
    override fun onDocumentAction(data: String, tipo: String) {
        DocumentHandler(requireContext()).fetchDocument(data, tipo, portabilidad,customDialog)
    }
}
