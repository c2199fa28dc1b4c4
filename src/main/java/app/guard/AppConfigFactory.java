/*
 * Builds an AppConfig from a Continuation. The single version it reports becomes a one-element
 * versions array. The signature hashes, installers, package name and watcher mail pass through
 * unchanged.
 */
package app.guard;

import a6.Continuation;

/**
 * Turns the config object the app passes in into the monitor's {@link AppConfig}.
 */
public final class AppConfigFactory {

  private AppConfigFactory() {}

  public static AppConfig create(Continuation continuation) {
    AppConfig.Options options = new AppConfig.Options(
        new String[] {continuation.getVersion()},
        continuation.signatureHashes,
        continuation.installers);
    return new AppConfig(continuation.packageName, continuation.watcherMail, options);
  }
}
