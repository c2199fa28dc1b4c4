/*
 * Binds the fragment_eliminar_cargas_paso_1 layout, a scrolling screen, to typed fields. The
 * fields cover a user block, an email field with its error icon and text, a RecyclerView, a
 * separator, a next button and a stepper header. inflate creates the tree and delegates to bind.
 * bind looks up all fifteen children in declaration order and stops at the first one absent. One
 * child is not kept as a plain view: it is wrapped by StepperBinding.bind, so this binding owns a
 * nested binding whose lookups run inside this one. Only a fully resolved set of views produces an
 * instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class FragmentEliminarCargasPaso1Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView errorEmailIc;

  @NonNull
  public final ImageView imageViewIconUser;

  @NonNull
  public final LinearLayout layoutEmail;

  @NonNull
  public final LinearLayout layoutItems;

  @NonNull
  public final LinearLayout layoutUser;

  @NonNull
  public final RecyclerView recyclerBurdens;

  /**
   * A binding, not a view. The child found under stepperModule's ID is bound as a
   * StepperBinding, which gives typed access to the header's own children.
   */
  @NonNull
  public final StepperBinding stepperModule;

  @NonNull
  public final TextView textBusiness;

  @NonNull
  public final EditText textEmail;

  @NonNull
  public final TextView textEmailError;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textRUT;

  @NonNull
  public final TextView textViewAll;

  @NonNull
  public final View viewSeparator;

  private FragmentEliminarCargasPaso1Binding(@NonNull ScrollView rootView,
      @NonNull Button btnNext, @NonNull ImageView errorEmailIc,
      @NonNull ImageView imageViewIconUser, @NonNull LinearLayout layoutEmail,
      @NonNull LinearLayout layoutItems, @NonNull LinearLayout layoutUser,
      @NonNull RecyclerView recyclerBurdens, @NonNull StepperBinding stepperModule,
      @NonNull TextView textBusiness, @NonNull EditText textEmail, @NonNull TextView textEmailError,
      @NonNull TextView textName, @NonNull TextView textRUT, @NonNull TextView textViewAll,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.errorEmailIc = errorEmailIc;
    this.imageViewIconUser = imageViewIconUser;
    this.layoutEmail = layoutEmail;
    this.layoutItems = layoutItems;
    this.layoutUser = layoutUser;
    this.recyclerBurdens = recyclerBurdens;
    this.stepperModule = stepperModule;
    this.textBusiness = textBusiness;
    this.textEmail = textEmail;
    this.textEmailError = textEmailError;
    this.textName = textName;
    this.textRUT = textRUT;
    this.textViewAll = textViewAll;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEliminarCargasPaso1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned View as the layout root. bind depends
    // on that, because it casts the root to ScrollView and searches under it.
    View root = inflater.inflate(R.layout.fragment_eliminar_cargas_paso_1, parent, false);
    if (attachToParent) {
      // The parent is dereferenced here with no null check. Attaching therefore requires a real
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEliminarCargasPaso1Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup follows the same pattern: set id, search, and break out on null. The first
    // absent view ends the search, and views after it are never looked up. For example, if
    // errorEmailIc is absent, the message names it even when later views are also absent.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.errorEmailIc;
      // findChildViewById returns the generic type expected by the variable. A view found under
      // this ID but of a different class fails with ClassCastException, not with the missing-view
      // message.
      ImageView errorEmailIc = ViewBindings.findChildViewById(rootView, id);
      if (errorEmailIc == null) {
        break missingId;
      }

      id = R.id.imageViewIconUser;
      ImageView imageViewIconUser = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIconUser == null) {
        break missingId;
      }

      id = R.id.layoutEmail;
      LinearLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layoutItems;
      LinearLayout layoutItems = ViewBindings.findChildViewById(rootView, id);
      if (layoutItems == null) {
        break missingId;
      }

      id = R.id.layoutUser;
      LinearLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.recyclerBurdens;
      RecyclerView recyclerBurdens = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBurdens == null) {
        break missingId;
      }

      id = R.id.stepperModule;
      // Only the presence of the header's root view is checked here. Its inner children are
      // resolved by the nested bind call that follows.
      View stepperModule = ViewBindings.findChildViewById(rootView, id);
      if (stepperModule == null) {
        break missingId;
      }
      // Any exception from StepperBinding.bind propagates out of this method before the lookups
      // below run. In that case no missing-view message is produced here.
      StepperBinding binding_stepperModule = StepperBinding.bind(stepperModule);

      id = R.id.textBusiness;
      TextView textBusiness = ViewBindings.findChildViewById(rootView, id);
      if (textBusiness == null) {
        break missingId;
      }

      id = R.id.textEmail;
      EditText textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.textEmailError;
      TextView textEmailError = ViewBindings.findChildViewById(rootView, id);
      if (textEmailError == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textRUT;
      TextView textRUT = ViewBindings.findChildViewById(rootView, id);
      if (textRUT == null) {
        break missingId;
      }

      id = R.id.textViewAll;
      TextView textViewAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewAll == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      // Typed as plain View, so any widget class under this ID is accepted, and only its absence
      // can fail.
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, after every child lookup has succeeded. A root
      // of another type therefore fails after all the searching is done.
      return new FragmentEliminarCargasPaso1Binding((ScrollView) rootView, btnNext, errorEmailIc,
          imageViewIconUser, layoutEmail, layoutItems, layoutUser, recyclerBurdens,
          binding_stepperModule, textBusiness, textEmail, textEmailError, textName, textRUT,
          textViewAll, viewSeparator);
    }
    // The resource name lookup happens only on the failure path. A successful bind does no string
    // work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
