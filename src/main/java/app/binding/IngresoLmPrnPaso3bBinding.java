/*
 * Binds the views this screen's code uses from layout fragment_ingreso_lm_prn_paso_3b to typed
 * final fields, so callers can reach them without calling findViewById. Control runs from inflate
 * to bind to the private constructor. inflate builds the view tree and can attach it to a parent.
 * bind looks up each required id under the root, in a fixed order, and stops at the first id it
 * cannot find. The constructor then stores the results. Many views appear twice, under a primary
 * field and under an alias, and both names hold the same view object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import rentabex.cla.R;

/**
 * Implements ViewBinding so generic code can call getRoot. Every field is final and is set once in
 * the constructor, so after bind returns, a binding can never point at a different view tree.
 */
public final class IngresoLmPrnPaso3bBinding implements ViewBinding {
  /**
   * The ScrollView that bind received as its root. getRoot returns this exact object, and the cast
   * in bind guarantees its type.
   */
  private final ScrollView rootView;

  /**
   * The Add buttons come first, one for each item group named in the field: additional employer,
   * ID child doc, ID, medical certificate, membership certificate AFP, quotes and work contract.
   * That makes seven. bind finds each one by an id ending in PrnStep3b.
   */
  public final Button btnAddAdditionalEmployer;

  public final Button btnAddIDChildDoc;

  public final Button btnAddID;

  public final Button btnAddMedicalCertificate;

  public final Button btnAddMembershipCertificateAFP;

  public final Button btnAddQuotes;

  public final Button btnAddWorkContract;

  /**
   * View and delete buttons are ImageButtons, one of each per group, so there are seven of each.
   * In the field names View comes last. In the ids, View follows PrnStep3b, as in
   * btnIDPrnStep3bView.
   */
  public final ImageButton btnAdditionalEmployerView;

  public final ImageButton btnDelAdditionalEmployer;

  public final ImageButton btnDelIDChild;

  public final ImageButton btnDelID;

  public final ImageButton btnDelMedicalCertificate;

  public final ImageButton btnDelMembershipCertificateAFP;

  public final ImageButton btnDelQuotes;

  public final ImageButton btnDelWorkContract;

  public final ImageButton btnIDChildView;

  public final ImageButton btnIDView;

  public final ImageButton btnMedicalCertificateView;

  public final ImageButton btnMembershipCertificateAFPView;

  /**
   * btnNext and btnReturn are plain Buttons, and each also has an alias (btnContinue and btnBack).
   * A listener set through either name lands on the same view.
   */
  public final Button btnNext;

  public final ImageButton btnQuotesView;

  public final Button btnReturn;

  public final ImageButton btnWorkContractView;

  /**
   * Up and down ImageButtons come in pairs, six pairs in all; the child ID group has none. Their
   * ids begin with img, yet bind casts them to ImageButton. A layout that declared one as a plain
   * ImageView would therefore fail that cast.
   */
  public final ImageButton additionalDocDownButton;

  public final ImageButton additionalDocUpButton;

  public final ImageButton afpCertificateDownButton;

  public final ImageButton afpCertificateUpButton;

  public final ImageButton afpQuotesDownButton;

  public final ImageButton afpQuotesUpButton;

  public final ImageButton identityCardDownButton;

  public final ImageButton identityCardUpButton;

  /**
   * ingresoLicenciaImage has no alias and belongs to no item group. It is still required, so bind
   * throws if the layout lacks imgIngresoLicencia.
   */
  public final ImageView ingresoLicenciaImage;

  public final ImageButton medicalCertificateDownButton;

  public final ImageButton medicalCertificateUpButton;

  public final ImageButton workContractDownButton;

  public final ImageButton workContractUpButton;

  /**
   * Typed ImageView, not ImageButton. Its alias btnImageInfo keeps that type, so code that reads
   * it through the alias also gets an ImageView.
   */
  public final ImageView additionalDocsPopupImage;

  /**
   * There are six content layouts, one for each group that has up and down buttons. Each has an
   * alias. For example, afpCertificateLayout is also layoutMembership, and workContractLayout is
   * also layoutWorkContract.
   */
  public final LinearLayout additionalDocLayout;

  public final LinearLayout afpCertificateLayout;

  public final LinearLayout afpQuotesLayout;

  public final LinearLayout identityCardLayout;

  /**
   * The six item layouts pair with the content layouts above. Their aliases all begin with header;
   * for example, itemAfpQuotesLayout is also headerQuotes and itemIdentityCardLayout is also
   * headerId.
   */
  public final LinearLayout itemAdditionalDocLayout;

  public final LinearLayout itemAfpCertificateLayout;

  public final LinearLayout itemAfpQuotesLayout;

  public final LinearLayout itemIdentityCardLayout;

  public final LinearLayout itemMedicalCertificateLayout;

  public final LinearLayout itemWorkContractLayout;

  public final LinearLayout medicalCertificateLayout;

  public final LinearLayout workContractLayout;

  /**
   * Each of the seven groups owns five TextViews with the suffixes Ext, File, Id, Server and Url,
   * so there are 35 in all. bind requires every one of them to exist in the layout.
   */
  public final TextView tvAdditionalEmployerExt;

  public final TextView tvAdditionalEmployerFile;

  public final TextView tvAdditionalEmployerId;

  public final TextView tvAdditionalEmployerServer;

  public final TextView tvAdditionalEmployerUrl;

  /**
   * The child ID text views have aliases spelled ChildId, such as tvChildIdFileName and
   * tvChildIdDocId. This group has no up, down or layout aliases because it has no such views.
   */
  public final TextView tvIDChildExt;

  public final TextView tvIDChildFile;

  public final TextView tvIDChildId;

  public final TextView tvIDChildServer;

  public final TextView tvIDChildUrl;

  public final TextView tvIDExt;

  public final TextView tvIDFile;

  public final TextView tvIDId;

  public final TextView tvIDServer;

  /**
   * tvIDUrl also has the alias tvIdUrl, which differs only in letter case. Java treats them as two
   * distinct fields, and both hold the same view.
   */
  public final TextView tvIDUrl;

  public final TextView tvMedicalExt;

  public final TextView tvMedicalFile;

  public final TextView tvMedicalId;

  public final TextView tvMedicalServer;

  /**
   * tvMedicalUrl has no alias. It is assigned in the constructor's alias block rather than beside
   * the other medical fields, and that is its only assignment.
   */
  public final TextView tvMedicalUrl;

  public final TextView tvMembershipExt;

  public final TextView tvMembershipFile;

  public final TextView tvMembershipId;

  public final TextView tvMembershipServer;

  public final TextView tvMembershipUrl;

  public final TextView tvQuotesExt;

  public final TextView tvQuotesFile;

  public final TextView tvQuotesId;

  public final TextView tvQuotesServer;

  public final TextView tvQuotesUrl;

  public final TextView tvWorkContractExt;

  public final TextView tvWorkContractFile;

  public final TextView tvWorkContractId;

  public final TextView tvWorkContractServer;

  /**
   * tvWorkContractUrl, like the other Url fields with no alias, is assigned only once, inside the
   * alias block.
   */
  public final TextView tvWorkContractUrl;

  /** The view of id layoutWorkContract, under the name its callers read. */
  public final LinearLayout layoutWorkContract;

  /** additionalDocsPopupImage, under the name its callers read. */
  public final ImageView btnImageInfo;

  /** btnReturn, under the name its callers read. */
  public final Button btnBack;

  /** btnNext, under the name its callers read. */
  public final Button btnContinue;

  /** tvWorkContractFile, under the name its callers read. */
  public final TextView tvWorkContractFileName;

  /** tvWorkContractExt, under the name its callers read. */
  public final TextView tvWorkContractExtension;

  /** tvWorkContractId, under the name its callers read. */
  public final TextView tvWorkContractDocId;

  /** tvWorkContractServer, under the name its callers read. */
  public final TextView tvWorkContractServerName;

  /** btnWorkContractView, under the name its callers read. */
  public final ImageButton btnViewWorkContract;

  /** btnDelWorkContract, under the name its callers read. */
  public final ImageButton btnDeleteWorkContract;

  /** workContractUpButton, under the name its callers read. */
  public final ImageButton ivWorkContractUp;

  /** workContractDownButton, under the name its callers read. */
  public final ImageButton ivWorkContractDown;

  /** itemWorkContractLayout, under the name its callers read. */
  public final LinearLayout headerWorkContract;

  /** tvQuotesFile, under the name its callers read. */
  public final TextView tvQuotesFileName;

  /** tvQuotesExt, under the name its callers read. */
  public final TextView tvQuotesExtension;

  /** tvQuotesId, under the name its callers read. */
  public final TextView tvQuotesDocId;

  /** tvQuotesServer, under the name its callers read. */
  public final TextView tvQuotesServerName;

  /** btnQuotesView, under the name its callers read. */
  public final ImageButton btnViewQuotes;

  /** btnDelQuotes, under the name its callers read. */
  public final ImageButton btnDeleteQuotes;

  /** afpQuotesUpButton, under the name its callers read. */
  public final ImageButton ivQuotesUp;

  /** afpQuotesDownButton, under the name its callers read. */
  public final ImageButton ivQuotesDown;

  /** afpQuotesLayout, under the name its callers read. */
  public final LinearLayout layoutQuotes;

  /** itemAfpQuotesLayout, under the name its callers read. */
  public final LinearLayout headerQuotes;

  /** tvMembershipFile, under the name its callers read. */
  public final TextView tvMembershipFileName;

  /** tvMembershipExt, under the name its callers read. */
  public final TextView tvMembershipExtension;

  /** tvMembershipId, under the name its callers read. */
  public final TextView tvMembershipDocId;

  /** tvMembershipServer, under the name its callers read. */
  public final TextView tvMembershipServerName;

  /** btnMembershipCertificateAFPView, under the name its callers read. */
  public final ImageButton btnViewMembership;

  /** btnDelMembershipCertificateAFP, under the name its callers read. */
  public final ImageButton btnDeleteMembership;

  /** afpCertificateUpButton, under the name its callers read. */
  public final ImageButton ivMembershipUp;

  /** afpCertificateDownButton, under the name its callers read. */
  public final ImageButton ivMembershipDown;

  /** afpCertificateLayout, under the name its callers read. */
  public final LinearLayout layoutMembership;

  /** itemAfpCertificateLayout, under the name its callers read. */
  public final LinearLayout headerMembership;

  /** tvMedicalFile, under the name its callers read. */
  public final TextView tvMedicalFileName;

  /** tvMedicalExt, under the name its callers read. */
  public final TextView tvMedicalExtension;

  /** tvMedicalId, under the name its callers read. */
  public final TextView tvMedicalDocId;

  /** tvMedicalServer, under the name its callers read. */
  public final TextView tvMedicalServerName;

  /** btnMedicalCertificateView, under the name its callers read. */
  public final ImageButton btnViewMedical;

  /** btnDelMedicalCertificate, under the name its callers read. */
  public final ImageButton btnDeleteMedical;

  /** medicalCertificateUpButton, under the name its callers read. */
  public final ImageButton ivMedicalUp;

  /** medicalCertificateDownButton, under the name its callers read. */
  public final ImageButton ivMedicalDown;

  /** medicalCertificateLayout, under the name its callers read. */
  public final LinearLayout layoutMedical;

  /** itemMedicalCertificateLayout, under the name its callers read. */
  public final LinearLayout headerMedical;

  /** tvIDFile, under the name its callers read. */
  public final TextView tvIdFileName;

  /** tvIDUrl, under the name its callers read. */
  public final TextView tvIdUrl;

  /** tvIDExt, under the name its callers read. */
  public final TextView tvIdExtension;

  /** tvIDId, under the name its callers read. */
  public final TextView tvIdDocId;

  /** tvIDServer, under the name its callers read. */
  public final TextView tvIdServerName;

  /** btnIDView, under the name its callers read. */
  public final ImageButton btnViewId;

  /** btnDelID, under the name its callers read. */
  public final ImageButton btnDeleteId;

  /** identityCardUpButton, under the name its callers read. */
  public final ImageButton ivIdUp;

  /** identityCardDownButton, under the name its callers read. */
  public final ImageButton ivIdDown;

  /** identityCardLayout, under the name its callers read. */
  public final LinearLayout layoutId;

  /** itemIdentityCardLayout, under the name its callers read. */
  public final LinearLayout headerId;

  /** tvIDChildFile, under the name its callers read. */
  public final TextView tvChildIdFileName;

  /** tvIDChildUrl, under the name its callers read. */
  public final TextView tvChildIdUrl;

  /** tvIDChildExt, under the name its callers read. */
  public final TextView tvChildIdExtension;

  /** tvIDChildId, under the name its callers read. */
  public final TextView tvChildIdDocId;

  /** tvIDChildServer, under the name its callers read. */
  public final TextView tvChildIdServerName;

  /** btnIDChildView, under the name its callers read. */
  public final ImageButton btnViewChildId;

  /** btnDelIDChild, under the name its callers read. */
  public final ImageButton btnDeleteChildId;

  /** tvAdditionalEmployerFile, under the name its callers read. */
  public final TextView tvAdditionalContractFileName;

  /** tvAdditionalEmployerUrl, under the name its callers read. */
  public final TextView tvAdditionalContractUrl;

  /** tvAdditionalEmployerExt, under the name its callers read. */
  public final TextView tvAdditionalContractExtension;

  /** tvAdditionalEmployerId, under the name its callers read. */
  public final TextView tvAdditionalContractDocId;

  /** tvAdditionalEmployerServer, under the name its callers read. */
  public final TextView tvAdditionalContractServerName;

  /** btnAdditionalEmployerView, under the name its callers read. */
  public final ImageButton btnViewAdditionalContract;

  /** btnDelAdditionalEmployer, under the name its callers read. */
  public final ImageButton btnDeleteAdditionalContract;

  /** additionalDocUpButton, under the name its callers read. */
  public final ImageButton ivAdditionalContractUp;

  /** additionalDocDownButton, under the name its callers read. */
  public final ImageButton ivAdditionalContractDown;

  /** additionalDocLayout, under the name its callers read. */
  public final LinearLayout layoutAdditionalContract;

  /** itemAdditionalDocLayout, under the name its callers read. */
  public final LinearLayout headerAdditionalContract;

  /** btnAddMembershipCertificateAFP, under the name its callers read. */
  public final Button btnAddMembership;

  /** btnAddMedicalCertificate, under the name its callers read. */
  public final Button btnAddMedical;

  /** btnAddID, under the name its callers read. */
  public final Button btnAddId;

  /** btnAddIDChildDoc, under the name its callers read. */
  public final Button btnAddChildId;

  /** btnAddAdditionalEmployer, under the name its callers read. */
  public final Button btnAddAdditionalContract;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument it passes is
   * null. The parameters follow the lookup order in bind. Many share a type: 35 TextViews, 26
   * ImageButtons, 12 LinearLayouts and 9 Buttons. Swapping two parameters of the same type would
   * still compile but would silently bind the wrong views.
   */
  private IngresoLmPrnPaso3bBinding(ScrollView rootView,
      Button btnAddAdditionalEmployer, Button btnAddIDChildDoc,
      Button btnAddID, Button btnAddMedicalCertificate,
      Button btnAddMembershipCertificateAFP, Button btnAddQuotes,
      Button btnAddWorkContract, ImageButton btnAdditionalEmployerView,
      ImageButton btnDelAdditionalEmployer, ImageButton btnDelIDChild,
      ImageButton btnDelID, ImageButton btnDelMedicalCertificate,
      ImageButton btnDelMembershipCertificateAFP, ImageButton btnDelQuotes,
      ImageButton btnDelWorkContract, ImageButton btnIDChildView,
      ImageButton btnIDView, ImageButton btnMedicalCertificateView,
      ImageButton btnMembershipCertificateAFPView, Button btnNext,
      ImageButton btnQuotesView, Button btnReturn,
      ImageButton btnWorkContractView, ImageButton additionalDocDownButton,
      ImageButton additionalDocUpButton, ImageButton afpCertificateDownButton,
      ImageButton afpCertificateUpButton, ImageButton afpQuotesDownButton,
      ImageButton afpQuotesUpButton, ImageButton identityCardDownButton,
      ImageButton identityCardUpButton, ImageView ingresoLicenciaImage,
      ImageButton medicalCertificateDownButton,
      ImageButton medicalCertificateUpButton, ImageButton workContractDownButton,
      ImageButton workContractUpButton, ImageView additionalDocsPopupImage,
      LinearLayout additionalDocLayout, LinearLayout afpCertificateLayout,
      LinearLayout afpQuotesLayout, LinearLayout identityCardLayout,
      LinearLayout itemAdditionalDocLayout, LinearLayout itemAfpCertificateLayout,
      LinearLayout itemAfpQuotesLayout, LinearLayout itemIdentityCardLayout,
      LinearLayout itemMedicalCertificateLayout,
      LinearLayout itemWorkContractLayout, LinearLayout medicalCertificateLayout,
      LinearLayout workContractLayout, TextView tvAdditionalEmployerExt,
      TextView tvAdditionalEmployerFile, TextView tvAdditionalEmployerId,
      TextView tvAdditionalEmployerServer, TextView tvAdditionalEmployerUrl,
      TextView tvIDChildExt, TextView tvIDChildFile,
      TextView tvIDChildId, TextView tvIDChildServer,
      TextView tvIDChildUrl, TextView tvIDExt, TextView tvIDFile,
      TextView tvIDId, TextView tvIDServer, TextView tvIDUrl,
      TextView tvMedicalExt, TextView tvMedicalFile, TextView tvMedicalId,
      TextView tvMedicalServer, TextView tvMedicalUrl,
      TextView tvMembershipExt, TextView tvMembershipFile,
      TextView tvMembershipId, TextView tvMembershipServer,
      TextView tvMembershipUrl, TextView tvQuotesExt,
      TextView tvQuotesFile, TextView tvQuotesId, TextView tvQuotesServer,
      TextView tvQuotesUrl, TextView tvWorkContractExt,
      TextView tvWorkContractFile, TextView tvWorkContractId,
      TextView tvWorkContractServer, TextView tvWorkContractUrl) {
    // Primary fields are assigned first. The aliases below are then assigned from the same
    // parameters, so an alias and its primary field can never refer to different views.
    this.rootView = rootView;
    this.btnAddAdditionalEmployer = btnAddAdditionalEmployer;
    this.btnAddIDChildDoc = btnAddIDChildDoc;
    this.btnAddID = btnAddID;
    this.btnAddMedicalCertificate = btnAddMedicalCertificate;
    this.btnAddMembershipCertificateAFP = btnAddMembershipCertificateAFP;
    this.btnAddQuotes = btnAddQuotes;
    this.btnAddWorkContract = btnAddWorkContract;
    this.btnAdditionalEmployerView = btnAdditionalEmployerView;
    this.btnDelAdditionalEmployer = btnDelAdditionalEmployer;
    this.btnDelIDChild = btnDelIDChild;
    this.btnDelID = btnDelID;
    this.btnDelMedicalCertificate = btnDelMedicalCertificate;
    this.btnDelMembershipCertificateAFP = btnDelMembershipCertificateAFP;
    this.btnDelQuotes = btnDelQuotes;
    this.btnDelWorkContract = btnDelWorkContract;
    this.btnIDChildView = btnIDChildView;
    this.btnIDView = btnIDView;
    this.btnMedicalCertificateView = btnMedicalCertificateView;
    this.btnMembershipCertificateAFPView = btnMembershipCertificateAFPView;
    this.btnNext = btnNext;
    this.btnQuotesView = btnQuotesView;
    this.btnReturn = btnReturn;
    this.btnWorkContractView = btnWorkContractView;
    this.additionalDocDownButton = additionalDocDownButton;
    this.additionalDocUpButton = additionalDocUpButton;
    this.afpCertificateDownButton = afpCertificateDownButton;
    this.afpCertificateUpButton = afpCertificateUpButton;
    this.afpQuotesDownButton = afpQuotesDownButton;
    this.afpQuotesUpButton = afpQuotesUpButton;
    this.identityCardDownButton = identityCardDownButton;
    this.identityCardUpButton = identityCardUpButton;
    this.ingresoLicenciaImage = ingresoLicenciaImage;
    this.medicalCertificateDownButton = medicalCertificateDownButton;
    this.medicalCertificateUpButton = medicalCertificateUpButton;
    this.workContractDownButton = workContractDownButton;
    this.workContractUpButton = workContractUpButton;
    this.additionalDocsPopupImage = additionalDocsPopupImage;
    this.additionalDocLayout = additionalDocLayout;
    this.afpCertificateLayout = afpCertificateLayout;
    this.afpQuotesLayout = afpQuotesLayout;
    this.identityCardLayout = identityCardLayout;
    this.itemAdditionalDocLayout = itemAdditionalDocLayout;
    this.itemAfpCertificateLayout = itemAfpCertificateLayout;
    this.itemAfpQuotesLayout = itemAfpQuotesLayout;
    this.itemIdentityCardLayout = itemIdentityCardLayout;
    this.itemMedicalCertificateLayout = itemMedicalCertificateLayout;
    this.itemWorkContractLayout = itemWorkContractLayout;
    this.medicalCertificateLayout = medicalCertificateLayout;
    this.workContractLayout = workContractLayout;
    this.tvAdditionalEmployerExt = tvAdditionalEmployerExt;
    this.tvAdditionalEmployerFile = tvAdditionalEmployerFile;
    this.tvAdditionalEmployerId = tvAdditionalEmployerId;
    this.tvAdditionalEmployerServer = tvAdditionalEmployerServer;
    this.tvAdditionalEmployerUrl = tvAdditionalEmployerUrl;
    this.tvIDChildExt = tvIDChildExt;
    this.tvIDChildFile = tvIDChildFile;
    this.tvIDChildId = tvIDChildId;
    this.tvIDChildServer = tvIDChildServer;
    this.tvIDChildUrl = tvIDChildUrl;
    this.tvIDExt = tvIDExt;
    this.tvIDFile = tvIDFile;
    this.tvIDId = tvIDId;
    this.tvIDServer = tvIDServer;
    this.tvIDUrl = tvIDUrl;
    // The Url fields of the medical, membership, quotes and work contract groups are not assigned
    // here but in the alias block below. A final field must be assigned exactly once, so assigning
    // them here as well would not compile.
    this.tvMedicalExt = tvMedicalExt;
    this.tvMedicalFile = tvMedicalFile;
    this.tvMedicalId = tvMedicalId;
    this.tvMedicalServer = tvMedicalServer;
    this.tvMembershipExt = tvMembershipExt;
    this.tvMembershipFile = tvMembershipFile;
    this.tvMembershipId = tvMembershipId;
    this.tvMembershipServer = tvMembershipServer;
    this.tvQuotesExt = tvQuotesExt;
    this.tvQuotesFile = tvQuotesFile;
    this.tvQuotesId = tvQuotesId;
    this.tvQuotesServer = tvQuotesServer;
    this.tvWorkContractExt = tvWorkContractExt;
    this.tvWorkContractFile = tvWorkContractFile;
    this.tvWorkContractId = tvWorkContractId;
    this.tvWorkContractServer = tvWorkContractServer;
    // Alias block. Each alias receives the same reference as its primary field; nothing is copied.
    // Changing the text, visibility or listener through one name is therefore seen through the
    // other.
    this.layoutWorkContract = workContractLayout;
    this.btnImageInfo = additionalDocsPopupImage;
    this.btnBack = btnReturn;
    this.btnContinue = btnNext;
    this.tvWorkContractFileName = tvWorkContractFile;
    // The primary field tvWorkContractUrl is assigned here, among the aliases, and nowhere else.
    this.tvWorkContractUrl = tvWorkContractUrl;
    this.tvWorkContractExtension = tvWorkContractExt;
    this.tvWorkContractDocId = tvWorkContractId;
    this.tvWorkContractServerName = tvWorkContractServer;
    this.btnViewWorkContract = btnWorkContractView;
    this.btnDeleteWorkContract = btnDelWorkContract;
    this.ivWorkContractUp = workContractUpButton;
    this.ivWorkContractDown = workContractDownButton;
    // headerWorkContract receives the item layout. layoutWorkContract, just above, received the
    // content layout. The header and layout names follow this split for every group that has both.
    this.headerWorkContract = itemWorkContractLayout;
    this.tvQuotesFileName = tvQuotesFile;
    this.tvQuotesUrl = tvQuotesUrl;
    this.tvQuotesExtension = tvQuotesExt;
    this.tvQuotesDocId = tvQuotesId;
    this.tvQuotesServerName = tvQuotesServer;
    this.btnViewQuotes = btnQuotesView;
    this.btnDeleteQuotes = btnDelQuotes;
    this.ivQuotesUp = afpQuotesUpButton;
    this.ivQuotesDown = afpQuotesDownButton;
    this.layoutQuotes = afpQuotesLayout;
    this.headerQuotes = itemAfpQuotesLayout;
    this.tvMembershipFileName = tvMembershipFile;
    this.tvMembershipUrl = tvMembershipUrl;
    this.tvMembershipExtension = tvMembershipExt;
    this.tvMembershipDocId = tvMembershipId;
    this.tvMembershipServerName = tvMembershipServer;
    // The membership aliases map onto the afpCertificate up and down buttons and layouts, whose
    // names do not contain Membership. These assignments alone fix that pairing, so renaming
    // either side means changing the matching line here.
    this.btnViewMembership = btnMembershipCertificateAFPView;
    this.btnDeleteMembership = btnDelMembershipCertificateAFP;
    this.ivMembershipUp = afpCertificateUpButton;
    this.ivMembershipDown = afpCertificateDownButton;
    this.layoutMembership = afpCertificateLayout;
    this.headerMembership = itemAfpCertificateLayout;
    this.tvMedicalFileName = tvMedicalFile;
    this.tvMedicalUrl = tvMedicalUrl;
    this.tvMedicalExtension = tvMedicalExt;
    this.tvMedicalDocId = tvMedicalId;
    this.tvMedicalServerName = tvMedicalServer;
    this.btnViewMedical = btnMedicalCertificateView;
    this.btnDeleteMedical = btnDelMedicalCertificate;
    this.ivMedicalUp = medicalCertificateUpButton;
    this.ivMedicalDown = medicalCertificateDownButton;
    this.layoutMedical = medicalCertificateLayout;
    this.headerMedical = itemMedicalCertificateLayout;
    this.tvIdFileName = tvIDFile;
    this.tvIdUrl = tvIDUrl;
    this.tvIdExtension = tvIDExt;
    this.tvIdDocId = tvIDId;
    this.tvIdServerName = tvIDServer;
    this.btnViewId = btnIDView;
    this.btnDeleteId = btnDelID;
    this.ivIdUp = identityCardUpButton;
    this.ivIdDown = identityCardDownButton;
    this.layoutId = identityCardLayout;
    this.headerId = itemIdentityCardLayout;
    // Child ID aliases cover only the text views and the view and delete buttons, matching the
    // group's lack of up and down buttons and layouts.
    this.tvChildIdFileName = tvIDChildFile;
    this.tvChildIdUrl = tvIDChildUrl;
    this.tvChildIdExtension = tvIDChildExt;
    this.tvChildIdDocId = tvIDChildId;
    this.tvChildIdServerName = tvIDChildServer;
    this.btnViewChildId = btnIDChildView;
    this.btnDeleteChildId = btnDelIDChild;
    // The AdditionalContract aliases point at the AdditionalEmployer text views and buttons, and
    // at the additionalDoc buttons and layouts. Three naming schemes meet on one group here.
    this.tvAdditionalContractFileName = tvAdditionalEmployerFile;
    this.tvAdditionalContractUrl = tvAdditionalEmployerUrl;
    this.tvAdditionalContractExtension = tvAdditionalEmployerExt;
    this.tvAdditionalContractDocId = tvAdditionalEmployerId;
    this.tvAdditionalContractServerName = tvAdditionalEmployerServer;
    this.btnViewAdditionalContract = btnAdditionalEmployerView;
    this.btnDeleteAdditionalContract = btnDelAdditionalEmployer;
    this.ivAdditionalContractUp = additionalDocUpButton;
    this.ivAdditionalContractDown = additionalDocDownButton;
    this.layoutAdditionalContract = additionalDocLayout;
    this.headerAdditionalContract = itemAdditionalDocLayout;
    // Add-button aliases exist for five groups. btnAddQuotes and btnAddWorkContract can be reached
    // only through their primary names.
    this.btnAddMembership = btnAddMembershipCertificateAFP;
    this.btnAddMedical = btnAddMedicalCertificate;
    this.btnAddId = btnAddID;
    this.btnAddChildId = btnAddIDChildDoc;
    this.btnAddAdditionalContract = btnAddAdditionalEmployer;
  }

  /**
   * Narrows the return type to ScrollView, so callers get the root without a cast. It is the same
   * object that bind was given.
   */
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience entry point. It inflates the layout and binds it in one call. Its precondition:
   * parent must be non-null whenever attachToParent is true.
   */
  public static IngresoLmPrnPaso3bBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent set to false lets the inflater build layout params from
    // parent while the new tree stays detached. Attaching is then done explicitly below.
    View root = inflater.inflate(R.layout.fragment_ingreso_lm_prn_paso_3b, parent, false);
    // addView is called on parent, so a null parent here throws. The root is appended as parent's
    // last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching. If bind throws because an id is absent, the view remains
    // attached to parent even though no binding is returned.
    return bind(root);
  }

  /**
   * Precondition: rootView is the root of this layout, or an equivalent tree, and is a ScrollView.
   * Each required id is looked up once, in ascending order of id name. The first id that cannot be
   * found ends the process with an exception, so this method never returns null.
   */
  public static IngresoLmPrnPaso3bBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labeled block. A failed lookup breaks out of it and falls through to the exception below.
    // When every lookup succeeds, the return inside the block runs instead, so the code after the
    // block runs only on failure.
    missingId: {
      // id is overwritten before each lookup, so at any break it holds exactly the id that was not
      // found.
      id = R.id.btnAddAdditionalEmployerPrnStep3b;
      // The cast to Button happens before the null check. If a view with this id exists but is not
      // a Button, ClassCastException is thrown and the named-id exception is never reached.
      Button btnAddAdditionalEmployer = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnAddAdditionalEmployer == null) {
        break missingId;
      }

      id = R.id.btnAddIDChildDocPrnStep3b;
      Button btnAddIDChildDoc = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnAddIDChildDoc == null) {
        break missingId;
      }

      id = R.id.btnAddIDPrnStep3b;
      Button btnAddID = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnAddID == null) {
        break missingId;
      }

      id = R.id.btnAddMedicalCertificatePrnStep3b;
      Button btnAddMedicalCertificate = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnAddMedicalCertificate == null) {
        break missingId;
      }

      id = R.id.btnAddMembershipCertificateAFPPrnStep3b;
      Button btnAddMembershipCertificateAFP = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnAddMembershipCertificateAFP == null) {
        break missingId;
      }

      id = R.id.btnAddQuotesPrnStep3b;
      Button btnAddQuotes = (Button) ViewBindings.findChildViewById(rootView, id);
      // Unlike most Add buttons, btnAddQuotes gets no alias in the constructor, but it is still
      // required here.
      if (btnAddQuotes == null) {
        break missingId;
      }

      id = R.id.btnAddWorkContractPrnStep3b;
      Button btnAddWorkContract = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnAddWorkContract == null) {
        break missingId;
      }

      id = R.id.btnAdditionalEmployerPrnStep3bView;
      ImageButton btnAdditionalEmployerView = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAdditionalEmployerView == null) {
        break missingId;
      }

      id = R.id.btnDelAdditionalEmployerPrnStep3b;
      ImageButton btnDelAdditionalEmployer = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDelAdditionalEmployer == null) {
        break missingId;
      }

      id = R.id.btnDelIDChildPrnStep3b;
      ImageButton btnDelIDChild = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDelIDChild == null) {
        break missingId;
      }

      id = R.id.btnDelIDPrnStep3b;
      ImageButton btnDelID = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDelID == null) {
        break missingId;
      }

      id = R.id.btnDelMedicalCertificatePrnStep3b;
      ImageButton btnDelMedicalCertificate = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDelMedicalCertificate == null) {
        break missingId;
      }

      id = R.id.btnDelMembershipCertificateAFPPrnStep3b;
      ImageButton btnDelMembershipCertificateAFP = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDelMembershipCertificateAFP == null) {
        break missingId;
      }

      id = R.id.btnDelQuotesPrnStep3b;
      ImageButton btnDelQuotes = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDelQuotes == null) {
        break missingId;
      }

      id = R.id.btnDelWorkContractPrnStep3b;
      ImageButton btnDelWorkContract = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDelWorkContract == null) {
        break missingId;
      }

      id = R.id.btnIDChildPrnStep3bView;
      ImageButton btnIDChildView = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnIDChildView == null) {
        break missingId;
      }

      id = R.id.btnIDPrnStep3bView;
      ImageButton btnIDView = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnIDView == null) {
        break missingId;
      }

      id = R.id.btnMedicalCertificatePrnStep3bView;
      ImageButton btnMedicalCertificateView = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnMedicalCertificateView == null) {
        break missingId;
      }

      id = R.id.btnMembershipCertificateAFPPrnStep3bView;
      ImageButton btnMembershipCertificateAFPView = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnMembershipCertificateAFPView == null) {
        break missingId;
      }

      // btnNext is checked partway through only because the ids are processed in ascending name
      // order. When several ids are absent, this order decides which one the exception reports.
      id = R.id.btnNextPrnStep3b;
      Button btnNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnQuotesPrnStep3bView;
      ImageButton btnQuotesView = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnQuotesView == null) {
        break missingId;
      }

      // btnReturn becomes both btnReturn and btnBack. One lookup feeds two fields.
      id = R.id.btnReturnPrnStep3b;
      Button btnReturn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.btnWorkContractPrnStep3bView;
      ImageButton btnWorkContractView = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnWorkContractView == null) {
        break missingId;
      }

      id = R.id.imgAdditionalDocDown;
      ImageButton additionalDocDownButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (additionalDocDownButton == null) {
        break missingId;
      }

      id = R.id.imgAdditionalDocUp;
      ImageButton additionalDocUpButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (additionalDocUpButton == null) {
        break missingId;
      }

      id = R.id.imgAfpCertificateDown;
      ImageButton afpCertificateDownButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (afpCertificateDownButton == null) {
        break missingId;
      }

      id = R.id.imgAfpCertificateUp;
      ImageButton afpCertificateUpButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (afpCertificateUpButton == null) {
        break missingId;
      }

      id = R.id.imgAfpQuotesDown;
      ImageButton afpQuotesDownButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (afpQuotesDownButton == null) {
        break missingId;
      }

      id = R.id.imgAfpQuotesUp;
      ImageButton afpQuotesUpButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (afpQuotesUpButton == null) {
        break missingId;
      }

      id = R.id.imgIdentityCardDown;
      ImageButton identityCardDownButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (identityCardDownButton == null) {
        break missingId;
      }

      id = R.id.imgIdentityCardUp;
      ImageButton identityCardUpButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (identityCardUpButton == null) {
        break missingId;
      }

      // Cast to ImageView. ImageButton extends ImageView, so an ImageButton with this id would
      // also pass. The img ids cast to ImageButton need that type or a subclass.
      id = R.id.imgIngresoLicencia;
      ImageView ingresoLicenciaImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ingresoLicenciaImage == null) {
        break missingId;
      }

      id = R.id.imgMedicalCertificateDown;
      ImageButton medicalCertificateDownButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (medicalCertificateDownButton == null) {
        break missingId;
      }

      id = R.id.imgMedicalCertificateUp;
      ImageButton medicalCertificateUpButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (medicalCertificateUpButton == null) {
        break missingId;
      }

      id = R.id.imgWorkContractDown;
      ImageButton workContractDownButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (workContractDownButton == null) {
        break missingId;
      }

      id = R.id.imgWorkContractUp;
      ImageButton workContractUpButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (workContractUpButton == null) {
        break missingId;
      }

      // ivAdditionalDocsPopup is stored as additionalDocsPopupImage and as btnImageInfo. Both are
      // typed ImageView.
      id = R.id.ivAdditionalDocsPopup;
      ImageView additionalDocsPopupImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (additionalDocsPopupImage == null) {
        break missingId;
      }

      // The six content layouts are cast to LinearLayout. A layout file that declared one of them
      // as another ViewGroup type would fail the cast.
      id = R.id.layoutAdditionalDoc;
      LinearLayout additionalDocLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (additionalDocLayout == null) {
        break missingId;
      }

      id = R.id.layoutAfpCertificate;
      LinearLayout afpCertificateLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (afpCertificateLayout == null) {
        break missingId;
      }

      id = R.id.layoutAfpQuotes;
      LinearLayout afpQuotesLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (afpQuotesLayout == null) {
        break missingId;
      }

      id = R.id.layoutIdentityCard;
      LinearLayout identityCardLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (identityCardLayout == null) {
        break missingId;
      }

      // The six item layouts follow, and become both the item fields and the header aliases.
      id = R.id.layoutItemAdditionalDoc;
      LinearLayout itemAdditionalDocLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemAdditionalDocLayout == null) {
        break missingId;
      }

      id = R.id.layoutItemAfpCertificate;
      LinearLayout itemAfpCertificateLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemAfpCertificateLayout == null) {
        break missingId;
      }

      id = R.id.layoutItemAfpQuotes;
      LinearLayout itemAfpQuotesLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemAfpQuotesLayout == null) {
        break missingId;
      }

      id = R.id.layoutItemIdentityCard;
      LinearLayout itemIdentityCardLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemIdentityCardLayout == null) {
        break missingId;
      }

      id = R.id.layoutItemMedicalCertificate;
      LinearLayout itemMedicalCertificateLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemMedicalCertificateLayout == null) {
        break missingId;
      }

      id = R.id.layoutItemWorkContract;
      LinearLayout itemWorkContractLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemWorkContractLayout == null) {
        break missingId;
      }

      id = R.id.layoutMedicalCertificate;
      LinearLayout medicalCertificateLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (medicalCertificateLayout == null) {
        break missingId;
      }

      // This one id feeds the field workContractLayout and the alias layoutWorkContract.
      id = R.id.layoutWorkContract;
      LinearLayout workContractLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (workContractLayout == null) {
        break missingId;
      }

      // Start of the 35 TextView lookups: five per group, in the order Ext, File, Id, Server, Url,
      // with the groups themselves in ascending name order.
      id = R.id.tvAdditionalEmployerPrnStep3bExt;
      TextView tvAdditionalEmployerExt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalEmployerExt == null) {
        break missingId;
      }

      id = R.id.tvAdditionalEmployerPrnStep3bFile;
      TextView tvAdditionalEmployerFile = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalEmployerFile == null) {
        break missingId;
      }

      id = R.id.tvAdditionalEmployerPrnStep3bId;
      TextView tvAdditionalEmployerId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalEmployerId == null) {
        break missingId;
      }

      id = R.id.tvAdditionalEmployerPrnStep3bServer;
      TextView tvAdditionalEmployerServer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalEmployerServer == null) {
        break missingId;
      }

      id = R.id.tvAdditionalEmployerPrnStep3bUrl;
      TextView tvAdditionalEmployerUrl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalEmployerUrl == null) {
        break missingId;
      }

      // The child ID ids are spelled IDChild, and the group is checked before the plain ID group
      // because IDC sorts before IDP.
      id = R.id.tvIDChildPrnStep3bExt;
      TextView tvIDChildExt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIDChildExt == null) {
        break missingId;
      }

      id = R.id.tvIDChildPrnStep3bFile;
      TextView tvIDChildFile = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIDChildFile == null) {
        break missingId;
      }

      id = R.id.tvIDChildPrnStep3bId;
      TextView tvIDChildId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIDChildId == null) {
        break missingId;
      }

      id = R.id.tvIDChildPrnStep3bServer;
      TextView tvIDChildServer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIDChildServer == null) {
        break missingId;
      }

      id = R.id.tvIDChildPrnStep3bUrl;
      TextView tvIDChildUrl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIDChildUrl == null) {
        break missingId;
      }

      id = R.id.tvIDPrnStep3bExt;
      TextView tvIDExt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIDExt == null) {
        break missingId;
      }

      id = R.id.tvIDPrnStep3bFile;
      TextView tvIDFile = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIDFile == null) {
        break missingId;
      }

      id = R.id.tvIDPrnStep3bId;
      TextView tvIDId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIDId == null) {
        break missingId;
      }

      id = R.id.tvIDPrnStep3bServer;
      TextView tvIDServer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIDServer == null) {
        break missingId;
      }

      // tvIDPrnStep3bUrl becomes both tvIDUrl and tvIdUrl.
      id = R.id.tvIDPrnStep3bUrl;
      TextView tvIDUrl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIDUrl == null) {
        break missingId;
      }

      // The medical ids contain MedicalCertificate, while the fields and aliases use only Medical.
      id = R.id.tvMedicalCertificatePrnStep3bExt;
      TextView tvMedicalExt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMedicalExt == null) {
        break missingId;
      }

      id = R.id.tvMedicalCertificatePrnStep3bFile;
      TextView tvMedicalFile = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMedicalFile == null) {
        break missingId;
      }

      id = R.id.tvMedicalCertificatePrnStep3bId;
      TextView tvMedicalId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMedicalId == null) {
        break missingId;
      }

      id = R.id.tvMedicalCertificatePrnStep3bServer;
      TextView tvMedicalServer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMedicalServer == null) {
        break missingId;
      }

      id = R.id.tvMedicalCertificatePrnStep3bUrl;
      TextView tvMedicalUrl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMedicalUrl == null) {
        break missingId;
      }

      // The membership ids keep the full MembershipCertificateAFP, while the fields shorten it to
      // Membership.
      id = R.id.tvMembershipCertificateAFPPrnStep3bExt;
      TextView tvMembershipExt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipExt == null) {
        break missingId;
      }

      id = R.id.tvMembershipCertificateAFPPrnStep3bFile;
      TextView tvMembershipFile = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipFile == null) {
        break missingId;
      }

      id = R.id.tvMembershipCertificateAFPPrnStep3bId;
      TextView tvMembershipId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipId == null) {
        break missingId;
      }

      id = R.id.tvMembershipCertificateAFPPrnStep3bServer;
      TextView tvMembershipServer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipServer == null) {
        break missingId;
      }

      id = R.id.tvMembershipCertificateAFPPrnStep3bUrl;
      TextView tvMembershipUrl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipUrl == null) {
        break missingId;
      }

      // The quotes ids have no AFP part, although the quotes up and down buttons and layouts use
      // the afpQuotes names.
      id = R.id.tvQuotesPrnStep3bExt;
      TextView tvQuotesExt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuotesExt == null) {
        break missingId;
      }

      id = R.id.tvQuotesPrnStep3bFile;
      TextView tvQuotesFile = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuotesFile == null) {
        break missingId;
      }

      id = R.id.tvQuotesPrnStep3bId;
      TextView tvQuotesId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuotesId == null) {
        break missingId;
      }

      id = R.id.tvQuotesPrnStep3bServer;
      TextView tvQuotesServer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuotesServer == null) {
        break missingId;
      }

      id = R.id.tvQuotesPrnStep3bUrl;
      TextView tvQuotesUrl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuotesUrl == null) {
        break missingId;
      }

      id = R.id.tvWorkContractPrnStep3bExt;
      TextView tvWorkContractExt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWorkContractExt == null) {
        break missingId;
      }

      id = R.id.tvWorkContractPrnStep3bFile;
      TextView tvWorkContractFile = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWorkContractFile == null) {
        break missingId;
      }

      id = R.id.tvWorkContractPrnStep3bId;
      TextView tvWorkContractId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWorkContractId == null) {
        break missingId;
      }

      id = R.id.tvWorkContractPrnStep3bServer;
      TextView tvWorkContractServer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWorkContractServer == null) {
        break missingId;
      }

      // Last lookup. Passing it means every required view was found, and control reaches the
      // return below.
      id = R.id.tvWorkContractPrnStep3bUrl;
      TextView tvWorkContractUrl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWorkContractUrl == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. rootView is cast to ScrollView only here, after all
      // the lookups. A root of any other type therefore fails with ClassCastException only after
      // every child has been found.
      return new IngresoLmPrnPaso3bBinding((ScrollView) rootView, btnAddAdditionalEmployer,
          btnAddIDChildDoc, btnAddID, btnAddMedicalCertificate, btnAddMembershipCertificateAFP,
          btnAddQuotes, btnAddWorkContract, btnAdditionalEmployerView, btnDelAdditionalEmployer,
          btnDelIDChild, btnDelID, btnDelMedicalCertificate, btnDelMembershipCertificateAFP,
          btnDelQuotes, btnDelWorkContract, btnIDChildView, btnIDView, btnMedicalCertificateView,
          btnMembershipCertificateAFPView, btnNext, btnQuotesView, btnReturn, btnWorkContractView,
          additionalDocDownButton, additionalDocUpButton, afpCertificateDownButton,
          afpCertificateUpButton, afpQuotesDownButton, afpQuotesUpButton, identityCardDownButton,
          identityCardUpButton, ingresoLicenciaImage, medicalCertificateDownButton,
          medicalCertificateUpButton, workContractDownButton, workContractUpButton,
          additionalDocsPopupImage, additionalDocLayout, afpCertificateLayout, afpQuotesLayout,
          identityCardLayout, itemAdditionalDocLayout, itemAfpCertificateLayout,
          itemAfpQuotesLayout, itemIdentityCardLayout, itemMedicalCertificateLayout,
          itemWorkContractLayout, medicalCertificateLayout, workContractLayout,
          tvAdditionalEmployerExt, tvAdditionalEmployerFile, tvAdditionalEmployerId,
          tvAdditionalEmployerServer, tvAdditionalEmployerUrl, tvIDChildExt, tvIDChildFile,
          tvIDChildId, tvIDChildServer, tvIDChildUrl, tvIDExt, tvIDFile, tvIDId, tvIDServer,
          tvIDUrl, tvMedicalExt, tvMedicalFile, tvMedicalId, tvMedicalServer, tvMedicalUrl,
          tvMembershipExt, tvMembershipFile, tvMembershipId, tvMembershipServer, tvMembershipUrl,
          tvQuotesExt, tvQuotesFile, tvQuotesId, tvQuotesServer, tvQuotesUrl, tvWorkContractExt,
          tvWorkContractFile, tvWorkContractId, tvWorkContractServer, tvWorkContractUrl);
    }
    // Runs only after a break. For example, suppose the lookups for
    // btnAddAdditionalEmployerPrnStep3b and btnAddIDChildDocPrnStep3b succeed and
    // btnAddIDPrnStep3b returns null. Then id still holds R.id.btnAddIDPrnStep3b, and
    // getResourceName turns it into a package:type/entry string ending in id/btnAddIDPrnStep3b.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException carrying the resolved name, so callers never
    // receive a binding with some fields left unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
