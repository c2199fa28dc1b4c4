/*
 * Binds the views of the fragment_ingreso_lm_paso_3a layout into one object of typed, non-null
 * references, so callers reach them without repeated id lookups. inflate builds the view tree from
 * the layout and hands its root to bind. bind looks up every required child by id in a fixed
 * order, stops at the first one it cannot find, and throws a NullPointerException naming that id.
 * bind calls the private constructor only when all lookups succeed, so every instance holds every
 * reference. On the way, the nested stepper view is wrapped in its own StepperBinding, and the
 * remaining views form three parallel salary slots numbered 1 to 3 that share one pattern of
 * layouts, buttons and text views.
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
 * Holds the root ScrollView and one final field per required view. Instances come only from bind
 * or inflate, because the constructor is private.
 */
public final class IngresoLmPaso3aBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a ScrollView rather than the
   * plain View the interface declares.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The delete, view and upload controls below repeat once per salary slot. The digit in each name
   * is the slot number and matches the same digit in the layoutInfo, layoutUpload and tvSalary
   * fields.
   */
  @NonNull
  public final ImageView btnDelSalary1;

  @NonNull
  public final ImageView btnDelSalary2;

  @NonNull
  public final ImageView btnDelSalary3;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView btnSalary1View;

  @NonNull
  public final ImageView btnSalary2View;

  @NonNull
  public final ImageView btnSalary3View;

  @NonNull
  public final ImageView imgSkipStep;

  @NonNull
  public final LinearLayout layoutInfoSalary1;

  @NonNull
  public final LinearLayout layoutInfoSalary2;

  @NonNull
  public final LinearLayout layoutInfoSalary3;

  @NonNull
  public final LinearLayout layoutSkipStep;

  @NonNull
  public final LinearLayout layoutUploadSalary1;

  @NonNull
  public final LinearLayout layoutUploadSalary2;

  @NonNull
  public final LinearLayout layoutUploadSalary3;

  /**
   * Not a raw view: bind wraps the view found under this id in a StepperBinding, so callers reach
   * its children through that object.
   */
  @NonNull
  public final StepperBinding stepperModuleLmStep2;

  @NonNull
  public final TextView textSkipStep;

  /**
   * Typed as a LinearLayout, while the tvSalary1 fields after it are TextViews. Together they make
   * up the rest of slot 1.
   */
  @NonNull
  public final LinearLayout tvSalary1;

  @NonNull
  public final TextView tvSalary1Ext;

  @NonNull
  public final TextView tvSalary1File;

  @NonNull
  public final TextView tvSalary1Id;

  @NonNull
  public final TextView tvSalary1Server;

  @NonNull
  public final TextView tvSalary1Title;

  @NonNull
  public final TextView tvSalary1Url;

  /**
   * Slot 2 container, typed as a LinearLayout like its slot 1 counterpart.
   */
  @NonNull
  public final LinearLayout tvSalary2;

  @NonNull
  public final TextView tvSalary2Ext;

  @NonNull
  public final TextView tvSalary2File;

  @NonNull
  public final TextView tvSalary2Id;

  @NonNull
  public final TextView tvSalary2Server;

  @NonNull
  public final TextView tvSalary2Title;

  @NonNull
  public final TextView tvSalary2Url;

  /**
   * Slot 3 container, typed as a LinearLayout like the other two slots.
   */
  @NonNull
  public final LinearLayout tvSalary3;

  @NonNull
  public final TextView tvSalary3Ext;

  @NonNull
  public final TextView tvSalary3File;

  @NonNull
  public final TextView tvSalary3Id;

  @NonNull
  public final TextView tvSalary3Server;

  @NonNull
  public final TextView tvSalary3Title;

  @NonNull
  public final TextView tvSalary3Url;

  private IngresoLmPaso3aBinding(@NonNull ScrollView rootView, @NonNull ImageView btnDelSalary1,
      @NonNull ImageView btnDelSalary2, @NonNull ImageView btnDelSalary3, @NonNull Button btnNext,
      @NonNull ImageView btnSalary1View, @NonNull ImageView btnSalary2View,
      @NonNull ImageView btnSalary3View, @NonNull ImageView imgSkipStep,
      @NonNull LinearLayout layoutInfoSalary1, @NonNull LinearLayout layoutInfoSalary2,
      @NonNull LinearLayout layoutInfoSalary3, @NonNull LinearLayout layoutSkipStep,
      @NonNull LinearLayout layoutUploadSalary1, @NonNull LinearLayout layoutUploadSalary2,
      @NonNull LinearLayout layoutUploadSalary3, @NonNull StepperBinding stepperModuleLmStep2,
      @NonNull TextView textSkipStep, @NonNull LinearLayout tvSalary1, @NonNull TextView tvSalary1Ext,
      @NonNull TextView tvSalary1File, @NonNull TextView tvSalary1Id,
      @NonNull TextView tvSalary1Server, @NonNull TextView tvSalary1Title,
      @NonNull TextView tvSalary1Url, @NonNull LinearLayout tvSalary2, @NonNull TextView tvSalary2Ext,
      @NonNull TextView tvSalary2File, @NonNull TextView tvSalary2Id,
      @NonNull TextView tvSalary2Server, @NonNull TextView tvSalary2Title,
      @NonNull TextView tvSalary2Url, @NonNull LinearLayout tvSalary3, @NonNull TextView tvSalary3Ext,
      @NonNull TextView tvSalary3File, @NonNull TextView tvSalary3Id,
      @NonNull TextView tvSalary3Server, @NonNull TextView tvSalary3Title,
      @NonNull TextView tvSalary3Url) {
    this.rootView = rootView;
    this.btnDelSalary1 = btnDelSalary1;
    this.btnDelSalary2 = btnDelSalary2;
    this.btnDelSalary3 = btnDelSalary3;
    this.btnNext = btnNext;
    this.btnSalary1View = btnSalary1View;
    this.btnSalary2View = btnSalary2View;
    this.btnSalary3View = btnSalary3View;
    this.imgSkipStep = imgSkipStep;
    this.layoutInfoSalary1 = layoutInfoSalary1;
    this.layoutInfoSalary2 = layoutInfoSalary2;
    this.layoutInfoSalary3 = layoutInfoSalary3;
    this.layoutSkipStep = layoutSkipStep;
    this.layoutUploadSalary1 = layoutUploadSalary1;
    this.layoutUploadSalary2 = layoutUploadSalary2;
    this.layoutUploadSalary3 = layoutUploadSalary3;
    this.stepperModuleLmStep2 = stepperModuleLmStep2;
    this.textSkipStep = textSkipStep;
    this.tvSalary1 = tvSalary1;
    this.tvSalary1Ext = tvSalary1Ext;
    this.tvSalary1File = tvSalary1File;
    this.tvSalary1Id = tvSalary1Id;
    this.tvSalary1Server = tvSalary1Server;
    this.tvSalary1Title = tvSalary1Title;
    this.tvSalary1Url = tvSalary1Url;
    this.tvSalary2 = tvSalary2;
    this.tvSalary2Ext = tvSalary2Ext;
    this.tvSalary2File = tvSalary2File;
    this.tvSalary2Id = tvSalary2Id;
    this.tvSalary2Server = tvSalary2Server;
    this.tvSalary2Title = tvSalary2Title;
    this.tvSalary2Url = tvSalary2Url;
    this.tvSalary3 = tvSalary3;
    this.tvSalary3Ext = tvSalary3Ext;
    this.tvSalary3File = tvSalary3File;
    this.tvSalary3Id = tvSalary3Id;
    this.tvSalary3Server = tvSalary3Server;
    this.tvSalary3Title = tvSalary3Title;
    this.tvSalary3Url = tvSalary3Url;
  }

  /**
   * Returns the ScrollView that bind cast once, so callers need no further cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds it in one step. The parent is passed to LayoutInflater only so
   * the root's layout parameters are built for that parent type. Attaching is done by hand
   * afterwards, so the root is added to parent at most once. Any lookup failure in bind propagates
   * out of this method, possibly after the root has already been added to parent.
   */
  @NonNull
  public static IngresoLmPaso3aBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root itself rather than parent, and bind
    // needs that root.
    View root = inflater.inflate(R.layout.fragment_ingreso_lm_paso_3a, parent, false);
    // With attachToParent true, a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every child by id under rootView, which must be this layout's root. If it is not a
   * ScrollView, the cast at the end throws ClassCastException after all lookups pass. A view found
   * under an id but of another class fails with ClassCastException at its assignment, because
   * findChildViewById's generic result is cast to the variable's type there.
   */
  @NonNull
  public static IngresoLmPaso3aBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed, skipping the return and falling through to the throw. Example: if btnDelSalary1 and
    // btnDelSalary2 are found but btnDelSalary3 is not, the break at the third check leaves id
    // equal to R.id.btnDelSalary3. The message names that view, and later views are never
    // searched.
    missingId: {
      id = R.id.btnDelSalary1;
      ImageView btnDelSalary1 = ViewBindings.findChildViewById(rootView, id);
      if (btnDelSalary1 == null) {
        break missingId;
      }

      id = R.id.btnDelSalary2;
      ImageView btnDelSalary2 = ViewBindings.findChildViewById(rootView, id);
      if (btnDelSalary2 == null) {
        break missingId;
      }

      id = R.id.btnDelSalary3;
      ImageView btnDelSalary3 = ViewBindings.findChildViewById(rootView, id);
      if (btnDelSalary3 == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnSalary1View;
      ImageView btnSalary1View = ViewBindings.findChildViewById(rootView, id);
      if (btnSalary1View == null) {
        break missingId;
      }

      id = R.id.btnSalary2View;
      ImageView btnSalary2View = ViewBindings.findChildViewById(rootView, id);
      if (btnSalary2View == null) {
        break missingId;
      }

      id = R.id.btnSalary3View;
      ImageView btnSalary3View = ViewBindings.findChildViewById(rootView, id);
      if (btnSalary3View == null) {
        break missingId;
      }

      id = R.id.imgSkipStep;
      ImageView imgSkipStep = ViewBindings.findChildViewById(rootView, id);
      if (imgSkipStep == null) {
        break missingId;
      }

      id = R.id.layoutInfoSalary1;
      LinearLayout layoutInfoSalary1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoSalary1 == null) {
        break missingId;
      }

      id = R.id.layoutInfoSalary2;
      LinearLayout layoutInfoSalary2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoSalary2 == null) {
        break missingId;
      }

      id = R.id.layoutInfoSalary3;
      LinearLayout layoutInfoSalary3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoSalary3 == null) {
        break missingId;
      }

      id = R.id.layoutSkipStep;
      LinearLayout layoutSkipStep = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkipStep == null) {
        break missingId;
      }

      id = R.id.layoutUploadSalary1;
      LinearLayout layoutUploadSalary1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadSalary1 == null) {
        break missingId;
      }

      id = R.id.layoutUploadSalary2;
      LinearLayout layoutUploadSalary2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadSalary2 == null) {
        break missingId;
      }

      id = R.id.layoutUploadSalary3;
      LinearLayout layoutUploadSalary3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadSalary3 == null) {
        break missingId;
      }

      // Looked up as a plain View, since its only use is as the argument to StepperBinding.bind.
      id = R.id.stepperModuleLmStep2;
      View stepperModuleLmStep2 = ViewBindings.findChildViewById(rootView, id);
      if (stepperModuleLmStep2 == null) {
        break missingId;
      }
      // Runs only after the null check, so StepperBinding.bind never receives null here. Any
      // exception it throws propagates out of this bind unchanged, and no binding is returned.
      StepperBinding binding_stepperModuleLmStep2 = StepperBinding.bind(stepperModuleLmStep2);

      id = R.id.textSkipStep;
      TextView textSkipStep = ViewBindings.findChildViewById(rootView, id);
      if (textSkipStep == null) {
        break missingId;
      }

      // The slot lookups run in field order. When several views are missing, the first missing one
      // in this order is the one reported.
      id = R.id.tvSalary1;
      LinearLayout tvSalary1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSalary1 == null) {
        break missingId;
      }

      id = R.id.tvSalary1Ext;
      TextView tvSalary1Ext = ViewBindings.findChildViewById(rootView, id);
      if (tvSalary1Ext == null) {
        break missingId;
      }

      id = R.id.tvSalary1File;
      TextView tvSalary1File = ViewBindings.findChildViewById(rootView, id);
      if (tvSalary1File == null) {
        break missingId;
      }

      id = R.id.tvSalary1Id;
      TextView tvSalary1Id = ViewBindings.findChildViewById(rootView, id);
      if (tvSalary1Id == null) {
        break missingId;
      }

      id = R.id.tvSalary1Server;
      TextView tvSalary1Server = ViewBindings.findChildViewById(rootView, id);
      if (tvSalary1Server == null) {
        break missingId;
      }

      id = R.id.tvSalary1Title;
      TextView tvSalary1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvSalary1Title == null) {
        break missingId;
      }

      id = R.id.tvSalary1Url;
      TextView tvSalary1Url = ViewBindings.findChildViewById(rootView, id);
      if (tvSalary1Url == null) {
        break missingId;
      }

      id = R.id.tvSalary2;
      LinearLayout tvSalary2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSalary2 == null) {
        break missingId;
      }

      id = R.id.tvSalary2Ext;
      TextView tvSalary2Ext = ViewBindings.findChildViewById(rootView, id);
      if (tvSalary2Ext == null) {
        break missingId;
      }

      id = R.id.tvSalary2File;
      TextView tvSalary2File = ViewBindings.findChildViewById(rootView, id);
      if (tvSalary2File == null) {
        break missingId;
      }

      id = R.id.tvSalary2Id;
      TextView tvSalary2Id = ViewBindings.findChildViewById(rootView, id);
      if (tvSalary2Id == null) {
        break missingId;
      }

      id = R.id.tvSalary2Server;
      TextView tvSalary2Server = ViewBindings.findChildViewById(rootView, id);
      if (tvSalary2Server == null) {
        break missingId;
      }

      id = R.id.tvSalary2Title;
      TextView tvSalary2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvSalary2Title == null) {
        break missingId;
      }

      id = R.id.tvSalary2Url;
      TextView tvSalary2Url = ViewBindings.findChildViewById(rootView, id);
      if (tvSalary2Url == null) {
        break missingId;
      }

      id = R.id.tvSalary3;
      LinearLayout tvSalary3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSalary3 == null) {
        break missingId;
      }

      id = R.id.tvSalary3Ext;
      TextView tvSalary3Ext = ViewBindings.findChildViewById(rootView, id);
      if (tvSalary3Ext == null) {
        break missingId;
      }

      id = R.id.tvSalary3File;
      TextView tvSalary3File = ViewBindings.findChildViewById(rootView, id);
      if (tvSalary3File == null) {
        break missingId;
      }

      id = R.id.tvSalary3Id;
      TextView tvSalary3Id = ViewBindings.findChildViewById(rootView, id);
      if (tvSalary3Id == null) {
        break missingId;
      }

      id = R.id.tvSalary3Server;
      TextView tvSalary3Server = ViewBindings.findChildViewById(rootView, id);
      if (tvSalary3Server == null) {
        break missingId;
      }

      id = R.id.tvSalary3Title;
      TextView tvSalary3Title = ViewBindings.findChildViewById(rootView, id);
      if (tvSalary3Title == null) {
        break missingId;
      }

      id = R.id.tvSalary3Url;
      TextView tvSalary3Url = ViewBindings.findChildViewById(rootView, id);
      if (tvSalary3Url == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The cast assumes the layout root is a
      // ScrollView.
      return new IngresoLmPaso3aBinding((ScrollView) rootView, btnDelSalary1, btnDelSalary2,
          btnDelSalary3, btnNext, btnSalary1View, btnSalary2View, btnSalary3View, imgSkipStep,
          layoutInfoSalary1, layoutInfoSalary2, layoutInfoSalary3, layoutSkipStep,
          layoutUploadSalary1, layoutUploadSalary2, layoutUploadSalary3,
          binding_stepperModuleLmStep2, textSkipStep, tvSalary1, tvSalary1Ext, tvSalary1File,
          tvSalary1Id, tvSalary1Server, tvSalary1Title, tvSalary1Url, tvSalary2, tvSalary2Ext,
          tvSalary2File, tvSalary2Id, tvSalary2Server, tvSalary2Title, tvSalary2Url, tvSalary3,
          tvSalary3Ext, tvSalary3File, tvSalary3Id, tvSalary3Server, tvSalary3Title, tvSalary3Url);
    }
    // getResourceName yields the full name in package:type/entry form, such as
    // <package>:id/btnNext. It throws Resources.NotFoundException instead if the id cannot be
    // resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException whose message is a fixed
    // prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
