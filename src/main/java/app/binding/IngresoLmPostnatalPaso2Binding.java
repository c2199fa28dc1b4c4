/*
 * Binds the fragment_ingreso_lm_postnatal_paso_2 layout: inflate builds the tree and passes its
 * root to bind, which looks up thirteen required views in a fixed order. One of them is an
 * included layout found as a plain View and wrapped in a nested StepperBinding. The constructor
 * also fills tvCertificateChildName with the same TextView as tvCertificateChildFile, so the
 * binding exposes fourteen public view fields over thirteen lookups. A missing id makes bind throw
 * a NullPointerException naming it, so no partial binding is returned.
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

public final class IngresoLmPostnatalPaso2Binding implements ViewBinding {
  private final ScrollView root;

  /**
   * Declared as a LinearLayout, so the view under this id must be a LinearLayout or subclass or
   * the assignment in bind throws ClassCastException.
   */
  public final LinearLayout btnAddCertificateChild;

  public final ImageView btnCertificateChildDel;

  public final ImageView btnCertificateChildView;

  public final Button btnNext;

  public final LinearLayout layoutCertificateChild;

  public final StepperBinding stepperModuleLmStep2;

  public final TextView tvCertificateChildExt;

  public final TextView tvCertificateChildFile;

  public final TextView tvCertificateChildId;

  public final TextView tvCertificateChildServer;

  public final TextView tvCertificateChildUrl;

  /**
   * Also a LinearLayout, not a TextView; a text call on it will not compile.
   */
  public final LinearLayout tvFrontFace;

  public final TextView tvFrontFaceTitle;

  /** tvCertificateChildFile, under the name its callers read. */
  public final TextView tvCertificateChildName;

  private IngresoLmPostnatalPaso2Binding(ScrollView root, LinearLayout btnAddCertificateChild,
      ImageView btnCertificateChildDel, ImageView btnCertificateChildView, Button btnNext,
      LinearLayout layoutCertificateChild, StepperBinding stepperModuleLmStep2,
      TextView tvCertificateChildExt, TextView tvCertificateChildFile, TextView tvCertificateChildId,
      TextView tvCertificateChildServer, TextView tvCertificateChildUrl, LinearLayout tvFrontFace,
      TextView tvFrontFaceTitle) {
    this.root = root;
    this.btnAddCertificateChild = btnAddCertificateChild;
    this.btnCertificateChildDel = btnCertificateChildDel;
    this.btnCertificateChildView = btnCertificateChildView;
    this.btnNext = btnNext;
    this.layoutCertificateChild = layoutCertificateChild;
    this.stepperModuleLmStep2 = stepperModuleLmStep2;
    this.tvCertificateChildExt = tvCertificateChildExt;
    this.tvCertificateChildFile = tvCertificateChildFile;
    this.tvCertificateChildId = tvCertificateChildId;
    this.tvCertificateChildServer = tvCertificateChildServer;
    this.tvCertificateChildUrl = tvCertificateChildUrl;
    this.tvFrontFace = tvFrontFace;
    this.tvFrontFaceTitle = tvFrontFaceTitle;
    // Both fields point at one TextView, so text set through either shows in the same view; bind
    // never looks up a separate id for this field.
    this.tvCertificateChildName = tvCertificateChildFile;
  }

  @Override
  public ScrollView getRoot() {
    return root;
  }

  public static IngresoLmPostnatalPaso2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view as the inflated root, which bind needs; when attachToParent is
    // true the root is added by hand, so parent must be non-null.
    View root = inflater.inflate(rentabex.cla.R.layout.fragment_ingreso_lm_postnatal_paso_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IngresoLmPostnatalPaso2Binding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and each sets id first, so only the first absent view is
      // reported even when several are missing.
      id = rentabex.cla.R.id.btnAddCertificateChild;
      LinearLayout btnAddCertificateChild = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCertificateChild == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.btnCertificateChildDel;
      ImageView btnCertificateChildDel = ViewBindings.findChildViewById(rootView, id);
      if (btnCertificateChildDel == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.btnCertificateChildView;
      ImageView btnCertificateChildView = ViewBindings.findChildViewById(rootView, id);
      if (btnCertificateChildView == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.layoutCertificateChild;
      LinearLayout layoutCertificateChild = ViewBindings.findChildViewById(rootView, id);
      if (layoutCertificateChild == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.stepperModuleLmStep2;
      // The included stepper is found as a plain View and then wrapped in a StepperBinding, whose
      // fields give access to its inner views.
      View stepperModuleLmStep2View = ViewBindings.findChildViewById(rootView, id);
      if (stepperModuleLmStep2View == null) {
        break missingId;
      }
      StepperBinding stepperModuleLmStep2 = StepperBinding.bind(stepperModuleLmStep2View);

      id = rentabex.cla.R.id.tvCertificateChildExt;
      TextView tvCertificateChildExt = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateChildExt == null) {
        break missingId;
      }

      // This view is stored twice, once here and once as tvCertificateChildName in the
      // constructor.
      id = rentabex.cla.R.id.tvCertificateChildFile;
      TextView tvCertificateChildFile = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateChildFile == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.tvCertificateChildId;
      TextView tvCertificateChildId = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateChildId == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.tvCertificateChildServer;
      TextView tvCertificateChildServer = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateChildServer == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.tvCertificateChildUrl;
      TextView tvCertificateChildUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateChildUrl == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.tvFrontFace;
      LinearLayout tvFrontFace = ViewBindings.findChildViewById(rootView, id);
      if (tvFrontFace == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.tvFrontFaceTitle;
      TextView tvFrontFaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFrontFaceTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView; the constructor adds the alias
      // field itself.
      return new IngresoLmPostnatalPaso2Binding((ScrollView) rootView, btnAddCertificateChild,
          btnCertificateChildDel, btnCertificateChildView, btnNext, layoutCertificateChild,
          stepperModuleLmStep2, tvCertificateChildExt, tvCertificateChildFile, tvCertificateChildId,
          tvCertificateChildServer, tvCertificateChildUrl, tvFrontFace, tvFrontFaceTitle);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
