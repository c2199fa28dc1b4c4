/*
 * Reads the three values of a ConfigSource at the moment toJson runs and puts them into a new JSON
 * object under key, seed and label.
 */
package app.guard;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes a {@link ConfigSource} into a report; absent values leave their keys out.
 */
public final class DeviceMeta {
  public final ConfigSource source;

  public DeviceMeta(ConfigSource source) {
    this.source = source;
  }

  public JSONObject toJson() throws JSONException {
    JSONObject json = new JSONObject();
    json.put("key", source.getKey());
    json.put("seed", source.getSeed());
    json.put("label", source.getLabel());
    return json;
  }
}
