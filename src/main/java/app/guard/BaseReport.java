/*
 * Base for the JSON payloads. It holds a session id, an installation id, an instance name and a
 * ConfigSource. toJson writes these together with nested device details from DeviceInfoJson and
 * DeviceMeta, one fixed decoded value and the current local time. Subclasses call super.toJson and
 * add their own keys. On API 26 and later the time string comes from java.time, and below that
 * from SimpleDateFormat, both with the same decoded pattern and the default zone.
 */
package app.guard;

import android.os.Build;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseReport {
    public static final String KEY_CLIENT_ID =
            StringCodec.decodeString("EF96D51A5578470C1458");
    public static final String KEY_INSTALL_ID =
            StringCodec.xorDecode(StringCodec.hexToBytes("F59CCD38516457003252"));
    public static final String KEY_PLATFORM =
            StringCodec.xorDecode(StringCodec.hexToBytes("E29DD00757736D073B53"));
    public static final String KEY_OS_VERSION =
            StringCodec.xorDecode(StringCodec.hexToBytes("E29DD00757736D0D"));
    public static final String KEY_TIMEZONE =
            StringCodec.xorDecode(StringCodec.hexToBytes("F694C71A52795604"));
    public static final String KEY_TIME =
            StringCodec.xorDecode(StringCodec.hexToBytes("E99BC51B46734A0A38"));
    public static final String KEY_LOCALE =
            StringCodec.xorDecode(StringCodec.hexToBytes("E380D20B467845051458"));
    public static final String KEY_DATE_FORMAT =
            StringCodec.xorDecode(StringCodec.hexToBytes("FF81DF17195B694439583C2F14583A1E339BF54223CB9ECAFEEBE6137B"));

    public final String sessionId;
    public final String installationId;
    public final String instanceName;
    public final ConfigSource platformInfo;

    public BaseReport(@NonNull String name, @NonNull String session,
                      String installId, @NonNull ConfigSource platformInfo) {
        this.sessionId = session;
        this.installationId = installId;
        this.instanceName = name;
        this.platformInfo = platformInfo;
    }

    /**
     * Calendar.getInstance and SimpleDateFormat both use the default zone and locale. A new
     * formatter is built on every call, so no SimpleDateFormat instance is shared across threads.
     */
    public final String formatDate() {
        Calendar now = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat(
                StringCodec.decodeString("FF81DF17195B694439583C2F14583A1E339BF54223CB9ECAFEEBE6137B"));
        return formatter.format(now.getTime());
    }

    /**
     * An Instant carries no zone, so withZone is needed. Without it, date or time-of-day fields in
     * the pattern cannot be formatted and an exception is thrown.
     */
    public final String formatInstant() {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(
                StringCodec.decodeString("FF81DF17195B694439583C2F14583A1E339BF54223CB9ECAFEEBE6137B"));
        return formatter.withZone(ZoneId.systemDefault()).format(Instant.now());
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // Fields are paired with keys here, not by their names. sessionId goes under KEY_CLIENT_ID
        // and instanceName goes under KEY_INSTALL_ID.
        json.put(KEY_CLIENT_ID, sessionId);
        json.put(KEY_INSTALL_ID, instanceName);
        json.put(KEY_TIMEZONE,
                StringCodec.xorDecode(StringCodec.hexToBytes("C796C21C5B7F40")));
        json.put(KEY_PLATFORM, new DeviceInfoJson().toJson());
        json.put(KEY_OS_VERSION, new DeviceMeta(platformInfo).toJson());

        // installationId may be null. In that case KEY_LOCALE is absent rather than written as
        // JSON null.
        if (installationId != null) {
            json.put(KEY_LOCALE, installationId);
        }

        // Build.VERSION_CODES.O is API 26, the first level on which java.time is available on
        // Android.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            json.put(KEY_TIME, formatInstant());
        } else {
            json.put(KEY_TIME, formatDate());
        }

        return json;
    }
}
