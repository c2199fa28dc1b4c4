/*
 * Wraps the fragment_anadir_tramo layout and gives callers typed references to its views, each
 * found once by id so later code reads fields instead of repeating lookups. inflate builds the
 * view tree and passes its root to bind. bind looks up every required id in a fixed order and
 * binds the nested fileUpload1 view through ItemDocumentBinding. Only then does it call the
 * private constructor, and if any lookup fails it throws, so no binding object exists. Seven
 * getters return some of the same view objects under other names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

import cl.rentabex.mobile.droid.ui.components.edittext.CustomInputText;

/**
 * Holds one NestedScrollView root and twenty-three child references, all final and set once in the
 * constructor, so a binding always points at the views of the single tree it was bound to.
 */
public final class AddTramoBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final AppCompatCheckBox declarationCheckBox;

  @NonNull
  public final CustomInputText emailInput;

  @NonNull
  public final EditText incomeInput;

  /**
   * Not a view but the binding built by ItemDocumentBinding.bind for the view of id fileUpload1;
   * that included layout's own views are reached through it.
   */
  @NonNull
  public final ItemDocumentBinding fileUpload;

  @NonNull
  public final LinearLayout processFooter;

  @NonNull
  public final LinearLayout processHeader;

  public final LinearLayout agreementLayout;

  @NonNull
  public final LinearLayout fileLayout;

  @NonNull
  public final LinearLayout monthRangeLayout;

  @NonNull
  public final LinearLayout warningLayout;

  /**
   * Filled from the view of id linearLayout12.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Spinner dateSpinner;

  @NonNull
  public final TextView declarationTitleText;

  @NonNull
  public final TextView pendingText;

  @NonNull
  public final TextView periodText;

  @NonNull
  public final TextView contractTypeText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView incomeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View fileSeparator;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the constructor
   * stores the references without checking them again.
   */
  private AddTramoBinding(@NonNull NestedScrollView rootView, @NonNull Button cancelButton,
      @NonNull Button submitButton, @NonNull AppCompatCheckBox declarationCheckBox,
      @NonNull CustomInputText emailInput, @NonNull EditText incomeInput,
      @NonNull ItemDocumentBinding fileUpload, @NonNull LinearLayout processFooter,
      @NonNull LinearLayout processHeader,
      @Nullable LinearLayout agreementLayout, @NonNull LinearLayout fileLayout,
      @NonNull LinearLayout monthRangeLayout, @NonNull LinearLayout warningLayout,
      @NonNull LinearLayout contentLayout,
      @NonNull Spinner dateSpinner, @NonNull TextView declarationTitleText,
      @NonNull TextView pendingText, @NonNull TextView periodText,
      @NonNull TextView contractTypeText, @NonNull TextView descriptionText,
      @NonNull TextView incomeText, @NonNull TextView statusText, @NonNull TextView titleText,
      @NonNull View fileSeparator) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.submitButton = submitButton;
    this.declarationCheckBox = declarationCheckBox;
    this.emailInput = emailInput;
    this.incomeInput = incomeInput;
    this.fileUpload = fileUpload;
    this.processFooter = processFooter;
    this.processHeader = processHeader;
    this.agreementLayout = agreementLayout;
    this.fileLayout = fileLayout;
    this.monthRangeLayout = monthRangeLayout;
    this.warningLayout = warningLayout;
    this.contentLayout = contentLayout;
    this.dateSpinner = dateSpinner;
    this.declarationTitleText = declarationTitleText;
    this.pendingText = pendingText;
    this.periodText = periodText;
    this.contractTypeText = contractTypeText;
    this.descriptionText = descriptionText;
    this.incomeText = incomeText;
    this.statusText = statusText;
    this.titleText = titleText;
    this.fileSeparator = fileSeparator;
  }

  /**
   * Returns the scroll view bind was given, which is also the view inflate created, so hosts
   * attach or return this one view.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /** The screen reads these views under the names of their ids or of an older layout. */
  @NonNull
  public CustomInputText getEmail() {
    return emailInput;
  }

  /**
   * Returns the same binding object as the public fileUpload field, not a new one.
   */
  @NonNull
  public ItemDocumentBinding getFileUpload1() {
    return fileUpload;
  }

  @NonNull
  public LinearLayout getLayoutFile1() {
    return fileLayout;
  }

  @NonNull
  public LinearLayout getLayoutWarning() {
    return warningLayout;
  }

  @NonNull
  public TextView getTextViewTipoContrato() {
    return contractTypeText;
  }

  @NonNull
  public TextView getTvTitle() {
    return titleText;
  }

  @NonNull
  public View getViewFileSeparator() {
    return fileSeparator;
  }

  /**
   * When attachToParent is true, parent must be non-null because parent.addView is called
   * directly; with false, parent may be null.
   */
  @NonNull
  public static AddTramoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this layout's own root rather than parent, while a
    // given parent still supplies layout parameters; the root is then added by hand only when
    // asked.
    View root = inflater.inflate(R.layout.fragment_anadir_tramo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works the same on an attached or a detached root, since it only searches below it.
    return bind(root);
  }

  /**
   * Requires rootView to be this layout's NestedScrollView root; any other type fails at the cast
   * only after all lookups have passed.
   */
  @NonNull
  public static AddTramoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the missing view,
    // skipping the return; for example, if btnSubmit is absent, id stays R.id.btnSubmit and the
    // code after the block reports it. Only the first missing id in this order is reported.
    missingId: {
      id = R.id.btnCancel;
      // Searches the views below rootView, not rootView itself, and the cast assumes the view with
      // this id is a Button.
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.declaraCheckBox;
      AppCompatCheckBox declarationCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (declarationCheckBox == null) {
        break missingId;
      }

      id = R.id.email;
      CustomInputText emailInput = (CustomInputText) ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.etIncome;
      EditText incomeInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (incomeInput == null) {
        break missingId;
      }

      id = R.id.fileUpload1;
      View fileUpload = ViewBindings.findChildViewById(rootView, id);
      if (fileUpload == null) {
        break missingId;
      }
      // The nested bind runs only after its view was found, and it may throw for its own missing
      // ids before the remaining ids here are checked.
      ItemDocumentBinding binding_fileUpload = ItemDocumentBinding.bind(fileUpload);

      id = R.id.inProcessFooter;
      LinearLayout processFooter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (processFooter == null) {
        break missingId;
      }

      id = R.id.inProcessHeader;
      LinearLayout processHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (processHeader == null) {
        break missingId;
      }

      id = R.id.layoutConvenio;
      LinearLayout agreementLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (agreementLayout == null) {
        break missingId;
      }

      id = R.id.layoutFile1;
      LinearLayout fileLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fileLayout == null) {
        break missingId;
      }

      id = R.id.layoutRangoMeses;
      LinearLayout monthRangeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (monthRangeLayout == null) {
        break missingId;
      }

      id = R.id.layoutWarning;
      LinearLayout warningLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (warningLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout12;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.spinnerDate;
      Spinner dateSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (dateSpinner == null) {
        break missingId;
      }

      id = R.id.textDeclaraTitular;
      TextView declarationTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (declarationTitleText == null) {
        break missingId;
      }

      id = R.id.textPendientes;
      TextView pendingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pendingText == null) {
        break missingId;
      }

      id = R.id.textViewPeriodo;
      TextView periodText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (periodText == null) {
        break missingId;
      }

      id = R.id.textViewTipoContrato;
      TextView contractTypeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contractTypeText == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tvIncome;
      TextView incomeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (incomeText == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewFileSeparator;
      View fileSeparator = ViewBindings.findChildViewById(rootView, id);
      if (fileSeparator == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups found a view, so none of the stored references
      // is null.
      return new AddTramoBinding((NestedScrollView) rootView, cancelButton, submitButton,
          declarationCheckBox, emailInput, incomeInput, binding_fileUpload, processFooter,
          processHeader, agreementLayout, fileLayout, monthRangeLayout, warningLayout,
          contentLayout, dateSpinner, declarationTitleText, pendingText, periodText,
          contractTypeText, descriptionText, incomeText, statusText, titleText, fileSeparator);
    }
    // getResourceName turns the numeric id into its full name of package, type and entry, so the
    // message names the missing view instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is a NullPointerException carrying that name, and the caller gets no partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
