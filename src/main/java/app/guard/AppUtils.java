/*
 * Tracks one event's state, count and last time. The constructor records the first occurrence with
 * count 1, apply counts each later one, and toJson writes the result out. The state can move from
 * CLEAN to DETECTED but never back.
 */
package app.guard;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One event of the {@link EventRegistry}: its state, how often it was recorded and when last.
 * Once detected, an event stays detected.
 */
public final class AppUtils {

  public enum State {
    CLEAN,
    DETECTED
  }

  public State state;
  public int count;
  public Long timestamp;

  public AppUtils(State state, Long timestamp) {
    this.state = state;
    this.count = 1;
    this.timestamp = timestamp;
  }

  public void apply(State next) {
    // A later CLEAN report leaves a detected event DETECTED. For example, an event created CLEAN,
    // then given DETECTED and then CLEAN, ends with state DETECTED and count 3.
    if (next == State.DETECTED) {
      state = State.DETECTED;
    }
    count++;
  }

  public void applyTimed(State next, long ts) {
    apply(next);
    timestamp = ts;
  }

  public JSONObject toJson() throws JSONException {
    JSONObject json = new JSONObject();
    json.put("state", state.name());
    json.put("count", count);
    // "time" is left out only when the event was created with a null timestamp and applyTimed has
    // never run.
    if (timestamp != null) {
      json.put("time", timestamp.longValue());
    }
    return json;
  }
}
