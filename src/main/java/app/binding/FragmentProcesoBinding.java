/*
 * Binds the fragment_proceso layout, a scrolling screen, to typed fields. The fields cover a home
 * button, a user icon, title and detail containers, and three text views. inflate inflates the
 * layout detached, attaches it if asked, and hands the root to bind. bind searches for the seven
 * children in a fixed order and passes them with the root to the private constructor. If any child
 * is absent, bind throws instead of returning, so every field of a returned instance refers to a
 * found view.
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

import rentabex.cla.R;

public final class FragmentProcesoBinding implements ViewBinding {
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
  public final TextView textTittle;

  @NonNull
  public final TextView thanksTv;

  private FragmentProcesoBinding(@NonNull ScrollView rootView, @NonNull Button btnHome,
      @NonNull ImageView imageViewIconUser, @NonNull LinearLayout layoutDetail,
      @NonNull LinearLayout layoutTitle, @NonNull TextView textDescription,
      @NonNull TextView textTittle, @NonNull TextView thanksTv) {
    this.rootView = rootView;
    this.btnHome = btnHome;
    this.imageViewIconUser = imageViewIconUser;
    this.layoutDetail = layoutDetail;
    this.layoutTitle = layoutTitle;
    this.textDescription = textDescription;
    this.textTittle = textTittle;
    this.thanksTv = thanksTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProcesoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the returned view is the layout root needed by bind. The
    // parent only provides layout params.
    View root = inflater.inflate(R.layout.fragment_proceso, parent, false);
    if (attachToParent) {
      // A caller passing attachToParent true with a null parent gets an exception here, before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProcesoBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order here decides which ID is reported when more than one view is absent. Only
    // the first gap is named.
    missingId: {
      id = R.id.btnHome;
      // The lookup covers the whole subtree under the root, not just direct children, because each
      // child's findViewById is used.
      Button btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.imageViewIconUser;
      ImageView imageViewIconUser = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIconUser == null) {
        break missingId;
      }

      id = R.id.layoutDetail;
      LinearLayout layoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetail == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textTittle;
      // The field keeps the layout's ID name textTittle as spelled, so renaming the ID in the
      // layout also renames this field and its uses.
      TextView textTittle = ViewBindings.findChildViewById(rootView, id);
      if (textTittle == null) {
        break missingId;
      }

      id = R.id.thanksTv;
      TextView thanksTv = ViewBindings.findChildViewById(rootView, id);
      if (thanksTv == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after all lookups succeed. A mismatched root type
      // fails with ClassCastException at this point.
      return new FragmentProcesoBinding((ScrollView) rootView, btnHome, imageViewIconUser,
          layoutDetail, layoutTitle, textDescription, textTittle, thanksTv);
    }
    // The message is built only after a break, from the ID that the last lookup set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
