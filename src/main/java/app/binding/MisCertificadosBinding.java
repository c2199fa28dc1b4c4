/*
 * Binds the fragment_mis_certificados layout, rooted in a ScrollView, to typed, final fields.
 * inflate builds the tree and hands its root to bind, which looks up each child by id and throws
 * an exception naming the first one missing. Four children, layoutEducation, layoutFamily,
 * layoutGeneral and layoutSalud, are found as plain views and each is wrapped in its own
 * CreditOptionBinding. Callers therefore reach the inner views of those four through nested
 * bindings rather than through the views themselves.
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

public final class MisCertificadosBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * A nested binding over the view with id layoutEducation. The three other CreditOptionBinding
   * fields are built the same way, each over its own view.
   */
  @NonNull
  public final CreditOptionBinding layoutEducation;

  @NonNull
  public final CreditOptionBinding layoutFamily;

  @NonNull
  public final CreditOptionBinding layoutGeneral;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final LinearLayout layoutMenu;

  @NonNull
  public final CreditOptionBinding layoutSalud;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  private MisCertificadosBinding(@NonNull ScrollView rootView,
      @NonNull CreditOptionBinding layoutEducation, @NonNull CreditOptionBinding layoutFamily,
      @NonNull CreditOptionBinding layoutGeneral, @NonNull ConstraintLayout layoutMain,
      @NonNull LinearLayout layoutMenu, @NonNull CreditOptionBinding layoutSalud,
      @NonNull TextView textDescription, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.layoutEducation = layoutEducation;
    this.layoutFamily = layoutFamily;
    this.layoutGeneral = layoutGeneral;
    this.layoutMain = layoutMain;
    this.layoutMenu = layoutMenu;
    this.layoutSalud = layoutSalud;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static MisCertificadosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but not attached here. Attaching happens below,
    // and only if asked.
    View root = inflater.inflate(R.layout.fragment_mis_certificados, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MisCertificadosBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one ends in the exception below.
    int id;
    // Labelled block. A break carries id to the throw, so for example a missing layoutMain reports
    // R.id.layoutMain, and layoutMenu and the ids after it are not tried.
    missingId: {
      id = R.id.layoutEducation;
      View layoutEducation = ViewBindings.findChildViewById(rootView, id);
      if (layoutEducation == null) {
        break missingId;
      }
      // Built right after its view is found. If CreditOptionBinding.bind throws, that exception
      // leaves this method directly, and the lookups after it do not run.
      CreditOptionBinding binding_layoutEducation = CreditOptionBinding.bind(layoutEducation);

      id = R.id.layoutFamily;
      View layoutFamily = ViewBindings.findChildViewById(rootView, id);
      if (layoutFamily == null) {
        break missingId;
      }
      CreditOptionBinding binding_layoutFamily = CreditOptionBinding.bind(layoutFamily);

      id = R.id.layoutGeneral;
      View layoutGeneral = ViewBindings.findChildViewById(rootView, id);
      if (layoutGeneral == null) {
        break missingId;
      }
      CreditOptionBinding binding_layoutGeneral = CreditOptionBinding.bind(layoutGeneral);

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

      id = R.id.layoutSalud;
      View layoutSalud = ViewBindings.findChildViewById(rootView, id);
      if (layoutSalud == null) {
        break missingId;
      }
      CreditOptionBinding binding_layoutSalud = CreditOptionBinding.bind(layoutSalud);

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

      // The locals prefixed binding_ hold the nested bindings; the raw views they wrap are not
      // kept in any field. rootView must be a ScrollView, or this cast throws ClassCastException.
      return new MisCertificadosBinding((ScrollView) rootView, binding_layoutEducation,
          binding_layoutFamily, binding_layoutGeneral, layoutMain, layoutMenu,
          binding_layoutSalud, textDescription, textTitle);
    }
    // Turns the failed int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
