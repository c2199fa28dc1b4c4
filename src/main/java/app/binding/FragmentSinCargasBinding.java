/*
 * Binds the fragment_sin_cargas layout, a constraint layout with two buttons and a title, into an
 * object with one final field per view. inflate creates the tree and passes its root to bind. bind
 * finds btnRegularizar, btnVolver and tvTitle in that order and throws a NullPointerException
 * naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSinCargasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRegularizar;

  @NonNull
  public final Button btnVolver;

  @NonNull
  public final TextView tvTitle;

  private FragmentSinCargasBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRegularizar, @NonNull Button btnVolver, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnRegularizar = btnRegularizar;
    this.btnVolver = btnVolver;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSinCargasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. The root is attached below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(rentabex.cla.R.layout.fragment_sin_cargas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSinCargasBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break leaves it on the missing view's ID, which is the
    // value used to build the error message.
    missingId: {
      id = rentabex.cla.R.id.btnRegularizar;
      Button btnRegularizar = ViewBindings.findChildViewById(rootView, id);
      if (btnRegularizar == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.btnVolver;
      Button btnVolver = ViewBindings.findChildViewById(rootView, id);
      if (btnVolver == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only when all three lookups returned views, and the root must be a
      // ConstraintLayout for the cast to succeed.
      return new FragmentSinCargasBinding((ConstraintLayout) rootView, btnRegularizar, btnVolver,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
