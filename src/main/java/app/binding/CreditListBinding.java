/*
 * Holds typed references to the views of the fragment_credito_list layout under a ScrollView root.
 * inflate loads the layout without attaching it, optionally adds it to the parent, and passes the
 * root to bind. bind resolves eighteen required views by id, one after another, and constructs the
 * binding only when all are present. The resulting object is immutable, and its public final
 * fields point at the very views found in the hierarchy, so changes made through them show on
 * screen. The first id not found ends the lookup and is reported by resource name in a
 * NullPointerException.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

import com.google.android.material.tabs.TabLayout;

public final class CreditListBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * Typed as TextView to match the btn_reset_filters lookup. The generic findChildViewById
     * result is cast at assignment, so a view there must be a TextView or a subclass, or a
     * ClassCastException is thrown instead of the missing-view error.
     */
    @NonNull
    public final TextView btnResetFilters;

    @NonNull
    public final Button btnGiro;

    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * Typed CardView to match the view found at constraintLayoutNoCreditos; code that needs it as
     * a ConstraintLayout would not compile against this field.
     */
    @NonNull
    public final CardView noCreditsLayout;

    @NonNull
    public final ConstraintLayout userLayout;

    @NonNull
    public final View divider;

    /**
     * No link between dots and viewPager is made in this class; any pairing of the tab indicator
     * with the pager must be done by the code that uses the binding.
     */
    @NonNull
    public final TabLayout dots;

    @NonNull
    public final ImageView userIcon;

    @NonNull
    public final LinearLayout resetFilterLayout;

    @NonNull
    public final LinearLayout dotsLayout;

    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final TextView textUserName;

    @NonNull
    public final TextView textRut;

    @NonNull
    public final TextView textSlice;

    @NonNull
    public final TextView textSubTitle;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView textDescription;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private, so bind is the only way to get an instance, and it calls this only once every
     * lookup returned a view; all eighteen fields are therefore non-null.
     */
    private CreditListBinding(
            @NonNull ScrollView rootView,
            @NonNull TextView btnResetFilters,
            @NonNull Button btnGiro,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull CardView noCreditsLayout,
            @NonNull ConstraintLayout userLayout,
            @NonNull View divider,
            @NonNull TabLayout dots,
            @NonNull ImageView userIcon,
            @NonNull LinearLayout resetFilterLayout,
            @NonNull LinearLayout dotsLayout,
            @NonNull ConstraintLayout mainLayout,
            @NonNull TextView textUserName,
            @NonNull TextView textRut,
            @NonNull TextView textSlice,
            @NonNull TextView textSubTitle,
            @NonNull TextView textTitle,
            @NonNull TextView textDescription,
            @NonNull ViewPager2 viewPager
    ) {
        this.rootView = rootView;
        this.btnResetFilters = btnResetFilters;
        this.btnGiro = btnGiro;
        this.constraintLayout = constraintLayout;
        this.noCreditsLayout = noCreditsLayout;
        this.userLayout = userLayout;
        this.divider = divider;
        this.dots = dots;
        this.userIcon = userIcon;
        this.resetFilterLayout = resetFilterLayout;
        this.dotsLayout = dotsLayout;
        this.mainLayout = mainLayout;
        this.textUserName = textUserName;
        this.textRut = textRut;
        this.textSlice = textSlice;
        this.textSubTitle = textSubTitle;
        this.textTitle = textTitle;
        this.textDescription = textDescription;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static CreditListBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // The parent is given only for its layout params; attaching is done separately below, so
        // that bind receives the inflated root and not the parent the inflater would otherwise
        // return.
        View root = inflater.inflate(R.layout.fragment_credito_list, parent, false);
        if (attachToParent) {
            // Precondition: parent must be non-null when attachToParent is true, or addView is
            // called on null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreditListBinding bind(@NonNull View rootView) {
        // id holds the first view id that could not be found when the block is left early
        int id;
        missingId:
        {
            // Lookups run in this order, and the order decides which id the exception names when
            // several are missing: with both buttonGiro and viewPager absent, buttonGiro is the id
            // reported.
            id = R.id.btn_reset_filters;
            TextView btnResetFilters = ViewBindings.findChildViewById(rootView, id);
            if (btnResetFilters == null) break missingId;

            id = R.id.buttonGiro;
            Button btnGiro = ViewBindings.findChildViewById(rootView, id);
            if (btnGiro == null) break missingId;

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) break missingId;

            id = R.id.constraintLayoutNoCreditos;
            CardView noCreditsLayout = ViewBindings.findChildViewById(rootView, id);
            if (noCreditsLayout == null) break missingId;

            id = R.id.constraintUser;
            ConstraintLayout userLayout = ViewBindings.findChildViewById(rootView, id);
            if (userLayout == null) break missingId;

            // R.id.divider is also looked up by the copay dialog binding. Ids are app-wide, so
            // each binding gets its own view only because the search is confined to its own
            // rootView.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) break missingId;

            id = R.id.dots;
            TabLayout dots = ViewBindings.findChildViewById(rootView, id);
            if (dots == null) break missingId;

            id = R.id.imageViewIconUser;
            ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
            if (userIcon == null) break missingId;

            id = R.id.layout_Reset_filter;
            LinearLayout resetFilterLayout = ViewBindings.findChildViewById(rootView, id);
            if (resetFilterLayout == null) break missingId;

            id = R.id.linearLayoutDots;
            LinearLayout dotsLayout = ViewBindings.findChildViewById(rootView, id);
            if (dotsLayout == null) break missingId;

            id = R.id.mainLayout;
            ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) break missingId;

            id = R.id.textViewNameUser;
            TextView textUserName = ViewBindings.findChildViewById(rootView, id);
            if (textUserName == null) break missingId;

            id = R.id.textViewRut;
            TextView textRut = ViewBindings.findChildViewById(rootView, id);
            if (textRut == null) break missingId;

            id = R.id.textViewSlice;
            TextView textSlice = ViewBindings.findChildViewById(rootView, id);
            if (textSlice == null) break missingId;

            id = R.id.textViewSubTitle;
            TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (textSubTitle == null) break missingId;

            id = R.id.textViewTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) break missingId;

            id = R.id.txt_andy_description;
            TextView textDescription = ViewBindings.findChildViewById(rootView, id);
            if (textDescription == null) break missingId;

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) break missingId;

            // The cast demands a ScrollView root; a different root type fails here with
            // ClassCastException even though every child was found.
            return new CreditListBinding(
                    (ScrollView) rootView,
                    btnResetFilters,
                    btnGiro,
                    constraintLayout,
                    noCreditsLayout,
                    userLayout,
                    divider,
                    dots,
                    userIcon,
                    resetFilterLayout,
                    dotsLayout,
                    mainLayout,
                    textUserName,
                    textRut,
                    textSlice,
                    textSubTitle,
                    textTitle,
                    textDescription,
                    viewPager
            );
        }

        // If id has no resource name, getResourceName itself throws Resources.NotFoundException,
        // and the message below is never built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
