/*
 * Shows the detail screen for one medical leave, reading and partly rewriting the shared
 * ARG_DETALLELICENCIA object: its dates, status text and colour, pending steps, subsidy total,
 * installments and payment method. onCreateView inflates the layout and stores it in vista and
 * ctx. It registers a back-stack listener and picks the request-button binding by
 * tiene_convenio_sil. It then calls bindLicenseDetails, which rewrites the status description
 * before reading it and ends in bindPaymentMethod. Bank-transfer data arrives later through an
 * AsyncTask whose onPostExecute fills the same views. SidebarActivity.loadingVisible is raised and
 * lowered by several of these paths, so each exit of a path that shows it must clear it.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import android.content.Context
import android.graphics.Color
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import rentabex.cla.R

import cl.rentabex.mobile.droid.ui.base.view.BaseFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity

import app.adapter.CuotasLicenciasAdapter
import arguments.ARG_DETALLELICENCIA
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import models.ServiceResponse
import apigee.api.ApiResponse
import app.api.CuentaBancariaApi
import app.session2.SessionState
import app.util.AppConfig
import app.util.ErrorDialog
import app.util.Navigator
import app.util.isNetworkAvailable
import app.util.sendAnalyticsScreen

import java.io.IOException
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

/**
 * Every bind method looks views up through vista, so all of them must run only after onCreateView
 * has assigned it; they read the licence from ARG_DETALLELICENCIA rather than from fragment
 * arguments.
 */
class LicenciasCuotasPagoFragment : BaseFragment() {
    /**
     * Set to true the first time the back-stack listener fires with this fragment on top, and
     * reset in onDestroy; the listener reads it to decide on removal, and onCreateView reads it
     * when computing activityLoaded.
     */
    private var returnedFromBackStack: Boolean = false
    private lateinit var vista: View
    private lateinit var ctx: Context
    /**
     * Assigned only when an activity is attached during onCreateView, which is why onDestroy
     * checks isInitialized before unregistering it.
     */
    private lateinit var listener: FragmentManager.OnBackStackChangedListener
    /**
     * Filled from the "cuentaBancaria" JSON object by the bank lookup; the bank name, account type
     * and account number shown on screen come from it.
     */
    private var bankAccount: ServiceResponse? = null
    private var expandableList: ExpandableListView? = null
    private var expandableAdapter: ExpandableListAdapter? = null
    /**
     * Flipped in onCreateView: from false with no back-stack return it becomes true; a second view
     * creation on the same instance turns true into false. bindPaymentMethod clears the loading
     * flag only while it is true.
     */
    private var activityLoaded: Boolean = false
    /**
     * Both formatters share this locale; dates from the service are read as year-month-day and
     * shown as day-month-year, e.g. the pattern turns a "yyyy-MM-dd" value into its "dd-MM-yyyy"
     * form.
     */
    private val locale = Locale("es", "CL")
    private val inputFmt = SimpleDateFormat("yyyy-MM-dd", locale)
    private val outputFmt = SimpleDateFormat("dd-MM-yyyy", locale)
    /**
     * Used when the installment count is not exactly one. With a non-empty list it builds an
     * expandable list of all installments. With an empty list it hides the message view and writes
     * the passed total, which bindSubsidyAmount returns as 0 for an empty list.
     */
    private fun bindInstallments(descripcionPago: TextView, costoDeReposoTotal: TextView, costoDeReposoTotalInt: Int, include: View) {
        // True only when cuotas is non-null and has at least one entry; a null list makes the
        // first clause true but fails the second.
        if (!(ARG_DETALLELICENCIA.cuotas?.size == 0) && ARG_DETALLELICENCIA.cuotas != null) {
            expandableList = vista.findViewById(R.id.licencias_cuotas_pago_expandablelist)

            if (expandableList != null) {
                val cuotas = ARG_DETALLELICENCIA.cuotas
                // The adapter gets the installments plus the branch code, folio, probable payment
                // date, status description and the activity, so each child row can show and act on
                // its own installment.
                expandableAdapter =
                    CuotasLicenciasAdapter(
                        ctx,
                        cuotas!!,
                        ARG_DETALLELICENCIA.codigoDeSucursalDeRecepcion.toString(),
                        ARG_DETALLELICENCIA.folioDeRecepcion.toString(),
                        ARG_DETALLELICENCIA.fechaProbableDePago,
                        ARG_DETALLELICENCIA.estadoDeLicenciaMedica.descripcion,
                        requireActivity()
                    )

                expandableList!!.setAdapter(expandableAdapter)

                // Empty expand and collapse listeners, and a child-click handler returning false,
                // leave the list's default handling of these events in place.
                expandableList!!.setOnGroupExpandListener { }

                expandableList!!.setOnGroupCollapseListener { }

                expandableList!!.setOnChildClickListener { _, _, _, _, _ -> false }

                // Groups are expanded before measuring, because only expanded children add to the
                // measured height.
                for (i in 0 until ARG_DETALLELICENCIA.cuotas!!.size) expandableList!!.expandGroup(i)

                // The list is as tall as all its rows (each installment's title and its date, amount
                // and button), as the page scrolls and the list inside it does not.
                expandableList!!.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, View.MeasureSpec.AT_MOST))
                // Fixing the layout height to the full measured height makes every expanded row
                // visible inside the scrolling page; Int.MAX_VALUE shr 2 keeps the size within the
                // bits a MeasureSpec leaves beside its mode.
                expandableList!!.layoutParams.height = expandableList!!.measuredHeight
            }
        } else {
            // An empty installment list gets no installment message, and the total shown is the
            // passed value.
            descripcionPago.visibility = View.GONE
            costoDeReposoTotal.text = costoDeReposoTotalInt.toString()
        }
    }
    /**
     * Shows a single fixed row instead of the list, filled from cuotas[0]; the caller passes the
     * installment-count TextView as descripcionPago and the included row layout as include.
     */
    private fun bindSingleInstallment(descripcionPago: TextView, expandableList: ExpandableListView, include: View) {
        descripcionPago.visibility = View.VISIBLE
        expandableList.visibility = View.GONE
        include.visibility = View.VISIBLE
        val botonRow1 = include.findViewById(R.id.licencias_detalle_procesada_expandablelist_row_boton) as Button
        val fechaRow1 = include.findViewById(R.id.licencias_detalle_procesada_expandablelist_row_fecha) as TextView
        val montoRow1 = include.findViewById(R.id.licencias_detalle_procesada_expandablelist_row_monto) as TextView
        val DetalleCuota = ARG_DETALLELICENCIA

        // The description here has already passed through translateStatusDescription. None of its
        // branches match a plain "pagada", so this comparison still sees that word. Paid licences
        // show the effective payment date, all others the fechaDePagoSIL date; both are parsed
        // with inputFmt.
        if (DetalleCuota.estadoDeLicenciaMedica.descripcion.lowercase(Locale.getDefault()) == "pagada"){
            val dateString = DetalleCuota.cuotas!![0].fechaDePagoEfectiva
            fechaRow1.text = outputFmt.format(inputFmt.parse(dateString))
        }else{
            val dateString = DetalleCuota.cuotas!![0].fechaDePagoSIL
            fechaRow1.text = outputFmt.format(inputFmt.parse(dateString))
        }

        val licenseMedicaStatus = DetalleCuota.estadoDeLicenciaMedica.descripcion
        // The row button is kept only for paid licences.
        if (licenseMedicaStatus.lowercase(Locale.getDefault()) != "pagada"){
            botonRow1.visibility = View.GONE
        }

        // The number is grouped with the default locale and any commas are turned into dots. If
        // that locale groups with commas, 150000 becomes "150,000", then "150.000", and is shown
        // as "$150.000".
        val montoConPuntos = NumberFormat.getInstance().format(DetalleCuota.cuotas!![0].montoCuota)
        val monto = montoConPuntos.replace(",", ".")
        montoRow1.text = "$$monto"


        val numeroCuota = DetalleCuota.cuotas!![0].numero.toString()
        val folio = DetalleCuota.folioDeRecepcion.toString()
        val codigoSucursal = DetalleCuota.codigoDeSucursalDeRecepcion.toString()
        var sucursal = ""
        // Single-character branch codes get a leading zero: 5 becomes "05", while 12 stays "12".
        if (codigoSucursal.length < 2){
            sucursal = "0$codigoSucursal"
        }else{
            sucursal = codigoSucursal
        }
        // When connected, the loading flag goes up and the coroutine returns to the main thread
        // before calling submitIfValid, which leads to requestPaymentData. When offline, the flag
        // is cleared and an internet error dialog is shown.
        botonRow1.setOnClickListener(View.OnClickListener {
            if (SidebarActivity.isConnected) {
                SidebarActivity.loadingVisible = true
                GlobalScope.launch {
                    withContext(Dispatchers.Main) {
                        submitIfValid(folio, sucursal, numeroCuota)
                    }
                }
            } else {
                SidebarActivity.loadingVisible = false

                ErrorDialog().createUpsDialog(ctx, getString(R.string.error_internet)).show()
            }
        })
    }

    /**
     * Each date falls back to its raw service text when parsing throws for any reason, such as a
     * value not in yyyy-MM-dd form, so a bad date never stops the screen from filling.
     */
    private fun bindLicenseDetails() {
        val licenciaApi = ARG_DETALLELICENCIA

        val txtViewNroDiasLicencia = vista.findViewById<TextView>(R.id.txtNroDias)
        txtViewNroDiasLicencia.text = licenciaApi.reposo.duracion.toString()

        val licenciaPagoEstadoHomologado = vista.findViewById<TextView>(R.id.licencias_cuotas_pago_estado_homologado_v2)

        val txtViewFechaInicioD = try { outputFmt.format(inputFmt.parse(licenciaApi.reposo.fechaDeInicio)) } catch (e: Exception) { licenciaApi.reposo.fechaDeInicio }
        val txtViewFechaEmisionD = try { outputFmt.format(inputFmt.parse(licenciaApi.fechaEmision)) } catch (e: Exception) { licenciaApi.fechaEmision }
        val txtViewFechaTerminoD = try { outputFmt.format(inputFmt.parse(licenciaApi.reposo.fechaDeTermino)) } catch (e: Exception) { licenciaApi.reposo.fechaDeTermino }
        val txtViewFechaRecepcionD = try { outputFmt.format(inputFmt.parse(licenciaApi.fechaRecepcion)) } catch (e: Exception) { licenciaApi.fechaRecepcion }

        // Must run before the status text is set and before the colour is chosen below, because
        // both read the rewritten description from the shared object.
        translateStatusDescription()

        vista.findViewById<TextView>(R.id.txtFechaInicio).text = txtViewFechaInicioD
        vista.findViewById<TextView>(R.id.txtFechaEmision).text = txtViewFechaEmisionD
        vista.findViewById<TextView>(R.id.txtFechaTermino).text = txtViewFechaTerminoD
        vista.findViewById<TextView>(R.id.txtFechaRecepcion).text = txtViewFechaRecepcionD


        val estadoLicenciaMedicaDescripcionEstado =
            vista.findViewById<TextView>(R.id.licencias_cuotas_pago_estado_homologado_v2)
        estadoLicenciaMedicaDescripcionEstado.text =
            licenciaApi.estadoDeLicenciaMedica.descripcion

        val estadoLicenciamMedicaDescripcionResumida =
            vista.findViewById<TextView>(R.id.licencias_cuotas_pago_estado_resumido_v2)
        estadoLicenciamMedicaDescripcionResumida.text =
            licenciaApi.gestionCompin.estado

        val numeroLicencia = vista.findViewById<TextView>(R.id.txtNroLicencia)
        numeroLicencia.text = licenciaApi.numero.toString()

        val statusLicenciaMedica =
            vista.findViewById<TextView>(R.id.licencias_cuotas_pago_estado_tabulado_v2)
        statusLicenciaMedica.text = "No tienes tramitación pendiente"
        // Without pending items, the default message stays. Otherwise each distinct non-null glosa
        // is listed once, in order, each followed by a newline. For example, glosas A, null, A, B
        // give "A\nB\n". If every glosa is null, the text becomes empty.
        if (licenciaApi.gestionesPendientes.isNotEmpty()) {
            val changingString = StringBuilder()
            val historial = arrayListOf<String?>()
            for (pendientes in licenciaApi.gestionesPendientes) {
                if (pendientes.glosa != null && !historial.contains(pendientes.glosa)) {
                    historial.add(pendientes.glosa)
                    changingString.append(pendientes.glosa)
                    changingString.append("\n")
                }
            }
            vista.findViewById<TextView>(R.id.licencias_cuotas_pago_estado_tabulado_v2).text = changingString
        }

        // The lowercased, already translated description is compared with each string resource in
        // order, and the first match picks the colour. With no match, the text keeps its layout
        // colour. Each colour int is written as hex and parsed back through Color.parseColor.
        if (licenciaPagoEstadoHomologado != null) {
            when (licenciaApi.estadoDeLicenciaMedica.descripcion.lowercase(Locale.getDefault())){
                getString(R.string.llmm_estado_recepcionada_1) -> licenciaPagoEstadoHomologado.setTextColor(Color.parseColor("#${Integer.toHexString(ContextCompat.getColor(ctx, R.color.numeros_monto_cuota))}"))
                getString(R.string.llmm_estado_recepcionada_3) -> licenciaPagoEstadoHomologado.setTextColor(Color.parseColor("#${Integer.toHexString(ContextCompat.getColor(ctx, R.color.rojo2))}"))
                getString(R.string.llmm_estado_en_espera_3) -> licenciaPagoEstadoHomologado.setTextColor(Color.parseColor("#${Integer.toHexString(ContextCompat.getColor(ctx, R.color.login_warning))}"))
                getString(R.string.llmm_estado_en_espera_1) -> licenciaPagoEstadoHomologado.setTextColor(Color.parseColor("#${Integer.toHexString(ContextCompat.getColor(ctx, R.color.numeros_monto_cuota))}"))
                getString(R.string.llmm_estado_pendiente_8) -> licenciaPagoEstadoHomologado.setTextColor(Color.parseColor("#${Integer.toHexString(ContextCompat.getColor(ctx, R.color.rojo2))}"))
                getString(R.string.llmm_estado_pendiente_4) -> licenciaPagoEstadoHomologado.setTextColor(Color.parseColor("#${Integer.toHexString(ContextCompat.getColor(ctx, R.color.rojo2))}"))
                getString(R.string.llmm_estado_pendiente_9) -> licenciaPagoEstadoHomologado.setTextColor(Color.parseColor("#${Integer.toHexString(ContextCompat.getColor(ctx, R.color.login_warning))}"))
                getString(R.string.llmm_estado_proceso_pago_1) -> licenciaPagoEstadoHomologado.setTextColor(Color.parseColor("#${Integer.toHexString(ContextCompat.getColor(ctx, R.color.numeros_monto_cuota))}"))
                getString(R.string.llmm_estado_proceso_pago_2) -> licenciaPagoEstadoHomologado.setTextColor(Color.parseColor("#${Integer.toHexString(ContextCompat.getColor(ctx, R.color.numeros_monto_cuota))}"))
                getString(R.string.llmm_estado_pagada_1) -> licenciaPagoEstadoHomologado.setTextColor(Color.parseColor("#${Integer.toHexString(ContextCompat.getColor(ctx, R.color.numeros_monto_cuota))}"))
                getString(R.string.llmm_estado_pendiente_1) -> licenciaPagoEstadoHomologado.setTextColor(Color.parseColor("#${Integer.toHexString(ContextCompat.getColor(ctx, R.color.rojo2))}"))
                getString(R.string.llmm_estado_pendiente_2) -> licenciaPagoEstadoHomologado.setTextColor(Color.parseColor("#${Integer.toHexString(ContextCompat.getColor(ctx, R.color.rojo2))}"))
                getString(R.string.llmm_estado_pendiente_6) -> licenciaPagoEstadoHomologado.setTextColor(Color.parseColor("#${Integer.toHexString(ContextCompat.getColor(ctx, R.color.rojo2))}"))
                getString(R.string.llmm_estado_pendiente_7) -> licenciaPagoEstadoHomologado.setTextColor(Color.parseColor("#${Integer.toHexString(ContextCompat.getColor(ctx, R.color.rojo2))}"))
                getString(R.string.llmm_estado_prescrita_1) -> licenciaPagoEstadoHomologado.setTextColor(Color.parseColor("#${Integer.toHexString(ContextCompat.getColor(ctx, R.color.rojo2))}"))
            }
        }
        // Called last so that the payment section sees the translated description and the views
        // set above.
        bindPaymentMethod()
    }
    /**
     * Works out and shows the subsidy total, switches between the bank and cash payment layouts,
     * and picks the single-row or list display for the installments.
     */
    private fun bindPaymentMethod() {
        val costoDeReposoTotalInt = 0
        val montoPagadoV2 =
            vista.findViewById<TextView>(R.id.licencias_cuotas_pago_subsidio_v2)
        val costoDeReposoTotalInt_ = bindSubsidyAmount(costoDeReposoTotalInt, montoPagadoV2)
        // For a transfer licence whose status reads "pagada", the bank lookup runs here. The
        // button bindings that ran earlier in onCreateView may already have started the same
        // lookup. Each finished task writes the same views, so the last one to return decides what
        // is shown.
        if (ARG_DETALLELICENCIA.medioDePago.lowercase(Locale.getDefault()) != AppConfig.PaymentMethod.transferencia_bancaria.label){
            val medioDePago = vista.findViewById<TextView>(R.id.licencias_cuotas_forma_pago_v2)
            medioDePago.text = ARG_DETALLELICENCIA.medioDePago
        }else{
            if (ARG_DETALLELICENCIA.estadoDeLicenciaMedica.descripcion.lowercase(Locale.getDefault()) == "pagada"){
                fetchBankTransferInfo()
            }
        }

        // An empty or non-transfer method shows the cash layout with the method text. A transfer
        // shows the bank layout, whose fields are filled in when the bank lookup returns.
        if ((ARG_DETALLELICENCIA.medioDePago.isEmpty() || ARG_DETALLELICENCIA.medioDePago.lowercase(Locale.getDefault()) != AppConfig.PaymentMethod.transferencia_bancaria.label)){
            vista.findViewById<LinearLayout>(R.id.linearLayout_forma_pago_banco).visibility = View.GONE
            vista.findViewById<LinearLayout>(R.id.linearLayout_forma_pago_efectivo).visibility = View.VISIBLE

            val medioDePago =
                vista.findViewById(R.id.textViewFormaPago) as TextView
            medioDePago.text = ARG_DETALLELICENCIA.medioDePago
        }else{
            vista.findViewById<LinearLayout>(R.id.linearLayout_forma_pago_banco).visibility = View.VISIBLE
            vista.findViewById<LinearLayout>(R.id.linearLayout_forma_pago_efectivo).visibility = View.GONE
        }
        val mensajePagoCuotas_v2 =
            vista.findViewById<TextView>(R.id.mensaje_pago_en_cuotas_v2)
        val convertView = vista.findViewById<View>(R.id.include_licencias_row_pagos)
        val cuotas = vista.findViewById<TextView>(R.id.numero_de_cuotas)

        val eListView =
            vista.findViewById<ExpandableListView>(R.id.licencias_cuotas_pago_expandablelist)

        // Exactly one installment uses the fixed row; zero or several go to bindInstallments,
        // which handles the empty case itself.
        if (ARG_DETALLELICENCIA.cuotas!!.size == 1) {
            bindSingleInstallment(cuotas, eListView, convertView)
        } else {
            bindInstallments(
                mensajePagoCuotas_v2,
                montoPagadoV2,
                costoDeReposoTotalInt_,
                convertView
            )
        }

        // For transfer methods the flag is left up for the bank lookup's onPostExecute to clear.
        if (ARG_DETALLELICENCIA.medioDePago.lowercase(Locale.getDefault()) != AppConfig.PaymentMethod.transferencia_bancaria.label && activityLoaded) {
            SidebarActivity.loadingVisible = false
        }
    }

    /**
     * Adds every montoCuota to the starting value and shows the sum with dot grouping. For
     * example, with a comma-grouping default locale, 100000 and 50000 give 150000 and "$150.000".
     * An empty list hides the subsidy section, shows "0" and returns the start value unchanged.
     */
    private fun bindSubsidyAmount(
        costoDeReposoTotalInt: Int,
        costoDeReposoTotal: TextView
    ): Int {
        var sum1 = costoDeReposoTotalInt
        if (ARG_DETALLELICENCIA.cuotas!!.isNotEmpty()) {
            for (aux in ARG_DETALLELICENCIA.cuotas!!) {
                sum1 += aux.montoCuota
            }
            val montoConPuntos = NumberFormat.getInstance().format(sum1)
            costoDeReposoTotal.text =
                "$${montoConPuntos.replace(",", ".")}"
            vista.findViewById<LinearLayout>(R.id.LinearMontoSubsidio).visibility = View.VISIBLE
        } else {
            vista.findViewById<LinearLayout>(R.id.LinearMontoSubsidio).visibility = View.GONE
            costoDeReposoTotal.text = "0"
        }
        return sum1
    }

    /**
     * Loads the member's bank account for this licence number and, on return, shows either the
     * bank details or the cash fallback with the plain method text; each branch of onPostExecute
     * clears the loading flag.
     */
    private fun fetchBankTransferInfo() {
        SidebarActivity.loadingVisible = true
        // onSolicitarButtonClick navigates only when tipoPantalla is non-null, so setting it here
        // is what lets the request button open the payment screen.
        ARG_DETALLELICENCIA.tipoPantalla = "modificacionPago"

        // doInBackground runs the service call off the main thread. onPostExecute runs on the main
        // thread, which is why it alone touches the views.
        class LoadBankAccountTask : AsyncTask<Void, Void, ApiResponse>() {
            override fun doInBackground(vararg params: Void?): ApiResponse {
                return CuentaBancariaApi.fetchCuentaBancaria(
                    context!!,
                    true,
                    ARG_DETALLELICENCIA.numero.toString()
                )
            }

            override fun onPostExecute(result: ApiResponse?) {
                super.onPostExecute(result)
                // Only success together with code 200 counts as a result. Anything else shows the
                // cash layout with the plain method text.
                if (!result!!.success || result.code != 200) {
                    vista.findViewById<LinearLayout>(R.id.linearLayout_forma_pago_banco).visibility = View.GONE
                    vista.findViewById<LinearLayout>(R.id.linearLayout_forma_pago_efectivo).visibility = View.VISIBLE

                    val medioDePago =
                        vista.findViewById(R.id.textViewFormaPago) as TextView
                    medioDePago.text = ARG_DETALLELICENCIA.medioDePago
                    SidebarActivity.loadingVisible = false
                    return
                }

                try {
                    // The "cuentaBancaria" object is mapped by Gson onto ServiceResponse. Its bank
                    // name, account type and number fill the bank layout, and the request button
                    // is relabelled for changing the deposit.
                    val json = JSONObject(result.body)
                    if (json.has("cuentaBancaria")) {
                        val innerJsonObject = json.getJSONObject("cuentaBancaria")
                        bankAccount = com.google.gson.Gson().fromJson(innerJsonObject.toString(), ServiceResponse::class.java)

                        val tipoPago =
                            vista.findViewById(R.id.licencias_cuotas_tipo_pago_v2) as TextView
                        tipoPago.text = "Transferencia Bancaria"

                        val formaPago =
                            vista.findViewById(R.id.licencias_cuotas_forma_pago_v2) as TextView
                        formaPago.text = bankAccount!!.bankName


                        val tipoCuenta =
                            vista.findViewById(R.id.licencia_forma_pago_tipo_de_cuenta) as TextView
                        tipoCuenta.text = bankAccount!!.accountType

                        val numeroCuenta =
                            vista.findViewById(R.id.licencia_forma_pago_numero_de_cuenta) as TextView
                        numeroCuenta.text = bankAccount!!.accountNumber

                        vista.findViewById<LinearLayout>(R.id.linearLayout_forma_pago_banco).visibility = View.VISIBLE
                        vista.findViewById<LinearLayout>(R.id.linearLayout_forma_pago_efectivo).visibility = View.GONE
                        val botonSolicitarPago = vista.findViewById(R.id.licencias_solicitar_pago_boton_solicitar) as Button
                        botonSolicitarPago.text = "Modificar pago por depósito"
                    } else {
                        vista.findViewById<LinearLayout>(R.id.linearLayout_forma_pago_banco).visibility = View.GONE
                        vista.findViewById<LinearLayout>(R.id.linearLayout_forma_pago_efectivo).visibility = View.VISIBLE

                        val medioDePago =
                            vista.findViewById(R.id.textViewFormaPago) as TextView
                        medioDePago.text = ARG_DETALLELICENCIA.medioDePago
                    }

                    SidebarActivity.loadingVisible = false
                } catch (e: IOException) {
                    e.printStackTrace()
                    SidebarActivity.loadingVisible = false
                    ErrorDialog().createUpsDialog(
                        context!!,
                        context!!.getString(R.string.error_servicios)
                    ).show()
                } catch (e: JSONException) {
                    e.printStackTrace()
                    vista.findViewById<LinearLayout>(R.id.linearLayout_forma_pago_banco).visibility = View.GONE
                    vista.findViewById<LinearLayout>(R.id.linearLayout_forma_pago_efectivo).visibility = View.VISIBLE

                    val medioDePago =
                        vista.findViewById(R.id.textViewFormaPago) as TextView
                    medioDePago.text = ARG_DETALLELICENCIA.medioDePago
                    SidebarActivity.loadingVisible = false
                }
            }
        }

        LoadBankAccountTask().execute()
    }

    /**
     * Raises the loading flag, then starts SubmitPaymentTask with the folio, the zero-padded
     * branch and the installment number taken from the single row.
     */
    private fun requestPaymentData(folio: String, sucursal: String, numeroFila: String) {
        SidebarActivity.loadingVisible = true

        SubmitPaymentTask(folio, sucursal, numeroFila, this).execute()
    }

    /**
     * Runs before bindLicenseDetails, so on first creation it compares the untranslated status
     * description. Cheque and cash methods show the button; a transfer relabels it and starts the
     * bank lookup; any other method hides it. Taps go to onSolicitarButtonClick.
     */
    private fun bindSolicitarButton(btnSolicitarPago: Button) {
        val medioDePago = ARG_DETALLELICENCIA.medioDePago


        if (!(ARG_DETALLELICENCIA.estadoDeLicenciaMedica.descripcion.lowercase(Locale.getDefault()) == "pagada" && ARG_DETALLELICENCIA.estadoDeLicenciaMedica.descripcion.lowercase(Locale.getDefault()) == "prescrita")){
            if (medioDePago.lowercase(Locale.getDefault()) ==  AppConfig.PaymentMethod.cheque.label) {
                println("Pantalla licencia prescrita")

                btnSolicitarPago.visibility = View.VISIBLE


            } else if (medioDePago.lowercase(Locale.getDefault()) ==  AppConfig.PaymentMethod.efectivo.label) {
                println("Pantalla licencia prescrita")

                btnSolicitarPago.visibility = View.VISIBLE

            } else if (medioDePago.lowercase(Locale.getDefault()) ==  AppConfig.PaymentMethod.transferencia_bancaria.label) {
                println("Pantalla licencia modificacionPago")
                btnSolicitarPago.text = "Modificar pago por depósito"
                btnSolicitarPago.visibility =
                    View.VISIBLE

                fetchBankTransferInfo()
            } else {
                btnSolicitarPago.visibility = View.GONE
            }
            btnSolicitarPago.setOnClickListener(View.OnClickListener {
                onSolicitarButtonClick(btnSolicitarPago)
            })
        }

        // Set when any installment's own estado reads "pagada".
        var sentToSil = false
        for (cuota in ARG_DETALLELICENCIA.cuotas!!){
            if (cuota.estado.lowercase(Locale.getDefault()) == "pagada") {
                sentToSil = true
            }
        }
        // This final check overrides the visibility chosen above: a paid or prescribed status, an
        // SIL agreement, or any paid installment hides the button.
        if (ARG_DETALLELICENCIA.estadoDeLicenciaMedica.descripcion.lowercase(Locale.getDefault()) == "pagada" || ARG_DETALLELICENCIA.estadoDeLicenciaMedica.descripcion.lowercase(Locale.getDefault()) == "prescrita" || (ARG_DETALLELICENCIA.tiene_convenio_sil) || sentToSil){
            btnSolicitarPago.visibility = View.GONE
        }
    }

    /**
     * The button is disabled first so repeated taps do nothing. Navigation needs tipoPantalla,
     * which fetchBankTransferInfo sets. Without it, an error dialog is shown and the button is
     * enabled again. When offline, the method returns after the dialog with the button still
     * disabled.
     */
    private fun onSolicitarButtonClick(button: Button) {
        button.isEnabled = false

        if (!isNetworkAvailable(ctx)) {
            ErrorDialog().createUpsDialog(ctx, getString(R.string.error_internet)).show()
            return
        }

        val botonClick = ARG_DETALLELICENCIA
        if (botonClick.tipoPantalla != null) {
            Navigator.replaceFragment(ctx, SolicitudPagoFragment.newInstance(botonClick, "solicitudPago"), "Pago por depósito", "", false, true)
        } else {
            ErrorDialog().createUpsDialog(ctx, getString(R.string.error_guardar_datos)).show()
            button.isEnabled = true
        }
    }

    /**
     * Tests the lowercased description against the branches in order and the first match wins, so
     * order matters. For example, "devuelta con requisitos" fails the earlier checks and matches
     * the "devuelta" plus "con requisitos" branch. With no match, the text is unchanged.
     */
    private fun translateStatusDescription() {
        val DetalleCuotaData = ARG_DETALLELICENCIA
        var changedDescription = DetalleCuotaData.estadoDeLicenciaMedica.descripcion
        val apiTranslated = ARG_DETALLELICENCIA

        when{
            apiTranslated.estadoDeLicenciaMedica.descripcion.lowercase(Locale.getDefault()).contains("recepcionada") -> changedDescription = "Licencia médica recepcionada en CLA"
            apiTranslated.estadoDeLicenciaMedica.descripcion.lowercase(Locale.getDefault()).contains("medica devuelta") -> changedDescription = "Licencia médica devuelta a Empresa con documentación faltante"
            (apiTranslated.estadoDeLicenciaMedica.descripcion.lowercase(Locale.getDefault()).contains("en espera de resolucion") && apiTranslated.estadoDeLicenciaMedica.descripcion.lowercase(
                Locale.getDefault()
            ).contains("con requisitos")) -> changedDescription = "En espera de resolución por COMPIN con requisitos pendientes para pago de subsidio por CLA"
            (apiTranslated.estadoDeLicenciaMedica.descripcion.lowercase(Locale.getDefault()).contains("en espera de resolucion") && apiTranslated.estadoDeLicenciaMedica.descripcion.lowercase(
                Locale.getDefault()
            ).contains("sin requisitos")) -> changedDescription = "En espera  de resolución por COMPIN"
            (apiTranslated.estadoDeLicenciaMedica.descripcion.lowercase(Locale.getDefault()).contains("devuelta") && apiTranslated.estadoDeLicenciaMedica.descripcion.lowercase(
                Locale.getDefault()
            ).contains("con requisitos")) -> changedDescription = "LM con observaciones de COMPIN y requisitos pendientes para pago de subsidio por CLA"
            (apiTranslated.estadoDeLicenciaMedica.descripcion.lowercase(Locale.getDefault()).contains("devuelta") && apiTranslated.estadoDeLicenciaMedica.descripcion.lowercase(
                Locale.getDefault()
            ).contains("sin requisitos")) -> changedDescription = "LM con observaciones de COMPIN"
            (apiTranslated.estadoDeLicenciaMedica.descripcion.lowercase(Locale.getDefault()).contains("autorizada") && apiTranslated.estadoDeLicenciaMedica.descripcion.lowercase(
                Locale.getDefault()
            ).contains("con requisitos")) -> changedDescription = "Autorizada por COMPIN con requisitos pendientes para pago de subsidio por CLA"
            (apiTranslated.estadoDeLicenciaMedica.descripcion.lowercase(Locale.getDefault()).contains("pendiente") && !apiTranslated.estadoDeLicenciaMedica.descripcion.lowercase(
                Locale.getDefault()
            ).contains("rechazada")) -> changedDescription = "COMPIN solicita antecedentes para autorizar o rechazar una licencia médica"
            apiTranslated.estadoDeLicenciaMedica.descripcion.lowercase(Locale.getDefault()).contains("rechazada por la compin") -> changedDescription = "Rechazada por COMPIN"
        }

        // Written back to the shared object, so every later reader on this screen, and any other
        // holder of the same object, sees the rewritten text.
        ARG_DETALLELICENCIA.estadoDeLicenciaMedica.descripcion = changedDescription

    }



    /**
     * All three values are needed for the payment request. If one is missing, an error dialog is
     * shown and the loading flag raised by the click is cleared.
     */
    private fun submitIfValid(folio: String?, sucursal: String?, numero_fila: String?) {
        if (folio != null && sucursal != null && numero_fila != null) {
            requestPaymentData(folio, sucursal, numero_fila)
        } else {
            ErrorDialog().createUpsDialog(requireContext(), requireContext().getString(R.string.error_servicios)).show()
            SidebarActivity.loadingVisible = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The shared detail object is published in SessionState.license.
        SessionState.license = ARG_DETALLELICENCIA
    }

    /**
     * Raises the loading flag and sets the title. It stores the root view and context before any
     * bind call, because every bind method depends on them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_licencias_cuotas_pago, container, false)
        SidebarActivity.loadingVisible = true
        SidebarActivity.titleText = "Detalle Licencia"
        ctx = this.requireContext()

        val dias = v.findViewById<LinearLayout>(R.id.linear_dias_licencia)
        dias?.setBackgroundResource(R.drawable.shape_radio_esquinas_f9be00)


        vista = v

        activityLoaded = !activityLoaded && !returnedFromBackStack

        val activity = activity
        activity?.let {
            // Removes this fragment once it is back on top of a two-entry back stack
            listener = FragmentManager.OnBackStackChangedListener {
                // The first time this fragment is on top when the stack changes, it only records
                // that. A later change that finds it on top with exactly two entries removes it
                // and pops the back stack.
                val stackSize = it.supportFragmentManager.backStackEntryCount
                val currentFragment =
                    it.supportFragmentManager.fragments.last()

                if (currentFragment is LicenciasCuotasPagoFragment) {
                    if (returnedFromBackStack && stackSize == 2) {
                        val trans: FragmentTransaction = it.supportFragmentManager.beginTransaction()
                        val fragment =
                            this@LicenciasCuotasPagoFragment
                        trans.remove(fragment)
                        trans.commit()
                        it.supportFragmentManager.popBackStack()
                    } else {
                        returnedFromBackStack = true
                    }
                }
            }
            it.supportFragmentManager.addOnBackStackChangedListener(listener)
        }

        val btnSolicitarPago =
            v.findViewById<Button>(R.id.licencias_solicitar_pago_boton_solicitar)

        // A false tiene_convenio_sil goes to the full request-button binding; any other value goes
        // to bindTransferButton, which keeps the button hidden.
        if (ARG_DETALLELICENCIA.tiene_convenio_sil == false){
            bindSolicitarButton(btnSolicitarPago)
        }else{
            bindTransferButton(btnSolicitarPago)
        }

        bindLicenseDetails()

        return v
    }

    /**
     * Hides the request button. For a transfer method it still starts the bank lookup, so the bank
     * details are shown.
     */
    private fun bindTransferButton(btSolicitarPago: Button) {
        btSolicitarPago.visibility = View.GONE
        val pago = ARG_DETALLELICENCIA
        if (pago.estadoDeLicenciaMedica.descripcion.lowercase(Locale.getDefault()) == "pagada" && pago.estadoDeLicenciaMedica.descripcion.lowercase(
                Locale.getDefault()
            ) == "prescrita"){
            return
        }else{
            if (pago.medioDePago.lowercase(Locale.getDefault()) ==  AppConfig.PaymentMethod.transferencia_bancaria.label) {
                println("Pantalla licencia modificacionPago")
                fetchBankTransferInfo()
            }
        }
    }

    /**
     * Clears the back-stack flag and unregisters the listener, only if it was created. The sidebar
     * title is refreshed after super.onDestroy.
     */
    override fun onDestroy() {
        returnedFromBackStack = false

        val activity = activity
        activity?.let {
            if (this::listener.isInitialized) {
                it.supportFragmentManager.removeOnBackStackChangedListener(listener)
            }
        }

        super.onDestroy()
        SidebarActivity.updateTitleFromFragments()
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Reports the screen view to analytics with the login label: "FALSO" unless logged in,
     * "Afiliado" for user type "1", "Carga" for "2", and "FALSO" for any other type. The cast
     * requires the host activity to be a SidebarActivity.
     */
    override fun onResume() {
        super.onResume()
        val loginState = SessionState.loginStatus
        var login_ok = "FALSO"
        if (loginState != "FALSO") {
            when (SessionState.userType) {
                "1" -> login_ok = "Afiliado"
                "2" -> login_ok = "Carga"
            }
        }
        sendAnalyticsScreen(ctx as SidebarActivity, "LicenciasMedicas/DetalleLicencia", login_ok)
    }
    /** A failed security check is told to the member in the error dialog. */
    override fun showTamperMessage(context: Context, tamperMessage: String) {
        ErrorDialog().createUpsDialog(context, tamperMessage).show()
    }

    companion object
}
