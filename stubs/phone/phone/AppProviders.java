package phone;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The phone's process start for the app's content providers (a stand-in, not app code): Android creates
 * every provider the manifest declares when the app's process starts; Robolectric creates none. So this
 * creates them, as the phone would: androidx.startup's InitializationProvider then starts WorkManager.
 * WorkManager keeps its instance for the process, so this runs once per test JVM.
 */
final class AppProviders {
  private AppProviders() {}

  @SuppressWarnings("unchecked")
  static void install() {
    Application app = RuntimeEnvironment.getApplication();
    try {
      PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
          PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
      if (info.providers == null) return;
      for (ProviderInfo p : info.providers) {
        Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(p.name))
            .create(p);
      }
    } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }
}
