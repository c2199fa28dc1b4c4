/*
 * Binds the fragment_paso2_beneficios_adicionales layout, whose root is a NestedScrollView, to
 * typed fields for an arrow image button, a next button, a recycler list and a person-name text
 * view. inflate creates the tree and passes it to bind. bind resolves the four children by id in a
 * fixed order and either builds the holder or throws, naming the first id that is absent. The two
 * getters at the end return the same objects as the public fields textoNombrePersona and
 * botonSiguiente.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

/**
 * Layouts using this binding:
 *      fragment_paso2_beneficios_adicionales
 */
public final class FragmentBenefitsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton botonFlechaAbajo;

  @NonNull
  public final Button botonSiguiente;

  @NonNull
  public final RecyclerView recyclerViewBeneficios;

  @NonNull
  public final TextView textoNombrePersona;

  private FragmentBenefitsBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton botonFlechaAbajo, @NonNull Button botonSiguiente,
      @NonNull RecyclerView recyclerViewBeneficios, @NonNull TextView textoNombrePersona) {
    this.rootView = rootView;
    this.botonFlechaAbajo = botonFlechaAbajo;
    this.botonSiguiente = botonSiguiente;
    this.recyclerViewBeneficios = recyclerViewBeneficios;
    this.textoNombrePersona = textoNombrePersona;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated against parent so its layout params suit that container, but it is
    // added only when attachToParent is true; that case requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_paso2_beneficios_adicionales, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBenefitsBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.botonFlechaAbajo;
      ImageButton botonFlechaAbajo = ViewBindings.findChildViewById(rootView, id);
      if (botonFlechaAbajo == null) {
        break missingId;
      }

      id = R.id.botonSiguiente;
      Button botonSiguiente = ViewBindings.findChildViewById(rootView, id);
      if (botonSiguiente == null) {
        break missingId;
      }

      id = R.id.recyclerViewBeneficios;
      RecyclerView recyclerViewBeneficios = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBeneficios == null) {
        break missingId;
      }

      id = R.id.textoNombrePersona;
      TextView textoNombrePersona = ViewBindings.findChildViewById(rootView, id);
      if (textoNombrePersona == null) {
        break missingId;
      }

      // The NestedScrollView cast happens only after all four lookups pass; a root of another type
      // throws ClassCastException rather than the missing-view error.
      return new FragmentBenefitsBinding((NestedScrollView) rootView, botonFlechaAbajo,
          botonSiguiente, recyclerViewBeneficios, textoNombrePersona);
    }
    // Reached only through a break, with id still holding the failing lookup's id. For example, if
    // botonSiguiente is absent the message ends with its resource name, and recyclerViewBeneficios
    // and textoNombrePersona are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The names its screen reads these views by.
  @NonNull public TextView getPersonName() { return textoNombrePersona; }
  @NonNull public Button getNextButton() { return botonSiguiente; }
}
