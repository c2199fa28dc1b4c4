/*
 * Binds a pager screen: a LinearLayout root holding a ViewPager2, a TabLayout named dots and two
 * layouts. Instances come only from bind, called on a tree the caller has already inflated; bind
 * checks the four ids in order and throws naming the first missing one.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

import com.google.android.material.tabs.TabLayout;

public final class UserPagerBinding implements ViewBinding {
    private final LinearLayout root;

    /**
     * constraintUser is cast to LinearLayout and mainLayout to ConstraintLayout; each cast must
     * match the view class in the layout, or bind throws ClassCastException.
     */
    public final LinearLayout constraintUser;
    public final TabLayout dots;
    public final ConstraintLayout mainLayout;
    public final ViewPager2 viewPager;

    private UserPagerBinding(
            LinearLayout root,
            LinearLayout constraintUser,
            TabLayout dots,
            ConstraintLayout mainLayout,
            ViewPager2 viewPager
    ) {
        this.root = root;
        this.constraintUser = constraintUser;
        this.dots = dots;
        this.mainLayout = mainLayout;
        this.viewPager = viewPager;
    }

    public static UserPagerBinding bind(View rootView) {
        int id = R.id.constraintUser;
        LinearLayout constraintUser = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (constraintUser != null) {
            id = R.id.dots;
            TabLayout dots = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (dots != null) {
                id = R.id.mainLayout;
                ConstraintLayout mainLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (mainLayout != null) {
                    id = R.id.viewPager;
                    ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                    if (viewPager != null) {
                        // rootView must be a LinearLayout; this cast runs only after all four
                        // children are found.
                        return new UserPagerBinding((LinearLayout) rootView, constraintUser, dots, mainLayout, viewPager);
                    }
                }
            }
        }
        // Example: without a dots view, id still holds dots's id and the message ends in its
        // resource name.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
