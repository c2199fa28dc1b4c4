/*
 * Binds a view tree rooted in a LinearLayout that holds a header container with a close image and
 * a title text, plus an image and a progress bar. inflate creates the tree from the
 * fragment_image_view layout and hands it to bind. bind looks up each of the five children in a
 * fixed order and returns a binding, or throws with the resource name of the first id it could not
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class ImageViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageGallery;

  @NonNull
  public final ImageView imgHeaderClose;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textTitle;

  private ImageViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageGallery,
      @NonNull ImageView imgHeaderClose, @NonNull LinearLayout layoutHeader,
      @NonNull ProgressBar progressBar, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageGallery = imageGallery;
    this.imgHeaderClose = imgHeaderClose;
    this.layoutHeader = layoutHeader;
    this.progressBar = progressBar;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout parameters; a true flag then calls
    // addView on parent, which must not be null.
    View root = inflater.inflate(R.layout.fragment_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageViewBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int id;
    missingId: {
      // The resource id is image_gallery while the field is imageGallery; the error message uses
      // the resource name, so it would end in "id/image_gallery".
      id = R.id.image_gallery;
      ImageView imageGallery = ViewBindings.findChildViewById(rootView, id);
      if (imageGallery == null) {
        break missingId;
      }

      // Each lookup sets id first, so after a break id names the missing view; for example, a
      // missing layoutHeader skips the progressBar and textTitle lookups.
      id = R.id.imgHeaderClose;
      ImageView imgHeaderClose = ViewBindings.findChildViewById(rootView, id);
      if (imgHeaderClose == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException even when all
      // five children were found.
      return new ImageViewBinding((LinearLayout) rootView, imageGallery, imgHeaderClose, layoutHeader,
          progressBar, textTitle);
    }
    // getResourceName yields the "package:type/entry" form shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
