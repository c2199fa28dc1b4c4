package app.guard;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Composes specific info about the device
 * in JSON format.
 */
public final class DeviceInfoJson {
  public static final String KEY_OS_VERSION = StringCodec.decodeString("E98BF00B46654D0633");
  public static final String KEY_MANUFACTURER = StringCodec.xorDecode(StringCodec.hexToBytes("EB99C81B5277471D284E7E09"));
  public static final String KEY_MODEL = StringCodec.xorDecode(StringCodec.hexToBytes("EB97C20B58"));

  /**
   * Creates JSONObject with device data.
   *
   * @return JSON Object.
   * @throws JSONException exception
   */
  public JSONObject toJson() throws JSONException {
    // Reads Build fields on each call. These are fixed for the running device, so every call
    // yields the same content.
    JSONObject payload = new JSONObject();
    payload.put(KEY_OS_VERSION, Build.VERSION.RELEASE);
    payload.put(KEY_MANUFACTURER, Build.MANUFACTURER);
    payload.put(KEY_MODEL, Build.MODEL);
    return payload;
  }

}
