package app.guard;

import android.content.Context;

import com.zallador.talsec.security.TalsecSimpleException;

/**
 * Runs the startup work of a {@link CheckerSet}.
 */
public final class DeferredTask implements Runnable {
  public final Context context;

  /**
   * Provider created at construction, or null if it could not be created.
   */
  public final KeyStoreProvider result;

  public final CheckerSet owner;

  public DeferredTask(CheckerSet owner,
                      Context context) {
    this.owner = owner;
    this.context = context;
    // The provider is created on the constructing thread, not in run(). A TalsecSimpleException
    // leaves it null.
    this.result = computeResult();
  }


  public final KeyStoreProvider computeResult() {
    KeyStoreProvider securityProvider;
    try {
      securityProvider = KeyStoreFactory.createSecurityProvider();
    } catch (TalsecSimpleException e) {
      securityProvider = null;
    }
    return securityProvider;
  }

  @Override
  public void run() {
    // These three steps always run, whether or not a provider exists.
    owner.tamperChecker.start(context);

    owner.tamperChecker2.start(context);

    owner.contextCheck.register(context);

    // scheduledCheck may be null. scheduleCheck runs before any provider-based check.
    if (owner.scheduledCheck != null) {
      owner.scheduledCheck.scheduleCheck();
    }
    // The remaining work needs the provider.
    if (result != null) {
      owner.securityTask.runCheck();
      if (owner.scheduledCheck != null) {
        owner.scheduledCheck.performCheck(result);
        owner.scheduledCheck.finish(result);
      }

    }
  }

}
