/*
 * Binds the item_cuenta_bancaria layout, a LinearLayout root with five required child views: two
 * LinearLayouts and three text views. inflate builds the tree unattached and calls bind. bind
 * looks up each id in a fixed order and either returns a complete binding or throws a
 * NullPointerException naming the first id it could not find. Four of the views are also reachable
 * under a second field name that holds the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class CuentaBancariaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id layoutDetail; unlike the other four views it has no second field.
   */
  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final TextView accountNumber;

  @NonNull
  public final TextView accountType;

  @NonNull
  public final TextView bankName;

  /** The view of id layoutEdit, under the name its callers read. */
  @NonNull
  public final LinearLayout layoutEdit;

  /** The view of id textAccountNumber, under the name its callers read. */
  @NonNull
  public final TextView textAccountNumber;

  /** The view of id textAccountType, under the name its callers read. */
  @NonNull
  public final TextView textAccountType;

  /** The view of id textBankName, under the name its callers read. */
  @NonNull
  public final TextView textBankName;

  /**
   * Each of the four views with two names is stored in both fields, so layoutEdit is the very
   * object in editLayout, and likewise for the three text views. Changing the view through either
   * name changes the same widget.
   */
  private CuentaBancariaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout detailLayout, @NonNull LinearLayout editLayout,
      @NonNull TextView accountNumber, @NonNull TextView accountType, @NonNull TextView bankName) {
    this.rootView = rootView;
    this.detailLayout = detailLayout;
    this.editLayout = editLayout;
    this.accountNumber = accountNumber;
    this.accountType = accountType;
    this.bankName = bankName;
    this.layoutEdit = editLayout;
    this.textAccountNumber = accountNumber;
    this.textAccountType = accountType;
    this.textBankName = bankName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CuentaBancariaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cuenta_bancaria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CuentaBancariaBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id on the first view that was
    // not found. The checks run in the order below and stop there: with textAccountType and
    // textBankName both absent, the message names only textAccountType.
    missingId: {
      id = R.id.layoutDetail;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.layoutEdit;
      LinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.textAccountNumber;
      TextView accountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.textAccountType;
      TextView accountType = ViewBindings.findChildViewById(rootView, id);
      if (accountType == null) {
        break missingId;
      }

      id = R.id.textBankName;
      TextView bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root type fails
      // here with a ClassCastException.
      return new CuentaBancariaBinding((LinearLayout) rootView, detailLayout, editLayout,
          accountNumber, accountType, bankName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
