/*
 * Binds the views of the fragment_ingreso_lm_paso_4 layout, rooted in a ScrollView, to typed,
 * final fields. inflate creates the tree from that layout and passes its root to bind. bind looks
 * up each child by id and either builds one instance or throws an exception naming the first id it
 * could not find. The view with id stepperModule is not stored as a view: bind wraps it in a
 * nested StepperBinding, and that single binding is reachable through two fields, stepper and
 * stepperModule.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances come only from bind, since the constructor is private, and every field is final and
 * non-null once built.
 */
public final class IngresoLmPaso4Binding implements ViewBinding {
  /**
   * bind casts the root it is given to ScrollView, so the layout's top element has to be a
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatCheckBox aceptaTerminos;

  @NonNull
  public final Button btnNextHabilitado;

  @NonNull
  public final ImageView errorBancoIc;

  @NonNull
  public final TextView errorClave;

  @NonNull
  public final ImageView errorEmailIc;

  @NonNull
  public final ImageView errorNumeroCuentaIc;

  @NonNull
  public final ImageView errorTipoCuentaIc;

  @NonNull
  public final TextInputEditText etPassCuentaBancaria;

  @NonNull
  public final TextInputLayout etPasswordLayout;

  @NonNull
  public final ImageView imgPasswordError;

  @NonNull
  public final Spinner spinnerBanco;

  @NonNull
  public final Spinner spinnerTipoCuenta;

  /**
   * A nested binding, not a view. It wraps the view with id stepperModule and is the very same
   * object as the stepperModule field, so both names reach the same inner views.
   */
  @NonNull
  public final StepperBinding stepper;

  @NonNull
  public final TextView textDeclaraConocer;

  @NonNull
  public final TextView textPasswordStatus;

  @NonNull
  public final TextView textRut;

  @NonNull
  public final TextView textTituloTipoCuenta;

  @NonNull
  public final TextView textViewClaveSucursal;

  @NonNull
  public final EditText textoEmail;

  @NonNull
  public final TextView textoErrorBanco;

  @NonNull
  public final TextView textoErrorEmail;

  @NonNull
  public final TextView textoErrorNumeroCuenta;

  @NonNull
  public final TextView textoErrorTipoCuenta;

  @NonNull
  public final EditText textoNumeroCuenta;

  /** The view of id stepperModule, under the name its callers read. */
  @NonNull
  public final StepperBinding stepperModule;

  /**
   * Takes one StepperBinding and stores it in two fields. There is no separate parameter for
   * stepperModule.
   */
  private IngresoLmPaso4Binding(@NonNull ScrollView rootView,
      @NonNull AppCompatCheckBox aceptaTerminos, @NonNull Button btnNextHabilitado,
      @NonNull ImageView errorBancoIc, @NonNull TextView errorClave, @NonNull ImageView errorEmailIc,
      @NonNull ImageView errorNumeroCuentaIc, @NonNull ImageView errorTipoCuentaIc,
      @NonNull TextInputEditText etPassCuentaBancaria, @NonNull TextInputLayout etPasswordLayout,
      @NonNull ImageView imgPasswordError, @NonNull Spinner spinnerBanco,
      @NonNull Spinner spinnerTipoCuenta, @NonNull StepperBinding stepper,
      @NonNull TextView textDeclaraConocer, @NonNull TextView textPasswordStatus,
      @NonNull TextView textRut, @NonNull TextView textTituloTipoCuenta,
      @NonNull TextView textViewClaveSucursal, @NonNull EditText textoEmail,
      @NonNull TextView textoErrorBanco, @NonNull TextView textoErrorEmail,
      @NonNull TextView textoErrorNumeroCuenta, @NonNull TextView textoErrorTipoCuenta,
      @NonNull EditText textoNumeroCuenta) {
    this.rootView = rootView;
    this.aceptaTerminos = aceptaTerminos;
    this.btnNextHabilitado = btnNextHabilitado;
    this.errorBancoIc = errorBancoIc;
    this.errorClave = errorClave;
    this.errorEmailIc = errorEmailIc;
    this.errorNumeroCuentaIc = errorNumeroCuentaIc;
    this.errorTipoCuentaIc = errorTipoCuentaIc;
    this.etPassCuentaBancaria = etPassCuentaBancaria;
    this.etPasswordLayout = etPasswordLayout;
    this.imgPasswordError = imgPasswordError;
    this.spinnerBanco = spinnerBanco;
    this.spinnerTipoCuenta = spinnerTipoCuenta;
    this.stepper = stepper;
    this.textDeclaraConocer = textDeclaraConocer;
    this.textPasswordStatus = textPasswordStatus;
    this.textRut = textRut;
    this.textTituloTipoCuenta = textTituloTipoCuenta;
    this.textViewClaveSucursal = textViewClaveSucursal;
    this.textoEmail = textoEmail;
    this.textoErrorBanco = textoErrorBanco;
    this.textoErrorEmail = textoErrorEmail;
    this.textoErrorNumeroCuenta = textoErrorNumeroCuenta;
    this.textoErrorTipoCuenta = textoErrorTipoCuenta;
    this.textoNumeroCuenta = textoNumeroCuenta;
    // Points stepperModule at the object stepper already holds, so the two fields can never
    // differ.
    this.stepperModule = stepper;
  }

  /**
   * Returns the ScrollView that bind received.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it. With
   * false, parent may be null.
   */
  @NonNull
  public static IngresoLmPaso4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can give the root fitting layout params. Attaching is
    // left to the next step.
    View root = inflater.inflate(R.layout.fragment_ingreso_lm_paso_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws after the root was attached, the root stays in parent.
    return bind(root);
  }

  /**
   * Any root view may be passed, but it must be a ScrollView, or the cast at the return throws
   * ClassCastException.
   */
  @NonNull
  public static IngresoLmPaso4Binding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one ends in the exception below.
    int id;
    // Labelled block. Each break skips the return and reaches the throw with id still set to the
    // failed lookup. For example, if spinnerBanco is absent, id stays R.id.spinnerBanco and no
    // later id is tried.
    missingId: {
      id = R.id.aceptaTerminos;
      // A view with this id that is not an AppCompatCheckBox or a subclass of it throws
      // ClassCastException on this assignment.
      AppCompatCheckBox aceptaTerminos = ViewBindings.findChildViewById(rootView, id);
      if (aceptaTerminos == null) {
        break missingId;
      }

      id = R.id.btnNextHabilitado;
      Button btnNextHabilitado = ViewBindings.findChildViewById(rootView, id);
      if (btnNextHabilitado == null) {
        break missingId;
      }

      id = R.id.errorBancoIc;
      ImageView errorBancoIc = ViewBindings.findChildViewById(rootView, id);
      if (errorBancoIc == null) {
        break missingId;
      }

      id = R.id.errorClave;
      TextView errorClave = ViewBindings.findChildViewById(rootView, id);
      if (errorClave == null) {
        break missingId;
      }

      id = R.id.errorEmailIc;
      ImageView errorEmailIc = ViewBindings.findChildViewById(rootView, id);
      if (errorEmailIc == null) {
        break missingId;
      }

      id = R.id.errorNumeroCuentaIc;
      ImageView errorNumeroCuentaIc = ViewBindings.findChildViewById(rootView, id);
      if (errorNumeroCuentaIc == null) {
        break missingId;
      }

      id = R.id.errorTipoCuentaIc;
      ImageView errorTipoCuentaIc = ViewBindings.findChildViewById(rootView, id);
      if (errorTipoCuentaIc == null) {
        break missingId;
      }

      id = R.id.etPassCuentaBancaria;
      TextInputEditText etPassCuentaBancaria = ViewBindings.findChildViewById(rootView, id);
      if (etPassCuentaBancaria == null) {
        break missingId;
      }

      id = R.id.etPasswordLayout;
      TextInputLayout etPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordLayout == null) {
        break missingId;
      }

      id = R.id.imgPasswordError;
      ImageView imgPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (imgPasswordError == null) {
        break missingId;
      }

      id = R.id.spinnerBanco;
      Spinner spinnerBanco = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBanco == null) {
        break missingId;
      }

      id = R.id.spinnerTipoCuenta;
      Spinner spinnerTipoCuenta = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTipoCuenta == null) {
        break missingId;
      }

      id = R.id.stepperModule;
      // Fetched as plain View, because only its subtree matters here, and that subtree is handed
      // straight to StepperBinding.bind.
      View stepperModule = ViewBindings.findChildViewById(rootView, id);
      if (stepperModule == null) {
        break missingId;
      }
      // If StepperBinding.bind throws, that exception leaves this method directly rather than
      // through the missingId path, and textDeclaraConocer and the later ids are never checked.
      StepperBinding stepper = StepperBinding.bind(stepperModule);

      id = R.id.textDeclaraConocer;
      TextView textDeclaraConocer = ViewBindings.findChildViewById(rootView, id);
      if (textDeclaraConocer == null) {
        break missingId;
      }

      id = R.id.textPasswordStatus;
      TextView textPasswordStatus = ViewBindings.findChildViewById(rootView, id);
      if (textPasswordStatus == null) {
        break missingId;
      }

      id = R.id.textRut;
      TextView textRut = ViewBindings.findChildViewById(rootView, id);
      if (textRut == null) {
        break missingId;
      }

      id = R.id.textTituloTipoCuenta;
      TextView textTituloTipoCuenta = ViewBindings.findChildViewById(rootView, id);
      if (textTituloTipoCuenta == null) {
        break missingId;
      }

      id = R.id.textViewClaveSucursal;
      TextView textViewClaveSucursal = ViewBindings.findChildViewById(rootView, id);
      if (textViewClaveSucursal == null) {
        break missingId;
      }

      id = R.id.textoEmail;
      EditText textoEmail = ViewBindings.findChildViewById(rootView, id);
      if (textoEmail == null) {
        break missingId;
      }

      id = R.id.textoErrorBanco;
      TextView textoErrorBanco = ViewBindings.findChildViewById(rootView, id);
      if (textoErrorBanco == null) {
        break missingId;
      }

      id = R.id.textoErrorEmail;
      TextView textoErrorEmail = ViewBindings.findChildViewById(rootView, id);
      if (textoErrorEmail == null) {
        break missingId;
      }

      id = R.id.textoErrorNumeroCuenta;
      TextView textoErrorNumeroCuenta = ViewBindings.findChildViewById(rootView, id);
      if (textoErrorNumeroCuenta == null) {
        break missingId;
      }

      id = R.id.textoErrorTipoCuenta;
      TextView textoErrorTipoCuenta = ViewBindings.findChildViewById(rootView, id);
      if (textoErrorTipoCuenta == null) {
        break missingId;
      }

      id = R.id.textoNumeroCuenta;
      EditText textoNumeroCuenta = ViewBindings.findChildViewById(rootView, id);
      if (textoNumeroCuenta == null) {
        break missingId;
      }

      // Reached only after all 24 lookups succeed. stepper is passed once, and the constructor
      // stores it in both fields. Many arguments share TextView or ImageView, so a swapped pair
      // would still compile.
      return new IngresoLmPaso4Binding((ScrollView) rootView, aceptaTerminos, btnNextHabilitado,
          errorBancoIc, errorClave, errorEmailIc, errorNumeroCuentaIc, errorTipoCuentaIc,
          etPassCuentaBancaria, etPasswordLayout, imgPasswordError, spinnerBanco, spinnerTipoCuenta,
          stepper, textDeclaraConocer, textPasswordStatus, textRut, textTituloTipoCuenta,
          textViewClaveSucursal, textoEmail, textoErrorBanco, textoErrorEmail,
          textoErrorNumeroCuenta, textoErrorTipoCuenta, textoNumeroCuenta);
    }
    // For example, a missing textoEmail gives a message ending in the package-qualified name
    // id/textoEmail instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
