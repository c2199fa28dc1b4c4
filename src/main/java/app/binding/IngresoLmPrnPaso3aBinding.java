/*
 * Finds the 118 child views of the PRN documents layout in one pass and keeps them as final public
 * fields, so a screen can fill, show, clear and collapse each document slot without searching the
 * tree again. The inflate overloads build the tree and pass its root to bind, which can also take
 * a tree inflated elsewhere. bind checks the views in a fixed order and, on the first absent one,
 * throws with that view's resource name, so an instance exists only when every view was found. The
 * class holds nothing but these references and sets no listeners or visibility itself.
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
 * Binding for R.layout.fragment_ingreso_lm_prn_paso_3a, the PRN licence's documents step: six salary
 * settlements and the other documents (identity card, AFP certificate, work contract, additional
 * employer, AFP quotes, medical certificate), each with its file, view, delete and add controls and
 * the hidden texts that keep its ids, server name, URL and extension.
 */
public final class IngresoLmPrnPaso3aBinding implements ViewBinding {
  /**
   * Cast to ScrollView only at the end of bind, after all 118 lookups have succeeded. A layout
   * whose root is another type therefore fails with ClassCastException, not with the missing-view
   * message.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Salary slot 1. Each of the six salary slots is the same seven views in the same order: five
   * TextViews suffixed FileText, UrlText, ExtText, ServerText and IdText, then an ImageView to
   * view the file and an ImageView acting as its delete control.
   */
  @NonNull
  public final TextView salary1FileText;

  @NonNull
  public final TextView salary1UrlText;

  @NonNull
  public final TextView salary1ExtText;

  @NonNull
  public final TextView salary1ServerText;

  @NonNull
  public final TextView salary1IdText;

  /**
   * The view and delete controls of every slot are ImageViews, not Buttons, so click handling for
   * them goes through View.setOnClickListener rather than anything Button-specific.
   */
  @NonNull
  public final ImageView salary1View;

  @NonNull
  public final ImageView deleteSalary1Button;

  /**
   * Salary slot 2 has the same seven-view shape as slot 1, with only the digit changed in every
   * name.
   */
  @NonNull
  public final TextView salary2FileText;

  @NonNull
  public final TextView salary2UrlText;

  @NonNull
  public final TextView salary2ExtText;

  @NonNull
  public final TextView salary2ServerText;

  @NonNull
  public final TextView salary2IdText;

  @NonNull
  public final ImageView salary2View;

  @NonNull
  public final ImageView deleteSalary2Button;

  /**
   * Salary slot 3 follows the same shape. Code that walks the salary slots by number has to name
   * each field explicitly, because the binding keeps them as separate fields rather than an array.
   */
  @NonNull
  public final TextView salary3FileText;

  @NonNull
  public final TextView salary3UrlText;

  @NonNull
  public final TextView salary3ExtText;

  @NonNull
  public final TextView salary3ServerText;

  @NonNull
  public final TextView salary3IdText;

  @NonNull
  public final ImageView salary3View;

  @NonNull
  public final ImageView deleteSalary3Button;

  /**
   * Salary slot 4 follows the same shape. In bind its views are found as lookups 22 to 28.
   */
  @NonNull
  public final TextView salary4FileText;

  @NonNull
  public final TextView salary4UrlText;

  @NonNull
  public final TextView salary4ExtText;

  @NonNull
  public final TextView salary4ServerText;

  @NonNull
  public final TextView salary4IdText;

  @NonNull
  public final ImageView salary4View;

  @NonNull
  public final ImageView deleteSalary4Button;

  /**
   * Salary slot 5 follows the same shape. In bind its views are found as lookups 29 to 35.
   */
  @NonNull
  public final TextView salary5FileText;

  @NonNull
  public final TextView salary5UrlText;

  @NonNull
  public final TextView salary5ExtText;

  @NonNull
  public final TextView salary5ServerText;

  @NonNull
  public final TextView salary5IdText;

  @NonNull
  public final ImageView salary5View;

  @NonNull
  public final ImageView deleteSalary5Button;

  /**
   * Salary slot 6 is the last one. Once deleteSalary6Button has been found, bind has matched 42
   * salary views.
   */
  @NonNull
  public final TextView salary6FileText;

  @NonNull
  public final TextView salary6UrlText;

  @NonNull
  public final TextView salary6ExtText;

  @NonNull
  public final TextView salary6ServerText;

  @NonNull
  public final TextView salary6IdText;

  @NonNull
  public final ImageView salary6View;

  @NonNull
  public final ImageView deleteSalary6Button;

  /**
   * This is the only add control in the salary section, shared by all six slots. Every other
   * document group below has its own add Button.
   */
  @NonNull
  public final Button addSalaryDocsButton;

  /**
   * Identity-card document fields use the short prefix id, while the collapse controls declared
   * after them use identityCard. Like every non-salary group, they are five TextViews, a view
   * ImageView, a delete ImageView and an add Button.
   */
  @NonNull
  public final TextView idFileText;

  @NonNull
  public final TextView idUrlText;

  @NonNull
  public final TextView idExtText;

  @NonNull
  public final TextView idServerText;

  /**
   * The doubled word comes from the group prefix id plus the IdText suffix shared by all groups.
   * Its resource is R.id.idIdText, distinct from the IdText fields of the other groups.
   */
  @NonNull
  public final TextView idIdText;

  @NonNull
  public final ImageView idView;

  @NonNull
  public final ImageView deleteIdButton;

  @NonNull
  public final Button addIdButton;

  /**
   * The toggle row, the up and down arrow images and the collapsible LinearLayout of the
   * identity-card section. This class only exposes them; which arrow shows and whether the layout
   * is visible is left to the code using the binding.
   */
  @NonNull
  public final LinearLayout identityCardToggle;

  @NonNull
  public final ImageView identityCardUpView;

  @NonNull
  public final ImageView identityCardDownView;

  @NonNull
  public final LinearLayout identityCardLayout;

  /**
   * AFP membership certificate fields are named membershipCertificateAfp, while the collapse set
   * after them uses the shorter afpCertificate prefix.
   */
  @NonNull
  public final TextView membershipCertificateAfpFileText;

  @NonNull
  public final TextView membershipCertificateAfpUrlText;

  @NonNull
  public final TextView membershipCertificateAfpExtText;

  @NonNull
  public final TextView membershipCertificateAfpServerText;

  @NonNull
  public final TextView membershipCertificateAfpIdText;

  @NonNull
  public final ImageView membershipCertificateAfpView;

  @NonNull
  public final ImageView deleteMembershipCertificateAfpButton;

  @NonNull
  public final Button addMembershipCertificateAfpButton;

  /**
   * Collapse controls of the AFP certificate section. They have the same four-view shape as the
   * identity-card set: toggle row, up image, down image, content layout.
   */
  @NonNull
  public final LinearLayout afpCertificateToggle;

  @NonNull
  public final ImageView afpCertificateUpView;

  @NonNull
  public final ImageView afpCertificateDownView;

  @NonNull
  public final LinearLayout afpCertificateLayout;

  /**
   * Work-contract fields. Here both the document fields and the collapse set share the
   * workContract prefix.
   */
  @NonNull
  public final TextView workContractFileText;

  @NonNull
  public final TextView workContractUrlText;

  @NonNull
  public final TextView workContractExtText;

  @NonNull
  public final TextView workContractServerText;

  @NonNull
  public final TextView workContractIdText;

  @NonNull
  public final ImageView workContractView;

  @NonNull
  public final ImageView deleteWorkContractButton;

  @NonNull
  public final Button addWorkContractButton;

  /**
   * Collapse controls of the work-contract section, in the usual order of toggle, up, down,
   * layout.
   */
  @NonNull
  public final LinearLayout workContractToggle;

  @NonNull
  public final ImageView workContractUpView;

  @NonNull
  public final ImageView workContractDownView;

  @NonNull
  public final LinearLayout workContractLayout;

  /**
   * Additional-employer document fields. The collapse set declared right after them is named
   * additionalDoc, not additionalEmployer.
   */
  @NonNull
  public final TextView additionalEmployerFileText;

  @NonNull
  public final TextView additionalEmployerUrlText;

  @NonNull
  public final TextView additionalEmployerExtText;

  @NonNull
  public final TextView additionalEmployerServerText;

  @NonNull
  public final TextView additionalEmployerIdText;

  @NonNull
  public final ImageView additionalEmployerView;

  @NonNull
  public final ImageView deleteAdditionalEmployerButton;

  @NonNull
  public final Button addAdditionalEmployerButton;

  /**
   * Collapse controls declared with the additional-employer fields. They carry the additionalDoc
   * prefix, which is also shared with additionalDocPopupView near the end of the class.
   */
  @NonNull
  public final LinearLayout additionalDocToggle;

  @NonNull
  public final ImageView additionalDocUpView;

  @NonNull
  public final ImageView additionalDocDownView;

  @NonNull
  public final LinearLayout additionalDocLayout;

  /**
   * Quotes document fields use the prefix quotes, while their collapse set below is named
   * afpQuotes.
   */
  @NonNull
  public final TextView quotesFileText;

  @NonNull
  public final TextView quotesUrlText;

  @NonNull
  public final TextView quotesExtText;

  @NonNull
  public final TextView quotesServerText;

  @NonNull
  public final TextView quotesIdText;

  @NonNull
  public final ImageView quotesView;

  @NonNull
  public final ImageView deleteQuotesButton;

  @NonNull
  public final Button addQuotesButton;

  /**
   * Collapse controls declared with the quotes fields, in the same toggle, up, down, layout order
   * as the other sections.
   */
  @NonNull
  public final LinearLayout afpQuotesToggle;

  @NonNull
  public final ImageView afpQuotesUpView;

  @NonNull
  public final ImageView afpQuotesDownView;

  @NonNull
  public final LinearLayout afpQuotesLayout;

  /**
   * Medical-certificate fields, the last document group. Their collapse set keeps the same
   * medicalCertificate prefix.
   */
  @NonNull
  public final TextView medicalCertificateFileText;

  @NonNull
  public final TextView medicalCertificateUrlText;

  @NonNull
  public final TextView medicalCertificateExtText;

  @NonNull
  public final TextView medicalCertificateServerText;

  @NonNull
  public final TextView medicalCertificateIdText;

  @NonNull
  public final ImageView medicalCertificateView;

  @NonNull
  public final ImageView deleteMedicalCertificateButton;

  @NonNull
  public final Button addMedicalCertificateButton;

  /**
   * Collapse controls of the medical-certificate section. They are the last four views of the
   * group, lookups 112 to 115 in bind.
   */
  @NonNull
  public final LinearLayout medicalCertificateToggle;

  @NonNull
  public final ImageView medicalCertificateUpView;

  @NonNull
  public final ImageView medicalCertificateDownView;

  @NonNull
  public final LinearLayout medicalCertificateLayout;

  /**
   * A lone ImageView outside every document group. bind finds it after the medical-certificate
   * section and before the navigation buttons.
   */
  @NonNull
  public final ImageView additionalDocPopupView;

  /**
   * Navigation buttons for the step. Like every field here, they are bare references with no
   * behavior attached by this class.
   */
  @NonNull
  public final Button returnButton;

  @NonNull
  public final Button nextButton;

  /**
   * The constructor is private, so bind is the only way to get an instance. The arguments are
   * positional and many share a type. Swapping two TextView arguments here, in the assignments or
   * in the call at the end of bind still compiles but ties fields to the wrong views. All three
   * lists must therefore keep the same order.
   */
  private IngresoLmPrnPaso3aBinding(@NonNull ScrollView rootView, @NonNull TextView salary1FileText, @NonNull TextView salary1UrlText, @NonNull TextView salary1ExtText, @NonNull TextView salary1ServerText, @NonNull TextView salary1IdText, @NonNull ImageView salary1View, @NonNull ImageView deleteSalary1Button, @NonNull TextView salary2FileText, @NonNull TextView salary2UrlText, @NonNull TextView salary2ExtText, @NonNull TextView salary2ServerText, @NonNull TextView salary2IdText, @NonNull ImageView salary2View, @NonNull ImageView deleteSalary2Button, @NonNull TextView salary3FileText, @NonNull TextView salary3UrlText, @NonNull TextView salary3ExtText, @NonNull TextView salary3ServerText, @NonNull TextView salary3IdText, @NonNull ImageView salary3View, @NonNull ImageView deleteSalary3Button, @NonNull TextView salary4FileText, @NonNull TextView salary4UrlText, @NonNull TextView salary4ExtText, @NonNull TextView salary4ServerText, @NonNull TextView salary4IdText, @NonNull ImageView salary4View, @NonNull ImageView deleteSalary4Button, @NonNull TextView salary5FileText, @NonNull TextView salary5UrlText, @NonNull TextView salary5ExtText, @NonNull TextView salary5ServerText, @NonNull TextView salary5IdText, @NonNull ImageView salary5View, @NonNull ImageView deleteSalary5Button, @NonNull TextView salary6FileText, @NonNull TextView salary6UrlText, @NonNull TextView salary6ExtText, @NonNull TextView salary6ServerText, @NonNull TextView salary6IdText, @NonNull ImageView salary6View, @NonNull ImageView deleteSalary6Button, @NonNull Button addSalaryDocsButton, @NonNull TextView idFileText, @NonNull TextView idUrlText, @NonNull TextView idExtText, @NonNull TextView idServerText, @NonNull TextView idIdText, @NonNull ImageView idView, @NonNull ImageView deleteIdButton, @NonNull Button addIdButton, @NonNull LinearLayout identityCardToggle, @NonNull ImageView identityCardUpView, @NonNull ImageView identityCardDownView, @NonNull LinearLayout identityCardLayout, @NonNull TextView membershipCertificateAfpFileText, @NonNull TextView membershipCertificateAfpUrlText, @NonNull TextView membershipCertificateAfpExtText, @NonNull TextView membershipCertificateAfpServerText, @NonNull TextView membershipCertificateAfpIdText, @NonNull ImageView membershipCertificateAfpView, @NonNull ImageView deleteMembershipCertificateAfpButton, @NonNull Button addMembershipCertificateAfpButton, @NonNull LinearLayout afpCertificateToggle, @NonNull ImageView afpCertificateUpView, @NonNull ImageView afpCertificateDownView, @NonNull LinearLayout afpCertificateLayout, @NonNull TextView workContractFileText, @NonNull TextView workContractUrlText, @NonNull TextView workContractExtText, @NonNull TextView workContractServerText, @NonNull TextView workContractIdText, @NonNull ImageView workContractView, @NonNull ImageView deleteWorkContractButton, @NonNull Button addWorkContractButton, @NonNull LinearLayout workContractToggle, @NonNull ImageView workContractUpView, @NonNull ImageView workContractDownView, @NonNull LinearLayout workContractLayout, @NonNull TextView additionalEmployerFileText, @NonNull TextView additionalEmployerUrlText, @NonNull TextView additionalEmployerExtText, @NonNull TextView additionalEmployerServerText, @NonNull TextView additionalEmployerIdText, @NonNull ImageView additionalEmployerView, @NonNull ImageView deleteAdditionalEmployerButton, @NonNull Button addAdditionalEmployerButton, @NonNull LinearLayout additionalDocToggle, @NonNull ImageView additionalDocUpView, @NonNull ImageView additionalDocDownView, @NonNull LinearLayout additionalDocLayout, @NonNull TextView quotesFileText, @NonNull TextView quotesUrlText, @NonNull TextView quotesExtText, @NonNull TextView quotesServerText, @NonNull TextView quotesIdText, @NonNull ImageView quotesView, @NonNull ImageView deleteQuotesButton, @NonNull Button addQuotesButton, @NonNull LinearLayout afpQuotesToggle, @NonNull ImageView afpQuotesUpView, @NonNull ImageView afpQuotesDownView, @NonNull LinearLayout afpQuotesLayout, @NonNull TextView medicalCertificateFileText, @NonNull TextView medicalCertificateUrlText, @NonNull TextView medicalCertificateExtText, @NonNull TextView medicalCertificateServerText, @NonNull TextView medicalCertificateIdText, @NonNull ImageView medicalCertificateView, @NonNull ImageView deleteMedicalCertificateButton, @NonNull Button addMedicalCertificateButton, @NonNull LinearLayout medicalCertificateToggle, @NonNull ImageView medicalCertificateUpView, @NonNull ImageView medicalCertificateDownView, @NonNull LinearLayout medicalCertificateLayout, @NonNull ImageView additionalDocPopupView, @NonNull Button returnButton, @NonNull Button nextButton) {
    this.rootView = rootView;
    this.salary1FileText = salary1FileText;
    this.salary1UrlText = salary1UrlText;
    this.salary1ExtText = salary1ExtText;
    this.salary1ServerText = salary1ServerText;
    this.salary1IdText = salary1IdText;
    this.salary1View = salary1View;
    this.deleteSalary1Button = deleteSalary1Button;
    this.salary2FileText = salary2FileText;
    this.salary2UrlText = salary2UrlText;
    this.salary2ExtText = salary2ExtText;
    this.salary2ServerText = salary2ServerText;
    this.salary2IdText = salary2IdText;
    this.salary2View = salary2View;
    this.deleteSalary2Button = deleteSalary2Button;
    this.salary3FileText = salary3FileText;
    this.salary3UrlText = salary3UrlText;
    this.salary3ExtText = salary3ExtText;
    this.salary3ServerText = salary3ServerText;
    this.salary3IdText = salary3IdText;
    this.salary3View = salary3View;
    this.deleteSalary3Button = deleteSalary3Button;
    this.salary4FileText = salary4FileText;
    this.salary4UrlText = salary4UrlText;
    this.salary4ExtText = salary4ExtText;
    this.salary4ServerText = salary4ServerText;
    this.salary4IdText = salary4IdText;
    this.salary4View = salary4View;
    this.deleteSalary4Button = deleteSalary4Button;
    this.salary5FileText = salary5FileText;
    this.salary5UrlText = salary5UrlText;
    this.salary5ExtText = salary5ExtText;
    this.salary5ServerText = salary5ServerText;
    this.salary5IdText = salary5IdText;
    this.salary5View = salary5View;
    this.deleteSalary5Button = deleteSalary5Button;
    this.salary6FileText = salary6FileText;
    this.salary6UrlText = salary6UrlText;
    this.salary6ExtText = salary6ExtText;
    this.salary6ServerText = salary6ServerText;
    this.salary6IdText = salary6IdText;
    this.salary6View = salary6View;
    this.deleteSalary6Button = deleteSalary6Button;
    this.addSalaryDocsButton = addSalaryDocsButton;
    this.idFileText = idFileText;
    this.idUrlText = idUrlText;
    this.idExtText = idExtText;
    this.idServerText = idServerText;
    this.idIdText = idIdText;
    this.idView = idView;
    this.deleteIdButton = deleteIdButton;
    this.addIdButton = addIdButton;
    this.identityCardToggle = identityCardToggle;
    this.identityCardUpView = identityCardUpView;
    this.identityCardDownView = identityCardDownView;
    this.identityCardLayout = identityCardLayout;
    this.membershipCertificateAfpFileText = membershipCertificateAfpFileText;
    this.membershipCertificateAfpUrlText = membershipCertificateAfpUrlText;
    this.membershipCertificateAfpExtText = membershipCertificateAfpExtText;
    this.membershipCertificateAfpServerText = membershipCertificateAfpServerText;
    this.membershipCertificateAfpIdText = membershipCertificateAfpIdText;
    this.membershipCertificateAfpView = membershipCertificateAfpView;
    this.deleteMembershipCertificateAfpButton = deleteMembershipCertificateAfpButton;
    this.addMembershipCertificateAfpButton = addMembershipCertificateAfpButton;
    this.afpCertificateToggle = afpCertificateToggle;
    this.afpCertificateUpView = afpCertificateUpView;
    this.afpCertificateDownView = afpCertificateDownView;
    this.afpCertificateLayout = afpCertificateLayout;
    this.workContractFileText = workContractFileText;
    this.workContractUrlText = workContractUrlText;
    this.workContractExtText = workContractExtText;
    this.workContractServerText = workContractServerText;
    this.workContractIdText = workContractIdText;
    this.workContractView = workContractView;
    this.deleteWorkContractButton = deleteWorkContractButton;
    this.addWorkContractButton = addWorkContractButton;
    this.workContractToggle = workContractToggle;
    this.workContractUpView = workContractUpView;
    this.workContractDownView = workContractDownView;
    this.workContractLayout = workContractLayout;
    this.additionalEmployerFileText = additionalEmployerFileText;
    this.additionalEmployerUrlText = additionalEmployerUrlText;
    this.additionalEmployerExtText = additionalEmployerExtText;
    this.additionalEmployerServerText = additionalEmployerServerText;
    this.additionalEmployerIdText = additionalEmployerIdText;
    this.additionalEmployerView = additionalEmployerView;
    this.deleteAdditionalEmployerButton = deleteAdditionalEmployerButton;
    this.addAdditionalEmployerButton = addAdditionalEmployerButton;
    this.additionalDocToggle = additionalDocToggle;
    this.additionalDocUpView = additionalDocUpView;
    this.additionalDocDownView = additionalDocDownView;
    this.additionalDocLayout = additionalDocLayout;
    this.quotesFileText = quotesFileText;
    this.quotesUrlText = quotesUrlText;
    this.quotesExtText = quotesExtText;
    this.quotesServerText = quotesServerText;
    this.quotesIdText = quotesIdText;
    this.quotesView = quotesView;
    this.deleteQuotesButton = deleteQuotesButton;
    this.addQuotesButton = addQuotesButton;
    this.afpQuotesToggle = afpQuotesToggle;
    this.afpQuotesUpView = afpQuotesUpView;
    this.afpQuotesDownView = afpQuotesDownView;
    this.afpQuotesLayout = afpQuotesLayout;
    this.medicalCertificateFileText = medicalCertificateFileText;
    this.medicalCertificateUrlText = medicalCertificateUrlText;
    this.medicalCertificateExtText = medicalCertificateExtText;
    this.medicalCertificateServerText = medicalCertificateServerText;
    this.medicalCertificateIdText = medicalCertificateIdText;
    this.medicalCertificateView = medicalCertificateView;
    this.deleteMedicalCertificateButton = deleteMedicalCertificateButton;
    this.addMedicalCertificateButton = addMedicalCertificateButton;
    this.medicalCertificateToggle = medicalCertificateToggle;
    this.medicalCertificateUpView = medicalCertificateUpView;
    this.medicalCertificateDownView = medicalCertificateDownView;
    this.medicalCertificateLayout = medicalCertificateLayout;
    this.additionalDocPopupView = additionalDocPopupView;
    this.returnButton = returnButton;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * The parent is handed to the inflater so the root's layout_ attributes become LayoutParams of
   * the parent's type, yet the inflater is told not to attach. When attachToParent is true, this
   * method attaches by calling addView itself, which requires a non-null parent.
   */
  @NonNull
  public static IngresoLmPrnPaso3aBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ingreso_lm_prn_paso_3a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so lookups and failures behave the
    // same on both paths.
    return bind(root);
  }

  @NonNull
  public static IngresoLmPrnPaso3aBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes give no LayoutParams until a container adds
    // the view. The result is never attached.
    return inflate(inflater, null, false);
  }

  /**
   * Looks up all 118 child views in a fixed order. The order is the six salary slots, the shared
   * salary add button, six document groups of 12 views each, then the popup image and the two
   * navigation buttons. The order decides which absent view gets reported first.
   */
  @NonNull
  public static IngresoLmPrnPaso3aBinding bind(@NonNull View rootView) {
    // Holds the id being searched. It is written before each lookup so that, after a break, it
    // still names the view that was not found.
    int id;
    // This labeled block works as an early exit: any failed lookup breaks out and falls through to
    // the error, skipping construction. For example, if salary3UrlText is absent, the 15 lookups
    // before it succeed and id becomes R.id.salary3UrlText. The message then names that resource
    // even if nextButton is also missing.
    missingId: {
      id = R.id.salary1FileText;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has this id. Assigning to a typed local casts the result, so a view with
      // the right id but an incompatible type throws ClassCastException here instead of being
      // reported as missing.
      TextView salary1FileText = ViewBindings.findChildViewById(rootView, id);
      if (salary1FileText == null) {
        break missingId;
      }

      id = R.id.salary1UrlText;
      TextView salary1UrlText = ViewBindings.findChildViewById(rootView, id);
      if (salary1UrlText == null) {
        break missingId;
      }

      id = R.id.salary1ExtText;
      TextView salary1ExtText = ViewBindings.findChildViewById(rootView, id);
      if (salary1ExtText == null) {
        break missingId;
      }

      id = R.id.salary1ServerText;
      TextView salary1ServerText = ViewBindings.findChildViewById(rootView, id);
      if (salary1ServerText == null) {
        break missingId;
      }

      id = R.id.salary1IdText;
      TextView salary1IdText = ViewBindings.findChildViewById(rootView, id);
      if (salary1IdText == null) {
        break missingId;
      }

      id = R.id.salary1View;
      ImageView salary1View = ViewBindings.findChildViewById(rootView, id);
      if (salary1View == null) {
        break missingId;
      }

      id = R.id.deleteSalary1Button;
      ImageView deleteSalary1Button = ViewBindings.findChildViewById(rootView, id);
      if (deleteSalary1Button == null) {
        break missingId;
      }

      // Slot 2 lookups start only after all seven views of slot 1 have been found.
      id = R.id.salary2FileText;
      TextView salary2FileText = ViewBindings.findChildViewById(rootView, id);
      if (salary2FileText == null) {
        break missingId;
      }

      id = R.id.salary2UrlText;
      TextView salary2UrlText = ViewBindings.findChildViewById(rootView, id);
      if (salary2UrlText == null) {
        break missingId;
      }

      id = R.id.salary2ExtText;
      TextView salary2ExtText = ViewBindings.findChildViewById(rootView, id);
      if (salary2ExtText == null) {
        break missingId;
      }

      id = R.id.salary2ServerText;
      TextView salary2ServerText = ViewBindings.findChildViewById(rootView, id);
      if (salary2ServerText == null) {
        break missingId;
      }

      id = R.id.salary2IdText;
      TextView salary2IdText = ViewBindings.findChildViewById(rootView, id);
      if (salary2IdText == null) {
        break missingId;
      }

      id = R.id.salary2View;
      ImageView salary2View = ViewBindings.findChildViewById(rootView, id);
      if (salary2View == null) {
        break missingId;
      }

      id = R.id.deleteSalary2Button;
      ImageView deleteSalary2Button = ViewBindings.findChildViewById(rootView, id);
      if (deleteSalary2Button == null) {
        break missingId;
      }

      // Slot 3 starts at the 15th lookup, after the fourteen views of slots 1 and 2.
      id = R.id.salary3FileText;
      TextView salary3FileText = ViewBindings.findChildViewById(rootView, id);
      if (salary3FileText == null) {
        break missingId;
      }

      id = R.id.salary3UrlText;
      TextView salary3UrlText = ViewBindings.findChildViewById(rootView, id);
      if (salary3UrlText == null) {
        break missingId;
      }

      id = R.id.salary3ExtText;
      TextView salary3ExtText = ViewBindings.findChildViewById(rootView, id);
      if (salary3ExtText == null) {
        break missingId;
      }

      id = R.id.salary3ServerText;
      TextView salary3ServerText = ViewBindings.findChildViewById(rootView, id);
      if (salary3ServerText == null) {
        break missingId;
      }

      id = R.id.salary3IdText;
      TextView salary3IdText = ViewBindings.findChildViewById(rootView, id);
      if (salary3IdText == null) {
        break missingId;
      }

      id = R.id.salary3View;
      ImageView salary3View = ViewBindings.findChildViewById(rootView, id);
      if (salary3View == null) {
        break missingId;
      }

      id = R.id.deleteSalary3Button;
      ImageView deleteSalary3Button = ViewBindings.findChildViewById(rootView, id);
      if (deleteSalary3Button == null) {
        break missingId;
      }

      // Slot 4 starts at the 22nd lookup.
      id = R.id.salary4FileText;
      TextView salary4FileText = ViewBindings.findChildViewById(rootView, id);
      if (salary4FileText == null) {
        break missingId;
      }

      id = R.id.salary4UrlText;
      TextView salary4UrlText = ViewBindings.findChildViewById(rootView, id);
      if (salary4UrlText == null) {
        break missingId;
      }

      id = R.id.salary4ExtText;
      TextView salary4ExtText = ViewBindings.findChildViewById(rootView, id);
      if (salary4ExtText == null) {
        break missingId;
      }

      id = R.id.salary4ServerText;
      TextView salary4ServerText = ViewBindings.findChildViewById(rootView, id);
      if (salary4ServerText == null) {
        break missingId;
      }

      id = R.id.salary4IdText;
      TextView salary4IdText = ViewBindings.findChildViewById(rootView, id);
      if (salary4IdText == null) {
        break missingId;
      }

      id = R.id.salary4View;
      ImageView salary4View = ViewBindings.findChildViewById(rootView, id);
      if (salary4View == null) {
        break missingId;
      }

      id = R.id.deleteSalary4Button;
      ImageView deleteSalary4Button = ViewBindings.findChildViewById(rootView, id);
      if (deleteSalary4Button == null) {
        break missingId;
      }

      // Slot 5 starts at the 29th lookup.
      id = R.id.salary5FileText;
      TextView salary5FileText = ViewBindings.findChildViewById(rootView, id);
      if (salary5FileText == null) {
        break missingId;
      }

      id = R.id.salary5UrlText;
      TextView salary5UrlText = ViewBindings.findChildViewById(rootView, id);
      if (salary5UrlText == null) {
        break missingId;
      }

      id = R.id.salary5ExtText;
      TextView salary5ExtText = ViewBindings.findChildViewById(rootView, id);
      if (salary5ExtText == null) {
        break missingId;
      }

      id = R.id.salary5ServerText;
      TextView salary5ServerText = ViewBindings.findChildViewById(rootView, id);
      if (salary5ServerText == null) {
        break missingId;
      }

      id = R.id.salary5IdText;
      TextView salary5IdText = ViewBindings.findChildViewById(rootView, id);
      if (salary5IdText == null) {
        break missingId;
      }

      id = R.id.salary5View;
      ImageView salary5View = ViewBindings.findChildViewById(rootView, id);
      if (salary5View == null) {
        break missingId;
      }

      id = R.id.deleteSalary5Button;
      ImageView deleteSalary5Button = ViewBindings.findChildViewById(rootView, id);
      if (deleteSalary5Button == null) {
        break missingId;
      }

      // Slot 6 starts at the 36th lookup. When deleteSalary6Button is found, 42 views are bound.
      id = R.id.salary6FileText;
      TextView salary6FileText = ViewBindings.findChildViewById(rootView, id);
      if (salary6FileText == null) {
        break missingId;
      }

      id = R.id.salary6UrlText;
      TextView salary6UrlText = ViewBindings.findChildViewById(rootView, id);
      if (salary6UrlText == null) {
        break missingId;
      }

      id = R.id.salary6ExtText;
      TextView salary6ExtText = ViewBindings.findChildViewById(rootView, id);
      if (salary6ExtText == null) {
        break missingId;
      }

      id = R.id.salary6ServerText;
      TextView salary6ServerText = ViewBindings.findChildViewById(rootView, id);
      if (salary6ServerText == null) {
        break missingId;
      }

      id = R.id.salary6IdText;
      TextView salary6IdText = ViewBindings.findChildViewById(rootView, id);
      if (salary6IdText == null) {
        break missingId;
      }

      id = R.id.salary6View;
      ImageView salary6View = ViewBindings.findChildViewById(rootView, id);
      if (salary6View == null) {
        break missingId;
      }

      id = R.id.deleteSalary6Button;
      ImageView deleteSalary6Button = ViewBindings.findChildViewById(rootView, id);
      if (deleteSalary6Button == null) {
        break missingId;
      }

      // The shared salary add Button is the 43rd lookup. Its absence is reported even when all six
      // slots exist.
      id = R.id.addSalaryDocsButton;
      Button addSalaryDocsButton = ViewBindings.findChildViewById(rootView, id);
      if (addSalaryDocsButton == null) {
        break missingId;
      }

      // The identity-card group is lookups 44 to 55: eight document views (five texts, view,
      // delete, add) and then four collapse controls. The five groups after it repeat this 12-view
      // pattern, 72 lookups in all.
      id = R.id.idFileText;
      TextView idFileText = ViewBindings.findChildViewById(rootView, id);
      if (idFileText == null) {
        break missingId;
      }

      id = R.id.idUrlText;
      TextView idUrlText = ViewBindings.findChildViewById(rootView, id);
      if (idUrlText == null) {
        break missingId;
      }

      id = R.id.idExtText;
      TextView idExtText = ViewBindings.findChildViewById(rootView, id);
      if (idExtText == null) {
        break missingId;
      }

      id = R.id.idServerText;
      TextView idServerText = ViewBindings.findChildViewById(rootView, id);
      if (idServerText == null) {
        break missingId;
      }

      id = R.id.idIdText;
      TextView idIdText = ViewBindings.findChildViewById(rootView, id);
      if (idIdText == null) {
        break missingId;
      }

      id = R.id.idView;
      ImageView idView = ViewBindings.findChildViewById(rootView, id);
      if (idView == null) {
        break missingId;
      }

      id = R.id.deleteIdButton;
      ImageView deleteIdButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteIdButton == null) {
        break missingId;
      }

      // Add controls are looked up as Button, while the delete controls just above are ImageView.
      // A layout that swaps these widget types fails with ClassCastException.
      id = R.id.addIdButton;
      Button addIdButton = ViewBindings.findChildViewById(rootView, id);
      if (addIdButton == null) {
        break missingId;
      }

      // Collapse controls are looked up after the group's add button, matching the field
      // declaration order.
      id = R.id.identityCardToggle;
      LinearLayout identityCardToggle = ViewBindings.findChildViewById(rootView, id);
      if (identityCardToggle == null) {
        break missingId;
      }

      id = R.id.identityCardUpView;
      ImageView identityCardUpView = ViewBindings.findChildViewById(rootView, id);
      if (identityCardUpView == null) {
        break missingId;
      }

      id = R.id.identityCardDownView;
      ImageView identityCardDownView = ViewBindings.findChildViewById(rootView, id);
      if (identityCardDownView == null) {
        break missingId;
      }

      id = R.id.identityCardLayout;
      LinearLayout identityCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (identityCardLayout == null) {
        break missingId;
      }

      // The AFP membership certificate group covers lookups 56 to 67. Its collapse set begins at
      // afpCertificateToggle, the 64th lookup.
      id = R.id.membershipCertificateAfpFileText;
      TextView membershipCertificateAfpFileText = ViewBindings.findChildViewById(rootView, id);
      if (membershipCertificateAfpFileText == null) {
        break missingId;
      }

      id = R.id.membershipCertificateAfpUrlText;
      TextView membershipCertificateAfpUrlText = ViewBindings.findChildViewById(rootView, id);
      if (membershipCertificateAfpUrlText == null) {
        break missingId;
      }

      id = R.id.membershipCertificateAfpExtText;
      TextView membershipCertificateAfpExtText = ViewBindings.findChildViewById(rootView, id);
      if (membershipCertificateAfpExtText == null) {
        break missingId;
      }

      id = R.id.membershipCertificateAfpServerText;
      TextView membershipCertificateAfpServerText = ViewBindings.findChildViewById(rootView, id);
      if (membershipCertificateAfpServerText == null) {
        break missingId;
      }

      id = R.id.membershipCertificateAfpIdText;
      TextView membershipCertificateAfpIdText = ViewBindings.findChildViewById(rootView, id);
      if (membershipCertificateAfpIdText == null) {
        break missingId;
      }

      id = R.id.membershipCertificateAfpView;
      ImageView membershipCertificateAfpView = ViewBindings.findChildViewById(rootView, id);
      if (membershipCertificateAfpView == null) {
        break missingId;
      }

      id = R.id.deleteMembershipCertificateAfpButton;
      ImageView deleteMembershipCertificateAfpButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteMembershipCertificateAfpButton == null) {
        break missingId;
      }

      id = R.id.addMembershipCertificateAfpButton;
      Button addMembershipCertificateAfpButton = ViewBindings.findChildViewById(rootView, id);
      if (addMembershipCertificateAfpButton == null) {
        break missingId;
      }

      id = R.id.afpCertificateToggle;
      LinearLayout afpCertificateToggle = ViewBindings.findChildViewById(rootView, id);
      if (afpCertificateToggle == null) {
        break missingId;
      }

      id = R.id.afpCertificateUpView;
      ImageView afpCertificateUpView = ViewBindings.findChildViewById(rootView, id);
      if (afpCertificateUpView == null) {
        break missingId;
      }

      id = R.id.afpCertificateDownView;
      ImageView afpCertificateDownView = ViewBindings.findChildViewById(rootView, id);
      if (afpCertificateDownView == null) {
        break missingId;
      }

      id = R.id.afpCertificateLayout;
      LinearLayout afpCertificateLayout = ViewBindings.findChildViewById(rootView, id);
      if (afpCertificateLayout == null) {
        break missingId;
      }

      // The work-contract group covers lookups 68 to 79.
      id = R.id.workContractFileText;
      TextView workContractFileText = ViewBindings.findChildViewById(rootView, id);
      if (workContractFileText == null) {
        break missingId;
      }

      id = R.id.workContractUrlText;
      TextView workContractUrlText = ViewBindings.findChildViewById(rootView, id);
      if (workContractUrlText == null) {
        break missingId;
      }

      id = R.id.workContractExtText;
      TextView workContractExtText = ViewBindings.findChildViewById(rootView, id);
      if (workContractExtText == null) {
        break missingId;
      }

      id = R.id.workContractServerText;
      TextView workContractServerText = ViewBindings.findChildViewById(rootView, id);
      if (workContractServerText == null) {
        break missingId;
      }

      id = R.id.workContractIdText;
      TextView workContractIdText = ViewBindings.findChildViewById(rootView, id);
      if (workContractIdText == null) {
        break missingId;
      }

      id = R.id.workContractView;
      ImageView workContractView = ViewBindings.findChildViewById(rootView, id);
      if (workContractView == null) {
        break missingId;
      }

      id = R.id.deleteWorkContractButton;
      ImageView deleteWorkContractButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteWorkContractButton == null) {
        break missingId;
      }

      id = R.id.addWorkContractButton;
      Button addWorkContractButton = ViewBindings.findChildViewById(rootView, id);
      if (addWorkContractButton == null) {
        break missingId;
      }

      id = R.id.workContractToggle;
      LinearLayout workContractToggle = ViewBindings.findChildViewById(rootView, id);
      if (workContractToggle == null) {
        break missingId;
      }

      id = R.id.workContractUpView;
      ImageView workContractUpView = ViewBindings.findChildViewById(rootView, id);
      if (workContractUpView == null) {
        break missingId;
      }

      id = R.id.workContractDownView;
      ImageView workContractDownView = ViewBindings.findChildViewById(rootView, id);
      if (workContractDownView == null) {
        break missingId;
      }

      id = R.id.workContractLayout;
      LinearLayout workContractLayout = ViewBindings.findChildViewById(rootView, id);
      if (workContractLayout == null) {
        break missingId;
      }

      // The additional-employer group covers lookups 80 to 91. Its collapse views are found under
      // the additionalDoc ids.
      id = R.id.additionalEmployerFileText;
      TextView additionalEmployerFileText = ViewBindings.findChildViewById(rootView, id);
      if (additionalEmployerFileText == null) {
        break missingId;
      }

      id = R.id.additionalEmployerUrlText;
      TextView additionalEmployerUrlText = ViewBindings.findChildViewById(rootView, id);
      if (additionalEmployerUrlText == null) {
        break missingId;
      }

      id = R.id.additionalEmployerExtText;
      TextView additionalEmployerExtText = ViewBindings.findChildViewById(rootView, id);
      if (additionalEmployerExtText == null) {
        break missingId;
      }

      id = R.id.additionalEmployerServerText;
      TextView additionalEmployerServerText = ViewBindings.findChildViewById(rootView, id);
      if (additionalEmployerServerText == null) {
        break missingId;
      }

      id = R.id.additionalEmployerIdText;
      TextView additionalEmployerIdText = ViewBindings.findChildViewById(rootView, id);
      if (additionalEmployerIdText == null) {
        break missingId;
      }

      id = R.id.additionalEmployerView;
      ImageView additionalEmployerView = ViewBindings.findChildViewById(rootView, id);
      if (additionalEmployerView == null) {
        break missingId;
      }

      id = R.id.deleteAdditionalEmployerButton;
      ImageView deleteAdditionalEmployerButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAdditionalEmployerButton == null) {
        break missingId;
      }

      id = R.id.addAdditionalEmployerButton;
      Button addAdditionalEmployerButton = ViewBindings.findChildViewById(rootView, id);
      if (addAdditionalEmployerButton == null) {
        break missingId;
      }

      id = R.id.additionalDocToggle;
      LinearLayout additionalDocToggle = ViewBindings.findChildViewById(rootView, id);
      if (additionalDocToggle == null) {
        break missingId;
      }

      id = R.id.additionalDocUpView;
      ImageView additionalDocUpView = ViewBindings.findChildViewById(rootView, id);
      if (additionalDocUpView == null) {
        break missingId;
      }

      id = R.id.additionalDocDownView;
      ImageView additionalDocDownView = ViewBindings.findChildViewById(rootView, id);
      if (additionalDocDownView == null) {
        break missingId;
      }

      id = R.id.additionalDocLayout;
      LinearLayout additionalDocLayout = ViewBindings.findChildViewById(rootView, id);
      if (additionalDocLayout == null) {
        break missingId;
      }

      // The quotes group covers lookups 92 to 103. Its collapse views are found under the
      // afpQuotes ids.
      id = R.id.quotesFileText;
      TextView quotesFileText = ViewBindings.findChildViewById(rootView, id);
      if (quotesFileText == null) {
        break missingId;
      }

      id = R.id.quotesUrlText;
      TextView quotesUrlText = ViewBindings.findChildViewById(rootView, id);
      if (quotesUrlText == null) {
        break missingId;
      }

      id = R.id.quotesExtText;
      TextView quotesExtText = ViewBindings.findChildViewById(rootView, id);
      if (quotesExtText == null) {
        break missingId;
      }

      id = R.id.quotesServerText;
      TextView quotesServerText = ViewBindings.findChildViewById(rootView, id);
      if (quotesServerText == null) {
        break missingId;
      }

      id = R.id.quotesIdText;
      TextView quotesIdText = ViewBindings.findChildViewById(rootView, id);
      if (quotesIdText == null) {
        break missingId;
      }

      id = R.id.quotesView;
      ImageView quotesView = ViewBindings.findChildViewById(rootView, id);
      if (quotesView == null) {
        break missingId;
      }

      id = R.id.deleteQuotesButton;
      ImageView deleteQuotesButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteQuotesButton == null) {
        break missingId;
      }

      id = R.id.addQuotesButton;
      Button addQuotesButton = ViewBindings.findChildViewById(rootView, id);
      if (addQuotesButton == null) {
        break missingId;
      }

      id = R.id.afpQuotesToggle;
      LinearLayout afpQuotesToggle = ViewBindings.findChildViewById(rootView, id);
      if (afpQuotesToggle == null) {
        break missingId;
      }

      id = R.id.afpQuotesUpView;
      ImageView afpQuotesUpView = ViewBindings.findChildViewById(rootView, id);
      if (afpQuotesUpView == null) {
        break missingId;
      }

      id = R.id.afpQuotesDownView;
      ImageView afpQuotesDownView = ViewBindings.findChildViewById(rootView, id);
      if (afpQuotesDownView == null) {
        break missingId;
      }

      id = R.id.afpQuotesLayout;
      LinearLayout afpQuotesLayout = ViewBindings.findChildViewById(rootView, id);
      if (afpQuotesLayout == null) {
        break missingId;
      }

      // The medical-certificate group covers lookups 104 to 115, the last of the document groups.
      id = R.id.medicalCertificateFileText;
      TextView medicalCertificateFileText = ViewBindings.findChildViewById(rootView, id);
      if (medicalCertificateFileText == null) {
        break missingId;
      }

      id = R.id.medicalCertificateUrlText;
      TextView medicalCertificateUrlText = ViewBindings.findChildViewById(rootView, id);
      if (medicalCertificateUrlText == null) {
        break missingId;
      }

      id = R.id.medicalCertificateExtText;
      TextView medicalCertificateExtText = ViewBindings.findChildViewById(rootView, id);
      if (medicalCertificateExtText == null) {
        break missingId;
      }

      id = R.id.medicalCertificateServerText;
      TextView medicalCertificateServerText = ViewBindings.findChildViewById(rootView, id);
      if (medicalCertificateServerText == null) {
        break missingId;
      }

      id = R.id.medicalCertificateIdText;
      TextView medicalCertificateIdText = ViewBindings.findChildViewById(rootView, id);
      if (medicalCertificateIdText == null) {
        break missingId;
      }

      id = R.id.medicalCertificateView;
      ImageView medicalCertificateView = ViewBindings.findChildViewById(rootView, id);
      if (medicalCertificateView == null) {
        break missingId;
      }

      id = R.id.deleteMedicalCertificateButton;
      ImageView deleteMedicalCertificateButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteMedicalCertificateButton == null) {
        break missingId;
      }

      id = R.id.addMedicalCertificateButton;
      Button addMedicalCertificateButton = ViewBindings.findChildViewById(rootView, id);
      if (addMedicalCertificateButton == null) {
        break missingId;
      }

      id = R.id.medicalCertificateToggle;
      LinearLayout medicalCertificateToggle = ViewBindings.findChildViewById(rootView, id);
      if (medicalCertificateToggle == null) {
        break missingId;
      }

      id = R.id.medicalCertificateUpView;
      ImageView medicalCertificateUpView = ViewBindings.findChildViewById(rootView, id);
      if (medicalCertificateUpView == null) {
        break missingId;
      }

      id = R.id.medicalCertificateDownView;
      ImageView medicalCertificateDownView = ViewBindings.findChildViewById(rootView, id);
      if (medicalCertificateDownView == null) {
        break missingId;
      }

      id = R.id.medicalCertificateLayout;
      LinearLayout medicalCertificateLayout = ViewBindings.findChildViewById(rootView, id);
      if (medicalCertificateLayout == null) {
        break missingId;
      }

      // The popup image is the 116th lookup and sits outside any group.
      id = R.id.additionalDocPopupView;
      ImageView additionalDocPopupView = ViewBindings.findChildViewById(rootView, id);
      if (additionalDocPopupView == null) {
        break missingId;
      }

      // The return and next buttons are lookups 117 and 118. A layout missing only nextButton
      // still fails after all other views were matched.
      id = R.id.returnButton;
      Button returnButton = ViewBindings.findChildViewById(rootView, id);
      if (returnButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // This line is reached only when every lookup returned a view. The ScrollView cast of
      // rootView happens here, and the arguments must line up one for one with the constructor's
      // parameters.
      return new IngresoLmPrnPaso3aBinding((ScrollView) rootView, salary1FileText, salary1UrlText, salary1ExtText, salary1ServerText, salary1IdText, salary1View, deleteSalary1Button, salary2FileText, salary2UrlText, salary2ExtText, salary2ServerText, salary2IdText, salary2View, deleteSalary2Button, salary3FileText, salary3UrlText, salary3ExtText, salary3ServerText, salary3IdText, salary3View, deleteSalary3Button, salary4FileText, salary4UrlText, salary4ExtText, salary4ServerText, salary4IdText, salary4View, deleteSalary4Button, salary5FileText, salary5UrlText, salary5ExtText, salary5ServerText, salary5IdText, salary5View, deleteSalary5Button, salary6FileText, salary6UrlText, salary6ExtText, salary6ServerText, salary6IdText, salary6View, deleteSalary6Button, addSalaryDocsButton, idFileText, idUrlText, idExtText, idServerText, idIdText, idView, deleteIdButton, addIdButton, identityCardToggle, identityCardUpView, identityCardDownView, identityCardLayout, membershipCertificateAfpFileText, membershipCertificateAfpUrlText, membershipCertificateAfpExtText, membershipCertificateAfpServerText, membershipCertificateAfpIdText, membershipCertificateAfpView, deleteMembershipCertificateAfpButton, addMembershipCertificateAfpButton, afpCertificateToggle, afpCertificateUpView, afpCertificateDownView, afpCertificateLayout, workContractFileText, workContractUrlText, workContractExtText, workContractServerText, workContractIdText, workContractView, deleteWorkContractButton, addWorkContractButton, workContractToggle, workContractUpView, workContractDownView, workContractLayout, additionalEmployerFileText, additionalEmployerUrlText, additionalEmployerExtText, additionalEmployerServerText, additionalEmployerIdText, additionalEmployerView, deleteAdditionalEmployerButton, addAdditionalEmployerButton, additionalDocToggle, additionalDocUpView, additionalDocDownView, additionalDocLayout, quotesFileText, quotesUrlText, quotesExtText, quotesServerText, quotesIdText, quotesView, deleteQuotesButton, addQuotesButton, afpQuotesToggle, afpQuotesUpView, afpQuotesDownView, afpQuotesLayout, medicalCertificateFileText, medicalCertificateUrlText, medicalCertificateExtText, medicalCertificateServerText, medicalCertificateIdText, medicalCertificateView, deleteMedicalCertificateButton, addMedicalCertificateButton, medicalCertificateToggle, medicalCertificateUpView, medicalCertificateDownView, medicalCertificateLayout, additionalDocPopupView, returnButton, nextButton);
    }
    // Converts the numeric id into its package:type/entry name, for example one ending in
    // id/salary3UrlText. The local variable can share the label's name because Java keeps labels
    // and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the resource name. Callers never
    // receive a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
