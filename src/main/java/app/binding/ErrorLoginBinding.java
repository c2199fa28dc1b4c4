/*
 * Binds the fragment_error_login layout, whose root is a ScrollView, to seven typed child-view
 * fields. inflate builds the layout and defers to bind. bind looks the children up by id and
 * throws, naming the first id it cannot find; otherwise it hands everything to the private
 * constructor, after which the fields never change.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class ErrorLoginBinding implements ViewBinding {
    /**
     * The layout's top-level view. bind casts the supplied root to ScrollView, so any other root
     * type ends in ClassCastException.
     */
    private final ScrollView rootView;

    public final Button btnHome;

    public final ImageView imageViewIconUser;

    public final ImageView imgLogo;

    public final LinearLayout layoutDetail;

    public final LinearLayout layoutTitle;

    public final TextView textDescription;

    public final TextView textTittle;

    /**
     * Reached only from bind, after all seven lookups have succeeded, so no argument is null.
     */
    private ErrorLoginBinding(ScrollView rootView, Button btnHome, ImageView imageViewIconUser,
            ImageView imgLogo, LinearLayout layoutDetail, LinearLayout layoutTitle,
            TextView textDescription, TextView textTittle) {
        this.rootView = rootView;
        this.btnHome = btnHome;
        this.imageViewIconUser = imageViewIconUser;
        this.imgLogo = imgLogo;
        this.layoutDetail = layoutDetail;
        this.layoutTitle = layoutTitle;
        this.textDescription = textDescription;
        this.textTittle = textTittle;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * parent is passed so the inflater can build layout parameters for the root, but attach stays
     * false and addView is used instead. This keeps the returned root the ScrollView rather than
     * parent. A null parent works only with attachToParent false.
     */
    public static ErrorLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_error_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the seven ids in field order. The first null lookup breaks out of the labeled block
     * with id still holding that value, so later views are never looked up.
     */
    public static ErrorLoginBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btnHome;
            Button btnHome = ViewBindings.findChildViewById(rootView, id);
            if (btnHome == null) {
                break missingId;
            }

            id = R.id.imageViewIconUser;
            ImageView imageViewIconUser = ViewBindings.findChildViewById(rootView, id);
            if (imageViewIconUser == null) {
                break missingId;
            }

            id = R.id.imgLogo;
            ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgLogo == null) {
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
            TextView textTittle = ViewBindings.findChildViewById(rootView, id);
            if (textTittle == null) {
                break missingId;
            }

            return new ErrorLoginBinding((ScrollView) rootView, btnHome, imageViewIconUser, imgLogo,
                    layoutDetail, layoutTitle, textDescription, textTittle);
        }
        // Converts the failing id to its resource name. For example, an absent textTittle yields a
        // name ending in id/textTittle, which becomes the end of the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
