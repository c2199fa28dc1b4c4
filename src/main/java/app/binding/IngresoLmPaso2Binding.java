/*
 * Looks up the views this screen's code needs inside one inflated layout and keeps them as typed,
 * final fields. Callers either call inflate, which builds the tree from fragment_ingreso_lm_paso_2
 * and hands its root to bind, or call bind directly on a tree they already own. bind fetches the
 * views one at a time in a fixed order and stops at the first one that is absent, throwing with
 * that view's resource name, so every view bind looks up is non-null in a returned binding. The
 * stepper child is wrapped in its own StepperBinding and, like layoutFolioNumberPopup, is
 * reachable under two field names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

/** View binding for layout/fragment_ingreso_lm_paso_2. */
public final class IngresoLmPaso2Binding implements ViewBinding {
    /**
     * Top-level view of the layout: the same object bind received as rootView, cast to ScrollView.
     * getRoot returns it unchanged, and a caller of inflate that passes attachToParent false gets
     * it back this way so it can place the view itself.
     */
    private final ScrollView root;

    /**
     * Each public view field below holds the view that bind found under the id of the same name,
     * with two exceptions: transferWrongIcon comes from transfer_wrong_icon, and stepperLmStep2 is
     * a binding built over the view with id stepperModuleLmStep2. The declared types are the casts
     * bind applies, so a view of another class at one of these ids makes bind fail with
     * ClassCastException.
     */
    public final ImageView btnBackFaceView;
    public final ImageView btnDelBackFace;
    public final ImageView btnDelFrontFace;
    public final ImageView btnFrontFaceView;
    public final Button btnNext;
    public final TextView errorEmail;
    /**
     * Bound as a TextView, so the layout must keep a TextView or a subclass at this id, or bind
     * throws ClassCastException.
     */
    public final TextView ivFolioNumberPopup;
    public final LinearLayout layoutFile1;
    public final LinearLayout layoutFolioNumberPopup;
    public final LinearLayout layoutInfoBackFace;
    public final LinearLayout layoutInfoFrontFace;
    public final LinearLayout layoutUploadBackFace;
    public final LinearLayout layoutUploadFrontFace;
    /**
     * Holds a StepperBinding wrapped around the stepper view rather than the raw view, so callers
     * reach the stepper through that binding; the same instance is stored again in
     * stepperModuleLmStep2.
     */
    public final StepperBinding stepperLmStep2;
    public final TextView textFile1Title;
    public final TextView textInfoFile1;
    public final TextView textInfoFile2;
    /**
     * Bound as EditText, the only EditText among these fields, so callers can read what the user
     * typed through getText.
     */
    public final EditText textLMFolio;
    public final ImageView transferWrongIcon;
    public final TextView tvBackFaceExt;
    public final TextView tvBackFaceFile;
    public final TextView tvBackFaceId;
    public final TextView tvBackFaceServer;
    public final TextView tvBackFaceUrl;
    /**
     * tvFrontFace is a LinearLayout container, cast as such in bind, unlike the TextView fields
     * around it.
     */
    public final LinearLayout tvFrontFace;
    public final TextView tvFrontFaceExt;
    public final TextView tvFrontFaceFile;
    public final TextView tvFrontFaceId;
    public final TextView tvFrontFaceServer;
    public final TextView tvFrontFaceTitle;
    public final TextView tvFrontFaceUrl;

    /** The view of id stepperModuleLmStep2, under the name its callers read. */
  @NonNull
  public final StepperBinding stepperModuleLmStep2;

  /** layoutFolioNumberPopup, under the name its callers read. */
  public final LinearLayout btnHelp;

  /**
   * Private, so the only path to an instance is bind. It stores each argument as given and does no
   * null checks, relying on bind to pass only views it has already tested.
   */
  private IngresoLmPaso2Binding(
            ScrollView root,
            ImageView btnBackFaceView,
            ImageView btnDelBackFace,
            ImageView btnDelFrontFace,
            ImageView btnFrontFaceView,
            Button btnNext,
            TextView errorEmail,
            TextView ivFolioNumberPopup,
            LinearLayout layoutFile1,
            LinearLayout layoutFolioNumberPopup,
            LinearLayout layoutInfoBackFace,
            LinearLayout layoutInfoFrontFace,
            LinearLayout layoutUploadBackFace,
            LinearLayout layoutUploadFrontFace,
            StepperBinding stepperLmStep2,
            TextView textFile1Title,
            TextView textInfoFile1,
            TextView textInfoFile2,
            EditText textLMFolio,
            ImageView transferWrongIcon,
            TextView tvBackFaceExt,
            TextView tvBackFaceFile,
            TextView tvBackFaceId,
            TextView tvBackFaceServer,
            TextView tvBackFaceUrl,
            LinearLayout tvFrontFace,
            TextView tvFrontFaceExt,
            TextView tvFrontFaceFile,
            TextView tvFrontFaceId,
            TextView tvFrontFaceServer,
            TextView tvFrontFaceTitle,
            TextView tvFrontFaceUrl
    ) {
        this.root = root;
        this.btnBackFaceView = btnBackFaceView;
        this.btnDelBackFace = btnDelBackFace;
        this.btnDelFrontFace = btnDelFrontFace;
        this.btnFrontFaceView = btnFrontFaceView;
        this.btnNext = btnNext;
        this.errorEmail = errorEmail;
        this.ivFolioNumberPopup = ivFolioNumberPopup;
        this.layoutFile1 = layoutFile1;
        this.layoutFolioNumberPopup = layoutFolioNumberPopup;
        this.layoutInfoBackFace = layoutInfoBackFace;
        this.layoutInfoFrontFace = layoutInfoFrontFace;
        this.layoutUploadBackFace = layoutUploadBackFace;
        this.layoutUploadFrontFace = layoutUploadFrontFace;
        this.stepperLmStep2 = stepperLmStep2;
        this.textFile1Title = textFile1Title;
        this.textInfoFile1 = textInfoFile1;
        this.textInfoFile2 = textInfoFile2;
        this.textLMFolio = textLMFolio;
        this.transferWrongIcon = transferWrongIcon;
        this.tvBackFaceExt = tvBackFaceExt;
        this.tvBackFaceFile = tvBackFaceFile;
        this.tvBackFaceId = tvBackFaceId;
        this.tvBackFaceServer = tvBackFaceServer;
        this.tvBackFaceUrl = tvBackFaceUrl;
        this.tvFrontFace = tvFrontFace;
        this.tvFrontFaceExt = tvFrontFaceExt;
        this.tvFrontFaceFile = tvFrontFaceFile;
        this.tvFrontFaceId = tvFrontFaceId;
        this.tvFrontFaceServer = tvFrontFaceServer;
        this.tvFrontFaceTitle = tvFrontFaceTitle;
        this.tvFrontFaceUrl = tvFrontFaceUrl;
    // Alias only: stepperModuleLmStep2 points to the same StepperBinding as stepperLmStep2, so a
    // change made through either name is seen through the other.
    this.stepperModuleLmStep2 = stepperLmStep2;
    // btnHelp is the same LinearLayout as layoutFolioNumberPopup, not a separate view, so
    // listeners set through either name land on one object.
    this.btnHelp = layoutFolioNumberPopup;
    }

    /**
     * Builds the binding from a view tree already inflated from this layout. Lookups run in a
     * fixed order, each nested inside the previous null check, so the first absent id ends the
     * chain and later ids are never tried. rootView itself is cast to ScrollView only at the end,
     * after all lookups succeed.
     */
    public static IngresoLmPaso2Binding bind(View rootView) {
        // id is reassigned before each lookup. If any lookup returns null, control drops out of
        // the nested checks with id still set to that view's id, which the exception below turns
        // into a name.
        int id = R.id.btnBackFaceView;
        // findChildViewById returns null when no view below rootView carries the id, and the
        // following if sends that case to the failure path; a found view must also be an ImageView
        // for the cast to pass.
        ImageView btnBackFaceView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (btnBackFaceView != null) {
            id = R.id.btnDelBackFace;
            ImageView btnDelBackFace = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnDelBackFace != null) {
                id = R.id.btnDelFrontFace;
                ImageView btnDelFrontFace = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (btnDelFrontFace != null) {
                    id = R.id.btnFrontFaceView;
                    ImageView btnFrontFaceView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (btnFrontFaceView != null) {
                        id = R.id.btnNext;
                        Button btnNext = (Button) ViewBindings.findChildViewById(rootView, id);
                        if (btnNext != null) {
                            id = R.id.errorEmail;
                            TextView errorEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (errorEmail != null) {
                                id = R.id.ivFolioNumberPopup;
                                TextView ivFolioNumberPopup = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (ivFolioNumberPopup != null) {
                                    id = R.id.layoutFile1;
                                    LinearLayout layoutFile1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (layoutFile1 != null) {
                                        id = R.id.layoutFolioNumberPopup;
                                        LinearLayout layoutFolioNumberPopup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (layoutFolioNumberPopup != null) {
                                            id = R.id.layoutInfoBackFace;
                                            LinearLayout layoutInfoBackFace = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (layoutInfoBackFace != null) {
                                                id = R.id.layoutInfoFrontFace;
                                                LinearLayout layoutInfoFrontFace = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (layoutInfoFrontFace != null) {
                                                    id = R.id.layoutUploadBackFace;
                                                    LinearLayout layoutUploadBackFace = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (layoutUploadBackFace != null) {
                                                        id = R.id.layoutUploadFrontFace;
                                                        LinearLayout layoutUploadFrontFace = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (layoutUploadFrontFace != null) {
                                                            // The stepper is fetched as a plain View because it
                                                            // is handed to StepperBinding.bind rather than
                                                            // stored directly.
                                                            id = R.id.stepperModuleLmStep2;
                                                            View stepperApp = ViewBindings.findChildViewById(rootView, id);
                                                            if (stepperApp != null) {
                                                                // A missing stepper view ends the chain like any
                                                                // other view. Any exception StepperBinding.bind
                                                                // raises for the stepper's own content also surfaces
                                                                // here, before textFile1Title and the later ids are
                                                                // checked.
                                                                StepperBinding stepperLmStep2 = StepperBinding.bind(stepperApp);
                                                                id = R.id.textFile1Title;
                                                                TextView textFile1Title = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (textFile1Title != null) {
                                                                    id = R.id.textInfoFile1;
                                                                    TextView textInfoFile1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (textInfoFile1 != null) {
                                                                        id = R.id.textInfoFile2;
                                                                        TextView textInfoFile2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (textInfoFile2 != null) {
                                                                            id = R.id.textLMFolio;
                                                                            EditText textLMFolio = (EditText) ViewBindings.findChildViewById(rootView, id);
                                                                            if (textLMFolio != null) {
                                                                                // This id is written in snake case, unlike every
                                                                                // other id here, and is stored under the camel-case
                                                                                // field transferWrongIcon; renaming it in the layout
                                                                                // means changing this line.
                                                                                id = R.id.transfer_wrong_icon;
                                                                                ImageView transferWrongIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (transferWrongIcon != null) {
                                                                                    id = R.id.tvBackFaceExt;
                                                                                    TextView tvBackFaceExt = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tvBackFaceExt != null) {
                                                                                        id = R.id.tvBackFaceFile;
                                                                                        TextView tvBackFaceFile = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (tvBackFaceFile != null) {
                                                                                            id = R.id.tvBackFaceId;
                                                                                            TextView tvBackFaceId = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (tvBackFaceId != null) {
                                                                                                id = R.id.tvBackFaceServer;
                                                                                                TextView tvBackFaceServer = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tvBackFaceServer != null) {
                                                                                                    id = R.id.tvBackFaceUrl;
                                                                                                    TextView tvBackFaceUrl = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (tvBackFaceUrl != null) {
                                                                                                        id = R.id.tvFrontFace;
                                                                                                        LinearLayout tvFrontFace = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (tvFrontFace != null) {
                                                                                                            id = R.id.tvFrontFaceExt;
                                                                                                            TextView tvFrontFaceExt = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (tvFrontFaceExt != null) {
                                                                                                                id = R.id.tvFrontFaceFile;
                                                                                                                TextView tvFrontFaceFile = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (tvFrontFaceFile != null) {
                                                                                                                    id = R.id.tvFrontFaceId;
                                                                                                                    TextView tvFrontFaceId = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (tvFrontFaceId != null) {
                                                                                                                        id = R.id.tvFrontFaceServer;
                                                                                                                        TextView tvFrontFaceServer = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (tvFrontFaceServer != null) {
                                                                                                                            id = R.id.tvFrontFaceTitle;
                                                                                                                            TextView tvFrontFaceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (tvFrontFaceTitle != null) {
                                                                                                                                id = R.id.tvFrontFaceUrl;
                                                                                                                                TextView tvFrontFaceUrl = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (tvFrontFaceUrl != null) {
                                                                                                                                    // Reached only when all thirty-one lookups are
                                                                                                                                    // non-null. The argument order must match the
                                                                                                                                    // constructor's parameter order exactly: many
                                                                                                                                    // neighbours share a type, such as the runs of
                                                                                                                                    // TextView, so swapping two would still compile and
                                                                                                                                    // bind fields to the wrong views. rootView is cast
                                                                                                                                    // to ScrollView here, so a root of another type
                                                                                                                                    // throws ClassCastException only after every lookup
                                                                                                                                    // has succeeded.
                                                                                                                                    return new IngresoLmPaso2Binding((ScrollView) rootView, btnBackFaceView, btnDelBackFace, btnDelFrontFace, btnFrontFaceView, btnNext, errorEmail, ivFolioNumberPopup, layoutFile1, layoutFolioNumberPopup, layoutInfoBackFace, layoutInfoFrontFace, layoutUploadBackFace, layoutUploadFrontFace, stepperLmStep2, textFile1Title, textInfoFile1, textInfoFile2, textLMFolio, transferWrongIcon, tvBackFaceExt, tvBackFaceFile, tvBackFaceId, tvBackFaceServer, tvBackFaceUrl, tvFrontFace, tvFrontFaceExt, tvFrontFaceFile, tvFrontFaceId, tvFrontFaceServer, tvFrontFaceTitle, tvFrontFaceUrl);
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
                        }
                    }
                }
            }
        }
        // Reached whenever the chain above does not return. Example: if the layout lacks btnNext,
        // the first four lookups succeed, id is set to btnNext's id, the fifth lookup returns
        // null, and the message becomes the prefix followed by btnNext's full resource name from
        // getResourceName. Callers therefore get an exception, never a binding with null view
        // fields.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Creates a fresh view tree from this layout and binds it. parent may be null only when
     * attachToParent is false, because the true branch calls parent.addView.
     */
    public static IngresoLmPaso2Binding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attachToParent false returns the layout's own root rather than parent,
        // which is the view bind needs. Passing parent still lets the inflater build layout params
        // for the root from it.
        View root = inflater.inflate(R.layout.fragment_ingreso_lm_paso_2, parent, false);
        // Attaching is done by hand after inflation so that root stays the layout's own
        // ScrollView; the view is added before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing view makes this throw, so inflate either returns a complete binding or none.
        return bind(root);
    }

    /**
     * Returns the ScrollView stored at construction, the same object that inflate created or bind
     * received.
     */
    @Override
    public ScrollView getRoot() {
        return root;
    }
}
