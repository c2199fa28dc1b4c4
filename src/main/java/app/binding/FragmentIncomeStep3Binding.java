/*
 * Binds a layout whose root is a ScrollView and which has eleven id-bearing children. Seven of
 * them are included sub-layouts, each wrapped in its own binding: one ButtonRootBinding, five
 * ItemDocumentBinding and one StepHeaderBinding. The other four are plain LinearLayout containers.
 * bind looks up each id, passes each included root to the matching nested bind, and builds the
 * instance only when all eleven resolve. Every nested binding is also reachable under a second
 * field that holds the same reference; the four containers have no alias.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rentabex.cla.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentIncomeStep3Binding implements ViewBinding {
  /**
   * The ScrollView that bind received; getRoot returns it typed.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ButtonRootBinding btnNext;

  @NonNull
  public final ItemDocumentBinding certificate;

  @NonNull
  public final LinearLayout certificateLayout;

  @NonNull
  public final ItemDocumentBinding fResponsibleIc;

  @NonNull
  public final ItemDocumentBinding letter;

  @NonNull
  public final LinearLayout letterLayout;

  @NonNull
  public final ItemDocumentBinding opinion;

  @NonNull
  public final LinearLayout opinionLayout;

  @NonNull
  public final ItemDocumentBinding rResponsibleIc;

  @NonNull
  public final LinearLayout responsibleIcLayout;

  @NonNull
  public final StepHeaderBinding stepperModuleParental3a;

  /** fResponsibleIc, under the name its callers read. */
  @NonNull
  public final ItemDocumentBinding fResponsibleItem;

  /** rResponsibleIc, under the name its callers read. */
  @NonNull
  public final ItemDocumentBinding rResponsibleItem;

  /** letter, under the name its callers read. */
  @NonNull
  public final ItemDocumentBinding letterItem;

  /** certificate, under the name its callers read. */
  @NonNull
  public final ItemDocumentBinding certificateItem;

  /** opinion, under the name its callers read. */
  @NonNull
  public final ItemDocumentBinding opinionItem;

  /** btnNext, under the name its callers read. */
  @NonNull
  public final ButtonRootBinding nextButton;

  /** stepperModuleParental3a, under the name its callers read. */
  @NonNull
  public final StepHeaderBinding stepperModule;

  /**
   * Private, so bind is the only source of instances. Each nested binding is stored twice, under
   * its id-named field and under its alias, so both names refer to one object.
   */
  private FragmentIncomeStep3Binding(@NonNull ScrollView rootView,
      @NonNull ButtonRootBinding btnNext, @NonNull ItemDocumentBinding certificate,
      @NonNull LinearLayout certificateLayout, @NonNull ItemDocumentBinding fResponsibleIc,
      @NonNull ItemDocumentBinding letter, @NonNull LinearLayout letterLayout,
      @NonNull ItemDocumentBinding opinion, @NonNull LinearLayout opinionLayout,
      @NonNull ItemDocumentBinding rResponsibleIc, @NonNull LinearLayout responsibleIcLayout,
      @NonNull StepHeaderBinding stepperModuleParental3a) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.certificate = certificate;
    this.certificateLayout = certificateLayout;
    this.fResponsibleIc = fResponsibleIc;
    this.letter = letter;
    this.letterLayout = letterLayout;
    this.opinion = opinion;
    this.opinionLayout = opinionLayout;
    this.rResponsibleIc = rResponsibleIc;
    this.responsibleIcLayout = responsibleIcLayout;
    this.stepperModuleParental3a = stepperModuleParental3a;
    this.fResponsibleItem = fResponsibleIc;
    this.rResponsibleItem = rResponsibleIc;
    this.letterItem = letter;
    this.certificateItem = certificate;
    this.opinionItem = opinion;
    this.nextButton = btnNext;
    this.stepperModule = stepperModuleParental3a;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced without a
   * check.
   */
  @NonNull
  public static FragmentIncomeStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that the returned view is this layout's own root, which
    // bind casts to ScrollView. parent is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_ingreso_lm_pn_tuicion_paso_3a, parent, false);
    if (attachToParent) {
      // The view is added to parent before bind runs, so it stays attached even if bind then
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncomeStep3Binding bind(@NonNull View rootView) {
    // Any missing required child breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.btnNext;
      // Included layouts are fetched as a plain View, because only their root is needed, to hand
      // to the nested binding.
      View btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }
      // The nested binding is built right after its lookup and before later ids are checked. Any
      // exception thrown by ButtonRootBinding.bind therefore surfaces ahead of a missing id
      // further down the list.
      ButtonRootBinding binding_btnNext = ButtonRootBinding.bind(btnNext);

      id = R.id.certificate;
      View certificate = ViewBindings.findChildViewById(rootView, id);
      if (certificate == null) {
        break missingId;
      }
      ItemDocumentBinding binding_certificate = ItemDocumentBinding.bind(certificate);

      id = R.id.certificateLayout;
      // Containers are used as they are; they carry no nested binding.
      LinearLayout certificateLayout = ViewBindings.findChildViewById(rootView, id);
      if (certificateLayout == null) {
        break missingId;
      }

      id = R.id.fResponsibleIc;
      View fResponsibleIc = ViewBindings.findChildViewById(rootView, id);
      if (fResponsibleIc == null) {
        break missingId;
      }
      ItemDocumentBinding binding_fResponsibleIc = ItemDocumentBinding.bind(fResponsibleIc);

      id = R.id.letter;
      View letter = ViewBindings.findChildViewById(rootView, id);
      if (letter == null) {
        break missingId;
      }
      ItemDocumentBinding binding_letter = ItemDocumentBinding.bind(letter);

      id = R.id.letterLayout;
      LinearLayout letterLayout = ViewBindings.findChildViewById(rootView, id);
      if (letterLayout == null) {
        break missingId;
      }

      id = R.id.opinion;
      View opinion = ViewBindings.findChildViewById(rootView, id);
      if (opinion == null) {
        break missingId;
      }
      ItemDocumentBinding binding_opinion = ItemDocumentBinding.bind(opinion);

      id = R.id.opinionLayout;
      LinearLayout opinionLayout = ViewBindings.findChildViewById(rootView, id);
      if (opinionLayout == null) {
        break missingId;
      }

      id = R.id.rResponsibleIc;
      View rResponsibleIc = ViewBindings.findChildViewById(rootView, id);
      if (rResponsibleIc == null) {
        break missingId;
      }
      ItemDocumentBinding binding_rResponsibleIc = ItemDocumentBinding.bind(rResponsibleIc);

      id = R.id.responsibleIcLayout;
      LinearLayout responsibleIcLayout = ViewBindings.findChildViewById(rootView, id);
      if (responsibleIcLayout == null) {
        break missingId;
      }

      // Checked last. If this id is absent, the six nested bindings built above are dropped along
      // with the exception.
      id = R.id.stepperModuleParental3a;
      View stepperModuleParental3a = ViewBindings.findChildViewById(rootView, id);
      if (stepperModuleParental3a == null) {
        break missingId;
      }
      StepHeaderBinding binding_stepperModuleParental3a = StepHeaderBinding.bind(stepperModuleParental3a);

      // Receives the nested bindings, not the raw included views, so callers reach the children of
      // an included layout through those bindings.
      return new FragmentIncomeStep3Binding((ScrollView) rootView, binding_btnNext,
          binding_certificate, certificateLayout, binding_fResponsibleIc, binding_letter,
          letterLayout, binding_opinion, opinionLayout, binding_rResponsibleIc,
          responsibleIcLayout, binding_stepperModuleParental3a);
    }
    // For example, if only opinionLayout is missing, five nested bindings (btnNext, certificate,
    // fResponsibleIc, letter and opinion) have already been built and are discarded, and the
    // message names opinionLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
