/*
 * Binds R.layout.fragment_ingreso_lm_prenatal_paso2a, which has three parallel groups numbered 1
 * to 3. Each group has two ImageViews, an info and an upload LinearLayout, and five TextViews
 * (Ext, File, Id, Server, Url); the layout also has a next button, a zonaSaltarPaso container, one
 * title text and a nested StepHeaderBinding. inflate builds the tree and hands it to bind, which
 * resolves all thirty-one ids or throws, naming the first missing one. The constructor sets four
 * extra fields to the same objects as existing ones, so each of those views is reachable under two
 * names.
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

/**
 * Final, with a private constructor, so instances are built only by bind, reached directly or
 * through inflate.
 */
public final class IngresoLmPrenatalPaso2aBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * Also reachable as btnLiqui1Gest; both fields hold the same ImageView, so a listener or
     * visibility change made through one shows through the other.
     */
    @NonNull
    public final ImageView btnDelLiqui1;

    @NonNull
    public final ImageView btnDelLiqui2;

    @NonNull
    public final ImageView btnDelLiqui3;

    /**
     * Each group's second ImageView is distinct from its btnDelLiqui view and has no alias field.
     */
    @NonNull
    public final ImageView btnLiqui1View;

    @NonNull
    public final ImageView btnLiqui2View;

    @NonNull
    public final ImageView btnLiqui3View;

    @NonNull
    public final Button btnNext;

    /**
     * The info and upload containers are separate views per group; nothing in this class relates
     * their visibility.
     */
    @NonNull
    public final LinearLayout layoutInfoLiqui1;

    @NonNull
    public final LinearLayout layoutInfoLiqui2;

    @NonNull
    public final LinearLayout layoutInfoLiqui3;

    @NonNull
    public final LinearLayout layoutUploadLiqui1;

    @NonNull
    public final LinearLayout layoutUploadLiqui2;

    @NonNull
    public final LinearLayout layoutUploadLiqui3;

    /**
     * A nested binding built from the view with id stepperModuleLmStep2; the stepperModuleLmStep2
     * field holds this same object.
     */
    @NonNull
    public final StepHeaderBinding stepperLmStep2;

    /**
     * Only group 1 has a title TextView bound here.
     */
    @NonNull
    public final TextView textFile1Title;

    /**
     * Groups 2 and 3 repeat these five TextViews under their own numbers, each with its own id.
     */
    @NonNull
    public final TextView tvLiqui1Ext;

    @NonNull
    public final TextView tvLiqui1File;

    @NonNull
    public final TextView tvLiqui1Id;

    @NonNull
    public final TextView tvLiqui1Server;

    @NonNull
    public final TextView tvLiqui1Url;

    @NonNull
    public final TextView tvLiqui2Ext;

    @NonNull
    public final TextView tvLiqui2File;

    @NonNull
    public final TextView tvLiqui2Id;

    @NonNull
    public final TextView tvLiqui2Server;

    @NonNull
    public final TextView tvLiqui2Url;

    @NonNull
    public final TextView tvLiqui3Ext;

    @NonNull
    public final TextView tvLiqui3File;

    @NonNull
    public final TextView tvLiqui3Id;

    @NonNull
    public final TextView tvLiqui3Server;

    @NonNull
    public final TextView tvLiqui3Url;

    /**
     * The last lookup in bind, so it is reported missing only when every other view exists.
     */
    @NonNull
    public final LinearLayout zonaSaltarPaso;

    /** The view of id stepperModuleLmStep2, under the name its callers read. */
  @NonNull
  public final StepHeaderBinding stepperModuleLmStep2;

  /** btnDelLiqui1, under the name its callers read. */
  @NonNull
  public final ImageView btnLiqui1Gest;

  /** btnDelLiqui2, under the name its callers read. */
  @NonNull
  public final ImageView btnLiqui2Gest;

  /** btnDelLiqui3, under the name its callers read. */
  @NonNull
  public final ImageView btnLiqui3Gest;

  /**
   * Takes the root plus thirty-one values. The four alias fields have no parameters of their own
   * and are filled from existing ones at the end. Many parameters share the TextView or ImageView
   * type, so swapped arguments would compile and bind the wrong views.
   */
  private IngresoLmPrenatalPaso2aBinding(@NonNull ScrollView rootView,
            @NonNull ImageView btnDelLiqui1, @NonNull ImageView btnDelLiqui2,
            @NonNull ImageView btnDelLiqui3, @NonNull ImageView btnLiqui1View,
            @NonNull ImageView btnLiqui2View, @NonNull ImageView btnLiqui3View,
            @NonNull Button btnNext, @NonNull LinearLayout layoutInfoLiqui1,
            @NonNull LinearLayout layoutInfoLiqui2, @NonNull LinearLayout layoutInfoLiqui3,
            @NonNull LinearLayout layoutUploadLiqui1, @NonNull LinearLayout layoutUploadLiqui2,
            @NonNull LinearLayout layoutUploadLiqui3, @NonNull StepHeaderBinding stepperLmStep2,
            @NonNull TextView textFile1Title, @NonNull TextView tvLiqui1Ext,
            @NonNull TextView tvLiqui1File, @NonNull TextView tvLiqui1Id,
            @NonNull TextView tvLiqui1Server, @NonNull TextView tvLiqui1Url,
            @NonNull TextView tvLiqui2Ext, @NonNull TextView tvLiqui2File,
            @NonNull TextView tvLiqui2Id, @NonNull TextView tvLiqui2Server,
            @NonNull TextView tvLiqui2Url, @NonNull TextView tvLiqui3Ext,
            @NonNull TextView tvLiqui3File, @NonNull TextView tvLiqui3Id,
            @NonNull TextView tvLiqui3Server, @NonNull TextView tvLiqui3Url,
            @NonNull LinearLayout zonaSaltarPaso) {
        this.rootView = rootView;
        this.btnDelLiqui1 = btnDelLiqui1;
        this.btnDelLiqui2 = btnDelLiqui2;
        this.btnDelLiqui3 = btnDelLiqui3;
        this.btnLiqui1View = btnLiqui1View;
        this.btnLiqui2View = btnLiqui2View;
        this.btnLiqui3View = btnLiqui3View;
        this.btnNext = btnNext;
        this.layoutInfoLiqui1 = layoutInfoLiqui1;
        this.layoutInfoLiqui2 = layoutInfoLiqui2;
        this.layoutInfoLiqui3 = layoutInfoLiqui3;
        this.layoutUploadLiqui1 = layoutUploadLiqui1;
        this.layoutUploadLiqui2 = layoutUploadLiqui2;
        this.layoutUploadLiqui3 = layoutUploadLiqui3;
        this.stepperLmStep2 = stepperLmStep2;
        this.textFile1Title = textFile1Title;
        this.tvLiqui1Ext = tvLiqui1Ext;
        this.tvLiqui1File = tvLiqui1File;
        this.tvLiqui1Id = tvLiqui1Id;
        this.tvLiqui1Server = tvLiqui1Server;
        this.tvLiqui1Url = tvLiqui1Url;
        this.tvLiqui2Ext = tvLiqui2Ext;
        this.tvLiqui2File = tvLiqui2File;
        this.tvLiqui2Id = tvLiqui2Id;
        this.tvLiqui2Server = tvLiqui2Server;
        this.tvLiqui2Url = tvLiqui2Url;
        this.tvLiqui3Ext = tvLiqui3Ext;
        this.tvLiqui3File = tvLiqui3File;
        this.tvLiqui3Id = tvLiqui3Id;
        this.tvLiqui3Server = tvLiqui3Server;
        this.tvLiqui3Url = tvLiqui3Url;
        this.zonaSaltarPaso = zonaSaltarPaso;
    // Each alias is read from a parameter, not from a field, so the order of these assignments
    // does not matter; each alias and its primary field hold the same reference for the life of
    // the binding.
    this.stepperModuleLmStep2 = stepperLmStep2;
    this.btnLiqui1Gest = btnDelLiqui1;
    this.btnLiqui2Gest = btnDelLiqui2;
    this.btnLiqui3Gest = btnDelLiqui3;
    }

    /**
     * Returns the ScrollView stored at construction; every bound view was found under it.
     */
    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static IngresoLmPrenatalPaso2aBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout root, so bind sees the root it casts
        // to ScrollView.
        View root = inflater.inflate(R.layout.fragment_ingreso_lm_prenatal_paso2a, parent, false);
        if (attachToParent) {
            // attachToParent with a null parent fails here with a NullPointerException.
            parent.addView(root);
        }
        // If bind throws, a root attached above stays attached to parent.
        return bind(root);
    }

    /**
     * Checks the required views in the fixed order below and stops at the first absent one, so
     * fixing one missing id may reveal the next. The message shows the id in the
     * package:type/entry form that getResourceName returns, e.g. rentabex.cla:id/tvLiqui2Url.
     */
    @NonNull
    public static IngresoLmPrenatalPaso2aBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // Every failed lookup breaks to the throw below with id naming the view that failed.
        missingId: {
            id = R.id.btnDelLiqui1;
            // The result is cast to ImageView at this assignment, so a view of another class under
            // this id throws ClassCastException instead of being reported as missing.
            ImageView btnDelLiqui1 = ViewBindings.findChildViewById(rootView, id);
            if (btnDelLiqui1 == null) {
                break missingId;
            }

            id = R.id.btnDelLiqui2;
            ImageView btnDelLiqui2 = ViewBindings.findChildViewById(rootView, id);
            if (btnDelLiqui2 == null) {
                break missingId;
            }

            id = R.id.btnDelLiqui3;
            ImageView btnDelLiqui3 = ViewBindings.findChildViewById(rootView, id);
            if (btnDelLiqui3 == null) {
                break missingId;
            }

            id = R.id.btnLiqui1View;
            ImageView btnLiqui1View = ViewBindings.findChildViewById(rootView, id);
            if (btnLiqui1View == null) {
                break missingId;
            }

            id = R.id.btnLiqui2View;
            ImageView btnLiqui2View = ViewBindings.findChildViewById(rootView, id);
            if (btnLiqui2View == null) {
                break missingId;
            }

            id = R.id.btnLiqui3View;
            ImageView btnLiqui3View = ViewBindings.findChildViewById(rootView, id);
            if (btnLiqui3View == null) {
                break missingId;
            }

            id = R.id.btnNext;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.layoutInfoLiqui1;
            LinearLayout layoutInfoLiqui1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutInfoLiqui1 == null) {
                break missingId;
            }

            id = R.id.layoutInfoLiqui2;
            LinearLayout layoutInfoLiqui2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutInfoLiqui2 == null) {
                break missingId;
            }

            id = R.id.layoutInfoLiqui3;
            LinearLayout layoutInfoLiqui3 = ViewBindings.findChildViewById(rootView, id);
            if (layoutInfoLiqui3 == null) {
                break missingId;
            }

            id = R.id.layoutUploadLiqui1;
            LinearLayout layoutUploadLiqui1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutUploadLiqui1 == null) {
                break missingId;
            }

            id = R.id.layoutUploadLiqui2;
            LinearLayout layoutUploadLiqui2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutUploadLiqui2 == null) {
                break missingId;
            }

            id = R.id.layoutUploadLiqui3;
            LinearLayout layoutUploadLiqui3 = ViewBindings.findChildViewById(rootView, id);
            if (layoutUploadLiqui3 == null) {
                break missingId;
            }

            // The included layout's root is fetched as a plain View, since only StepHeaderBinding
            // needs its concrete type.
            id = R.id.stepperModuleLmStep2;
            View stepperModuleLmStep2 = ViewBindings.findChildViewById(rootView, id);
            if (stepperModuleLmStep2 == null) {
                break missingId;
            }
            // Runs only after the null check; the constructor then keeps this one nested binding
            // under two field names.
            StepHeaderBinding stepperLmStep2 = StepHeaderBinding.bind(stepperModuleLmStep2);

            id = R.id.textFile1Title;
            TextView textFile1Title = ViewBindings.findChildViewById(rootView, id);
            if (textFile1Title == null) {
                break missingId;
            }

            // Group 1's five TextViews are checked in the order Ext, File, Id, Server, Url, and
            // groups 2 and 3 follow the same order.
            id = R.id.tvLiqui1Ext;
            TextView tvLiqui1Ext = ViewBindings.findChildViewById(rootView, id);
            if (tvLiqui1Ext == null) {
                break missingId;
            }

            id = R.id.tvLiqui1File;
            TextView tvLiqui1File = ViewBindings.findChildViewById(rootView, id);
            if (tvLiqui1File == null) {
                break missingId;
            }

            id = R.id.tvLiqui1Id;
            TextView tvLiqui1Id = ViewBindings.findChildViewById(rootView, id);
            if (tvLiqui1Id == null) {
                break missingId;
            }

            id = R.id.tvLiqui1Server;
            TextView tvLiqui1Server = ViewBindings.findChildViewById(rootView, id);
            if (tvLiqui1Server == null) {
                break missingId;
            }

            id = R.id.tvLiqui1Url;
            TextView tvLiqui1Url = ViewBindings.findChildViewById(rootView, id);
            if (tvLiqui1Url == null) {
                break missingId;
            }

            id = R.id.tvLiqui2Ext;
            TextView tvLiqui2Ext = ViewBindings.findChildViewById(rootView, id);
            if (tvLiqui2Ext == null) {
                break missingId;
            }

            id = R.id.tvLiqui2File;
            TextView tvLiqui2File = ViewBindings.findChildViewById(rootView, id);
            if (tvLiqui2File == null) {
                break missingId;
            }

            id = R.id.tvLiqui2Id;
            TextView tvLiqui2Id = ViewBindings.findChildViewById(rootView, id);
            if (tvLiqui2Id == null) {
                break missingId;
            }

            id = R.id.tvLiqui2Server;
            TextView tvLiqui2Server = ViewBindings.findChildViewById(rootView, id);
            if (tvLiqui2Server == null) {
                break missingId;
            }

            id = R.id.tvLiqui2Url;
            TextView tvLiqui2Url = ViewBindings.findChildViewById(rootView, id);
            if (tvLiqui2Url == null) {
                break missingId;
            }

            id = R.id.tvLiqui3Ext;
            TextView tvLiqui3Ext = ViewBindings.findChildViewById(rootView, id);
            if (tvLiqui3Ext == null) {
                break missingId;
            }

            id = R.id.tvLiqui3File;
            TextView tvLiqui3File = ViewBindings.findChildViewById(rootView, id);
            if (tvLiqui3File == null) {
                break missingId;
            }

            id = R.id.tvLiqui3Id;
            TextView tvLiqui3Id = ViewBindings.findChildViewById(rootView, id);
            if (tvLiqui3Id == null) {
                break missingId;
            }

            id = R.id.tvLiqui3Server;
            TextView tvLiqui3Server = ViewBindings.findChildViewById(rootView, id);
            if (tvLiqui3Server == null) {
                break missingId;
            }

            id = R.id.tvLiqui3Url;
            TextView tvLiqui3Url = ViewBindings.findChildViewById(rootView, id);
            if (tvLiqui3Url == null) {
                break missingId;
            }

            // The final lookup; passing it means every field of the binding is non-null.
            id = R.id.zonaSaltarPaso;
            LinearLayout zonaSaltarPaso = ViewBindings.findChildViewById(rootView, id);
            if (zonaSaltarPaso == null) {
                break missingId;
            }

            // The four alias fields are not passed; the constructor derives them. The cast throws
            // ClassCastException when the root is not a ScrollView.
            return new IngresoLmPrenatalPaso2aBinding((ScrollView) rootView, btnDelLiqui1,
                    btnDelLiqui2, btnDelLiqui3, btnLiqui1View, btnLiqui2View, btnLiqui3View,
                    btnNext, layoutInfoLiqui1, layoutInfoLiqui2, layoutInfoLiqui3,
                    layoutUploadLiqui1, layoutUploadLiqui2, layoutUploadLiqui3, stepperLmStep2,
                    textFile1Title, tvLiqui1Ext, tvLiqui1File, tvLiqui1Id, tvLiqui1Server,
                    tvLiqui1Url, tvLiqui2Ext, tvLiqui2File, tvLiqui2Id, tvLiqui2Server, tvLiqui2Url,
                    tvLiqui3Ext, tvLiqui3File, tvLiqui3Id, tvLiqui3Server, tvLiqui3Url,
                    zonaSaltarPaso);
        }
        // Example: if the stepper include is absent, id is R.id.stepperModuleLmStep2, none of the
        // TextViews after it has been looked up, and the message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so no partly bound instance is ever produced.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
