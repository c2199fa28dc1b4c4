/*
 * Binds fragment_regularizar_tramo_opciones, a layout rooted in a ScrollView, to typed fields. The
 * class name does not follow the layout name. Two children are included sub-layouts: for those,
 * bind checks that the view exists, then wraps it with CreditOptionBinding.bind and stores the
 * nested binding, not the bare view. The remaining children are stored as found. All lookups run
 * in a fixed order, and the first missing id ends bind with a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class RegularizarTramoOpcionesBinding implements ViewBinding {
  private final ScrollView rootView;

  /**
   * Bound from the id guideline7, so an error about this view names guideline7, not guideline.
   */
  public final Guideline guideline;

  /**
   * A nested binding whose root is the view with id layoutConIngresos. Reach the inner views
   * through it, not through this class.
   */
  public final CreditOptionBinding layoutConIngresos;

  public final ConstraintLayout layoutMain;

  public final LinearLayout layoutMenu;

  public final LinearLayout layoutRangoMeses;

  /**
   * Nested binding for the view with id layoutSinIngresos, built the same way as
   * layoutConIngresos.
   */
  public final CreditOptionBinding layoutSinIngresos;

  public final LinearLayout layoutTipoContrato;

  public final View lineaHorizontal;

  public final TextView textDescription;

  public final TextView textView1;

  public final TextView textViewPeriodo;

  public final TextView textViewTipoContrato;

  public final TextView tvStatus;

  private RegularizarTramoOpcionesBinding(@NonNull ScrollView rootView,
      @NonNull Guideline guideline, @NonNull CreditOptionBinding layoutConIngresos,
      @NonNull ConstraintLayout layoutMain, @NonNull LinearLayout layoutMenu,
      @NonNull LinearLayout layoutRangoMeses, @NonNull CreditOptionBinding layoutSinIngresos,
      @NonNull LinearLayout layoutTipoContrato, @NonNull View lineaHorizontal,
      @NonNull TextView textDescription, @NonNull TextView textView1,
      @NonNull TextView textViewPeriodo, @NonNull TextView textViewTipoContrato,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.layoutConIngresos = layoutConIngresos;
    this.layoutMain = layoutMain;
    this.layoutMenu = layoutMenu;
    this.layoutRangoMeses = layoutRangoMeses;
    this.layoutSinIngresos = layoutSinIngresos;
    this.layoutTipoContrato = layoutTipoContrato;
    this.lineaHorizontal = lineaHorizontal;
    this.textDescription = textDescription;
    this.textView1 = textView1;
    this.textViewPeriodo = textViewPeriodo;
    this.textViewTipoContrato = textViewTipoContrato;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RegularizarTramoOpcionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, comes back for bind; attaching, when
    // asked, happens below.
    View root = inflater.inflate(R.layout.fragment_regularizar_tramo_opciones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegularizarTramoOpcionesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guideline7;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.layoutConIngresos;
      // Kept as plain View because only its presence is checked here. The nested binding gets this
      // view as its root on the next line.
      View layoutConIngresos = ViewBindings.findChildViewById(rootView, id);
      if (layoutConIngresos == null) {
        break missingId;
      }
      // Runs only after the null check above, so CreditOptionBinding.bind never gets null from
      // this path. id is left at R.id.layoutConIngresos while it runs.
      CreditOptionBinding binding_layoutConIngresos = CreditOptionBinding.bind(layoutConIngresos);

      id = R.id.layoutMain;
      ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      LinearLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.layoutRangoMeses;
      LinearLayout layoutRangoMeses = ViewBindings.findChildViewById(rootView, id);
      if (layoutRangoMeses == null) {
        break missingId;
      }

      id = R.id.layoutSinIngresos;
      View layoutSinIngresos = ViewBindings.findChildViewById(rootView, id);
      if (layoutSinIngresos == null) {
        break missingId;
      }
      CreditOptionBinding binding_layoutSinIngresos = CreditOptionBinding.bind(layoutSinIngresos);

      id = R.id.layoutTipoContrato;
      LinearLayout layoutTipoContrato = ViewBindings.findChildViewById(rootView, id);
      if (layoutTipoContrato == null) {
        break missingId;
      }

      // Typed as plain View, so any view class under lineaHorizontal passes.
      id = R.id.lineaHorizontal;
      View lineaHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (lineaHorizontal == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textViewPeriodo;
      TextView textViewPeriodo = ViewBindings.findChildViewById(rootView, id);
      if (textViewPeriodo == null) {
        break missingId;
      }

      id = R.id.textViewTipoContrato;
      TextView textViewTipoContrato = ViewBindings.findChildViewById(rootView, id);
      if (textViewTipoContrato == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The two nested bindings take the
      // places of the included views, and the root cast throws if the root is not a ScrollView.
      return new RegularizarTramoOpcionesBinding((ScrollView) rootView, guideline,
          binding_layoutConIngresos, layoutMain, layoutMenu, layoutRangoMeses,
          binding_layoutSinIngresos, layoutTipoContrato, lineaHorizontal, textDescription, textView1,
          textViewPeriodo, textViewTipoContrato, tvStatus);
    }
    // Example: if guideline7 and layoutConIngresos are found but layoutMain is not, id is
    // R.id.layoutMain, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
