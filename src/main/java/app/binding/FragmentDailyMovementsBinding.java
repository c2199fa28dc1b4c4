/*
 * Holds typed handles to the 21 id-bearing children of a layout whose root is a ScrollView: five
 * buttons, two calendar images, five linear layouts and nine text views. inflate builds the layout
 * and passes it to bind. bind can also be called directly on a view that was inflated elsewhere.
 * bind resolves every id in a fixed order and stops at the first one that is absent. It calls the
 * private constructor only after all lookups succeed, so any instance has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rentabex.cla.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDailyMovementsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button backToSavingsButton;

  @NonNull
  public final Button botonDescargar;

  @NonNull
  public final Button botonDescargarCT;

  @NonNull
  public final Button botonVerDocumento;

  @NonNull
  public final Button botonVerDocumentoCT;

  @NonNull
  public final ImageView imgCalendarFrom;

  @NonNull
  public final ImageView imgCalendarUntil;

  @NonNull
  public final LinearLayout layoutPantallaCartolaMov;

  @NonNull
  public final LinearLayout layoutPantallaDailyMovementsMov;

  @NonNull
  public final LinearLayout layoutPantallaError;

  @NonNull
  public final LinearLayout layoutPeriodFrom;

  @NonNull
  public final LinearLayout layoutPeriodUntil;

  @NonNull
  public final TextView textPeriodFrom;

  @NonNull
  public final TextView textPeriodUntil;

  @NonNull
  public final TextView textoDescripcionError;

  @NonNull
  public final TextView textoMontoDisponible;

  @NonNull
  public final TextView textoNumeroCuenta;

  @NonNull
  public final TextView textoTitulo;

  @NonNull
  public final TextView textoValida;

  @NonNull
  public final TextView txtErrorDateEnd;

  @NonNull
  public final TextView txtErrorDateInit;

  /**
   * Only assigns fields. It runs only after bind has found all 21 views, so no field can be null.
   */
  private FragmentDailyMovementsBinding(@NonNull ScrollView rootView,
      @NonNull Button backToSavingsButton, @NonNull Button botonDescargar,
      @NonNull Button botonDescargarCT, @NonNull Button botonVerDocumento,
      @NonNull Button botonVerDocumentoCT, @NonNull ImageView imgCalendarFrom,
      @NonNull ImageView imgCalendarUntil, @NonNull LinearLayout layoutPantallaCartolaMov,
      @NonNull LinearLayout layoutPantallaDailyMovementsMov,
      @NonNull LinearLayout layoutPantallaError, @NonNull LinearLayout layoutPeriodFrom,
      @NonNull LinearLayout layoutPeriodUntil, @NonNull TextView textPeriodFrom,
      @NonNull TextView textPeriodUntil, @NonNull TextView textoDescripcionError,
      @NonNull TextView textoMontoDisponible, @NonNull TextView textoNumeroCuenta,
      @NonNull TextView textoTitulo, @NonNull TextView textoValida,
      @NonNull TextView txtErrorDateEnd, @NonNull TextView txtErrorDateInit) {
    this.rootView = rootView;
    this.backToSavingsButton = backToSavingsButton;
    this.botonDescargar = botonDescargar;
    this.botonDescargarCT = botonDescargarCT;
    this.botonVerDocumento = botonVerDocumento;
    this.botonVerDocumentoCT = botonVerDocumentoCT;
    this.imgCalendarFrom = imgCalendarFrom;
    this.imgCalendarUntil = imgCalendarUntil;
    this.layoutPantallaCartolaMov = layoutPantallaCartolaMov;
    this.layoutPantallaDailyMovementsMov = layoutPantallaDailyMovementsMov;
    this.layoutPantallaError = layoutPantallaError;
    this.layoutPeriodFrom = layoutPeriodFrom;
    this.layoutPeriodUntil = layoutPeriodUntil;
    this.textPeriodFrom = textPeriodFrom;
    this.textPeriodUntil = textPeriodUntil;
    this.textoDescripcionError = textoDescripcionError;
    this.textoMontoDisponible = textoMontoDisponible;
    this.textoNumeroCuenta = textoNumeroCuenta;
    this.textoTitulo = textoTitulo;
    this.textoValida = textoValida;
    this.txtErrorDateEnd = txtErrorDateEnd;
    this.txtErrorDateInit = txtErrorDateInit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced directly.
   */
  @NonNull
  public static FragmentDailyMovementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the call returns the ScrollView
    // itself rather than parent, and bind's cast needs that. Passing parent still lets the root's
    // layout parameters be built for that parent.
    View root = inflater.inflate(R.layout.fragment_daily_movements, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs, so if a child is missing the exception is thrown after
      // the view has already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root that is a ScrollView holding all 21 ids. A root of another type passes the
   * lookups and then throws ClassCastException at the cast on return.
   */
  @NonNull
  public static FragmentDailyMovementsBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out of the block with its id set.
    int id;
    missingId: {
      // Lookups run in this order, not in field order. The first null decides which id the
      // exception reports.
      id = R.id.botonDescargar;
      Button botonDescargar = ViewBindings.findChildViewById(rootView, id);
      if (botonDescargar == null) {
        break missingId;
      }

      id = R.id.botonDescargarCT;
      Button botonDescargarCT = ViewBindings.findChildViewById(rootView, id);
      if (botonDescargarCT == null) {
        break missingId;
      }

      id = R.id.botonVerDocumento;
      Button botonVerDocumento = ViewBindings.findChildViewById(rootView, id);
      if (botonVerDocumento == null) {
        break missingId;
      }

      id = R.id.botonVerDocumentoCT;
      Button botonVerDocumentoCT = ViewBindings.findChildViewById(rootView, id);
      if (botonVerDocumentoCT == null) {
        break missingId;
      }

      id = R.id.imgCalendarFrom;
      ImageView imgCalendarFrom = ViewBindings.findChildViewById(rootView, id);
      if (imgCalendarFrom == null) {
        break missingId;
      }

      id = R.id.imgCalendarUntil;
      ImageView imgCalendarUntil = ViewBindings.findChildViewById(rootView, id);
      if (imgCalendarUntil == null) {
        break missingId;
      }

      id = R.id.layoutPantallaCartolaMov;
      LinearLayout layoutPantallaCartolaMov = ViewBindings.findChildViewById(rootView, id);
      if (layoutPantallaCartolaMov == null) {
        break missingId;
      }

      id = R.id.layoutPantallaDailyMovementsMov;
      LinearLayout layoutPantallaDailyMovementsMov = ViewBindings.findChildViewById(rootView, id);
      if (layoutPantallaDailyMovementsMov == null) {
        break missingId;
      }

      id = R.id.layoutPantallaError;
      LinearLayout layoutPantallaError = ViewBindings.findChildViewById(rootView, id);
      if (layoutPantallaError == null) {
        break missingId;
      }

      id = R.id.layoutPeriodFrom;
      LinearLayout layoutPeriodFrom = ViewBindings.findChildViewById(rootView, id);
      if (layoutPeriodFrom == null) {
        break missingId;
      }

      id = R.id.layoutPeriodUntil;
      LinearLayout layoutPeriodUntil = ViewBindings.findChildViewById(rootView, id);
      if (layoutPeriodUntil == null) {
        break missingId;
      }

      id = R.id.textPeriodFrom;
      TextView textPeriodFrom = ViewBindings.findChildViewById(rootView, id);
      if (textPeriodFrom == null) {
        break missingId;
      }

      id = R.id.textPeriodUntil;
      TextView textPeriodUntil = ViewBindings.findChildViewById(rootView, id);
      if (textPeriodUntil == null) {
        break missingId;
      }

      id = R.id.textoDescripcionError;
      TextView textoDescripcionError = ViewBindings.findChildViewById(rootView, id);
      if (textoDescripcionError == null) {
        break missingId;
      }

      id = R.id.textoMontoDisponible;
      TextView textoMontoDisponible = ViewBindings.findChildViewById(rootView, id);
      if (textoMontoDisponible == null) {
        break missingId;
      }

      id = R.id.textoNumeroCuenta;
      TextView textoNumeroCuenta = ViewBindings.findChildViewById(rootView, id);
      if (textoNumeroCuenta == null) {
        break missingId;
      }

      id = R.id.textoTitulo;
      TextView textoTitulo = ViewBindings.findChildViewById(rootView, id);
      if (textoTitulo == null) {
        break missingId;
      }

      id = R.id.textoValida;
      TextView textoValida = ViewBindings.findChildViewById(rootView, id);
      if (textoValida == null) {
        break missingId;
      }

      id = R.id.txtErrorDateEnd;
      TextView txtErrorDateEnd = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorDateEnd == null) {
        break missingId;
      }

      id = R.id.txtErrorDateInit;
      TextView txtErrorDateInit = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorDateInit == null) {
        break missingId;
      }

      // Looked up last even though it is the first constructor argument. If both volverAhorro and
      // botonDescargar are absent, the message names botonDescargar.
      id = R.id.volverAhorro;
      Button backToSavingsButton = ViewBindings.findChildViewById(rootView, id);
      if (backToSavingsButton == null) {
        break missingId;
      }

      // The constructor argument order differs from the lookup order; each argument must line up
      // with its parameter by position, so reordering one list without the other swaps views of
      // the same type silently.
      return new FragmentDailyMovementsBinding((ScrollView) rootView, backToSavingsButton,
          botonDescargar, botonDescargarCT, botonVerDocumento, botonVerDocumentoCT,
          imgCalendarFrom, imgCalendarUntil, layoutPantallaCartolaMov,
          layoutPantallaDailyMovementsMov, layoutPantallaError, layoutPeriodFrom,
          layoutPeriodUntil, textPeriodFrom, textPeriodUntil, textoDescripcionError,
          textoMontoDisponible, textoNumeroCuenta, textoTitulo, textoValida, txtErrorDateEnd,
          txtErrorDateInit);
    }
    // id holds the lookup that failed. getResourceName turns it into a readable resource name, so
    // the message identifies the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The method either returns a fully filled binding or throws; callers never receive a partial
    // one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
