/*
 * Checks GservicesDeviceId and SettingsDeviceId against Robolectric's content resolver. A
 * ContentProvider registered under the Google services authority answers every query with one row.
 * That row's key echoes the first selection argument and its value is a static string that the
 * test changes between reads, so each new GservicesDeviceId sees the current value.
 */
package deviceid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.Settings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The device ids the security monitor binds the install to and its reports carry. */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdTest {

  /** Plays the phone's Google services provider: answers the android_id row it holds. */
  public static class GservicesProvider extends ContentProvider {
    /**
     * The field is static so the test can set it without a reference to the instance Robolectric
     * creates.
     */
    static String value;

    @Override public boolean onCreate() { return true; }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
      MatrixCursor cursor = new MatrixCursor(new String[] {"key", "value"});
      // args[0] is the key that was asked for, and the provider answers any key the same way.
      cursor.addRow(new Object[] {args[0], value});
      return cursor;
    }

    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
  }

  private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

  @Test
  public void gservicesIdIsTheDecimalValueInHexAndNullWhenItCannotBeRead() {
    // Before the provider is registered, the read yields null.
    assertNull("no provider", new GservicesDeviceId(resolver).getDeviceId());

    Robolectric.setupContentProvider(GservicesProvider.class, "com.google.android.gsf.gservices");
    GservicesProvider.value = "255";
    // "255" is parsed as decimal and printed in lower-case hex without padding, giving "ff".
    assertEquals("ff", new GservicesDeviceId(resolver).getDeviceId());
    GservicesProvider.value = "-1";
    // "-1" prints as sixteen f's, the 64-bit two's complement of -1 shown unsigned.
    assertEquals("ffffffffffffffff", new GservicesDeviceId(resolver).getDeviceId());
    GservicesProvider.value = "not-a-number";
    // A value that cannot be parsed gives null, not an exception.
    assertNull(new GservicesDeviceId(resolver).getDeviceId());
  }

  @Test
  public void androidIdIsReadFromSecureSettings() {
    // The same resolver reads back the value that Robolectric's Settings stored.
    Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "a1b2c3");
    assertEquals("a1b2c3", new SettingsDeviceId(resolver).getAndroidId());
  }
}
