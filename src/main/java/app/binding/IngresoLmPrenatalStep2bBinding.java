/*
 * Binds the fragment_ingreso_lm_prenatal_paso2b layout: a ScrollView with a header module, a next
 * button, a skip area and three parallel groups numbered 1 to 3. Each group has an upload layout,
 * an info layout, view and delete icons, and five text views for file, url, extension, server and
 * id. inflate creates the tree and calls bind, which resolves every id, wraps the header view in
 * StepHeaderBinding, and only then calls the constructor. The constructor stores most views under
 * their id name and again under a second name, so both fields of a pair point at the same view.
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

public final class IngresoLmPrenatalStep2bBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * The btnDelLiqui fields match their deleteLiqui aliases by number: btnDelLiqui2 and
     * deleteLiqui2Button are the same ImageView.
     */
    @NonNull
    public final ImageView btnDelLiqui1;

    @NonNull
    public final ImageView btnDelLiqui2;

    @NonNull
    public final ImageView btnDelLiqui3;

    @NonNull
    public final ImageView btnLiqui1View;

    @NonNull
    public final ImageView btnLiqui2View;

    @NonNull
    public final ImageView btnLiqui3View;

    /**
     * Shared with nextButton, so a listener set through either name applies to the one button.
     */
    @NonNull
    public final Button btnNext;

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
     * Holds a binding rather than a view. bind finds the header by id and passes that view to
     * StepHeaderBinding.bind, so the header's inner views are reached through this object.
     */
    @NonNull
    public final StepHeaderBinding stepperModuleLmStep2;

    /**
     * The only view field with no second name. Of the 31 public view fields, the other 30 each get
     * an alias in the constructor.
     */
    @NonNull
    public final TextView textFile1Title;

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
     * Also reachable as skipStepLayout, assigned from the same parameter.
     */
    @NonNull
    public final LinearLayout zonaSaltarPaso;

  /** tvLiqui1File, under the name its callers read. */
  @NonNull
  public final TextView liqui1FileText;

  /** tvLiqui1Url, under the name its callers read. */
  @NonNull
  public final TextView liqui1UrlText;

  /** tvLiqui1Ext, under the name its callers read. */
  @NonNull
  public final TextView liqui1ExtText;

  /** tvLiqui1Server, under the name its callers read. */
  @NonNull
  public final TextView liqui1ServerText;

  /** tvLiqui1Id, under the name its callers read. */
  @NonNull
  public final TextView liqui1IdText;

  /** layoutUploadLiqui1, under the name its callers read. */
  @NonNull
  public final LinearLayout uploadLiqui1Layout;

  /** layoutInfoLiqui1, under the name its callers read. */
  @NonNull
  public final LinearLayout infoLiqui1Layout;

  /** btnLiqui1View, under the name its callers read. */
  @NonNull
  public final ImageView liqui1ViewButton;

  /** btnDelLiqui1, under the name its callers read. */
  @NonNull
  public final ImageView deleteLiqui1Button;

  /** tvLiqui2File, under the name its callers read. */
  @NonNull
  public final TextView liqui2FileText;

  /** tvLiqui2Url, under the name its callers read. */
  @NonNull
  public final TextView liqui2UrlText;

  /** tvLiqui2Ext, under the name its callers read. */
  @NonNull
  public final TextView liqui2ExtText;

  /** tvLiqui2Server, under the name its callers read. */
  @NonNull
  public final TextView liqui2ServerText;

  /** tvLiqui2Id, under the name its callers read. */
  @NonNull
  public final TextView liqui2IdText;

  /** layoutUploadLiqui2, under the name its callers read. */
  @NonNull
  public final LinearLayout uploadLiqui2Layout;

  /** layoutInfoLiqui2, under the name its callers read. */
  @NonNull
  public final LinearLayout infoLiqui2Layout;

  /** btnLiqui2View, under the name its callers read. */
  @NonNull
  public final ImageView liqui2ViewButton;

  /** btnDelLiqui2, under the name its callers read. */
  @NonNull
  public final ImageView deleteLiqui2Button;

  /** tvLiqui3File, under the name its callers read. */
  @NonNull
  public final TextView liqui3FileText;

  /** tvLiqui3Url, under the name its callers read. */
  @NonNull
  public final TextView liqui3UrlText;

  /** tvLiqui3Ext, under the name its callers read. */
  @NonNull
  public final TextView liqui3ExtText;

  /** tvLiqui3Server, under the name its callers read. */
  @NonNull
  public final TextView liqui3ServerText;

  /** tvLiqui3Id, under the name its callers read. */
  @NonNull
  public final TextView liqui3IdText;

  /** layoutUploadLiqui3, under the name its callers read. */
  @NonNull
  public final LinearLayout uploadLiqui3Layout;

  /** layoutInfoLiqui3, under the name its callers read. */
  @NonNull
  public final LinearLayout infoLiqui3Layout;

  /** btnLiqui3View, under the name its callers read. */
  @NonNull
  public final ImageView liqui3ViewButton;

  /** btnDelLiqui3, under the name its callers read. */
  @NonNull
  public final ImageView deleteLiqui3Button;

  /** stepperModuleLmStep2, under the name its callers read. */
  @NonNull
  public final StepHeaderBinding stepperModule;

  /** btnNext, under the name its callers read. */
  @NonNull
  public final Button nextButton;

  /** zonaSaltarPaso, under the name its callers read. */
  @NonNull
  public final LinearLayout skipStepLayout;

    /**
     * Takes 32 arguments in a fixed order that matches the call at the end of bind. Swapping two
     * arguments of the same type, such as tvLiqui1Ext and tvLiqui1File, still compiles but puts
     * each view in the other's field and alias.
     */
    private IngresoLmPrenatalStep2bBinding(@NonNull ScrollView rootView, @NonNull ImageView btnDelLiqui1,
            @NonNull ImageView btnDelLiqui2, @NonNull ImageView btnDelLiqui3, @NonNull ImageView btnLiqui1View,
            @NonNull ImageView btnLiqui2View, @NonNull ImageView btnLiqui3View, @NonNull Button btnNext,
            @NonNull LinearLayout layoutInfoLiqui1, @NonNull LinearLayout layoutInfoLiqui2,
            @NonNull LinearLayout layoutInfoLiqui3, @NonNull LinearLayout layoutUploadLiqui1,
            @NonNull LinearLayout layoutUploadLiqui2, @NonNull LinearLayout layoutUploadLiqui3,
            @NonNull StepHeaderBinding stepperModuleLmStep2, @NonNull TextView textFile1Title,
            @NonNull TextView tvLiqui1Ext, @NonNull TextView tvLiqui1File, @NonNull TextView tvLiqui1Id,
            @NonNull TextView tvLiqui1Server, @NonNull TextView tvLiqui1Url, @NonNull TextView tvLiqui2Ext,
            @NonNull TextView tvLiqui2File, @NonNull TextView tvLiqui2Id, @NonNull TextView tvLiqui2Server,
            @NonNull TextView tvLiqui2Url, @NonNull TextView tvLiqui3Ext, @NonNull TextView tvLiqui3File,
            @NonNull TextView tvLiqui3Id, @NonNull TextView tvLiqui3Server, @NonNull TextView tvLiqui3Url,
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
        this.stepperModuleLmStep2 = stepperModuleLmStep2;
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
    // From here each alias is assigned from the same parameter as its id-named field, so no extra
    // view is created. Every alias is a blank final, so a newly added one must be assigned here or
    // the class will not compile.
    this.liqui1FileText = tvLiqui1File;
    this.liqui1UrlText = tvLiqui1Url;
    this.liqui1ExtText = tvLiqui1Ext;
    this.liqui1ServerText = tvLiqui1Server;
    this.liqui1IdText = tvLiqui1Id;
    this.uploadLiqui1Layout = layoutUploadLiqui1;
    this.infoLiqui1Layout = layoutInfoLiqui1;
    this.liqui1ViewButton = btnLiqui1View;
    this.deleteLiqui1Button = btnDelLiqui1;
    this.liqui2FileText = tvLiqui2File;
    this.liqui2UrlText = tvLiqui2Url;
    this.liqui2ExtText = tvLiqui2Ext;
    this.liqui2ServerText = tvLiqui2Server;
    this.liqui2IdText = tvLiqui2Id;
    this.uploadLiqui2Layout = layoutUploadLiqui2;
    this.infoLiqui2Layout = layoutInfoLiqui2;
    this.liqui2ViewButton = btnLiqui2View;
    this.deleteLiqui2Button = btnDelLiqui2;
    this.liqui3FileText = tvLiqui3File;
    this.liqui3UrlText = tvLiqui3Url;
    this.liqui3ExtText = tvLiqui3Ext;
    this.liqui3ServerText = tvLiqui3Server;
    this.liqui3IdText = tvLiqui3Id;
    this.uploadLiqui3Layout = layoutUploadLiqui3;
    this.infoLiqui3Layout = layoutInfoLiqui3;
    this.liqui3ViewButton = btnLiqui3View;
    this.deleteLiqui3Button = btnDelLiqui3;
    this.stepperModule = stepperModuleLmStep2;
    this.nextButton = btnNext;
    this.skipStepLayout = zonaSaltarPaso;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static IngresoLmPrenatalStep2bBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attach false so that a non-null parent only lends layout params. Attaching
        // happens once, by hand, when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_ingreso_lm_prenatal_paso2b, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @SuppressWarnings("TooManyLocalsAsTheGeneratedCodeImplIsNotBounded")
    public static IngresoLmPrenatalStep2bBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, so the exception after the block names the first id not
        // found. For example, if every view up to btnNext exists but layoutInfoLiqui1 does not, id
        // holds layoutInfoLiqui1 at the break.
        int id;
        missingId: {
            // Lookups run in the fixed order below. When several views are missing, only the first
            // one in this order is reported.
            id = R.id.btnDelLiqui1;
            // The generic return is cast on assignment. A view of another type under this id
            // throws ClassCastException rather than taking the missing-id path.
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

            id = R.id.stepperModuleLmStep2;
            // Looked up as a plain View because only its binding is stored. A null here breaks out
            // before StepHeaderBinding.bind is reached.
            View stepperModuleLmStep2 = ViewBindings.findChildViewById(rootView, id);
            if (stepperModuleLmStep2 == null) {
                break missingId;
            }
            // The nested binding is built partway through the lookups. If a later view is missing,
            // it is discarded along with the other locals and nothing is returned.
            StepHeaderBinding binding_stepperModuleLmStep2 = StepHeaderBinding.bind(stepperModuleLmStep2);

            id = R.id.textFile1Title;
            TextView textFile1Title = ViewBindings.findChildViewById(rootView, id);
            if (textFile1Title == null) {
                break missingId;
            }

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

            // Last lookup. The constructor is reached only after this one succeeds.
            id = R.id.zonaSaltarPaso;
            LinearLayout zonaSaltarPaso = ViewBindings.findChildViewById(rootView, id);
            if (zonaSaltarPaso == null) {
                break missingId;
            }

            // Casts the root to ScrollView. A root of another type fails here with
            // ClassCastException, after all child lookups have already succeeded.
            return new IngresoLmPrenatalStep2bBinding((ScrollView) rootView, btnDelLiqui1, btnDelLiqui2, btnDelLiqui3,
                    btnLiqui1View, btnLiqui2View, btnLiqui3View, btnNext, layoutInfoLiqui1, layoutInfoLiqui2,
                    layoutInfoLiqui3, layoutUploadLiqui1, layoutUploadLiqui2, layoutUploadLiqui3,
                    binding_stepperModuleLmStep2, textFile1Title, tvLiqui1Ext, tvLiqui1File, tvLiqui1Id, tvLiqui1Server,
                    tvLiqui1Url, tvLiqui2Ext, tvLiqui2File, tvLiqui2Id, tvLiqui2Server, tvLiqui2Url, tvLiqui3Ext,
                    tvLiqui3File, tvLiqui3Id, tvLiqui3Server, tvLiqui3Url, zonaSaltarPaso);
        }
        // Reached only through a break. getResourceName converts the stored int id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
