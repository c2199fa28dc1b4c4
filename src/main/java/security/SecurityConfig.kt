package security

/**
 * What the app's own build must look like: its package name, the Base64 SHA-256 hashes of the
 * signing certificates, a contact address and the installers allowed to have installed it.
 */
class SecurityConfig(
    val packageName: String,
    val signatureHashes: Array<String>,
    val contact: String,
    val authorizedInstallers: Array<String>
)
