package phone;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The phone's document picker (a stand-in, not app code): as on a phone, the document chosen comes
 * back as a content:// URI of the phone's documents provider, whose query answers its name and size,
 * getType its MIME type and openFile its bytes. The documents live in the phone's own folder, not the
 * app's. Robolectric drops providers between tests, so {@link Phone#install()} registers it each time.
 */
public final class PickedDocuments extends ContentProvider {
  static final String AUTHORITY = "phone.documents";

  static void install() {
    Robolectric.buildContentProvider(PickedDocuments.class).create(AUTHORITY);
  }

  /** Puts a document named [name] on the phone and answers the URI its picker hands back for it. */
  public static Uri pick(String name, byte[] content) throws IOException {
    File file = new File(folder(), name);
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), content);
    return new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath("document").appendPath(name).build();
  }

  private static File folder() {
    return new File(RuntimeEnvironment.getApplication().getCacheDir().getParentFile().getParentFile(), "phone.documents");
  }

  private static File fileOf(Uri uri) throws FileNotFoundException {
    File file = new File(folder(), uri.getLastPathSegment());
    if (!file.isFile()) throw new FileNotFoundException(uri.toString());
    return file;
  }

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    File file;
    try {
      file = fileOf(uri);
    } catch (FileNotFoundException e) {
      return null;
    }
    String[] columns = projection != null ? projection : new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
    MatrixCursor cursor = new MatrixCursor(columns);
    Object[] row = new Object[columns.length];
    for (int i = 0; i < columns.length; i++) {
      if (OpenableColumns.DISPLAY_NAME.equals(columns[i])) row[i] = file.getName();
      else if (OpenableColumns.SIZE.equals(columns[i])) row[i] = file.length();
    }
    cursor.addRow(row);
    return cursor;
  }

  @Override
  public String getType(Uri uri) {
    String name = uri.getLastPathSegment();
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1));
  }

  @Override
  public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
    return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.MODE_READ_ONLY);
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return 0;
  }
}
