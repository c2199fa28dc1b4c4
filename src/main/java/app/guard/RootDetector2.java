/*
 * Turns the native query results into a check result: each reported path is recorded as a finding,
 * and the first two flags pass only when no path was found and the native check is not active.
 */
package app.guard;

import android.content.Context;

/**
 * Root and hooks as the native library sees them: su binaries found, and hooking libraries mapped
 * into the process.
 */
public final class RootDetector2 extends AbstractHashReporter {

  public RootDetector2(Tracker tracker, StateStore stateStore) {
    super(tracker, stateStore);
  }

  @Override
  public void start(Context context) {
    report(runTimed(this::evaluate));
  }

  public CheckResult evaluate() {
    String[] found = NativeQueries.getNativeList();
    for (String path : found) {
      addPrimary(RootDetector2.class.getSimpleName(), path);
    }
    return new CheckResult(found.length == 0, !NativeQueries.isNativeActive(), true);
  }
}
