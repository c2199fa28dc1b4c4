/*
 * Holds typed references to the views of the fragment_actualiza_mandato layout, so callers need
 * neither findViewById calls nor casts. inflate builds the view tree from that layout and passes
 * its root to bind. bind looks up every required id beneath the root in a fixed order and throws
 * at the first one that is absent; if all are found, it passes them to the private constructor.
 * Two entries, the payment button and the step header, are wrapped in their own binding classes
 * instead of being kept as raw views. Every field is final and set once, so an instance describes
 * a single view tree for its whole life.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActualizaMandatoBinding implements ViewBinding {
  /**
   * The top-level view of the layout, kept private and exposed through getRoot with its concrete
   * NestedScrollView type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatCheckBox aceptaTerminos;

  @NonNull
  public final LinearLayout buttonModificarDatos;

  /**
   * Holds the SingleButtonBinding built from the view with id buttonSolicitaPago, not the raw
   * view, so its children are reached through that object; stepperModuleLmStepMandato is built the
   * same way with StepHeaderBinding.
   */
  @NonNull
  public final SingleButtonBinding buttonSolicitaPago;

  @NonNull
  public final TextView errorClave;

  @NonNull
  public final TextInputEditText etPassCuentaBancaria;

  @NonNull
  public final TextInputLayout etPasswordLayout;

  @NonNull
  public final ImageView imgPasswordError;

  @NonNull
  public final StepHeaderBinding stepperModuleLmStepMandato;

  @NonNull
  public final TextView textDeclaraConocer;

  /**
   * Bound to R.id.textView0, with the digit spelled out in the field name; textViewTwo,
   * textViewFive and textViewSix map to textView2, textView5 and textView6 in the same way.
   */
  @NonNull
  public final TextView textViewZero;

  @NonNull
  public final TextView textViewTwo;

  @NonNull
  public final TextView textViewFive;

  @NonNull
  public final TextView textViewSix;

  @NonNull
  public final TextView textViewBanco;

  @NonNull
  public final TextView textViewClaveSucursal;

  @NonNull
  public final TextView textViewEmail;

  @NonNull
  public final TextView textViewMonto;

  @NonNull
  public final TextView textViewNumeroCuenta;

  @NonNull
  public final TextView textViewTipoCuenta;

  /**
   * Private, so instances come only from bind, directly or through inflate, and every argument has
   * already been found and is non-null.
   */
  private ActualizaMandatoBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatCheckBox aceptaTerminos, @NonNull LinearLayout buttonModificarDatos,
      @NonNull SingleButtonBinding buttonSolicitaPago, @NonNull TextView errorClave,
      @NonNull TextInputEditText etPassCuentaBancaria, @NonNull TextInputLayout etPasswordLayout,
      @NonNull ImageView imgPasswordError,
      @NonNull StepHeaderBinding stepperModuleLmStepMandato,
      @NonNull TextView textDeclaraConocer, @NonNull TextView textViewZero,
      @NonNull TextView textViewTwo, @NonNull TextView textViewFive, @NonNull TextView textViewSix,
      @NonNull TextView textViewBanco, @NonNull TextView textViewClaveSucursal,
      @NonNull TextView textViewEmail, @NonNull TextView textViewMonto,
      @NonNull TextView textViewNumeroCuenta, @NonNull TextView textViewTipoCuenta) {
    this.rootView = rootView;
    this.aceptaTerminos = aceptaTerminos;
    this.buttonModificarDatos = buttonModificarDatos;
    this.buttonSolicitaPago = buttonSolicitaPago;
    this.errorClave = errorClave;
    this.etPassCuentaBancaria = etPassCuentaBancaria;
    this.etPasswordLayout = etPasswordLayout;
    this.imgPasswordError = imgPasswordError;
    this.stepperModuleLmStepMandato = stepperModuleLmStepMandato;
    this.textDeclaraConocer = textDeclaraConocer;
    this.textViewZero = textViewZero;
    this.textViewTwo = textViewTwo;
    this.textViewFive = textViewFive;
    this.textViewSix = textViewSix;
    this.textViewBanco = textViewBanco;
    this.textViewClaveSucursal = textViewClaveSucursal;
    this.textViewEmail = textViewEmail;
    this.textViewMonto = textViewMonto;
    this.textViewNumeroCuenta = textViewNumeroCuenta;
    this.textViewTipoCuenta = textViewTipoCuenta;
  }

  /**
   * Overrides ViewBinding.getRoot with a narrower return type, so callers get the NestedScrollView
   * without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies the root's layout params and the
   * call returns the new root itself; the root is then added to parent by hand when attachToParent
   * is set. A null parent with attachToParent true fails with a NullPointerException at addView.
   */
  @NonNull
  public static ActualizaMandatoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_actualiza_mandato, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the NestedScrollView at the top of this layout, because it is cast to that
   * type on success. Each lookup result is also cast, so a view of another class under a matching
   * id throws ClassCastException.
   */
  @NonNull
  public static ActualizaMandatoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The labeled block works as a forward jump: a failed lookup breaks out to the code after it
    // with id still naming the missing view, and a full match returns from inside the block.
    missingId: {
      id = R.id.aceptaTerminos;
      // findChildViewById searches the views beneath rootView and returns null when none carries
      // this id.
      AppCompatCheckBox aceptaTerminos = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (aceptaTerminos == null) {
        break missingId;
      }

      id = R.id.buttonModificarDatos;
      LinearLayout buttonModificarDatos = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonModificarDatos == null) {
        break missingId;
      }

      id = R.id.buttonSolicitaPago;
      View buttonSolicitaPago = ViewBindings.findChildViewById(rootView, id);
      if (buttonSolicitaPago == null) {
        break missingId;
      }
      // The nested binding is created as soon as its view is found, so anything it throws surfaces
      // before the remaining ids are checked.
      SingleButtonBinding binding_buttonSolicitaPago = SingleButtonBinding.bind(buttonSolicitaPago);

      id = R.id.errorClave;
      TextView errorClave = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorClave == null) {
        break missingId;
      }

      // This layout uses the camel-case id etPassCuentaBancaria, while the payment layout uses
      // et_pass_cuenta_bancaria, even though both bindings name the field the same way.
      id = R.id.etPassCuentaBancaria;
      TextInputEditText etPassCuentaBancaria = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (etPassCuentaBancaria == null) {
        break missingId;
      }

      id = R.id.etPasswordLayout;
      TextInputLayout etPasswordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (etPasswordLayout == null) {
        break missingId;
      }

      id = R.id.imgPasswordError;
      ImageView imgPasswordError = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPasswordError == null) {
        break missingId;
      }

      id = R.id.stepperModuleLmStepMandato;
      View stepperModuleLmStepMandato = ViewBindings.findChildViewById(rootView, id);
      if (stepperModuleLmStepMandato == null) {
        break missingId;
      }
      StepHeaderBinding binding_stepperModuleLmStepMandato = StepHeaderBinding.bind(stepperModuleLmStepMandato);

      id = R.id.textDeclaraConocer;
      TextView textDeclaraConocer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDeclaraConocer == null) {
        break missingId;
      }

      id = R.id.textView0;
      TextView textViewZero = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewZero == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textViewTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTwo == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textViewFive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewFive == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textViewSix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewSix == null) {
        break missingId;
      }

      id = R.id.textViewBanco;
      TextView textViewBanco = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewBanco == null) {
        break missingId;
      }

      id = R.id.textViewClaveSucursal;
      TextView textViewClaveSucursal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewClaveSucursal == null) {
        break missingId;
      }

      id = R.id.textViewEmail;
      TextView textViewEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewEmail == null) {
        break missingId;
      }

      id = R.id.textViewMonto;
      TextView textViewMonto = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewMonto == null) {
        break missingId;
      }

      id = R.id.textViewNumeroCuenta;
      TextView textViewNumeroCuenta = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewNumeroCuenta == null) {
        break missingId;
      }

      id = R.id.textViewTipoCuenta;
      TextView textViewTipoCuenta = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTipoCuenta == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed. Arguments are positional and most are
      // TextViews, so swapping two would still compile but wire fields to the wrong views.
      return new ActualizaMandatoBinding((NestedScrollView) rootView, aceptaTerminos,
          buttonModificarDatos, binding_buttonSolicitaPago, errorClave, etPassCuentaBancaria,
          etPasswordLayout, imgPasswordError, binding_stepperModuleLmStepMandato, textDeclaraConocer,
          textViewZero, textViewTwo, textViewFive, textViewSix, textViewBanco, textViewClaveSucursal,
          textViewEmail, textViewMonto, textViewNumeroCuenta, textViewTipoCuenta);
    }
    // Only reached after a break, so id is the first missing view in lookup order and later gaps
    // go unreported. For example, if errorClave were absent, the first three lookups would pass
    // and the message would end in id/errorClave, because getResourceName returns the
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
