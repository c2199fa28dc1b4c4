/*
 * Gives typed access to the views of the convenios_home_fragment layout, whose root must be a
 * ScrollView. inflate builds the tree and passes its root to bind, which looks up sixteen children
 * by id in a fixed order and builds the instance through the private constructor. Two of those
 * children, buttonSpinner2 and layoutEducation, are not stored as plain views. Each is wrapped by
 * CreditOptionBinding.bind, so callers reach them through nested binding objects. All fields are
 * final and set once, tying each instance to one inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

import com.google.android.material.tabs.TabLayout;

public final class ConveniosHomeFragmentBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as ScrollView so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button botonConveniosCercanos;

  /**
   * Holds a CreditOptionBinding built from the buttonSpinner2 child, not the child view itself.
   */
  @NonNull
  public final CreditOptionBinding buttonSpinner2;

  @NonNull
  public final TabLayout dots;

  /**
   * Built the same way from the layoutEducation child, so this field and buttonSpinner2 are two
   * bindings of one type over two different children.
   */
  @NonNull
  public final CreditOptionBinding layoutEducation;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final LinearLayout linear3;

  @NonNull
  public final LinearLayout linearLayoutDots;

  @NonNull
  public final LinearLayout linearMain;

  @NonNull
  public final ConstraintLayout linearSpinner;

  @NonNull
  public final Spinner spinnerCategoria;

  @NonNull
  public final TextView textCategoria;

  @NonNull
  public final TextView textConvenios;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textViewSlice;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Takes views that bind has already checked for null; being private, it leaves bind and inflate
   * as the only ways to get an instance.
   */
  private ConveniosHomeFragmentBinding(@NonNull ScrollView rootView,
      @NonNull Button botonConveniosCercanos, @NonNull CreditOptionBinding buttonSpinner2,
      @NonNull TabLayout dots, @NonNull CreditOptionBinding layoutEducation,
      @NonNull LinearLayout linear1, @NonNull LinearLayout linear2, @NonNull LinearLayout linear3,
      @NonNull LinearLayout linearLayoutDots, @NonNull LinearLayout linearMain,
      @NonNull ConstraintLayout linearSpinner, @NonNull Spinner spinnerCategoria,
      @NonNull TextView textCategoria, @NonNull TextView textConvenios,
      @NonNull TextView textTitle, @NonNull TextView textViewSlice, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.botonConveniosCercanos = botonConveniosCercanos;
    this.buttonSpinner2 = buttonSpinner2;
    this.dots = dots;
    this.layoutEducation = layoutEducation;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.linear3 = linear3;
    this.linearLayoutDots = linearLayoutDots;
    this.linearMain = linearMain;
    this.linearSpinner = linearSpinner;
    this.spinnerCategoria = spinnerCategoria;
    this.textCategoria = textCategoria;
    this.textConvenios = textConvenios;
    this.textTitle = textTitle;
    this.textViewSlice = textViewSlice;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConveniosHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, while parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.convenios_home_fragment, parent, false);
    // The view is attached by hand here, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConveniosHomeFragmentBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Each lookup writes its id before searching, so a break leaves id naming the first view not
    // found; the only other exit from the block is the return below.
    missingId: {
      id = R.id.botonConveniosCercanos;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has the id.
      Button botonConveniosCercanos = ViewBindings.findChildViewById(rootView, id);
      if (botonConveniosCercanos == null) {
        break missingId;
      }

      id = R.id.buttonSpinner2;
      // Kept as a plain View because only CreditOptionBinding.bind consumes it; the null check
      // comes first, so bind is never handed null here.
      View buttonSpinner2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpinner2 == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything it throws surfaces before the later ids are
      // checked.
      CreditOptionBinding binding_buttonSpinner2 = CreditOptionBinding.bind(buttonSpinner2);

      id = R.id.dots;
      TabLayout dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.layoutEducation;
      View layoutEducation = ViewBindings.findChildViewById(rootView, id);
      if (layoutEducation == null) {
        break missingId;
      }
      // Same pattern: the nested binding is created as soon as layoutEducation is found, ahead of
      // linear1 and the views after it.
      CreditOptionBinding binding_layoutEducation = CreditOptionBinding.bind(layoutEducation);

      id = R.id.linear1;
      LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.linear2;
      LinearLayout linear2 = ViewBindings.findChildViewById(rootView, id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.linear3;
      LinearLayout linear3 = ViewBindings.findChildViewById(rootView, id);
      if (linear3 == null) {
        break missingId;
      }

      id = R.id.linearLayoutDots;
      LinearLayout linearLayoutDots = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDots == null) {
        break missingId;
      }

      id = R.id.linearMain;
      LinearLayout linearMain = ViewBindings.findChildViewById(rootView, id);
      if (linearMain == null) {
        break missingId;
      }

      id = R.id.linearSpinner;
      ConstraintLayout linearSpinner = ViewBindings.findChildViewById(rootView, id);
      if (linearSpinner == null) {
        break missingId;
      }

      id = R.id.spinnerCategoria;
      Spinner spinnerCategoria = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCategoria == null) {
        break missingId;
      }

      id = R.id.textCategoria;
      TextView textCategoria = ViewBindings.findChildViewById(rootView, id);
      if (textCategoria == null) {
        break missingId;
      }

      id = R.id.textConvenios;
      TextView textConvenios = ViewBindings.findChildViewById(rootView, id);
      if (textConvenios == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textViewSlice;
      TextView textViewSlice = ViewBindings.findChildViewById(rootView, id);
      if (textViewSlice == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView; any other root class throws
      // ClassCastException here even though every child was found.
      return new ConveniosHomeFragmentBinding((ScrollView) rootView, botonConveniosCercanos,
          binding_buttonSpinner2, dots, binding_layoutEducation, linear1, linear2, linear3,
          linearLayoutDots, linearMain, linearSpinner, spinnerCategoria, textCategoria,
          textConvenios, textTitle, textViewSlice, viewPager);
    }
    // Example: if linear1 is found but linear2 is not, the break leaves id at R.id.linear2, so the
    // message names that resource and linear3 onward are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
