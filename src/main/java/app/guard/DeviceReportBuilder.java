/*
 * Builds one JSONObject from a DeviceInfoCollector's getters. The top level holds lock screen,
 * biometric, system info, ADB, Play Services and package-presence entries, and a nested object
 * groups build tags, fingerprint, build type, root state and the two reflective flags. The
 * security patch is added last. Keys are paired with values by the code in toJson, not by the
 * constant names.
 */
package app.guard;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceReportBuilder {
    public static final String KEY_LOCK_SCREEN = StringCodec.decodeString("F59DC51B467F5010");
    public static final String KEY_SESSION =
            StringCodec.xorDecode(StringCodec.hexToBytes("E491C903516256003E4F"));
    public static final String KEY_APP_VERSION =
            StringCodec.xorDecode(StringCodec.hexToBytes("EE8FE40F577D410D165962185B711B4A"));
    public static final String KEY_DEVICE_ID =
            StringCodec.xorDecode(StringCodec.hexToBytes("EF8BE70A56534A083F507E1F"));
    public static final String KEY_BRAND =
            StringCodec.xorDecode(StringCodec.hexToBytes("EE99D5295B794305387174195A7C17773B84B9583380BE"));
    public static final String KEY_MODEL =
            StringCodec.xorDecode(StringCodec.hexToBytes("EE99D5264177530C347174195A7C17773B84B9583380BE"));
    public static final String KEY_SECURITY_PATCH =
            StringCodec.xorDecode(StringCodec.hexToBytes("F59DC51B467F50100D5D6F185B"));
    public static final String KEY_ROOT_STATE =
            StringCodec.xorDecode(StringCodec.hexToBytes("E48DCF025045410534526E0363621D543B84BB48"));
    public static final String KEY_FINGERPRINT =
            StringCodec.xorDecode(StringCodec.hexToBytes("E497C91A677348003349632B417F02412C82B6"));
    public static final String KEY_BIOMETRIC =
            StringCodec.xorDecode(StringCodec.hexToBytes("F59DCA075A635C2432587E"));
    public static final String KEY_ADB =
            StringCodec.xorDecode(StringCodec.hexToBytes("F59DCA075A635C2C335A740950751F41308289583C808EF6C3CCD02E55"));
    public static final String KEY_DEBUGGER =
            StringCodec.xorDecode(StringCodec.hexToBytes("F59DCA075A635C2C335D791756742041389AAA5224"));
    public static final String KEY_HOOK =
            StringCodec.xorDecode(StringCodec.hexToBytes("F59DCA075A635C2C335A7409507516763B90A3543391"));
    public static final String KEY_SENSORS =
            StringCodec.xorDecode(StringCodec.hexToBytes("F59DCA075A635C392F536B1E41641B412D"));

    public DeviceReportBuilder() {}

    public JSONObject toJson(@NonNull DeviceInfoCollector deviceInfo) throws JSONException {
        JSONObject json = new JSONObject();
        json.put(KEY_LOCK_SCREEN, deviceInfo.getLockScreenStatus());

        // Biometric status is null when there is no manager or a SecurityException occurred. The
        // key is then omitted.
        String biometric = deviceInfo.getBiometricStatus();
        if (biometric != null) {
            json.put(KEY_SESSION, biometric);
        }

        json.put(KEY_APP_VERSION, deviceInfo.getSensorInfo());
        // The ADB flag is written as the string "true" or "false". The next two values are written
        // as JSON booleans.
        json.put(KEY_DEVICE_ID, deviceInfo.getAdbEnabledString());
        json.put(KEY_BRAND, deviceInfo.isPlayServicesAvailable());
        json.put(KEY_MODEL, deviceInfo.isRootPackagePresent());

        JSONObject integrity = new JSONObject();
        // Pairing as coded: build tags go under KEY_ROOT_STATE, the fingerprint under
        // KEY_BIOMETRIC, the build type under KEY_FINGERPRINT and the root state under KEY_ADB.
        integrity.put(KEY_ROOT_STATE, deviceInfo.getBuildTags());
        integrity.put(KEY_BIOMETRIC, deviceInfo.getBuildFingerprint());
        integrity.put(KEY_FINGERPRINT, deviceInfo.getBuildType());
        integrity.put(KEY_ADB, deviceInfo.getRootState());
        integrity.put(KEY_DEBUGGER, deviceInfo.getDebuggerFlag());
        integrity.put(KEY_HOOK, deviceInfo.getHookFlag());

        json.put(KEY_SENSORS, integrity);

        // The patch string was captured when the collector was built. A null value keeps the key
        // out of the report.
        String patch = deviceInfo.getSecurityPatch();
        if (patch != null) {
            json.put(KEY_SECURITY_PATCH, patch);
        }

        return json;
    }
}
