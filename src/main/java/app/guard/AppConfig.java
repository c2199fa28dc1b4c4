/*
 * Holds the monitor's configuration: a package name, a watcher mail and an Options of version,
 * signature and installer lists. The fields are public and final, and the getters just return
 * them; getNotifierConfig returns the package name. The arrays are stored as given, so a caller
 * that changes one afterwards changes what the checks see.
 */
package app.guard;

/**
 * The monitor's configuration, built by {@link AppConfigFactory} from the config object the app
 * hands to {@link SecurityManager}.
 */
public final class AppConfig implements Settings2 {
  public final String packageName;
  public final String watcherMail;
  public final Options options;

  public AppConfig(String packageName, String watcherMail, Options options) {
    this.packageName = packageName;
    this.watcherMail = watcherMail;
    this.options = options;
  }

  public Options getOptions() {
    return options;
  }

  @Override
  public String getNotifierConfig() {
    return packageName;
  }

  @Override
  public String getWatcherMail() {
    return watcherMail;
  }

  /**
   * App data the checks compare against: versions, expected signing-certificate hashes and the
   * installers allowed.
   */
  public static final class Options {
    /**
     * Each array can hold several accepted values; AppConfigFactory puts a single version into
     * versions.
     */
    public final String[] versions;
    public final String[] signatures;
    public final String[] installers;

    public Options(String[] versions, String[] signatures, String[] installers) {
      this.versions = versions;
      this.signatures = signatures;
      this.installers = installers;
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
  }
}
