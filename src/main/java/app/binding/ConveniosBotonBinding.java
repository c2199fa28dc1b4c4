/*
 * Holds typed references to the views of the convenios_boton layout, so callers reach them without
 * repeated lookups. A caller either calls inflate, which creates the layout and hands its root to
 * bind, or passes an already inflated root to bind directly. bind looks up each required child by
 * id in a fixed order and throws at the first one that is absent, so every built instance has all
 * its fields set. The root must be a LinearLayout, and it also serves as container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class ConveniosBotonBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView BtnnavTexto;

  public final TextView direccionTexto;

  public final TextView dsto;

  public final ImageView imgViewIcononav;

  public final TextView kmTexto;

  /**
   * Same object as rootView: bind casts the root again instead of looking up a child, so
   * getNavBoton hands back the layout root itself.
   */
  public final LinearLayout container;

  private ConveniosBotonBinding(@NonNull LinearLayout rootView, @NonNull TextView BtnnavTexto,
      @NonNull TextView direccionTexto, @NonNull TextView dsto, @NonNull ImageView imgViewIcononav,
      @NonNull TextView kmTexto, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.BtnnavTexto = BtnnavTexto;
    this.direccionTexto = direccionTexto;
    this.dsto = dsto;
    this.imgViewIcononav = imgViewIcononav;
    this.kmTexto = kmTexto;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConveniosBotonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which is
    // what bind needs; parent still supplies layout parameters, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.convenios_boton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConveniosBotonBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the throw while id still holds the id that was not found.
    missingId: {
      id = R.id.BtnnavTexto;
      TextView BtnnavTexto = ViewBindings.findChildViewById(rootView, id);
      if (BtnnavTexto == null) {
        break missingId;
      }

      id = R.id.direccionTexto;
      TextView direccionTexto = ViewBindings.findChildViewById(rootView, id);
      if (direccionTexto == null) {
        break missingId;
      }

      id = R.id.dsto;
      TextView dsto = ViewBindings.findChildViewById(rootView, id);
      if (dsto == null) {
        break missingId;
      }

      id = R.id.imgViewIcononav;
      ImageView imgViewIcononav = ViewBindings.findChildViewById(rootView, id);
      if (imgViewIcononav == null) {
        break missingId;
      }

      id = R.id.kmTexto;
      TextView kmTexto = ViewBindings.findChildViewById(rootView, id);
      if (kmTexto == null) {
        break missingId;
      }

      LinearLayout container = (LinearLayout) rootView;

      return new ConveniosBotonBinding((LinearLayout) rootView, BtnnavTexto, direccionTexto, dsto,
          imgViewIcononav, kmTexto, container);
    }
    // Example: if BtnnavTexto and direccionTexto are found but dsto is not, id is R.id.dsto here,
    // and the message ends with the resource name for dsto.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The names its screen reads these views by.
  @NonNull public LinearLayout getNavBoton() { return container; }
}
