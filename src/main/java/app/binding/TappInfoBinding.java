/*
 * Binds the fragment_info_tapp layout to two buttons and one text view under a LinearLayout root.
 * inflate creates the view and passes it to bind, which finds the three children and builds the
 * holder. The three getters return the same views the public fields hold.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import rentabex.cla.R;

public final class TappInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinuarOtroBanco;

  @NonNull
  public final Button btnCrearCuentaTapp;

  @NonNull
  public final TextView txtNoVerMasEsteMensaje;

  private TappInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnContinuarOtroBanco,
      @NonNull Button btnCrearCuentaTapp, @NonNull TextView txtNoVerMasEsteMensaje) {
    this.rootView = rootView;
    this.btnContinuarOtroBanco = btnContinuarOtroBanco;
    this.btnCrearCuentaTapp = btnCrearCuentaTapp;
    this.txtNoVerMasEsteMensaje = txtNoVerMasEsteMensaje;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TappInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so layout params come from the parent; with attachToParent true the view
    // is added by hand, and a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_info_tapp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TappInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // Lookups run in order and the first null ends the block; e.g. if only txtNoVerMasEsteMensaje
    // is missing, two lookups pass and the error names that id.
    missingId: {
      id = R.id.btnContinuarOtroBanco;
      Button btnContinuarOtroBanco = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuarOtroBanco == null) {
        break missingId;
      }

      id = R.id.btnCrearCuentaTapp;
      Button btnCrearCuentaTapp = ViewBindings.findChildViewById(rootView, id);
      if (btnCrearCuentaTapp == null) {
        break missingId;
      }

      id = R.id.txtNoVerMasEsteMensaje;
      TextView txtNoVerMasEsteMensaje = ViewBindings.findChildViewById(rootView, id);
      if (txtNoVerMasEsteMensaje == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all three lookups, so a wrong root type fails with
      // ClassCastException only when every child exists.
      return new TappInfoBinding((LinearLayout) rootView, btnContinuarOtroBanco,
          btnCrearCuentaTapp, txtNoVerMasEsteMensaje);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The names the screen reads these views by.
  @NonNull
  public Button getContinueOtherBankButton() {
    return btnContinuarOtroBanco;
  }

  /**
   * Returns the field itself, so changes made through the getter or the field reach one Button.
   */
  @NonNull
  public Button getCreateTappAccountButton() {
    return btnCrearCuentaTapp;
  }

  @NonNull
  public TextView getDontShowAgainText() {
    return txtNoVerMasEsteMensaje;
  }
}
