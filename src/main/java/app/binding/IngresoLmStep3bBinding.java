/*
 * Holds references to the views that the fragment_ingreso_lm_paso_3b layout must contain, so
 * callers can reach them directly. inflate builds the view tree and passes its root to bind. bind
 * looks up each required child by id, wraps the stepper child in its own StepperBinding, and hands
 * everything to the private constructor. The constructor stores each view under its layout id and,
 * for all but textHeaderTitle, again under an alias field, and both names point at the same
 * object. If bind cannot find a view, it stops with a NullPointerException that names the first id
 * it could not find.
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
 * Every field is final and set once, in the constructor. Because the constructor is private,
 * instances come only from bind, either directly or through inflate. The binding stores references
 * into an existing view tree, so each field lives exactly as long as the tree the caller inflated
 * or passed to bind.
 */
public final class IngresoLmStep3bBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns. It has no alias field and is never
   * exposed under another name.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * This is the same Button object as continueButton. Changing its visibility, text or listener
   * through either name affects the one view.
   */
  @NonNull
  public final Button btnContinue;

  /**
   * Callers reach this view as backButton. Both fields hold the identical reference, so a listener
   * set through one name replaces one set through the other.
   */
  @NonNull
  public final Button btnContinueItem;

  /**
   * Declared as an ImageView rather than a Button. The deleteDoc1Button alias refers to this same
   * view, and btnDelDocument2 mirrors it for the second document slot.
   */
  @NonNull
  public final ImageView btnDelDocument1;

  @NonNull
  public final ImageView btnDelDocument2;

  /**
   * An ImageView that callers reach as viewDoc1Button. btnDocument2View is its counterpart for
   * slot 2, exposed as viewDoc2Button.
   */
  @NonNull
  public final ImageView btnDocument1View;

  @NonNull
  public final ImageView btnDocument2View;

  /**
   * Exposed to callers as nextStepButton. Like the other buttons, the binding holds the reference
   * but attaches no listener of its own.
   */
  @NonNull
  public final Button btnNextItem;

  /**
   * Exposed as skipStepButton. It is a different object from the skipDocumentButton alias, which
   * points at layoutSkipItem, so the two skip controls must be wired separately.
   */
  @NonNull
  public final Button btnSkipStep;

  /**
   * Callers read this as addDocumentsButton, so the alias name differs from the id.
   */
  @NonNull
  public final Button btnUploadAllDocs;

  /**
   * Paired with imgAfpCertificateOk: this view is exposed as afpCertificatePending and the other
   * as afpCertificateDone. The same Arrow/Ok pairing, mapped to Pending/Done aliases, repeats for
   * the quotes, identity card, subsidy certificate and work contract images.
   */
  @NonNull
  public final ImageView imgAfpCertificateArrow;

  @NonNull
  public final ImageView imgAfpCertificateOk;

  @NonNull
  public final ImageView imgAfpQuotesArrow;

  @NonNull
  public final ImageView imgAfpQuotesOk;

  @NonNull
  public final ImageView imgIdentityCardArrow;

  @NonNull
  public final ImageView imgIdentityCardOk;

  /**
   * Exposed as skipDocumentArrow. It is grouped by alias name with textSkipStep (skipDocumentText)
   * and layoutSkipItem (skipDocumentButton), not with btnSkipStep.
   */
  @NonNull
  public final ImageView imgSkipStep;

  @NonNull
  public final ImageView imgSubsidyCertificateArrow;

  @NonNull
  public final ImageView imgSubsidyCertificateOk;

  @NonNull
  public final ImageView imgWorkContractArrow;

  @NonNull
  public final ImageView imgWorkContractOk;

  /**
   * Callers reach this as documentListLayout. The layoutDocuments field is a separate view that
   * they reach as documentDetailLayout, so the two alias names should not be swapped.
   */
  @NonNull
  public final LinearLayout layoutAdditionalDocs;

  /**
   * One of five item layouts whose aliases end in Item: identityCardItem, afpCertificateItem,
   * workContractItem, afpQuotesItem and subsidyItem. Each has its own Arrow and Ok image pair
   * among the fields above.
   */
  @NonNull
  public final LinearLayout layoutAfpCertificate;

  @NonNull
  public final LinearLayout layoutAfpQuotes;

  /**
   * Heads the slot 1 group, exposed as doc1Layout. Within that group, layoutInfoDocument1 is
   * doc1UploadedLayout, and layoutUploadDocument1 is addDoc1Button, which is a LinearLayout
   * despite its button alias.
   */
  @NonNull
  public final LinearLayout layoutDocument1;

  /**
   * Slot 2 mirrors slot 1 field for field, with 2 in place of 1 in both the id-based names and the
   * alias names.
   */
  @NonNull
  public final LinearLayout layoutDocument2;

  @NonNull
  public final LinearLayout layoutDocuments;

  @NonNull
  public final LinearLayout layoutIdentityCard;

  @NonNull
  public final LinearLayout layoutInfoDocument1;

  @NonNull
  public final LinearLayout layoutInfoDocument2;

  /**
   * Callers read this LinearLayout as wizardButtonsLayout.
   */
  @NonNull
  public final LinearLayout layoutNextStep;

  @NonNull
  public final LinearLayout layoutSkipItem;

  @NonNull
  public final LinearLayout layoutSubsidyCertificate;

  @NonNull
  public final LinearLayout layoutUploadDocument1;

  @NonNull
  public final LinearLayout layoutUploadDocument2;

  @NonNull
  public final LinearLayout layoutWorkContract;

  /**
   * Unlike the other fields, this holds the nested StepperBinding that bind built from the view
   * with this id, not a View. The header alias is the same binding object, so callers reach the
   * stepper's own views through that binding rather than through this class.
   */
  @NonNull
  public final StepperBinding stepperModuleLmStep2;

  /**
   * The only public view here without an alias field, so callers can reach it only by this
   * id-based name.
   */
  @NonNull
  public final TextView textHeaderTitle;

  @NonNull
  public final TextView textInfoDocument1;

  @NonNull
  public final TextView textInfoDocument2;

  @NonNull
  public final TextView textSkipStep;

  /**
   * Each document slot has six TextViews: extension, file name, id, server, title and url. Each
   * has a doc1 alias whose name differs slightly; for example, tvDocument1Server is doc1ServerName
   * and tvDocument1Ext is doc1Extension.
   */
  @NonNull
  public final TextView tvDocument1Ext;

  @NonNull
  public final TextView tvDocument1File;

  @NonNull
  public final TextView tvDocument1Id;

  @NonNull
  public final TextView tvDocument1Server;

  @NonNull
  public final TextView tvDocument1Title;

  @NonNull
  public final TextView tvDocument1Url;

  /**
   * These slot 2 TextViews map to doc2 aliases in exactly the same pattern as the slot 1 fields
   * above.
   */
  @NonNull
  public final TextView tvDocument2Ext;

  @NonNull
  public final TextView tvDocument2File;

  @NonNull
  public final TextView tvDocument2Id;

  @NonNull
  public final TextView tvDocument2Server;

  @NonNull
  public final TextView tvDocument2Title;

  @NonNull
  public final TextView tvDocument2Url;

  /** stepperModuleLmStep2, under the name its callers read. */
  @NonNull
  public final StepperBinding header;

  /** btnContinue, under the name its callers read. */
  @NonNull
  public final Button continueButton;

  /** btnContinueItem, under the name its callers read. */
  @NonNull
  public final Button backButton;

  /** btnNextItem, under the name its callers read. */
  @NonNull
  public final Button nextStepButton;

  /** btnSkipStep, under the name its callers read. */
  @NonNull
  public final Button skipStepButton;

  /** btnUploadAllDocs, under the name its callers read. */
  @NonNull
  public final Button addDocumentsButton;

  /** layoutSkipItem, under the name its callers read. */
  @NonNull
  public final LinearLayout skipDocumentButton;

  /** imgSkipStep, under the name its callers read. */
  @NonNull
  public final ImageView skipDocumentArrow;

  /** textSkipStep, under the name its callers read. */
  @NonNull
  public final TextView skipDocumentText;

  /** layoutNextStep, under the name its callers read. */
  @NonNull
  public final LinearLayout wizardButtonsLayout;

  /** layoutDocuments, under the name its callers read. */
  @NonNull
  public final LinearLayout documentDetailLayout;

  /** layoutAdditionalDocs, under the name its callers read. */
  @NonNull
  public final LinearLayout documentListLayout;

  /** layoutIdentityCard, under the name its callers read. */
  @NonNull
  public final LinearLayout identityCardItem;

  /** layoutAfpCertificate, under the name its callers read. */
  @NonNull
  public final LinearLayout afpCertificateItem;

  /** layoutWorkContract, under the name its callers read. */
  @NonNull
  public final LinearLayout workContractItem;

  /** layoutAfpQuotes, under the name its callers read. */
  @NonNull
  public final LinearLayout afpQuotesItem;

  /** layoutSubsidyCertificate, under the name its callers read. */
  @NonNull
  public final LinearLayout subsidyItem;

  /** imgIdentityCardArrow, under the name its callers read. */
  @NonNull
  public final ImageView identityCardPending;

  /** imgIdentityCardOk, under the name its callers read. */
  @NonNull
  public final ImageView identityCardDone;

  /** imgAfpCertificateArrow, under the name its callers read. */
  @NonNull
  public final ImageView afpCertificatePending;

  /** imgAfpCertificateOk, under the name its callers read. */
  @NonNull
  public final ImageView afpCertificateDone;

  /** imgAfpQuotesArrow, under the name its callers read. */
  @NonNull
  public final ImageView afpQuotesPending;

  /** imgAfpQuotesOk, under the name its callers read. */
  @NonNull
  public final ImageView afpQuotesDone;

  /** imgWorkContractArrow, under the name its callers read. */
  @NonNull
  public final ImageView workContractPending;

  /** imgWorkContractOk, under the name its callers read. */
  @NonNull
  public final ImageView workContractDone;

  /** imgSubsidyCertificateArrow, under the name its callers read. */
  @NonNull
  public final ImageView subsidyPending;

  /** imgSubsidyCertificateOk, under the name its callers read. */
  @NonNull
  public final ImageView subsidyDone;

  /** layoutDocument1, under the name its callers read. */
  @NonNull
  public final LinearLayout doc1Layout;

  /** layoutInfoDocument1, under the name its callers read. */
  @NonNull
  public final LinearLayout doc1UploadedLayout;

  /** layoutUploadDocument1, under the name its callers read. */
  @NonNull
  public final LinearLayout addDoc1Button;

  /** textInfoDocument1, under the name its callers read. */
  @NonNull
  public final TextView doc1Description;

  /** tvDocument1Title, under the name its callers read. */
  @NonNull
  public final TextView doc1Title;

  /** tvDocument1File, under the name its callers read. */
  @NonNull
  public final TextView doc1FileName;

  /** tvDocument1Id, under the name its callers read. */
  @NonNull
  public final TextView doc1Id;

  /** tvDocument1Server, under the name its callers read. */
  @NonNull
  public final TextView doc1ServerName;

  /** tvDocument1Url, under the name its callers read. */
  @NonNull
  public final TextView doc1Url;

  /** tvDocument1Ext, under the name its callers read. */
  @NonNull
  public final TextView doc1Extension;

  /** btnDocument1View, under the name its callers read. */
  @NonNull
  public final ImageView viewDoc1Button;

  /** btnDelDocument1, under the name its callers read. */
  @NonNull
  public final ImageView deleteDoc1Button;

  /** layoutDocument2, under the name its callers read. */
  @NonNull
  public final LinearLayout doc2Layout;

  /** layoutInfoDocument2, under the name its callers read. */
  @NonNull
  public final LinearLayout doc2UploadedLayout;

  /** layoutUploadDocument2, under the name its callers read. */
  @NonNull
  public final LinearLayout addDoc2Button;

  /** textInfoDocument2, under the name its callers read. */
  @NonNull
  public final TextView doc2Description;

  /** tvDocument2Title, under the name its callers read. */
  @NonNull
  public final TextView doc2Title;

  /** tvDocument2File, under the name its callers read. */
  @NonNull
  public final TextView doc2FileName;

  /** tvDocument2Id, under the name its callers read. */
  @NonNull
  public final TextView doc2Id;

  /** tvDocument2Server, under the name its callers read. */
  @NonNull
  public final TextView doc2ServerName;

  /** tvDocument2Url, under the name its callers read. */
  @NonNull
  public final TextView doc2Url;

  /** tvDocument2Ext, under the name its callers read. */
  @NonNull
  public final TextView doc2Extension;

  /** btnDocument2View, under the name its callers read. */
  @NonNull
  public final ImageView viewDoc2Button;

  /** btnDelDocument2, under the name its callers read. */
  @NonNull
  public final ImageView deleteDoc2Button;

  /**
   * Private, so bind is its only caller. Parameters come in the same id-sorted order in which bind
   * finds the views. Many neighbouring parameters share a type, so a swapped argument would still
   * compile and would silently bind the wrong view.
   */
  private IngresoLmStep3bBinding(@NonNull ScrollView rootView, @NonNull Button btnContinue,
      @NonNull Button btnContinueItem, @NonNull ImageView btnDelDocument1,
      @NonNull ImageView btnDelDocument2, @NonNull ImageView btnDocument1View,
      @NonNull ImageView btnDocument2View, @NonNull Button btnNextItem, @NonNull Button btnSkipStep,
      @NonNull Button btnUploadAllDocs, @NonNull ImageView imgAfpCertificateArrow,
      @NonNull ImageView imgAfpCertificateOk, @NonNull ImageView imgAfpQuotesArrow,
      @NonNull ImageView imgAfpQuotesOk, @NonNull ImageView imgIdentityCardArrow,
      @NonNull ImageView imgIdentityCardOk, @NonNull ImageView imgSkipStep,
      @NonNull ImageView imgSubsidyCertificateArrow, @NonNull ImageView imgSubsidyCertificateOk,
      @NonNull ImageView imgWorkContractArrow, @NonNull ImageView imgWorkContractOk,
      @NonNull LinearLayout layoutAdditionalDocs, @NonNull LinearLayout layoutAfpCertificate,
      @NonNull LinearLayout layoutAfpQuotes, @NonNull LinearLayout layoutDocument1,
      @NonNull LinearLayout layoutDocument2, @NonNull LinearLayout layoutDocuments,
      @NonNull LinearLayout layoutIdentityCard, @NonNull LinearLayout layoutInfoDocument1,
      @NonNull LinearLayout layoutInfoDocument2, @NonNull LinearLayout layoutNextStep,
      @NonNull LinearLayout layoutSkipItem, @NonNull LinearLayout layoutSubsidyCertificate,
      @NonNull LinearLayout layoutUploadDocument1, @NonNull LinearLayout layoutUploadDocument2,
      @NonNull LinearLayout layoutWorkContract, @NonNull StepperBinding stepperModuleLmStep2,
      @NonNull TextView textHeaderTitle, @NonNull TextView textInfoDocument1,
      @NonNull TextView textInfoDocument2, @NonNull TextView textSkipStep,
      @NonNull TextView tvDocument1Ext, @NonNull TextView tvDocument1File,
      @NonNull TextView tvDocument1Id, @NonNull TextView tvDocument1Server,
      @NonNull TextView tvDocument1Title, @NonNull TextView tvDocument1Url,
      @NonNull TextView tvDocument2Ext, @NonNull TextView tvDocument2File,
      @NonNull TextView tvDocument2Id, @NonNull TextView tvDocument2Server,
      @NonNull TextView tvDocument2Title, @NonNull TextView tvDocument2Url) {
    // The id-named fields are assigned first, straight from the parameters.
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnContinueItem = btnContinueItem;
    this.btnDelDocument1 = btnDelDocument1;
    this.btnDelDocument2 = btnDelDocument2;
    this.btnDocument1View = btnDocument1View;
    this.btnDocument2View = btnDocument2View;
    this.btnNextItem = btnNextItem;
    this.btnSkipStep = btnSkipStep;
    this.btnUploadAllDocs = btnUploadAllDocs;
    this.imgAfpCertificateArrow = imgAfpCertificateArrow;
    this.imgAfpCertificateOk = imgAfpCertificateOk;
    this.imgAfpQuotesArrow = imgAfpQuotesArrow;
    this.imgAfpQuotesOk = imgAfpQuotesOk;
    this.imgIdentityCardArrow = imgIdentityCardArrow;
    this.imgIdentityCardOk = imgIdentityCardOk;
    this.imgSkipStep = imgSkipStep;
    this.imgSubsidyCertificateArrow = imgSubsidyCertificateArrow;
    this.imgSubsidyCertificateOk = imgSubsidyCertificateOk;
    this.imgWorkContractArrow = imgWorkContractArrow;
    this.imgWorkContractOk = imgWorkContractOk;
    this.layoutAdditionalDocs = layoutAdditionalDocs;
    this.layoutAfpCertificate = layoutAfpCertificate;
    this.layoutAfpQuotes = layoutAfpQuotes;
    this.layoutDocument1 = layoutDocument1;
    this.layoutDocument2 = layoutDocument2;
    this.layoutDocuments = layoutDocuments;
    this.layoutIdentityCard = layoutIdentityCard;
    this.layoutInfoDocument1 = layoutInfoDocument1;
    this.layoutInfoDocument2 = layoutInfoDocument2;
    this.layoutNextStep = layoutNextStep;
    this.layoutSkipItem = layoutSkipItem;
    this.layoutSubsidyCertificate = layoutSubsidyCertificate;
    this.layoutUploadDocument1 = layoutUploadDocument1;
    this.layoutUploadDocument2 = layoutUploadDocument2;
    this.layoutWorkContract = layoutWorkContract;
    this.stepperModuleLmStep2 = stepperModuleLmStep2;
    this.textHeaderTitle = textHeaderTitle;
    this.textInfoDocument1 = textInfoDocument1;
    this.textInfoDocument2 = textInfoDocument2;
    this.textSkipStep = textSkipStep;
    this.tvDocument1Ext = tvDocument1Ext;
    this.tvDocument1File = tvDocument1File;
    this.tvDocument1Id = tvDocument1Id;
    this.tvDocument1Server = tvDocument1Server;
    this.tvDocument1Title = tvDocument1Title;
    this.tvDocument1Url = tvDocument1Url;
    this.tvDocument2Ext = tvDocument2Ext;
    this.tvDocument2File = tvDocument2File;
    this.tvDocument2Id = tvDocument2Id;
    this.tvDocument2Server = tvDocument2Server;
    this.tvDocument2Title = tvDocument2Title;
    this.tvDocument2Url = tvDocument2Url;
    // The alias block reuses the same parameters, so each alias and its id-named field hold the
    // same reference and no view is looked up twice. When a new view is added, it needs a
    // parameter, an id-named assignment and, if it should have an alias, a line here.
    this.header = stepperModuleLmStep2;
    this.continueButton = btnContinue;
    this.backButton = btnContinueItem;
    this.nextStepButton = btnNextItem;
    this.skipStepButton = btnSkipStep;
    this.addDocumentsButton = btnUploadAllDocs;
    // The three skipDocument aliases point at layoutSkipItem, imgSkipStep and textSkipStep, while
    // btnSkipStep gets its own skipStepButton alias.
    this.skipDocumentButton = layoutSkipItem;
    this.skipDocumentArrow = imgSkipStep;
    this.skipDocumentText = textSkipStep;
    this.wizardButtonsLayout = layoutNextStep;
    this.documentDetailLayout = layoutDocuments;
    this.documentListLayout = layoutAdditionalDocs;
    this.identityCardItem = layoutIdentityCard;
    this.afpCertificateItem = layoutAfpCertificate;
    this.workContractItem = layoutWorkContract;
    this.afpQuotesItem = layoutAfpQuotes;
    this.subsidyItem = layoutSubsidyCertificate;
    this.identityCardPending = imgIdentityCardArrow;
    this.identityCardDone = imgIdentityCardOk;
    this.afpCertificatePending = imgAfpCertificateArrow;
    this.afpCertificateDone = imgAfpCertificateOk;
    this.afpQuotesPending = imgAfpQuotesArrow;
    this.afpQuotesDone = imgAfpQuotesOk;
    this.workContractPending = imgWorkContractArrow;
    this.workContractDone = imgWorkContractOk;
    this.subsidyPending = imgSubsidyCertificateArrow;
    this.subsidyDone = imgSubsidyCertificateOk;
    this.doc1Layout = layoutDocument1;
    this.doc1UploadedLayout = layoutInfoDocument1;
    this.addDoc1Button = layoutUploadDocument1;
    this.doc1Description = textInfoDocument1;
    this.doc1Title = tvDocument1Title;
    this.doc1FileName = tvDocument1File;
    this.doc1Id = tvDocument1Id;
    this.doc1ServerName = tvDocument1Server;
    this.doc1Url = tvDocument1Url;
    this.doc1Extension = tvDocument1Ext;
    this.viewDoc1Button = btnDocument1View;
    this.deleteDoc1Button = btnDelDocument1;
    this.doc2Layout = layoutDocument2;
    this.doc2UploadedLayout = layoutInfoDocument2;
    this.addDoc2Button = layoutUploadDocument2;
    this.doc2Description = textInfoDocument2;
    this.doc2Title = tvDocument2Title;
    this.doc2FileName = tvDocument2File;
    this.doc2Id = tvDocument2Id;
    this.doc2ServerName = tvDocument2Server;
    this.doc2Url = tvDocument2Url;
    this.doc2Extension = tvDocument2Ext;
    this.viewDoc2Button = btnDocument2View;
    this.deleteDoc2Button = btnDelDocument2;
  }

  /**
   * Narrows the return type from View to ScrollView, which the ViewBinding interface allows
   * through a covariant return, so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and delegates to bind, so both entry points share one lookup and failure
   * path.
   */
  @NonNull
  public static IngresoLmStep3bBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true. The parent still supplies
    // layout params, but the call returns the layout's own root rather than the parent, and that
    // root is what bind needs.
    View root = inflater.inflate(R.layout.fragment_ingreso_lm_paso_3b, parent, false);
    // When attachToParent is true, parent must not be null; a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Does not inflate anything; it works on any existing view that holds this layout. It makes one
   * lookup per id, from btnContinue through tvDocument2Url, in the id-sorted order the constructor
   * expects.
   */
  @NonNull
  public static IngresoLmStep3bBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Falling out of this labeled block means a lookup failed and id still holds that lookup's id.
    // The only normal exit is the return at the end of the block.
    missingId: {
      // id is assigned before each lookup, so after a break it names the view that was missing
      // rather than the last one that was found.
      id = R.id.btnContinue;
      // findChildViewById searches the children of rootView and their descendants. The result is
      // cast to the declared type on assignment, so a view with this id but of another class
      // throws ClassCastException instead of producing the missing-view message.
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnContinueItem;
      Button btnContinueItem = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueItem == null) {
        break missingId;
      }

      id = R.id.btnDelDocument1;
      ImageView btnDelDocument1 = ViewBindings.findChildViewById(rootView, id);
      if (btnDelDocument1 == null) {
        break missingId;
      }

      id = R.id.btnDelDocument2;
      ImageView btnDelDocument2 = ViewBindings.findChildViewById(rootView, id);
      if (btnDelDocument2 == null) {
        break missingId;
      }

      id = R.id.btnDocument1View;
      ImageView btnDocument1View = ViewBindings.findChildViewById(rootView, id);
      if (btnDocument1View == null) {
        break missingId;
      }

      id = R.id.btnDocument2View;
      ImageView btnDocument2View = ViewBindings.findChildViewById(rootView, id);
      if (btnDocument2View == null) {
        break missingId;
      }

      id = R.id.btnNextItem;
      Button btnNextItem = ViewBindings.findChildViewById(rootView, id);
      if (btnNextItem == null) {
        break missingId;
      }

      id = R.id.btnSkipStep;
      Button btnSkipStep = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipStep == null) {
        break missingId;
      }

      id = R.id.btnUploadAllDocs;
      Button btnUploadAllDocs = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadAllDocs == null) {
        break missingId;
      }

      id = R.id.imgAfpCertificateArrow;
      ImageView imgAfpCertificateArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgAfpCertificateArrow == null) {
        break missingId;
      }

      id = R.id.imgAfpCertificateOk;
      ImageView imgAfpCertificateOk = ViewBindings.findChildViewById(rootView, id);
      if (imgAfpCertificateOk == null) {
        break missingId;
      }

      id = R.id.imgAfpQuotesArrow;
      ImageView imgAfpQuotesArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgAfpQuotesArrow == null) {
        break missingId;
      }

      id = R.id.imgAfpQuotesOk;
      ImageView imgAfpQuotesOk = ViewBindings.findChildViewById(rootView, id);
      if (imgAfpQuotesOk == null) {
        break missingId;
      }

      id = R.id.imgIdentityCardArrow;
      ImageView imgIdentityCardArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgIdentityCardArrow == null) {
        break missingId;
      }

      id = R.id.imgIdentityCardOk;
      ImageView imgIdentityCardOk = ViewBindings.findChildViewById(rootView, id);
      if (imgIdentityCardOk == null) {
        break missingId;
      }

      id = R.id.imgSkipStep;
      ImageView imgSkipStep = ViewBindings.findChildViewById(rootView, id);
      if (imgSkipStep == null) {
        break missingId;
      }

      id = R.id.imgSubsidyCertificateArrow;
      ImageView imgSubsidyCertificateArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgSubsidyCertificateArrow == null) {
        break missingId;
      }

      id = R.id.imgSubsidyCertificateOk;
      ImageView imgSubsidyCertificateOk = ViewBindings.findChildViewById(rootView, id);
      if (imgSubsidyCertificateOk == null) {
        break missingId;
      }

      id = R.id.imgWorkContractArrow;
      ImageView imgWorkContractArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgWorkContractArrow == null) {
        break missingId;
      }

      id = R.id.imgWorkContractOk;
      ImageView imgWorkContractOk = ViewBindings.findChildViewById(rootView, id);
      if (imgWorkContractOk == null) {
        break missingId;
      }

      id = R.id.layoutAdditionalDocs;
      LinearLayout layoutAdditionalDocs = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdditionalDocs == null) {
        break missingId;
      }

      id = R.id.layoutAfpCertificate;
      LinearLayout layoutAfpCertificate = ViewBindings.findChildViewById(rootView, id);
      if (layoutAfpCertificate == null) {
        break missingId;
      }

      id = R.id.layoutAfpQuotes;
      LinearLayout layoutAfpQuotes = ViewBindings.findChildViewById(rootView, id);
      if (layoutAfpQuotes == null) {
        break missingId;
      }

      id = R.id.layoutDocument1;
      LinearLayout layoutDocument1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDocument1 == null) {
        break missingId;
      }

      id = R.id.layoutDocument2;
      LinearLayout layoutDocument2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDocument2 == null) {
        break missingId;
      }

      id = R.id.layoutDocuments;
      LinearLayout layoutDocuments = ViewBindings.findChildViewById(rootView, id);
      if (layoutDocuments == null) {
        break missingId;
      }

      id = R.id.layoutIdentityCard;
      LinearLayout layoutIdentityCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdentityCard == null) {
        break missingId;
      }

      id = R.id.layoutInfoDocument1;
      LinearLayout layoutInfoDocument1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoDocument1 == null) {
        break missingId;
      }

      id = R.id.layoutInfoDocument2;
      LinearLayout layoutInfoDocument2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoDocument2 == null) {
        break missingId;
      }

      id = R.id.layoutNextStep;
      LinearLayout layoutNextStep = ViewBindings.findChildViewById(rootView, id);
      if (layoutNextStep == null) {
        break missingId;
      }

      id = R.id.layoutSkipItem;
      LinearLayout layoutSkipItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkipItem == null) {
        break missingId;
      }

      id = R.id.layoutSubsidyCertificate;
      LinearLayout layoutSubsidyCertificate = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubsidyCertificate == null) {
        break missingId;
      }

      id = R.id.layoutUploadDocument1;
      LinearLayout layoutUploadDocument1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadDocument1 == null) {
        break missingId;
      }

      id = R.id.layoutUploadDocument2;
      LinearLayout layoutUploadDocument2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadDocument2 == null) {
        break missingId;
      }

      id = R.id.layoutWorkContract;
      LinearLayout layoutWorkContract = ViewBindings.findChildViewById(rootView, id);
      if (layoutWorkContract == null) {
        break missingId;
      }

      // Fetched as a plain View, because only the binding built from it is kept, not the view
      // itself.
      id = R.id.stepperModuleLmStep2;
      View stepperModuleLmStep2 = ViewBindings.findChildViewById(rootView, id);
      if (stepperModuleLmStep2 == null) {
        break missingId;
      }
      // StepperBinding.bind runs here, between lookups, so anything it throws propagates before
      // textHeaderTitle and the later ids are checked. The outer id variable still holds the
      // stepper's id during this call.
      StepperBinding binding__stepperModuleLmStep2 = StepperBinding.bind(stepperModuleLmStep2);

      id = R.id.textHeaderTitle;
      TextView textHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderTitle == null) {
        break missingId;
      }

      id = R.id.textInfoDocument1;
      TextView textInfoDocument1 = ViewBindings.findChildViewById(rootView, id);
      if (textInfoDocument1 == null) {
        break missingId;
      }

      id = R.id.textInfoDocument2;
      TextView textInfoDocument2 = ViewBindings.findChildViewById(rootView, id);
      if (textInfoDocument2 == null) {
        break missingId;
      }

      id = R.id.textSkipStep;
      TextView textSkipStep = ViewBindings.findChildViewById(rootView, id);
      if (textSkipStep == null) {
        break missingId;
      }

      id = R.id.tvDocument1Ext;
      TextView tvDocument1Ext = ViewBindings.findChildViewById(rootView, id);
      if (tvDocument1Ext == null) {
        break missingId;
      }

      id = R.id.tvDocument1File;
      TextView tvDocument1File = ViewBindings.findChildViewById(rootView, id);
      if (tvDocument1File == null) {
        break missingId;
      }

      id = R.id.tvDocument1Id;
      TextView tvDocument1Id = ViewBindings.findChildViewById(rootView, id);
      if (tvDocument1Id == null) {
        break missingId;
      }

      id = R.id.tvDocument1Server;
      TextView tvDocument1Server = ViewBindings.findChildViewById(rootView, id);
      if (tvDocument1Server == null) {
        break missingId;
      }

      id = R.id.tvDocument1Title;
      TextView tvDocument1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvDocument1Title == null) {
        break missingId;
      }

      id = R.id.tvDocument1Url;
      TextView tvDocument1Url = ViewBindings.findChildViewById(rootView, id);
      if (tvDocument1Url == null) {
        break missingId;
      }

      id = R.id.tvDocument2Ext;
      TextView tvDocument2Ext = ViewBindings.findChildViewById(rootView, id);
      if (tvDocument2Ext == null) {
        break missingId;
      }

      id = R.id.tvDocument2File;
      TextView tvDocument2File = ViewBindings.findChildViewById(rootView, id);
      if (tvDocument2File == null) {
        break missingId;
      }

      id = R.id.tvDocument2Id;
      TextView tvDocument2Id = ViewBindings.findChildViewById(rootView, id);
      if (tvDocument2Id == null) {
        break missingId;
      }

      id = R.id.tvDocument2Server;
      TextView tvDocument2Server = ViewBindings.findChildViewById(rootView, id);
      if (tvDocument2Server == null) {
        break missingId;
      }

      id = R.id.tvDocument2Title;
      TextView tvDocument2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvDocument2Title == null) {
        break missingId;
      }

      id = R.id.tvDocument2Url;
      TextView tvDocument2Url = ViewBindings.findChildViewById(rootView, id);
      if (tvDocument2Url == null) {
        break missingId;
      }

      // The cast to ScrollView happens only after every lookup has passed. A root of another type
      // then throws ClassCastException rather than the missing-view error.
      return new IngresoLmStep3bBinding((ScrollView) rootView, btnContinue, btnContinueItem,
          btnDelDocument1, btnDelDocument2, btnDocument1View, btnDocument2View, btnNextItem,
          btnSkipStep, btnUploadAllDocs, imgAfpCertificateArrow, imgAfpCertificateOk,
          imgAfpQuotesArrow, imgAfpQuotesOk, imgIdentityCardArrow, imgIdentityCardOk, imgSkipStep,
          imgSubsidyCertificateArrow, imgSubsidyCertificateOk, imgWorkContractArrow,
          imgWorkContractOk, layoutAdditionalDocs, layoutAfpCertificate, layoutAfpQuotes,
          layoutDocument1, layoutDocument2, layoutDocuments, layoutIdentityCard, layoutInfoDocument1,
          layoutInfoDocument2, layoutNextStep, layoutSkipItem, layoutSubsidyCertificate,
          layoutUploadDocument1, layoutUploadDocument2, layoutWorkContract, binding__stepperModuleLmStep2,
          textHeaderTitle, textInfoDocument1, textInfoDocument2, textSkipStep, tvDocument1Ext,
          tvDocument1File, tvDocument1Id, tvDocument1Server, tvDocument1Title, tvDocument1Url,
          tvDocument2Ext, tvDocument2File, tvDocument2Id, tvDocument2Server, tvDocument2Title,
          tvDocument2Url);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in something like id/btnSkipStep. If both btnSkipStep and tvDocument2Url were missing, only
    // btnSkipStep would be reported, because the lookups stop at the first one that fails.
    String missingId = rootView.getResources().getResourceName(id);
    // A plain NullPointerException signals the missing view, so code that catches it can tell it
    // apart from other null failures only by the message prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
