/*
 * Binds a list-item style view, rooted in a LinearLayout, to its three children: first, last and
 * tipo. Only bind is offered, with no inflate, so the caller inflates the view and passes its root
 * in. bind throws an exception naming the first of the three ids it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class SelectionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout first;

  @NonNull
  public final LinearLayout last;

  @NonNull
  public final TextView tipo;

  private SelectionItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout first,
      @NonNull LinearLayout last, @NonNull TextView tipo) {
    this.rootView = rootView;
    this.first = first;
    this.last = last;
    this.tipo = tipo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectionItemBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one ends in the exception below.
    int id;
    // For example, if last is absent, id stays R.id.last, the break skips tipo, and the message
    // names last.
    missingId: {
      id = R.id.first;
      LinearLayout first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.last;
      LinearLayout last = ViewBindings.findChildViewById(rootView, id);
      if (last == null) {
        break missingId;
      }

      id = R.id.tipo;
      TextView tipo = ViewBindings.findChildViewById(rootView, id);
      if (tipo == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new SelectionItemBinding((LinearLayout) rootView, first, last, tipo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
