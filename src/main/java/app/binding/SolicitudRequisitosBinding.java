/*
 * Binds a ScrollView root to seven required children: a return button, an image and five text
 * views. inflate creates the root unattached, optionally attaches it, and calls bind, which looks
 * up the ids in order and throws an exception naming the first one missing. The constructor stores
 * three of the children twice, once under a field named for its role and once under a field named
 * after its layout id, so both names refer to the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

/**
 * ViewBinding for {@code R.layout.fragment_solicitud_requisitos}.
 */
@SuppressWarnings("unused")
public final class SolicitudRequisitosBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  /**
   * The same instance as btnReturnML, bound from id btnReturnML.
   */
  @NonNull
  public final Button btnReturn;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView idNumberText;

  @NonNull
  public final TextView ticketNumberText;

  /**
   * Bound from id textView12, while textRequirement2 comes from textView15 and textDescription
   * from textView4.
   */
  @NonNull
  public final TextView textRequirement1;

  @NonNull
  public final TextView textRequirement2;

  @NonNull
  public final TextView textDescription;

  /** The view of id btnReturnML, under the name its callers read. */
  @NonNull
  public final Button btnReturnML;

  /** The view of id textIdNumber, under the name its callers read. */
  @NonNull
  public final TextView textIdNumber;

  /** The view of id textTicketNumber, under the name its callers read. */
  @NonNull
  public final TextView textTicketNumber;

  /**
   * Takes each view once. The last three assignments copy existing arguments into the alias fields
   * rather than taking new views.
   */
  private SolicitudRequisitosBinding(@NonNull ScrollView root, @NonNull Button btnReturn,
      @NonNull ImageView image, @NonNull TextView idNumberText, @NonNull TextView ticketNumberText,
      @NonNull TextView textRequirement1, @NonNull TextView textRequirement2,
      @NonNull TextView textDescription) {
    this.root = root;
    this.btnReturn = btnReturn;
    this.image = image;
    this.idNumberText = idNumberText;
    this.ticketNumberText = ticketNumberText;
    this.textRequirement1 = textRequirement1;
    this.textRequirement2 = textRequirement2;
    this.textDescription = textDescription;
    this.btnReturnML = btnReturn;
    this.textIdNumber = idNumberText;
    this.textTicketNumber = ticketNumberText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static SolicitudRequisitosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent. The root is inflated unattached, so the
    // parent only lends layout parameters.
    View root = inflater.inflate(R.layout.fragment_solicitud_requisitos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolicitudRequisitosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // For example, with textView15 absent, the five lookups before it succeed and bind throws an
    // exception naming textView15. textView4 is never searched.
    missingId: {
      id = R.id.btnReturnML;
      Button btnReturn = ViewBindings.findChildViewById(rootView, id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.textIdNumber;
      TextView idNumberText = ViewBindings.findChildViewById(rootView, id);
      if (idNumberText == null) {
        break missingId;
      }

      id = R.id.textTicketNumber;
      TextView ticketNumberText = ViewBindings.findChildViewById(rootView, id);
      if (ticketNumberText == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textRequirement1 = ViewBindings.findChildViewById(rootView, id);
      if (textRequirement1 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textRequirement2 = ViewBindings.findChildViewById(rootView, id);
      if (textRequirement2 == null) {
        break missingId;
      }

      // textView4 is looked up only under this root, so the same id name in other layouts, such as
      // the simulator's, does not interfere.
      id = R.id.textView4;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      // The root is cast to ScrollView last, so any other root type fails only after all seven
      // lookups succeed.
      return new SolicitudRequisitosBinding((ScrollView) rootView, btnReturn, image, idNumberText,
          ticketNumberText, textRequirement1, textRequirement2, textDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
