/*
 * Returns one Boolean from three checks, and stops at the first when the package name does not
 * match.
 */
package security

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.security.MessageDigest

/** Compares the installed app's package, signing certificate and installer with a SecurityConfig. */
object SignatureVerifier {

    @Suppress("DEPRECATION")
    fun verify(context: Context, config: SecurityConfig): Boolean {
        if (context.packageName != config.packageName) return false
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        // Each certificate's bytes are hashed with SHA-256 and Base64-encoded without line breaks,
        // the form signatureHashes must use.
        val hashes = info.signatures.orEmpty().map {
            Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(it.toByteArray()), Base64.NO_WRAP)
        }
        val installer = context.packageManager.getInstallerPackageName(context.packageName)
        // Both conditions must hold. No signatures, or a null installer, matches nothing and
        // returns false.
        return hashes.any { it in config.signatureHashes } && installer in config.authorizedInstallers
    }
}
