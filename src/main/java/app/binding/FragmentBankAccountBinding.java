/*
 * Binds the views of layout fragment_bank_account under a ScrollView root, including text inputs
 * of type CustomInputText and two included layouts. inflate creates the tree and passes it to
 * bind, which checks the ids in a fixed order. Each included layout is found as a plain View and
 * then wrapped by SpinnerListBinding.bind, so the fragment holds nested bindings rather than the
 * included roots. A missing id ends binding with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

import cl.rentabex.mobile.droid.ui.components.edittext.CustomInputText;

public final class FragmentBankAccountBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final AppCompatCheckBox declarationCheckBox;

  /**
   * Bound from the view of id layoutAccountType, so its root is that included view, not a separate
   * inflation.
   */
  @NonNull
  public final SpinnerListBinding accountTypeLayout;

  /**
   * Built the same way from id layoutBankName; the two spinner bindings are separate objects over
   * different subtrees.
   */
  @NonNull
  public final SpinnerListBinding bankNameLayout;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final CustomInputText accountNumberInput;

  @NonNull
  public final CustomInputText passwordInput;

  @NonNull
  public final CustomInputText rutInput;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  private FragmentBankAccountBinding(@NonNull ScrollView rootView, @NonNull Button saveButton,
      @NonNull AppCompatCheckBox declarationCheckBox,
      @NonNull SpinnerListBinding accountTypeLayout, @NonNull SpinnerListBinding bankNameLayout,
      @NonNull LinearLayout mainLayout, @NonNull CustomInputText accountNumberInput,
      @NonNull CustomInputText passwordInput, @NonNull CustomInputText rutInput,
      @NonNull TextView subTitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.declarationCheckBox = declarationCheckBox;
    this.accountTypeLayout = accountTypeLayout;
    this.bankNameLayout = bankNameLayout;
    this.mainLayout = mainLayout;
    this.accountNumberInput = accountNumberInput;
    this.passwordInput = passwordInput;
    this.rutInput = rutInput;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /** The screen reads these views under the names of their ids or of an older layout. */
  @NonNull
  public SpinnerListBinding getLayoutBankName() {
    return bankNameLayout;
  }

  @NonNull
  public SpinnerListBinding getLayoutAccountType() {
    // Returns the same object as accountTypeLayout, so either name reaches the same views.
    return accountTypeLayout;
  }

  @NonNull
  public static FragmentBankAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; attaching happens only through addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bank_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBankAccountBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.btnSave;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.checkDeclaration;
      AppCompatCheckBox declarationCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (declarationCheckBox == null) {
        break missingId;
      }

      id = R.id.layoutAccountType;
      // Looked up as a plain View because the id sits on an included layout's root; its typed
      // views are reached through the nested binding.
      View layoutAccountType = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountType == null) {
        break missingId;
      }
      // This runs right after the null check and before later ids are looked up, so any exception
      // SpinnerListBinding.bind raises comes ahead of a missing-id exception for the views that
      // follow.
      SpinnerListBinding binding_layoutAccountType = SpinnerListBinding.bind(layoutAccountType);

      id = R.id.layoutBankName;
      View layoutBankName = ViewBindings.findChildViewById(rootView, id);
      if (layoutBankName == null) {
        break missingId;
      }
      SpinnerListBinding binding_layoutBankName = SpinnerListBinding.bind(layoutBankName);

      id = R.id.layoutMain;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.textAccountNumber;
      CustomInputText accountNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberInput == null) {
        break missingId;
      }

      id = R.id.textPassword;
      CustomInputText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.textRUT;
      CustomInputText rutInput = ViewBindings.findChildViewById(rootView, id);
      if (rutInput == null) {
        break missingId;
      }

      id = R.id.textSubTitle;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All ten views were found; the cast requires a ScrollView root.
      return new FragmentBankAccountBinding((ScrollView) rootView, saveButton, declarationCheckBox,
          binding_layoutAccountType, binding_layoutBankName, mainLayout, accountNumberInput,
          passwordInput, rutInput, subTitleText, titleText);
    }
    // The message names the first id, in lookup order, that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
