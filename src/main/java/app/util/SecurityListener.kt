/*
 * Security hooks as an interface with default methods; implementers supply only showTamperMessage.
 * runSecurityChecks builds a SecurityConfig from the package name, expected signature hash and
 * allowed installers. It then runs a SecurityEvaluator whose callback sends integrity failure,
 * root detection and Magisk detection to showTamperMessage, and finally runs the signature check.
 * The notification helpers register a high-importance channel and post a security notification,
 * after which the process ends.
 */
package app.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import rentabex.cla.R
import security.SecurityConfig
import security.SecurityEvaluator
import security.SignatureVerifier
import kotlin.system.exitProcess

interface SecurityListener {

    fun showTamperMessage(context: Context, tamperMessage: String)

    /**
     * Alias that simply runs runSecurityChecks.
     */
    fun attachHooks(context: Context) = runSecurityChecks(context)

    fun runSecurityChecks(context: Context) {
        // The signature hash and installer list are handed to SecurityConfig as given; their
        // checking happens in SignatureVerifier.
        val signatureHashes = arrayOf("pqvsRE+sSDrqaP7ElUevt1aIBSUDad61wRUeJ7UPs0Y=")
        val authorizedInstallers = arrayOf("dev.firebase.appdistribution")
        val integrityChecker = SecurityConfig(
            "rentabex.cla",
            signatureHashes,
            "developer@mail.example",
            authorizedInstallers
        )

        // Callback que avisa al listener cuando una verificación falla
        val resultListener = object : SecurityEvaluator.Callback {
            // Passing checks do nothing; only failures reach showTamperMessage.
            override fun onIntegrityOk() {}
            override fun onIntegrityFailed() {
                this@SecurityListener.showTamperMessage(context, context.getString(R.string.tampered_msg))
            }
            override fun onRootNotDetected() {}
            override fun onRootDetected() {
                this@SecurityListener.showTamperMessage(context, context.getString(R.string.tampered_msg))
            }
            override fun onMagiskNotDetected() {}
            override fun onMagiskDetected() {
                // Magisk detection sends root_msg, while integrity failure and root detection both
                // send tampered_msg.
                this@SecurityListener.showTamperMessage(context, context.getString(R.string.root_msg))
            }
            override fun onHooksNotDetected() {}
            override fun onEmulatorNotDetected() {}
        }

        val securityEvaluator = SecurityEvaluator(resultListener)
        securityEvaluator.evaluate(context)
        // Runs after the evaluator and receives the config; its outcome does not pass through
        // resultListener.
        SignatureVerifier.verify(context, integrityChecker)
    }

    fun createNotificationChannel2(context: Context) {
        // Notification channels exist only from API 26. Creating an existing channel id again
        // leaves its importance unchanged and can only update name and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "SEGURIDAD"
            val description = "Evaluación de seguridad Caja Los Andes"
            val importance = NotificationManager.IMPORTANCE_HIGH
            // The id "SEGURIDAD" must match the channel id used by showSecurityNotification's
            // builder.
            val channel = NotificationChannel("SEGURIDAD", name, importance)
            channel.description = description
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun showSecurityNotification(context: Context, dangerMessage: String) {
        val builder = NotificationCompat.Builder(context, "SEGURIDAD")
            .setSmallIcon(R.mipmap.icon_cla_round)
            .setContentTitle("Detección de seguridad")
            .setContentText(dangerMessage)
            .setStyle(NotificationCompat.BigTextStyle().bigText(dangerMessage))
            .setPriority(NotificationCompat.PRIORITY_MAX)
        with(NotificationManagerCompat.from(context))
        {
            // The fixed id -1 means a repeated call replaces the same notification instead of
            // stacking a new one.
            notify(-1, builder.build())
        }
        // Ends the whole process right after posting, so this method never returns to its caller.
        exitProcess(0)
    }
}
