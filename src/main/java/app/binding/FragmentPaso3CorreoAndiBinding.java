/*
 * Binds the fragment_paso3_correo_andi layout, a NestedScrollView root, to two Buttons, an
 * EditText and a LinearLayout. inflate inflates the layout and calls bind, which finds the
 * children by id in a fixed order and builds the holder, or throws a NullPointerException naming
 * the first missing id. The field names differ from the ids: sendEmailDisabledButton comes from
 * botonEnviarCorreoDeshabilitado and sendEmailEnabledButton from botonEnviarCorreoHabilitado.
 * emailText comes from textoCorreo and skipStepLayout from zonaSaltarPaso.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class FragmentPaso3CorreoAndiBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Kept alongside the enabled button below. The holder only stores the two buttons and leaves
   * which one is shown to its callers.
   */
  @NonNull
  public final Button sendEmailDisabledButton;

  @NonNull
  public final Button sendEmailEnabledButton;

  @NonNull
  public final EditText emailText;

  @NonNull
  public final LinearLayout skipStepLayout;

  private FragmentPaso3CorreoAndiBinding(@NonNull NestedScrollView rootView,
      @NonNull Button sendEmailDisabledButton, @NonNull Button sendEmailEnabledButton,
      @NonNull EditText emailText, @NonNull LinearLayout skipStepLayout) {
    this.rootView = rootView;
    this.sendEmailDisabledButton = sendEmailDisabledButton;
    this.sendEmailEnabledButton = sendEmailEnabledButton;
    this.emailText = emailText;
    this.skipStepLayout = skipStepLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaso3CorreoAndiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_paso3_correo_andi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaso3CorreoAndiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.botonEnviarCorreoDeshabilitado;
      Button sendEmailDisabledButton = ViewBindings.findChildViewById(rootView, id);
      if (sendEmailDisabledButton == null) {
        break missingId;
      }

      id = R.id.botonEnviarCorreoHabilitado;
      Button sendEmailEnabledButton = ViewBindings.findChildViewById(rootView, id);
      if (sendEmailEnabledButton == null) {
        break missingId;
      }

      id = R.id.textoCorreo;
      // The result is assigned to an EditText, so a plain TextView under textoCorreo makes this
      // line throw ClassCastException instead of returning null.
      EditText emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.zonaSaltarPaso;
      LinearLayout skipStepLayout = ViewBindings.findChildViewById(rootView, id);
      if (skipStepLayout == null) {
        break missingId;
      }

      // The root cast needs a NestedScrollView; any other root type throws ClassCastException.
      return new FragmentPaso3CorreoAndiBinding((NestedScrollView) rootView,
          sendEmailDisabledButton, sendEmailEnabledButton, emailText, skipStepLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
