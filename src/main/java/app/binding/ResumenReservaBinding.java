/*
 * Binds the fragment_resumen_reserva layout: a ConstraintLayout root and twenty-five required
 * child views, among them buttons, text labels, a checkbox, two RecyclerViews and a
 * CustomInputText. inflate creates the view tree and delegates to bind. bind walks the ids in a
 * fixed order and returns a binding only when every view is present. The first missing one aborts
 * with a NullPointerException naming its id. The binding only locates the views; it sets no text,
 * listeners or adapters.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

import cl.rentabex.mobile.droid.ui.components.edittext.CustomInputText;

@SuppressWarnings("ALL")
public final class ResumenReservaBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; all child views below are public final fields set once in
   * the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertMessage;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final ImageView arrowIc;

  @NonNull
  public final Button btnPagar;

  @NonNull
  public final Button btnReservar;

  @NonNull
  public final Button btnVolver;

  @NonNull
  public final Button btnVolverPagosPendientes;

  /**
   * Typed as AppCompatCheckBox, so the view with id chbx_term_y_cond must be that class or a
   * subclass, or the cast in bind fails.
   */
  @NonNull
  public final AppCompatCheckBox chbxTermYCond;

  @NonNull
  public final LinearLayout contentEmpty;

  @NonNull
  public final ConstraintLayout contentMontoTotal;

  /**
   * A project widget type; bind only requires that the view with id email can be cast to
   * CustomInputText.
   */
  @NonNull
  public final CustomInputText email;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ConstraintLayout layoutPdfCondiciones;

  @NonNull
  public final TextView lblAcep;

  @NonNull
  public final TextView lblMontoTotal;

  @NonNull
  public final TextView lblMontoTotal2;

  @NonNull
  public final TextView lblTermYCond;

  @NonNull
  public final TextView lblTotal;

  /**
   * Found but not set up. No adapter or layout manager is attached here, so the caller must supply
   * both before this list shows items.
   */
  @NonNull
  public final RecyclerView rcReservas;

  @NonNull
  public final TextView textoCondiciones;

  @NonNull
  public final ConstraintLayout timeWarning;

  /**
   * A second RecyclerView, bound from id tipo_reserva. Like rcReservas, it is returned without an
   * adapter or layout manager.
   */
  @NonNull
  public final RecyclerView tipoReserva;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView txtResumenReserva;

  /**
   * Takes twenty-six arguments matched purely by position, and many share a type. For example,
   * alertMessage, alertTitle and the six lbl fields are all TextView. Reordering a parameter here
   * without changing the matching call in bind compiles cleanly but stores the wrong views.
   */
  private ResumenReservaBinding(@NonNull ConstraintLayout rootView, @NonNull TextView alertMessage,
      @NonNull TextView alertTitle, @NonNull ImageView arrowIc, @NonNull Button btnPagar,
      @NonNull Button btnReservar, @NonNull Button btnVolver,
      @NonNull Button btnVolverPagosPendientes, @NonNull AppCompatCheckBox chbxTermYCond,
      @NonNull LinearLayout contentEmpty, @NonNull ConstraintLayout contentMontoTotal,
      @NonNull CustomInputText email, @NonNull LinearLayout emailLayout, @NonNull ImageView imgInfo,
      @NonNull ConstraintLayout layoutPdfCondiciones, @NonNull TextView lblAcep,
      @NonNull TextView lblMontoTotal, @NonNull TextView lblMontoTotal2,
      @NonNull TextView lblTermYCond, @NonNull TextView lblTotal,
      @NonNull RecyclerView rcReservas, @NonNull TextView textoCondiciones,
      @NonNull ConstraintLayout timeWarning, @NonNull RecyclerView tipoReserva,
      @NonNull TextView tvContent, @NonNull TextView txtResumenReserva) {
    this.rootView = rootView;
    this.alertMessage = alertMessage;
    this.alertTitle = alertTitle;
    this.arrowIc = arrowIc;
    this.btnPagar = btnPagar;
    this.btnReservar = btnReservar;
    this.btnVolver = btnVolver;
    this.btnVolverPagosPendientes = btnVolverPagosPendientes;
    this.chbxTermYCond = chbxTermYCond;
    this.contentEmpty = contentEmpty;
    this.contentMontoTotal = contentMontoTotal;
    this.email = email;
    this.emailLayout = emailLayout;
    this.imgInfo = imgInfo;
    this.layoutPdfCondiciones = layoutPdfCondiciones;
    this.lblAcep = lblAcep;
    this.lblMontoTotal = lblMontoTotal;
    this.lblMontoTotal2 = lblMontoTotal2;
    this.lblTermYCond = lblTermYCond;
    this.lblTotal = lblTotal;
    this.rcReservas = rcReservas;
    this.textoCondiciones = textoCondiciones;
    this.timeWarning = timeWarning;
    this.tipoReserva = tipoReserva;
    this.tvContent = tvContent;
    this.txtResumenReserva = txtResumenReserva;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResumenReservaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater uses parent only to build layout params and returns
    // the layout's own root. Attaching is done by hand next.
    View root = inflater.inflate(R.layout.fragment_resumen_reserva, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResumenReservaBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    missingId: {
      // Snake_case layout ids, such as alert_message, map to camelCase locals and fields, such as
      // alertMessage. The R.id constant keeps the layout's spelling, so searching for the field
      // name will not find the id.
      id = R.id.alert_message;
      TextView alertMessage = ViewBindings.findChildViewById(rootView, id);
      if (alertMessage == null) {
        break missingId;
      }

      id = R.id.alert_title;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.arrowIc;
      ImageView arrowIc = ViewBindings.findChildViewById(rootView, id);
      if (arrowIc == null) {
        break missingId;
      }

      id = R.id.btn_pagar;
      Button btnPagar = ViewBindings.findChildViewById(rootView, id);
      if (btnPagar == null) {
        break missingId;
      }

      id = R.id.btn_reservar;
      Button btnReservar = ViewBindings.findChildViewById(rootView, id);
      if (btnReservar == null) {
        break missingId;
      }

      id = R.id.btnVolver;
      Button btnVolver = ViewBindings.findChildViewById(rootView, id);
      if (btnVolver == null) {
        break missingId;
      }

      id = R.id.btnVolverPagosPendientes;
      Button btnVolverPagosPendientes = ViewBindings.findChildViewById(rootView, id);
      if (btnVolverPagosPendientes == null) {
        break missingId;
      }

      id = R.id.chbx_term_y_cond;
      AppCompatCheckBox chbxTermYCond = ViewBindings.findChildViewById(rootView, id);
      if (chbxTermYCond == null) {
        break missingId;
      }

      id = R.id.content_empty;
      LinearLayout contentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (contentEmpty == null) {
        break missingId;
      }

      id = R.id.content_monto_total;
      ConstraintLayout contentMontoTotal = ViewBindings.findChildViewById(rootView, id);
      if (contentMontoTotal == null) {
        break missingId;
      }

      id = R.id.email;
      // The generic lookup casts to CustomInputText at this assignment. A view with id email but a
      // different class throws ClassCastException instead of being reported as missing.
      CustomInputText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_layout;
      LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.imgInfo;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.layoutPdfCondiciones;
      ConstraintLayout layoutPdfCondiciones = ViewBindings.findChildViewById(rootView, id);
      if (layoutPdfCondiciones == null) {
        break missingId;
      }

      id = R.id.lbl_acep;
      TextView lblAcep = ViewBindings.findChildViewById(rootView, id);
      if (lblAcep == null) {
        break missingId;
      }

      id = R.id.lbl_monto_total;
      TextView lblMontoTotal = ViewBindings.findChildViewById(rootView, id);
      if (lblMontoTotal == null) {
        break missingId;
      }

      // The trailing digit is kept in both forms: lbl_monto_total2 becomes lblMontoTotal2,
      // distinct from lblMontoTotal bound just above.
      id = R.id.lbl_monto_total2;
      TextView lblMontoTotal2 = ViewBindings.findChildViewById(rootView, id);
      if (lblMontoTotal2 == null) {
        break missingId;
      }

      id = R.id.lbl_term_y_cond;
      TextView lblTermYCond = ViewBindings.findChildViewById(rootView, id);
      if (lblTermYCond == null) {
        break missingId;
      }

      id = R.id.lbl_total;
      TextView lblTotal = ViewBindings.findChildViewById(rootView, id);
      if (lblTotal == null) {
        break missingId;
      }

      id = R.id.rc_reservas;
      RecyclerView rcReservas = ViewBindings.findChildViewById(rootView, id);
      if (rcReservas == null) {
        break missingId;
      }

      id = R.id.textoCondiciones;
      TextView textoCondiciones = ViewBindings.findChildViewById(rootView, id);
      if (textoCondiciones == null) {
        break missingId;
      }

      id = R.id.time_warning;
      ConstraintLayout timeWarning = ViewBindings.findChildViewById(rootView, id);
      if (timeWarning == null) {
        break missingId;
      }

      id = R.id.tipo_reserva;
      RecyclerView tipoReserva = ViewBindings.findChildViewById(rootView, id);
      if (tipoReserva == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.txtResumenReserva;
      TextView txtResumenReserva = ViewBindings.findChildViewById(rootView, id);
      if (txtResumenReserva == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeed. The root is cast to ConstraintLayout
      // here, so a root of another type fails with ClassCastException and not the missing-id
      // message.
      return new ResumenReservaBinding((ConstraintLayout) rootView, alertMessage, alertTitle,
          arrowIc, btnPagar, btnReservar, btnVolver, btnVolverPagosPendientes, chbxTermYCond,
          contentEmpty, contentMontoTotal, email, emailLayout, imgInfo, layoutPdfCondiciones, lblAcep,
          lblMontoTotal, lblMontoTotal2, lblTermYCond, lblTotal, rcReservas, textoCondiciones,
          timeWarning, tipoReserva, tvContent, txtResumenReserva);
    }
    // Builds the message from the id left by the failed lookup. If email and rc_reservas are both
    // absent, the message names email, because it is checked earlier in the sequence.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
