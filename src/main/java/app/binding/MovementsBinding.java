/*
 * Holds typed references to the views of the movements screen, whose root is a ScrollView. inflate
 * creates the layout and hands it to bind. bind looks up eight required children by id in a fixed
 * order and either builds the binding or throws an exception naming the first one missing. Callers
 * read the public final fields, which do not change after construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

/**
 * ViewBinding for {@code R.layout.fragment_movimientos_cs}.
 */
@SuppressWarnings("unused")
public final class MovementsBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final Button myCreditsButton;

  @NonNull
  public final Button returnButton;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final ConstraintLayout movementsLayout;

  @NonNull
  public final ConstraintLayout noMovementsLayout;

  @NonNull
  public final RecyclerView movementsList;

  @NonNull
  public final TextView titleText;

  private MovementsBinding(@NonNull ScrollView root, @NonNull Button myCreditsButton,
      @NonNull Button returnButton, @NonNull LinearLayout mainLayout,
      @NonNull LinearLayout messageLayout, @NonNull ConstraintLayout movementsLayout,
      @NonNull ConstraintLayout noMovementsLayout, @NonNull RecyclerView movementsList,
      @NonNull TextView titleText) {
    this.root = root;
    this.myCreditsButton = myCreditsButton;
    this.returnButton = returnButton;
    this.mainLayout = mainLayout;
    this.messageLayout = messageLayout;
    this.movementsLayout = movementsLayout;
    this.noMovementsLayout = noMovementsLayout;
    this.movementsList = movementsList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static MovementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply layout parameters,
    // while the flag below decides whether to attach.
    View root = inflater.inflate(R.layout.fragment_movimientos_cs, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound whether or not it was attached, so a missing id fails after the view has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static MovementsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Lookups run in the order below and stop at the first null. For example, if btnReturn is
    // missing, btnMyCredits has already been found, the later six ids are never searched, and id
    // holds R.id.btnReturn when the block is left.
    missingId: {
      id = R.id.btnMyCredits;
      Button btnMyCredits = ViewBindings.findChildViewById(rootView, id);
      if (btnMyCredits == null) {
        break missingId;
      }

      id = R.id.btnReturn;
      Button btnReturn = ViewBindings.findChildViewById(rootView, id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.layoutMain;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layoutMessage;
      LinearLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.layoutMovements;
      ConstraintLayout layoutMovements = ViewBindings.findChildViewById(rootView, id);
      if (layoutMovements == null) {
        break missingId;
      }

      id = R.id.layoutNoMovements;
      ConstraintLayout layoutNoMovements = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoMovements == null) {
        break missingId;
      }

      id = R.id.recyclerMovements;
      RecyclerView recyclerMovements = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMovements == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The local ids map onto field names: btnMyCredits to myCreditsButton, layoutMain to
      // mainLayout, recyclerMovements to movementsList and textTitle to titleText. The root is
      // cast rather than searched for.
      return new MovementsBinding((ScrollView) rootView, btnMyCredits, btnReturn, layoutMain,
          layoutMessage, layoutMovements, layoutNoMovements, recyclerMovements, textTitle);
    }
    // This line is reached only through a break, so id is always the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
