package app.guard;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an object that can write to a {@link JSONObject}.
 *
 * <p>To use:
 * <pre>{@code
 * YourObject obj = new YourObject();
 * JSONObject json = new JSONObject();
 * // Use the writeTo method
 * obj.writeTo(json);
 * }</pre>
 * <p>
 * Implementations should define how their state should be translated into JSON format.
 */
public interface JsonWritable {

  /**
   * Serializes the state of this object to the provided {@link JSONObject}.
   *
   * @param json The {@link JSONObject} where the object's data will be written.
   * @throws JSONException If there is an error while adding data to the JSON object.
   */
  void writeTo(JSONObject json) throws JSONException;
}
