/*
 * Carries the monitor's settings as public final fields that the constructor sets once. getVersion
 * is a getter for the version field, and nothing is checked or defaulted.
 */
package a6;

/**
 * Configuration of the security monitor, handed to {@code app.guard.SecurityManager}: the package
 * it protects, the expected signing-certificate hashes, the contact mail for its reports, the
 * installers allowed to install the app and the app version the reports carry.
 */
public final class Continuation {
  public final String packageName;
  /**
   * Both arrays are stored by reference, so changes the caller makes to them afterwards are seen
   * here.
   */
  public final String[] signatureHashes;
  public final String watcherMail;
  public final String[] installers;
  public final String version;

  public Continuation(String packageName, String[] signatureHashes, String watcherMail,
      String[] installers, String version) {
    this.packageName = packageName;
    this.signatureHashes = signatureHashes;
    this.watcherMail = watcherMail;
    this.installers = installers;
    this.version = version;
  }

  public String getVersion() {
    return version;
  }
}
