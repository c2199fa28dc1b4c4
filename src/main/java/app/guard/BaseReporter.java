/*
 * A BaseKeyCheck that counts as enabled only when isValidCode accepts the currentKey code from the
 * store's state. Each result it handles is passed straight to applyResult.
 */
package app.guard;

/**
 * Base of {@link RuntimeThreatCheck}.
 */
public abstract class BaseReporter extends BaseKeyCheck {

  public BaseReporter(Tracker tracker, FlagStore2 settings, StateStore store) {
    super(tracker, settings, store);
  }

  @Override
  public boolean isEnabled() {
    return isValidCode(store.getState().getCurrentKey());
  }

  public void handleResult(CheckResult result) {
    applyResult(result);
  }
}
