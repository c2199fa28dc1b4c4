/*
 * Binds one row of layout item_cuota_licencia_medica under a LinearLayout root: an image, two
 * LinearLayout sections and two text views. inflate builds the row, and bind checks the five ids
 * in order, throwing with the name of the first missing id. The constructor copies each view into
 * a second field named after its id, so callers using either naming read the same instances.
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

public final class ItemCuotaLicenciaMedicaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as imgEstado; both naming sets are filled from the same five constructor
   * arguments.
   */
  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final LinearLayout installmentDetailLayout;

  @NonNull
  public final LinearLayout viewDetailLayout;

  @NonNull
  public final TextView installmentText;

  @NonNull
  public final TextView amountText;

  /** The view of id imgEstado, under the name its callers read. */
  @NonNull
  public final ImageView imgEstado;

  /** The view of id layoutDetalleCuota, under the name its callers read. */
  @NonNull
  public final LinearLayout layoutDetalleCuota;

  /** The view of id layoutVerDetalle, under the name its callers read. */
  @NonNull
  public final LinearLayout layoutVerDetalle;

  /** The view of id textCuota, under the name its callers read. */
  @NonNull
  public final TextView textCuota;

  /** The view of id textMonto, under the name its callers read. */
  @NonNull
  public final TextView textMonto;

  private ItemCuotaLicenciaMedicaBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView statusImage, @NonNull LinearLayout installmentDetailLayout,
      @NonNull LinearLayout viewDetailLayout, @NonNull TextView installmentText,
      @NonNull TextView amountText) {
    this.rootView = rootView;
    this.statusImage = statusImage;
    this.installmentDetailLayout = installmentDetailLayout;
    this.viewDetailLayout = viewDetailLayout;
    this.installmentText = installmentText;
    this.amountText = amountText;
    // Alias assignment: for example, textMonto and amountText both end up as the view of id
    // textMonto, so text set through one shows through the other.
    this.imgEstado = statusImage;
    this.layoutDetalleCuota = installmentDetailLayout;
    this.layoutVerDetalle = viewDetailLayout;
    this.textCuota = installmentText;
    this.textMonto = amountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCuotaLicenciaMedicaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the row here; addView below does when asked, and then it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_cuota_licencia_medica, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCuotaLicenciaMedicaBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    missingId: {
      // With several ids absent, the exception names the earliest in this order, from imgEstado
      // first to textMonto last.
      id = R.id.imgEstado;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.layoutDetalleCuota;
      LinearLayout installmentDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (installmentDetailLayout == null) {
        break missingId;
      }

      id = R.id.layoutVerDetalle;
      LinearLayout viewDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailLayout == null) {
        break missingId;
      }

      id = R.id.textCuota;
      TextView installmentText = ViewBindings.findChildViewById(rootView, id);
      if (installmentText == null) {
        break missingId;
      }

      id = R.id.textMonto;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; the constructor fills both naming sets from these
      // five views.
      return new ItemCuotaLicenciaMedicaBinding((LinearLayout) rootView, statusImage,
          installmentDetailLayout, viewDetailLayout, installmentText, amountText);
    }
    // getResourceName turns the saved id into the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
