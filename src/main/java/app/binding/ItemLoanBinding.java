/*
 * Binds item_carga_vigente, whose root is a LinearLayout, to a detail container and four text
 * views. inflate builds the tree for a given parent and passes it to bind. bind finds the five
 * children by id in a fixed order and constructs the holder, or throws a NullPointerException
 * naming the first id it could not find.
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

/**
 * Layouts using this binding:
 *      item_carga_vigente
 */
public final class ItemLoanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutDetail;

  @NonNull
  public final TextView textBurdensType;

  @NonNull
  public final TextView textBusiness;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textRUT;

  private ItemLoanBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutDetail,
      @NonNull TextView textBurdensType, @NonNull TextView textBusiness, @NonNull TextView textName,
      @NonNull TextView textRUT) {
    this.rootView = rootView;
    this.layoutDetail = layoutDetail;
    this.textBurdensType = textBurdensType;
    this.textBusiness = textBusiness;
    this.textName = textName;
    this.textRUT = textRUT;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root layout params suited to that container without
    // attaching it; attachToParent true adds it at once and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_carga_vigente, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoanBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so the error names the first missing view.
    int id;
    missingId: {
      // Order matters only for the error: with layoutDetail present but textName and textRUT
      // missing, the message names textName.
      id = R.id.layoutDetail;
      LinearLayout layoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetail == null) {
        break missingId;
      }

      id = R.id.textBurdensType;
      TextView textBurdensType = ViewBindings.findChildViewById(rootView, id);
      if (textBurdensType == null) {
        break missingId;
      }

      id = R.id.textBusiness;
      TextView textBusiness = ViewBindings.findChildViewById(rootView, id);
      if (textBusiness == null) {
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

      // The root is cast to LinearLayout only after all five lookups succeed; a different root
      // type throws ClassCastException here.
      return new ItemLoanBinding((LinearLayout) rootView, layoutDetail, textBurdensType,
          textBusiness, textName, textRUT);
    }
    // id holds the lookup that failed, since every break follows an assignment to it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
