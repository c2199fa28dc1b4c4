/*
 * Holds typed references to the views of the fragment_dialogo_informacion_bancaria layout: a
 * return container and three text views. inflate builds the tree and passes it to bind, which
 * finds each child by id in order and constructs the holder, or throws naming the first id not
 * found. Each of the four child views is stored twice, under its layout id name and under an
 * English alias. Both fields of a pair point at the same view object, so setting text through
 * either changes the same widget.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

/**
 * Layouts using this binding:
 *      fragment_dialogo_informacion_bancaria
 */
public final class FragmentBankInfoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutReturn;

  @NonNull
  public final TextView textNombreBanco;

  @NonNull
  public final TextView textNumeroCuenta;

  @NonNull
  public final TextView textTipoCuenta;

  /** textNombreBanco, under the name its callers read. */
  @NonNull
  public final TextView bankName;

  /** textTipoCuenta, under the name its callers read. */
  @NonNull
  public final TextView accountType;

  /** textNumeroCuenta, under the name its callers read. */
  @NonNull
  public final TextView accountNumber;

  /** layoutReturn, under the name its callers read. */
  @NonNull
  public final LinearLayout returnLayout;

  private FragmentBankInfoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutReturn, @NonNull TextView textNombreBanco,
      @NonNull TextView textNumeroCuenta, @NonNull TextView textTipoCuenta) {
    this.rootView = rootView;
    this.layoutReturn = layoutReturn;
    this.textNombreBanco = textNombreBanco;
    this.textNumeroCuenta = textNumeroCuenta;
    this.textTipoCuenta = textTipoCuenta;
    // Aliases are assigned from the same arguments, not looked up again, so bankName ==
    // textNombreBanco after construction.
    this.bankName = textNombreBanco;
    this.accountType = textTipoCuenta;
    this.accountNumber = textNumeroCuenta;
    this.returnLayout = layoutReturn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBankInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This is the only inflate entry point here. Callers without a container pass null and false,
    // since attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_dialogo_informacion_bancaria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBankInfoDialogBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.layoutReturn;
      LinearLayout layoutReturn = ViewBindings.findChildViewById(rootView, id);
      if (layoutReturn == null) {
        break missingId;
      }

      id = R.id.textNombreBanco;
      TextView textNombreBanco = ViewBindings.findChildViewById(rootView, id);
      if (textNombreBanco == null) {
        break missingId;
      }

      id = R.id.textNumeroCuenta;
      TextView textNumeroCuenta = ViewBindings.findChildViewById(rootView, id);
      if (textNumeroCuenta == null) {
        break missingId;
      }

      id = R.id.textTipoCuenta;
      TextView textTipoCuenta = ViewBindings.findChildViewById(rootView, id);
      if (textTipoCuenta == null) {
        break missingId;
      }

      // Arguments follow the constructor order: return layout, bank name, account number, account
      // type. This differs from the alias declaration order, and swapping two TextViews here would
      // not be caught by the compiler.
      return new FragmentBankInfoDialogBinding((LinearLayout) rootView, layoutReturn,
          textNombreBanco, textNumeroCuenta, textTipoCuenta);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
