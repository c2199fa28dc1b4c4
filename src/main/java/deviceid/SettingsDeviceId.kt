/*
 * Returns the secure-settings ANDROID_ID through the given resolver, routed through
 * SafeCall.orDefault with an empty string as its fallback argument.
 */
package deviceid

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.provider.Settings
import util.SafeCall

class SettingsDeviceId(private val resolver: ContentResolver) {

    @SuppressLint("HardwareIds")
    fun getAndroidId(): String {
        return SafeCall.orDefault({
            Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID)
        }, "")
    }
}
