/*
 * Binds the fragment_home_betterfly layout under a ScrollView root to typed fields. These are two
 * buttons, six numbered question image buttons, six question LinearLayouts and six title texts,
 * one image, four section layouts and the layoutQuestions container. inflate inflates the layout
 * without attaching it, attaches it to the parent only on request and then calls bind. bind
 * resolves every required child in one fixed chain of lookups and either returns a binding whose
 * view fields are all non-null or throws, naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import rentabex.cla.R;

/**
 * All view fields are final and set once in the private constructor, so an instance only comes
 * from bind, called directly or through inflate.
 */
public final class HomeBetterflyBinding implements ViewBinding {
    public final Button btnBetterCoin;
    public final Button btnDownload;
    /**
     * The six ibtnQuestion fields, like the layoutQuestion and txtTitleQuestion groups below, are
     * numbered 1 to 6, and each number has its own resource ID; bind checks each group in
     * ascending order.
     */
    public final ImageButton ibtnQuestion1;
    public final ImageButton ibtnQuestion2;
    public final ImageButton ibtnQuestion3;
    public final ImageButton ibtnQuestion4;
    public final ImageButton ibtnQuestion5;
    public final ImageButton ibtnQuestion6;
    public final ImageView imageView10;
    /**
     * The four single section layouts are looked up after imageView10 and before the numbered
     * layoutQuestion group.
     */
    public final LinearLayout layoutBanner;
    public final LinearLayout layoutBetterCoins;
    public final LinearLayout layoutDownload;
    public final LinearLayout layoutFooter;
    public final LinearLayout layoutQuestion1;
    public final LinearLayout layoutQuestion2;
    public final LinearLayout layoutQuestion3;
    public final LinearLayout layoutQuestion4;
    public final LinearLayout layoutQuestion5;
    public final LinearLayout layoutQuestion6;
    /**
     * layoutQuestions is a separate ID from the six numbered layouts and is checked right after
     * layoutQuestion6.
     */
    public final LinearLayout layoutQuestions;
    /**
     * root is private and exposed only through getRoot, which returns it typed as ScrollView.
     */
    private final ScrollView root;
    public final TextView txtTitleQuestion1;
    public final TextView txtTitleQuestion2;
    public final TextView txtTitleQuestion3;
    public final TextView txtTitleQuestion4;
    public final TextView txtTitleQuestion5;
    public final TextView txtTitleQuestion6;

    /**
     * The constructor takes 27 parameters by position, and bind passes them in field order. Many
     * share a type, so swapping two LinearLayout or TextView arguments would still compile yet
     * wire a field to the wrong view.
     */
    private HomeBetterflyBinding(ScrollView root2, Button btnBetterCoin2, Button btnDownload2, ImageButton ibtnQuestion12, ImageButton ibtnQuestion22, ImageButton ibtnQuestion32, ImageButton ibtnQuestion42, ImageButton ibtnQuestion52, ImageButton ibtnQuestion62, ImageView imageView102, LinearLayout layoutBanner2, LinearLayout layoutBetterCoins2, LinearLayout layoutDownload2, LinearLayout layoutFooter2, LinearLayout layoutQuestion12, LinearLayout layoutQuestion22, LinearLayout layoutQuestion32, LinearLayout layoutQuestion42, LinearLayout layoutQuestion52, LinearLayout layoutQuestion62, LinearLayout layoutQuestions2, TextView txtTitleQuestion12, TextView txtTitleQuestion22, TextView txtTitleQuestion32, TextView txtTitleQuestion42, TextView txtTitleQuestion52, TextView txtTitleQuestion62) {
        this.root = root2;
        this.btnBetterCoin = btnBetterCoin2;
        this.btnDownload = btnDownload2;
        this.ibtnQuestion1 = ibtnQuestion12;
        this.ibtnQuestion2 = ibtnQuestion22;
        this.ibtnQuestion3 = ibtnQuestion32;
        this.ibtnQuestion4 = ibtnQuestion42;
        this.ibtnQuestion5 = ibtnQuestion52;
        this.ibtnQuestion6 = ibtnQuestion62;
        this.imageView10 = imageView102;
        this.layoutBanner = layoutBanner2;
        this.layoutBetterCoins = layoutBetterCoins2;
        this.layoutDownload = layoutDownload2;
        this.layoutFooter = layoutFooter2;
        this.layoutQuestion1 = layoutQuestion12;
        this.layoutQuestion2 = layoutQuestion22;
        this.layoutQuestion3 = layoutQuestion32;
        this.layoutQuestion4 = layoutQuestion42;
        this.layoutQuestion5 = layoutQuestion52;
        this.layoutQuestion6 = layoutQuestion62;
        this.layoutQuestions = layoutQuestions2;
        this.txtTitleQuestion1 = txtTitleQuestion12;
        this.txtTitleQuestion2 = txtTitleQuestion22;
        this.txtTitleQuestion3 = txtTitleQuestion32;
        this.txtTitleQuestion4 = txtTitleQuestion42;
        this.txtTitleQuestion5 = txtTitleQuestion52;
        this.txtTitleQuestion6 = txtTitleQuestion62;
    }

    /**
     * Covariant return: callers through the ViewBinding interface get a View, while direct callers
     * get the ScrollView without a cast.
     */
    @Override
    public ScrollView getRoot() {
        return this.root;
    }

    /**
     * Use inflate when no tree exists yet and bind when a tree of this layout is already inflated;
     * both end in the same checks.
     */
    public static HomeBetterflyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed so its layout params are generated for the root, but attachment is
        // left to the explicit addView below, which runs only when attachToParent is true.
        View root2 = inflater.inflate(R.layout.fragment_home_betterfly, parent, false);
        if (attachToParent) {
            // addView needs a non-null parent here; with attachToParent false, parent may be null,
            // since LayoutInflater accepts a null root.
            parent.addView(root2);
        }
        // bind runs after attaching, so a missing view throws with the root already added to the
        // parent.
        return bind(root2);
    }

    /**
     * bind stops at the first absent view instead of collecting all of them, so fixing a layout
     * can reveal further missing IDs one at a time.
     */
    public static HomeBetterflyBinding bind(View rootView) {
        // Each step assigns id before searching, so when a search returns null the throw at the
        // end reports exactly the ID that failed.
        int id = R.id.btnBetterCoin;
        // findChildViewById searches below rootView. The cast assumes the found view is a Button,
        // so a view of another type under this ID throws ClassCastException instead of the
        // missing-view error.
        Button btnBetterCoin2 = (Button) ViewBindings.findChildViewById(rootView, R.id.btnBetterCoin);
        // Each nested if continues only when the previous view was found; the first null falls
        // through every closing brace straight to the throw.
        if (btnBetterCoin2 != null) {
            id = R.id.btnDownload;
            Button btnDownload2 = (Button) ViewBindings.findChildViewById(rootView, R.id.btnDownload);
            if (btnDownload2 != null) {
                id = R.id.ibtnQuestion1;
                // The six ibtnQuestion lookups run from 1 to 6. For example, if ibtnQuestion4 is
                // absent, id was last set to R.id.ibtnQuestion4 and the message names it, even if
                // later IDs are also missing.
                ImageButton ibtnQuestion12 = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.ibtnQuestion1);
                if (ibtnQuestion12 != null) {
                    id = R.id.ibtnQuestion2;
                    ImageButton ibtnQuestion22 = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.ibtnQuestion2);
                    if (ibtnQuestion22 != null) {
                        id = R.id.ibtnQuestion3;
                        ImageButton ibtnQuestion32 = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.ibtnQuestion3);
                        if (ibtnQuestion32 != null) {
                            id = R.id.ibtnQuestion4;
                            ImageButton ibtnQuestion42 = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.ibtnQuestion4);
                            if (ibtnQuestion42 != null) {
                                id = R.id.ibtnQuestion5;
                                ImageButton ibtnQuestion52 = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.ibtnQuestion5);
                                if (ibtnQuestion52 != null) {
                                    id = R.id.ibtnQuestion6;
                                    ImageButton ibtnQuestion62 = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.ibtnQuestion6);
                                    if (ibtnQuestion62 != null) {
                                        id = R.id.imageView10;
                                        // imageView10 is the only ImageView and sits between the
                                        // image-button group and the layout groups in the check
                                        // order.
                                        ImageView imageView102 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView10);
                                        if (imageView102 != null) {
                                            id = R.id.layoutBanner;
                                            // The four section layouts, layoutBanner,
                                            // layoutBetterCoins, layoutDownload and layoutFooter,
                                            // are checked in that order before any question
                                            // layout.
                                            LinearLayout layoutBanner2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutBanner);
                                            if (layoutBanner2 != null) {
                                                id = R.id.layoutBetterCoins;
                                                LinearLayout layoutBetterCoins2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutBetterCoins);
                                                if (layoutBetterCoins2 != null) {
                                                    id = R.id.layoutDownload;
                                                    LinearLayout layoutDownload2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutDownload);
                                                    if (layoutDownload2 != null) {
                                                        id = R.id.layoutFooter;
                                                        LinearLayout layoutFooter2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutFooter);
                                                        if (layoutFooter2 != null) {
                                                            id = R.id.layoutQuestion1;
                                                            // layoutQuestion1 to layoutQuestion6 follow, each
                                                            // cast to LinearLayout; when several are absent, the
                                                            // same ordering decides which ID is reported.
                                                            LinearLayout layoutQuestion12 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutQuestion1);
                                                            if (layoutQuestion12 != null) {
                                                                id = R.id.layoutQuestion2;
                                                                LinearLayout layoutQuestion22 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutQuestion2);
                                                                if (layoutQuestion22 != null) {
                                                                    id = R.id.layoutQuestion3;
                                                                    LinearLayout layoutQuestion32 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutQuestion3);
                                                                    if (layoutQuestion32 != null) {
                                                                        id = R.id.layoutQuestion4;
                                                                        LinearLayout layoutQuestion42 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutQuestion4);
                                                                        if (layoutQuestion42 != null) {
                                                                            id = R.id.layoutQuestion5;
                                                                            LinearLayout layoutQuestion52 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutQuestion5);
                                                                            if (layoutQuestion52 != null) {
                                                                                id = R.id.layoutQuestion6;
                                                                                LinearLayout layoutQuestion62 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutQuestion6);
                                                                                if (layoutQuestion62 != null) {
                                                                                    id = R.id.layoutQuestions;
                                                                                    // layoutQuestions is checked only after all six
                                                                                    // numbered question layouts have been found.
                                                                                    LinearLayout layoutQuestions2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutQuestions);
                                                                                    if (layoutQuestions2 != null) {
                                                                                        id = R.id.txtTitleQuestion1;
                                                                                        // The six title TextViews come last, so one is
                                                                                        // reported missing only when every earlier view
                                                                                        // exists.
                                                                                        TextView txtTitleQuestion12 = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtTitleQuestion1);
                                                                                        if (txtTitleQuestion12 != null) {
                                                                                            id = R.id.txtTitleQuestion2;
                                                                                            TextView txtTitleQuestion22 = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtTitleQuestion2);
                                                                                            if (txtTitleQuestion22 != null) {
                                                                                                id = R.id.txtTitleQuestion3;
                                                                                                TextView txtTitleQuestion32 = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtTitleQuestion3);
                                                                                                if (txtTitleQuestion32 != null) {
                                                                                                    id = R.id.txtTitleQuestion4;
                                                                                                    TextView txtTitleQuestion42 = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtTitleQuestion4);
                                                                                                    if (txtTitleQuestion42 != null) {
                                                                                                        id = R.id.txtTitleQuestion5;
                                                                                                        TextView txtTitleQuestion52 = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtTitleQuestion5);
                                                                                                        if (txtTitleQuestion52 != null) {
                                                                                                            id = R.id.txtTitleQuestion6;
                                                                                                            // This is the final lookup; when it succeeds, all 26
                                                                                                            // child views are non-null.
                                                                                                            TextView txtTitleQuestion62 = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtTitleQuestion6);
                                                                                                            if (txtTitleQuestion62 != null) {
                                                                                                                // The root is cast to ScrollView only after every
                                                                                                                // child was found, so a root of another type throws
                                                                                                                // ClassCastException here rather than the
                                                                                                                // missing-view message. Arguments follow constructor
                                                                                                                // order.
                                                                                                                return new HomeBetterflyBinding((ScrollView) rootView, btnBetterCoin2, btnDownload2, ibtnQuestion12, ibtnQuestion22, ibtnQuestion32, ibtnQuestion42, ibtnQuestion52, ibtnQuestion62, imageView102, layoutBanner2, layoutBetterCoins2, layoutDownload2, layoutFooter2, layoutQuestion12, layoutQuestion22, layoutQuestion32, layoutQuestion42, layoutQuestion52, layoutQuestion62, layoutQuestions2, txtTitleQuestion12, txtTitleQuestion22, txtTitleQuestion32, txtTitleQuestion42, txtTitleQuestion52, txtTitleQuestion62);
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the integer in id
        // into its full resource name, for example the name of txtTitleQuestion6 when only that
        // view is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
