package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a LinearLayout-rooted item view. Unlike most bindings here it offers only bind(), so
 * callers must inflate the layout themselves and pass its root.
 */
public final class ItemDocumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDel;

  @NonNull
  public final ImageView btnView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final LinearLayout layoutUpload;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvDocType;

  @NonNull
  public final TextView tvExt;

  @NonNull
  public final TextView tvFile;

  @NonNull
  public final TextView tvHidden;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvRequestId;

  @NonNull
  public final TextView tvServer;

  @NonNull
  public final TextView tvUrl;

  /** layoutUpload, under the name its callers read. */
  @NonNull
  public final LinearLayout btnAttach;

  /** btnDel, under the name its callers read. */
  @NonNull
  public final ImageView btnDelete;

  /** layoutInfo, under the name its callers read. */
  @NonNull
  public final LinearLayout layoutAttached;

  /** tvId, under the name its callers read. */
  @NonNull
  public final TextView tvDocId;

  /** tvExt, under the name its callers read. */
  @NonNull
  public final TextView tvExtension;

  /** tvFile, under the name its callers read. */
  @NonNull
  public final TextView tvFileName;

  /** textInfo, under the name its callers read. */
  @NonNull
  public final TextView tvOptional;

  /** tvServer, under the name its callers read. */
  @NonNull
  public final TextView tvServerFileName;

  /** title, under the name its callers read. */
  @NonNull
  public final TextView tvTitle;

  /** textInfo, under the name its callers read. */
  @NonNull
  public final TextView stepImage;

  /** title, under the name its callers read. */
  @NonNull
  public final TextView stepText;

  /** btnView, under the name its callers read. */
  @NonNull
  public final ImageView stepIcon;

  /** layoutInfo, under the name its callers read. */
  @NonNull
  public final LinearLayout headerLayout;

  /** layoutUpload, under the name its callers read. */
  @NonNull
  public final LinearLayout warningLayout;

  /** tvId, under the name its callers read. */
  @NonNull
  public final TextView idText;

  /** tvFile, under the name its callers read. */
  @NonNull
  public final TextView titleText;

  /** tvServer, under the name its callers read. */
  @NonNull
  public final TextView fileNameText;

  /** tvUrl, under the name its callers read. */
  @NonNull
  public final TextView urlText;

  /** tvExt, under the name its callers read. */
  @NonNull
  public final TextView detailText;

  /** btnDel, under the name its callers read. */
  @NonNull
  public final ImageView closeIcon;

  /**
   * rootView and rootLayout are the same object. rootLayout comes from a cast because
   * findChildViewById searches only the root's descendants, never the root itself.
   */
  private ItemDocumentBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnDel,
      @NonNull ImageView btnView, @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout layoutInfo, @NonNull LinearLayout layoutUpload,
      @NonNull TextView textInfo, @NonNull TextView title, @NonNull TextView tvDocType,
      @NonNull TextView tvExt, @NonNull TextView tvFile, @NonNull TextView tvHidden,
      @NonNull TextView tvId, @NonNull TextView tvRequestId, @NonNull TextView tvServer,
      @NonNull TextView tvUrl) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.btnView = btnView;
    this.rootLayout = rootLayout;
    this.layoutInfo = layoutInfo;
    this.layoutUpload = layoutUpload;
    this.textInfo = textInfo;
    this.title = title;
    this.tvDocType = tvDocType;
    this.tvExt = tvExt;
    this.tvFile = tvFile;
    this.tvHidden = tvHidden;
    this.tvId = tvId;
    this.tvRequestId = tvRequestId;
    this.tvServer = tvServer;
    this.tvUrl = tvUrl;
    this.btnAttach = layoutUpload;
    this.btnDelete = btnDel;
    this.layoutAttached = layoutInfo;
    this.tvDocId = tvId;
    this.tvExtension = tvExt;
    this.tvFileName = tvFile;
    this.tvOptional = textInfo;
    this.tvServerFileName = tvServer;
    this.tvTitle = title;
    this.stepImage = textInfo;
    this.stepText = title;
    this.stepIcon = btnView;
    this.headerLayout = layoutInfo;
    this.warningLayout = layoutUpload;
    this.idText = tvId;
    this.titleText = tvFile;
    this.fileNameText = tvServer;
    this.urlText = tvUrl;
    this.detailText = tvExt;
    this.closeIcon = btnDel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocumentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. On a null result the break jumps to the throw below
    // with id still naming the missing child, which is then converted to its resource name.
    missingId: {
      id = rentabex.cla.R.id.btnDel;
      ImageView btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.btnView;
      ImageView btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      // The root view is also exposed as its own layout field.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // The root cast above runs before these lookups, so a root that is not a LinearLayout throws
      // ClassCastException even when children are also missing.
      id = rentabex.cla.R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.layoutUpload;
      LinearLayout layoutUpload = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpload == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.textInfo;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.tvDocType;
      TextView tvDocType = ViewBindings.findChildViewById(rootView, id);
      if (tvDocType == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.tvExt;
      TextView tvExt = ViewBindings.findChildViewById(rootView, id);
      if (tvExt == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.tvFile;
      TextView tvFile = ViewBindings.findChildViewById(rootView, id);
      if (tvFile == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.tvHidden;
      TextView tvHidden = ViewBindings.findChildViewById(rootView, id);
      if (tvHidden == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.tvId;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.tvRequestId;
      TextView tvRequestId = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestId == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.tvServer;
      TextView tvServer = ViewBindings.findChildViewById(rootView, id);
      if (tvServer == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.tvUrl;
      TextView tvUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUrl == null) {
        break missingId;
      }

      // All fourteen looked-up children must be present. tvHidden, tvId, tvRequestId, tvServer and
      // tvUrl are required just like the rest.
      return new ItemDocumentBinding((LinearLayout) rootView, btnDel, btnView, rootLayout,
          layoutInfo, layoutUpload, textInfo, title, tvDocType, tvExt, tvFile, tvHidden, tvId,
          tvRequestId, tvServer, tvUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
