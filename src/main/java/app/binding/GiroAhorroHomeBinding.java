/*
 * Binds the fragment_giro_ahorro_home layout: inflate builds the tree and passes its root to bind,
 * which looks up eight required child views. Four of them are included sub-layouts; each is found
 * as a plain View and then wrapped in its own CreditOptionBinding, so callers reach its inner
 * views through that nested binding. The other views are stored directly, and the root must be a
 * ScrollView. If any id is absent, bind throws and no binding is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GiroAhorroHomeBinding implements ViewBinding {
  private final ScrollView root;

  /**
   * A nested binding rather than a View; its root is the view found under the layoutAsesoria id.
   */
  public final CreditOptionBinding layoutAsesoria;

  public final ConstraintLayout layoutMain;

  public final LinearLayout layoutMenu;

  public final CreditOptionBinding layoutPesoPeso;

  public final CreditOptionBinding layoutSavingAccount;

  public final CreditOptionBinding layoutSoyFocus;

  public final TextView textDescription;

  public final TextView textTitle;

  private GiroAhorroHomeBinding(ScrollView root, CreditOptionBinding layoutAsesoria,
      ConstraintLayout layoutMain, LinearLayout layoutMenu, CreditOptionBinding layoutPesoPeso,
      CreditOptionBinding layoutSavingAccount, CreditOptionBinding layoutSoyFocus,
      TextView textDescription, TextView textTitle) {
    this.root = root;
    this.layoutAsesoria = layoutAsesoria;
    this.layoutMain = layoutMain;
    this.layoutMenu = layoutMenu;
    this.layoutPesoPeso = layoutPesoPeso;
    this.layoutSavingAccount = layoutSavingAccount;
    this.layoutSoyFocus = layoutSoyFocus;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  public ScrollView getRoot() {
    return root;
  }

  public static GiroAhorroHomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false makes the inflater return the inflated root instead of parent; when attachToParent is
    // true the root is added by hand, so parent must be non-null in that case.
    View root = inflater.inflate(rentabex.cla.R.layout.fragment_giro_ahorro_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GiroAhorroHomeBinding bind(View rootView) {
    int id;
    missingId: {
      id = rentabex.cla.R.id.layoutAsesoria;
      // Found as a plain View because only the nested binding knows the included layout's inner
      // views.
      View layoutAsesoriaView = ViewBindings.findChildViewById(rootView, id);
      if (layoutAsesoriaView == null) {
        break missingId;
      }
      // Called right after the null check and before the next id is looked up, so nested binding
      // of the earlier layout happens before later lookups.
      CreditOptionBinding layoutAsesoria = CreditOptionBinding.bind(layoutAsesoriaView);

      id = rentabex.cla.R.id.layoutMain;
      ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.layoutMenu;
      LinearLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.layoutPesoPeso;
      View layoutPesoPesoView = ViewBindings.findChildViewById(rootView, id);
      if (layoutPesoPesoView == null) {
        break missingId;
      }
      CreditOptionBinding layoutPesoPeso = CreditOptionBinding.bind(layoutPesoPesoView);

      id = rentabex.cla.R.id.layoutSavingAccount;
      View layoutSavingAccountView = ViewBindings.findChildViewById(rootView, id);
      if (layoutSavingAccountView == null) {
        break missingId;
      }
      CreditOptionBinding layoutSavingAccount = CreditOptionBinding.bind(layoutSavingAccountView);

      id = rentabex.cla.R.id.layoutSoyFocus;
      View layoutSoyFocusView = ViewBindings.findChildViewById(rootView, id);
      if (layoutSoyFocusView == null) {
        break missingId;
      }
      CreditOptionBinding layoutSoyFocus = CreditOptionBinding.bind(layoutSoyFocusView);

      id = rentabex.cla.R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The four CreditOptionBinding arguments are the nested bindings, not the raw views found
      // for their ids.
      return new GiroAhorroHomeBinding((ScrollView) rootView, layoutAsesoria, layoutMain, layoutMenu,
          layoutPesoPeso, layoutSavingAccount, layoutSoyFocus, textDescription, textTitle);
    }
    // id is the one whose lookup failed; getResourceName gives its package:type/name text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
