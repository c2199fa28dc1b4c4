/*
 * Binds the custom_dialog_simulador layout: inflate builds the view tree and passes its root to
 * bind, which finds four required child views by id and keeps them in final fields. If any child
 * is absent, bind throws rather than returning a partial binding, so every field of a binding that
 * exists is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomDialogSimuladorBinding implements ViewBinding {
  private final LinearLayout root;

  public final Button btnBienOk;

  public final Button btnSimular;

  public final LinearLayout layoutPopup;

  public final TextView montoPreaprobado;

  private CustomDialogSimuladorBinding(LinearLayout root, Button btnBienOk, Button btnSimular,
      LinearLayout layoutPopup, TextView montoPreaprobado) {
    this.root = root;
    this.btnBienOk = btnBienOk;
    this.btnSimular = btnSimular;
    this.layoutPopup = layoutPopup;
    this.montoPreaprobado = montoPreaprobado;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static CustomDialogSimuladorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CustomDialogSimuladorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passes false so the inflater returns the inflated root rather than parent; attaching is then
    // done by hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(rentabex.cla.R.layout.custom_dialog_simulador, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomDialogSimuladorBinding bind(View rootView) {
    int id;
    missingId: {
      id = rentabex.cla.R.id.btn_bien_ok;
      Button btnBienOk = ViewBindings.findChildViewById(rootView, id);
      if (btnBienOk == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.btnSimular;
      Button btnSimular = ViewBindings.findChildViewById(rootView, id);
      if (btnSimular == null) {
        break missingId;
      }

      // The field layoutPopup is filled from the id layout_popup1; the two names differ, so
      // searching for one will not find the other.
      id = rentabex.cla.R.id.layout_popup1;
      LinearLayout layoutPopup = ViewBindings.findChildViewById(rootView, id);
      if (layoutPopup == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.montoPreaprobado;
      TextView montoPreaprobado = ViewBindings.findChildViewById(rootView, id);
      if (montoPreaprobado == null) {
        break missingId;
      }

      return new CustomDialogSimuladorBinding((LinearLayout) rootView, btnBienOk, btnSimular,
          layoutPopup, montoPreaprobado);
    }
    // id still holds the id whose lookup came back null, because each break leaves the block
    // before id is reassigned; getResourceName turns it into package:type/name text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
