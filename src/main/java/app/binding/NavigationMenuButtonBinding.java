/*
 * Binds navigation_boton_menu to typed fields: a ConstraintLayout holding a text, an icon, a
 * second text and a plain view4. inflate builds the tree and calls bind, which resolves the four
 * child ids in turn and throws a NullPointerException naming the first absent one. navContainer is
 * the root itself, so navContainer and getRoot return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class NavigationMenuButtonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout navContainer;

    @NonNull
    public final TextView BtnnavTexto;

    @NonNull
    public final ImageView imgViewIcononav;

    @NonNull
    public final TextView txvNavegacionMenu;

    /**
     * Typed as plain View, so a view of any class under id view4 is accepted without a cast
     * failure.
     */
    @NonNull
    public final View view4;

    private NavigationMenuButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout navContainer,
            @NonNull TextView BtnnavTexto, @NonNull ImageView imgViewIcononav, @NonNull TextView txvNavegacionMenu,
            @NonNull View view4) {
        this.rootView = rootView;
        this.navContainer = navContainer;
        this.BtnnavTexto = BtnnavTexto;
        this.imgViewIcononav = imgViewIcononav;
        this.txvNavegacionMenu = txvNavegacionMenu;
        this.view4 = view4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NavigationMenuButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach false lets a non-null parent supply layout params, while the view is added once,
        // by hand, below.
        View root = inflater.inflate(R.layout.navigation_boton_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavigationMenuButtonBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.BtnnavTexto;
            TextView BtnnavTexto = ViewBindings.findChildViewById(rootView, id);
            if (BtnnavTexto == null) {
                break missingId;
            }

            id = R.id.imgViewIcononav;
            ImageView imgViewIcononav = ViewBindings.findChildViewById(rootView, id);
            if (imgViewIcononav == null) {
                break missingId;
            }

            // The cast sits between lookups but leaves id untouched. If the root is not a
            // ConstraintLayout, this throws ClassCastException, not the missing-id exception.
            ConstraintLayout navContainer = (ConstraintLayout) rootView;

            id = R.id.txvNavegacionMenu;
            TextView txvNavegacionMenu = ViewBindings.findChildViewById(rootView, id);
            if (txvNavegacionMenu == null) {
                break missingId;
            }

            id = R.id.view4;
            View view4 = ViewBindings.findChildViewById(rootView, id);
            if (view4 == null) {
                break missingId;
            }

            // rootView is cast again and passed alongside navContainer, giving two references to
            // one layout.
            return new NavigationMenuButtonBinding((ConstraintLayout) rootView, navContainer, BtnnavTexto,
                    imgViewIcononav, txvNavegacionMenu, view4);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
