/*
 * Binds the fragment_login layout to an object holding its ConstraintLayout root and ten required
 * child views as typed public fields. inflate builds the tree and then calls bind. bind checks
 * each id in turn and constructs the object only when every view has been found. The first missing
 * id raises a NullPointerException carrying that id's resource name, and no partial binding is
 * returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

@SuppressWarnings("ALL")
public final class LoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEnter;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout layoutChangeUser;

  @NonNull
  public final LinearLayout layoutInfo;

  /**
   * A nested ConstraintLayout below the root. It is a separate view from rootView even though both
   * have the same type.
   */
  @NonNull
  public final ConstraintLayout layoutLogin;

  @NonNull
  public final LinearLayout layoutRecoverKey;

  @NonNull
  public final LinearLayout layoutSessionData;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so every instance comes through bind with all ten views already checked for null.
   */
  private LoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnEnter,
      @NonNull ImageView imageView2, @NonNull LinearLayout layoutChangeUser,
      @NonNull LinearLayout layoutInfo, @NonNull ConstraintLayout layoutLogin,
      @NonNull LinearLayout layoutRecoverKey, @NonNull LinearLayout layoutSessionData,
      @NonNull LinearLayout layoutTitle, @NonNull TextView textName, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.imageView2 = imageView2;
    this.layoutChangeUser = layoutChangeUser;
    this.layoutInfo = layoutInfo;
    this.layoutLogin = layoutLogin;
    this.layoutRecoverKey = layoutRecoverKey;
    this.layoutSessionData = layoutSessionData;
    this.layoutTitle = layoutTitle;
    this.textName = textName;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so that layout params are built for it. Attaching is done below,
    // so the inflater returns the fragment_login root rather than parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // When this is true, parent must be non-null, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this block with id still set to the view just searched,
    // which the throw after the block uses. If btnEnter and textName are both missing, btnEnter is
    // reported because it is checked first.
    missingId: {
      id = R.id.btnEnter;
      Button btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.layoutChangeUser;
      LinearLayout layoutChangeUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutChangeUser == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layoutLogin;
      // findChildViewById is generic, so the declared ConstraintLayout type decides the cast. A
      // view with this id but another type throws ClassCastException at this assignment rather
      // than being reported as missing.
      ConstraintLayout layoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.layoutRecoverKey;
      LinearLayout layoutRecoverKey = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecoverKey == null) {
        break missingId;
      }

      id = R.id.layoutSessionData;
      LinearLayout layoutSessionData = ViewBindings.findChildViewById(rootView, id);
      if (layoutSessionData == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all ten children are found. A root of a
      // different type fails here with ClassCastException.
      return new LoginBinding((ConstraintLayout) rootView, btnEnter, imageView2, layoutChangeUser,
          layoutInfo, layoutLogin, layoutRecoverKey, layoutSessionData, layoutTitle, textName,
          textTitle);
    }
    // Converts the int id kept from the failed lookup into its package:id/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
