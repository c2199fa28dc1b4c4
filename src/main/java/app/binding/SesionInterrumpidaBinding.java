/*
 * Binds the six views of a screen whose ScrollView root holds a button, an image, two linear
 * layouts and two text views. bind looks them up in order and throws naming the first id with no
 * view; inflate builds the layout and binds it.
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

/** View binding for layout/fragment_sesion_interrumpida. */
public final class SesionInterrumpidaBinding implements ViewBinding {
    private final ScrollView root;

    /**
     * Field names differ from ids: enterButton is btnEnter, logo is imageView2, loginLayout is
     * layoutLogin, recoverKeyLayout is layoutRecoverKey, title is textTitle and subtitle is
     * textTitle2.
     */
    public final Button enterButton;
    public final ImageView logo;
    public final LinearLayout loginLayout;
    public final LinearLayout recoverKeyLayout;
    public final TextView title;
    public final TextView subtitle;

    private SesionInterrumpidaBinding(
            ScrollView root,
            Button enterButton,
            ImageView logo,
            LinearLayout loginLayout,
            LinearLayout recoverKeyLayout,
            TextView title,
            TextView subtitle
    ) {
        this.root = root;
        this.enterButton = enterButton;
        this.logo = logo;
        this.loginLayout = loginLayout;
        this.recoverKeyLayout = recoverKeyLayout;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Reaches the constructor only when all six lookups return views. The ScrollView cast of
     * rootView comes last, so a wrong root type is seen only after every child is found.
     */
    public static SesionInterrumpidaBinding bind(View rootView) {
        int id = R.id.btnEnter;
        Button enterButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (enterButton != null) {
            id = R.id.imageView2;
            ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (logo != null) {
                id = R.id.layoutLogin;
                LinearLayout loginLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (loginLayout != null) {
                    id = R.id.layoutRecoverKey;
                    LinearLayout recoverKeyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (recoverKeyLayout != null) {
                        id = R.id.textTitle;
                        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            id = R.id.textTitle2;
                            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (subtitle != null) {
                                return new SesionInterrumpidaBinding((ScrollView) rootView, enterButton, logo, loginLayout, recoverKeyLayout, title, subtitle);
                            }
                        }
                    }
                }
            }
        }
        // id is the id whose lookup returned null. With imageView2 absent, for instance, the
        // message ends in imageView2's resource name, and the two layouts and both text views are
        // never looked up.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    public static SesionInterrumpidaBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated unattached so the layout's own root comes back for bind. Attaching to parent,
        // when asked, is done next and needs parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_sesion_interrumpida, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ScrollView getRoot() {
        return root;
    }
}
