/*
 * The first run stores the source's current key as a token. Every later run compares the stored
 * token with the current key and records the current key as a finding when they differ. The check
 * is enabled only while the state holds a valid name code, and its timed result goes to the
 * inherited report method.
 */
package app.guard;

import android.content.Context;

/**
 * Device binding: the first run binds the install to the device's id; a later run on another
 * device id (app data moved to another device) is a finding.
 */
public final class ContextCheck extends AbstractNameReporter {
  public final TokenStore tokens;
  public final ConfigSource source;

  public ContextCheck(Tracker tracker, StateStore stateStore, Context context, ConfigSource source) {
    super(tracker, stateStore);
    this.tokens = new TokenStore(context);
    this.source = source;
  }

  @Override
  public boolean isEnabled() {
    return isValidCode(stateStore.getState().getNameCode());
  }

  @Override
  public void start(Context context) {
    register(context);
  }

  public void register(Context context) {
    report(runTimed(this::bind));
  }

  public CheckResult bind() {
    String current = source.getKey();
    if (!tokens.hasToken()) {
      // A null key is not saved, so the next run takes this first-run branch again and passes.
      if (current != null) {
        tokens.saveToken(current);
      }
      return new CheckResult(true, true, true);
    }
    boolean sameDevice = tokens.loadToken().equals(current);
    if (!sameDevice) {
      addPrimary(ContextCheck.class.getSimpleName(), current);
    }
    return new CheckResult(sameDevice, true, true);
  }
}
