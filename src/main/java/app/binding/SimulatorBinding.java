/*
 * Binds an already inflated simulator screen with a ScrollView root to 26 typed child references:
 * three input fields, error texts and icons, info and popup images, two check boxes, labels and
 * layouts. Only bind is offered here, so it needs a view that has already been inflated. bind
 * checks the ids in a fixed order, stops at the first one that is absent and throws an exception
 * naming it. Four accessor methods at the end return existing fields under other names.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

/**
 * ViewBinding for the simulator layout.
 */
@SuppressWarnings("unused")
public final class SimulatorBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final Button simulateButton;

  /**
   * Holds the same object as root, obtained by casting rootView rather than by a lookup.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final EditText quotaInput;

  @NonNull
  public final EditText amountInput;

  @NonNull
  public final EditText input1;

  @NonNull
  public final TextView errorQuota;

  @NonNull
  public final ImageView errorQuotaIcon;

  /**
   * Bound from id errorDireccion1. Unlike errorQuota and errorAmount, it has no matching icon
   * field.
   */
  @NonNull
  public final TextView errorAddress;

  @NonNull
  public final TextView errorAmount;

  @NonNull
  public final ImageView errorAmountIcon;

  @NonNull
  public final ImageView infoImage;

  @NonNull
  public final LinearLayout simulatorLayout;

  @NonNull
  public final LinearLayout txtLayout2;

  @NonNull
  public final LinearLayout txtLayout3;

  @NonNull
  public final TextView fullName;

  @NonNull
  public final ImageView popupUnemployment;

  @NonNull
  public final ImageView popupRent;

  @NonNull
  public final ImageView popupInsurance;

  @NonNull
  public final TextView rutText;

  @NonNull
  public final CheckBox insuranceCheck;

  @NonNull
  public final CheckBox rentCheck;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView simulatorTitle;

  /**
   * Stores the arguments in parameter order without checking them. scrollView and root receive the
   * same ScrollView.
   */
  private SimulatorBinding(@NonNull ScrollView root, @NonNull Button simulateButton,
      @NonNull ScrollView scrollView, @NonNull EditText quotaInput, @NonNull EditText amountInput,
      @NonNull EditText input1, @NonNull TextView errorQuota, @NonNull ImageView errorQuotaIcon,
      @NonNull TextView errorAddress, @NonNull TextView errorAmount,
      @NonNull ImageView errorAmountIcon, @NonNull ImageView infoImage,
      @NonNull LinearLayout simulatorLayout, @NonNull LinearLayout txtLayout2,
      @NonNull LinearLayout txtLayout3, @NonNull TextView fullName,
      @NonNull ImageView popupUnemployment, @NonNull ImageView popupRent,
      @NonNull ImageView popupInsurance, @NonNull TextView rutText,
      @NonNull CheckBox insuranceCheck, @NonNull CheckBox rentCheck, @NonNull TextView label1,
      @NonNull TextView label2, @NonNull TextView label4, @NonNull TextView label5,
      @NonNull TextView simulatorTitle) {
    this.root = root;
    this.simulateButton = simulateButton;
    this.scrollView = scrollView;
    this.quotaInput = quotaInput;
    this.amountInput = amountInput;
    this.input1 = input1;
    this.errorQuota = errorQuota;
    this.errorQuotaIcon = errorQuotaIcon;
    this.errorAddress = errorAddress;
    this.errorAmount = errorAmount;
    this.errorAmountIcon = errorAmountIcon;
    this.infoImage = infoImage;
    this.simulatorLayout = simulatorLayout;
    this.txtLayout2 = txtLayout2;
    this.txtLayout3 = txtLayout3;
    this.fullName = fullName;
    this.popupUnemployment = popupUnemployment;
    this.popupRent = popupRent;
    this.popupInsurance = popupInsurance;
    this.rutText = rutText;
    this.insuranceCheck = insuranceCheck;
    this.rentCheck = rentCheck;
    this.label1 = label1;
    this.label2 = label2;
    this.label4 = label4;
    this.label5 = label5;
    this.simulatorTitle = simulatorTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static SimulatorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // botonSimular is checked first. If it is missing, bind ends before the root cast, so the
      // message names botonSimular even when the root is of the wrong type.
      id = R.id.botonSimular;
      Button simulateButton = ViewBindings.findChildViewById(rootView, id);
      if (simulateButton == null) {
        break missingId;
      }

      // The cast comes right after the first lookup. A root that is not a ScrollView therefore
      // throws ClassCastException once botonSimular is found, before any other id is checked. The
      // constructor call casts rootView again for root.
      ScrollView scrollView = (ScrollView) rootView;
      id = R.id.editTextCuota;
      EditText quotaInput = ViewBindings.findChildViewById(rootView, id);
      if (quotaInput == null) {
        break missingId;
      }

      id = R.id.editTextMonto;
      EditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      // editTextNumber1 becomes input1, the third EditText, which none of the getters below
      // returns.
      id = R.id.editTextNumber1;
      EditText input1 = ViewBindings.findChildViewById(rootView, id);
      if (input1 == null) {
        break missingId;
      }

      id = R.id.errorCuota;
      TextView errorQuota = ViewBindings.findChildViewById(rootView, id);
      if (errorQuota == null) {
        break missingId;
      }

      id = R.id.errorCuotaIc;
      ImageView errorQuotaIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorQuotaIcon == null) {
        break missingId;
      }

      id = R.id.errorDireccion1;
      TextView errorAddress = ViewBindings.findChildViewById(rootView, id);
      if (errorAddress == null) {
        break missingId;
      }

      id = R.id.errorMonto;
      TextView errorAmount = ViewBindings.findChildViewById(rootView, id);
      if (errorAmount == null) {
        break missingId;
      }

      id = R.id.errorMontoIc;
      ImageView errorAmountIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorAmountIcon == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      id = R.id.linearSimulator1;
      LinearLayout simulatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (simulatorLayout == null) {
        break missingId;
      }

      id = R.id.linearTxtV2;
      LinearLayout txtLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (txtLayout2 == null) {
        break missingId;
      }

      id = R.id.linearTxtV3;
      LinearLayout txtLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (txtLayout3 == null) {
        break missingId;
      }

      // nombreCompleto and rutCompleto are bound as TextView, not EditText, and become fullName
      // and rutText.
      id = R.id.nombreCompleto;
      TextView fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      // The popup images map popupCesantia to popupUnemployment, popupRenta to popupRent and
      // popupSeguro to popupInsurance. The locals keep their own names until the constructor call.
      id = R.id.popupCesantia;
      ImageView popupUnemployment = ViewBindings.findChildViewById(rootView, id);
      if (popupUnemployment == null) {
        break missingId;
      }

      id = R.id.popupRenta;
      ImageView popupResta = ViewBindings.findChildViewById(rootView, id);
      if (popupResta == null) {
        break missingId;
      }

      id = R.id.popupSeguro;
      ImageView popupSeguro = ViewBindings.findChildViewById(rootView, id);
      if (popupSeguro == null) {
        break missingId;
      }

      id = R.id.rutCompleto;
      TextView rutCompleto = ViewBindings.findChildViewById(rootView, id);
      if (rutCompleto == null) {
        break missingId;
      }

      // Ids switch1 and switch2 are bound as CheckBox, so those layout views must be a CheckBox or
      // a subclass, or the assignment throws ClassCastException. switch1 becomes insuranceCheck
      // and switch2 becomes rentCheck.
      id = R.id.switch1;
      CheckBox switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.switch2;
      CheckBox switch2 = ViewBindings.findChildViewById(rootView, id);
      if (switch2 == null) {
        break missingId;
      }

      // The labels take ids textView1, textView2, textView4 and textView5 into label1, label2,
      // label4 and label5. There is no textView3 lookup.
      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.txtSimulador;
      TextView txtSimulador = ViewBindings.findChildViewById(rootView, id);
      if (txtSimulador == null) {
        break missingId;
      }

      // The argument order must match the constructor. For example, popupResta fills popupRent,
      // rutCompleto fills rutText and txtSimulador fills simulatorTitle.
      return new SimulatorBinding((ScrollView) rootView, simulateButton, scrollView, quotaInput,
          amountInput, input1, errorQuota, errorQuotaIcon, errorAddress, errorAmount,
          errorAmountIcon, infoImage, simulatorLayout, txtLayout2, txtLayout3, fullName,
          popupUnemployment, popupResta, popupSeguro, rutCompleto, switch1, switch2, textView1,
          textView2, textView4, textView5, txtSimulador);
    }
    // For example, if errorMontoIc is absent, the eight lookups before it succeeded, the root cast
    // has already run, and the message names errorMontoIc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The names the screen reads these views by.
  @NonNull
  public EditText getEditTextMonto() {
    // This is the field bound from id editTextMonto. getEditTextCuota below likewise returns the
    // view bound from editTextCuota.
    return amountInput;
  }

  @NonNull
  public EditText getEditTextCuota() {
    return quotaInput;
  }

  @NonNull
  public CheckBox getSwitch2() {
    // rentCheck was bound from id switch2, so this getter name and the field name refer to one
    // view.
    return rentCheck;
  }

  @NonNull
  public TextView getSubTitle() {
    // label1 was bound from id textView1. No getter covers label2, label4 or label5.
    return label1;
  }
}
