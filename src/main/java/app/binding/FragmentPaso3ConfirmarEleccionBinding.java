/*
 * Binds the fragment_paso3_confirmar_eleccion layout, a NestedScrollView root, to twelve public
 * final fields of seven view types, ranging from Buttons and a CheckBox to a RecyclerView. inflate
 * inflates the layout and passes the root to bind. bind looks up the twelve ids one by one, in
 * alphabetical order of their names, and either builds the holder or throws a NullPointerException
 * naming the first missing id. Each field name matches its id exactly. The getters at the end
 * return eight of these fields under other names. botonFlechaAbajo, flechaElegirBeneficio,
 * linkElegirBeneficio and recyclerViewBeneficiosSeleccionados have no getter.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class FragmentPaso3ConfirmarEleccionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button botonConfirmarEleccion;

  /**
   * A second Button with its own id. The holder stores both confirm buttons side by side and does
   * not link their states in any way.
   */
  @NonNull
  public final Button botonConfirmarEleccionDeshabilitado;

  @NonNull
  public final ImageButton botonFlechaAbajo;

  @NonNull
  public final CheckBox checkEstoyDeAcerdo;

  @NonNull
  public final ImageView flechaElegirBeneficio;

  @NonNull
  public final ImageView imagenDelComercio;

  @NonNull
  public final TextView linkElegirBeneficio;

  /**
   * Stored exactly as found; the holder sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerViewBeneficiosSeleccionados;

  @NonNull
  public final TextView textoDescripcionComercio;

  @NonNull
  public final TextView textoNombrePersona;

  @NonNull
  public final LinearLayout zonaCheck;

  @NonNull
  public final LinearLayout zonaEditarBeneficio;

  private FragmentPaso3ConfirmarEleccionBinding(@NonNull NestedScrollView rootView,
      @NonNull Button botonConfirmarEleccion, @NonNull Button botonConfirmarEleccionDeshabilitado,
      @NonNull ImageButton botonFlechaAbajo, @NonNull CheckBox checkEstoyDeAcerdo,
      @NonNull ImageView flechaElegirBeneficio, @NonNull ImageView imagenDelComercio,
      @NonNull TextView linkElegirBeneficio,
      @NonNull RecyclerView recyclerViewBeneficiosSeleccionados,
      @NonNull TextView textoDescripcionComercio, @NonNull TextView textoNombrePersona,
      @NonNull LinearLayout zonaCheck, @NonNull LinearLayout zonaEditarBeneficio) {
    this.rootView = rootView;
    this.botonConfirmarEleccion = botonConfirmarEleccion;
    this.botonConfirmarEleccionDeshabilitado = botonConfirmarEleccionDeshabilitado;
    this.botonFlechaAbajo = botonFlechaAbajo;
    this.checkEstoyDeAcerdo = checkEstoyDeAcerdo;
    this.flechaElegirBeneficio = flechaElegirBeneficio;
    this.imagenDelComercio = imagenDelComercio;
    this.linkElegirBeneficio = linkElegirBeneficio;
    this.recyclerViewBeneficiosSeleccionados = recyclerViewBeneficiosSeleccionados;
    this.textoDescripcionComercio = textoDescripcionComercio;
    this.textoNombrePersona = textoNombrePersona;
    this.zonaCheck = zonaCheck;
    this.zonaEditarBeneficio = zonaEditarBeneficio;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaso3ConfirmarEleccionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. A true flag with a null parent throws at addView
    // below.
    View root = inflater.inflate(R.layout.fragment_paso3_confirmar_eleccion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaso3ConfirmarEleccionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the message name the failed view. For example,
      // if the first three lookups succeed and checkEstoyDeAcerdo is absent, id holds
      // checkEstoyDeAcerdo at the break.
      id = R.id.botonConfirmarEleccion;
      Button botonConfirmarEleccion = ViewBindings.findChildViewById(rootView, id);
      if (botonConfirmarEleccion == null) {
        break missingId;
      }

      id = R.id.botonConfirmarEleccionDeshabilitado;
      Button botonConfirmarEleccionDeshabilitado = ViewBindings.findChildViewById(rootView, id);
      if (botonConfirmarEleccionDeshabilitado == null) {
        break missingId;
      }

      id = R.id.botonFlechaAbajo;
      ImageButton botonFlechaAbajo = ViewBindings.findChildViewById(rootView, id);
      if (botonFlechaAbajo == null) {
        break missingId;
      }

      id = R.id.checkEstoyDeAcerdo;
      CheckBox checkEstoyDeAcerdo = ViewBindings.findChildViewById(rootView, id);
      if (checkEstoyDeAcerdo == null) {
        break missingId;
      }

      id = R.id.flechaElegirBeneficio;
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

      id = R.id.recyclerViewBeneficiosSeleccionados;
      // The generic lookup takes its type from this assignment. A view of another type under this
      // id therefore fails here with ClassCastException instead of returning null.
      RecyclerView recyclerViewBeneficiosSeleccionados = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBeneficiosSeleccionados == null) {
        break missingId;
      }

      id = R.id.textoDescripcionComercio;
      TextView textoDescripcionComercio = ViewBindings.findChildViewById(rootView, id);
      if (textoDescripcionComercio == null) {
        break missingId;
      }

      id = R.id.textoNombrePersona;
      TextView textoNombrePersona = ViewBindings.findChildViewById(rootView, id);
      if (textoNombrePersona == null) {
        break missingId;
      }

      id = R.id.zonaCheck;
      LinearLayout zonaCheck = ViewBindings.findChildViewById(rootView, id);
      if (zonaCheck == null) {
        break missingId;
      }

      id = R.id.zonaEditarBeneficio;
      LinearLayout zonaEditarBeneficio = ViewBindings.findChildViewById(rootView, id);
      if (zonaEditarBeneficio == null) {
        break missingId;
      }

      // The root cast needs a NestedScrollView; any other root type throws ClassCastException.
      return new FragmentPaso3ConfirmarEleccionBinding((NestedScrollView) rootView,
          botonConfirmarEleccion, botonConfirmarEleccionDeshabilitado, botonFlechaAbajo,
          checkEstoyDeAcerdo, flechaElegirBeneficio, imagenDelComercio, linkElegirBeneficio,
          recyclerViewBeneficiosSeleccionados, textoDescripcionComercio, textoNombrePersona,
          zonaCheck, zonaEditarBeneficio);
    }
    // getResourceName gives the full "package:type/entry" name, for example
    // "rentabex.cla:id/zonaCheck", so the message names the layout id rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The names its screen reads these views by.
  @NonNull public CheckBox getAgreeCheckBox() { return checkEstoyDeAcerdo; }
  /**
   * Each getter returns the same object as its field, so a change made through either name is seen
   * through the other.
   */
  @NonNull public LinearLayout getCheckZone() { return zonaCheck; }
  @NonNull public Button getConfirmButton() { return botonConfirmarEleccion; }
  /**
   * Returns botonConfirmarEleccionDeshabilitado, which is a different view from the one
   * getConfirmButton returns.
   */
  @NonNull public Button getDisabledConfirmButton() { return botonConfirmarEleccionDeshabilitado; }
  @NonNull public LinearLayout getEditBenefitZone() { return zonaEditarBeneficio; }
  @NonNull public TextView getMerchantDescription() { return textoDescripcionComercio; }
  @NonNull public ImageView getMerchantImage() { return imagenDelComercio; }
  @NonNull public TextView getPersonNameText() { return textoNombrePersona; }
}
