/*
 * Binds the fragment_error_beneficios_destacados layout, whose root is a ScrollView, to seven
 * typed child views. inflate creates the tree and passes its root to bind. bind looks up the
 * children in a fixed order and stops at the first absent one, throwing a NullPointerException
 * that names its resource; otherwise it builds the binding. getHomeButton exposes btnHome under a
 * second name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class ErrorBeneficiosDestacadosBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnHome;

  @NonNull
  public final ImageView imageViewIconUser;

  @NonNull
  public final LinearLayout layoutDetail;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTittle;

  @NonNull
  public final View viewSeparator;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it has already
   * checked for null.
   */
  private ErrorBeneficiosDestacadosBinding(@NonNull ScrollView rootView,
      @NonNull Button btnHome, @NonNull ImageView imageViewIconUser,
      @NonNull LinearLayout layoutDetail, @NonNull LinearLayout layoutTitle,
      @NonNull TextView textDescription, @NonNull TextView textTittle, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.btnHome = btnHome;
    this.imageViewIconUser = imageViewIconUser;
    this.layoutDetail = layoutDetail;
    this.layoutTitle = layoutTitle;
    this.textDescription = textDescription;
    this.textTittle = textTittle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorBeneficiosDestacadosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself and parent only supplies
    // layout params. A true attachToParent adds the root afterwards, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_error_beneficios_destacados, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorBeneficiosDestacadosBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves its id in id and breaks out of the labelled block to the throw
    // below; a completed sequence returns from inside it. Example: if textTittle and viewSeparator
    // are both absent, id is R.id.textTittle at the break, so the message names textTittle alone.
    missingId: {
      id = R.id.btnHome;
      Button btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.imageViewIconUser;
      ImageView imageViewIconUser = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIconUser == null) {
        break missingId;
      }

      id = R.id.layoutDetail;
      LinearLayout layoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetail == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textTittle;
      TextView textTittle = ViewBindings.findChildViewById(rootView, id);
      if (textTittle == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      // Typed as plain View, so any widget class carrying this id satisfies the lookup.
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The root is cast, not looked up. A layout whose root is not a ScrollView throws
      // ClassCastException here even when every child was found.
      return new ErrorBeneficiosDestacadosBinding((ScrollView) rootView, btnHome, imageViewIconUser,
          layoutDetail, layoutTitle, textDescription, textTittle, viewSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The names its screen reads these views by.
  @NonNull public Button getHomeButton() { return btnHome; }
}
