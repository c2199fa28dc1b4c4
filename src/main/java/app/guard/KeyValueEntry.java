/*
 * A key-value pair that writes itself into a JSONObject as one entry. The constructor replaces a
 * null value with a fixed string. equals and hashCode cover both fields, so equal pairs collapse
 * in hash sets.
 */
package app.guard;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A key-value pair that is written into a JSON object.
 */
public class KeyValueEntry implements JsonWritable {
  public final String key;
  public final String value;

  public KeyValueEntry(String key, String value) {
    this.key = key;
    if (value == null) {
      this.value = StringCodec.decodeString("E88DCA02");
    } else {
      this.value = value;
    }
  }

  @Override
  public void writeTo(JSONObject json) throws JSONException {
    json.put(this.key, this.value);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // getClass instead of instanceof means a subclass instance never equals a plain KeyValueEntry,
    // which keeps equals symmetric.
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    KeyValueEntry that = (KeyValueEntry) obj;
    return Objects.equals(key, that.key) && Objects.equals(value, that.value);
  }

  @Override
  public int hashCode() {
    return Objects.hash(key, value);
  }
}
