/*
 * Collects the app's calls to Firebase Analytics, Crashlytics, Messaging and Marketing Cloud, plus
 * the monitoring agent, in one object. Push setup runs as a chain: setupPushMessaging fetches the
 * FCM token, then onFirebaseToken gives it to Marketing Cloud and calls initRegistration.
 * initRegistration fetches the token again and passes it to reportLogin. reportLogin picks or
 * creates an id in the "LoginData" preferences and sends the token, app version and id to
 * SidebarViewModel.actualizarSesiones. The event helpers end in logFirebaseEvent, except
 * trackScreen, which logs on its own.
 */
package cl.rentabex.mobile.droid.util

import com.google.firebase.analytics.ktx.analytics
import android.app.Activity
import android.content.Context
import android.os.Bundle
import availability.ServiceAvailability
import com.appdynamics.eumagent.runtime.AgentConfiguration
import com.appdynamics.eumagent.runtime.b_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.salesforce.marketingcloud.MarketingCloudSdk
import crypto.HashUtils
import com.google.firebase.ktx.Firebase
import app.session2.SessionState
import app.sidebar.SidebarViewModel
import com.google.android.gms.tasks.Task
import app.util.DomainNetworkFilter as NetworkRequestFilter
import app.util.currentDate
import app.util.formatDate

object GenericPlatform {

    /**
     * The value is read on every access, so it reflects ServiceAvailability at that moment.
     */
    val isEnabled: Boolean
        get() = ServiceAvailability.isAvailable()

    /**
     * This runs when the token task completes. A failed task ends here, so the view model gets
     * nothing.
     */
    private fun reportLogin(
        context: Context,
        fcmTokenWasRequested: Boolean,
        viewModel: SidebarViewModel,
        task: Task<String>
    ) {
        if (!task.isSuccessful) return

        val pInfo = context.applicationContext.packageManager
            .getPackageInfo(context.applicationContext.packageName, 0)

        // A freshly requested token gets a new stored id. Otherwise the id saved earlier is
        // reused, which is an empty string if none was ever stored.
        val processId: String = if (fcmTokenWasRequested) {
            generateAndStoreId(context)
        } else {
            getLoginId(context)
        }

        // A null token result falls back to the current session token.
        val fcmToken = task.result ?: SessionState.instance.sessionToken
        val version = pInfo.versionName

        viewModel.actualizarSesiones(fcmToken, version, processId)
    }

    private fun generateAndStoreId(context: Context): String {
        // The id is a hash of the current time down to the millisecond. It overwrites any earlier
        // "id" in LoginData.
        val date = currentDate().formatDate("yyyy-MM-dd HH:mm:ss.SSS")
        val processId = HashUtils.hash(date)

        context.getSharedPreferences("LoginData", Context.MODE_PRIVATE)!!
            .edit()
            ?.putString("id", processId)
            ?.apply()

        return processId
    }

    private fun onFirebaseToken(
        context: Context,
        viewModel: SidebarViewModel,
        task: Task<String?>
    ) {
        if (!task.isSuccessful) return

        val firebaseToken = task.result

        // Marketing Cloud gets the token in a callback once its SDK is ready. Registration goes on
        // at once with fcmTokenWasRequested true, so a new login id is generated.
        MarketingCloudSdk.requestSdk { registerPushToken(firebaseToken, it) }
        initRegistration(true, context, viewModel)
    }

    private fun registerPushToken(firebaseToken: String?, sdk: MarketingCloudSdk) {
        sdk.registrationManager.edit()
            .apply {
                // The contact key is SessionState.instance.extra, the same value initRegistration
                // requires to be non-empty.
                setContactKey(SessionState.instance.extra)
                commit()
            }

        sdk.pushMessageManager.setPushToken(firebaseToken)
    }

    fun initRegistration(fcmTokenWasRequested: Boolean, context: Context, viewModel: SidebarViewModel) {
        // If extra is empty, no token is requested and no login is reported.
        if (SessionState.instance.extra.isNotEmpty()) {
            getFirebaseToken().addOnCompleteListener {
                reportLogin(context, fcmTokenWasRequested, viewModel, it)
            }
        }
    }

    fun trackEvent(activity: Activity, categoria: String, accion: String, etiqueta: String) {
        logFirebaseEvent(categoria, accion, etiqueta)
    }

    /**
     * accion becomes the event name, and categoria and etiqueta travel as parameters. For example,
     * ("a", "b", "c") logs event "b" with categoria "a" and etiqueta "c".
     */
    fun logFirebaseEvent(categoria: String, accion: String, etiqueta: String) {
        val params = Bundle().apply {
            putString("categoria", categoria)
            putString("etiqueta", etiqueta)
        }

        Firebase.analytics.logEvent(accion, params)
    }

    fun logEvent(activity: Activity, categoria: String, accion: String, etiqueta: String) = trackEvent(activity, categoria, accion, etiqueta)

    fun logError(activity: Activity, categoria: String, accion: String, etiqueta: String) = trackEvent(activity, categoria, accion, etiqueta)

    fun sendAnalytics(activity: Activity, categoria: String, accion: String, etiqueta: String) = trackEvent(activity, categoria, accion, etiqueta)

    fun derivadoWidgetTracker(activity: Activity, categoria: String, accion: String, etiqueta: String) = trackEvent(activity, categoria, accion, etiqueta)

    /**
     * evento serves as both category and event name. For example, logEvent("x", "y") logs event
     * "x" with categoria "x" and etiqueta "y".
     */
    fun logEvent(evento: String, valor: String) = logFirebaseEvent(evento, evento, valor)

    fun clearData() = Firebase.analytics.resetAnalyticsData()

    /**
     * A version change runs the same registration path as a login.
     */
    fun onAppVersionChanged(fcmTokenWasRequested: Boolean, context: Context, viewModel: SidebarViewModel) =
        initRegistration(fcmTokenWasRequested, context, viewModel)

    fun trackScreen(activity: Activity, pantalla: String) {
        val parms = Bundle().apply {
            putString("screen_name", pantalla)
        }

        // This uses Firebase's standard screen_view event, with the name in screen_name.
        Firebase.analytics.logEvent("screen_view", parms)
    }

    fun setupPushMessaging(context: Context, viewModel: SidebarViewModel) {
        b_2.i("rut", SessionState.instance.appCode)
        // The token arrives asynchronously, and onFirebaseToken runs when the task completes.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { onFirebaseToken(context, viewModel, it) }
    }

    fun getLoginId(context: Context): String {
        val mPrefs = context.getSharedPreferences("LoginData", Context.MODE_PRIVATE)
        // Returns an empty string when no id has been stored.
        return "${mPrefs!!.getString("id", "")}"
    }

    fun initFirebase(context: Context) { com.google.firebase.FirebaseApp.initializeApp(context) }

    fun initAppDynamics(context: Context) {
        b_2.n(
            AgentConfiguration.builder()
                .withContext(context)
                .withAppKey("YOUR_APPDYNAMICS_APP_KEY")
                .withNetworkRequestCallback(NetworkRequestFilter()).build()
        )
    }

    fun recordException(t: Throwable) = FirebaseCrashlytics.getInstance().recordException(t)

    fun updateUserRut() { b_2.i("rut", SessionState.instance.appCode) }

    fun setCrashUserId() = FirebaseCrashlytics.getInstance().setUserId(SessionState.instance.appCode)

    fun setCrashKey(key: String, value: String) = FirebaseCrashlytics.getInstance().setCustomKey(key, value)

    fun setPosition(POSICION: String) = b_2.i("POSICION", POSICION)

    /**
     * Each call asks FirebaseMessaging for the token again and returns the pending task.
     */
    fun getFirebaseToken(): Task<String> = FirebaseMessaging.getInstance().token

    abstract class SupportMapFragment : com.google.android.gms.maps.SupportMapFragment()
}
