/*
 * Builds the outgoing JSON payload from the provider's DeviceInfo. It writes the package name, the
 * versions split into a first value and a list of the rest, the token and the device id. A null
 * token or device id is swapped for a fixed string.
 */
package app.guard;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonPayloadBuilder {
  public static final String KEY_ID = StringCodec.decodeString("E788D62750734A1D345A721E41");
  public static final String KEY_FIRST = StringCodec.xorDecode(StringCodec.hexToBytes("E59DD41A7C775701"));
  public static final String KEY_LIST = StringCodec.xorDecode(StringCodec.hexToBytes("E794D20B4678451D344A7E385662066C3F85A75423"));
  public static final String KEY_NAME = StringCodec.xorDecode(StringCodec.hexToBytes("EF96D51A557A480829557415607F07563D93"));
  public static final String KEY_VALUE = StringCodec.xorDecode(StringCodec.hexToBytes("E788D638516457003252"));

  public JSONObject buildPayload(Provider provider)
      throws JSONException {
    JSONObject json = new JSONObject();
    json.put(KEY_ID, provider.getLogger().getPackageName());
    String[] versions = provider.getLogger().getVersions();
    // A null or empty array adds neither version key. For example {"a","b","c"} puts "a" under
    // KEY_FIRST and ["b","c"] under KEY_LIST, while a single element adds only KEY_FIRST.
    if (versions != null && versions.length >= 1) {
      json.put(KEY_FIRST, versions[0]);
      if (versions.length > 1) {
        JSONArray tail = new JSONArray();
        for (int i = 1; i < versions.length; i++) {
          tail.put(versions[i]);
        }
        json.put(KEY_LIST, tail);
      }
    }
    String token = provider.getLogger().getToken();
    // A null token or device id is replaced with a fixed value before put, so the payload carries
    // a replacement instead of a value taken from DeviceInfo.
    if (token == null) {
      token = StringCodec.xorDecode(StringCodec.hexToBytes(""));
    }
    json.put(KEY_VALUE, token);

    String deviceId = provider.getLogger().getDeviceId();
    if (deviceId == null) {
      deviceId = StringCodec.xorDecode(StringCodec.hexToBytes("E79CC4"));
    }
    json.put(KEY_NAME, deviceId);

    return json;
  }
}
