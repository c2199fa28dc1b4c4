/*
 * Builds the app's custom pop-up dialogs. Each factory method inflates a layout, fills its texts
 * and wires its buttons to dismiss the dialog, call a listener or lambda, or navigate, then
 * returns the Dialog unshown so the caller calls show(). Every factory except createPriceDialog
 * stores the built dialog in the shared dialog field, and click handlers read that field when they
 * run, so one instance serves one live dialog at a time; the nested error pop-ups here are all
 * built on a fresh ErrorDialog(). Several paths cast the Context to SidebarActivity or
 * NavigationHost to reach fragment transactions, the layout inflater or analytics, and they check
 * connectivity before navigating. One-line aliases at the end forward other screens' names to
 * these factories, and extension properties rename the convenios binding's views.
 */
package app.util

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.text.Layout
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CopayConditionsDialogBinding
import app.binding.CustomDialogConveniosBinding
import app.binding.CustomDialogSimuladorBinding
import app.dao.DocumentEntity
import app.beneficios2.ResultCallback
import base.NavigationHost
import app.licencias.ApprovalListener
import app.licencias.DeleteListener
import app.licencias.OpenListener
import app.licencias.RefreshListener
import app.licencias.RequestActionListener
import app.licencias.SelectListener
import navigation.NavigationState
import app.session.SessionLockListener
import app.session2.SessionState
import app.ui.login.LoginCallback
import app.ui.login.NavigationCallback
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.beneficios.view.cajaescolar.BenefHomeCajaEscolarFragment
import cl.rentabex.mobile.droid.ui.certificados.view.MisCertificadosFragment
import cl.rentabex.mobile.droid.ui.home.view.CampaignActivity
import cl.rentabex.mobile.droid.ui.licencias.view.fragment.LicenciaFragment
import cl.rentabex.mobile.droid.ui.login.view.LoginActivity
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.ui.misdatos.view.HomeMisDatosFragment
import cl.rentabex.mobile.droid.ui.portabilidad.view.MiSucursalWebViewActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/**
 * Holds the state the factories share: the last built dialog and its OK and secondary buttons.
 * Handlers read `dialog` when clicked, not when built, so building a second dialog on the same
 * instance makes the first dialog's buttons dismiss the second one; callers that may have two
 * dialogs alive use one instance per dialog.
 */
class ErrorDialog {

    /**
     * Rebound by each factory that keeps its single closing button here, so it only ever holds the
     * button of the latest layout.
     */
    private var buttonOk: Button? = null
    /**
     * Set only by createCheckCesantiaDialog, for the button that clears the caller's check box.
     */
    private var buttonSecondary: Button? = null
    /**
     * Assigned first thing in each building factory except createPriceDialog, which uses a local;
     * reading it before any factory has run throws UninitializedPropertyAccessException under the
     * lateinit contract.
     */
    lateinit var dialog: Dialog
    /**
     * Set only in createWelcomeDialog, where it opens the "WelcomeMessage" preferences file in
     * private mode.
     */
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Message the FAQ link handlers show when isNetworkAvailable reports no connection.
     */
    private val textNoInternet = "Revisa tu conexión de internet."
    private val appGalleryShareUrl = "https://appgallery.cloud.huawei.com/marketshare/app/YOUR_APP_ID"
    private val appGalleryUrl = "https://appgallery.huawei.com/#/app/YOUR_APP_ID"

    /**
     * Builds the general error pop-up with one OK button and the given message. Outside taps
     * cannot close it, but the key listener below makes Back close it.
     */
    fun createUpsDialog(context: Context, string: String): Dialog {
        dialog = Dialog(context)
        // The layout is inflated with no parent, so the root's layout_* attributes are not applied
        // and the dialog window decides the size.
        val inflater = context.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_dialog_ups_withoutface, null)

        //CAMBIO DEL TEXTO DEL MENSAJE DEL POP UP
        val btnUpsMensaje: TextView = view.findViewById(R.id.btn_ups_mensaje)
        btnUpsMensaje.setText(string, TextView.BufferType.NORMAL)

        //OCULTAR CUADRADO TRANSPARENTE DE FONDO
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // BOTON OK PARA CERRAR EL POP UP
        buttonOk = view.findViewById(R.id.btn_ups_ok)
        buttonOk?.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setContentView(view)

        // setCancelable(false) blocks both outside taps and the Back key; the key listener that
        // follows is what restores Back as a close key.
        dialog.setCancelable(false)
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss()
            }
            // Returning true for every key, not only Back, consumes all key events sent to the
            // dialog, so none of them reach the activity while it is showing.
            true
        }
        return dialog
    }

    /**
     * Like createUpsDialog but with caller-set button text and an optional callback. No key
     * listener is set, so with setCancelable(false) the OK button is the only way the user can
     * close it, and the callback is reached only through that button.
     */
    fun createUpsDialogWithAction(context: Context, message: String, btnText: String, onOkCallback: ((Dialog) -> Unit)?): Dialog {
        dialog = Dialog(context)
        val inflater = context.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_dialog_ups_withoutface, null)

        // TEXTO DEL MENSAJE DEL POP UP
        val btnUpsMensaje: TextView = view.findViewById(R.id.btn_ups_mensaje)
        btnUpsMensaje.setText(message, TextView.BufferType.NORMAL)

        // OCULTAR CUADRADO TRANSPARENTE DE FONDO
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // BOTÓN OK PARA CERRAR EL POP UP
        buttonOk = view.findViewById(R.id.btn_ups_ok)
        buttonOk?.let {
            it.text = btnText
            it.setOnClickListener {
                dialog.dismiss()
                // The dialog is dismissed before the callback runs, so the callback receives an
                // already-dismissed Dialog; calling show() on it would bring the same pop-up back.
                onOkCallback?.invoke(dialog)
            }
        }

        dialog.setContentView(view)
        dialog.setCancelable(false)
        return dialog
    }

    /**
     * Same pop-up as createUpsDialogWithAction with defaults ("OK", no callback) and with Back
     * enabled through a key listener. Closing with Back dismisses without calling onOkCallback, so
     * work that must happen on every close cannot rely on the callback.
     */
    fun createUpsDialogWithCallback(
        context: Context,
        message: String,
        btnText: String = "OK",
        onOkCallback: ((Dialog) -> Unit)? = null
    ): Dialog {
        dialog = Dialog(context)
        val inflater = context.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_dialog_ups_withoutface, null)

        // Cambio del mensaje
        val btnUpsMensaje: TextView = view.findViewById(R.id.btn_ups_mensaje)
        btnUpsMensaje.setText(message, TextView.BufferType.NORMAL)

        // Ocultar fondo
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Botón con acción configurable
        buttonOk = view.findViewById(R.id.btn_ups_ok)
        buttonOk?.apply {
            text = btnText
            setOnClickListener {
                dialog.dismiss()
                onOkCallback?.invoke(dialog)
            }
        }

        dialog.setContentView(view)
        dialog.setCancelable(false)
        // Same all-keys-consumed listener as in createUpsDialog; only Back leads to a dismiss.
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss()
            }
            true
        }

        return dialog
    }

    /**
     * Same structure as createUpsDialog but inflates the "ok" variant of the layout and sets no
     * key listener, so the OK button is the only close path.
     */
    fun createOkDialog(context: Context, string: String): Dialog {
        dialog = Dialog(context)
        val inflater = context.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_dialog_ok_withoutface, null)

        //CAMBIO DEL TEXTO DEL MENSAJE DEL POP UP
        val btnUpsMensaje: TextView = view.findViewById(R.id.btn_ups_mensaje)
        btnUpsMensaje.setText(string, TextView.BufferType.NORMAL)

        //OCULTAR CUADRADO TRANSPARENTE DE FONDO
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // BOTON OK PARA CERRAR EL POP UP
        buttonOk = view.findViewById(R.id.btn_ups_ok)
        buttonOk?.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setContentView(view)

        dialog.setCancelable(false)
        return dialog
    }

    /**
     * Offers a two-way choice to a SessionLockListener. The close icon and the cancel text both
     * report onBiometricCancel, the OK button reports onBiometricAccept; in every case the
     * listener runs before dismiss, so it still sees the dialog showing.
     */
    fun createBiometricDialog(context: Context, listener: SessionLockListener): Dialog {
        dialog = Dialog(context, R.style.wideDialog)
        val inflater = context.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_dialog_biometric_authentication, null)

        //OCULTAR CUADRADO TRANSPARENTE DE FONDO
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)
        dialog.setCancelable(false)

        val imgClose: ImageView = view.findViewById(R.id.imgClose)
        imgClose.setOnClickListener {
            listener.onBiometricCancel()
            dialog.dismiss()
        }

        val btnOk: Button = view.findViewById(R.id.btnOk)
        btnOk.setOnClickListener {
            listener.onBiometricAccept()
            dialog.dismiss()
        }

        val tvCancel: TextView = view.findViewById(R.id.tvCancel)
        tvCancel.setOnClickListener {
            listener.onBiometricCancel()
            dialog.dismiss()
        }
        return dialog
    }

    /**
     * Pop-up tied to a caller's CheckBox: OK only closes, while the secondary button unchecks that
     * box and closes.
     */
    fun createCheckCesantiaDialog(context: Context, switch: CheckBox): Dialog {
        dialog = Dialog(context)
        val inflater = context.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_dialog_check_cesantia, null)

        //OCULTAR CUADRADO TRANSPARENTE DE FONDO
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)
        dialog.setCancelable(false)

        //BOTON OK
        buttonOk = view.findViewById(R.id.btn_bien_ok)
        buttonOk?.setOnClickListener {
            dialog.dismiss()
        }

        //BOTON INHABILITAR CHECK
        buttonSecondary = view.findViewById(R.id.btn_inhabilitar_check)
        // Setting isChecked to false fires any OnCheckedChangeListener the caller attached to the
        // box, so the caller's reaction to unchecking runs from here too.
        buttonSecondary?.setOnClickListener {
            switch.isChecked = false
            dialog.dismiss()
        }
        dialog.dismiss()
        return dialog
    }

    /**
     * Title-plus-text pop-up with one OK button. The texts are set after setContentView, which
     * works because the TextViews belong to the view already attached to the dialog.
     */
    fun createGeneralDialog(context: Context, titulo: String, textoPantalla: String): Dialog {
        dialog = Dialog(context)
        val inflater = context.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_dialog_general, null)

        //OCULTAR CUADRADO TRANSPARENTE DE FONDO
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)
        dialog.setCancelable(false)

        //BOTON OK
        buttonOk = view.findViewById(R.id.btn_bien_ok)
        buttonOk?.setOnClickListener {
            dialog.dismiss()
        }

        val textoPopTitulo: TextView = view.findViewById(R.id.texto_pop_titulo)
        val textoPopTexto: TextView = view.findViewById(R.id.texto_pop_texto)
        textoPopTitulo.text = titulo
        textoPopTexto.text = textoPantalla

        dialog.dismiss()
        return dialog
    }

    /**
     * Blocking progress pop-up with no buttons. It is not cancelable and nothing here dismisses
     * it, so the caller must dismiss it when the upload ends.
     */
    fun createUploadingDialog(context: Context): Dialog {
        dialog = Dialog(context, R.style.wideDialog)
        val inflater = context
            .getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_dialog_uploading_document, null)

        // OCULTAR CUADRADO TRANSPARENTE DE FONDO
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)
        dialog.setCancelable(false)
        return dialog
    }

    /**
     * Loading pop-up using the same action layout as createActionDialog with the fixed text
     * "Cargando...". A null context fails at the !! with a NullPointerException before anything is
     * built.
     */
    fun createLoadingDialog(context: Context?): Dialog {
        dialog = Dialog(context!!, R.style.wideDialog)
        val inflater = context
            .getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_dialog_action, null)

        // OCULTAR CUADRADO TRANSPARENTE DE FONDO
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)
        dialog.setCancelable(false)

        val textDescription: TextView = view.findViewById(R.id.textDescription)
        textDescription.text = "Cargando..."
        val gif: ImageView = view.findViewById(R.id.myimg)
        val idGif = R.raw.loading
        // Glide loads the raw loading GIF resource into the ImageView, decoded at a 387 by 144
        // pixel target size set through override.
        Glide
            .with(context)
            .load(idGif)
            .override(387, 144)
            .into(gif)
        return dialog
    }

    /**
     * Shows a resolution text and closes either from the close label or from a click on the main
     * layout.
     */
    fun createResolutionDialog(context: Context, textoResolucion: String): Dialog {
        dialog = Dialog(context, R.style.wideDialog)
        val inflater = context
            .getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_dialog_accion_documento, null)

        //OCULTAR CUADRADO TRANSPARENTE DE FONDO
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)
        dialog.setCancelable(false)

        val textoResolucionView: TextView = view.findViewById(R.id.texto_resolucion)
        textoResolucionView.text = textoResolucion

        val layout: LinearLayout = view.findViewById(R.id.layoutPrincipal)
        val btnClose: TextView = view.findViewById(R.id.btnClose)
        btnClose.setOnClickListener {
            dialog.dismiss()
        }

        // The main layout is clickable as well, so a tap on the pop-up body that no child consumes
        // also closes it, not only the close label.
        layout.setOnClickListener {
            dialog.dismiss()
        }

        return dialog
    }

    /**
     * Non-cancelable progress pop-up showing the given description next to the loading GIF; the
     * caller dismisses it when the work ends.
     */
    fun createActionDialog(context: Context, description: String): Dialog {

        dialog = Dialog(context, R.style.wideDialog)
        val inflater = context
            .getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_dialog_action, null)

        // OCULTAR CUADRADO TRANSPARENTE DE FONDO
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)
        dialog.setCancelable(false)

        val textDescription: TextView = view.findViewById(R.id.textDescription)
        textDescription.text = description
        val gif: ImageView = view.findViewById(R.id.myimg)
        val idGif = R.raw.loading
        Glide
            .with(context)
            .load(idGif)
            .override(387, 144)
            .into(gif)
        return dialog
    }

    /**
     * Confirmation before acting on one document. No only closes; Yes closes and then hands this
     * factory and the document to listener.onUpdate.
     */
    fun createDeleteDocumentsDialog(
        context: Context,
        listener: RequestActionListener,
        doc: DocumentEntity
    ): Dialog {
        dialog = Dialog(context, R.style.wideDialog)
        val inflater = context
            .getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_dialog_eliminar_documentos, null)

        //OCULTAR CUADRADO TRANSPARENTE DE FONDO
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)
        dialog.setCancelable(false)

        //NO
        val btnCancel: Button = view.findViewById(R.id.btnCancel)
        btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        //SI
        val btnOk: Button = view.findViewById(R.id.btnOk)
        btnOk.setOnClickListener {
            dialog.dismiss()
            // The listener receives this factory instance, so it can build follow-up pop-ups on
            // it; any such call overwrites the dialog field, which at this point already holds the
            // dismissed confirmation.
            listener.onUpdate(this, doc)
        }

        return dialog
    }

    /**
     * Progress pop-up naming the file being deleted; it has no buttons, so the caller dismisses
     * it.
     */
    fun createDeletingDocumentDialog(context: Context, fileName: String): Dialog {
        dialog = Dialog(context, R.style.wideDialog)
        val inflater = context
            .getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_dialog_deleting_document, null)

        //OCULTAR CUADRADO TRANSPARENTE DE FONDO
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)
        dialog.setCancelable(false)

        val txtFileName: TextView = view.findViewById(R.id.txtFileName)
        txtFileName.text = fileName
        return dialog
    }

    /**
     * Title plus up to four optional paragraphs. A null title shows empty text, since TextView
     * treats null text as empty.
     */
    fun createFrequentQuestionsDialog(
        context: Context, title: String?,
        description1: String?, description2: String?,
        description3: String?, description4: String?): Dialog {
        dialog = Dialog(context, R.style.wideDialog)
        val inflater = context
            .getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_dialog_frequent_questions, null)

        //OCULTAR CUADRADO TRANSPARENTE DE FONDO
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)
        dialog.setCancelable(false)

        val txtTitle: TextView = view.findViewById(R.id.txtTitle)
        txtTitle.text = title

        // Each non-null description is written into its TextView and made visible; a null one
        // leaves that view with whatever visibility the layout defines, so unused slots stay as
        // designed.
        description1?.let {
            val txtDescription1 : TextView = view.findViewById(R.id.txtDescription1)
            txtDescription1.text = it
            txtDescription1.visibility = View.VISIBLE
        }
        description2?.let {
            val txtDescription2 : TextView = view.findViewById(R.id.txtDescription2)
            txtDescription2.text = it
            txtDescription2.visibility = View.VISIBLE
        }
        description3?.let {
            val txtDescription3 : TextView = view.findViewById(R.id.txtDescription3)
            txtDescription3.text = it
            txtDescription3.visibility = View.VISIBLE
        }
        description4?.let {
            val txtDescription4 : TextView = view.findViewById(R.id.txtDescription4)
            txtDescription4.text = it
            txtDescription4.visibility = View.VISIBLE
        }

        // As in createResolutionDialog, the body layout is clickable, so a tap on it closes the
        // pop-up just like the close label.
        val layout: LinearLayout = view.findViewById(R.id.layoutPopup)

        val btnClose: TextView = view.findViewById(R.id.btnClose)
        btnClose.setOnClickListener {
            dialog.dismiss()
        }
        layout.setOnClickListener {
            dialog.dismiss()
        }

        return dialog
    }

    /**
     * Reveals FAQ block 1 and gives SidebarLinks the phrase "ingresa aquí" together with the click
     * handler to attach to the block's third text view.
     */
    private fun bindPopup1(context: SidebarActivity, view: View) {
        val layoutPopup: LinearLayout = view.findViewById(R.id.layout_popup1)
        layoutPopup.visibility = View.VISIBLE

        val txtView: TextView = view.findViewById(R.id.pop1_texto3)
        SidebarLinks.setClickableLinks(
            txtView,
            Pair("ingresa aquí", View.OnClickListener { onPopup1LinkClick(context) })
        )
    }

    /**
     * As bindPopup1 for block 2, with the phrase "Mi Sucursal" in the block's second text view.
     */
    private fun bindPopup2(context: SidebarActivity, view: View) {
        val layoutPopup: LinearLayout = view.findViewById(R.id.layout_popup2)
        layoutPopup.visibility = View.VISIBLE

        val txtView: TextView = view.findViewById(R.id.pop2_texto2)
        SidebarLinks.setClickableLinks(
            txtView,
            Pair("Mi Sucursal", View.OnClickListener { onPopup2LinkClick(context) })
        )
    }

    /**
     * As bindPopup2 for block 3.
     */
    private fun bindPopup3(context: SidebarActivity, view: View) {
        val layoutPopup: LinearLayout = view.findViewById(R.id.layout_popup3)
        layoutPopup.visibility = View.VISIBLE

        val txtView: TextView = view.findViewById(R.id.pop3_texto2)
        SidebarLinks.setClickableLinks(
            txtView,
            Pair("Mi Sucursal", View.OnClickListener { onPopup3LinkClick(context) })
        )
    }

    /**
     * Block 4 carries no link; it is only made visible.
     */
    private fun bindPopup4(view: View) {
        val layoutPopup: LinearLayout = view.findViewById(R.id.layout_popup4)
        layoutPopup.visibility = View.VISIBLE
    }

    /**
     * Opens the branch web view when online. Offline, the message goes on a new ErrorDialog so
     * this instance's dialog field keeps pointing at the FAQ pop-up and its OK button still closes
     * the right dialog.
     */
    private fun onPopup1LinkClick(context: SidebarActivity) {
        if (!isNetworkAvailable(context)) {
            ErrorDialog().createUpsDialog(context, textNoInternet).show()
        } else {
            val intent = Intent(context, MiSucursalWebViewActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Same behaviour as onPopup1LinkClick, for the link in block 2.
     */
    private fun onPopup2LinkClick(context: SidebarActivity) {
        if (!isNetworkAvailable(context)) {
            ErrorDialog().createUpsDialog(context, textNoInternet).show()
        } else {
            val intent = Intent(context, MiSucursalWebViewActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Same behaviour as onPopup1LinkClick, for the link in block 3.
     */
    private fun onPopup3LinkClick(context: SidebarActivity) {
        if (!isNetworkAvailable(context)) {
            ErrorDialog().createUpsDialog(context, textNoInternet).show()
        } else {
            val intent = Intent(context, MiSucursalWebViewActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Builds one FAQ answer pop-up and logs an analytics screen before building it. option picks
     * both the analytics category (option 3 gives "Creditos/Portabilidad/FQ/Q3") and which of the
     * four blocks is bound. Any other value still logs a screen but binds no block. The context
     * must be a SidebarActivity, or the cast throws ClassCastException.
     */
    fun createFaqDialog(context: Context, option: Int): Dialog {
        val categoria = "Creditos/Portabilidad/FQ/Q${option}"
        var plataforma = "FALSO"
        // The platform label stays "FALSO" when SessionState.stringFlag is "FALSO". Otherwise
        // platform "1" maps to "Afiliado", "2" to "Carga", and anything else falls back to
        // "FALSO"; with the flag set and platform "2" the label logged is "Carga".
        if (SessionState.stringFlag != "FALSO"){
            plataforma = when (SessionState.platform) {
                "1" -> "Afiliado"
                "2" -> "Carga"
                else -> {
                    "FALSO"
                }
            }
        }

        sendAnalyticsScreen(context as SidebarActivity, categoria, plataforma)

        dialog = Dialog(context)
        val inflater = context.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_dialog_preguntas_frecuentes, null)

        //OCULTAR CUADRADO TRANSPARENTE DE FONDO
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)
        dialog.setCancelable(false)

        //BOTON OK
        buttonOk = view.findViewById(R.id.btn_bien_ok)
        buttonOk?.setOnClickListener {
            dialog.dismiss()
        }

        // Blocks are bound after setContentView, so bindPopupN works on the view already inside
        // the dialog.
        when (option) {
            1 -> bindPopup1(context as SidebarActivity, view)
            2 -> bindPopup2(context as SidebarActivity, view)
            3 -> bindPopup3(context as SidebarActivity, view)
            4 -> bindPopup4(view)
        }

        return dialog
    }

    /**
     * FAQ pop-up for the licence screens with an optional action button; an empty textoBoton hides
     * that button, and only OK remains.
     */
    fun createFaqLicenseDialog(
        context: Context,
        titulo: String,
        textoPantalla: String,
        textoBoton: String
    ): Dialog {
        dialog = Dialog(context)
        val inflater = context
            .getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_dialog_preguntas_frecuentes_licencias, null)

        // OCULTAR CUADRADO TRANSPARENTE DE FONDO
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)
        dialog.setCancelable(false)

        //BOTON OK
        buttonOk = view.findViewById(R.id.btn_bien_ok)
        buttonOk?.setOnClickListener {
            dialog.dismiss()
        }

        val textoPopTitulo: TextView = view.findViewById(R.id.texto_pop_titulo)
        val textoPopTexto: TextView = view.findViewById(R.id.texto_pop_texto)
        val bAccion: Button = view.findViewById(R.id.boton_accion)

        textoPopTitulo.text = titulo
        textoPopTexto.text = textoPantalla
        // The action is chosen by comparing the button text with two string resources.
        // licencia_popup1_boton opens the branch web view and leaves this pop-up open;
        // licencia_popup2_boton pushes LicenciaFragment and closes it. Any other text does nothing
        // when online. Offline, every text shows the internet error.
        if (textoBoton != "") {
            bAccion.text = textoBoton
            bAccion.setOnClickListener {
                when {
                    SidebarActivity.isOnline() -> {
                        if (textoBoton.equals(context.getString(R.string.licencia_popup1_boton))) {
                            val intent = Intent(context, MiSucursalWebViewActivity::class.java)
                            context.startActivity(intent)
                        } else if (textoBoton.equals(context.getString(R.string.licencia_popup2_boton))) {
                            val manager = (context as SidebarActivity).supportFragmentManager
                            val trans = manager.beginTransaction()
                            // The fragment is added over the current content of R.id.mainfragment,
                            // not replacing it, and put on the back stack, so Back returns to the
                            // screen underneath.
                            trans.add(R.id.mainfragment, LicenciaFragment(), context.getString(R.string.licencias_medicas)).addToBackStack("LicenciaFragment")
                            trans.commit()
                            dialog.dismiss()
                        }
                    }

                    else -> {
                        ErrorDialog().createUpsDialog(context, context.getString(R.string.error_internet)).show()
                    }
                }
            }
        } else
            bAccion.visibility = View.GONE

        return dialog
    }

    /**
     * Calls listener.onRefresh with this factory; a null listener throws NullPointerException at
     * the !! before anything else happens.
     */
    fun requestAction(
        context: Context,
        title: String?,
        subtitle: String?,
        message: String?,
        okText: String?,
        cancelText: String?,
        extraOne: String?,
        extraTwo: String?,
        listener: RefreshListener?) {

        listener!!.onRefresh(this)
    }

    /**
     * Chooser for how to add a document. Take photo closes and calls listener.onSubmit, load file
     * closes and calls listener.onCancel, and the close icon only closes, so callers read onSubmit
     * as camera and onCancel as file.
     */
    fun createAddDocumentsDialog(context: Context, listener: RequestActionListener): Dialog {
        dialog = Dialog(context, R.style.wideDialog)
        val inflater = context
            .getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_dialog_agregar_documentos, null)

        //OCULTAR CUADRADO TRANSPARENTE DE FONDO
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)
        dialog.setCancelable(false)

        //CERRAR
        val imgClose: ImageView = view.findViewById(R.id.imgClose)
        imgClose.setOnClickListener {
            dialog.dismiss()
        }

        //TOMAR FOTO
        val botonTomarFoto: Button = view.findViewById(R.id.botonTomarFoto)
        // Dismissing first means the listener runs with this pop-up already gone; it can start the
        // camera or open another dialog on this instance.
        botonTomarFoto.setOnClickListener {
            dialog.dismiss()
            listener.onSubmit(this)
        }

        //CARGAR ARCHIVO
        val botonCargarArchivo: Button = view.findViewById(R.id.botonCargarArchivo)
        botonCargarArchivo.setOnClickListener {
            dialog.dismiss()
            listener.onCancel(this)
        }

        dialog.dismiss()
        return dialog
    }

    fun createAdditionalDocumentsDialog(context: Context): Dialog {
        dialog = Dialog(context, R.style.wideDialog)
        val inflater = context
            .getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_dialog_additional_documents, null)

        //OCULTAR CUADRADO TRANSPARENTE DE FONDO
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)
        dialog.setCancelable(false)

        //BOTON CLOSE
        val btnClose: TextView = view.findViewById(R.id.btnClose)
        btnClose.setOnClickListener {
            dialog.dismiss()
        }

        return dialog
    }

    fun createSectionInfoDialog(context: Context): Dialog {
        dialog = Dialog(context)
        val inflater = context.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_dialog_section_info, null)

        //OCULTAR CUADRADO TRANSPARENTE DE FONDO
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)
        dialog.setCancelable(false)

        // BOTON CERRAR
        val btnClose: Button = view.findViewById(R.id.btnClose)
        btnClose.setOnClickListener {
            dialog.dismiss()
        }

        return dialog
    }

    /**
     * Confirmation with caller text on the main button. That button closes and calls
     * listener.onDelete(this); cancel and the close icon only close.
     */
    fun createRegularizeRentDialog(context: Context, buttonText: String, listener: DeleteListener): Dialog {
        dialog = Dialog(context)
        val inflater = context.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_dialog_regularize_rent, null)

        //OCULTAR CUADRADO TRANSPARENTE DE FONDO
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)

        dialog.setCancelable(false)

        val btnCancel: Button = view.findViewById(R.id.btnCancel)
        val btnRegularize: Button = view.findViewById(R.id.btnRegularize)
        val closeButton: ImageView = view.findViewById(R.id.closeButton)

        btnRegularize.text = buttonText

        //REGULARIZAR BOTON
        btnRegularize.setOnClickListener {
            dialog.dismiss()
            listener.onDelete(this)
        }

        btnCancel.setOnClickListener{
            dialog.dismiss()
        }

        //BOTON CERRAR
        closeButton.setOnClickListener {
            dialog.dismiss()
        }

        return dialog
    }

    /**
     * Prompt to update the app. Its button opens the store page for this package and does not
     * close the pop-up, and the dialog is not cancelable, so it stays on screen after the store
     * opens.
     */
    fun createUpdateStoreDialog(context: Context, string: String): Dialog {
        dialog = Dialog(context, R.style.wideDialog)
        val inflater = context
            .getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_dialog_update_store, null)

        //OCULTAR CUADRADO TRANSPARENTE DE FONDO
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)
        dialog.setCancelable(false)

        //BOTON ACTUALIZAR
        val btnUpdateApp: Button = view.findViewById(R.id.btnUpdateApp)
        dialog.dismiss()
        btnUpdateApp.setOnClickListener {
            val packageName = context.packageName
            try {
                ContextCompat.startActivity(
                    context,
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")),
                    null
                )
            } catch (anfe: ActivityNotFoundException) {
                // Sin tienda instalada: se abre la ficha web
                ContextCompat.startActivity(
                    context,
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    ),
                    null
                )
            }
        }

        return dialog
    }

    /**
     * Success pop-up with caller button text. The context must implement NavigationHost, whose
     * layoutInflater is used. OK dismisses and then passes the dismissed dialog to onOkCallback.
     * Unlike most factories here, its window background is left as the style sets it.
     */
    fun createSuccessDialogWithCallback(
        context: Context,
        message: String,
        buttonMessage: String,
        onOkCallback: ((Dialog) -> Unit)?
    ): Dialog {
        dialog = Dialog(context, R.style.wideDialog)
        val inflater = (context as NavigationHost).layoutInflater
        val view = inflater.inflate(R.layout.custom_dialog_bien, null)

        val btnBienMensaje: TextView = view.findViewById(R.id.btn_bien_mensaje)
        btnBienMensaje.setText(message, TextView.BufferType.NORMAL)

        val btnBienOk: Button = view.findViewById(R.id.btn_bien_ok)
        btnBienOk.text = buttonMessage
        btnBienOk.setOnClickListener {
            dialog.dismiss()
            onOkCallback?.invoke(dialog)
        }

        dialog.setContentView(view)
        dialog.setCancelable(false)
        return dialog
    }


    /**
     * Success pop-up whose OK opens the account screen. The context must be a NavigationHost to
     * inflate and a SidebarActivity for OK to work.
     */
    fun createSuccessDialog(context: Context, message: String, callback: (() -> Unit)? = null): Dialog {
        dialog = Dialog(context, R.style.wideDialog)
        val inflater = (context as NavigationHost).layoutInflater
        val view = inflater.inflate(R.layout.custom_dialog_bien, null)

        //CAMBIO DEL TEXTO DEL MENSAJE DEL POP UP
        val btnBienMensaje: TextView = view.findViewById(R.id.btn_bien_mensaje)
        btnBienMensaje.setText(message, TextView.BufferType.NORMAL)

        //BOTON OK PARA CERRAR EL POP UP
        buttonOk = view.findViewById(R.id.btn_bien_ok)
        // Navigation is started before the dismiss; onMyAccountClick casts context to
        // SidebarActivity, so on another host this click throws ClassCastException.
        buttonOk?.setOnClickListener {
            onMyAccountClick(context)
            dialog.dismiss()
        }

        dialog.setContentView(view)
        dialog.setCancelable(false)
        // callback is tied to the dismiss listener, so it runs on every dismissal, including ones
        // the caller triggers, not only after OK.
        dialog.setOnDismissListener { callback?.invoke() }
        return dialog
    }

    /**
     * Replaces any account screen already shown. A fragment found by the mi_cuenta string tag is
     * removed in its own transaction, committed first, then a new HomeMisDatosFragment is added to
     * R.id.mainfragment with tag "Mi cuenta" on the back stack. Commits run in the order they are
     * made, so the removal happens before the add.
     */
    private fun onMyAccountClick(context: Context) {
        val manager = (context as SidebarActivity).supportFragmentManager
        val trans = manager.beginTransaction()
        // Se quita la instancia previa de "Mi cuenta" antes de agregar una nueva
        val fragment = manager.findFragmentByTag(context.getString(R.string.mi_cuenta))
        if (fragment != null) {
            manager.beginTransaction().remove(fragment).commit()
        }
        trans.add(R.id.mainfragment, HomeMisDatosFragment(), "Mi cuenta").addToBackStack(null)
        trans.commit()
    }

    /**
     * Welcome pop-up for a campaign message: an upper-cased title, a justified subtitle, an 80 by
     * 80 image from imageURL, a link button when link is not empty, and an analytics "Ingreso"
     * event. Closing with the box checked saves the title under "messageTitle" in the
     * WelcomeMessage preferences. The context is cast to NavigationHost, FragmentActivity and
     * SidebarActivity, so it must be all three.
     */
    fun createWelcomeDialog(
        context: Context,
        title: String,
        subtitle: String,
        imageURL: String,
        link: String,
        idRespuesta: String,
        view: View?,
        callback: (() -> Unit)? = null
    ): Dialog {
        sharedPreferences = context.getSharedPreferences("WelcomeMessage", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // Optional scrolling text in the caller's view. It stays null when view is null, and then
        // closing starts no scroll.
        var mensajeEstatico: TextView? = null
        dialog = Dialog(context, R.style.wideDialog)
        val activity = context as NavigationHost
        val viewDialog = activity.layoutInflater.inflate(R.layout.custom_dialog_bienvenida, null)
        val bienvenidaTitulo: TextView = viewDialog.findViewById(R.id.bienvenida_titulo)
        val bienvenidaSubtitulo: TextView = viewDialog.findViewById(R.id.bienvenida_subtitulo)
        val bienvenidaImagen: ImageView = viewDialog.findViewById(R.id.bienvenida_imagen)
        val btnUrl: Button = viewDialog.findViewById(R.id.btnUrlWMCD)
        val layoutDontShow: LinearLayout = viewDialog.findViewById(R.id.layoutDontShow)
        val chkBxShow: AppCompatCheckBox = viewDialog.findViewById(R.id.chbxDontShowWMCD)
        val xCerrar: ImageView = viewDialog.findViewById(R.id.x_cerrar)

        if (view != null) {
            mensajeEstatico = view.findViewById(R.id.mensaje_estatico)
        }

        var plataforma = "FALSO"
        if (SessionState.stringFlag != "FALSO") {
            plataforma = when (SessionState.platform) {
                "1" -> "Afiliado"
                "2" -> "Carga"
                else -> {
                    "FALSO"
                }
            }
        }

        // Upper-casing uses the device's default locale, so the result for letters with
        // locale-specific case rules depends on that setting.
        bienvenidaTitulo.setText(title.uppercase(Locale.getDefault()), TextView.BufferType.NORMAL)
        bienvenidaSubtitulo.setText(subtitle, TextView.BufferType.NORMAL)
        // Inter-word justification exists only from API 26 (O); older devices keep the layout's
        // alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            bienvenidaSubtitulo.justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
        }
        Glide.with(context as FragmentActivity)
            .load(imageURL)
            .apply(RequestOptions().override(80, 80))
            .into(bienvenidaImagen)

        // With a link, response id "20" routes the button into the school-box flow, and any other
        // id opens CampaignActivity with the link as the "campaignUrl" extra. The analytics label
        // is the title when a link exists and "Sin LINK" otherwise, and the button keeps the
        // layout's visibility.
        if (link.isNotEmpty()) {
            btnUrl.visibility = View.VISIBLE
            if (idRespuesta.equals("20")) {
                setupCajaEscolarButton(btnUrl, activity)
            } else {
                btnUrl.setOnClickListener {
                    val intent = Intent(context, CampaignActivity::class.java)
                    intent.putExtra("campaignUrl", link)
                    context.startActivity(intent)
                }
            }
            sendAnalyticsEvent(context as SidebarActivity, plataforma, "MensajeBienvenida", "Ingreso", title)
        } else {
            sendAnalyticsEvent(context as SidebarActivity, plataforma, "MensajeBienvenida", "Ingreso", "Sin LINK")
        }

        // Tapping the whole row checks the box; the row never unchecks it, only a tap on the box
        // itself does.
        layoutDontShow.setOnClickListener {
            chkBxShow.isChecked = true
        }

        //BOTON CERRAR
        xCerrar.setOnClickListener {
            // Only a checked box writes, and apply() saves asynchronously without blocking the
            // click.
            if (chkBxShow.isChecked) {
                editor.putString("messageTitle", title)
                editor.apply()
            }
            dialog.dismiss()
            // After 5000 ms a Timer thread posts to the UI thread and selects the TextView, which
            // a marquee TextView needs before it starts scrolling. The Timer is created as a
            // non-daemon thread (false) and is not cancelled here.
            mensajeEstatico?.let { textView ->
                // Inicia el desplazamiento del mensaje tras 5 segundos
                Timer("StartScroll", false).schedule(object : TimerTask() {
                    override fun run() {
                        (context as Activity).runOnUiThread {
                            textView.isSelected = true
                        }
                    }
                }, 5000L)
            }
            // After closing, popBackStack asynchronously pops the top entry of SidebarActivity's
            // back stack.
            val manager = (context as SidebarActivity).supportFragmentManager
            manager.popBackStack()
        }

        dialog.setContentView(viewDialog)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        // callback runs on every dismissal, including the one made by the school-box button.
        dialog.setOnDismissListener { callback?.invoke() }
        return dialog
    }

    /**
     * Routes the welcome link button into the school-box benefit. Offline it shows the internet
     * error on a new instance and leaves the welcome pop-up open. Both online paths close the
     * welcome pop-up through the shared dialog field, so this must run on the instance that built
     * it.
     */
    private fun setupCajaEscolarButton(button: Button, activity: NavigationHost) {
        button.setOnClickListener {
            if (SidebarActivity.isOnline()) {
                // No session (stringFlag "FALSO") starts LoginActivity for a result, with
                // cajaEscolarCode as both the "nav" extra and the request code; with a session,
                // BenefHomeCajaEscolarFragment is added over R.id.mainfragment on the back stack.
                if (SessionState.stringFlag == "FALSO") {
                    // Sin sesión: primero se pide el inicio de sesión
                    val intent = Intent(activity, LoginActivity::class.java)
                    intent.putExtra("nav", NavigationState.cajaEscolarCode)
                    (activity as SidebarActivity).startActivityForResult(intent, NavigationState.cajaEscolarCode)
                    dialog.dismiss()
                } else {
                    val manager = (activity as SidebarActivity).supportFragmentManager
                    val trans = manager.beginTransaction()
                    trans.add(R.id.mainfragment, BenefHomeCajaEscolarFragment(), activity.getString(R.string.titulo_caja_escolar)).addToBackStack(null)
                    trans.commit()
                    dialog.dismiss()
                }
            } else {
                ErrorDialog().createUpsDialog(activity, activity.getString(R.string.error_internet)).show()
            }
        }
    }

    /**
     * Extra-information pop-up. The stay button only closes; the action button depends on tipo.
     */
    fun createSchoolCajaMoreInfoDialog(context: Context, tipo: String): Dialog {
        dialog = Dialog(context)
        val inflater = context.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_dialog_mas_info_caja_escolar, null)

        //OCULTAR CUADRADO TRANSPARENTE DE FONDO
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)
        dialog.setCancelable(false)

        //BOTON ACCION
        val botonAccion: Button = view.findViewById(R.id.botonAccion)

        val botonQuedarmeApp: Button = view.findViewById(R.id.botonQuedarmeApp)

        // "salirCaja" and "acreditarCargas" each set the button text and open a URL from string
        // resources with ACTION_VIEW without closing the pop-up; any other tipo leaves the button
        // with the layout's text and no listener.
        when (tipo) {
            "salirCaja" -> {
                botonAccion.text = context.getString(R.string.irARentaBex)
                botonAccion.setOnClickListener {
                    val intentUrl = Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.urlRentaBexCajaEscolar)))
                    ContextCompat.startActivity(context, intentUrl, null)
                }
            }
            "acreditarCargas" -> {
                botonAccion.text = context.getString(R.string.salirAcreditarCargas)
                botonAccion.setOnClickListener {
                    val intentUrl = Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.urlCargasFamiliares)))
                    ContextCompat.startActivity(context, intentUrl, null)
                }
            }
        }

        botonQuedarmeApp.setOnClickListener {
            dialog.dismiss()
        }

        return dialog
    }

    /**
     * Leave-process confirmation. okButtonText labels btnContinue, which only closes;
     * cancelButtonText labels btnExit, which closes and calls listener.onOpen(this). So the leave
     * action sits on the button carrying cancelButtonText.
     */
    fun createCloseProcessDialog(
        context: Context,
        title: String,
        description: String,
        okButtonText: String,
        cancelButtonText: String,
        listener: OpenListener): Dialog {
        dialog = Dialog(context)
        val inflater = context.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_dialog_cerrar_proceso, null)

        //OCULTAR CUADRADO TRANSPARENTE DE FONDO
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)
        dialog.setCancelable(false)

        val textTitle: TextView = view.findViewById(R.id.text_title)
        val textDescription: TextView = view.findViewById(R.id.text_description)
        val btnExit: Button = view.findViewById(R.id.btnExit)
        val btnContinue: Button = view.findViewById(R.id.btnContinue)

        textTitle.text = title
        textDescription.text = description
        btnContinue.text = okButtonText
        btnExit.text = cancelButtonText

        // Continue only closes, leaving the user in the process and the listener uncalled.
        btnContinue.setOnClickListener {
            dialog.dismiss()
        }

        btnExit.setOnClickListener {
            dialog.dismiss()
            listener.onOpen(this)
        }

        return dialog
    }

    /**
     * Same layout and label mapping as createCloseProcessDialog, but both buttons report: btnExit
     * calls onReject and btnContinue calls onApprove, each after dismiss.
     */
    fun createCloseProcessWithListenerDialog(
        context: Context,
        title: String,
        description: String,
        okButtonText: String,
        cancelButtonText: String,
        listener: ApprovalListener): Dialog {
        dialog = Dialog(context)
        val inflater = context.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_dialog_cerrar_proceso, null)

        //OCULTAR CUADRADO TRANSPARENTE DE FONDO
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)
        dialog.setCancelable(false)

        val textTitle: TextView = view.findViewById(R.id.text_title)
        val textDescription: TextView = view.findViewById(R.id.text_description)
        val btnExit: Button = view.findViewById(R.id.btnExit)
        val btnContinue: Button = view.findViewById(R.id.btnContinue)

        textTitle.text = title
        textDescription.text = description
        btnContinue.text = okButtonText
        btnExit.text = cancelButtonText

        btnExit.setOnClickListener {
            dialog.dismiss()
            listener.onReject(this)
        }

        btnContinue.setOnClickListener {
            dialog.dismiss()
            listener.onApprove(this)
        }

        return dialog
    }

    /**
     * Shows a sent-email text. No button is wired here and it is not cancelable, so the caller has
     * to dismiss it.
     */
    fun createEmailSentDialog(context: Context, texto: String): Dialog {
        dialog = Dialog(context)
        val inflater = context.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_dialog_correo_enviado, null)

        //OCULTAR CUADRADO TRANSPARENTE DE FONDO
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)
        dialog.setCancelable(false)

        val textoView: TextView = view.findViewById(R.id.texto)
        textoView.text = texto

        return dialog
    }

    /**
     * The close icon and OK both call onLoginDone before dismissing, so either path continues the
     * same flow.
     */
    fun createChangePasswordDialog(context: Context, listener: LoginCallback): Dialog {
        dialog = Dialog(context, R.style.wideDialog)
        val inflater = context.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_dialog_change_password, null)

        //OCULTAR CUADRADO TRANSPARENTE DE FONDO
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)
        dialog.setCancelable(false)

        val imgClose: ImageView = view.findViewById(R.id.imgClose)
        imgClose.setOnClickListener {
            listener.onLoginDone()
            dialog.dismiss()
        }

        val btnOk: Button = view.findViewById(R.id.btnOk)
        btnOk.setOnClickListener {
            listener.onLoginDone()
            dialog.dismiss()
        }
        return dialog
    }

    /**
     * Yes calls listener.onResult(this) before dismissing; No only closes.
     */
    fun createCancelRequestDialog(context: Context, listener: ResultCallback): Dialog {
        dialog = Dialog(context)
        val inflater = context.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_dialog_solicitar_anulacion, null)

        //OCULTAR CUADRADO TRANSPARENTE DE FONDO
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)
        dialog.setCancelable(false)

        //SI
        val btnOk: Button = view.findViewById(R.id.botonAnular)
        btnOk.setOnClickListener {
            listener.onResult(this)
            dialog.dismiss()
        }

        //NO
        val btnNo: Button = view.findViewById(R.id.botonNoAnular)
        btnNo.setOnClickListener {
            dialog.dismiss()
        }

        return dialog
    }

    /**
     * OK calls onNavigate before dismissing; cancel only closes.
     */
    fun createChangeUserDialog(context: Context, listener: NavigationCallback): Dialog {
        dialog = Dialog(context, R.style.wideDialog)
        val inflater = context.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_dialog_change_user, null)

        //OCULTAR CUADRADO TRANSPARENTE DE FONDO
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)
        dialog.setCancelable(false)

        val btnOk: Button = view.findViewById(R.id.btnOk)
        btnOk.setOnClickListener {
            listener.onNavigate()
            dialog.dismiss()
        }

        val btnCancel: Button = view.findViewById(R.id.btnCancel)
        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        return dialog
    }

    /**
     * Pre-approved amount pop-up. It builds a local dialog, so the shared field is left untouched
     * and its OK closes only this dialog.
     */
    fun createPriceDialog(context: Context, amount: Int, textoWs: String): Dialog {
        val dialog = Dialog(context)
        val binding = CustomDialogSimuladorBinding.inflate(LayoutInflater.from(context))

        // "#,##0" groups thousands and shows no decimals; Italian symbols use '.' as the group
        // separator, so 1234567 shows as "$1.234.567" and -500 as "$-500".
        val dfnd = (DecimalFormat("#,##0")).apply {
            decimalFormatSymbols = DecimalFormatSymbols(Locale.ITALY)
        }
        binding.montoPreaprobado.text = "\$${dfnd.format(amount)}"

        binding.btnSimular.setOnClickListener{
            // Offline shows the internet error; online passes textoWs and the fixed number string
            // to Navigator's share call, and the pop-up stays open.
            if (!isNetworkAvailable(context)) {
                ErrorDialog().createUpsDialog(context, context.getString(R.string.error_internet)).show()
            } else {
                val textoAnalizar = "+569 55501234"
                Navigator.shareViaWhatsApp(context, textoWs, textoAnalizar)
            }
        }

        //OCULTAR CUADRADO TRANSPARENTE DE FONDO
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(binding.root)
        dialog.setCancelable(false)

        binding.btnBienOk.setOnClickListener {
            dialog.dismiss()
        }

        return dialog
    }

    /**
     * Failure pop-up. The context must be a NavigationHost for inflating and a SidebarActivity for
     * OK, which closes and then pops the top back-stack entry.
     */
    fun createVendomaticFailedDialog(context: Context, message: String, callback: (() -> Unit)? = null): Dialog {
        dialog = Dialog(context, R.style.wideDialog)
        val inflater = (context as NavigationHost).layoutInflater
        val view = inflater.inflate(R.layout.dialog_vendomatic_failed, null)

        // CAMBIO DEL MENSAJE
        val mensaje: TextView = view.findViewById(R.id.mensaje)
        mensaje.setText(message, TextView.BufferType.NORMAL)

        // BOTÓN OK INICIALIZADO
        buttonOk = view.findViewById(R.id.btn_ok)
        // callback, set on the dismiss listener below, also runs after this dismiss, before the
        // back-stack pop is executed.
        buttonOk?.setOnClickListener {
            dialog.dismiss()

            val manager = (context as SidebarActivity).supportFragmentManager
            manager.popBackStack()
        }

        dialog.setContentView(view)
        dialog.setCancelable(false)

        // Callback opcional
        dialog.setOnDismissListener { callback?.invoke() }
        return dialog
    }

    /**
     * Licence folio help pop-up; only the close label closes it.
     */
    fun createLicenseFolioDialog(context: Context): Dialog {
        dialog = Dialog(context, R.style.wideDialog)
        val inflater = context.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_dialog_license_folio_number, null)

        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)
        dialog.setCancelable(false)

        // BOTÓN CLOSE DEL POPUP
        val btnClose: TextView = view.findViewById(R.id.btnClose)
        btnClose.setOnClickListener {
            dialog.dismiss()
        }

        return dialog
    }

    /**
     * Text-list pop-up: the lines are joined into one message, the title is made visible, and OK
     * closes and then runs onClickListener.
     */
    fun createTextListDialog(context: Context, texto: List<String>, onClickListener: () -> Unit): Dialog {
        dialog = Dialog(context, R.style.wideDialog)
        val inflater = context.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_dialog_alerta_turismo, null)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)
        dialog.setCancelable(false)
        val btnOk: Button = view.findViewById(R.id.btnOk)
        val tituloMensaje : TextView = view.findViewById(R.id.tituloMensaje)
        val textoMensaje: TextView = view.findViewById(R.id.textoMensaje)

        var mensaje = ""
        // Items are joined with the system line separator between them and none after the last, so
        // ["A", "B", "C"] becomes "A\nB\nC" on Android; an empty list gives empty text and a
        // single item gives that item alone.
        texto.forEachIndexed { index, s ->
            mensaje += s
            if (index != texto.lastIndex)
                mensaje += System.getProperty("line.separator")
        }
        textoMensaje.text = mensaje
        tituloMensaje.visibility = View.VISIBLE

        btnOk.setOnClickListener {
            dialog.dismiss()
            onClickListener()
        }

        return dialog
    }

    /**
     * Same layout as createTextListDialog with a single text. It uses the platform's translucent
     * full-screen theme instead of clearing the window background, and leaves the title as the
     * layout defines it.
     */
    fun createTourismAlertDialog(context: Context, texto: String): Dialog {
        dialog = Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        val inflater = context.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_dialog_alerta_turismo, null)
        dialog.setContentView(view)
        dialog.setCancelable(false)
        val btnOk: Button = view.findViewById(R.id.btnOk)
        val textoMensaje: TextView = view.findViewById(R.id.textoMensaje)
        textoMensaje.text = texto

        btnOk.setOnClickListener {
            dialog.dismiss()
        }

        return dialog
    }

    /**
     * Cancel only closes; the action button closes and then runs onClickListener.
     */
    fun createReservationAlertDialog(context: Context, onClickListener: () -> Unit): Dialog {
        dialog = Dialog(context, R.style.wideDialog)
        val inflater = context.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_dialog_alerta_reserva, null)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)
        dialog.setCancelable(false)
        val btnCancel: Button = view.findViewById(R.id.btnCancelar)
        val btnAction: Button = view.findViewById(R.id.btnVerMisReservas)

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        btnAction.setOnClickListener {
            dialog.dismiss()
            onClickListener()
        }

        return dialog
    }

    /**
     * Hosts the caller's adapter in a vertical list. The context must be a NavigationHost. The
     * "no" button closes, and callback runs on every dismissal.
     */
    fun createRecyclerDialog(
        context: Context,
        adapter: RecyclerView.Adapter<*>,
        callback: (() -> Unit)? = null
    ): Dialog {
        dialog = Dialog(context, R.style.wideDialog)
        val inflater = (context as NavigationHost).layoutInflater
        val view = inflater.inflate(R.layout.custom_dialog_layout, null)
        val recycler = view.findViewById<RecyclerView>(R.id.recycler_view)

        // The cast only types the variable; isItemPrefetchEnabled belongs to LayoutManager, and
        // turning it off stops the list from binding items ahead of scrolling.
        val layoutMan = LinearLayoutManager(context) as RecyclerView.LayoutManager
        layoutMan.isItemPrefetchEnabled = false

        recycler?.layoutManager = layoutMan
        recycler?.adapter = adapter

        //NO
        buttonOk = view.findViewById(R.id.no)
        buttonOk?.setOnClickListener {
            dialog.dismiss()
        }

        dialog.setContentView(view)
        dialog.setCancelable(false)
        // Dismiss listener runs callback however the dialog closes, the "no" button included.
        dialog.setOnDismissListener { callback?.invoke() }
        return dialog
    }

    /**
     * Titled external-link pop-up: Continue closes and opens url with ACTION_VIEW, cancel only
     * closes.
     */
    fun createExternalLinkUrlDialog(
        context: Context,
        title: String,
        description: String,
        textButton: String,
        url: String): Dialog {
        dialog = Dialog(context)
        val inflater = context.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_dialog_external_link_actualizado, null)

        //OCULTAR CUADRADO TRANSPARENTE DE FONDO
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)
        dialog.setCancelable(false)

        val textTitle: TextView = view.findViewById(R.id.textTitle)
        val textDescription: TextView = view.findViewById(R.id.textDescription)
        val btnContinue: Button = view.findViewById(R.id.btnContinue)
        val btnCancel: Button = view.findViewById(R.id.btnCancel)

        textTitle.text = title
        textDescription.text = description
        btnContinue.text = textButton

        btnContinue.setOnClickListener {
            dialog.dismiss()
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        return dialog
    }

    /**
     * The exit button shows textExitTo and, after dismissing, calls listener.onSelect(this) so the
     * caller decides where to go; cancel only closes.
     */
    fun createExternalLinkDialog(
        context: Context,
        textExitTo: String,
        listener: SelectListener): Dialog {
        dialog = Dialog(context)
        val inflater = context.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_dialog_external_link, null)

        //OCULTAR CUADRADO TRANSPARENTE DE FONDO
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)
        dialog.setCancelable(false)

        val btnCancel: Button = view.findViewById(R.id.btnCancel)
        val btnExitApp: Button = view.findViewById(R.id.btnExitApp)
        btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        btnExitApp.text = textExitTo
        btnExitApp.setOnClickListener {
            dialog.dismiss()
            listener.onSelect(this)
        }

        return dialog
    }

    /**
     * Like createExternalLinkDialog but opens url itself instead of calling a listener.
     */
    fun createExternalLinkWithUrlDialog(context: Context, textExitTo: String, url: String): Dialog {
        dialog = Dialog(context)
        val inflater = context.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_dialog_external_link, null)

        //OCULTAR CUADRADO TRANSPARENTE DE FONDO
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)
        dialog.setCancelable(false)

        val btnCancel: Button = view.findViewById(R.id.btnCancel)
        val btnExitApp: Button = view.findViewById(R.id.btnExitApp)
        btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        btnExitApp.text = textExitTo
        btnExitApp.setOnClickListener {
            dialog.dismiss()
            // Any exception from startActivity, such as no app for the URI, shows a short
            // "Beneficio no posee URL" toast instead of leaving the screen.
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
                Toast.makeText(context, "Beneficio no posee URL", Toast.LENGTH_SHORT).show()
            }
        }

        return dialog
    }

    /**
     * Titled variant of createExternalLinkDialog: Continue closes and calls
     * listener.onSelect(this); cancel only closes.
     */
    fun createExternalLinkActualizadoDialog(
        context: Context,
        title: String,
        description: String,
        textButton: String,
        listener: SelectListener): Dialog {
        dialog = Dialog(context)
        val inflater = context.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_dialog_external_link_actualizado, null)

        //OCULTAR CUADRADO TRANSPARENTE DE FONDO
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)
        dialog.setCancelable(false)

        val textTitle: TextView = view.findViewById(R.id.textTitle)
        val textDescription: TextView = view.findViewById(R.id.textDescription)
        val btnContinue: Button = view.findViewById(R.id.btnContinue)
        val btnCancel: Button = view.findViewById(R.id.btnCancel)

        textTitle.text = title
        textDescription.text = description
        btnContinue.text = textButton
        btnContinue.setOnClickListener {
            dialog.dismiss()
            listener.onSelect(this)
        }

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        return dialog
    }

    /**
     * Benefit conditions pop-up with three texts and an end line; OK only closes.
     */
    fun createBenefitConditionsDialog(
        context: Context,
        condiciones: String,
        comoAcceder: String,
        masInformacion: String,
        fechaTermino: String
    ): Dialog {
        dialog = Dialog(context)
        val binding = CopayConditionsDialogBinding.inflate(LayoutInflater.from(context))

        binding.textoCondiciones.text = condiciones
        binding.textoComoAcceder.text = comoAcceder
        binding.textoMasInformacion.text = masInformacion
        // fechaTermino is inserted as given after the fixed prefix, with no parsing or formatting.
        binding.fechaTermino.text = "Vigencia hasta $fechaTermino"

        binding.btnOk.setOnClickListener {
            dialog.dismiss()
        }

        //OCULTAR CUADRADO TRANSPARENTE DE FONDO
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(binding.root)
        dialog.setCancelable(false)

        return dialog
    }

    /**
     * Redeem instructions. The icon is loaded from iconoPilar by Glide and made visible, and the
     * OK button only closes. The primary button's text and action depend on tipoCanje.
     */
    fun createRedeemDialog(
        context: Context,
        tipoCanje: String,
        iconoPilar: String,
        urlWeb: String,
        informacionCanje: String): Dialog {
        dialog = Dialog(context)
        val binding = CustomDialogConveniosBinding.inflate(LayoutInflater.from(context))
        Glide.with(context).load(iconoPilar).into(binding.convenioImage)
        binding.convenioImage.visibility = View.VISIBLE
        val http = "http://"
        val https = "https://"

        // The first two cases open urlWeb in a browser, "rut" only closes, and "certificado" opens
        // MisCertificadosFragment in SidebarActivity and closes; any other value leaves the
        // description and primary button as the layout defines them.
        when (tipoCanje) {
            "especial" -> {
                binding.descriptionText.text = informacionCanje
                binding.primaryButton.text = "Ir al Convenio"
                binding.primaryButton.setOnClickListener {
                    val openUrl =
                        if (!urlWeb.contains(http) &&
                            !urlWeb.contains(https)) {
                            val shortUrl = urlWeb
                            "$https$shortUrl"
                        } else
                            urlWeb
                    val uri = when {
                        (urlWeb.contains(http)) -> {
                            val short = urlWeb.replace(http, "", true)
                            "$http$short"
                        }

                        (urlWeb.contains(http)) -> {

                            val short = urlWeb.replace(https, "", true)
                            "$https$short"
                        }

                        else -> {
                            openUrl
                        }
                    }

                    // A device with no app for the URI raises ActivityNotFoundException, which is
                    // caught to show the services error pop-up on a new instance.
                    try {
                        val intentUrl = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                        context.startActivity(intentUrl)
                    }
                    catch (e: ActivityNotFoundException) {
                        ErrorDialog().createUpsDialog(context, context.getString(R.string.error_servicios)).show()
                        e.printStackTrace()
                    }
                }
            }

            "abastible" -> {
                binding.descriptionText.text =
                    "Ingresa (o regístrate) en abastible.cl, selecciona el descuento que quieras y muéstrale el código QR obtenido a tu repartidor para hacer válido el beneficio."
                binding.primaryButton.text = "Ir a Abastible"
                binding.primaryButton.setOnClickListener {
                    val openUrl =
                        if (!urlWeb.contains(http) &&
                            !urlWeb.contains(https)) {
                            val shortUrl = urlWeb
                            "$https$shortUrl"
                        } else
                            urlWeb
                    val uri = when {
                        (urlWeb.contains(http)) -> {
                            val short = urlWeb.replace(http, "", true)
                            "$http$short"
                        }

                        (urlWeb.contains(https)) -> {

                            val short = urlWeb.replace(https, "", true)
                            "$https$short"
                        }

                        else -> {
                            openUrl
                        }
                    }

                    try {
                        val intentUrl = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                        context.startActivity(intentUrl)
                    }
                    catch (e: ActivityNotFoundException) {
                        ErrorDialog().createUpsDialog(context, context.getString(R.string.error_servicios)).show()
                        e.printStackTrace()
                    }
                }
            }

            "rut" -> {
                binding.descriptionText.text =
                    "Solo debes presentar tu cédula de identidad al momento de la compra."
                binding.primaryButton.text = "Aceptar"
                // This case sets no link; its primary button only closes, like OK.
                binding.primaryButton?.setOnClickListener {
                    dialog.dismiss()
                }
            }

            "certificado" -> {
                binding.descriptionText.text =
                    "Para acceder a este beneficio, debes presentar tu certificado de afiliación al momento de la compra."
                binding.primaryButton.text = "Obtener certificado"
                binding.primaryButton.setOnClickListener {
                    val manager = (context as SidebarActivity).supportFragmentManager
                    val trans = manager.beginTransaction()

                    // The certificates screen is added over R.id.mainfragment on the back stack,
                    // so Back returns to the benefit screen.
                    trans.add(R.id.mainfragment, MisCertificadosFragment(), "Mis Certificados")
                        .addToBackStack(null)
                    trans.commit()
                    dialog.dismiss()
                }
            }

        }
        //OCULTAR CUADRADO TRANSPARENTE DE FONDO
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(binding.root)
        dialog.setCancelable(false)

        // OK only closes, in every tipoCanje case.
        binding.okButton.setOnClickListener {
            dialog.dismiss()
        }

        return dialog
    }

    // The dialogs under the names the medical licence screens call them.
    fun createMessageDialog(context: Context, message: String): Dialog = createUpsDialog(context, message)

    /**
     * errorDialog, like createErrorDialog(context, message) and createMessageDialog(context,
     * message), builds the createUpsDialog pop-up, so Back closes it.
     */
    fun errorDialog(context: Context, message: String): Dialog = createUpsDialog(context, message)

    /**
     * Shows "Cargando..."; a null context throws the same way as in createLoadingDialog.
     */
    fun createDialog(context: Context?): Dialog = createLoadingDialog(context)

    /**
     * loadingDialog and createProgressDialog both show the caller's description through the
     * two-argument createActionDialog.
     */
    fun loadingDialog(context: Context, description: String): Dialog = createActionDialog(context, description)

    fun createProgressDialog(context: Context, description: String): Dialog = createActionDialog(context, description)

    /**
     * This four-argument overload is not a progress pop-up: it returns the OK pop-up of
     * createUpsDialogWithAction, where Back cannot close it.
     */
    fun createActionDialog(context: Context, message: String, btnText: String, onOk: ((Dialog) -> Unit)?): Dialog =
        createUpsDialogWithAction(context, message, btnText, onOk)

    /**
     * helpDialog is the licence folio help pop-up.
     */
    fun helpDialog(context: Context): Dialog = createLicenseFolioDialog(context)

    /**
     * The add-document chooser is reached under six names here: createAddDocumentsDialog,
     * imageSourceDialog, createSourceDialog, createAttachOptionsDialog, attachOptionsDialog and
     * createAttachDocumentDialog, all with the same onSubmit and onCancel mapping.
     */
    fun imageSourceDialog(context: Context, listener: RequestActionListener): Dialog = createAddDocumentsDialog(context, listener)

    fun documentOptionsDialog(context: Context, listener: RequestActionListener, doc: DocumentEntity): Dialog =
        createDeleteDocumentsDialog(context, listener, doc)

    /**
     * confirmDialog, createExitDialog and createExitProcessDialog all build
     * createCloseProcessDialog, so each puts the leave action on the button carrying
     * cancelButtonText.
     */
    fun confirmDialog(context: Context, title: String, description: String, okButtonText: String, cancelButtonText: String, listener: OpenListener): Dialog =
        createCloseProcessDialog(context, title, description, okButtonText, cancelButtonText, listener)

    fun createExitDialog(context: Context, title: String, description: String, okButtonText: String, cancelButtonText: String, listener: OpenListener): Dialog =
        createCloseProcessDialog(context, title, description, okButtonText, cancelButtonText, listener)

    fun createErrorDialog(context: Context, message: String): Dialog = createUpsDialog(context, message)

    // The dialogs under the names (and with the button text) the benefits screens call them.
    fun createErrorDialog(context: Context, message: String, btnText: String): Dialog =
        createUpsDialogWithAction(context, message, btnText, null)

    /**
     * With btnText and no callback, OK only closes; the three-argument createErrorDialog builds
     * the same pop-up.
     */
    fun createMessageDialog(context: Context, message: String, btnText: String): Dialog =
        createUpsDialogWithAction(context, message, btnText, null)

    fun createConditionsDialog(context: Context, condiciones: String, comoAcceder: String, masInformacion: String, fechaTermino: String): Dialog =
        createBenefitConditionsDialog(context, condiciones, comoAcceder, masInformacion, fechaTermino)

    /**
     * The two-argument overload shows the caller's text, while the one-argument
     * createLoadingDialog shows "Cargando..." and accepts a nullable context.
     */
    fun createLoadingDialog(context: Context, description: String): Dialog = createActionDialog(context, description)

    fun createSourceDialog(context: Context, listener: RequestActionListener): Dialog = createAddDocumentsDialog(context, listener)

    fun createAttachOptionsDialog(context: Context, listener: RequestActionListener): Dialog = createAddDocumentsDialog(context, listener)

    fun attachOptionsDialog(context: Context, listener: RequestActionListener): Dialog = createAddDocumentsDialog(context, listener)

    /**
     * imagePopupDialog is the additional-documents information pop-up.
     */
    fun imagePopupDialog(context: Context): Dialog = createAdditionalDocumentsDialog(context)

    /**
     * messageDialog uses the "ok" layout of createOkDialog, not the error layout that
     * createMessageDialog uses.
     */
    fun messageDialog(context: Context, message: String): Dialog = createOkDialog(context, message)

    /**
     * uploadingDialog and deletingDialog return button-less progress pop-ups that the caller must
     * dismiss.
     */
    fun uploadingDialog(context: Context): Dialog = createUploadingDialog(context)

    fun deletingDialog(context: Context, fileName: String): Dialog = createDeletingDocumentDialog(context, fileName)

    fun createAttachDocumentDialog(context: Context, listener: RequestActionListener): Dialog = createAddDocumentsDialog(context, listener)

    fun createExitProcessDialog(context: Context, title: String, description: String, okButtonText: String, cancelButtonText: String, listener: OpenListener): Dialog =
        createCloseProcessDialog(context, title, description, okButtonText, cancelButtonText, listener)

    fun createDeleteDocumentDialog(context: Context, listener: RequestActionListener, doc: DocumentEntity): Dialog =
        createDeleteDocumentsDialog(context, listener, doc)
}

// The convenios popup's views under the names this file reads them.
private val CustomDialogConveniosBinding.convenioImage get() = imagenConvenio
/**
 * These getters read the binding's generated fields on each access, so renaming a view id in the
 * layout needs only these lines changed.
 */
private val CustomDialogConveniosBinding.descriptionText get() = textoDescripcion
private val CustomDialogConveniosBinding.primaryButton get() = boton
private val CustomDialogConveniosBinding.okButton get() = btnBienOk

// The dialog factory's earlier name, still used by callers.
typealias DialogHelper = ErrorDialog

