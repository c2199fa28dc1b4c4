/*
 * Binds the salary_field layout, a LinearLayout root with fifteen child views, to fields for its
 * texts, containers, an attach Button and two ImageViews. inflate creates the root detached and
 * passes it to bind. bind looks the children up by id, builds the binding through the private
 * constructor, or throws naming the first id it could not find. The Java field names differ from
 * the layout ids they come from: tvTitle is read from fieldTitle, btnAttach from fieldAttach,
 * layoutAttached from fieldAttached, and so on.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import rentabex.cla.R;

/**
 * Binding for R.layout.salary_field, one document of a licence form: its title and hint, the button to attach it and, once attached, its name and the buttons to view or delete it. The hidden texts keep the document's ids, server name, URL and extension.
 */
public final class SalaryFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvOptional;

  /**
   * Comes from fieldAttachContainer, a separate LinearLayout from uploadedContainer
   * (fieldUploadedContainer) and layoutAttached (fieldAttached). All three are resolved
   * independently, and each must exist.
   */
  @NonNull
  public final LinearLayout attachContainer;

  @NonNull
  public final Button btnAttach;

  @NonNull
  public final LinearLayout uploadedContainer;

  @NonNull
  public final LinearLayout layoutAttached;

  @NonNull
  public final TextView tvFileName;

  /**
   * btnView and btnDelete are ImageViews, not Buttons, so any click handling is set on the
   * ImageView.
   */
  @NonNull
  public final ImageView btnView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final TextView tvDocId;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvServerFileName;

  @NonNull
  public final TextView tvUrl;

  @NonNull
  public final TextView tvExtension;

  /**
   * All sixteen parameters are positional and many share a type. The order here must match the new
   * call in bind, or fields silently end up holding the wrong views.
   */
  private SalaryFieldBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvHint, @NonNull TextView tvOptional, @NonNull LinearLayout attachContainer, @NonNull Button btnAttach, @NonNull LinearLayout uploadedContainer, @NonNull LinearLayout layoutAttached, @NonNull TextView tvFileName, @NonNull ImageView btnView, @NonNull ImageView btnDelete, @NonNull TextView tvDocId, @NonNull TextView tvId, @NonNull TextView tvServerFileName, @NonNull TextView tvUrl, @NonNull TextView tvExtension) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvHint = tvHint;
    this.tvOptional = tvOptional;
    this.attachContainer = attachContainer;
    this.btnAttach = btnAttach;
    this.uploadedContainer = uploadedContainer;
    this.layoutAttached = layoutAttached;
    this.tvFileName = tvFileName;
    this.btnView = btnView;
    this.btnDelete = btnDelete;
    this.tvDocId = tvDocId;
    this.tvId = tvId;
    this.tvServerFileName = tvServerFileName;
    this.tvUrl = tvUrl;
    this.tvExtension = tvExtension;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SalaryFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated without attaching, so the returned view is the LinearLayout that bind
    // casts. A true attachToParent with a null parent throws in addView.
    View root = inflater.inflate(R.layout.salary_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SalaryFieldBinding bind(@NonNull View rootView) {
    // After a failed lookup this holds the last id tried, which the throw below converts into a
    // readable resource name.
    int id;
    missingId: {
      // Fifteen lookups run in this fixed order, each stopping the method on the first null. For
      // example, a layout lacking fieldDelete resolves the nine views before it, then breaks with
      // id equal to R.id.fieldDelete. fieldDocId through fieldExtension are never looked up, and
      // the message names fieldDelete alone.
      id = R.id.fieldTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.fieldHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.fieldOptional;
      TextView tvOptional = ViewBindings.findChildViewById(rootView, id);
      if (tvOptional == null) {
        break missingId;
      }

      id = R.id.fieldAttachContainer;
      LinearLayout attachContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachContainer == null) {
        break missingId;
      }

      id = R.id.fieldAttach;
      Button btnAttach = ViewBindings.findChildViewById(rootView, id);
      if (btnAttach == null) {
        break missingId;
      }

      id = R.id.fieldUploadedContainer;
      LinearLayout uploadedContainer = ViewBindings.findChildViewById(rootView, id);
      if (uploadedContainer == null) {
        break missingId;
      }

      id = R.id.fieldAttached;
      LinearLayout layoutAttached = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttached == null) {
        break missingId;
      }

      id = R.id.fieldFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.fieldView;
      ImageView btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.fieldDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // The last five lookups, fieldDocId, fieldId, fieldServerFileName, fieldUrl and
      // fieldExtension, are required like the rest. A layout variant without any one of them
      // cannot be bound.
      id = R.id.fieldDocId;
      TextView tvDocId = ViewBindings.findChildViewById(rootView, id);
      if (tvDocId == null) {
        break missingId;
      }

      id = R.id.fieldId;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.fieldServerFileName;
      TextView tvServerFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvServerFileName == null) {
        break missingId;
      }

      id = R.id.fieldUrl;
      TextView tvUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUrl == null) {
        break missingId;
      }

      id = R.id.fieldExtension;
      TextView tvExtension = ViewBindings.findChildViewById(rootView, id);
      if (tvExtension == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast throws a ClassCastException if
      // the root given to bind is not a LinearLayout.
      return new SalaryFieldBinding((LinearLayout) rootView, tvTitle, tvHint, tvOptional, attachContainer, btnAttach, uploadedContainer, layoutAttached, tvFileName, btnView, btnDelete, tvDocId, tvId, tvServerFileName, tvUrl, tvExtension);
    }
    // getResourceName turns the numeric id into its full resource name, and concat appends it to
    // the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
