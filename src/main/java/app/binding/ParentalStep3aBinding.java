/*
 * Binds a screen whose ScrollView root holds ten included sub-layouts and five plain
 * LinearLayouts. bind finds each child by id. For an included layout, it takes the found View and
 * at once builds a nested binding from it (SalaryFieldBinding, StepButtonBinding or
 * StepperBinding), so those fields expose sub-bindings rather than raw views. The constructor then
 * stores several of these objects a second time under alias fields, so more than one public field
 * can refer to the same binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

/**
 * ViewBinding for {@code R.layout.fragment_ingreso_lm_pn_parental_paso_3a}.
 */
@SuppressWarnings("unused")
public final class ParentalStep3aBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  /**
   * Built from the view of id birthCert. The birthCert field further down holds this same
   * instance.
   */
  @NonNull
  public final SalaryFieldBinding birthCertificate;

  /**
   * Built from id btnNext. The btnNext and footer fields hold this same instance, so the three
   * names are interchangeable.
   */
  @NonNull
  public final StepButtonBinding nextButton;

  /**
   * Built from id fFather, while fatherRelation comes from rFather. The alias fields fatherFront
   * and fatherReverse point at these two respectively.
   */
  @NonNull
  public final SalaryFieldBinding fatherSection;

  /**
   * Built from id fMother, while motherRelation comes from rMother. motherFront and motherReverse
   * are their aliases.
   */
  @NonNull
  public final SalaryFieldBinding motherSection;

  @NonNull
  public final SalaryFieldBinding opinion;

  /**
   * opinionLayout, uploadFatherId and uploadMotherId have no alias field. The other two upload
   * layouts do.
   */
  @NonNull
  public final LinearLayout opinionLayout;

  @NonNull
  public final SalaryFieldBinding fatherRelation;

  @NonNull
  public final SalaryFieldBinding motherRelation;

  /**
   * Built from id requestLetter. requestLetter2, built from its own id, has no alias.
   * requestLetterSection aliases the LinearLayout uploadRequestLetter, not this binding.
   */
  @NonNull
  public final SalaryFieldBinding requestLetter;

  @NonNull
  public final SalaryFieldBinding requestLetter2;

  /**
   * Built from id stepperModuleParental3a, the only child whose id differs entirely from its field
   * name. header aliases it.
   */
  @NonNull
  public final StepperBinding stepper;

  @NonNull
  public final LinearLayout uploadBirthCert;

  /**
   * Found under id uploadFatherIc, whose spelling differs from the field name. uploadMotherId
   * likewise comes from id uploadMotherIC.
   */
  @NonNull
  public final LinearLayout uploadFatherId;

  @NonNull
  public final LinearLayout uploadMotherId;

  @NonNull
  public final LinearLayout uploadRequestLetter;

  /** The view of id birthCert, under the name its callers read. */
  @NonNull
  public final SalaryFieldBinding birthCert;

  /** The view of id btnNext, under the name its callers read. */
  @NonNull
  public final StepButtonBinding btnNext;

  /** motherSection, under the name its callers read. */
  @NonNull
  public final SalaryFieldBinding motherFront;

  /** motherRelation, under the name its callers read. */
  @NonNull
  public final SalaryFieldBinding motherReverse;

  /** fatherSection, under the name its callers read. */
  @NonNull
  public final SalaryFieldBinding fatherFront;

  /** fatherRelation, under the name its callers read. */
  @NonNull
  public final SalaryFieldBinding fatherReverse;

  /** opinion, under the name its callers read. */
  @NonNull
  public final SalaryFieldBinding opinionCert;

  /** uploadRequestLetter, under the name its callers read. */
  @NonNull
  public final LinearLayout requestLetterSection;

  /** uploadBirthCert, under the name its callers read. */
  @NonNull
  public final LinearLayout birthCertSection;

  /** stepper, under the name its callers read. */
  @NonNull
  public final StepperBinding header;

  /** nextButton, under the name its callers read. */
  @NonNull
  public final StepButtonBinding footer;

  /**
   * Takes each view or sub-binding once and assigns it to its primary field and, where one exists,
   * to its alias. An alias and its primary field are therefore always the same object.
   */
  private ParentalStep3aBinding(@NonNull ScrollView root,
      @NonNull SalaryFieldBinding birthCertificate, @NonNull StepButtonBinding nextButton,
      @NonNull SalaryFieldBinding fatherSection, @NonNull SalaryFieldBinding motherSection,
      @NonNull SalaryFieldBinding opinion, @NonNull LinearLayout opinionLayout,
      @NonNull SalaryFieldBinding fatherRelation, @NonNull SalaryFieldBinding motherRelation,
      @NonNull SalaryFieldBinding requestLetter, @NonNull SalaryFieldBinding requestLetter2,
      @NonNull StepperBinding stepper, @NonNull LinearLayout uploadBirthCert,
      @NonNull LinearLayout uploadFatherId, @NonNull LinearLayout uploadMotherId,
      @NonNull LinearLayout uploadRequestLetter) {
    this.root = root;
    this.birthCertificate = birthCertificate;
    this.nextButton = nextButton;
    this.fatherSection = fatherSection;
    this.motherSection = motherSection;
    this.opinion = opinion;
    this.opinionLayout = opinionLayout;
    this.fatherRelation = fatherRelation;
    this.motherRelation = motherRelation;
    this.requestLetter = requestLetter;
    this.requestLetter2 = requestLetter2;
    this.stepper = stepper;
    this.uploadBirthCert = uploadBirthCert;
    this.uploadFatherId = uploadFatherId;
    this.uploadMotherId = uploadMotherId;
    this.uploadRequestLetter = uploadRequestLetter;
    this.birthCert = birthCertificate;
    this.btnNext = nextButton;
    this.motherFront = motherSection;
    this.motherReverse = motherRelation;
    this.fatherFront = fatherSection;
    this.fatherReverse = fatherRelation;
    this.opinionCert = opinion;
    this.requestLetterSection = uploadRequestLetter;
    this.birthCertSection = uploadBirthCert;
    this.header = stepper;
    this.footer = nextButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ParentalStep3aBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout parameters. A true
    // attachToParent then adds the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ingreso_lm_pn_parental_paso_3a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParentalStep3aBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Each included child is found as a plain View and passed to its sub-binding's bind before the
    // next id is set. A null at any step leaves the block with id set to that step's id.
    missingId: {
      id = R.id.birthCert;
      View birthCert = ViewBindings.findChildViewById(rootView, id);
      if (birthCert == null) {
        break missingId;
      }
      // An exception thrown inside the nested bind is not caught here. It propagates out of this
      // method unchanged, without the message built below.
      SalaryFieldBinding birthCertificate = SalaryFieldBinding.bind(birthCert);

      id = R.id.btnNext;
      View btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }
      StepButtonBinding nextButton = StepButtonBinding.bind(btnNext);

      id = R.id.fFather;
      View fFather = ViewBindings.findChildViewById(rootView, id);
      if (fFather == null) {
        break missingId;
      }
      SalaryFieldBinding fatherSection = SalaryFieldBinding.bind(fFather);

      id = R.id.fMother;
      View fMother = ViewBindings.findChildViewById(rootView, id);
      if (fMother == null) {
        break missingId;
      }
      SalaryFieldBinding motherSection = SalaryFieldBinding.bind(fMother);

      id = R.id.opinion;
      View opinion = ViewBindings.findChildViewById(rootView, id);
      if (opinion == null) {
        break missingId;
      }
      // The _binding suffix keeps the local sub-binding apart from the View local named opinion.
      // requestLetter and requestLetter2 below follow the same pattern.
      SalaryFieldBinding opinion_binding = SalaryFieldBinding.bind(opinion);

      id = R.id.opinionLayout;
      LinearLayout opinionLayout = ViewBindings.findChildViewById(rootView, id);
      if (opinionLayout == null) {
        break missingId;
      }

      id = R.id.rFather;
      View rFather = ViewBindings.findChildViewById(rootView, id);
      if (rFather == null) {
        break missingId;
      }
      SalaryFieldBinding fatherRelation = SalaryFieldBinding.bind(rFather);

      id = R.id.rMother;
      View rMother = ViewBindings.findChildViewById(rootView, id);
      if (rMother == null) {
        break missingId;
      }
      SalaryFieldBinding motherRelation = SalaryFieldBinding.bind(rMother);

      id = R.id.requestLetter;
      View requestLetter = ViewBindings.findChildViewById(rootView, id);
      if (requestLetter == null) {
        break missingId;
      }
      SalaryFieldBinding requestLetter_binding = SalaryFieldBinding.bind(requestLetter);

      id = R.id.requestLetter2;
      View requestLetter2 = ViewBindings.findChildViewById(rootView, id);
      if (requestLetter2 == null) {
        break missingId;
      }
      SalaryFieldBinding requestLetter2_binding = SalaryFieldBinding.bind(requestLetter2);

      id = R.id.stepperModuleParental3a;
      View stepperModuleParental3a = ViewBindings.findChildViewById(rootView, id);
      if (stepperModuleParental3a == null) {
        break missingId;
      }
      StepperBinding stepper = StepperBinding.bind(stepperModuleParental3a);

      id = R.id.uploadBirthCert;
      LinearLayout uploadBirthCert = ViewBindings.findChildViewById(rootView, id);
      if (uploadBirthCert == null) {
        break missingId;
      }

      id = R.id.uploadFatherIc;
      LinearLayout uploadFatherIc = ViewBindings.findChildViewById(rootView, id);
      if (uploadFatherIc == null) {
        break missingId;
      }

      id = R.id.uploadMotherIC;
      LinearLayout uploadMotherIC = ViewBindings.findChildViewById(rootView, id);
      if (uploadMotherIC == null) {
        break missingId;
      }

      id = R.id.uploadRequestLetter;
      LinearLayout uploadRequestLetter = ViewBindings.findChildViewById(rootView, id);
      if (uploadRequestLetter == null) {
        break missingId;
      }

      // The argument order must match the constructor. For example, uploadFatherIc fills the
      // uploadFatherId parameter and opinion_binding fills opinion.
      return new ParentalStep3aBinding((ScrollView) rootView, birthCertificate, nextButton,
          fatherSection, motherSection, opinion_binding, opinionLayout, fatherRelation,
          motherRelation, requestLetter_binding, requestLetter2_binding, stepper, uploadBirthCert,
          uploadFatherIc, uploadMotherIC, uploadRequestLetter);
    }
    // id names the first missing child. For example, if stepperModuleParental3a is missing, the
    // ten earlier lookups succeeded and nine sub-bindings were already built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
