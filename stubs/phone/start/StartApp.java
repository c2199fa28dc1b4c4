package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import backend.Backend;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import phone.Phone;
import rentabex.cla.R;

/**
 * The start command (a host for the app, not app code): plays the phone under Robolectric. It starts
 * the backend replacement on the port of the built base URL, launches the launcher Activity named in
 * the manifest, lets the screen settle, writes target/screenshots/start-N.png and prints the texts
 * shown. Optional steps (-Dstart.steps, ';'-separated) walk on as a user would:
 * click:Text, clickid:idName, type:idName=value, back, wait:ms (real time, for the app's calls).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

  private final List<Activity> stack = new ArrayList<>();

  @Test
  public void start() throws Exception {
    Phone.install();
    Application app = RuntimeEnvironment.getApplication();
    int port = Uri.parse(app.getString(R.string.base_url)).getPort();
    String data = System.getProperty("start.data", System.getProperty("backend.data"));
    try (Backend backend = Backend.start(Path.of(data), port)) {
      Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
      launch(launch);
      show(0);
      String steps = System.getProperty("start.steps", "");
      int n = 0;
      for (String step : steps.split(";")) {
        if (step.isBlank()) continue;
        System.out.println("== step " + (++n) + ": " + step.trim());
        perform(step.trim());
        show(n);
      }
      System.out.println("== backend served: " + backend.log);
    }
  }

  @SuppressWarnings("unchecked")
  private void launch(Intent intent) throws Exception {
    Class<? extends Activity> cls =
        (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    stack.add(Robolectric.buildActivity(cls, intent).setup().get());
    settle();
  }

  private Activity top() {
    stack.removeIf(Activity::isFinishing);
    return stack.get(stack.size() - 1);
  }

  /** Runs the main looper and the app's background calls until the screen stops changing. */
  private void settle() throws Exception {
    for (int i = 0; i < 30; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(50);
      for (Activity a : new ArrayList<>(stack)) {
        Intent next = shadowOf(a).getNextStartedActivity();
        if (next != null && next.getComponent() != null) launch(next);
      }
    }
  }

  private void perform(String step) throws Exception {
    String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
    String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
    View root = currentRoot();
    switch (verb) {
      case "click": {
        View v = find(root, arg, false);
        if (v == null) throw new AssertionError("no view shows \"" + arg + "\"");
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        break;
      }
      case "clickid":
        byId(root, arg).performClick();
        break;
      case "type": {
        View v = byId(root, arg.substring(0, arg.indexOf('=')));
        EditText edit = v instanceof EditText ? (EditText) v : (EditText) find(v, null, true);
        edit.setText(arg.substring(arg.indexOf('=') + 1));
        break;
      }
      case "back":
        top().onBackPressed();
        break;
      case "wait":
        for (long end = System.currentTimeMillis() + Long.parseLong(arg); System.currentTimeMillis() < end; ) {
          settle();
        }
        break;
      default:
        throw new IllegalArgumentException("unknown step " + step);
    }
    settle();
  }

  private View byId(View root, String name) {
    int id = root.getResources().getIdentifier(name, "id", root.getContext().getPackageName());
    View v = id == 0 ? null : root.findViewById(id);
    if (v == null) throw new AssertionError("no view with id " + name);
    return v;
  }

  /** The first shown view whose text is {@code text}, or the first EditText when {@code edit}. */
  private static View find(View v, String text, boolean edit) {
    if (!v.isShown()) return null;
    if (edit ? v instanceof EditText
        : v instanceof TextView && text.contentEquals(((TextView) v).getText())
            || text.contentEquals(String.valueOf(v.getContentDescription()))) {
      return v;
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        View found = find(g.getChildAt(i), text, edit);
        if (found != null) return found;
      }
    }
    return null;
  }

  private View currentRoot() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) return dialog.getWindow().getDecorView();
    return top().getWindow().getDecorView();
  }

  private void show(int n) throws Exception {
    Activity activity = top();
    System.out.println("== screen " + n + ": " + activity.getClass().getName());
    write(activity.getWindow().getDecorView(), "start-" + n + ".png");
    texts(activity.getWindow().getDecorView());
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      System.out.println("-- dialog:");
      write(dialog.getWindow().getDecorView(), "start-" + n + "-dialog.png");
      texts(dialog.getWindow().getDecorView());
    }
  }

  private static void texts(View v) {
    if (!v.isShown()) return;
    if (v instanceof TextView) {
      CharSequence t = ((TextView) v).getText();
      if (t.length() == 0 && v instanceof EditText) t = ((EditText) v).getHint();
      if (t != null && t.toString().trim().length() > 0) System.out.println("  " + t);
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i));
    }
  }

  private static void write(View root, String name) throws Exception {
    if (root.getWidth() == 0 || root.getHeight() == 0) return;
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File out = new File("target/screenshots/" + name);
    out.getParentFile().mkdirs();
    try (FileOutputStream fos = new FileOutputStream(out)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
    }
    System.out.println("  [" + out.getPath() + "]");
  }
}
