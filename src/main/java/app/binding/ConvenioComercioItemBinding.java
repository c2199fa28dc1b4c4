/*
 * Binds a view tree rooted in a LinearLayout that holds five numbered copies of each of five view
 * kinds: categoria and detalleConvenio texts, an icono image, a linear container and a
 * nombreComercio text. inflate creates the tree from the adapter_convenios_comercios layout and
 * passes it to bind. bind looks up all twenty-five children in a fixed order and returns a binding
 * holding them. If any is absent, it throws with the resource name of the first id it failed to
 * find. Callers then read the public final fields directly; after bind, nothing is looked up
 * again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class ConvenioComercioItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a LinearLayout rather than the plain View
   * that ViewBinding declares.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The first copy of categoria, detalleConvenio, icono and nombreComercio has no suffix and the
   * next copies run 2 to 5, while the linear containers run 1 to 5, so code that picks a copy by
   * index must shift by one for all kinds except linear.
   */
  @NonNull
  public final TextView categoria;

  @NonNull
  public final TextView categoria2;

  @NonNull
  public final TextView categoria3;

  @NonNull
  public final TextView categoria4;

  @NonNull
  public final TextView categoria5;

  @NonNull
  public final TextView detalleConvenio;

  @NonNull
  public final TextView detalleConvenio2;

  @NonNull
  public final TextView detalleConvenio3;

  @NonNull
  public final TextView detalleConvenio4;

  @NonNull
  public final TextView detalleConvenio5;

  /**
   * ImageView fields are filled the same way as the text fields; a view with one of these ids that
   * is not an ImageView fails in bind with ClassCastException, not with the missing-id message.
   */
  @NonNull
  public final ImageView icono;

  @NonNull
  public final ImageView icono2;

  @NonNull
  public final ImageView icono3;

  @NonNull
  public final ImageView icono4;

  @NonNull
  public final ImageView icono5;

  /**
   * Each container is bound as a LinearLayout, so the layout must declare these five ids on
   * LinearLayout views or their subclasses.
   */
  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final LinearLayout linear3;

  @NonNull
  public final LinearLayout linear4;

  @NonNull
  public final LinearLayout linear5;

  @NonNull
  public final TextView nombreComercio;

  @NonNull
  public final TextView nombreComercio2;

  @NonNull
  public final TextView nombreComercio3;

  @NonNull
  public final TextView nombreComercio4;

  @NonNull
  public final TextView nombreComercio5;

  /**
   * Private so that instances come only from bind, after every argument has passed its null check;
   * the NonNull marks on the fields rely on that.
   */
  private ConvenioComercioItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoria, @NonNull TextView categoria2, @NonNull TextView categoria3,
      @NonNull TextView categoria4, @NonNull TextView categoria5, @NonNull TextView detalleConvenio,
      @NonNull TextView detalleConvenio2, @NonNull TextView detalleConvenio3,
      @NonNull TextView detalleConvenio4, @NonNull TextView detalleConvenio5,
      @NonNull ImageView icono, @NonNull ImageView icono2, @NonNull ImageView icono3,
      @NonNull ImageView icono4, @NonNull ImageView icono5, @NonNull LinearLayout linear1,
      @NonNull LinearLayout linear2, @NonNull LinearLayout linear3, @NonNull LinearLayout linear4,
      @NonNull LinearLayout linear5, @NonNull TextView nombreComercio,
      @NonNull TextView nombreComercio2, @NonNull TextView nombreComercio3,
      @NonNull TextView nombreComercio4, @NonNull TextView nombreComercio5) {
    this.rootView = rootView;
    this.categoria = categoria;
    this.categoria2 = categoria2;
    this.categoria3 = categoria3;
    this.categoria4 = categoria4;
    this.categoria5 = categoria5;
    this.detalleConvenio = detalleConvenio;
    this.detalleConvenio2 = detalleConvenio2;
    this.detalleConvenio3 = detalleConvenio3;
    this.detalleConvenio4 = detalleConvenio4;
    this.detalleConvenio5 = detalleConvenio5;
    this.icono = icono;
    this.icono2 = icono2;
    this.icono3 = icono3;
    this.icono4 = icono4;
    this.icono5 = icono5;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.linear3 = linear3;
    this.linear4 = linear4;
    this.linear5 = linear5;
    this.nombreComercio = nombreComercio;
    this.nombreComercio2 = nombreComercio2;
    this.nombreComercio3 = nombreComercio3;
    this.nombreComercio4 = nombreComercio4;
    this.nombreComercio5 = nombreComercio5;
  }

  /**
   * Returns the view tree's own root, the same object that was passed into bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConvenioComercioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when a parent is given, so the parent only supplies layout
    // parameters; attaching happens in the next step when requested.
    View root = inflater.inflate(R.layout.adapter_convenios_comercios, parent, false);
    // A true flag with a null parent fails at addView with NullPointerException, so callers
    // passing true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConvenioComercioItemBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so when several ids are missing the
      // message names the earliest in this sequence; for example, missing categoria3 and icono2
      // reports categoria3.
      id = R.id.categoria;
      TextView categoria = ViewBindings.findChildViewById(rootView, id);
      if (categoria == null) {
        break missingId;
      }

      id = R.id.categoria2;
      TextView categoria2 = ViewBindings.findChildViewById(rootView, id);
      if (categoria2 == null) {
        break missingId;
      }

      id = R.id.categoria3;
      TextView categoria3 = ViewBindings.findChildViewById(rootView, id);
      if (categoria3 == null) {
        break missingId;
      }

      id = R.id.categoria4;
      TextView categoria4 = ViewBindings.findChildViewById(rootView, id);
      if (categoria4 == null) {
        break missingId;
      }

      id = R.id.categoria5;
      TextView categoria5 = ViewBindings.findChildViewById(rootView, id);
      if (categoria5 == null) {
        break missingId;
      }

      // findChildViewById returns its result typed by the assignment, so the TextView check
      // happens here; a wrong view class gives ClassCastException before any null test.
      id = R.id.detalleConvenio;
      TextView detalleConvenio = ViewBindings.findChildViewById(rootView, id);
      if (detalleConvenio == null) {
        break missingId;
      }

      id = R.id.detalleConvenio2;
      TextView detalleConvenio2 = ViewBindings.findChildViewById(rootView, id);
      if (detalleConvenio2 == null) {
        break missingId;
      }

      id = R.id.detalleConvenio3;
      TextView detalleConvenio3 = ViewBindings.findChildViewById(rootView, id);
      if (detalleConvenio3 == null) {
        break missingId;
      }

      id = R.id.detalleConvenio4;
      TextView detalleConvenio4 = ViewBindings.findChildViewById(rootView, id);
      if (detalleConvenio4 == null) {
        break missingId;
      }

      id = R.id.detalleConvenio5;
      TextView detalleConvenio5 = ViewBindings.findChildViewById(rootView, id);
      if (detalleConvenio5 == null) {
        break missingId;
      }

      // icono copies are checked after all detalleConvenio copies, so a missing icono is reported
      // only when every text above it was found.
      id = R.id.icono;
      ImageView icono = ViewBindings.findChildViewById(rootView, id);
      if (icono == null) {
        break missingId;
      }

      id = R.id.icono2;
      ImageView icono2 = ViewBindings.findChildViewById(rootView, id);
      if (icono2 == null) {
        break missingId;
      }

      id = R.id.icono3;
      ImageView icono3 = ViewBindings.findChildViewById(rootView, id);
      if (icono3 == null) {
        break missingId;
      }

      id = R.id.icono4;
      ImageView icono4 = ViewBindings.findChildViewById(rootView, id);
      if (icono4 == null) {
        break missingId;
      }

      id = R.id.icono5;
      ImageView icono5 = ViewBindings.findChildViewById(rootView, id);
      if (icono5 == null) {
        break missingId;
      }

      // The linear ids are the only group numbered from 1, matching the linear1 to linear5 fields.
      id = R.id.linear1;
      LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.linear2;
      LinearLayout linear2 = ViewBindings.findChildViewById(rootView, id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.linear3;
      LinearLayout linear3 = ViewBindings.findChildViewById(rootView, id);
      if (linear3 == null) {
        break missingId;
      }

      id = R.id.linear4;
      LinearLayout linear4 = ViewBindings.findChildViewById(rootView, id);
      if (linear4 == null) {
        break missingId;
      }

      id = R.id.linear5;
      LinearLayout linear5 = ViewBindings.findChildViewById(rootView, id);
      if (linear5 == null) {
        break missingId;
      }

      // The nombreComercio copies are the last five checks; reaching the return below means all
      // twenty-five lookups succeeded.
      id = R.id.nombreComercio;
      TextView nombreComercio = ViewBindings.findChildViewById(rootView, id);
      if (nombreComercio == null) {
        break missingId;
      }

      id = R.id.nombreComercio2;
      TextView nombreComercio2 = ViewBindings.findChildViewById(rootView, id);
      if (nombreComercio2 == null) {
        break missingId;
      }

      id = R.id.nombreComercio3;
      TextView nombreComercio3 = ViewBindings.findChildViewById(rootView, id);
      if (nombreComercio3 == null) {
        break missingId;
      }

      id = R.id.nombreComercio4;
      TextView nombreComercio4 = ViewBindings.findChildViewById(rootView, id);
      if (nombreComercio4 == null) {
        break missingId;
      }

      id = R.id.nombreComercio5;
      TextView nombreComercio5 = ViewBindings.findChildViewById(rootView, id);
      if (nombreComercio5 == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException here even after every child was found.
      return new ConvenioComercioItemBinding((LinearLayout) rootView, categoria, categoria2,
          categoria3, categoria4, categoria5, detalleConvenio, detalleConvenio2, detalleConvenio3,
          detalleConvenio4, detalleConvenio5, icono, icono2, icono3, icono4, icono5, linear1, linear2,
          linear3, linear4, linear5, nombreComercio, nombreComercio2, nombreComercio3, nombreComercio4,
          nombreComercio5);
    }
    // getResourceName gives "package:type/entry", so a missing nombreComercio5 yields a message
    // ending in "id/nombreComercio5".
    String missingId = rootView.getResources().getResourceName(id);
    // The missing-view case surfaces only as NullPointerException, so callers that want to handle
    // it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
