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

/**
 * Binds fragment_list_files_requests_detail_2, which has a LinearLayoutCompat root with ten
 * required views.
 */
public final class FragmentListFilesRequestsDetail2Binding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ImageView viewButton;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout uploadLayout;

  @NonNull
  public final TextView extensionText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView serverText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView urlText;

  /** The view of id btnDel, under the name its callers read. */
  @NonNull
  public final ImageView btnDel;

  /** The view of id btnView, under the name its callers read. */
  @NonNull
  public final ImageView btnView;

  /** The view of id layoutInfo, under the name its callers read. */
  @NonNull
  public final LinearLayout layoutInfo;

  /** The view of id layoutUpload, under the name its callers read. */
  @NonNull
  public final LinearLayout layoutUpload;

  /** The view of id textExt, under the name its callers read. */
  @NonNull
  public final TextView textExt;

  /** The view of id textId, under the name its callers read. */
  @NonNull
  public final TextView textId;

  /** The view of id textName, under the name its callers read. */
  @NonNull
  public final TextView textName;

  /** The view of id textServer, under the name its callers read. */
  @NonNull
  public final TextView textServer;

  /** The view of id textTitle, under the name its callers read. */
  @NonNull
  public final TextView textTitle;

  /** The view of id textUrl, under the name its callers read. */
  @NonNull
  public final TextView textUrl;

  private FragmentListFilesRequestsDetail2Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView deleteButton, @NonNull ImageView viewButton,
      @NonNull LinearLayout infoLayout, @NonNull LinearLayout uploadLayout,
      @NonNull TextView extensionText, @NonNull TextView idText, @NonNull TextView nameText,
      @NonNull TextView serverText, @NonNull TextView titleText, @NonNull TextView urlText) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.viewButton = viewButton;
    this.infoLayout = infoLayout;
    this.uploadLayout = uploadLayout;
    this.extensionText = extensionText;
    this.idText = idText;
    this.nameText = nameText;
    this.serverText = serverText;
    this.titleText = titleText;
    this.urlText = urlText;
    this.btnDel = deleteButton;
    this.btnView = viewButton;
    this.layoutInfo = infoLayout;
    this.layoutUpload = uploadLayout;
    this.textExt = extensionText;
    this.textId = idText;
    this.textName = nameText;
    this.textServer = serverText;
    this.textTitle = titleText;
    this.textUrl = urlText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListFilesRequestsDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens in the next step, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_list_files_requests_detail_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListFilesRequestsDetail2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id first, so when one returns null the break carries that id to the
    // message. Only the first missing view in this order is reported.
    missingId: {
      id = R.id.btnDel;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.btnView;
      ImageView viewButton = ViewBindings.findChildViewById(rootView, id);
      if (viewButton == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.layoutUpload;
      LinearLayout uploadLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadLayout == null) {
        break missingId;
      }

      id = R.id.textExt;
      TextView extensionText = ViewBindings.findChildViewById(rootView, id);
      if (extensionText == null) {
        break missingId;
      }

      id = R.id.textId;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.textServer;
      TextView serverText = ViewBindings.findChildViewById(rootView, id);
      if (serverText == null) {
        break missingId;
      }

      // R.id.textTitle is one constant shared by every layout that uses that name. The search
      // covers only rootView's own descendants, so the same id in another layout does not
      // interfere.
      id = R.id.textTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.textUrl;
      TextView urlText = ViewBindings.findChildViewById(rootView, id);
      if (urlText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new FragmentListFilesRequestsDetail2Binding((LinearLayoutCompat) rootView, deleteButton,
          viewButton, infoLayout, uploadLayout, extensionText, idText, nameText, serverText,
          titleText, urlText);
    }
    // getResourceName turns the int into a readable name such as "rentabex.cla:id/textUrl".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
