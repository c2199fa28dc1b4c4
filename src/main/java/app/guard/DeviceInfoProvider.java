/*
 * Static helpers that each build a fresh reader over the context's content resolver and return one
 * identifier; SessionInfoProvider uses fetchDeviceId as its key.
 */
package app.guard;

import android.content.Context;

import deviceid.GservicesDeviceId;
import deviceid.SettingsDeviceId;

/**
 * The device identifiers the reports carry: the Android id and the Google services id.
 */
public final class DeviceInfoProvider {

  private DeviceInfoProvider() {}

  public static String fetchDeviceId(Context context) {
    return new SettingsDeviceId(context.getContentResolver()).getAndroidId();
  }

  public static String fetchToken(Context context) {
    return new GservicesDeviceId(context.getContentResolver()).getDeviceId();
  }
}
