/*
 * Binds a layout with a ScrollView root that holds a title, two linear layouts and three kinds of
 * included layout: a button layout, a step header and six document items. inflate builds the
 * layout from its resource and passes the root to bind. bind looks up each child by id in a fixed
 * order and wraps each included root in its own nested binding as soon as it is found. The
 * constructor then runs only when every lookup succeeded. The constructor also fills a second set
 * of fields that point to the same objects as the id-named ones, so either name reaches the same
 * binding or view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rentabex.cla.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Final and built only by bind, so both sets of fields are always filled from the same lookups.
 */
public final class FragmentIngresoLmPnParTuiPaso3bBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * A nested binding, not a view: it is built by ButtonRootBinding.bind from the view carrying
   * this id.
   */
  @NonNull
  public final ButtonRootBinding btnNextSalaryStep3b;

  @NonNull
  public final LinearLayout layoutStep7;

  @NonNull
  public final LinearLayout layoutStep8;

  /**
   * The six salary fields each hold a separate ItemDocumentBinding, built from its own included
   * view.
   */
  @NonNull
  public final ItemDocumentBinding salary1Step3b;

  @NonNull
  public final ItemDocumentBinding salary2Step3b;

  @NonNull
  public final ItemDocumentBinding salary3Step3b;

  @NonNull
  public final ItemDocumentBinding salary4Step3b;

  @NonNull
  public final ItemDocumentBinding salary5Step3b;

  @NonNull
  public final ItemDocumentBinding salary6Step3b;

  /**
   * A nested StepHeaderBinding over the included layout with this id.
   */
  @NonNull
  public final StepHeaderBinding stepperModuleParental3b;

  @NonNull
  public final TextView tvTittleStep3b;

  /** btnNextSalaryStep3b, under the name its callers read. */
  @NonNull
  public final ButtonRootBinding footer;

  /** stepperModuleParental3b, under the name its callers read. */
  @NonNull
  public final StepHeaderBinding header;

  /** layoutStep7, under the name its callers read. */
  @NonNull
  public final LinearLayout layoutGroupOne;

  /** layoutStep8, under the name its callers read. */
  @NonNull
  public final LinearLayout layoutGroupTwo;

  /** salary1Step3b, under the name its callers read. */
  @NonNull
  public final ItemDocumentBinding salaryOne;

  /** salary2Step3b, under the name its callers read. */
  @NonNull
  public final ItemDocumentBinding salaryTwo;

  /** salary3Step3b, under the name its callers read. */
  @NonNull
  public final ItemDocumentBinding salaryThree;

  /** salary4Step3b, under the name its callers read. */
  @NonNull
  public final ItemDocumentBinding salaryFour;

  /** salary5Step3b, under the name its callers read. */
  @NonNull
  public final ItemDocumentBinding salaryFive;

  /** salary6Step3b, under the name its callers read. */
  @NonNull
  public final ItemDocumentBinding salarySix;

  /**
   * Stores each argument twice, once under its id name and once under its alias, with no checks of
   * its own.
   */
  private FragmentIngresoLmPnParTuiPaso3bBinding(@NonNull ScrollView rootView,
      @NonNull ButtonRootBinding btnNextSalaryStep3b, @NonNull LinearLayout layoutStep7,
      @NonNull LinearLayout layoutStep8, @NonNull ItemDocumentBinding salary1Step3b,
      @NonNull ItemDocumentBinding salary2Step3b, @NonNull ItemDocumentBinding salary3Step3b,
      @NonNull ItemDocumentBinding salary4Step3b, @NonNull ItemDocumentBinding salary5Step3b,
      @NonNull ItemDocumentBinding salary6Step3b,
      @NonNull StepHeaderBinding stepperModuleParental3b, @NonNull TextView tvTittleStep3b) {
    this.rootView = rootView;
    this.btnNextSalaryStep3b = btnNextSalaryStep3b;
    this.layoutStep7 = layoutStep7;
    this.layoutStep8 = layoutStep8;
    this.salary1Step3b = salary1Step3b;
    this.salary2Step3b = salary2Step3b;
    this.salary3Step3b = salary3Step3b;
    this.salary4Step3b = salary4Step3b;
    this.salary5Step3b = salary5Step3b;
    this.salary6Step3b = salary6Step3b;
    this.stepperModuleParental3b = stepperModuleParental3b;
    this.tvTittleStep3b = tvTittleStep3b;
    // These alias assignments copy references, not objects: footer and btnNextSalaryStep3b are the
    // same ButtonRootBinding, and the same holds for each pair below.
    this.footer = btnNextSalaryStep3b;
    this.header = stepperModuleParental3b;
    this.layoutGroupOne = layoutStep7;
    this.layoutGroupTwo = layoutStep8;
    // The numbering carries over in order: salaryOne is salary1Step3b, and so on up to salarySix,
    // which is salary6Step3b.
    this.salaryOne = salary1Step3b;
    this.salaryTwo = salary2Step3b;
    this.salaryThree = salary3Step3b;
    this.salaryFour = salary4Step3b;
    this.salaryFive = salary5Step3b;
    this.salarySix = salary6Step3b;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIngresoLmPnParTuiPaso3bBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout root is returned, and a non-null parent only
    // provides LayoutParams. Attaching is done below, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ingreso_lm_pn_par_tui_paso_3b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIngresoLmPnParTuiPaso3bBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error after the block names the view that was
    // missing.
    int id;
    // A null lookup breaks out of this labeled block, which skips the constructor call and any
    // later lookups, so only the first missing id is reported.
    missingId: {
      id = R.id.btnNextSalaryStep3b;
      // Fetched as a plain View because it is an included layout root; what lies inside it is
      // checked by ButtonRootBinding.bind.
      View btnNextSalaryStep3b = ViewBindings.findChildViewById(rootView, id);
      if (btnNextSalaryStep3b == null) {
        break missingId;
      }
      // Built at once, before the later lookups. If a later id is missing, this binding is
      // discarded when the exception is thrown.
      ButtonRootBinding binding_btnNextSalaryStep3b = ButtonRootBinding.bind(btnNextSalaryStep3b);

      id = R.id.layoutStep7;
      LinearLayout layoutStep7 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutStep7 == null) {
        break missingId;
      }

      id = R.id.layoutStep8;
      LinearLayout layoutStep8 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutStep8 == null) {
        break missingId;
      }

      id = R.id.salary1Step3b;
      View salary1Step3b = ViewBindings.findChildViewById(rootView, id);
      if (salary1Step3b == null) {
        break missingId;
      }
      // Each salary view goes through the same two steps, a presence check and then
      // ItemDocumentBinding.bind, in the order one to six.
      ItemDocumentBinding binding_salary1Step3b = ItemDocumentBinding.bind(salary1Step3b);

      id = R.id.salary2Step3b;
      View salary2Step3b = ViewBindings.findChildViewById(rootView, id);
      if (salary2Step3b == null) {
        break missingId;
      }
      ItemDocumentBinding binding_salary2Step3b = ItemDocumentBinding.bind(salary2Step3b);

      id = R.id.salary3Step3b;
      View salary3Step3b = ViewBindings.findChildViewById(rootView, id);
      if (salary3Step3b == null) {
        break missingId;
      }
      ItemDocumentBinding binding_salary3Step3b = ItemDocumentBinding.bind(salary3Step3b);

      id = R.id.salary4Step3b;
      View salary4Step3b = ViewBindings.findChildViewById(rootView, id);
      if (salary4Step3b == null) {
        break missingId;
      }
      ItemDocumentBinding binding_salary4Step3b = ItemDocumentBinding.bind(salary4Step3b);

      id = R.id.salary5Step3b;
      View salary5Step3b = ViewBindings.findChildViewById(rootView, id);
      if (salary5Step3b == null) {
        break missingId;
      }
      ItemDocumentBinding binding_salary5Step3b = ItemDocumentBinding.bind(salary5Step3b);

      id = R.id.salary6Step3b;
      View salary6Step3b = ViewBindings.findChildViewById(rootView, id);
      if (salary6Step3b == null) {
        break missingId;
      }
      ItemDocumentBinding binding_salary6Step3b = ItemDocumentBinding.bind(salary6Step3b);

      id = R.id.stepperModuleParental3b;
      View stepperModuleParental3b = ViewBindings.findChildViewById(rootView, id);
      if (stepperModuleParental3b == null) {
        break missingId;
      }
      // The step header is wrapped only after all six document items have been found and bound.
      StepHeaderBinding binding_stepperModuleParental3b = StepHeaderBinding.bind(stepperModuleParental3b);

      id = R.id.tvTittleStep3b;
      TextView tvTittleStep3b = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTittleStep3b == null) {
        break missingId;
      }

      // Passes the nested bindings rather than the raw views. The ScrollView cast on rootView runs
      // here, last, and throws ClassCastException for any other root type.
      return new FragmentIngresoLmPnParTuiPaso3bBinding((ScrollView) rootView,
          binding_btnNextSalaryStep3b, layoutStep7, layoutStep8, binding_salary1Step3b,
          binding_salary2Step3b, binding_salary3Step3b, binding_salary4Step3b,
          binding_salary5Step3b, binding_salary6Step3b, binding_stepperModuleParental3b,
          tvTittleStep3b);
    }
    // getResourceName yields the package:type/entry name. For example, if salary4Step3b is the
    // first absent id, the message ends in id/salary4Step3b.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
