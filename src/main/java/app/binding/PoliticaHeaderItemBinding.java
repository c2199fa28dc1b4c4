/*
 * Binds the item_politica_header layout, rooted in a FrameLayout, to an arrow image, a detail
 * LinearLayout and a title TextView. Either inflate overload leads to bind, which throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class PoliticaHeaderItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final TextView titulo;

  /** titulo, under the name its callers read. */
  @NonNull
  public final TextView titleText;

  private PoliticaHeaderItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView arrow, @NonNull LinearLayout detailLayout,
      @NonNull TextView titulo) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.detailLayout = detailLayout;
    this.titulo = titulo;
    // titleText is the same TextView object as titulo, so a change made through either field shows
    // through both.
    this.titleText = titulo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoliticaHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the view is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoliticaHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root. With attachToParent true, the
    // root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.item_politica_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoliticaHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // The field detailLayout is filled from the id layoutDetail, so the field name and the id
      // differ.
      id = R.id.layoutDetail;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = ViewBindings.findChildViewById(rootView, id);
      if (titulo == null) {
        break missingId;
      }

      // Casting the root means a root that is not a FrameLayout fails with ClassCastException.
      return new PoliticaHeaderItemBinding((FrameLayout) rootView, arrow, detailLayout, titulo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
