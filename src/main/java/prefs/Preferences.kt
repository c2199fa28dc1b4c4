/*
 * Writes and reads boolean flags by file and key in private SharedPreferences.
 */
package prefs

import android.content.Context

/** Stores a flag in the named plain preferences file. */
fun savePreference(context: Context, file: String, key: String, value: Boolean) {
    // apply writes to disk in the background, but a read in the same process right afterwards
    // already sees the new value.
    context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
}

/** Reads what savePreference stored. */
object PreferenceReader {

    fun readBoolean(context: Context, file: String, key: String, defaultValue: Boolean): Boolean =
        context.getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, defaultValue)
}
