package phone;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import java.io.File;
import java.io.IOException;
import java.util.UUID;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/**
 * What Google Play services gives a phone for push messages (a stand-in, not app code): the
 * registration token of this install, as the served firebase-messaging library keeps it once Play
 * services has issued it (preferences "com.google.android.gms.appid", key "|T|sender|*", with the
 * app's version code and the time it was issued). FirebaseMessaging.getToken() then answers it as
 * on a phone that registered the app; without Play services it never gets one. {@link
 * Phone#install()} writes it on every call (Robolectric clears preferences between tests).
 */
final class PhoneMessaging {
  private static final String TOKEN = "fcm-" + UUID.randomUUID();

  private PhoneMessaging() {}

  /** The registration token the phone gave the app. */
  static String token() {
    return TOKEN;
  }

  static void install() {
    Application app = RuntimeEnvironment.getApplication();
    try {
      // the library's marker that the app's data was not restored from a backup
      File marker = new File(app.getNoBackupFilesDir(), "com.google.android.gms.appid-no-backup");
      marker.getParentFile().mkdirs();
      marker.createNewFile();
      PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
      String sender = app.getString(app.getResources().getIdentifier("gcm_defaultSenderId", "string", app.getPackageName()));
      JSONObject token = new JSONObject()
          .put("token", TOKEN)
          .put("appVersion", Integer.toString(info.versionCode))
          .put("timestamp", System.currentTimeMillis());
      app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
          .putString("|T|" + sender + "|*", token.toString())
          .commit();
    } catch (IOException | JSONException | PackageManager.NameNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }
}
