/*
 * Binds a view tree rooted in a NestedScrollView that holds buttons, a checkbox, a
 * CustomInputText, four nested ItemDocumentBinding groups, several LinearLayout containers, a
 * RecyclerView, texts and plain Views. inflate creates the tree from the fragment_editar_tramo
 * layout and passes it to bind. bind looks up each child by id in a fixed order and wraps each
 * fileUpload include root in its own binding as soon as it is found. It throws with the resource
 * name of the first missing id. The scroll field, getRoot and getScrollMain all return the same
 * root object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

import cl.rentabex.mobile.droid.ui.components.edittext.CustomInputText;

public final class EditarTramoBinding implements ViewBinding {
  /**
   * Same object as scroll: bind assigns both from the one root passed in.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final AppCompatCheckBox declaraCheckBox;

  @NonNull
  public final CustomInputText email;

  /**
   * These fields hold nested bindings built in bind, not the include roots found by id; the root
   * Views themselves are not stored here.
   */
  @NonNull
  public final ItemDocumentBinding fileUpload1;

  @NonNull
  public final ItemDocumentBinding fileUpload2;

  @NonNull
  public final ItemDocumentBinding fileUpload3;

  @NonNull
  public final ItemDocumentBinding fileUpload4;

  /**
   * Although a Guideline only positions other views, it is looked up like any other child, so the
   * layout must still contain guideline13 or bind throws.
   */
  @NonNull
  public final Guideline guideline13;

  @NonNull
  public final LinearLayout inProcessFooter;

  @NonNull
  public final LinearLayout inProcessHeader;

  @NonNull
  public final LinearLayout layoutConvenio;

  @NonNull
  public final LinearLayout layoutFile1;

  @NonNull
  public final LinearLayout layoutFile2;

  @NonNull
  public final LinearLayout layoutFile3;

  @NonNull
  public final LinearLayout layoutFile4;

  @NonNull
  public final LinearLayout layoutRangoMeses;

  @NonNull
  public final LinearLayout layoutWarning;

  /**
   * Bound only as a RecyclerView; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvItem;

  /**
   * Filled in bind from the root itself, not by an id lookup, so it can never be the subject of
   * the missing-view error.
   */
  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView textDeclaraTitular;

  @NonNull
  public final TextView textPendientes;

  @NonNull
  public final TextView textViewPeriodo;

  @NonNull
  public final TextView textViewTipoContrato;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view class carrying these ids passes the type check in bind.
   */
  @NonNull
  public final View viewFileSeparator;

  @NonNull
  public final View viewPeriodo;

  /**
   * Private so that instances come only from bind, once every lookup and nested bind has
   * succeeded.
   */
  private EditarTramoBinding(@NonNull NestedScrollView rootView, @NonNull Button btnCancel,
      @NonNull Button btnSubmit, @NonNull AppCompatCheckBox declaraCheckBox,
      @NonNull CustomInputText email, @NonNull ItemDocumentBinding fileUpload1,
      @NonNull ItemDocumentBinding fileUpload2, @NonNull ItemDocumentBinding fileUpload3,
      @NonNull ItemDocumentBinding fileUpload4, @NonNull Guideline guideline13,
      @NonNull LinearLayout inProcessFooter, @NonNull LinearLayout inProcessHeader,
      @NonNull LinearLayout layoutConvenio, @NonNull LinearLayout layoutFile1,
      @NonNull LinearLayout layoutFile2, @NonNull LinearLayout layoutFile3,
      @NonNull LinearLayout layoutFile4, @NonNull LinearLayout layoutRangoMeses,
      @NonNull LinearLayout layoutWarning, @NonNull RecyclerView rvItem,
      @NonNull NestedScrollView scroll, @NonNull TextView textDeclaraTitular,
      @NonNull TextView textPendientes, @NonNull TextView textViewPeriodo,
      @NonNull TextView textViewTipoContrato, @NonNull TextView tvDescription,
      @NonNull TextView tvStatus, @NonNull TextView tvTitle, @NonNull View viewFileSeparator,
      @NonNull View viewPeriodo) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.declaraCheckBox = declaraCheckBox;
    this.email = email;
    this.fileUpload1 = fileUpload1;
    this.fileUpload2 = fileUpload2;
    this.fileUpload3 = fileUpload3;
    this.fileUpload4 = fileUpload4;
    this.guideline13 = guideline13;
    this.inProcessFooter = inProcessFooter;
    this.inProcessHeader = inProcessHeader;
    this.layoutConvenio = layoutConvenio;
    this.layoutFile1 = layoutFile1;
    this.layoutFile2 = layoutFile2;
    this.layoutFile3 = layoutFile3;
    this.layoutFile4 = layoutFile4;
    this.layoutRangoMeses = layoutRangoMeses;
    this.layoutWarning = layoutWarning;
    this.rvItem = rvItem;
    this.scroll = scroll;
    this.textDeclaraTitular = textDeclaraTitular;
    this.textPendientes = textPendientes;
    this.textViewPeriodo = textViewPeriodo;
    this.textViewTipoContrato = textViewTipoContrato;
    this.tvDescription = tvDescription;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.viewFileSeparator = viewFileSeparator;
    this.viewPeriodo = viewPeriodo;
  }

  /**
   * Returns the root as a NestedScrollView rather than the plain View that ViewBinding declares.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /** The screen reads these views under the names of their ids or of an older layout. */
  @NonNull
  public NestedScrollView getScrollMain() {
    // Returns the same object as getRoot, because bind set scroll from the root.
    return scroll;
  }

  @NonNull
  public static EditarTramoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when a parent is given, so the parent only supplies layout
    // parameters; a true flag then adds the view by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_editar_tramo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditarTramoBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so when several ids are missing the
      // message names the earliest one in this sequence.
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.declaraCheckBox;
      AppCompatCheckBox declaraCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (declaraCheckBox == null) {
        break missingId;
      }

      id = R.id.email;
      // CustomInputText is checked by this assignment; a view with id email of another class fails
      // with ClassCastException rather than the missing-id message.
      CustomInputText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.fileUpload1;
      // Found as a plain View because only the include's root is needed, to pass to
      // ItemDocumentBinding.bind below.
      View fileUpload1 = ViewBindings.findChildViewById(rootView, id);
      if (fileUpload1 == null) {
        break missingId;
      }
      // The nested bind runs immediately, before later ids are checked, so anything it throws
      // comes ahead of errors for ids further down this list.
      ItemDocumentBinding binding_fileUpload1 = ItemDocumentBinding.bind(fileUpload1);

      id = R.id.fileUpload2;
      View fileUpload2 = ViewBindings.findChildViewById(rootView, id);
      if (fileUpload2 == null) {
        break missingId;
      }
      ItemDocumentBinding binding_fileUpload2 = ItemDocumentBinding.bind(fileUpload2);

      id = R.id.fileUpload3;
      View fileUpload3 = ViewBindings.findChildViewById(rootView, id);
      if (fileUpload3 == null) {
        break missingId;
      }
      ItemDocumentBinding binding_fileUpload3 = ItemDocumentBinding.bind(fileUpload3);

      id = R.id.fileUpload4;
      View fileUpload4 = ViewBindings.findChildViewById(rootView, id);
      if (fileUpload4 == null) {
        break missingId;
      }
      ItemDocumentBinding binding_fileUpload4 = ItemDocumentBinding.bind(fileUpload4);

      // The remaining lookups need no nested binding; each one only checks for presence and type.
      id = R.id.guideline13;
      Guideline guideline13 = ViewBindings.findChildViewById(rootView, id);
      if (guideline13 == null) {
        break missingId;
      }

      id = R.id.inProcessFooter;
      LinearLayout inProcessFooter = ViewBindings.findChildViewById(rootView, id);
      if (inProcessFooter == null) {
        break missingId;
      }

      id = R.id.inProcessHeader;
      LinearLayout inProcessHeader = ViewBindings.findChildViewById(rootView, id);
      if (inProcessHeader == null) {
        break missingId;
      }

      id = R.id.layoutConvenio;
      LinearLayout layoutConvenio = ViewBindings.findChildViewById(rootView, id);
      if (layoutConvenio == null) {
        break missingId;
      }

      id = R.id.layoutFile1;
      LinearLayout layoutFile1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutFile1 == null) {
        break missingId;
      }

      id = R.id.layoutFile2;
      LinearLayout layoutFile2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutFile2 == null) {
        break missingId;
      }

      id = R.id.layoutFile3;
      LinearLayout layoutFile3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutFile3 == null) {
        break missingId;
      }

      id = R.id.layoutFile4;
      LinearLayout layoutFile4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutFile4 == null) {
        break missingId;
      }

      id = R.id.layoutRangoMeses;
      LinearLayout layoutRangoMeses = ViewBindings.findChildViewById(rootView, id);
      if (layoutRangoMeses == null) {
        break missingId;
      }

      id = R.id.layoutWarning;
      LinearLayout layoutWarning = ViewBindings.findChildViewById(rootView, id);
      if (layoutWarning == null) {
        break missingId;
      }

      // Last plain lookup before the root is taken as scroll; the text and View lookups below
      // still follow.
      id = R.id.rvItem;
      RecyclerView rvItem = ViewBindings.findChildViewById(rootView, id);
      if (rvItem == null) {
        break missingId;
      }

      // No search happens here: the root becomes scroll, and a root that is not a NestedScrollView
      // throws ClassCastException before textDeclaraTitular and later ids are checked.
      NestedScrollView scroll = (NestedScrollView) rootView;

      id = R.id.textDeclaraTitular;
      TextView textDeclaraTitular = ViewBindings.findChildViewById(rootView, id);
      if (textDeclaraTitular == null) {
        break missingId;
      }

      id = R.id.textPendientes;
      TextView textPendientes = ViewBindings.findChildViewById(rootView, id);
      if (textPendientes == null) {
        break missingId;
      }

      id = R.id.textViewPeriodo;
      TextView textViewPeriodo = ViewBindings.findChildViewById(rootView, id);
      if (textViewPeriodo == null) {
        break missingId;
      }

      id = R.id.textViewTipoContrato;
      TextView textViewTipoContrato = ViewBindings.findChildViewById(rootView, id);
      if (textViewTipoContrato == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // viewFileSeparator and viewPeriodo are the final two checks; reaching the return means
      // every required id resolved.
      id = R.id.viewFileSeparator;
      View viewFileSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewFileSeparator == null) {
        break missingId;
      }

      id = R.id.viewPeriodo;
      View viewPeriodo = ViewBindings.findChildViewById(rootView, id);
      if (viewPeriodo == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail, since it already passed the cast to scroll.
      return new EditarTramoBinding((NestedScrollView) rootView, btnCancel, btnSubmit, declaraCheckBox,
          email, binding_fileUpload1, binding_fileUpload2, binding_fileUpload3, binding_fileUpload4,
          guideline13, inProcessFooter, inProcessHeader, layoutConvenio, layoutFile1, layoutFile2,
          layoutFile3, layoutFile4, layoutRangoMeses, layoutWarning, rvItem, scroll,
          textDeclaraTitular, textPendientes, textViewPeriodo, textViewTipoContrato, tvDescription,
          tvStatus, tvTitle, viewFileSeparator, viewPeriodo);
    }
    // getResourceName gives "package:type/entry", so a missing tvStatus yields a message ending in
    // "id/tvStatus".
    String missingId = rootView.getResources().getResourceName(id);
    // The missing-view case surfaces only as NullPointerException, so callers that want to handle
    // it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
