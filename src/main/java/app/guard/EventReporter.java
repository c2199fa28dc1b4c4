/*
 * Subclasses wrap their check body in runTimed, which times it and compares its detection state
 * with the previous result. They then pass findings and changes to the shared Tracker through the
 * helper methods below.
 */
package app.guard;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * Base of the checks: runs a check body, and hands what it finds to the {@link Tracker}.
 */
public abstract class EventReporter implements Startable {
  public final Tracker tracker;
  public CheckResult lastResult;

  public EventReporter(Tracker tracker) {
    this.tracker = tracker;
  }

  /**
   * A check body that produces one result.
   */
  public interface TimedTask {
    CheckResult run();
  }

  public void start(Context context) {
  }

  @Override
  public void onStart(Context context) {
    start(context);
  }

  /**
   * Runs the body, notes how long it took and whether its outcome differs from the last run.
   */
  public synchronized CheckResult runTimed(TimedTask task) {
    long begin = System.currentTimeMillis();
    CheckResult result = task.run();
    result.durationMs = System.currentTimeMillis() - begin;
    // Only the overall detection state is compared: the first run always counts as changed, clean
    // then detected gives true, and detected twice gives false even if a different group fired.
    result.changed = lastResult == null || lastResult.isDetected() != result.isDetected();
    lastResult = result;
    return result;
  }

  /**
   * Null, zero and negative codes are all invalid; for example, 5 is valid and 0 is not.
   */
  public boolean isValidCode(Integer code) {
    return code != null && code > 0;
  }

  public void reportResult(String name, CheckResult result) {
    tracker.recordResult(name, result);
  }

  public void sendIfChanged(String name, Integer code) {
    if (isValidCode(code)) {
      tracker.queueChange(name, code);
    }
  }

  public void flushOnCode(String name, Integer code) {
    // Unlike sendIfChanged, this queues the change without checking the code, so a null code is
    // passed through.
    tracker.queueChange(name, code);
  }

  public void addMessage(String message) {
    tracker.addItem(new KeyValueEntry(getClass().getSimpleName(), message));
  }

  public void addPrimary(String key, String value) {
    tracker.addItem(new KeyValueEntry(key, value));
  }

  public void addJson(String key, JSONObject json) {
    tracker.addItem(out -> out.put(key, json));
  }

  public void record(String tag, String message) {
    addPrimary(tag, message);
  }

  /**
   * Only writes to the log; nothing reaches the tracker's findings.
   */
  public void logMessage(String tag, String message) {
    Log.w(Tracker.TAG, tag + ": " + message);
  }
}
