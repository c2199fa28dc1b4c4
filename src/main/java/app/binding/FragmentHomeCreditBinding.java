/*
 * Binds fragment_home_credito_salud, whose root is a ScrollView, exposing four option rows as
 * nested CreditOptionBinding holders plus two containers and title and description text. bind
 * resolves each child by id. For the four included rows it finds the row's root view and hands it
 * to CreditOptionBinding.bind, so a missing view inside a row fails in that nested call. The four
 * getters return the holders built at bind time, while getLayoutPortability looks its row up anew
 * on every call instead of keeping a field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

/**
 * Layouts using this binding:
 *      fragment_home_credito_salud
 */
public final class FragmentHomeCreditBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as CreditOptionBinding and built in bind from the view found under layoutHealthCredit.
   */
  @NonNull
  public final CreditOptionBinding layoutHealthCredit;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final LinearLayout layoutMenu;

  @NonNull
  public final CreditOptionBinding layoutMyCredits;

  @NonNull
  public final CreditOptionBinding layoutMyPayments;

  @NonNull
  public final CreditOptionBinding layoutSimulateCredit;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  private FragmentHomeCreditBinding(@NonNull ScrollView rootView,
      @NonNull CreditOptionBinding layoutHealthCredit,
      @NonNull ConstraintLayout layoutMain,
      @NonNull LinearLayout layoutMenu,
      @NonNull CreditOptionBinding layoutMyCredits,
      @NonNull CreditOptionBinding layoutMyPayments,
      @NonNull CreditOptionBinding layoutSimulateCredit,
      @NonNull TextView textDescription, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.layoutHealthCredit = layoutHealthCredit;
    this.layoutMain = layoutMain;
    this.layoutMenu = layoutMenu;
    this.layoutMyCredits = layoutMyCredits;
    this.layoutMyPayments = layoutMyPayments;
    this.layoutSimulateCredit = layoutSimulateCredit;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root matching layout params without attaching it;
    // attachToParent true adds it at once and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_credito_salud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeCreditBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.layoutHealthCredit;
      // Looked up as a plain View and passed straight to CreditOptionBinding.bind, which resolves
      // the row's inner views before the next outer id is checked.
      View layoutHealthCredit = ViewBindings.findChildViewById(rootView, id);
      if (layoutHealthCredit == null) {
        break missingId;
      }
      CreditOptionBinding binding_layoutHealthCredit = CreditOptionBinding.bind(layoutHealthCredit);

      id = R.id.layoutMain;
      ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      LinearLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.layoutMyCredits;
      View layoutMyCredits = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyCredits == null) {
        break missingId;
      }
      CreditOptionBinding binding_layoutMyCredits = CreditOptionBinding.bind(layoutMyCredits);

      id = R.id.layoutMyPayments;
      View layoutMyPayments = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyPayments == null) {
        break missingId;
      }
      CreditOptionBinding binding_layoutMyPayments = CreditOptionBinding.bind(layoutMyPayments);

      id = R.id.layoutSimulateCredit;
      View layoutSimulateCredit = ViewBindings.findChildViewById(rootView, id);
      if (layoutSimulateCredit == null) {
        break missingId;
      }
      CreditOptionBinding binding_layoutSimulateCredit = CreditOptionBinding.bind(layoutSimulateCredit);

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The row bindings, not the raw views, go into the constructor. The ScrollView cast happens
      // only after all eight outer lookups pass.
      return new FragmentHomeCreditBinding((ScrollView) rootView, binding_layoutHealthCredit,
          layoutMain, layoutMenu, binding_layoutMyCredits, binding_layoutMyPayments,
          binding_layoutSimulateCredit, textDescription, textTitle);
    }
    // If, for example, layoutMyPayments is absent, id still equals R.id.layoutMyPayments and the
    // message names it. The two row holders already built for layoutHealthCredit and
    // layoutMyCredits are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The names the screen reads these views by.
  @NonNull
  public CreditOptionBinding getMyCredits() {
    // Returns the field set in bind, so repeated calls give the same holder.
    return layoutMyCredits;
  }

  @NonNull
  public CreditOptionBinding getSimulateCredit() {
    return layoutSimulateCredit;
  }

  @NonNull
  public CreditOptionBinding getHealthCredit() {
    return layoutHealthCredit;
  }

  @NonNull
  public CreditOptionBinding getMyPayments() {
    return layoutMyPayments;
  }

  /**
   * The portability option, bound from its include on each read.
   */
  @NonNull
  public CreditOptionBinding getLayoutPortability() {
    // Calls findViewById on the root each time and wraps the result in a new CreditOptionBinding,
    // so two calls yield two distinct holder objects over the same views. layoutPortability is not
    // among the ids bind checks.
    return CreditOptionBinding.bind(rootView.findViewById(R.id.layoutPortability));
  }
}
