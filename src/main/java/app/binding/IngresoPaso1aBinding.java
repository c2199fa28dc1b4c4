/*
 * Wraps an inflated fragment_ingreso_lm_paso_1a layout so that its root ScrollView and twelve
 * required child views can be reached as typed fields. Callers either use inflate, which builds
 * the view tree and passes it straight to bind, or call bind on a tree that already exists. bind
 * looks up every id in a fixed order and builds the object only once all twelve are found, so a
 * constructed binding holds no null view. The first id that cannot be found stops the lookup with
 * a NullPointerException that names that id.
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

@SuppressWarnings("ALL")
public final class IngresoPaso1aBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnMasInformacion;

  @NonNull
  public final LinearLayout layoutAdoption;

  @NonNull
  public final LinearLayout layoutPartial;

  @NonNull
  public final LinearLayout layoutTransfer;

  @NonNull
  public final LinearLayout layoutType1;

  @NonNull
  public final LinearLayout layoutType2;

  @NonNull
  public final LinearLayout layoutType3a;

  @NonNull
  public final LinearLayout layoutType3b;

  @NonNull
  public final LinearLayout layoutType4;

  @NonNull
  public final LinearLayout layoutType7;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  /**
   * Private, so instances come only from bind after every view has passed its null check. The ten
   * LinearLayout parameters sit side by side and are matched by position, so swapping two
   * arguments here or in bind still compiles but binds the wrong views.
   */
  private IngresoPaso1aBinding(@NonNull ScrollView rootView, @NonNull Button btnMasInformacion,
      @NonNull LinearLayout layoutAdoption, @NonNull LinearLayout layoutPartial,
      @NonNull LinearLayout layoutTransfer, @NonNull LinearLayout layoutType1,
      @NonNull LinearLayout layoutType2, @NonNull LinearLayout layoutType3a,
      @NonNull LinearLayout layoutType3b, @NonNull LinearLayout layoutType4,
      @NonNull LinearLayout layoutType7, @NonNull TextView textView1, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.btnMasInformacion = btnMasInformacion;
    this.layoutAdoption = layoutAdoption;
    this.layoutPartial = layoutPartial;
    this.layoutTransfer = layoutTransfer;
    this.layoutType1 = layoutType1;
    this.layoutType2 = layoutType2;
    this.layoutType3a = layoutType3a;
    this.layoutType3b = layoutType3b;
    this.layoutType4 = layoutType4;
    this.layoutType7 = layoutType7;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IngresoPaso1aBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for parent
    // without adding the view, so the returned view is the layout's own root and not parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.fragment_ingreso_lm_paso_1a, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IngresoPaso1aBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here before searching, so after a break this holds exactly the id
    // that was not found.
    int id;
    // A break from this labeled block skips the constructor call and lands on the throw below.
    // Lookups run in field order, so only the first absent view is reported: if layoutPartial and
    // layoutType4 are both missing, the message names layoutPartial.
    missingId: {
      id = R.id.btnMasInformacion;
      Button btnMasInformacion = ViewBindings.findChildViewById(rootView, id);
      if (btnMasInformacion == null) {
        break missingId;
      }

      id = R.id.layoutAdoption;
      LinearLayout layoutAdoption = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdoption == null) {
        break missingId;
      }

      id = R.id.layoutPartial;
      LinearLayout layoutPartial = ViewBindings.findChildViewById(rootView, id);
      if (layoutPartial == null) {
        break missingId;
      }

      id = R.id.layoutTransfer;
      LinearLayout layoutTransfer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTransfer == null) {
        break missingId;
      }

      id = R.id.layoutType1;
      LinearLayout layoutType1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutType1 == null) {
        break missingId;
      }

      id = R.id.layoutType2;
      LinearLayout layoutType2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutType2 == null) {
        break missingId;
      }

      id = R.id.layoutType3a;
      LinearLayout layoutType3a = ViewBindings.findChildViewById(rootView, id);
      if (layoutType3a == null) {
        break missingId;
      }

      id = R.id.layoutType3b;
      LinearLayout layoutType3b = ViewBindings.findChildViewById(rootView, id);
      if (layoutType3b == null) {
        break missingId;
      }

      id = R.id.layoutType4;
      LinearLayout layoutType4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutType4 == null) {
        break missingId;
      }

      id = R.id.layoutType7;
      LinearLayout layoutType7 = ViewBindings.findChildViewById(rootView, id);
      if (layoutType7 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root that is not a ScrollView throws
      // ClassCastException here instead of the missing-id error.
      return new IngresoPaso1aBinding((ScrollView) rootView, btnMasInformacion, layoutAdoption,
          layoutPartial, layoutTransfer, layoutType1, layoutType2, layoutType3a, layoutType3b,
          layoutType4, layoutType7, textView1, textView2);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so a missing
    // first button gives a message ending in :id/btnMasInformacion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
