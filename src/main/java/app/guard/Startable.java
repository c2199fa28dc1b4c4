package app.guard;

import android.content.Context;

/**
 * A component that can be started with a context.
 */
public interface Startable {

  /**
   * Starts the component.
   *
   * @param context app context
   */
  void onStart(Context context);

  /**
   * Whether this component is enabled, as each implementation decides.
   */
  boolean isEnabled();
}
