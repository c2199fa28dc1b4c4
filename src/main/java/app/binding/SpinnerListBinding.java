/*
 * Binds a LinearLayout holding an error icon, a Spinner and two texts. Only bind is offered, so
 * the caller supplies an already inflated root. bind resolves four ids in order and throws a
 * NullPointerException naming the first not found. getTitleText and getErrorImage return textTitle
 * and imgError, not separate views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class SpinnerListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgError;

    @NonNull
    public final Spinner spinnerList;

    @NonNull
    public final TextView textDescription;

    @NonNull
    public final TextView textTitle;

    private SpinnerListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgError,
            @NonNull Spinner spinnerList, @NonNull TextView textDescription, @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.imgError = imgError;
        this.spinnerList = spinnerList;
        this.textDescription = textDescription;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

  /** The screen reads these views under the names of their ids or of an older layout. */
  @NonNull
  public TextView getTitleText() {
    return textTitle;
  }

  /** The screen reads these views under the names of their ids or of an older layout. */
  @NonNull
  public ImageView getErrorImage() {
    return imgError;
  }

    /**
     * Takes a view inflated elsewhere. The root must be a LinearLayout and must contain all four
     * ids below it.
     */
    @NonNull
    public static SpinnerListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imgError;
            ImageView imgError = ViewBindings.findChildViewById(rootView, id);
            if (imgError == null) {
                break missingId;
            }

            id = R.id.spinnerList;
            // Cast on assignment, so a view of another type under spinnerList throws
            // ClassCastException instead of the missing-id exception.
            Spinner spinnerList = ViewBindings.findChildViewById(rootView, id);
            if (spinnerList == null) {
                break missingId;
            }

            id = R.id.textDescription;
            TextView textDescription = ViewBindings.findChildViewById(rootView, id);
            if (textDescription == null) {
                break missingId;
            }

            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // The root cast happens last, after the four lookups succeed.
            return new SpinnerListBinding((LinearLayout) rootView, imgError, spinnerList, textDescription, textTitle);
        }
        // Reached only through a break. getResourceName converts the int id held at that point
        // into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
