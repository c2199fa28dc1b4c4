/*
 * Binds the fragment_list_files_requests_detail layout, whose root is a LinearLayoutCompat, to six
 * required child views: one LinearLayout, one ImageView and four text views. bind looks them up in
 * order and stops with a NullPointerException naming the first missing id; otherwise it passes
 * them to the private constructor. Five of the six views are stored twice, once under a
 * descriptive name and once under the name of their id, and both names reach the same object.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class ListFilesRequestsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout viewDocumentButton;

  @NonNull
  public final ImageView viewFileIcon;

  @NonNull
  public final TextView localFileName;

  @NonNull
  public final TextView serverFileName;

  /**
   * The view of id tvIdRequestDetail; it is the only one of the six with no field named after its
   * id.
   */
  @NonNull
  public final TextView requestId;

  @NonNull
  public final TextView serverUrl;

  /** The view of id btnViewDocumentDetail, under the name its callers read. */
  @NonNull
  public final LinearLayout btnViewDocumentDetail;

  /** The view of id btnViewFile1, under the name its callers read. */
  @NonNull
  public final ImageView btnViewFile1;

  /** The view of id tvFileNameLocalDetail, under the name its callers read. */
  @NonNull
  public final TextView tvFileNameLocalDetail;

  /** The view of id tvFileNameServerDetail, under the name its callers read. */
  @NonNull
  public final TextView tvFileNameServerDetail;

  /** The view of id tvUrlServerDetail, under the name its callers read. */
  @NonNull
  public final TextView tvUrlServerDetail;

  /**
   * Only six views come in, and the five id-named fields are filled from the same arguments. No
   * second lookup happens, so each pair of fields can never differ.
   */
  private ListFilesRequestsDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout viewDocumentButton, @NonNull ImageView viewFileIcon,
      @NonNull TextView localFileName, @NonNull TextView serverFileName,
      @NonNull TextView requestId, @NonNull TextView serverUrl) {
    this.rootView = rootView;
    this.viewDocumentButton = viewDocumentButton;
    this.viewFileIcon = viewFileIcon;
    this.localFileName = localFileName;
    this.serverFileName = serverFileName;
    this.requestId = requestId;
    this.serverUrl = serverUrl;
    this.btnViewDocumentDetail = viewDocumentButton;
    this.btnViewFile1 = viewFileIcon;
    this.tvFileNameLocalDetail = localFileName;
    this.tvFileNameServerDetail = serverFileName;
    this.tvUrlServerDetail = serverUrl;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFilesRequestsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root instead of parent, which bind needs;
    // parent, if given, still supplies the layout params. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_list_files_requests_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFilesRequestsDetailBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. For example, if btnViewFile1 is missing, the block breaks
    // with id set to it and the four later views are never searched.
    missingId: {
      id = R.id.btnViewDocumentDetail;
      LinearLayout viewDocumentButton = ViewBindings.findChildViewById(rootView, id);
      if (viewDocumentButton == null) {
        break missingId;
      }

      id = R.id.btnViewFile1;
      ImageView viewFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewFileIcon == null) {
        break missingId;
      }

      id = R.id.tvFileNameLocalDetail;
      TextView localFileName = ViewBindings.findChildViewById(rootView, id);
      if (localFileName == null) {
        break missingId;
      }

      id = R.id.tvFileNameServerDetail;
      TextView serverFileName = ViewBindings.findChildViewById(rootView, id);
      if (serverFileName == null) {
        break missingId;
      }

      id = R.id.tvIdRequestDetail;
      TextView requestId = ViewBindings.findChildViewById(rootView, id);
      if (requestId == null) {
        break missingId;
      }

      id = R.id.tvUrlServerDetail;
      TextView serverUrl = ViewBindings.findChildViewById(rootView, id);
      if (serverUrl == null) {
        break missingId;
      }

      // Requires the layout's top view to be a LinearLayoutCompat; any other root throws a
      // ClassCastException here.
      return new ListFilesRequestsDetailBinding((LinearLayoutCompat) rootView, viewDocumentButton,
          viewFileIcon, localFileName, serverFileName, requestId, serverUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
