/*
 * Binds a dialog layout whose root is a LinearLayout: a title, a description, two buttons and a
 * close image. inflate or bind returns an instance only when all five views are found. The first
 * absent id is reported by its resource name in a NullPointerException.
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

import rentabex.cla.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PdfNotSupportDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  /**
   * Typed as ImageView despite the btn prefix, so only View and ImageView methods are available on
   * it, not Button ones.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  private PdfNotSupportDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull ImageView btnClose, @NonNull Button btnSearch, @NonNull TextView textDescription,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnSearch = btnSearch;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfNotSupportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the dialog's own LinearLayout root, which
    // bind needs for its cast.
    View root = inflater.inflate(R.layout.custom_dialog_pdf_not_support, parent, false);
    // When attachToParent is true, parent must be non-null. The view is added before bind, so it
    // stays attached even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfNotSupportDialogBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.btnCancel;
      // The explicit cast is checked here. A view of another class stored under btnCancel throws
      // ClassCastException on this line instead of being bound.
      Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      Button btnSearch = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Only now is the root cast to LinearLayout, after all five children resolved. A root of
      // another type fails here with ClassCastException.
      return new PdfNotSupportDialogBinding((LinearLayout) rootView, btnCancel, btnClose, btnSearch,
          textDescription, textTitle);
    }
    // id is the first id whose lookup returned null. Its resource name goes into the message, so
    // the failure names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
