/*
 * Binds the fragment_solicitud_recibida layout, a ScrollView holding a button, an image and two
 * text views, to typed, final fields. inflate creates the tree from that layout and passes its
 * root to bind. bind finds the four children by id and either builds the instance or throws an
 * exception naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class SolicitudRecibidaBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnReturnML;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView textTicketNumber;

  @NonNull
  public final TextView textView4;

  private SolicitudRecibidaBinding(@NonNull ScrollView rootView, @NonNull Button btnReturnML,
      @NonNull ImageView imageView4, @NonNull TextView textTicketNumber,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.btnReturnML = btnReturnML;
    this.imageView4 = imageView4;
    this.textTicketNumber = textTicketNumber;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it. With
   * false, parent may be null.
   */
  @NonNull
  public static SolicitudRecibidaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for layout params. The root is attached by the next step, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_solicitud_recibida, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolicitudRecibidaBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one ends in the exception below.
    int id;
    // Labelled block. For example, if textTicketNumber is absent, id stays R.id.textTicketNumber,
    // textView4 is not tried, and the throw names it.
    missingId: {
      id = R.id.btnReturnML;
      Button btnReturnML = ViewBindings.findChildViewById(rootView, id);
      if (btnReturnML == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.textTicketNumber;
      TextView textTicketNumber = ViewBindings.findChildViewById(rootView, id);
      if (textTicketNumber == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Reached only once all four views are found. rootView must be a ScrollView, or this cast
      // throws ClassCastException.
      return new SolicitudRecibidaBinding((ScrollView) rootView, btnReturnML, imageView4,
          textTicketNumber, textView4);
    }
    // Resolves the failed id to its package:type/entry name, so the message names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
