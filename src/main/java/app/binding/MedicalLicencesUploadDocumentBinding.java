/*
 * Gives typed access to the views of the fragment_medical_licences_upload_document layout, rooted
 * at a NestedScrollView. Its children include an EditText, several TextViews, two layouts, two
 * buttons, a RecyclerView, an AppCompatCheckBox and an ImageView. inflate builds the tree and
 * calls bind, which looks up thirteen children by id and builds the instance through the private
 * constructor. The binding only finds views; it sets no adapter, listener or text on any of them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class MedicalLicencesUploadDocumentBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, typed as NestedScrollView to match the cast in bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final TextView errorEmail;

  @NonNull
  public final TextView medicalDateNumberTxt;

  /**
   * Typed as LinearLayoutCompat, unlike medicalLicensesLayoutUpload, which is a plain
   * LinearLayout; each assignment in bind checks its own class.
   */
  @NonNull
  public final LinearLayoutCompat medicalLicencesChargedDocsLayout;

  @NonNull
  public final TextView medicalLicenseNumberTxt;

  @NonNull
  public final TextView medicalLicensesDescriptionTxt;

  @NonNull
  public final LinearLayout medicalLicensesLayoutUpload;

  @NonNull
  public final Button medicalLicensesNextDocumentsBtn;

  @NonNull
  public final Button medicalLicensesUploadDocumentsBtn;

  /**
   * Found like the other views; bind attaches no adapter to it.
   */
  @NonNull
  public final RecyclerView recyclerViewListFilesRequestDetail;

  /**
   * Typed as AppCompatCheckBox, so the view under this id must be that class or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final AppCompatCheckBox terminosYCondiciones;

  @NonNull
  public final TextView textTerminosYCondiciones;

  /**
   * Filled from the view whose id entry is transfer_wrong_icon, a name that differs from the
   * field's, so a missing view is reported under that entry.
   */
  @NonNull
  public final ImageView transferWrongIcon;

  /**
   * Receives views that bind has already checked for null; being private, it leaves bind and
   * inflate as the only ways to obtain an instance.
   */
  private MedicalLicencesUploadDocumentBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText editTextEmail, @NonNull TextView errorEmail,
      @NonNull TextView medicalDateNumberTxt,
      @NonNull LinearLayoutCompat medicalLicencesChargedDocsLayout,
      @NonNull TextView medicalLicenseNumberTxt, @NonNull TextView medicalLicensesDescriptionTxt,
      @NonNull LinearLayout medicalLicensesLayoutUpload,
      @NonNull Button medicalLicensesNextDocumentsBtn,
      @NonNull Button medicalLicensesUploadDocumentsBtn,
      @NonNull RecyclerView recyclerViewListFilesRequestDetail,
      @NonNull AppCompatCheckBox terminosYCondiciones,
      @NonNull TextView textTerminosYCondiciones, @NonNull ImageView transferWrongIcon) {
    this.rootView = rootView;
    this.editTextEmail = editTextEmail;
    this.errorEmail = errorEmail;
    this.medicalDateNumberTxt = medicalDateNumberTxt;
    this.medicalLicencesChargedDocsLayout = medicalLicencesChargedDocsLayout;
    this.medicalLicenseNumberTxt = medicalLicenseNumberTxt;
    this.medicalLicensesDescriptionTxt = medicalLicensesDescriptionTxt;
    this.medicalLicensesLayoutUpload = medicalLicensesLayoutUpload;
    this.medicalLicensesNextDocumentsBtn = medicalLicensesNextDocumentsBtn;
    this.medicalLicensesUploadDocumentsBtn = medicalLicensesUploadDocumentsBtn;
    this.recyclerViewListFilesRequestDetail = recyclerViewListFilesRequestDetail;
    this.terminosYCondiciones = terminosYCondiciones;
    this.textTerminosYCondiciones = textTerminosYCondiciones;
    this.transferWrongIcon = transferWrongIcon;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MedicalLicencesUploadDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, while parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_medical_licences_upload_document, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedicalLicencesUploadDocumentBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view not
    // found; the block exits otherwise only through the return.
    missingId: {
      id = R.id.editTextEmail;
      // findChildViewById searches below rootView and returns null when no descendant has the id.
      // The assignment casts the result to the variable's type, so a view of the wrong class
      // throws ClassCastException rather than the missing-view error.
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.errorEmail;
      TextView errorEmail = ViewBindings.findChildViewById(rootView, id);
      if (errorEmail == null) {
        break missingId;
      }

      id = R.id.medicalDateNumberTxt;
      TextView medicalDateNumberTxt = ViewBindings.findChildViewById(rootView, id);
      if (medicalDateNumberTxt == null) {
        break missingId;
      }

      id = R.id.medicalLicencesChargedDocsLayout;
      LinearLayoutCompat medicalLicencesChargedDocsLayout = ViewBindings.findChildViewById(rootView, id);
      if (medicalLicencesChargedDocsLayout == null) {
        break missingId;
      }

      id = R.id.medicalLicenseNumberTxt;
      TextView medicalLicenseNumberTxt = ViewBindings.findChildViewById(rootView, id);
      if (medicalLicenseNumberTxt == null) {
        break missingId;
      }

      id = R.id.medicalLicensesDescriptionTxt;
      TextView medicalLicensesDescriptionTxt = ViewBindings.findChildViewById(rootView, id);
      if (medicalLicensesDescriptionTxt == null) {
        break missingId;
      }

      id = R.id.medicalLicensesLayoutUpload;
      LinearLayout medicalLicensesLayoutUpload = ViewBindings.findChildViewById(rootView, id);
      if (medicalLicensesLayoutUpload == null) {
        break missingId;
      }

      id = R.id.medicalLicensesNextDocumentsBtn;
      Button medicalLicensesNextDocumentsBtn = ViewBindings.findChildViewById(rootView, id);
      if (medicalLicensesNextDocumentsBtn == null) {
        break missingId;
      }

      id = R.id.medicalLicensesUploadDocumentsBtn;
      Button medicalLicensesUploadDocumentsBtn = ViewBindings.findChildViewById(rootView, id);
      if (medicalLicensesUploadDocumentsBtn == null) {
        break missingId;
      }

      id = R.id.recyclerViewListFilesRequestDetail;
      RecyclerView recyclerViewListFilesRequestDetail = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewListFilesRequestDetail == null) {
        break missingId;
      }

      id = R.id.terminosYCondiciones;
      // A view here that exists but is not an AppCompatCheckBox fails with ClassCastException at
      // this assignment, before the null check runs.
      AppCompatCheckBox terminosYCondiciones = ViewBindings.findChildViewById(rootView, id);
      if (terminosYCondiciones == null) {
        break missingId;
      }

      id = R.id.textTerminosYCondiciones;
      TextView textTerminosYCondiciones = ViewBindings.findChildViewById(rootView, id);
      if (textTerminosYCondiciones == null) {
        break missingId;
      }

      // The resource entry is transfer_wrong_icon while the variable and field are
      // transferWrongIcon.
      id = R.id.transfer_wrong_icon;
      ImageView transferWrongIcon = ViewBindings.findChildViewById(rootView, id);
      if (transferWrongIcon == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView; any other root throws
      // ClassCastException after all thirteen lookups pass.
      return new MedicalLicencesUploadDocumentBinding((NestedScrollView) rootView, editTextEmail,
          errorEmail, medicalDateNumberTxt, medicalLicencesChargedDocsLayout,
          medicalLicenseNumberTxt, medicalLicensesDescriptionTxt, medicalLicensesLayoutUpload,
          medicalLicensesNextDocumentsBtn, medicalLicensesUploadDocumentsBtn,
          recyclerViewListFilesRequestDetail, terminosYCondiciones, textTerminosYCondiciones,
          transferWrongIcon);
    }
    // Example: if only the RecyclerView is absent, id still equals
    // R.id.recyclerViewListFilesRequestDetail, and the checkbox and later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
