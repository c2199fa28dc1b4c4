@file:JvmName("EncryptedPrefsKt")

package app.util

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

/**
 * Copies every entry of this file into dest in one batch. Null values are skipped. A value of any
 * type SharedPreferences cannot hold throws before apply, so dest gets none of the entries.
 */
fun SharedPreferences.copyPreferences(dest: SharedPreferences) {
    val editor = dest.edit()
    all.forEach { (key, value) ->
        // Skip keyset keys
        if (key == "__androidx_security_crypto_encrypted_prefs_key_keyset__" ||
            key == "__androidx_security_crypto_encrypted_prefs_value_keyset__"
        ) return@forEach

        value?.let {
            when (it) {
                is String -> editor.putString(key, it)
                is Boolean -> editor.putBoolean(key, it)
                is Int -> editor.putInt(key, it)
                is Float -> editor.putFloat(key, it)
                is Long -> editor.putLong(key, it)
                is Set<*> -> editor.putStringSet(key, it as Set<String>)
                else -> throw IllegalStateException("Unknown value type: $it")
            }
        }
    }
    // apply updates dest in memory at once and writes to disk in the background.
    editor.apply()
}

/**
 * Abre el EncryptedSharedPreferences (claves AES256_SIV, valores AES256_GCM).
 * Si no se puede leer, respalda el archivo en uno plano "BKP", lo limpia y
 * copia los datos a un archivo encriptado nuevo.
 */
fun openEncryptedPrefs(context: Context, fileName: String): SharedPreferences {
    val masterKeyAlias = MasterKeys.getOrCreate(
        MasterKeys.AES256_GCM_SPEC
    )

    return try {
        // Opening fails when the stored keyset can't be decrypted (e.g. the keystore key was lost),
        // and reading every entry forces each key and value to be decrypted, so an unreadable file
        // fails here rather than on a later get.
        val encrypt = EncryptedSharedPreferences.create(
            fileName,
            masterKeyAlias,
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
        encrypt.all
        encrypt
    } catch (e: Exception) {
        val old = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        val bkp = context.getSharedPreferences(fileName + "BKP", Context.MODE_PRIVATE)
        old.copyPreferences(bkp)

        // Clearing also drops the stored keysets, so the next create starts from an empty file.
        old.edit().clear().apply()

        EncryptedSharedPreferences.create(
            fileName,
            masterKeyAlias,
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        ).also { bkp.copyPreferences(it) }.also {
            // The backup is cleared only after its entries have been copied into the new encrypted
            // file.
            bkp.edit().clear().apply()
        }
    }
}

/** The same, called on the context. */
@JvmName("openEncryptedPrefsOf")
fun Context.openEncryptedPrefs(fileName: String): SharedPreferences = openEncryptedPrefs(this, fileName)

fun saveEncryptedString(
    context: Context,
    fileName: String,
    key: String,
    value: String
) {
    openEncryptedPrefs(context, fileName)
        .edit {
            putString(key, value)
        }
}

/** The same, called on the context. */
@JvmName("saveEncryptedStringOf")
fun Context.saveEncryptedString(fileName: String, key: String, value: String) = saveEncryptedString(this, fileName, key, value)
