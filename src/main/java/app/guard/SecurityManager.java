package app.guard;

import android.annotation.SuppressLint;
import android.content.Context;

import a6.Continuation;

/**
 * Singleton that sets up the security monitor and preference keys.
 */
public final class SecurityManager {

  public final SecurityMonitor monitor;

  public final PrefKeys prefKeys;

  /**
   * Holds a Context statically, so pass an application context, not an Activity.
   */
  @SuppressLint("StaticFieldLeak")
  public static volatile SecurityManager instance;

  public SecurityManager(Context context,
      Continuation continuation) {
    // prefKeys, RuntimeConfig and the stored value all read the same session store from this
    // provider.
    ComponentHolder provider = new ComponentHolder(
        context);
    this.prefKeys =
        new PrefKeys(provider.getSessionStore());
    AppConfig opts = AppConfigFactory.create(continuation);
    // RuntimeConfig is its own singleton. If it was built earlier, these arguments are ignored.
    RuntimeConfig config =
        RuntimeConfig.getInstance(provider, continuation, context, opts.getOptions());
    SecurityState state = prefKeys.getStore();
    IdentityStore store = provider.getSessionStore();
    String storedValue = store.getStoredValue();
    this.monitor = new SecurityMonitor(context, state, storedValue, config, opts);

  }

  /**
   * Obtains an instance of the {@link SecurityManager} class.
   *
   * @param appContext Android application context
   * @param continuation continuation data
   * @return Security manager instance
   */
  public static SecurityManager getInstance(Context appContext, Continuation continuation) {
    // Double-checked locking over a volatile field. Arguments from later calls are ignored.
    if (instance == null) {
      synchronized (SecurityManager.class) {
        if (instance == null) {
          instance = new SecurityManager(appContext, continuation);
        }
      }
    }
    return instance;
  }

}
