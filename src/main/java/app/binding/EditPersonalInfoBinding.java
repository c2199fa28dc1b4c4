/*
 * Binds the fragment_edit_personal_info layout: a ScrollView root holding two buttons, two check
 * boxes, an image, text views, four CustomInputText fields and three nested spinner layouts.
 * inflate creates the tree without attaching it first, then bind resolves each id in a fixed order
 * and throws a NullPointerException naming the first id it cannot find. The three spinner views
 * are wrapped by SpinnerListBinding.bind, so this binding exposes their bindings rather than the
 * raw views. A second set of getters returns the same views under other names; for example,
 * getButtonBack gives btnCancel.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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

public final class EditPersonalInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final AppCompatCheckBox checkEmail;

  @NonNull
  public final AppCompatCheckBox checkPhone;

  @NonNull
  public final ImageView imageViewIconUser;

  /**
   * Holds the SpinnerListBinding built from the view with id layoutCity, not that view itself;
   * layoutCommune and layoutRegion are built the same way.
   */
  @NonNull
  public final SpinnerListBinding layoutCity;

  @NonNull
  public final SpinnerListBinding layoutCommune;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final SpinnerListBinding layoutRegion;

  @NonNull
  public final LinearLayout layoutUser;

  @NonNull
  public final TextView nombreTitular;

  @NonNull
  public final TextView rutTitular;

  @NonNull
  public final CustomInputText textDirection;

  @NonNull
  public final CustomInputText textEmail;

  @NonNull
  public final CustomInputText textPassword;

  @NonNull
  public final CustomInputText textPhone;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded. All fields
   * are final, so a binding keeps the same views for its whole lifetime.
   */
  private EditPersonalInfoBinding(@NonNull ScrollView rootView, @NonNull Button btnCancel,
      @NonNull Button btnSave, @NonNull AppCompatCheckBox checkEmail,
      @NonNull AppCompatCheckBox checkPhone, @NonNull ImageView imageViewIconUser,
      @NonNull SpinnerListBinding layoutCity, @NonNull SpinnerListBinding layoutCommune,
      @NonNull LinearLayout layoutMain, @NonNull SpinnerListBinding layoutRegion,
      @NonNull LinearLayout layoutUser, @NonNull TextView nombreTitular,
      @NonNull TextView rutTitular, @NonNull CustomInputText textDirection,
      @NonNull CustomInputText textEmail, @NonNull CustomInputText textPassword,
      @NonNull CustomInputText textPhone, @NonNull TextView textSubTitle,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.checkEmail = checkEmail;
    this.checkPhone = checkPhone;
    this.imageViewIconUser = imageViewIconUser;
    this.layoutCity = layoutCity;
    this.layoutCommune = layoutCommune;
    this.layoutMain = layoutMain;
    this.layoutRegion = layoutRegion;
    this.layoutUser = layoutUser;
    this.nombreTitular = nombreTitular;
    this.rutTitular = rutTitular;
    this.textDirection = textDirection;
    this.textEmail = textEmail;
    this.textPassword = textPassword;
    this.textPhone = textPhone;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /** The screen reads these views under the names of their ids or of an older layout. */
  @NonNull
  public Button getButtonBack() {
    return btnCancel;
  }

  /** The screen reads these views under the names of their ids or of an older layout. */
  @NonNull
  public CustomInputText getInputPhone() {
    return textPhone;
  }

  /**
   * Returns textEmail itself. This getter and the ones below do no lookup, so repeated calls
   * always yield the same view as the field.
   */
  @NonNull
  public CustomInputText getInputEmail() {
    return textEmail;
  }

  @NonNull
  public CustomInputText getInputPassword() {
    return textPassword;
  }

  /**
   * The address input is the view of id textDirection.
   */
  @NonNull
  public CustomInputText getInputAddress() {
    return textDirection;
  }

  @NonNull
  public Button getButtonSave() {
    return btnSave;
  }

  /**
   * getTextName returns nombreTitular and getTextRut returns rutTitular, the views of those two
   * ids.
   */
  @NonNull
  public TextView getTextName() {
    return nombreTitular;
  }

  @NonNull
  public TextView getTextRut() {
    return rutTitular;
  }

  @NonNull
  public static EditPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own top view instead of parent; parent, if
    // given, still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_edit_personal_info, parent, false);
    // When attachToParent is true with a null parent, this throws a NullPointerException after
    // inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPersonalInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared throw. id is set before each
    // lookup, so it names the failing one: with checkPhone and textTitle both absent, the message
    // names checkPhone and the later lookups never run.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.checkEmail;
      AppCompatCheckBox checkEmail = ViewBindings.findChildViewById(rootView, id);
      if (checkEmail == null) {
        break missingId;
      }

      id = R.id.checkPhone;
      AppCompatCheckBox checkPhone = ViewBindings.findChildViewById(rootView, id);
      if (checkPhone == null) {
        break missingId;
      }

      id = R.id.imageViewIconUser;
      ImageView imageViewIconUser = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIconUser == null) {
        break missingId;
      }

      id = R.id.layoutCity;
      // Looked up as a plain View and wrapped by SpinnerListBinding.bind right away, so that call
      // runs before the later lookups. Any exception it throws passes out of this method uncaught.
      View layoutCity = ViewBindings.findChildViewById(rootView, id);
      if (layoutCity == null) {
        break missingId;
      }
      SpinnerListBinding binding_layoutCity = SpinnerListBinding.bind(layoutCity);

      id = R.id.layoutCommune;
      View layoutCommune = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommune == null) {
        break missingId;
      }
      SpinnerListBinding binding_layoutCommune = SpinnerListBinding.bind(layoutCommune);

      id = R.id.layoutMain;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layoutRegion;
      View layoutRegion = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegion == null) {
        break missingId;
      }
      SpinnerListBinding binding_layoutRegion = SpinnerListBinding.bind(layoutRegion);

      id = R.id.layoutUser;
      LinearLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.nombreTitular;
      TextView nombreTitular = ViewBindings.findChildViewById(rootView, id);
      if (nombreTitular == null) {
        break missingId;
      }

      id = R.id.rutTitular;
      TextView rutTitular = ViewBindings.findChildViewById(rootView, id);
      if (rutTitular == null) {
        break missingId;
      }

      id = R.id.textDirection;
      CustomInputText textDirection = ViewBindings.findChildViewById(rootView, id);
      if (textDirection == null) {
        break missingId;
      }

      id = R.id.textEmail;
      CustomInputText textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.textPassword;
      CustomInputText textPassword = ViewBindings.findChildViewById(rootView, id);
      if (textPassword == null) {
        break missingId;
      }

      id = R.id.textPhone;
      CustomInputText textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.textSubTitle;
      TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ScrollView. Arguments follow the
      // constructor's order, so swapping two same-typed ones, such as btnCancel and btnSave, would
      // compile but cross the views.
      return new EditPersonalInfoBinding((ScrollView) rootView, btnCancel, btnSave, checkEmail,
          checkPhone, imageViewIconUser, binding_layoutCity, binding_layoutCommune, layoutMain,
          binding_layoutRegion, layoutUser, nombreTitular, rutTitular, textDirection, textEmail,
          textPassword, textPhone, textSubTitle, textTitle);
    }
    // Reached only through a break, with id holding the missing view's id. getResourceName gives
    // its full package:type/entry name, for instance ending in id/textPhone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
