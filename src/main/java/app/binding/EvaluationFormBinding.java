/*
 * Binds the views of the fragment_evaluanos layout to typed, final fields, so callers reach each
 * view without their own lookups. inflate builds the view tree from that layout and passes its
 * root to bind. bind can also wrap a root that was inflated elsewhere. bind finds each child by
 * its id, in field order, and either builds one instance holding them all or throws an exception
 * naming the first id it could not find. An instance keeps no state beyond these references, and
 * getRoot returns the ConstraintLayout at the top of the tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

import cl.rentabex.mobile.droid.ui.components.edittext.CustomInputText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Every field is final and is set once by the private constructor, and only bind calls that
 * constructor, after checking each view for null.
 */
public final class EvaluationFormBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the view it is given to ConstraintLayout,
   * so the layout's top element has to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout LayoutRatingBar;

  @NonNull
  public final LinearLayout LayoutRatingBarText;

  @NonNull
  public final Button buttonSend;

  @NonNull
  public final CheckBox checkAhorro;

  @NonNull
  public final CheckBox checkBeneficios;

  @NonNull
  public final CheckBox checkCredito;

  @NonNull
  public final CheckBox checkLicenciasMedicas;

  @NonNull
  public final CheckBox checkOtra;

  /**
   * Typed as the app's CustomInputText, so the view with id emailEvaluanos must be of that class
   * or a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final CustomInputText emailEvaluanos;

  /**
   * Typed as plain View, so any view class carrying the id layoutBlanck is accepted.
   */
  @NonNull
  public final View layoutBlanck;

  @NonNull
  public final LinearLayout layoutCheckboxes;

  /**
   * The field is named in camel case, but bind looks this view up by the id layout_comments.
   */
  @NonNull
  public final LinearLayout layoutComments;

  @NonNull
  public final LinearLayout layoutEditText;

  @NonNull
  public final LinearLayout layoutSpinnerPlataforma;

  @NonNull
  public final EditText opinionEvaluanos;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final Spinner spinnerPlataforma;

  @NonNull
  public final TextInputLayout textContainer;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textViewSubTitle;

  @NonNull
  public final TextView textViewSubTitle2;

  @NonNull
  public final TextView textViewSubTitle3;

  @NonNull
  public final TextView textViewSubTitle4;

  @NonNull
  public final TextView textViewSubTitle5;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so bind is the only way to get an instance. The order of the parameters matches the
   * order of the field declarations.
   */
  private EvaluationFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout LayoutRatingBar, @NonNull LinearLayout LayoutRatingBarText,
      @NonNull Button buttonSend, @NonNull CheckBox checkAhorro, @NonNull CheckBox checkBeneficios,
      @NonNull CheckBox checkCredito, @NonNull CheckBox checkLicenciasMedicas,
      @NonNull CheckBox checkOtra, @NonNull CustomInputText emailEvaluanos,
      @NonNull View layoutBlanck, @NonNull LinearLayout layoutCheckboxes,
      @NonNull LinearLayout layoutComments, @NonNull LinearLayout layoutEditText,
      @NonNull LinearLayout layoutSpinnerPlataforma, @NonNull EditText opinionEvaluanos,
      @NonNull RatingBar ratingBar, @NonNull Spinner spinnerPlataforma,
      @NonNull TextInputLayout textContainer, @NonNull TextView textView10,
      @NonNull TextView textViewSubTitle, @NonNull TextView textViewSubTitle2,
      @NonNull TextView textViewSubTitle3, @NonNull TextView textViewSubTitle4,
      @NonNull TextView textViewSubTitle5, @NonNull TextView textViewTitle) {
    // Only copies references; the views themselves are neither read nor changed here.
    this.rootView = rootView;
    this.LayoutRatingBar = LayoutRatingBar;
    this.LayoutRatingBarText = LayoutRatingBarText;
    this.buttonSend = buttonSend;
    this.checkAhorro = checkAhorro;
    this.checkBeneficios = checkBeneficios;
    this.checkCredito = checkCredito;
    this.checkLicenciasMedicas = checkLicenciasMedicas;
    this.checkOtra = checkOtra;
    this.emailEvaluanos = emailEvaluanos;
    this.layoutBlanck = layoutBlanck;
    this.layoutCheckboxes = layoutCheckboxes;
    this.layoutComments = layoutComments;
    this.layoutEditText = layoutEditText;
    this.layoutSpinnerPlataforma = layoutSpinnerPlataforma;
    this.opinionEvaluanos = opinionEvaluanos;
    this.ratingBar = ratingBar;
    this.spinnerPlataforma = spinnerPlataforma;
    this.textContainer = textContainer;
    this.textView10 = textView10;
    this.textViewSubTitle = textViewSubTitle;
    this.textViewSubTitle2 = textViewSubTitle2;
    this.textViewSubTitle3 = textViewSubTitle3;
    this.textViewSubTitle4 = textViewSubTitle4;
    this.textViewSubTitle5 = textViewSubTitle5;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Returns the same view object that bind received, with the narrower ConstraintLayout return
   * type that ViewBinding's getRoot allows.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it. With
   * false, parent may be null.
   */
  @NonNull
  public static EvaluationFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can give the root layout params that suit that parent. The
    // false argument stops the inflater from attaching the root; attaching is done by the next
    // step, and only if asked.
    View root = inflater.inflate(R.layout.fragment_evaluanos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // An exception thrown by bind passes through to the caller. If attachToParent was true, the
    // root has already been added to parent by that point.
    return bind(root);
  }

  /**
   * Works on any root, for example one inflated by other code. rootView must be a
   * ConstraintLayout, or the cast at the return throws ClassCastException.
   */
  @NonNull
  public static EvaluationFormBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one ends in the exception below.
    int id;
    // A labelled block: each break jumps past the return straight to the throw, and id still holds
    // the id that failed. For example, if buttonSend is absent, id stays R.id.buttonSend and the
    // 22 ids after it are never tried.
    missingId: {
      id = R.id.LayoutRatingBar;
      // findChildViewById returns null when no view below rootView carries the id. A view that has
      // the id but is of another class throws ClassCastException here, because the generic result
      // is cast when it is assigned.
      LinearLayout LayoutRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (LayoutRatingBar == null) {
        break missingId;
      }

      id = R.id.LayoutRatingBarText;
      LinearLayout LayoutRatingBarText = ViewBindings.findChildViewById(rootView, id);
      if (LayoutRatingBarText == null) {
        break missingId;
      }

      id = R.id.buttonSend;
      Button buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.checkAhorro;
      CheckBox checkAhorro = ViewBindings.findChildViewById(rootView, id);
      if (checkAhorro == null) {
        break missingId;
      }

      id = R.id.checkBeneficios;
      CheckBox checkBeneficios = ViewBindings.findChildViewById(rootView, id);
      if (checkBeneficios == null) {
        break missingId;
      }

      id = R.id.checkCredito;
      CheckBox checkCredito = ViewBindings.findChildViewById(rootView, id);
      if (checkCredito == null) {
        break missingId;
      }

      id = R.id.checkLicenciasMedicas;
      CheckBox checkLicenciasMedicas = ViewBindings.findChildViewById(rootView, id);
      if (checkLicenciasMedicas == null) {
        break missingId;
      }

      id = R.id.checkOtra;
      CheckBox checkOtra = ViewBindings.findChildViewById(rootView, id);
      if (checkOtra == null) {
        break missingId;
      }

      id = R.id.emailEvaluanos;
      CustomInputText emailEvaluanos = ViewBindings.findChildViewById(rootView, id);
      if (emailEvaluanos == null) {
        break missingId;
      }

      id = R.id.layoutBlanck;
      View layoutBlanck = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlanck == null) {
        break missingId;
      }

      id = R.id.layoutCheckboxes;
      LinearLayout layoutCheckboxes = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckboxes == null) {
        break missingId;
      }

      id = R.id.layout_comments;
      LinearLayout layoutComments = ViewBindings.findChildViewById(rootView, id);
      if (layoutComments == null) {
        break missingId;
      }

      id = R.id.layoutEditText;
      LinearLayout layoutEditText = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditText == null) {
        break missingId;
      }

      id = R.id.layoutSpinnerPlataforma;
      LinearLayout layoutSpinnerPlataforma = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpinnerPlataforma == null) {
        break missingId;
      }

      id = R.id.opinionEvaluanos;
      EditText opinionEvaluanos = ViewBindings.findChildViewById(rootView, id);
      if (opinionEvaluanos == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.spinnerPlataforma;
      Spinner spinnerPlataforma = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPlataforma == null) {
        break missingId;
      }

      id = R.id.textContainer;
      TextInputLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textViewSubTitle;
      TextView textViewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubTitle == null) {
        break missingId;
      }

      id = R.id.textViewSubTitle2;
      TextView textViewSubTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubTitle2 == null) {
        break missingId;
      }

      id = R.id.textViewSubTitle3;
      TextView textViewSubTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubTitle3 == null) {
        break missingId;
      }

      id = R.id.textViewSubTitle4;
      TextView textViewSubTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubTitle4 == null) {
        break missingId;
      }

      id = R.id.textViewSubTitle5;
      TextView textViewSubTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubTitle5 == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only after all 25 lookups succeed. The arguments are positional and many share a
      // type, such as TextView or LinearLayout, so swapping two of them would still compile but
      // would bind the wrong fields.
      return new EvaluationFormBinding((ConstraintLayout) rootView, LayoutRatingBar,
          LayoutRatingBarText, buttonSend, checkAhorro, checkBeneficios, checkCredito,
          checkLicenciasMedicas, checkOtra, emailEvaluanos, layoutBlanck, layoutCheckboxes,
          layoutComments, layoutEditText, layoutSpinnerPlataforma, opinionEvaluanos, ratingBar,
          spinnerPlataforma, textContainer, textView10, textViewSubTitle, textViewSubTitle2,
          textViewSubTitle3, textViewSubTitle4, textViewSubTitle5, textViewTitle);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
