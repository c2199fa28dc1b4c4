/*
 * Binds fragment_alerta_turismo_dialog, whose root is a LinearLayout, to two image views, a
 * ConstraintLayout, a LinearLayout and a text view. The short inflate overload forwards to the
 * full one with no parent; the full one inflates and passes the tree to bind. bind finds the five
 * children in order and builds the holder, or throws naming the first absent id. The constructor
 * also copies four of those views into alias fields, so each alias and its source field hold the
 * same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

/**
 * Layouts using this binding:
 *      fragment_alerta_turismo_dialog
 */
public final class FragmentTourismDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final LinearLayout pay;

  @NonNull
  public final TextView tvContent;

  // The same views under the names the tourism alert reads.
  public final ImageView closeImage;
  public final LinearLayout payLayout;
  public final TextView content;
  public final ImageView infoImage;

  private FragmentTourismDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgClose, @NonNull ImageView imgInfo,
      @NonNull ConstraintLayout mainLayout, @NonNull LinearLayout pay,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgInfo = imgInfo;
    this.mainLayout = mainLayout;
    this.pay = pay;
    this.tvContent = tvContent;
    // Aliases are set from the constructor arguments after the primary fields, so closeImage is
    // imgClose, payLayout is pay, content is tvContent and infoImage is imgInfo.
    this.closeImage = imgClose;
    this.payLayout = pay;
    this.content = tvContent;
    this.infoImage = imgInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTourismDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no container-derived layout params and stays
    // detached, and addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTourismDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_alerta_turismo_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTourismDialogBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgInfo;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.pay;
      LinearLayout pay = ViewBindings.findChildViewById(rootView, id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all five lookups. mainLayout is a ConstraintLayout child
      // found by id, not the root.
      return new FragmentTourismDialogBinding((LinearLayout) rootView, imgClose, imgInfo,
          mainLayout, pay, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
