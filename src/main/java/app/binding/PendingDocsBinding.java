/*
 * Binds the views of one inflated layout to typed fields, so callers reach each view without doing
 * their own lookups. A caller either builds the layout through inflate, which hands the new root
 * to bind, or passes an already inflated root straight to bind. bind looks up each required view
 * by id in a fixed order and builds the object only once every lookup succeeds. The first absent
 * view stops the search and ends in a NullPointerException that names that id. After construction
 * every field is final and non-null, and btnCancel is the same view object as imgHeaderClose.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class PendingDocsBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; bind casts the view it
   * receives to LinearLayout to fill it.
   */
  private final LinearLayout rootView;

  /**
   * The views come in four numbered sets, 1 to 4, each with a delete icon, a view icon, file, info
   * and upload layouts, and ext, title, id, name, server and url text views; only sets 1 and 2
   * have a textInfoFile view, so code that walks all four sets must not expect one for 3 and 4.
   */
  public final ImageView btnDelFile1;

  public final ImageView btnDelFile2;

  public final ImageView btnDelFile3;

  public final ImageView btnDelFile4;

  /**
   * The only Button among the fields and not part of any numbered set.
   */
  public final Button btnNext;

  public final ImageView btnViewFile1;

  public final ImageView btnViewFile2;

  public final ImageView btnViewFile3;

  public final ImageView btnViewFile4;

  /**
   * Also reachable as btnCancel; both fields hold one object, so a listener or visibility change
   * made through either affects the same view.
   */
  public final ImageView imgHeaderClose;

  public final ImageView imgHeaderStep;

  public final LinearLayout layoutFile1;

  public final LinearLayout layoutFile2;

  public final LinearLayout layoutFile3;

  public final LinearLayout layoutFile4;

  public final LinearLayout layoutHeader;

  public final LinearLayout layoutInfoFile1;

  public final LinearLayout layoutInfoFile2;

  public final LinearLayout layoutInfoFile3;

  public final LinearLayout layoutInfoFile4;

  public final ConstraintLayout layoutPrincipal;

  public final LinearLayout layoutUploadFile1;

  public final LinearLayout layoutUploadFile2;

  public final LinearLayout layoutUploadFile3;

  public final LinearLayout layoutUploadFile4;

  /**
   * Filled from the view whose id is mImgStep, as textStep is from mTextStep; the field names lack
   * the prefix, so searching the layout for imgStep or textStep finds nothing.
   */
  public final ImageView imgStep;

  public final TextView textStep;

  public final NestedScrollView nestedScrollView;

  public final ProgressBar progressBarStep;

  public final TextView textExtFile1;

  public final TextView textExtFile2;

  public final TextView textExtFile3;

  public final TextView textExtFile4;

  public final TextView textFile1Title;

  public final TextView textFile2Title;

  public final TextView textFile3Title;

  public final TextView textFile4Title;

  public final TextView textHeaderDetail;

  public final TextView textHeaderTitle;

  public final TextView textIdFile1;

  public final TextView textIdFile2;

  public final TextView textIdFile3;

  public final TextView textIdFile4;

  public final TextView textInfoFile1;

  public final TextView textInfoFile2;

  public final TextView textNameFile1;

  public final TextView textNameFile2;

  public final TextView textNameFile3;

  public final TextView textNameFile4;

  public final TextView textServerFile1;

  public final TextView textServerFile2;

  public final TextView textServerFile3;

  public final TextView textServerFile4;

  public final TextView textStatusTitle;

  public final TextView textUrlFile1;

  public final TextView textUrlFile2;

  public final TextView textUrlFile3;

  public final TextView textUrlFile4;

  /** imgHeaderClose, under the name its callers read. */
  @NonNull
  public final ImageView btnCancel;

  private PendingDocsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnDelFile1,
      @NonNull ImageView btnDelFile2, @NonNull ImageView btnDelFile3,
      @NonNull ImageView btnDelFile4, @NonNull Button btnNext, @NonNull ImageView btnViewFile1,
      @NonNull ImageView btnViewFile2, @NonNull ImageView btnViewFile3,
      @NonNull ImageView btnViewFile4, @NonNull ImageView imgHeaderClose,
      @NonNull ImageView imgHeaderStep, @NonNull LinearLayout layoutFile1,
      @NonNull LinearLayout layoutFile2, @NonNull LinearLayout layoutFile3,
      @NonNull LinearLayout layoutFile4, @NonNull LinearLayout layoutHeader,
      @NonNull LinearLayout layoutInfoFile1, @NonNull LinearLayout layoutInfoFile2,
      @NonNull LinearLayout layoutInfoFile3, @NonNull LinearLayout layoutInfoFile4,
      @NonNull ConstraintLayout layoutPrincipal, @NonNull LinearLayout layoutUploadFile1,
      @NonNull LinearLayout layoutUploadFile2, @NonNull LinearLayout layoutUploadFile3,
      @NonNull LinearLayout layoutUploadFile4, @NonNull ImageView imgStep,
      @NonNull TextView textStep, @NonNull NestedScrollView nestedScrollView,
      @NonNull ProgressBar progressBarStep, @NonNull TextView textExtFile1,
      @NonNull TextView textExtFile2, @NonNull TextView textExtFile3,
      @NonNull TextView textExtFile4, @NonNull TextView textFile1Title,
      @NonNull TextView textFile2Title, @NonNull TextView textFile3Title,
      @NonNull TextView textFile4Title, @NonNull TextView textHeaderDetail,
      @NonNull TextView textHeaderTitle, @NonNull TextView textIdFile1,
      @NonNull TextView textIdFile2, @NonNull TextView textIdFile3, @NonNull TextView textIdFile4,
      @NonNull TextView textInfoFile1, @NonNull TextView textInfoFile2,
      @NonNull TextView textNameFile1, @NonNull TextView textNameFile2,
      @NonNull TextView textNameFile3, @NonNull TextView textNameFile4,
      @NonNull TextView textServerFile1, @NonNull TextView textServerFile2,
      @NonNull TextView textServerFile3, @NonNull TextView textServerFile4,
      @NonNull TextView textStatusTitle, @NonNull TextView textUrlFile1,
      @NonNull TextView textUrlFile2, @NonNull TextView textUrlFile3,
      @NonNull TextView textUrlFile4) {
    this.rootView = rootView;
    this.btnDelFile1 = btnDelFile1;
    this.btnDelFile2 = btnDelFile2;
    this.btnDelFile3 = btnDelFile3;
    this.btnDelFile4 = btnDelFile4;
    this.btnNext = btnNext;
    this.btnViewFile1 = btnViewFile1;
    this.btnViewFile2 = btnViewFile2;
    this.btnViewFile3 = btnViewFile3;
    this.btnViewFile4 = btnViewFile4;
    this.imgHeaderClose = imgHeaderClose;
    this.imgHeaderStep = imgHeaderStep;
    this.layoutFile1 = layoutFile1;
    this.layoutFile2 = layoutFile2;
    this.layoutFile3 = layoutFile3;
    this.layoutFile4 = layoutFile4;
    this.layoutHeader = layoutHeader;
    this.layoutInfoFile1 = layoutInfoFile1;
    this.layoutInfoFile2 = layoutInfoFile2;
    this.layoutInfoFile3 = layoutInfoFile3;
    this.layoutInfoFile4 = layoutInfoFile4;
    this.layoutPrincipal = layoutPrincipal;
    this.layoutUploadFile1 = layoutUploadFile1;
    this.layoutUploadFile2 = layoutUploadFile2;
    this.layoutUploadFile3 = layoutUploadFile3;
    this.layoutUploadFile4 = layoutUploadFile4;
    this.imgStep = imgStep;
    this.textStep = textStep;
    this.nestedScrollView = nestedScrollView;
    this.progressBarStep = progressBarStep;
    this.textExtFile1 = textExtFile1;
    this.textExtFile2 = textExtFile2;
    this.textExtFile3 = textExtFile3;
    this.textExtFile4 = textExtFile4;
    this.textFile1Title = textFile1Title;
    this.textFile2Title = textFile2Title;
    this.textFile3Title = textFile3Title;
    this.textFile4Title = textFile4Title;
    this.textHeaderDetail = textHeaderDetail;
    this.textHeaderTitle = textHeaderTitle;
    this.textIdFile1 = textIdFile1;
    this.textIdFile2 = textIdFile2;
    this.textIdFile3 = textIdFile3;
    this.textIdFile4 = textIdFile4;
    this.textInfoFile1 = textInfoFile1;
    this.textInfoFile2 = textInfoFile2;
    this.textNameFile1 = textNameFile1;
    this.textNameFile2 = textNameFile2;
    this.textNameFile3 = textNameFile3;
    this.textNameFile4 = textNameFile4;
    this.textServerFile1 = textServerFile1;
    this.textServerFile2 = textServerFile2;
    this.textServerFile3 = textServerFile3;
    this.textServerFile4 = textServerFile4;
    this.textStatusTitle = textStatusTitle;
    this.textUrlFile1 = textUrlFile1;
    this.textUrlFile2 = textUrlFile2;
    this.textUrlFile3 = textUrlFile3;
    this.textUrlFile4 = textUrlFile4;
    // Stores imgHeaderClose a second time rather than a separate view, so btnCancel needs no
    // lookup of its own in bind.
    this.btnCancel = imgHeaderClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PendingDocsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when the caller asks to attach, because LayoutInflater
    // returns the parent instead of the new root when it attaches itself, and bind needs the
    // layout's own root; parent is still passed so the root gets layout params from it.
    View root = inflater.inflate(R.layout.fragment_ingreso_lm_docs_pendientes, parent, false);
    // Attaching happens by hand after inflation, so a true flag needs a non-null parent here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so lookups search the inflated root either way.
    return bind(root);
  }

  /**
   * Maps each required id to a field and fails fast on the first one absent from rootView's
   * subtree. The lookups run in declaration order: if the layout lacked both layoutFile3 and
   * textUrlFile2, the block would break at layoutFile3, id would hold R.id.layoutFile3, and the
   * message would end with id/layoutFile3, leaving textUrlFile2 unreported until the first is
   * restored. Each result is also cast to its local's type, so a view of the wrong class under a
   * matching id throws ClassCastException instead.
   */
  @NonNull
  public static PendingDocsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // The labeled block gives every failed lookup one shared exit: a break jumps to the error path
    // after the block, and the return at its end is reached only when all lookups succeed.
    missingId: {
      id = R.id.btnDelFile1;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, so an id on the root never matches; a root that is not a ViewGroup
      // yields null here and fails at this first check.
      ImageView btnDelFile1 = ViewBindings.findChildViewById(rootView, id);
      if (btnDelFile1 == null) {
        // Every later check has this same shape and jumps to the same place.
        break missingId;
      }

      id = R.id.btnDelFile2;
      ImageView btnDelFile2 = ViewBindings.findChildViewById(rootView, id);
      if (btnDelFile2 == null) {
        break missingId;
      }

      id = R.id.btnDelFile3;
      ImageView btnDelFile3 = ViewBindings.findChildViewById(rootView, id);
      if (btnDelFile3 == null) {
        break missingId;
      }

      id = R.id.btnDelFile4;
      ImageView btnDelFile4 = ViewBindings.findChildViewById(rootView, id);
      if (btnDelFile4 == null) {
        break missingId;
      }

      id = R.id.btnNext;
      // A view of any class other than Button under this id fails the cast to Button.
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnViewFile1;
      ImageView btnViewFile1 = ViewBindings.findChildViewById(rootView, id);
      if (btnViewFile1 == null) {
        break missingId;
      }

      id = R.id.btnViewFile2;
      ImageView btnViewFile2 = ViewBindings.findChildViewById(rootView, id);
      if (btnViewFile2 == null) {
        break missingId;
      }

      id = R.id.btnViewFile3;
      ImageView btnViewFile3 = ViewBindings.findChildViewById(rootView, id);
      if (btnViewFile3 == null) {
        break missingId;
      }

      id = R.id.btnViewFile4;
      ImageView btnViewFile4 = ViewBindings.findChildViewById(rootView, id);
      if (btnViewFile4 == null) {
        break missingId;
      }

      id = R.id.imgHeaderClose;
      // This lookup also feeds btnCancel through the constructor; no separate id is searched for
      // it.
      ImageView imgHeaderClose = ViewBindings.findChildViewById(rootView, id);
      if (imgHeaderClose == null) {
        break missingId;
      }

      id = R.id.imgHeaderStep;
      ImageView imgHeaderStep = ViewBindings.findChildViewById(rootView, id);
      if (imgHeaderStep == null) {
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

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutInfoFile1;
      LinearLayout layoutInfoFile1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoFile1 == null) {
        break missingId;
      }

      id = R.id.layoutInfoFile2;
      LinearLayout layoutInfoFile2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoFile2 == null) {
        break missingId;
      }

      id = R.id.layoutInfoFile3;
      LinearLayout layoutInfoFile3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoFile3 == null) {
        break missingId;
      }

      id = R.id.layoutInfoFile4;
      LinearLayout layoutInfoFile4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoFile4 == null) {
        break missingId;
      }

      id = R.id.layoutPrincipal;
      // The only ConstraintLayout lookup; a view of any other layout class under this id fails the
      // cast.
      ConstraintLayout layoutPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrincipal == null) {
        break missingId;
      }

      id = R.id.layoutUploadFile1;
      LinearLayout layoutUploadFile1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadFile1 == null) {
        break missingId;
      }

      id = R.id.layoutUploadFile2;
      LinearLayout layoutUploadFile2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadFile2 == null) {
        break missingId;
      }

      id = R.id.layoutUploadFile3;
      LinearLayout layoutUploadFile3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadFile3 == null) {
        break missingId;
      }

      id = R.id.layoutUploadFile4;
      LinearLayout layoutUploadFile4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadFile4 == null) {
        break missingId;
      }

      // Looked up under mImgStep but stored as imgStep; renaming either the id or the field must
      // keep the two matched here and in the constructor call.
      id = R.id.mImgStep;
      ImageView imgStep = ViewBindings.findChildViewById(rootView, id);
      if (imgStep == null) {
        break missingId;
      }

      // Same split as imgStep: the id is mTextStep, the field textStep.
      id = R.id.mTextStep;
      TextView textStep = ViewBindings.findChildViewById(rootView, id);
      if (textStep == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progressBarStep;
      ProgressBar progressBarStep = ViewBindings.findChildViewById(rootView, id);
      if (progressBarStep == null) {
        break missingId;
      }

      id = R.id.textExtFile1;
      TextView textExtFile1 = ViewBindings.findChildViewById(rootView, id);
      if (textExtFile1 == null) {
        break missingId;
      }

      id = R.id.textExtFile2;
      TextView textExtFile2 = ViewBindings.findChildViewById(rootView, id);
      if (textExtFile2 == null) {
        break missingId;
      }

      id = R.id.textExtFile3;
      TextView textExtFile3 = ViewBindings.findChildViewById(rootView, id);
      if (textExtFile3 == null) {
        break missingId;
      }

      id = R.id.textExtFile4;
      TextView textExtFile4 = ViewBindings.findChildViewById(rootView, id);
      if (textExtFile4 == null) {
        break missingId;
      }

      id = R.id.textFile1Title;
      TextView textFile1Title = ViewBindings.findChildViewById(rootView, id);
      if (textFile1Title == null) {
        break missingId;
      }

      id = R.id.textFile2Title;
      TextView textFile2Title = ViewBindings.findChildViewById(rootView, id);
      if (textFile2Title == null) {
        break missingId;
      }

      id = R.id.textFile3Title;
      TextView textFile3Title = ViewBindings.findChildViewById(rootView, id);
      if (textFile3Title == null) {
        break missingId;
      }

      id = R.id.textFile4Title;
      TextView textFile4Title = ViewBindings.findChildViewById(rootView, id);
      if (textFile4Title == null) {
        break missingId;
      }

      id = R.id.textHeaderDetail;
      TextView textHeaderDetail = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderDetail == null) {
        break missingId;
      }

      id = R.id.textHeaderTitle;
      TextView textHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderTitle == null) {
        break missingId;
      }

      id = R.id.textIdFile1;
      TextView textIdFile1 = ViewBindings.findChildViewById(rootView, id);
      if (textIdFile1 == null) {
        break missingId;
      }

      id = R.id.textIdFile2;
      TextView textIdFile2 = ViewBindings.findChildViewById(rootView, id);
      if (textIdFile2 == null) {
        break missingId;
      }

      id = R.id.textIdFile3;
      TextView textIdFile3 = ViewBindings.findChildViewById(rootView, id);
      if (textIdFile3 == null) {
        break missingId;
      }

      id = R.id.textIdFile4;
      TextView textIdFile4 = ViewBindings.findChildViewById(rootView, id);
      if (textIdFile4 == null) {
        break missingId;
      }

      // Only textInfoFile1 and textInfoFile2 are looked up; no lookup exists for a third or
      // fourth, so adding such views to the layout changes nothing here.
      id = R.id.textInfoFile1;
      TextView textInfoFile1 = ViewBindings.findChildViewById(rootView, id);
      if (textInfoFile1 == null) {
        break missingId;
      }

      id = R.id.textInfoFile2;
      TextView textInfoFile2 = ViewBindings.findChildViewById(rootView, id);
      if (textInfoFile2 == null) {
        break missingId;
      }

      id = R.id.textNameFile1;
      TextView textNameFile1 = ViewBindings.findChildViewById(rootView, id);
      if (textNameFile1 == null) {
        break missingId;
      }

      id = R.id.textNameFile2;
      TextView textNameFile2 = ViewBindings.findChildViewById(rootView, id);
      if (textNameFile2 == null) {
        break missingId;
      }

      id = R.id.textNameFile3;
      TextView textNameFile3 = ViewBindings.findChildViewById(rootView, id);
      if (textNameFile3 == null) {
        break missingId;
      }

      id = R.id.textNameFile4;
      TextView textNameFile4 = ViewBindings.findChildViewById(rootView, id);
      if (textNameFile4 == null) {
        break missingId;
      }

      id = R.id.textServerFile1;
      TextView textServerFile1 = ViewBindings.findChildViewById(rootView, id);
      if (textServerFile1 == null) {
        break missingId;
      }

      id = R.id.textServerFile2;
      TextView textServerFile2 = ViewBindings.findChildViewById(rootView, id);
      if (textServerFile2 == null) {
        break missingId;
      }

      id = R.id.textServerFile3;
      TextView textServerFile3 = ViewBindings.findChildViewById(rootView, id);
      if (textServerFile3 == null) {
        break missingId;
      }

      id = R.id.textServerFile4;
      TextView textServerFile4 = ViewBindings.findChildViewById(rootView, id);
      if (textServerFile4 == null) {
        break missingId;
      }

      id = R.id.textStatusTitle;
      TextView textStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (textStatusTitle == null) {
        break missingId;
      }

      id = R.id.textUrlFile1;
      TextView textUrlFile1 = ViewBindings.findChildViewById(rootView, id);
      if (textUrlFile1 == null) {
        break missingId;
      }

      id = R.id.textUrlFile2;
      TextView textUrlFile2 = ViewBindings.findChildViewById(rootView, id);
      if (textUrlFile2 == null) {
        break missingId;
      }

      id = R.id.textUrlFile3;
      TextView textUrlFile3 = ViewBindings.findChildViewById(rootView, id);
      if (textUrlFile3 == null) {
        break missingId;
      }

      // Last lookup; passing it means every required view was found and the constructor call below
      // runs.
      id = R.id.textUrlFile4;
      TextView textUrlFile4 = ViewBindings.findChildViewById(rootView, id);
      if (textUrlFile4 == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a LinearLayout; any other root type throws
      // ClassCastException here, after every child lookup has already passed.
      return new PendingDocsBinding((LinearLayout) rootView, btnDelFile1, btnDelFile2, btnDelFile3,
          btnDelFile4, btnNext, btnViewFile1, btnViewFile2, btnViewFile3, btnViewFile4,
          imgHeaderClose, imgHeaderStep, layoutFile1, layoutFile2, layoutFile3, layoutFile4,
          layoutHeader, layoutInfoFile1, layoutInfoFile2, layoutInfoFile3, layoutInfoFile4,
          layoutPrincipal, layoutUploadFile1, layoutUploadFile2, layoutUploadFile3,
          layoutUploadFile4, imgStep, textStep, nestedScrollView, progressBarStep, textExtFile1,
          textExtFile2, textExtFile3, textExtFile4, textFile1Title, textFile2Title,
          textFile3Title, textFile4Title, textHeaderDetail, textHeaderTitle, textIdFile1,
          textIdFile2, textIdFile3, textIdFile4, textInfoFile1, textInfoFile2, textNameFile1,
          textNameFile2, textNameFile3, textNameFile4, textServerFile1, textServerFile2,
          textServerFile3, textServerFile4, textStatusTitle, textUrlFile1, textUrlFile2,
          textUrlFile3, textUrlFile4);
    }
    // Turns the numeric id kept from the failed lookup into its resource name, so the message
    // shows the id entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers of bind and inflate never receive a partly
    // bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
