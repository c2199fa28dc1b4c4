/*
 * Binds the views of the fragment_personal_info layout, whose root is a ScrollView: an edit
 * button, three icons, five texts, two LinearLayouts and six rows that each get their own
 * ItemInfoBinding. inflate creates the layout and passes the root to bind. bind finds each child
 * by id in a fixed order, wraps each row's view with ItemInfoBinding.bind, and throws a
 * NullPointerException naming the first id it cannot find. Two getters expose the phone and email
 * texts under the names of their ids.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class PersonalInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button editButton;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final ImageView phoneIcon;

  /**
   * Each of the six ItemInfoBinding fields wraps the view found under one label id, labelCity for
   * this one, and is a nested binding rather than a view.
   */
  @NonNull
  public final ItemInfoBinding cityRow;

  @NonNull
  public final ItemInfoBinding communeRow;

  @NonNull
  public final ItemInfoBinding directionRow;

  /**
   * emailRow, emailIcon and emailText are three separate views from ids labelEmail, imgEmailItem
   * and textEmailItem; the phone fields follow the same split.
   */
  @NonNull
  public final ItemInfoBinding emailRow;

  @NonNull
  public final ItemInfoBinding phoneRow;

  @NonNull
  public final ItemInfoBinding regionRow;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout userLayout;

  @NonNull
  public final TextView holderName;

  @NonNull
  public final TextView holderRut;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so a binding exists only after bind has found every view and built all six row
   * bindings.
   */
  private PersonalInfoBinding(@NonNull final ScrollView rootView, @NonNull final Button editButton,
      @NonNull final ImageView userIcon, @NonNull final ImageView emailIcon,
      @NonNull final ImageView phoneIcon, @NonNull final ItemInfoBinding cityRow,
      @NonNull final ItemInfoBinding communeRow, @NonNull final ItemInfoBinding directionRow,
      @NonNull final ItemInfoBinding emailRow, @NonNull final ItemInfoBinding phoneRow,
      @NonNull final ItemInfoBinding regionRow, @NonNull final LinearLayout mainLayout,
      @NonNull final LinearLayout userLayout, @NonNull final TextView holderName,
      @NonNull final TextView holderRut, @NonNull final TextView emailText,
      @NonNull final TextView phoneText, @NonNull final TextView titleText) {
    this.rootView = rootView;
    this.editButton = editButton;
    this.userIcon = userIcon;
    this.emailIcon = emailIcon;
    this.phoneIcon = phoneIcon;
    this.cityRow = cityRow;
    this.communeRow = communeRow;
    this.directionRow = directionRow;
    this.emailRow = emailRow;
    this.phoneRow = phoneRow;
    this.regionRow = regionRow;
    this.mainLayout = mainLayout;
    this.userLayout = userLayout;
    this.holderName = holderName;
    this.holderRut = holderRut;
    this.emailText = emailText;
    this.phoneText = phoneText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /** The screen reads these views under the names of their ids or of an older layout. */
  @NonNull
  public TextView getTextPhoneItem() {
    // Returns phoneText, found under id textPhoneItem; it is the same object as the field.
    return phoneText;
  }

  @NonNull
  public TextView getTextEmailItem() {
    // Returns emailText, found under id textEmailItem, not the labelEmail row.
    return emailText;
  }

  /**
   * parent may be null. attachToParent must then be false, since a true value calls addView on it.
   */
  @NonNull
  public static PersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the ScrollView root that bind casts. With a
    // null parent, the root gets no layout parameters from it.
    View root = inflater.inflate(R.layout.fragment_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalInfoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // id is set before each lookup, so after a break it holds the first missing id. For example,
    // if btnEdit through imgPhoneItem exist but labelCity is absent, the message names labelCity
    // and no row binding has been built.
    missingId: {
      id = R.id.btnEdit;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.imageViewIconUser;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.imgEmailItem;
      ImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.imgPhoneItem;
      ImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      // Row views are looked up as plain View and checked for null here first, so a missing row is
      // reported under this layout's id before ItemInfoBinding.bind ever sees it.
      id = R.id.labelCity;
      View labelCity = ViewBindings.findChildViewById(rootView, id);
      if (labelCity == null) {
        break missingId;
      }
      // Any exception from ItemInfoBinding.bind leaves this method before the remaining ids are
      // searched.
      ItemInfoBinding cityRow = ItemInfoBinding.bind(labelCity);

      id = R.id.labelCommune;
      View labelCommune = ViewBindings.findChildViewById(rootView, id);
      if (labelCommune == null) {
        break missingId;
      }
      ItemInfoBinding communeRow = ItemInfoBinding.bind(labelCommune);

      id = R.id.labelDirection;
      View labelDirection = ViewBindings.findChildViewById(rootView, id);
      if (labelDirection == null) {
        break missingId;
      }
      ItemInfoBinding directionRow = ItemInfoBinding.bind(labelDirection);

      id = R.id.labelEmail;
      View labelEmail = ViewBindings.findChildViewById(rootView, id);
      if (labelEmail == null) {
        break missingId;
      }
      ItemInfoBinding emailRow = ItemInfoBinding.bind(labelEmail);

      id = R.id.labelPhone;
      View labelPhone = ViewBindings.findChildViewById(rootView, id);
      if (labelPhone == null) {
        break missingId;
      }
      ItemInfoBinding phoneRow = ItemInfoBinding.bind(labelPhone);

      id = R.id.labelRegion;
      View labelRegion = ViewBindings.findChildViewById(rootView, id);
      if (labelRegion == null) {
        break missingId;
      }
      ItemInfoBinding regionRow = ItemInfoBinding.bind(labelRegion);

      id = R.id.layoutMain;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.layoutUser;
      LinearLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.nombreTitular;
      TextView holderName = ViewBindings.findChildViewById(rootView, id);
      if (holderName == null) {
        break missingId;
      }

      id = R.id.rutTitular;
      TextView holderRut = ViewBindings.findChildViewById(rootView, id);
      if (holderRut == null) {
        break missingId;
      }

      id = R.id.textEmailItem;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.textPhoneItem;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the root is a ScrollView. The eighteen
      // arguments follow the constructor's parameter order.
      return new PersonalInfoBinding((ScrollView) rootView, editButton, userIcon, emailIcon,
          phoneIcon, cityRow, communeRow, directionRow, emailRow, phoneRow, regionRow, mainLayout,
          userLayout, holderName, holderRut, emailText, phoneText, titleText);
    }
    // getResourceName yields the readable name of the id, of the form package:id/entry, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
