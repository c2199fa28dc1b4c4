/*
 * Finds five child views of the login layout once and keeps them as final fields, so callers can
 * reach the two inputs, both buttons and the fingerprint row without searching the tree again.
 * Both inflate overloads build the view tree and pass its root to bind. bind can also be called on
 * a tree inflated elsewhere. bind throws on the first view it cannot find, so an instance exists
 * only when all five were found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.rentabex.mobile.droid.ui.components.edittext.CustomInputText;
import rentabex.cla.R;

/**
 * Exposes the views of fragment_affiliate_login (the RUT and password form).
 */
@SuppressWarnings("ALL")
public final class FragmentAffiliateLoginBinding implements ViewBinding {
  /**
   * Cast to ScrollView only after every lookup in bind has succeeded, so a root of another type
   * raises ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The fingerprint row is bound as a plain LinearLayout, not a Button, so any tap handling has to
   * use View listeners.
   */
  @NonNull
  public final LinearLayout layoutFingerPrint;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final CustomInputText passwordInput;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final CustomInputText rutInput;

  private FragmentAffiliateLoginBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout layoutFingerPrint, @NonNull Button loginButton,
      @NonNull CustomInputText passwordInput, @NonNull Button registerButton,
      @NonNull CustomInputText rutInput) {
    this.rootView = rootView;
    this.layoutFingerPrint = layoutFingerPrint;
    this.loginButton = loginButton;
    this.passwordInput = passwordInput;
    this.registerButton = registerButton;
    this.rutInput = rutInput;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAffiliateLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams until some container
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAffiliateLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets LayoutParams of the parent's type, but the inflater
    // never attaches the view itself. When attachToParent is true, the parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_affiliate_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAffiliateLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the first absent view. For
    // example, if loginButton is missing, the message names loginButton's resource even when later
    // views are also absent.
    missingId: {
      id = R.id.layoutFingerPrint;
      LinearLayout layoutFingerPrint = ViewBindings.findChildViewById(rootView, id);
      if (layoutFingerPrint == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      CustomInputText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.registerButton;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.rutInput;
      CustomInputText rutInput = ViewBindings.findChildViewById(rootView, id);
      if (rutInput == null) {
        break missingId;
      }

      return new FragmentAffiliateLoginBinding((ScrollView) rootView, layoutFingerPrint,
          loginButton, passwordInput, registerButton, rutInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name in package:type/entry form, and the constructor is
    // never reached, so no partial binding escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
