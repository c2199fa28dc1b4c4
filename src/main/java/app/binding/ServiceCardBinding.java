/*
 * Binds the four child views of one service card into final fields that callers fill with an icon
 * and text. The card must already be inflated and handed to bind, which is the only way in because
 * the constructor is private. bind looks up each id under the CardView root in a fixed order and
 * stops at the first one it does not find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

/**
 * One service card of the health credit screen (pharmacies, health centres): icon, service name,
 * available amount and the instalments note.
 */
public final class ServiceCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView textDetail2;

  @NonNull
  public final TextView textAmount;

  @NonNull
  public final TextView textQuota;

  private ServiceCardBinding(@NonNull CardView rootView, @NonNull ImageView imgIcon,
      @NonNull TextView textDetail2, @NonNull TextView textAmount, @NonNull TextView textQuota) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.textDetail2 = textDetail2;
    this.textAmount = textAmount;
    this.textQuota = textQuota;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceCardBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this labelled block with id still holding the id that failed,
    // so the code after the block can name it in the exception. When all four are found, the
    // method returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.textDetail2;
      TextView textDetail2 = ViewBindings.findChildViewById(rootView, id);
      if (textDetail2 == null) {
        break missingId;
      }

      id = R.id.textAmount;
      TextView textAmount = ViewBindings.findChildViewById(rootView, id);
      if (textAmount == null) {
        break missingId;
      }

      id = R.id.textQuota;
      TextView textQuota = ViewBindings.findChildViewById(rootView, id);
      if (textQuota == null) {
        break missingId;
      }

      // The cast needs the root to be a CardView; a root of another type throws ClassCastException
      // here rather than the missing-view error.
      return new ServiceCardBinding((CardView) rootView, imgIcon, textDetail2, textAmount, textQuota);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
