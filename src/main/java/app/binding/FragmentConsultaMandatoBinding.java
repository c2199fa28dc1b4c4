/*
 * Binds the view tree of the fragment_consulta_mandato layout into one object with a typed field
 * per view: a scroll view holding account, email and phone inputs, two spinners, five error icons,
 * a card and an embedded stepper. inflate builds the tree and passes its root to bind. bind looks
 * up each child by ID in a fixed order, stopping at the first one that is absent and throwing a
 * NullPointerException that names it. The stepper is the one child not stored as a plain view: its
 * container is found like the others and then wrapped by StepperBinding.bind. All fields are final
 * and set once by the private constructor, so a binding reflects exactly the views present when
 * bind ran.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentConsultaMandatoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText editTextCuenta;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final ImageView errorBanco;

  @NonNull
  public final ImageView errorEmail;

  @NonNull
  public final ImageView errorNumeroCuenta;

  @NonNull
  public final ImageView errorTelefonoIc;

  @NonNull
  public final ImageView errorTipoCuenta;

  @NonNull
  public final CardView layoutActualizarMandato;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final Spinner spinnerBanco;

  @NonNull
  public final Spinner spinnerTipoCuenta;

  /**
   * Unlike the other fields, this holds a nested binding rather than a view. It is built from the
   * child with ID stepperModuleLmStepMandato, so the field name and the layout ID differ.
   */
  @NonNull
  public final StepperBinding stepperMandato;

  @NonNull
  public final TextView textPrefix;

  @NonNull
  public final TextView textRut;

  private FragmentConsultaMandatoBinding(@NonNull ScrollView rootView,
      @NonNull EditText editTextCuenta, @NonNull EditText editTextEmail,
      @NonNull ImageView errorBanco, @NonNull ImageView errorEmail,
      @NonNull ImageView errorNumeroCuenta, @NonNull ImageView errorTelefonoIc,
      @NonNull ImageView errorTipoCuenta, @NonNull CardView layoutActualizarMandato,
      @NonNull LinearLayout layoutPhone, @NonNull EditText phoneNumber,
      @NonNull Spinner spinnerBanco, @NonNull Spinner spinnerTipoCuenta,
      @NonNull StepperBinding stepperMandato, @NonNull TextView textPrefix,
      @NonNull TextView textRut) {
    this.rootView = rootView;
    this.editTextCuenta = editTextCuenta;
    this.editTextEmail = editTextEmail;
    this.errorBanco = errorBanco;
    this.errorEmail = errorEmail;
    this.errorNumeroCuenta = errorNumeroCuenta;
    this.errorTelefonoIc = errorTelefonoIc;
    this.errorTipoCuenta = errorTipoCuenta;
    this.layoutActualizarMandato = layoutActualizarMandato;
    this.layoutPhone = layoutPhone;
    this.phoneNumber = phoneNumber;
    this.spinnerBanco = spinnerBanco;
    this.spinnerTipoCuenta = spinnerTipoCuenta;
    this.stepperMandato = stepperMandato;
    this.textPrefix = textPrefix;
    this.textRut = textRut;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConsultaMandatoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToParent false gives the root the parent's layout
    // parameters while leaving the add to the step below. That step needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(rentabex.cla.R.layout.fragment_consulta_mandato, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsultaMandatoBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so on a break it holds the ID of the first view not
    // found. For example, if spinnerBanco is absent, the lookups up to phoneNumber succeed, id
    // equals R.id.spinnerBanco, and the thrown message names that resource.
    missingId: {
      id = rentabex.cla.R.id.editTextCuenta;
      EditText editTextCuenta = ViewBindings.findChildViewById(rootView, id);
      if (editTextCuenta == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.editTextEmail;
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.errorBanco;
      ImageView errorBanco = ViewBindings.findChildViewById(rootView, id);
      if (errorBanco == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.errorEmail;
      ImageView errorEmail = ViewBindings.findChildViewById(rootView, id);
      if (errorEmail == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.errorNumeroCuenta;
      ImageView errorNumeroCuenta = ViewBindings.findChildViewById(rootView, id);
      if (errorNumeroCuenta == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.errorTelefonoIc;
      ImageView errorTelefonoIc = ViewBindings.findChildViewById(rootView, id);
      if (errorTelefonoIc == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.errorTipoCuenta;
      ImageView errorTipoCuenta = ViewBindings.findChildViewById(rootView, id);
      if (errorTipoCuenta == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.layoutActualizarMandato;
      CardView layoutActualizarMandato = ViewBindings.findChildViewById(rootView, id);
      if (layoutActualizarMandato == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.layoutPhone;
      LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.phoneNumber;
      EditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.spinnerBanco;
      Spinner spinnerBanco = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBanco == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.spinnerTipoCuenta;
      Spinner spinnerTipoCuenta = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTipoCuenta == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.stepperModuleLmStepMandato;
      View stepperModuleLmStepMandato = ViewBindings.findChildViewById(rootView, id);
      // The null check covers only the stepper's container. StepperBinding.bind then runs on it
      // before textPrefix and textRut are looked up, so any failure it raises comes ahead of
      // theirs.
      if (stepperModuleLmStepMandato == null) {
        break missingId;
      }
      StepperBinding stepperMandato = StepperBinding.bind(stepperModuleLmStepMandato);

      id = rentabex.cla.R.id.textPrefix;
      TextView textPrefix = ViewBindings.findChildViewById(rootView, id);
      if (textPrefix == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.textRut;
      TextView textRut = ViewBindings.findChildViewById(rootView, id);
      if (textRut == null) {
        break missingId;
      }

      // The root is cast to ScrollView, which the layout's top-level view has to be for this cast
      // to succeed.
      return new FragmentConsultaMandatoBinding((ScrollView) rootView, editTextCuenta, editTextEmail,
          errorBanco, errorEmail, errorNumeroCuenta, errorTelefonoIc, errorTipoCuenta,
          layoutActualizarMandato, layoutPhone, phoneNumber, spinnerBanco, spinnerTipoCuenta,
          stepperMandato, textPrefix, textRut);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
