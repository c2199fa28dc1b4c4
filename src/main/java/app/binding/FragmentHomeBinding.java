/*
 * Exposes the views of fragment_home, whose root is a NestedScrollView, as typed fields: nine
 * Guideline markers, three text views, two images, a FrameLayout container, a TabLayout with a
 * ViewPager2, and a ConstraintLayout. inflate produces the tree and passes it to bind, which
 * checks eighteen ids in sequence and builds the holder only when every one resolves. A missing id
 * stops the search at once and becomes a NullPointerException whose message carries that id's
 * resource name. The holder keeps no other state; each field is final and refers to a view inside
 * the bound tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

import com.google.android.material.tabs.TabLayout;

/**
 * Layouts using this binding:
 *      fragment_home
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Guidelines are kept as fields even though they only position other views. bind still requires
   * each one, so removing a guideline from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final Guideline guideline14;

  @NonNull
  public final Guideline guideline15;

  @NonNull
  public final Guideline guideline17;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final TextView helperText;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView12;

  /**
   * Typed as FrameLayout, so if the view under lyMenuContainerHMFG had another type, the
   * assignment in bind would fail with ClassCastException.
   */
  @NonNull
  public final FrameLayout lyMenuContainerHMFG;

  @NonNull
  public final TextView mensajeEstatico;

  @NonNull
  public final TextView nombreUsuario;

  /**
   * tlIndicator and vpItem are looked up separately; nothing in this class links the tab layout to
   * the pager.
   */
  @NonNull
  public final TabLayout tlIndicator;

  /**
   * view3 is a ConstraintLayout found beneath the scroll root and is distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout view3;

  @NonNull
  public final ViewPager2 vpItem;

  /**
   * Parameter order must match the argument list in bind exactly. With nine Guideline parameters
   * in a row, swapping two would compile and silently mislabel them.
   */
  private FragmentHomeBinding(@NonNull NestedScrollView rootView, @NonNull Guideline guideline10,
      @NonNull Guideline guideline11, @NonNull Guideline guideline12, @NonNull Guideline guideline14,
      @NonNull Guideline guideline15, @NonNull Guideline guideline17, @NonNull Guideline guideline6,
      @NonNull Guideline guideline8, @NonNull Guideline guideline9, @NonNull TextView helperText,
      @NonNull ImageView imageView11, @NonNull ImageView imageView12,
      @NonNull FrameLayout lyMenuContainerHMFG, @NonNull TextView mensajeEstatico,
      @NonNull TextView nombreUsuario, @NonNull TabLayout tlIndicator,
      @NonNull ConstraintLayout view3, @NonNull ViewPager2 vpItem) {
    // Fields are assigned once here and never reassigned, so the holder's view references stay
    // fixed for its lifetime.
    this.rootView = rootView;
    this.guideline10 = guideline10;
    this.guideline11 = guideline11;
    this.guideline12 = guideline12;
    this.guideline14 = guideline14;
    this.guideline15 = guideline15;
    this.guideline17 = guideline17;
    this.guideline6 = guideline6;
    this.guideline8 = guideline8;
    this.guideline9 = guideline9;
    this.helperText = helperText;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.lyMenuContainerHMFG = lyMenuContainerHMFG;
    this.mensajeEstatico = mensajeEstatico;
    this.nombreUsuario = nombreUsuario;
    this.tlIndicator = tlIndicator;
    this.view3 = view3;
    this.vpItem = vpItem;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root matching layout params without attaching it;
    // attachToParent true adds it at once and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so the error names the first missing view.
    int id;
    missingId: {
      // Lookups run in order from guideline10 to vpItem. If, say, guideline12 and vpItem are both
      // absent, the error names guideline12 and vpItem is never searched.
      id = R.id.guideline10;
      Guideline guideline10 = ViewBindings.findChildViewById(rootView, id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.guideline11;
      Guideline guideline11 = ViewBindings.findChildViewById(rootView, id);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.guideline12;
      Guideline guideline12 = ViewBindings.findChildViewById(rootView, id);
      if (guideline12 == null) {
        break missingId;
      }

      id = R.id.guideline14;
      Guideline guideline14 = ViewBindings.findChildViewById(rootView, id);
      if (guideline14 == null) {
        break missingId;
      }

      id = R.id.guideline15;
      Guideline guideline15 = ViewBindings.findChildViewById(rootView, id);
      if (guideline15 == null) {
        break missingId;
      }

      id = R.id.guideline17;
      Guideline guideline17 = ViewBindings.findChildViewById(rootView, id);
      if (guideline17 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = ViewBindings.findChildViewById(rootView, id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.helperText;
      TextView helperText = ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.lyMenuContainerHMFG;
      FrameLayout lyMenuContainerHMFG = ViewBindings.findChildViewById(rootView, id);
      if (lyMenuContainerHMFG == null) {
        break missingId;
      }

      // The resource id is mensaje_estatico, while the local and the field use mensajeEstatico; an
      // error here would name mensaje_estatico.
      id = R.id.mensaje_estatico;
      TextView mensajeEstatico = ViewBindings.findChildViewById(rootView, id);
      if (mensajeEstatico == null) {
        break missingId;
      }

      id = R.id.nombreUsuario;
      TextView nombreUsuario = ViewBindings.findChildViewById(rootView, id);
      if (nombreUsuario == null) {
        break missingId;
      }

      id = R.id.tlIndicator;
      TabLayout tlIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tlIndicator == null) {
        break missingId;
      }

      id = R.id.view3;
      ConstraintLayout view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.vpItem;
      ViewPager2 vpItem = ViewBindings.findChildViewById(rootView, id);
      if (vpItem == null) {
        break missingId;
      }

      // The NestedScrollView cast runs only after all eighteen lookups pass; a root of another
      // type throws ClassCastException instead of the missing-view error.
      return new FragmentHomeBinding((NestedScrollView) rootView, guideline10, guideline11,
          guideline12, guideline14, guideline15, guideline17, guideline6, guideline8, guideline9,
          helperText, imageView11, imageView12, lyMenuContainerHMFG, mensajeEstatico, nombreUsuario,
          tlIndicator, view3, vpItem);
    }
    // getResourceName turns the numeric id back into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
