/*
 * Binds the views of layout fragment_editar_rentas under a NestedScrollView root: two buttons,
 * five numbered pairs of EditText and TextView, and a title text. inflate builds the tree, and
 * bind resolves every id in order, throwing with the name of the first missing id. The getters
 * return the same field objects under their id names, so code using either naming reads the same
 * views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class FragmentEditarRentasBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button saveButton;

  /**
   * Inputs and labels are matched only by their index from 1 to 5. For example, salary3Input and
   * salary3Label come from ids etSalary3 and tvSalary3.
   */
  @NonNull
  public final EditText salary1Input;

  @NonNull
  public final EditText salary2Input;

  @NonNull
  public final EditText salary3Input;

  @NonNull
  public final EditText salary4Input;

  @NonNull
  public final EditText salary5Input;

  @NonNull
  public final TextView salary1Label;

  @NonNull
  public final TextView salary2Label;

  @NonNull
  public final TextView salary3Label;

  @NonNull
  public final TextView salary4Label;

  @NonNull
  public final TextView salary5Label;

  @NonNull
  public final TextView titleText;

  private FragmentEditarRentasBinding(@NonNull NestedScrollView rootView,
      @NonNull Button cancelButton, @NonNull Button saveButton, @NonNull EditText salary1Input,
      @NonNull EditText salary2Input, @NonNull EditText salary3Input, @NonNull EditText salary4Input,
      @NonNull EditText salary5Input, @NonNull TextView salary1Label,
      @NonNull TextView salary2Label, @NonNull TextView salary3Label,
      @NonNull TextView salary4Label, @NonNull TextView salary5Label, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.salary1Input = salary1Input;
    this.salary2Input = salary2Input;
    this.salary3Input = salary3Input;
    this.salary4Input = salary4Input;
    this.salary5Input = salary5Input;
    this.salary1Label = salary1Label;
    this.salary2Label = salary2Label;
    this.salary3Label = salary3Label;
    this.salary4Label = salary4Label;
    this.salary5Label = salary5Label;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /** The screen reads these views under the names of their ids or of an older layout. */
  @NonNull
  public EditText getEtSalary1() {
    // Returns the field itself, not a fresh lookup, so it is the same instance that bind found
    // under id etSalary1.
    return salary1Input;
  }

  @NonNull
  public EditText getEtSalary2() {
    return salary2Input;
  }

  @NonNull
  public EditText getEtSalary3() {
    return salary3Input;
  }

  @NonNull
  public EditText getEtSalary4() {
    return salary4Input;
  }

  @NonNull
  public EditText getEtSalary5() {
    return salary5Input;
  }

  @NonNull
  public TextView getTvTitle() {
    // Same instance as titleText, found under id tvTitle.
    return titleText;
  }

  @NonNull
  public static FragmentEditarRentasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the explicit addView below does, which requires a
    // non-null parent whenever attachToParent is true. There is no one-argument overload here, so
    // callers always choose a parent.
    View root = inflater.inflate(R.layout.fragment_editar_rentas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditarRentasBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    missingId: {
      // Lookups run buttons first, then the five inputs, then the five labels, then the title.
      // When several ids are missing, the exception names the earliest in this order.
      id = R.id.btnCancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // btnSave is also looked up by the bank account binding; R.id constants are shared across
      // layouts, so each binding resolves it only within its own root.
      id = R.id.btnSave;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.etSalary1;
      EditText salary1Input = ViewBindings.findChildViewById(rootView, id);
      if (salary1Input == null) {
        break missingId;
      }

      id = R.id.etSalary2;
      EditText salary2Input = ViewBindings.findChildViewById(rootView, id);
      if (salary2Input == null) {
        break missingId;
      }

      id = R.id.etSalary3;
      EditText salary3Input = ViewBindings.findChildViewById(rootView, id);
      if (salary3Input == null) {
        break missingId;
      }

      id = R.id.etSalary4;
      EditText salary4Input = ViewBindings.findChildViewById(rootView, id);
      if (salary4Input == null) {
        break missingId;
      }

      id = R.id.etSalary5;
      EditText salary5Input = ViewBindings.findChildViewById(rootView, id);
      if (salary5Input == null) {
        break missingId;
      }

      // Labels are looked up separately from inputs, so a layout with all five inputs but a
      // missing label still fails.
      id = R.id.tvSalary1;
      TextView salary1Label = ViewBindings.findChildViewById(rootView, id);
      if (salary1Label == null) {
        break missingId;
      }

      id = R.id.tvSalary2;
      TextView salary2Label = ViewBindings.findChildViewById(rootView, id);
      if (salary2Label == null) {
        break missingId;
      }

      id = R.id.tvSalary3;
      TextView salary3Label = ViewBindings.findChildViewById(rootView, id);
      if (salary3Label == null) {
        break missingId;
      }

      id = R.id.tvSalary4;
      TextView salary4Label = ViewBindings.findChildViewById(rootView, id);
      if (salary4Label == null) {
        break missingId;
      }

      id = R.id.tvSalary5;
      TextView salary5Label = ViewBindings.findChildViewById(rootView, id);
      if (salary5Label == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The constructor takes the root and thirteen views in lookup order; the cast requires a
      // NestedScrollView root.
      return new FragmentEditarRentasBinding((NestedScrollView) rootView, cancelButton, saveButton,
          salary1Input, salary2Input, salary3Input, salary4Input, salary5Input, salary1Label,
          salary2Label, salary3Label, salary4Label, salary5Label, titleText);
    }
    // Resolves the saved id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
