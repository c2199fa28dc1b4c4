/*
 * Binds the fragment_lista_comercios layout, whose root is a LinearLayout, to typed fields. The
 * fields cover an inner area, a merchant image, a name text, a validity text, and a link with an
 * arrow icon. inflate creates the tree and hands its root to bind. bind first takes the root as
 * contentLayout, then resolves the other children by ID in order, failing on the first one absent.
 * The instance keeps only references, so it is valid as long as the inflated tree it came from.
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

public final class FragmentListaComerciosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView flechaElegirBeneficio;

  @NonNull
  public final ImageView imagenDelComercio;

  @NonNull
  public final TextView linkElegirBeneficio;

  @NonNull
  public final TextView textoNombreComercio;

  @NonNull
  public final TextView textoVigencia;

  @NonNull
  public final LinearLayout zonaCompleta;

  private FragmentListaComerciosBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView flechaElegirBeneficio,
      @NonNull ImageView imagenDelComercio, @NonNull TextView linkElegirBeneficio,
      @NonNull TextView textoNombreComercio, @NonNull TextView textoVigencia,
      @NonNull LinearLayout zonaCompleta) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.flechaElegirBeneficio = flechaElegirBeneficio;
    this.imagenDelComercio = imagenDelComercio;
    this.linkElegirBeneficio = linkElegirBeneficio;
    this.textoNombreComercio = textoNombreComercio;
    this.textoVigencia = textoVigencia;
    this.zonaCompleta = zonaCompleta;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListaComerciosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is always called with attach false, so bind receives the new layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_lista_comercios, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent, because addView is called on it unconditionally.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListaComerciosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a LinearLayout fails here with
      // ClassCastException before any missing-view check, and contentLayout ends up the same
      // object that getRoot returns.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.flechaElegirBeneficio;
      // Lookups search only the root's descendants. The break sends control to the exception code
      // with id set to this view's ID.
      ImageView flechaElegirBeneficio = ViewBindings.findChildViewById(rootView, id);
      if (flechaElegirBeneficio == null) {
        break missingId;
      }

      id = R.id.imagenDelComercio;
      ImageView imagenDelComercio = ViewBindings.findChildViewById(rootView, id);
      if (imagenDelComercio == null) {
        break missingId;
      }

      id = R.id.linkElegirBeneficio;
      TextView linkElegirBeneficio = ViewBindings.findChildViewById(rootView, id);
      if (linkElegirBeneficio == null) {
        break missingId;
      }

      id = R.id.textoNombreComercio;
      TextView textoNombreComercio = ViewBindings.findChildViewById(rootView, id);
      if (textoNombreComercio == null) {
        break missingId;
      }

      id = R.id.textoVigencia;
      TextView textoVigencia = ViewBindings.findChildViewById(rootView, id);
      if (textoVigencia == null) {
        break missingId;
      }

      id = R.id.zonaCompleta;
      // zonaCompleta is found by ID among the root's descendants, so it is a different view from
      // contentLayout even though both are LinearLayouts.
      LinearLayout zonaCompleta = ViewBindings.findChildViewById(rootView, id);
      if (zonaCompleta == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. Because both casts come from the same
      // argument, contentLayout and rootView are the same object.
      return new FragmentListaComerciosBinding((LinearLayout) rootView, contentLayout,
          flechaElegirBeneficio, imagenDelComercio, linkElegirBeneficio, textoNombreComercio,
          textoVigencia, zonaCompleta);
    }
    // getResourceName converts the stored int ID into its readable name. This runs only when a
    // break has occurred.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
