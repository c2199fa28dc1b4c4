package app.guard;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Map of events by key, each holding a state and an optional timestamp.
 */
public class EventRegistry {

  /**
   * One AppUtils per key. Being a HashMap, toJson writes keys in no fixed order.
   */
  public final Map<String, AppUtils> events;

  public EventRegistry() {
    // The capacity 10 is only a sizing hint, not a limit.
    this.events = new HashMap<>(10);
  }

  /**
   * Converts the stored events to a JSON format.
   * Each event is converted into a JSON object and written into a single parent JSON object.
   *
   * @return A JSON object containing all the events.
   * @throws JSONException If there is an error in converting to JSON.
   */
  public JSONObject toJson() throws JSONException {
    JSONObject json = new JSONObject();
    for (Map.Entry<String, AppUtils> entry : events.entrySet()) {
      // Map keys are unique, so each key is written once with its event's nested JSON.
      json.put(entry.getKey(), entry.getValue().toJson());
    }
    return json;
  }

  /**
   * Records an event. If an event with the given key already exists, its state is updated.
   * Otherwise, a new event is created and stored.
   *
   * @param key The unique identifier for the event.
   * @param passed The state of the event.
   * @param ts An optional timestamp for when the event occurred.
   */
  public void record(String key, AppUtils.State passed, Long ts) {
    // Check if the event already exists in the map, and update it if it does.
    AppUtils existing = events.get(key);
    // A repeated key updates the stored event in place instead of replacing it. How the state
    // combines is up to AppUtils.
    if (existing != null) {
      update(existing, passed, ts);
    } else {
      // If no existing event, create a new one and add it to the map.
      AppUtils event = new AppUtils(passed, ts);
      events.put(key, event);
    }
  }

  /**
   * Updates an existing event based on the provided state and timestamp.
   *
   * @param existing The current {@link AppUtils} that will be modified.
   * @param state The new state.
   * @param ts An optional timestamp.
   */
  public final void update(AppUtils existing, AppUtils.State state, Long ts) {
    // A null ts calls apply, which takes no timestamp.
    if (ts != null) {
      // If a timestamp is provided, apply the state along with the timestamp.
      existing.applyTimed(state, ts);
    } else {
      // If no timestamp is provided, only apply the state.
      existing.apply(state);
    }
  }

}
