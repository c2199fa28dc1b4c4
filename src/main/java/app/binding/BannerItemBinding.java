/*
 * Holds typed references to the views of the fragment_banner_destacados_adapter layout: a
 * ConstraintLayout root with a card, an image, a LinearLayout and two texts. Callers either create
 * the layout through inflate, which hands the new root to bind, or pass an existing root straight
 * to bind. bind looks up each child by id and builds the immutable binding only when all five are
 * found. Otherwise it throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class BannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView infoCard;

  @NonNull
  public final ImageView infoImage;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  private BannerItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final CardView infoCard, @NonNull final ImageView infoImage,
      @NonNull final LinearLayout bannerLayout, @NonNull final TextView descriptionText,
      @NonNull final TextView titleText) {
    this.rootView = rootView;
    this.infoCard = infoCard;
    this.infoImage = infoImage;
    this.bannerLayout = bannerLayout;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than parent, so bind gets the ConstraintLayout it casts. parent still supplies layout
    // parameters, and addView attaches the root only when asked.
    View root = inflater.inflate(R.layout.fragment_banner_destacados_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // id always holds the last id tried, so after a break it names the first missing view. For
    // example, with cardInfo found and imgInfo absent, the message names imgInfo and the later ids
    // are never searched.
    missingId: {
      id = R.id.cardInfo;
      CardView cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.id.imgInfo;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.lldetalleBanner;
      LinearLayout lldetalleBanner = ViewBindings.findChildViewById(rootView, id);
      if (lldetalleBanner == null) {
        break missingId;
      }

      id = R.id.textoDescripcion;
      TextView textoDescripcion = ViewBindings.findChildViewById(rootView, id);
      if (textoDescripcion == null) {
        break missingId;
      }

      id = R.id.textoTitulo;
      TextView textoTitulo = ViewBindings.findChildViewById(rootView, id);
      if (textoTitulo == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded, so a root that is not a ConstraintLayout
      // fails here with ClassCastException rather than with the missing-view message.
      return new BannerItemBinding((ConstraintLayout) rootView, cardInfo, imgInfo, lldetalleBanner,
          textoDescripcion, textoTitulo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
