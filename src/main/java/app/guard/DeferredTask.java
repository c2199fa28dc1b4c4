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

    owner.tamperChecker2.scan(context);

    owner.deviceGuard.register(context);

    // The reporter may be null. flush runs before any provider-based report or record.
    if (owner.reporter != null) {
      owner.reporter.flush();
    }
    // The remaining work needs the provider.
    if (result != null) {
      owner.refresher.refresh();
      if (owner.reporter != null) {
        owner.reporter.report(result);
        owner.reporter.record(result);
      }

    }
  }

}
