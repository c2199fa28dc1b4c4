/*
 * Top-level Android helpers for several jobs: validating and formatting RUTs, names, emails, money
 * and dates; reading file names and extensions from URIs; checking the network; opening documents,
 * dialogs and toasts; sending analytics paths; and restoring the login session from
 * SharedPreferences. Most functions are stateless. The name and user-type helpers read the shared
 * SessionState object, which restoreSession fills from preferences, so they see stored values only
 * after it has run. Many helpers come in pairs: a plain function and a receiver form that
 * delegates to it. The receiver form carries @JvmName because both would otherwise compile to the
 * same static JVM signature.
 */
package app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import app.auth.PasswordLogin
import app.auth.TokenRevoker
import app.session2.SessionState

import rentabex.cla.R

import cl.rentabex.mobile.droid.data.apigee.model.Token
import cl.rentabex.mobile.droid.data.mfp.login.DomicilioDatos
import cl.rentabex.mobile.droid.data.mfp.login.Empresas
import cl.rentabex.mobile.droid.data.mfp.login.EstadoCivil
import cl.rentabex.mobile.droid.data.mfp.login.MediosDeContactoDatos
import cl.rentabex.mobile.droid.data.mfp.login.NombreDatos
import cl.rentabex.mobile.droid.data.mfp.login.PersonaApiGee
import cl.rentabex.mobile.droid.data.mfp.login.PreferenciasContacto
import cl.rentabex.mobile.droid.data.mfp.login.ResponseDatosUsuario
import cl.rentabex.mobile.droid.data.mfp.login.RutDePersonaDatos
import cl.rentabex.mobile.droid.ui.licencias.view.fragment.ImageViewFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.DialogDatePicker
import cl.rentabex.mobile.droid.util.GenericPlatform

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson

import java.io.File
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * The lint suppression covers getColumnIndex possibly returning -1, which the body checks before
 * reading the column.
 */
@SuppressLint("Range")
fun getFileName(context: Context, uri: Uri): String? {
    var result: String? = null
    // Only content URIs are queried; the provider's DISPLAY_NAME is preferred because the URI path
    // of a content URI is usually an opaque id.
    if (uri.scheme.equals("content")) {
        val cursor = context.contentResolver?.query(uri, null, null, null, null)
        try {
            if ((cursor != null) && cursor.moveToFirst()) {
                if(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME) != -1) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                }
            }
        } finally {
            // Closing in finally releases the cursor even when the query row cannot be read.
            cursor?.close()
        }
    }
    // The fallback, used for file URIs or providers without a display name, takes the text after
    // the last '/', so "/a/b/report.pdf" yields "report.pdf".
    if (result == null) {
        result = uri.path
        val cut = result!!.lastIndexOf('/')
        if (cut != -1) {
            result = result.substring(cut + 1)
        }
    }
    return result
}
/**
 * Returns false only when no active network is reported; in that case it also marks the sidebar as
 * disconnected and shows an error dialog, so callers can simply stop their request.
 */
fun checkInternetConnection(context: Context): Boolean {
    try {
        if (!isNetworkAvailable(context)) {
            SidebarActivity.setConnected(false)
            val error = ErrorDialog()
            val ups = error.createUpsDialog(context, context.getString(R.string.error_internet))
            ups.show()
            return false
        }
    } catch (e: Exception) {
    }
    // Any exception from the check or the dialog is swallowed, and the call then reports true so
    // the caller proceeds.
    return true
}

/** The same, called on the context. */
@JvmName("checkInternetConnectionOf")
fun Context.checkInternetConnection(): Boolean = checkInternetConnection(this)
/**
 * Validates the body digits against the modulo-11 check digit; dots and hyphens are ignored, and
 * uppercasing lets a trailing "k" match "K".
 */
fun String.isValidRut(): Boolean {
    val cleanRut = this.uppercase(Locale.getDefault()).replace(".", "").replace("-", "")
    // More than 9 characters after cleaning means more than 8 body digits, which keeps the body
    // inside Int range for toIntOrNull.
    if (cleanRut.isEmpty() || cleanRut.length > 9) {
        return false
    }
    var localRut = cleanRut
    var suma = 0
    var verificador = ""
    var multiplo = 1

    localRut = localRut.substring(0, localRut.length - 1)
    verificador = cleanRut.substring(cleanRut.length - 1)

    // A non-digit in the body, or an input of only one character (empty body), fails here and
    // returns false.
    var rutInt = localRut.toIntOrNull() ?: return false

    // Digits are taken right to left with weights 2,3,4,5,6,7 repeating; for "12.345.678-5" the
    // sum is 16+21+24+25+24+21+4+3 = 138.
    while (rutInt != 0) {
        multiplo++
        if (multiplo == 8) multiplo = 2
        suma = suma + rutInt.rem(10) * multiplo
        rutInt /= 10
    }
    var rutDv = "0"
    // 138 rem 11 is 6, so 11-6 = 5 matches the check digit 5; a remainder of 0 gives "0" and a
    // remainder of 1 gives "K".
    if (11 - (suma.rem(11)) != 10){
        rutDv = (if (11 - (suma.rem(11)) != 11) (11 - suma.rem(11)).toString() else "0").toString()
    } else{
        rutDv =  "K"
    }
    return rutDv == verificador
}

/**
 * Great-circle distance on a sphere; for example, (0,0) to (0,1) gives a ≈ 7.615e-5, c ≈ 0.017453
 * rad and about 111.19 km.
 */
fun haversineDistance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
    val R = 6371.0 // Radius of the Earth in kilometers

    val lat1Rad = Math.toRadians(lat1)
    val lat2Rad = Math.toRadians(lat2)
    val deltaLat = lat2Rad - lat1Rad
    val deltaLon = Math.toRadians(lon2) - Math.toRadians(lon1)

    // a is the squared half-chord between the points, and atan2 turns it into the central angle c
    // in radians.
    val a = sin(deltaLat / 2).pow(2) + cos(lat1Rad) * cos(lat2Rad) * sin(deltaLon / 2).pow(2)
    val c = 2 * atan2(sqrt(a), sqrt(1 - a))

    return R * c // Distance in kilometers
}


/**
 * The ARGB int goes through a hex string into Color.parseColor. SRC_ATOP then paints that color
 * over the drawable's opaque pixels while keeping its transparency. The same drawable is changed
 * in place and returned.
 */
fun Drawable.tintDrawable(color: Int): Drawable {
    val hexColor = Integer.toHexString(color)
    setColorFilter(Color.parseColor("#$hexColor"), PorterDuff.Mode.SRC_ATOP)
    return this
}

// check if network is available before doing a network connection.
// needs ACCESS_NETWORK_STATE permission .
fun isNetworkAvailable(context: Context): Boolean{
    // Reads only the active network, so a result of true means connected or connecting, not that a
    // server can be reached.
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val netInfo = cm.activeNetworkInfo
    return netInfo != null && netInfo.isConnectedOrConnecting
}

/** The same, called on the context. */
@JvmName("isNetworkAvailableOf")
fun Context.isNetworkAvailable(): Boolean = isNetworkAvailable(this)
/**
 * Wraps plain text as a RequestBody with the multipart form media type, suitable as a text part in
 * a multipart upload.
 */
fun parseDescription(descriptionString: String): RequestBody {
    return RequestBody.create(MultipartBody.FORM, descriptionString)
}
/**
 * Formats with the default locale's grouping and then swaps commas for dots; where that separator
 * is a comma, 1234567 becomes "$1.234.567".
 */
fun formatMoney(amount: Long): String {
    val format = DecimalFormat("#,###");
    return ("$" + format.format(amount)).replace(",",".")
}

// Open the store page for the GMS package name, falling back to the web page
fun openAppStore(context: Context, gmsPackageName: String, hmsPackageName: String) {
    try {
        // The market: scheme resolves only when a store app handles it; otherwise
        // ActivityNotFoundException sends the user to the web URL below.
        ContextCompat.startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$gmsPackageName")), null)
    } catch (anfe: ActivityNotFoundException) {
        ContextCompat.startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$gmsPackageName")), null)
    }
}

// Set bottom navigation view items to checkable or uncheckable
fun setBottomNavCheckable(activity : Activity, checkable: Boolean){
    // Expects the activity layout to contain a BottomNavigationView with id navigation;
    // findViewById returns null otherwise.
    val navigation = activity.findViewById<BottomNavigationView>(R.id.navigation)
    val tabMenu: Menu = navigation.menu
    // Group 0 is the default group for items without a group id; exclusive=true makes the items
    // behave as one single-choice set.
    tabMenu.setGroupCheckable(0, checkable, true)
}

// Dispatch custom event
/** The same, called on the activity. */
@JvmName("sendAnalyticsEventOf")
fun Activity.sendAnalyticsEvent(tipoUsuario: String, categoria: String, accion: String, etiqueta: String) =
    sendAnalyticsEvent(this, tipoUsuario, categoria, accion, etiqueta)

/**
 * Builds the category path from user type and category, for example "/Afiliado/Login", and passes
 * action and label unchanged.
 */
fun sendAnalyticsEvent(activity: Activity, tipoUsuario: String, categoria: String, accion: String, etiqueta: String){
    GenericPlatform.trackEvent(activity,"/$tipoUsuario/$categoria",accion,etiqueta)
}

// Dispatch custom screen event
fun sendAnalyticsScreen(activity: Activity, pantalla: String, tipoUsuario: String){
    // Screen paths follow the same "/userType/screen" shape as the event categories.
    GenericPlatform.trackScreen(activity, "/$tipoUsuario/$pantalla")
}

/** The same, called on the activity. */
@JvmName("sendAnalyticsScreenOf")
fun Activity.sendAnalyticsScreen(pantalla: String, tipoUsuario: String) = sendAnalyticsScreen(this, pantalla, tipoUsuario)

/**
 * Returns the text before the first space of the stored given names. When no name is stored,
 * toString() on the null result yields the text "null".
 */
fun getFirstName() : String{
    val names= SessionState.persona?.nombre?.nombres?.split(" ")
    return names?.get(0).toString()
}
/**
 * Uses Italian symbols so the grouping separator is a dot: "1234567" becomes "1.234.567".
 * Decimals, blanks and values outside Int range return null.
 */
fun formatAmount(monto: String): String? {
    val dcf = DecimalFormat("#,##0")
    dcf.decimalFormatSymbols = DecimalFormatSymbols(Locale.ITALY)
    val aux = monto.toIntOrNull()
    return if (aux == null) null else dcf.format(monto.toInt())
}

/** The same, called on the amount. */
@JvmName("formatAmountOf")
fun String.formatAmount(): String? = formatAmount(this)

/**
 * Rebuilds a RUT as dotted body plus hyphenated check digit. "123456785" becomes "12.345.678-5",
 * and a single character "5" becomes "-5".
 */
fun formatRut(rut: String) : String{
    var aux = "";
    var cont = 0;
    if(rut.isEmpty()){
        return "";
    }
    // Stripping existing dots and hyphens first makes the call idempotent: a formatted RUT formats
    // to itself.
    var rut_ = rut.replace(".","").replace("-","")
    if(rut_.isEmpty()){
        return "";
    }
    aux = "-" + rut_.substring(rut_.length - 1);
    // Walks the body right to left, inserting a dot after every third digit except before the
    // leading digit.
    for(i in (rut_.length - 2) downTo 0){
        aux = rut_.substring(i,i+1) + aux;
        cont++;
        if(cont == 3&&i!=0){
            aux = "."+ aux;
            cont = 0;
        }
    }
    return aux;
}

/** The same, called on the RUT. */
@JvmName("formatRutOf")
fun String.formatRut(): String = formatRut(this)
/**
 * On API 24 and up, compact mode separates block elements with single newlines; older versions use
 * the legacy parser.
 */
fun String.htmlToSpanned(): Spanned {
  val spanned : Spanned;
  if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ) {
    spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
  } else{
    spanned = Html.fromHtml(this)
  }
  return spanned;
}
/**
 * Missing parts become empty strings, so the result can carry extra spaces; only the given names
 * and paternal surname are trimmed.
 */
fun getFullName() : String {
    val nombres = SessionState.persona?.nombre?.nombres?.trim() ?: ""
    val apellido_paterno = SessionState.persona?.nombre?.apellidoPaterno?.trim() ?: ""
    val apellido_materno = SessionState.persona?.nombre?.apellidoMaterno ?: ""
    return "${nombres} ${apellido_paterno} ${apellido_materno}"
}

/**
 * Unknown ids fall back to the general medical licence title rather than failing.
 */
fun getMedicalLeaveMotive(id: String, context: Context): String {
    var title = ""
    title = when (id) {
        "MOT26" -> context.getString(R.string.tipo_1_licencia_curativa)
        "MOT27" -> context.getString(R.string.tipo_2_licencia_preventiva)
        "MOT28" -> context.getString(R.string.tipo_4_licencia_por_enfermedad_grave)
        "MOT29" -> context.getString(R.string.tipo_7_licencia_por_patologia_embarazo)
        "MOT30" -> context.getString(R.string.tipo_3_licencia_pre_natal)
        "MOT31" -> context.getString(R.string.tipo_3_licencia_post_natal)
        "MOT32" -> context.getString(R.string.parental_parcial)
        "MOT33" -> context.getString(R.string.parental_por_adopcion)
        "MOT34" -> context.getString(R.string.parental_con_traspaso_de_semanas)
        else -> context.getString(R.string.ingreso_licencias_medicas)
    }
    return title
}

/**
 * Does nothing when offline, because checkInternetConnection then shows its own dialog. Otherwise
 * images open in an in-app fragment and everything else goes to an external viewer.
 */
fun showDocument(context: Context, url: String?, fileName:String ,extension: String){
    if(checkInternetConnection(context)) {
        // The first run of 3 to 5 non-digit, non-space characters before any digits or hyphens
        // becomes the extension, so "jpeg2-1" gives "jpeg". A 2-letter extension does not match
        // and is used as given.
        val p = Pattern.compile("([^0-9 ]{3,5})[0-9-]*")
        val m = p.matcher(extension)
        var ext = extension
        if (m.find()) {
            ext = m.group(1)
        }
        var type = ""
        // "image/" only marks the fragment path here; unknown extensions are sent to viewers as
        // text/html.
        when (ext) {
            "pdf" -> type = "application/pdf"
            "png", "jpg", "jpeg" -> type = "image/"
            else -> type = "text/html"
        }
        try {
            if (type == "image/") {
                // The cast needs a SidebarActivity context; any other context throws, and the
                // catch below prints the error.
                val fragmentManager = (context as SidebarActivity).supportFragmentManager
                var fragment = fragmentManager.beginTransaction()
                fragment.setCustomAnimations(
                    R.anim.slide_out_to_bottom,
                    R.anim.slide_in_from_bottom,
                    R.anim.slide_out_to_bottom,
                    R.anim.slide_in_from_bottom
                )
                fragment.add(
                    R.id.mainfragment,
                    ImageViewFragment(fileName,url),
                    context.getString(R.string.ingreso_licencias_medicas)
                ).addToBackStack(null)
                fragment.commit()
            } else {
                // Throws ActivityNotFoundException when no app handles the type; it is caught
                // below and printed.
                openFileWithIntent(context,url,type)
            }
        } catch (e: Exception) {
            println("Error: $e.message")
        }
    }
}

fun restoreSession(prefs : SharedPreferences){
    val parser = Gson()
    // String templates turn a missing key into the text "null" rather than null. Only platform has
    // a real default, "1".
    SessionState.stringFlag = "${prefs.getString("NombreUsuario", null)}";
    SessionState.appCode = "${prefs.getString("Rut", null)}";
    SessionState.extra = "${prefs.getString("Mantisa", null)}";
    SessionState.authToken = "${prefs.getString("valuecaferut", null)}";
    SessionState.appVersion = "${prefs.getString("DV", null)}";
    SessionState.platform = "${prefs.getString("TipoUsuario", "1")}";
    SessionState.sessionToken = "${prefs.getString("Token", null)}";
    GenericPlatform.setCrashUserId()

    // Kept nullable, unlike the fields above, and written back below with "" in place of null.
    SessionState.sessionId = prefs.getString("PassEncriptado", null)

    SessionState.persona = parser.fromJson(prefs.getString("DatosUsuario", null), PersonaApiGee::class.java)
    SessionState.company = parser.fromJson(prefs.getString("ListaEmpresas", null), Empresas::class.java)
    // A stored persona lacking any of these eight fields is treated as the other JSON shape,
    // ResponseDatosUsuario, and rebuilt from it.
    if (SessionState.persona?.nombre == null || SessionState.persona?.domicilio == null || SessionState.persona?.estadoCivil == null || SessionState.persona?.fechaDeNacimiento == null || SessionState.persona?.mediosDeContacto == null || SessionState.persona?.preferenciasContacto == null || SessionState.persona?.rutDePersona == null || SessionState.persona?.sexo == null) {
        var persona = parser.fromJson(
            prefs.getString("DatosUsuario", null),
            ResponseDatosUsuario::class.java
        )
        if (persona.persona != null) {
            SessionState.persona!!.nombre = NombreDatos(
                persona.persona.nombre,
                persona.persona.apellidoPaterno,
                persona.persona.apellidoMaterno
            )
            SessionState.persona!!.preferenciasContacto =
                PreferenciasContacto(false, false, false, false)
            SessionState.persona!!.domicilio = DomicilioDatos(
                persona.direccionPersona.calle,
                persona.direccionPersona.region,
                persona.direccionPersona.ciudad,
                persona.direccionPersona.comuna
            )
            // Only the exact description "Soltero" maps to ("2","Soltero"); every other
            // description maps to ("1","Casado").
            if (persona.persona.estadoCivil.descripcion == "Soltero") {
                SessionState.persona!!.estadoCivil = EstadoCivil("2", "Soltero")
            } else {
                SessionState.persona!!.estadoCivil = EstadoCivil("1", "Casado")
            }
            // Splits a "dd/MM/yyyy" string and reorders the parts as "yyyy-MM-dd"; fewer than
            // three parts throws.
            val fechaNacimiento = persona.persona.fechaNacimiento.split("/")
            SessionState.persona!!.fechaDeNacimiento =
                "${fechaNacimiento[2]}-${fechaNacimiento[1]}-${fechaNacimiento[0]}"
            // Keeps only the first letter of the sex description; an empty description throws.
            SessionState.persona!!.sexo = persona.persona.sexo.descripcion.substring(0, 1)
            SessionState.persona!!.mediosDeContacto = MediosDeContactoDatos(
                "${persona.detallesContactoPersona.codigoTelefono.descripcion}${persona.detallesContactoPersona.numeroTelefono}",
                "${persona.detallesContactoPersona.codigoTelefonoMovil.descripcion}${persona.detallesContactoPersona.numeroMovil}",
                persona.detallesContactoPersona.email
            )
            SessionState.persona!!.rutDePersona =
                RutDePersonaDatos(persona.persona.rut, persona.persona.digitoVerificador)
            // Persisting the rebuilt persona means the next restore finds all eight fields and
            // skips this conversion.
            val editor = prefs.edit()
            editor.putString("DatosUsuario", parser.toJson(SessionState.persona ?: ""))
            editor.apply()
        }
        val editor = prefs.edit()
        editor.putString("PassEncriptado", SessionState.sessionId ?: "")
        editor.apply()
    }
}
/**
 * Only "no", in any letter case, hides the view; GONE also frees its layout space, and every other
 * value, including "", shows it.
 */
fun View.setViewVisibility(value: String){
    if(value.lowercase() != "no" ){
        visibility = View.VISIBLE
    } else{
        visibility = View.GONE
    }
}

/** The same, with the view passed first. */
@JvmName("setViewVisibilityOf")
fun setViewVisibility(view: View, value: String) = view.setViewVisibility(value)

/**
 * Each call adds a new watcher that is never removed, so calling it twice runs the callback twice
 * per edit.
 */
fun EditText.addAfterTextChangedListener(afterTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
        override fun afterTextChanged(s: Editable?) {
            // The template turns the Editable into a String snapshot, so the callback cannot
            // change the field's text through it.
            afterTextChanged("$s")
        }
    })
}
// Days between the current date and date_end, or date_start when date_end is null
fun daysBetween(date_start: String? = null, date_end: String? = null): Int {
    var start = Date()
    var end = Date()
    // Returns 0 only when both dates are absent or empty; non-null dates must parse as
    // "dd-MM-yyyy" or parse throws ParseException.
    if(date_start.isNullOrEmpty() && date_end.isNullOrEmpty()) return 0
    if (date_start != null)
        start = SimpleDateFormat("dd-MM-yyyy").parse(date_start)
    if(date_end != null)
        start = SimpleDateFormat("dd-MM-yyyy").parse(date_end)
    val diff = start.time - end.time;
    // DAYS.convert truncates toward zero: +36 hours gives 1 and -36 hours gives -1.
    return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS).toInt();
}
fun dpToPx(dp: Int) : Int {
    // Uses the system display density, so 10dp at density 2.75 gives 27.5, truncated to 27.
    return (dp * Resources.getSystem().getDisplayMetrics().density).toInt()
}
fun getShortName() : String {
    val names = SessionState.persona?.nombre?.nombres?.split(" ")
    val apellido = SessionState.persona?.nombre?.apellidoPaterno?.trim().toString()
    // First given name plus paternal surname; missing parts appear as the text "null".
    return names?.get(0) +" "+ apellido
}
/**
 * For "A B C" returns "C A", for "A B" returns "B A"; a single word throws inside the try and is
 * returned unchanged.
 */
fun formatFullName(fullName : String) : String{
    return try {
        var names: List<String> = fullName.split(" ")
        if(names.size > 2){
            names[2].trim().toString() + " " + names[0].trim().toString()
        } else{
            names[1].trim().toString() + " " + names[0].trim().toString()
        }
    } catch(e : Exception){
        fullName
    }
}
fun showDatePicker(context: Context, textView: TextView, date: String?, date_r_min: String?, date_r_max: String?){
    val datePickerDialog = DialogDatePicker.newInstance(
        DatePickerDialog.OnDateSetListener { _, year, month, day ->
            var UnPadded = month + 1
            var newDay = padTwoDigits(day)
            var newMonth = padTwoDigits(UnPadded)
            // Writes "dd/MM/yyyy"; day 5 of month index 0 shows as "05/01/" followed by the year.
            textView.text = newDay + "/" + newMonth + "/" + year

        },
        date,
        date_r_min,
        date_r_max
    );
    // Requires a SidebarActivity context; any other context throws ClassCastException.
    datePickerDialog.show((context as SidebarActivity).getSupportFragmentManager(), "datePicker");
}
/**
 * Pads only 0 to 9: 7 becomes "07", and 12 stays "12".
 */
fun padTwoDigits(toPad: Int): String {
    return if (toPad <= 9) {
        "0$toPad"
    } else {
        toPad.toString()
    }
}
/**
 * Accepts anything Long.parseLong accepts, such as "+5" or "-12". It rejects "", decimals and
 * values outside Long range.
 */
fun isNumeric(value: String): Boolean {
    return try {
        value.toLong()
        true
    } catch (e: NumberFormatException) {
        false
    }
}
fun Activity.showCustomToast(context : Context, layout:Int, text:String,duration : Int){
    val layoutInflater : LayoutInflater = this.layoutInflater
    // The inflated layout must contain a TextView with id textToast, which receives the text.
    val view = layoutInflater.inflate(layout, findViewById(R.id.layoutToast))
    val textView : TextView = view.findViewById(R.id.textToast)
    textView.text = text
    val toast = Toast(this)
    toast.duration = duration
    toast.view = view
    // Places the toast at the top with offsets of 17 pixels on both axes.
    toast.setGravity(Gravity.TOP, 17, 17)
    toast.show()

}

/** The same, with the activity passed first. */
@JvmName("showCustomToastOf")
fun showCustomToast(activity: Activity, context: Context, layout: Int, text: String, duration: Int) =
    activity.showCustomToast(context, layout, text, duration)
/**
 * Returns false on the first character outside the ASCII letters and listed symbols, so accented
 * letters are rejected. An empty string passes.
 */
fun isValidName(adressString:String):Boolean{
    val pattern = Regex("[^a-zA-Z\\s-\'\\/.]")
    if (pattern.containsMatchIn(adressString)) return false
    return true
}
/**
 * The same rule as isValidName, with digits also allowed.
 */
fun isValidAddress(adressString:String):Boolean{
    val pattern = Regex("[^a-zA-Z0-9\\s-\'\\/.]")
    if (pattern.containsMatchIn(adressString)) return false
    return true
}
/**
 * Parses in the default time zone, truncates to whole minutes, and gives a negative count for
 * future times; other formats throw ParseException.
 */
fun minutesSince(timeStamp: String): Int {
    val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    val date = dateFormat.parse(timeStamp)
    return TimeUnit.MINUTES.convert(Date().time-date.time, TimeUnit.MILLISECONDS).toInt()
}
/** The same, with the view passed. */
@JvmName("hideKeyboardOf")
fun hideKeyboard(view: View) = view.hideKeyboard()


/** The same, read off the time stamp. */
@JvmName("minutesSinceOf")
fun String.minutesSince(): Int = minutesSince(this)

/** Whole days from this "dd-MM-yyyy" date to now (0 on the day itself). */
fun String.daysSince(): Int {
    // parse reads from the start and ignores trailing text, so "01-02-2000 extra" parses as that
    // day.
    val date = SimpleDateFormat("dd-MM-yyyy").parse(this)
    return TimeUnit.DAYS.convert(Date().time - date.time, TimeUnit.MILLISECONDS).toInt()
}
fun View.hideKeyboard() {
    // Any view in the window works, since only its window token is passed to the input method
    // manager.
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}
fun String.isValidEmail(): Boolean {
    // The empty check short-circuits before the platform email pattern is matched.
    return !TextUtils.isEmpty(this) && Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

/** The same, with the address passed in. */
@JvmName("isValidEmailOf")
fun isValidEmail(email: String): Boolean = email.isValidEmail()

fun getUserType(): String{
    // Every value except exactly "FALSO" counts as an affiliate, including the text "null" that
    // restoreSession stores for a missing name key.
    return if (SessionState.stringFlag != "FALSO")
        "Afiliado"
    else{
        "FALSO"
    }
}

/** The same, called on the context. */
@JvmName("openFileWithIntentOn")
fun Context.openFileWithIntent(url: String?, type: String) = openFileWithIntent(this, url, type)

/**
 * The read-grant flag lets the receiving app open content URIs this app can read.
 */
fun openFileWithIntent(context: Context, url: String?, type: String){
    val myIntent: Intent
    val myUri = Uri.parse(url)
    myIntent = Intent()
    myIntent.action = Intent.ACTION_VIEW
    myIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    myIntent.setDataAndType(myUri, type)
    context.startActivity(myIntent)
}
/**
 * Derives the extension from the resolver's MIME type rather than the file name, so "image/jpeg"
 * gives "jpg". Any exception returns null.
 */
fun getMimeExtension(context: Context, uri: Uri): String? {
    try {
        val attachmentContentResolver = context.contentResolver ?: return null
        val cursor = attachmentContentResolver.query(uri, null, null, null, null)
        if (cursor != null) {
            val mime = MimeTypeMap.getSingleton()
            // The cursor only confirms the URI has a row; without one the result is null.
            val mimeExtension = if (cursor.moveToFirst()) mime.getExtensionFromMimeType(
                attachmentContentResolver.getType(
                    uri
                )
            ) else null
            cursor.close()
            return mimeExtension
        }
    } catch (e: Exception) {
    }
    return null
}
/**
 * Returns a file extension, not a path: content URIs use the MIME type, file URIs the text after
 * the last dot, and other schemes give null.
 */
fun getPathFromUri(context: Context, uri: Uri): String? {
    return if (uri.scheme.equals("content")) {
        // content://
        getMimeExtension(context, uri)
    } else if (uri.scheme.equals("file")) {
        // file://
        val file = File(uri.path!!)
        file.extension
    } else { null }
}
fun passwordValidateWithToken(context: Context, pass:String):Boolean{
    // runBlocking blocks the calling thread until the request finishes; async followed by an
    // immediate await runs the request just like a direct call.
    return runBlocking {
        val response = async {
            PasswordLogin.requestPasswordToken(context,false, SessionState.extra, SessionState.appVersion, pass)
        }.await()
        // On status 200, the access token from the body is revoked at once and its result is
        // ignored, so the check leaves no session open.
        if(response.code == 200){
            val token = Gson().fromJson(
                response.body.toString(), Token::class.java
            ).accessToken
            revokePassword(context, token)
            true
        }else{
            false
        }
    }
}
/**
 * Blocks the calling thread like the password check and reports true only for status 200.
 */
fun revokePassword(context: Context, token: String): Boolean {
    return runBlocking {
        val response = async {
            TokenRevoker.revokeToken(context,false, token)
        }.await()
        if(response.code != 200){
            false
        }else{
            true
        }
    }
}

// Receiver forms the medical licence screens call.
@JvmName("getMedicalLeaveMotiveOf")
fun String.getMedicalLeaveMotive(context: Context): String = getMedicalLeaveMotive(this, context)

@JvmName("showDocumentOf")
fun Context.showDocument(url: String?, fileName: String, extension: String) = showDocument(this, url, fileName, extension)

@JvmName("getFileNameOf")
fun Context.getFileName(uri: Uri): String? = getFileName(this, uri)

@JvmName("getPathFromUriOf")
fun Context.getPathFromUri(uri: Uri): String? = getPathFromUri(this, uri)

/**
 * The Int receiver lets callers write 16.dpToPx().
 */
@JvmName("dpToPxOf")
fun Int.dpToPx(): Int = dpToPx(this)
