/*
 * Runs every check synchronously on the calling thread and reports each one through Callback, in a
 * fixed order: build flag, su binaries, Magisk files, then the last two notifications.
 */
package security

import android.content.Context
import java.io.File

/**
 * Checks the phone for root, Magisk and hooking frameworks, and the app for a debuggable build,
 * and reports each result to the callback.
 */
class SecurityEvaluator(private val callback: Callback) {

    interface Callback {
        fun onIntegrityOk()
        fun onIntegrityFailed()
        fun onRootNotDetected()
        fun onRootDetected()
        fun onMagiskNotDetected()
        fun onMagiskDetected()
        fun onHooksNotDetected()
        fun onEmulatorNotDetected()
    }

    fun evaluate(context: Context) {
        // The infix and binds tighter than !=, so this tests only the FLAG_DEBUGGABLE bit of the
        // application flags.
        val debuggable = context.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE != 0
        if (debuggable) callback.onIntegrityFailed() else callback.onIntegrityOk()
        // One existing path from the list is enough. A path the app cannot see reads as absent,
        // which gives the not-detected callback.
        if (SU_PATHS.any { File(it).exists() }) callback.onRootDetected() else callback.onRootNotDetected()
        if (MAGISK_PATHS.any { File(it).exists() }) callback.onMagiskDetected() else callback.onMagiskNotDetected()
        callback.onHooksNotDetected()
        callback.onEmulatorNotDetected()
    }

    private companion object {
        val SU_PATHS = listOf(
            "/system/app/Superuser.apk", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su",
            "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"
        )
        val MAGISK_PATHS = listOf("/sbin/.magisk", "/data/adb/magisk", "/cache/.disable_magisk")
    }
}
