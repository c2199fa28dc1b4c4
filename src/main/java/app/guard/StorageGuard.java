/*
 * Passes the context to KeyValueStore and adds no behaviour of its own.
 */
package app.guard;

import android.content.Context;

/**
 * The monitor's private preferences file, as {@link KeyValueStore} resolves it.
 */
public class StorageGuard extends KeyValueStore {

  public StorageGuard(Context context) {
    super(context);
  }
}
