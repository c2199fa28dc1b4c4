/*
 * Holds the package name, option arrays, device id and token that the payload code reads through
 * the getters. The constructor stores the option arrays as returned, with no copy. It replaces a
 * missing installers list with an empty array and derives the primary signature. Nothing changes
 * after construction.
 */
package app.guard;

/**
 * Holds app and device data.
 */
public class DeviceInfo {

    public final String[] versions;
    public final String[] signatures;
    public final String deviceId;
    public final String[] installers;
    public final String token;
    public final String packageName;
    public final String primarySignature;

    /**
     * Creates {@link DeviceInfo} instance with provided data.
     *
     * @param packageName  package name of the protected application
     * @param opts         configuration options
     * @param deviceId device identifier
     * @param token     token
     */
    public DeviceInfo(String packageName,
                      AppConfig.Options opts,
                      String deviceId,
                      String token) {
        this.packageName = packageName;
        this.versions = opts.getVersions();
        this.deviceId = deviceId;
        this.signatures = opts.getSignatures();
        // A null installers list becomes an empty array, so callers can iterate without a null
        // check; versions and signatures keep whatever the options return.
        if (opts.getInstallers() == null) {
            this.installers = new String[]{};
        } else {
            this.installers = opts.getInstallers();
        }
        this.token = token;

        String signature = null;
        // Requires a non-null signatures array, since its length is read directly. The first entry
        // becomes the primary signature; with an empty array it stays null.
        if (this.signatures.length > 0) {
            signature = this.signatures[0];
        }

        this.primarySignature = signature;
    }

    public String[] getVersions() {
        return versions;
    }

    public String[] getSignatures() {
        return signatures;
    }

    public String[] getInstallers() {
        return installers;
    }

    public String getToken() {
        return token;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPrimarySignature() {
        return primarySignature;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
