/*
 * Binds an already inflated view tree into an object with one final field per view; its root is a
 * LinearLayout holding a button, an image and three text views. There is no inflate method, so
 * callers inflate or include the layout themselves and pass its root to bind. bind looks each
 * child up by ID in order and throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MisCreditosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMisCreditos;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textoInformativoUno;

  @NonNull
  public final TextView textoSubtituloUno;

  private MisCreditosBinding(@NonNull LinearLayout rootView, @NonNull Button btnMisCreditos,
      @NonNull ImageView imageView4, @NonNull TextView textView,
      @NonNull TextView textoInformativoUno, @NonNull TextView textoSubtituloUno) {
    this.rootView = rootView;
    this.btnMisCreditos = btnMisCreditos;
    this.imageView4 = imageView4;
    this.textView = textView;
    this.textoInformativoUno = textoInformativoUno;
    this.textoSubtituloUno = textoSubtituloUno;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MisCreditosBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that, on a break, it still names the view that was not
    // found. For example, it holds R.id.textView if only the first two lookups succeed.
    missingId: {
      id = rentabex.cla.R.id.btnMisCreditos;
      Button btnMisCreditos = ViewBindings.findChildViewById(rootView, id);
      if (btnMisCreditos == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.textoInformativoUno;
      TextView textoInformativoUno = ViewBindings.findChildViewById(rootView, id);
      if (textoInformativoUno == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.textoSubtituloUno;
      TextView textoSubtituloUno = ViewBindings.findChildViewById(rootView, id);
      if (textoSubtituloUno == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; otherwise binding fails with a
      // ClassCastException even when all five children exist.
      return new MisCreditosBinding((LinearLayout) rootView, btnMisCreditos, imageView4, textView,
          textoInformativoUno, textoSubtituloUno);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
