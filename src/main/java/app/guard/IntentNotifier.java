/*
 * Each putEntry keeps the code and name in an insertion-ordered map and broadcasts them, with
 * delivery restricted to the target package. getState always returns the one snapshot created with
 * the notifier.
 */
package app.guard;

import android.content.Context;
import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The monitor's notices to the app: each finding a check records here is kept and sent as a
 * broadcast {@link Intent} to the protected app's own package, where its listeners receive it.
 */
public final class IntentNotifier implements StateStore {
  public static final String ACTION_NOTICE = "app.guard.NOTICE";
  public static final String EXTRA_CODE = "code";
  public static final String EXTRA_NAME = "name";

  public final Context context;
  public final String targetPackage;
  public final AppState.Snapshot state = new AppState.Snapshot();
  public final Map<Integer, String> entries = new LinkedHashMap<>();

  public IntentNotifier(Context context, String targetPackage) {
    this.context = context;
    this.targetPackage = targetPackage;
  }

  @Override
  public void putEntry(Integer code, String name) {
    synchronized (entries) {
      // A repeated code replaces its name but keeps the map position where it was first inserted.
      entries.put(code, name);
    }
    Intent notice = new Intent(ACTION_NOTICE)
        .setPackage(targetPackage)
        .putExtra(EXTRA_CODE, code)
        .putExtra(EXTRA_NAME, name);
    // Sent after the lock is released, so a slow broadcast call does not block other threads
    // adding entries.
    context.sendBroadcast(notice);
  }

  @Override
  public AppState.Snapshot getState() {
    return state;
  }
}
