/*
 * Gives typed access to every view in the fragment_pago_transferencia layout: a NestedScrollView
 * holding text fields, two spinners, a checkbox, a button, and paired error text and icon views.
 * inflate creates the tree and hands its root to bind. bind checks thirty-two ids one after
 * another in a fixed order and either builds the binding from them or throws on the first one that
 * is absent. Every view is kept as a raw widget, with no nested binding classes. Fields are final
 * and assigned only by the private constructor, so an instance always refers to one complete tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

import com.google.android.material.textfield.TextInputEditText;

public final class PagoTransferenciaBinding implements ViewBinding {
  /**
   * The top-level view of the layout, returned by getRoot; it is the same object that was passed
   * to bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Looked up under the snake-case id add_account_savings; the field name is its camel-case form.
   */
  @NonNull
  public final LinearLayout addAccountSavings;

  @NonNull
  public final Button btnSolicitarPago;

  @NonNull
  public final AppCompatCheckBox declaraTitular;

  @NonNull
  public final EditText editTextCuenta;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextTelefono;

  /**
   * Five error TextViews have an ImageView partner named with an Ic suffix: banco, email, numero
   * cuenta, telefono and tipo cuenta. errorClave has no Ic partner; the icon shown next to the
   * password field is imgPasswordError.
   */
  @NonNull
  public final TextView errorBanco;

  @NonNull
  public final ImageView errorBancoIc;

  @NonNull
  public final TextView errorClave;

  @NonNull
  public final TextView errorEmail;

  @NonNull
  public final ImageView errorEmailIc;

  @NonNull
  public final TextView errorNumeroCuenta;

  @NonNull
  public final ImageView errorNumeroCuentaIc;

  @NonNull
  public final TextView errorTelefono;

  @NonNull
  public final ImageView errorTelefonoIc;

  @NonNull
  public final TextView errorTipoCuenta;

  @NonNull
  public final ImageView errorTipoCuentaIc;

  /**
   * Looked up under et_pass_cuenta_bancaria, not the etPassCuentaBancaria id used by the
   * mandate-update binding, so the two layouts do not share this id.
   */
  @NonNull
  public final TextInputEditText etPassCuentaBancaria;

  @NonNull
  public final ImageView imgPasswordError;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final LinearLayout layoutSiguientePasoTres;

  /**
   * The views under spinnerBanco and spinnerTipoCuenta must be Spinner or a subclass, or the cast
   * in bind throws ClassCastException.
   */
  @NonNull
  public final Spinner spinnerBanco;

  @NonNull
  public final Spinner spinnerTipoCuenta;

  @NonNull
  public final TextView textDeclaraConocer;

  @NonNull
  public final TextView textPasswordStatus;

  @NonNull
  public final TextView textPrefix;

  @NonNull
  public final TextView textRut;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTituloBanco;

  @NonNull
  public final TextView textTituloNCuenta;

  @NonNull
  public final TextView textTituloTipoCuenta;

  @NonNull
  public final TextView textViewClaveSucursal;

  /**
   * Private, so callers obtain instances only through bind or inflate, after all thirty-two views
   * have been found. Parameters are positional and many share a type, so the argument order in
   * bind must match this list exactly.
   */
  private PagoTransferenciaBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout addAccountSavings, @NonNull Button btnSolicitarPago,
      @NonNull AppCompatCheckBox declaraTitular, @NonNull EditText editTextCuenta,
      @NonNull EditText editTextEmail, @NonNull EditText editTextTelefono,
      @NonNull TextView errorBanco, @NonNull ImageView errorBancoIc, @NonNull TextView errorClave,
      @NonNull TextView errorEmail, @NonNull ImageView errorEmailIc,
      @NonNull TextView errorNumeroCuenta, @NonNull ImageView errorNumeroCuentaIc,
      @NonNull TextView errorTelefono, @NonNull ImageView errorTelefonoIc,
      @NonNull TextView errorTipoCuenta, @NonNull ImageView errorTipoCuentaIc,
      @NonNull TextInputEditText etPassCuentaBancaria, @NonNull ImageView imgPasswordError,
      @NonNull LinearLayout layoutPhone, @NonNull LinearLayout layoutSiguientePasoTres,
      @NonNull Spinner spinnerBanco, @NonNull Spinner spinnerTipoCuenta,
      @NonNull TextView textDeclaraConocer, @NonNull TextView textPasswordStatus,
      @NonNull TextView textPrefix, @NonNull TextView textRut, @NonNull TextView textTitle,
      @NonNull TextView textTituloBanco, @NonNull TextView textTituloNCuenta,
      @NonNull TextView textTituloTipoCuenta, @NonNull TextView textViewClaveSucursal) {
    this.rootView = rootView;
    this.addAccountSavings = addAccountSavings;
    this.btnSolicitarPago = btnSolicitarPago;
    this.declaraTitular = declaraTitular;
    this.editTextCuenta = editTextCuenta;
    this.editTextEmail = editTextEmail;
    this.editTextTelefono = editTextTelefono;
    this.errorBanco = errorBanco;
    this.errorBancoIc = errorBancoIc;
    this.errorClave = errorClave;
    this.errorEmail = errorEmail;
    this.errorEmailIc = errorEmailIc;
    this.errorNumeroCuenta = errorNumeroCuenta;
    this.errorNumeroCuentaIc = errorNumeroCuentaIc;
    this.errorTelefono = errorTelefono;
    this.errorTelefonoIc = errorTelefonoIc;
    this.errorTipoCuenta = errorTipoCuenta;
    this.errorTipoCuentaIc = errorTipoCuentaIc;
    this.etPassCuentaBancaria = etPassCuentaBancaria;
    this.imgPasswordError = imgPasswordError;
    this.layoutPhone = layoutPhone;
    this.layoutSiguientePasoTres = layoutSiguientePasoTres;
    this.spinnerBanco = spinnerBanco;
    this.spinnerTipoCuenta = spinnerTipoCuenta;
    this.textDeclaraConocer = textDeclaraConocer;
    this.textPasswordStatus = textPasswordStatus;
    this.textPrefix = textPrefix;
    this.textRut = textRut;
    this.textTitle = textTitle;
    this.textTituloBanco = textTituloBanco;
    this.textTituloNCuenta = textTituloNCuenta;
    this.textTituloTipoCuenta = textTituloTipoCuenta;
    this.textViewClaveSucursal = textViewClaveSucursal;
  }

  /**
   * Covariant override of ViewBinding.getRoot that returns the NestedScrollView without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, so parent only supplies layout params, then adds the root with addView when
   * attachToParent is set. parent must be non-null in that case, or addView throws a
   * NullPointerException. The tree is then checked and wrapped by bind.
   */
  @NonNull
  public static PagoTransferenciaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pago_transferencia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's NestedScrollView root, and every lookup result is cast to its
   * declared widget type, so a mismatch in either throws ClassCastException instead of the
   * missing-view exception.
   */
  @NonNull
  public static PagoTransferenciaBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Breaking out of this labeled block is the only way past it, and it leaves id set to the view
    // that was not found; a complete lookup returns from inside.
    missingId: {
      id = R.id.add_account_savings;
      // findChildViewById searches the descendants of rootView and returns null when nothing
      // carries the id.
      LinearLayout addAccountSavings = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addAccountSavings == null) {
        break missingId;
      }

      id = R.id.btnSolicitarPago;
      Button btnSolicitarPago = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSolicitarPago == null) {
        break missingId;
      }

      id = R.id.declaraTitular;
      AppCompatCheckBox declaraTitular = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (declaraTitular == null) {
        break missingId;
      }

      id = R.id.editTextCuenta;
      EditText editTextCuenta = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextCuenta == null) {
        break missingId;
      }

      id = R.id.editTextEmail;
      EditText editTextEmail = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editTextTelefono;
      EditText editTextTelefono = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextTelefono == null) {
        break missingId;
      }

      id = R.id.errorBanco;
      TextView errorBanco = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorBanco == null) {
        break missingId;
      }

      id = R.id.errorBancoIc;
      ImageView errorBancoIc = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (errorBancoIc == null) {
        break missingId;
      }

      id = R.id.errorClave;
      TextView errorClave = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorClave == null) {
        break missingId;
      }

      id = R.id.errorEmail;
      TextView errorEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorEmail == null) {
        break missingId;
      }

      id = R.id.errorEmailIc;
      ImageView errorEmailIc = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (errorEmailIc == null) {
        break missingId;
      }

      id = R.id.errorNumeroCuenta;
      TextView errorNumeroCuenta = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorNumeroCuenta == null) {
        break missingId;
      }

      id = R.id.errorNumeroCuentaIc;
      ImageView errorNumeroCuentaIc = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (errorNumeroCuentaIc == null) {
        break missingId;
      }

      id = R.id.errorTelefono;
      TextView errorTelefono = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorTelefono == null) {
        break missingId;
      }

      id = R.id.errorTelefonoIc;
      ImageView errorTelefonoIc = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (errorTelefonoIc == null) {
        break missingId;
      }

      id = R.id.errorTipoCuenta;
      TextView errorTipoCuenta = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorTipoCuenta == null) {
        break missingId;
      }

      id = R.id.errorTipoCuentaIc;
      ImageView errorTipoCuentaIc = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (errorTipoCuentaIc == null) {
        break missingId;
      }

      // Another snake-case id, mapped to the camel-case field etPassCuentaBancaria.
      id = R.id.et_pass_cuenta_bancaria;
      TextInputEditText etPassCuentaBancaria = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (etPassCuentaBancaria == null) {
        break missingId;
      }

      id = R.id.imgPasswordError;
      ImageView imgPasswordError = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPasswordError == null) {
        break missingId;
      }

      id = R.id.layoutPhone;
      LinearLayout layoutPhone = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.layoutSiguientePasoTres;
      LinearLayout layoutSiguientePasoTres = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSiguientePasoTres == null) {
        break missingId;
      }

      id = R.id.spinnerBanco;
      Spinner spinnerBanco = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (spinnerBanco == null) {
        break missingId;
      }

      id = R.id.spinnerTipoCuenta;
      Spinner spinnerTipoCuenta = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (spinnerTipoCuenta == null) {
        break missingId;
      }

      id = R.id.textDeclaraConocer;
      TextView textDeclaraConocer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDeclaraConocer == null) {
        break missingId;
      }

      id = R.id.textPasswordStatus;
      TextView textPasswordStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPasswordStatus == null) {
        break missingId;
      }

      id = R.id.textPrefix;
      TextView textPrefix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPrefix == null) {
        break missingId;
      }

      id = R.id.textRut;
      TextView textRut = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textRut == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textTituloBanco;
      TextView textTituloBanco = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTituloBanco == null) {
        break missingId;
      }

      id = R.id.textTituloNCuenta;
      TextView textTituloNCuenta = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTituloNCuenta == null) {
        break missingId;
      }

      id = R.id.textTituloTipoCuenta;
      TextView textTituloTipoCuenta = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTituloTipoCuenta == null) {
        break missingId;
      }

      id = R.id.textViewClaveSucursal;
      TextView textViewClaveSucursal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewClaveSucursal == null) {
        break missingId;
      }

      // Reached only after all thirty-two lookups succeed; the cast of rootView is the last point
      // that can fail. The thirty-three arguments, mostly TextViews and ImageViews, follow the
      // constructor's parameter order.
      return new PagoTransferenciaBinding((NestedScrollView) rootView, addAccountSavings,
          btnSolicitarPago, declaraTitular, editTextCuenta, editTextEmail, editTextTelefono,
          errorBanco, errorBancoIc, errorClave, errorEmail, errorEmailIc, errorNumeroCuenta,
          errorNumeroCuentaIc, errorTelefono, errorTelefonoIc, errorTipoCuenta, errorTipoCuentaIc,
          etPassCuentaBancaria, imgPasswordError, layoutPhone, layoutSiguientePasoTres, spinnerBanco,
          spinnerTipoCuenta, textDeclaraConocer, textPasswordStatus, textPrefix, textRut, textTitle,
          textTituloBanco, textTituloNCuenta, textTituloTipoCuenta, textViewClaveSucursal);
    }
    // id holds the first missing view in lookup order. For example, a layout lacking both
    // errorEmail (tenth lookup) and textTitle (twenty-eighth) reports only errorEmail, by its full
    // package:id/errorEmail resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
