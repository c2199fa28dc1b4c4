/*
 * Holds typed references to the seven id-bearing children of a card view whose root is a
 * LinearLayout, so callers do not repeat lookups. The constructor is private, so the static bind
 * is the only way to get an instance. bind finds each child in a fixed order and throws on the
 * first one that is absent. Five of the children are also reachable through a second field that
 * holds the very same view object, so a change made through either name affects one view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.legacy.widget.Space;

import rentabex.cla.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ciudad;

  @NonNull
  public final TextView descripcion;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final CardView layoutDetail;

  @NonNull
  public final TextView nombre;

  @NonNull
  public final Space space;

  // The same views under the names the centre card reads.
  public final AppCompatImageView imageView;
  public final TextView nameText;
  public final TextView cityText;
  public final Space spacer;
  public final TextView descriptionText;

  private CardItemBinding(@NonNull LinearLayout rootView, @NonNull TextView ciudad,
      @NonNull TextView descripcion, @NonNull AppCompatImageView image,
      @NonNull LinearLayout infoLayout, @NonNull CardView layoutDetail, @NonNull TextView nombre,
      @NonNull Space space) {
    this.rootView = rootView;
    this.ciudad = ciudad;
    this.descripcion = descripcion;
    this.image = image;
    this.infoLayout = infoLayout;
    this.layoutDetail = layoutDetail;
    this.nombre = nombre;
    this.space = space;
    // Each alias gets the same reference as its counterpart, so imageView == image is true.
    // infoLayout and layoutDetail have no alias.
    this.imageView = image;
    this.nameText = nombre;
    this.cityText = ciudad;
    this.spacer = space;
    this.descriptionText = descripcion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout that holds all seven ids. A root of another type passes every
   * lookup and then fails at the cast on return with ClassCastException.
   */
  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.ciudad;
      TextView ciudad = ViewBindings.findChildViewById(rootView, id);
      if (ciudad == null) {
        break missingId;
      }

      id = R.id.descripcion;
      TextView descripcion = ViewBindings.findChildViewById(rootView, id);
      if (descripcion == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.layoutDetail;
      CardView layoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetail == null) {
        break missingId;
      }

      id = R.id.nombre;
      TextView nombre = ViewBindings.findChildViewById(rootView, id);
      if (nombre == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      return new CardItemBinding((LinearLayout) rootView, ciudad, descripcion, image, infoLayout, layoutDetail, nombre, space);
    }
    // id still holds the lookup that failed, and later ids are never checked. For example, if
    // nombre is absent but the five ids before it exist, the message names the nombre resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
