/*
 * Binds the fragment_informacion_ingreso_lm layout, a scrolling screen, to typed fields. The
 * fields cover a start button, four linear layouts, three step texts, a text view and two plain
 * views. inflate creates the tree from the layout resource and calls bind. bind resolves each
 * child by ID in declaration order, and the constructor stores the results as final public fields.
 * A failed lookup ends bind with an exception naming the absent ID, so no partly filled instance
 * is ever returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class FragmentInformacionIngresoLmBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnComenzar;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final TextView textStep1;

  @NonNull
  public final TextView textStep2;

  @NonNull
  public final TextView textStep3;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  private FragmentInformacionIngresoLmBinding(@NonNull ScrollView rootView,
      @NonNull Button btnComenzar, @NonNull LinearLayout linearLayout10,
      @NonNull LinearLayout linearLayout11, @NonNull LinearLayout linearLayout8,
      @NonNull LinearLayout linearLayout9, @NonNull TextView textStep1,
      @NonNull TextView textStep2, @NonNull TextView textStep3, @NonNull TextView textView11,
      @NonNull View view, @NonNull View view2) {
    this.rootView = rootView;
    this.btnComenzar = btnComenzar;
    this.linearLayout10 = linearLayout10;
    this.linearLayout11 = linearLayout11;
    this.linearLayout8 = linearLayout8;
    this.linearLayout9 = linearLayout9;
    this.textStep1 = textStep1;
    this.textStep2 = textStep2;
    this.textStep3 = textStep3;
    this.textView11 = textView11;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInformacionIngresoLmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, with the parent used only for layout params, so that root is
    // the layout's own top view.
    View root = inflater.inflate(R.layout.fragment_informacion_ingreso_lm, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, since addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInformacionIngresoLmBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives a single exit for every failed lookup. A break skips the
    // constructor call and lands on the exception code, with id holding the last ID tried.
    missingId: {
      id = R.id.btnComenzar;
      // The lookup searches the children of rootView, not rootView itself, so the root's own ID
      // never satisfies it. A root that is not a ViewGroup makes every lookup return null.
      Button btnComenzar = ViewBindings.findChildViewById(rootView, id);
      if (btnComenzar == null) {
        break missingId;
      }

      id = R.id.linearLayout10;
      LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = R.id.linearLayout11;
      LinearLayout linearLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout11 == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.linearLayout9;
      LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = R.id.textStep1;
      TextView textStep1 = ViewBindings.findChildViewById(rootView, id);
      if (textStep1 == null) {
        break missingId;
      }

      id = R.id.textStep2;
      TextView textStep2 = ViewBindings.findChildViewById(rootView, id);
      if (textStep2 == null) {
        break missingId;
      }

      id = R.id.textStep3;
      TextView textStep3 = ViewBindings.findChildViewById(rootView, id);
      if (textStep3 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.view;
      // Declared as plain View, so this lookup cannot fail on type, only on absence. The same
      // holds for view2 below.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // ScrollView is required for the root, and that cast runs last. If the layout's top element
      // changes type, this line throws ClassCastException even though every child was found.
      return new FragmentInformacionIngresoLmBinding((ScrollView) rootView, btnComenzar,
          linearLayout10, linearLayout11, linearLayout8, linearLayout9, textStep1, textStep2,
          textStep3, textView11, view, view2);
    }
    // The message carries the resolved resource name of the first ID that was not found, for
    // example an entry named textStep2 if that view had no match.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
