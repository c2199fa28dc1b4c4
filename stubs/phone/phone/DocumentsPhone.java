package phone;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the phone offers for documents (a stand-in, not app code): a PDF viewer app that opens
 * application/pdf files (local or served over http), and free storage for the Downloads folder.
 * Robolectric clears both between tests, so {@link Phone#install()} registers them on every call. A phone starts each app process
 * afresh: the FileProvider's roots, which it keeps in a static cache, are dropped too (each test has
 * its own app folders).
 */
final class DocumentsPhone {
  static final ComponentName PDF_VIEWER = new ComponentName("phone.pdfviewer", "phone.pdfviewer.ViewerActivity");

  private DocumentsPhone() {}

  static void install() {
    Application app = RuntimeEnvironment.getApplication();
    IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    filter.addDataScheme("file");
    filter.addDataScheme("content");
    filter.addDataScheme("http");
    try {
      filter.addDataType("application/pdf");
    } catch (IntentFilter.MalformedMimeTypeException e) {
      throw new IllegalStateException(e);
    }
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(PDF_VIEWER);
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(PDF_VIEWER, filter);
    // 2 GiB free in 4 KiB blocks, wherever the app asks
    ShadowStatFs.registerStats("/", 524288, 524288, 524288);
    try {
      java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
      cache.setAccessible(true);
      ((java.util.Map<?, ?>) cache.get(null)).clear();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
