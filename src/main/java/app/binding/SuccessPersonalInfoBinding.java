/*
 * Binds the fragment_success_personal_info layout: inflate builds the tree and passes its root to
 * bind, which looks up seven required views by id and keeps them in @NonNull final fields. The
 * root must be a ScrollView, and if any id is absent bind throws a NullPointerException naming it,
 * so no partial binding is returned.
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

public final class SuccessPersonalInfoBinding implements ViewBinding {
  /**
   * Named rootView here, but exposed through getRoot like the root field of the other bindings.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnHome;

  @NonNull
  public final ImageView imageViewIconUser;

  @NonNull
  public final LinearLayout layoutDetail;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  /**
   * Typed as a plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View viewSeparator;

  private SuccessPersonalInfoBinding(@NonNull ScrollView rootView, @NonNull Button btnHome,
      @NonNull ImageView imageViewIconUser, @NonNull LinearLayout layoutDetail,
      @NonNull LinearLayout layoutTitle, @NonNull TextView textDescription,
      @NonNull TextView textTitle, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.btnHome = btnHome;
    this.imageViewIconUser = imageViewIconUser;
    this.layoutDetail = layoutDetail;
    this.layoutTitle = layoutTitle;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccessPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root for bind; parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(rentabex.cla.R.layout.fragment_success_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuccessPersonalInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = rentabex.cla.R.id.btnHome;
      Button btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.imageViewIconUser;
      ImageView imageViewIconUser = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIconUser == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.layoutDetail;
      LinearLayout layoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetail == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      // The field textTitle is filled from the id textTittle; searching the layout for textTitle
      // will not find this view.
      id = rentabex.cla.R.id.textTittle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView.
      return new SuccessPersonalInfoBinding((ScrollView) rootView, btnHome, imageViewIconUser,
          layoutDetail, layoutTitle, textDescription, textTitle, viewSeparator);
    }
    // id names the first view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
