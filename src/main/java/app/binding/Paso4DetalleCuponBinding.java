/*
 * Binds the fragment_paso4_detalle_cupon layout, a LinearLayout root with thirty-two required
 * child views: layouts, buttons, image buttons, images, text views and one EditText. inflate
 * creates the tree unattached and calls bind. bind checks every id in field order and throws a
 * NullPointerException naming the first that is missing, so a partly filled binding is never
 * returned. The public fields give direct access under the ids' names, and the getters at the end
 * return most of the same views under English names, for example getArrowDown1 for flechaAbajo1.
 * layoutNoWeb and textoCorreo have no getter and are reached only through their fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class Paso4DetalleCuponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * acordeonAccede, acordeonBeneficio and acordeonCondiciones are LinearLayouts and are the first
   * three lookups in bind.
   */
  @NonNull
  public final LinearLayout acordeonAccede;

  @NonNull
  public final LinearLayout acordeonBeneficio;

  @NonNull
  public final LinearLayout acordeonCondiciones;

  @NonNull
  public final LinearLayout botonCompartir;

  /**
   * Typed TextView although named as buttons. bind assigns each lookup to TextView, so any
   * TextView subclass, Button included, satisfies it.
   */
  @NonNull
  public final TextView botonEnviarCorreoDeshabilitado;

  @NonNull
  public final TextView botonEnviarCorreoHabilitado;

  @NonNull
  public final Button botonSolicitarAnulacion;

  @NonNull
  public final Button botonVerCupon;

  /**
   * Three ImageButtons of ids flechaAbajo1 to flechaAbajo3 are followed by three of ids
   * flechaArriba1 to flechaArriba3, each kept as its own field.
   */
  @NonNull
  public final ImageButton flechaAbajo1;

  @NonNull
  public final ImageButton flechaAbajo2;

  @NonNull
  public final ImageButton flechaAbajo3;

  @NonNull
  public final ImageButton flechaArriba1;

  @NonNull
  public final ImageButton flechaArriba2;

  @NonNull
  public final ImageButton flechaArriba3;

  @NonNull
  public final ImageView imagenCompartir;

  /**
   * imagenDelComercio is an ImageView; nothing here sets its image, since this binding only holds
   * the reference.
   */
  @NonNull
  public final ImageView imagenDelComercio;

  @NonNull
  public final LinearLayout layoutDescargarVisualizar;

  @NonNull
  public final LinearLayout layoutNoWeb;

  @NonNull
  public final LinearLayout layoutWeb;

  @NonNull
  public final TextView presentaCodigo;

  @NonNull
  public final TextView textoAccederCupon1;

  @NonNull
  public final TextView textoAccederCupon2;

  @NonNull
  public final TextView textoCodigo;

  @NonNull
  public final TextView textoCondiciones;

  /**
   * textoCorreo is the only EditText among the thirty-two views, and it has no getter.
   */
  @NonNull
  public final EditText textoCorreo;

  @NonNull
  public final TextView textoDescMarca;

  @NonNull
  public final TextView textoDescPrincipal;

  @NonNull
  public final TextView textoDescripcion;

  @NonNull
  public final TextView textoModalidad;

  @NonNull
  public final TextView textoVigencia;

  /**
   * zonaDescargar and zonaVisualizar are Buttons and the last two lookups, so a message naming
   * either means at least thirty earlier views were found.
   */
  @NonNull
  public final Button zonaDescargar;

  @NonNull
  public final Button zonaVisualizar;

  /**
   * Private and fed only by bind, with arguments in the same order as the fields. Every field is
   * final, so the views a binding holds never change.
   */
  private Paso4DetalleCuponBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout acordeonAccede, @NonNull LinearLayout acordeonBeneficio,
      @NonNull LinearLayout acordeonCondiciones, @NonNull LinearLayout botonCompartir,
      @NonNull TextView botonEnviarCorreoDeshabilitado,
      @NonNull TextView botonEnviarCorreoHabilitado, @NonNull Button botonSolicitarAnulacion,
      @NonNull Button botonVerCupon, @NonNull ImageButton flechaAbajo1,
      @NonNull ImageButton flechaAbajo2, @NonNull ImageButton flechaAbajo3,
      @NonNull ImageButton flechaArriba1, @NonNull ImageButton flechaArriba2,
      @NonNull ImageButton flechaArriba3, @NonNull ImageView imagenCompartir,
      @NonNull ImageView imagenDelComercio, @NonNull LinearLayout layoutDescargarVisualizar,
      @NonNull LinearLayout layoutNoWeb, @NonNull LinearLayout layoutWeb,
      @NonNull TextView presentaCodigo, @NonNull TextView textoAccederCupon1,
      @NonNull TextView textoAccederCupon2, @NonNull TextView textoCodigo,
      @NonNull TextView textoCondiciones, @NonNull EditText textoCorreo,
      @NonNull TextView textoDescMarca, @NonNull TextView textoDescPrincipal,
      @NonNull TextView textoDescripcion, @NonNull TextView textoModalidad,
      @NonNull TextView textoVigencia, @NonNull Button zonaDescargar,
      @NonNull Button zonaVisualizar) {
    // One assignment per parameter. Adding a view means a new field, parameter, assignment, lookup
    // and constructor argument, all in matching position.
    this.rootView = rootView;
    this.acordeonAccede = acordeonAccede;
    this.acordeonBeneficio = acordeonBeneficio;
    this.acordeonCondiciones = acordeonCondiciones;
    this.botonCompartir = botonCompartir;
    this.botonEnviarCorreoDeshabilitado = botonEnviarCorreoDeshabilitado;
    this.botonEnviarCorreoHabilitado = botonEnviarCorreoHabilitado;
    this.botonSolicitarAnulacion = botonSolicitarAnulacion;
    this.botonVerCupon = botonVerCupon;
    this.flechaAbajo1 = flechaAbajo1;
    this.flechaAbajo2 = flechaAbajo2;
    this.flechaAbajo3 = flechaAbajo3;
    this.flechaArriba1 = flechaArriba1;
    this.flechaArriba2 = flechaArriba2;
    this.flechaArriba3 = flechaArriba3;
    this.imagenCompartir = imagenCompartir;
    this.imagenDelComercio = imagenDelComercio;
    this.layoutDescargarVisualizar = layoutDescargarVisualizar;
    this.layoutNoWeb = layoutNoWeb;
    this.layoutWeb = layoutWeb;
    this.presentaCodigo = presentaCodigo;
    this.textoAccederCupon1 = textoAccederCupon1;
    this.textoAccederCupon2 = textoAccederCupon2;
    this.textoCodigo = textoCodigo;
    this.textoCondiciones = textoCondiciones;
    this.textoCorreo = textoCorreo;
    this.textoDescMarca = textoDescMarca;
    this.textoDescPrincipal = textoDescPrincipal;
    this.textoDescripcion = textoDescripcion;
    this.textoModalidad = textoModalidad;
    this.textoVigencia = textoVigencia;
    this.zonaDescargar = zonaDescargar;
    this.zonaVisualizar = zonaVisualizar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Paso4DetalleCuponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own top view rather than parent; parent only
    // supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_paso4_detalle_cupon, parent, false);
    // A null parent with attachToParent true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Paso4DetalleCuponBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any of the thirty-two failed lookups jump to one shared throw; id is
    // set before each lookup, so it names the failing one.
    missingId: {
      id = R.id.acordeonAccede;
      LinearLayout acordeonAccede = ViewBindings.findChildViewById(rootView, id);
      if (acordeonAccede == null) {
        break missingId;
      }

      id = R.id.acordeonBeneficio;
      LinearLayout acordeonBeneficio = ViewBindings.findChildViewById(rootView, id);
      if (acordeonBeneficio == null) {
        break missingId;
      }

      id = R.id.acordeonCondiciones;
      LinearLayout acordeonCondiciones = ViewBindings.findChildViewById(rootView, id);
      if (acordeonCondiciones == null) {
        break missingId;
      }

      id = R.id.botonCompartir;
      LinearLayout botonCompartir = ViewBindings.findChildViewById(rootView, id);
      if (botonCompartir == null) {
        break missingId;
      }

      id = R.id.botonEnviarCorreoDeshabilitado;
      TextView botonEnviarCorreoDeshabilitado = ViewBindings.findChildViewById(rootView, id);
      if (botonEnviarCorreoDeshabilitado == null) {
        break missingId;
      }

      id = R.id.botonEnviarCorreoHabilitado;
      TextView botonEnviarCorreoHabilitado = ViewBindings.findChildViewById(rootView, id);
      if (botonEnviarCorreoHabilitado == null) {
        break missingId;
      }

      id = R.id.botonSolicitarAnulacion;
      Button botonSolicitarAnulacion = ViewBindings.findChildViewById(rootView, id);
      if (botonSolicitarAnulacion == null) {
        break missingId;
      }

      id = R.id.botonVerCupon;
      Button botonVerCupon = ViewBindings.findChildViewById(rootView, id);
      if (botonVerCupon == null) {
        break missingId;
      }

      // The six arrow lookups run first through flechaAbajo1 to flechaAbajo3, then through
      // flechaArriba1 to flechaArriba3. With flechaAbajo3 and flechaArriba1 both missing, the
      // error names flechaAbajo3.
      id = R.id.flechaAbajo1;
      ImageButton flechaAbajo1 = ViewBindings.findChildViewById(rootView, id);
      if (flechaAbajo1 == null) {
        break missingId;
      }

      id = R.id.flechaAbajo2;
      ImageButton flechaAbajo2 = ViewBindings.findChildViewById(rootView, id);
      if (flechaAbajo2 == null) {
        break missingId;
      }

      id = R.id.flechaAbajo3;
      ImageButton flechaAbajo3 = ViewBindings.findChildViewById(rootView, id);
      if (flechaAbajo3 == null) {
        break missingId;
      }

      id = R.id.flechaArriba1;
      ImageButton flechaArriba1 = ViewBindings.findChildViewById(rootView, id);
      if (flechaArriba1 == null) {
        break missingId;
      }

      id = R.id.flechaArriba2;
      ImageButton flechaArriba2 = ViewBindings.findChildViewById(rootView, id);
      if (flechaArriba2 == null) {
        break missingId;
      }

      id = R.id.flechaArriba3;
      ImageButton flechaArriba3 = ViewBindings.findChildViewById(rootView, id);
      if (flechaArriba3 == null) {
        break missingId;
      }

      id = R.id.imagenCompartir;
      ImageView imagenCompartir = ViewBindings.findChildViewById(rootView, id);
      if (imagenCompartir == null) {
        break missingId;
      }

      id = R.id.imagenDelComercio;
      ImageView imagenDelComercio = ViewBindings.findChildViewById(rootView, id);
      if (imagenDelComercio == null) {
        break missingId;
      }

      id = R.id.layoutDescargarVisualizar;
      LinearLayout layoutDescargarVisualizar = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescargarVisualizar == null) {
        break missingId;
      }

      id = R.id.layoutNoWeb;
      LinearLayout layoutNoWeb = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoWeb == null) {
        break missingId;
      }

      id = R.id.layoutWeb;
      LinearLayout layoutWeb = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeb == null) {
        break missingId;
      }

      id = R.id.presentaCodigo;
      TextView presentaCodigo = ViewBindings.findChildViewById(rootView, id);
      if (presentaCodigo == null) {
        break missingId;
      }

      id = R.id.textoAccederCupon1;
      TextView textoAccederCupon1 = ViewBindings.findChildViewById(rootView, id);
      if (textoAccederCupon1 == null) {
        break missingId;
      }

      id = R.id.textoAccederCupon2;
      TextView textoAccederCupon2 = ViewBindings.findChildViewById(rootView, id);
      if (textoAccederCupon2 == null) {
        break missingId;
      }

      id = R.id.textoCodigo;
      TextView textoCodigo = ViewBindings.findChildViewById(rootView, id);
      if (textoCodigo == null) {
        break missingId;
      }

      id = R.id.textoCondiciones;
      TextView textoCondiciones = ViewBindings.findChildViewById(rootView, id);
      if (textoCondiciones == null) {
        break missingId;
      }

      // Assigned to EditText, so the view of id textoCorreo must be an EditText or a subclass, or
      // the assignment throws a ClassCastException.
      id = R.id.textoCorreo;
      EditText textoCorreo = ViewBindings.findChildViewById(rootView, id);
      if (textoCorreo == null) {
        break missingId;
      }

      id = R.id.textoDescMarca;
      TextView textoDescMarca = ViewBindings.findChildViewById(rootView, id);
      if (textoDescMarca == null) {
        break missingId;
      }

      id = R.id.textoDescPrincipal;
      TextView textoDescPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (textoDescPrincipal == null) {
        break missingId;
      }

      id = R.id.textoDescripcion;
      TextView textoDescripcion = ViewBindings.findChildViewById(rootView, id);
      if (textoDescripcion == null) {
        break missingId;
      }

      id = R.id.textoModalidad;
      TextView textoModalidad = ViewBindings.findChildViewById(rootView, id);
      if (textoModalidad == null) {
        break missingId;
      }

      id = R.id.textoVigencia;
      TextView textoVigencia = ViewBindings.findChildViewById(rootView, id);
      if (textoVigencia == null) {
        break missingId;
      }

      id = R.id.zonaDescargar;
      Button zonaDescargar = ViewBindings.findChildViewById(rootView, id);
      if (zonaDescargar == null) {
        break missingId;
      }

      id = R.id.zonaVisualizar;
      Button zonaVisualizar = ViewBindings.findChildViewById(rootView, id);
      if (zonaVisualizar == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout at the top of the layout. Many neighbouring arguments
      // share a type, so a misplaced one still compiles but binds the wrong view.
      return new Paso4DetalleCuponBinding((LinearLayout) rootView, acordeonAccede, acordeonBeneficio,
          acordeonCondiciones, botonCompartir, botonEnviarCorreoDeshabilitado,
          botonEnviarCorreoHabilitado, botonSolicitarAnulacion, botonVerCupon, flechaAbajo1,
          flechaAbajo2, flechaAbajo3, flechaArriba1, flechaArriba2, flechaArriba3, imagenCompartir,
          imagenDelComercio, layoutDescargarVisualizar, layoutNoWeb, layoutWeb, presentaCodigo,
          textoAccederCupon1, textoAccederCupon2, textoCodigo, textoCondiciones, textoCorreo,
          textoDescMarca, textoDescPrincipal, textoDescripcion, textoModalidad, textoVigencia,
          zonaDescargar, zonaVisualizar);
    }
    // Only a break reaches here. getResourceName turns the remembered id into its
    // package:type/entry name, so a missing zonaVisualizar yields a message ending in
    // id/zonaVisualizar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The names its screen reads these views by.
  @NonNull public TextView getBrandDescText() { return textoDescMarca; }
  /**
   * Each getter returns its field as it is, with no lookup and no null check, because bind has
   * already required every view; getMainDescText is textoDescPrincipal.
   */
  @NonNull public TextView getMainDescText() { return textoDescPrincipal; }
  @NonNull public TextView getValidityText() { return textoVigencia; }
  @NonNull public TextView getDescriptionText() { return textoDescripcion; }
  @NonNull public TextView getConditionsText() { return textoCondiciones; }
  @NonNull public TextView getAccessCouponText1() { return textoAccederCupon1; }
  @NonNull public TextView getAccessCouponText2() { return textoAccederCupon2; }
  @NonNull public TextView getModalityText() { return textoModalidad; }
  /**
   * getWebLayout returns layoutWeb only; layoutNoWeb has no counterpart here.
   */
  @NonNull public LinearLayout getWebLayout() { return layoutWeb; }
  /**
   * getShareButton returns the LinearLayout botonCompartir, not a Button, while getShareImage
   * below returns the ImageView imagenCompartir.
   */
  @NonNull public LinearLayout getShareButton() { return botonCompartir; }
  @NonNull public TextView getCodeText() { return textoCodigo; }
  /**
   * getPresentCode returns the TextView presentaCodigo, which is a separate view from textoCodigo,
   * returned by getCodeText.
   */
  @NonNull public TextView getPresentCode() { return presentaCodigo; }
  @NonNull public Button getViewCouponButton() { return botonVerCupon; }
  /**
   * getDownloadViewLayout is the LinearLayout layoutDescargarVisualizar; getDownloadZone and
   * getViewZone are the Buttons zonaDescargar and zonaVisualizar.
   */
  @NonNull public LinearLayout getDownloadViewLayout() { return layoutDescargarVisualizar; }
  @NonNull public Button getDownloadZone() { return zonaDescargar; }
  @NonNull public Button getViewZone() { return zonaVisualizar; }
  @NonNull public ImageView getShareImage() { return imagenCompartir; }
  @NonNull public ImageView getLogoImage() { return imagenDelComercio; }
  /**
   * The three accordion getters return acordeonBeneficio, acordeonCondiciones and acordeonAccede
   * in that order, which differs from the field order.
   */
  @NonNull public LinearLayout getBenefitAccordion() { return acordeonBeneficio; }
  @NonNull public LinearLayout getConditionsAccordion() { return acordeonCondiciones; }
  @NonNull public LinearLayout getAccedeAccordion() { return acordeonAccede; }
  /**
   * The digits match: getArrowDown2 returns flechaAbajo2 and getArrowUp2 returns flechaArriba2.
   */
  @NonNull public ImageButton getArrowDown1() { return flechaAbajo1; }
  @NonNull public ImageButton getArrowDown2() { return flechaAbajo2; }
  @NonNull public ImageButton getArrowDown3() { return flechaAbajo3; }
  @NonNull public ImageButton getArrowUp1() { return flechaArriba1; }
  @NonNull public ImageButton getArrowUp2() { return flechaArriba2; }
  @NonNull public ImageButton getArrowUp3() { return flechaArriba3; }
  /**
   * getRequestCancelButton is the Button botonSolicitarAnulacion.
   */
  @NonNull public Button getRequestCancelButton() { return botonSolicitarAnulacion; }
  /**
   * Both send-email getters return TextViews: getSendEmailDisabled is
   * botonEnviarCorreoDeshabilitado and getSendEmailEnabled is botonEnviarCorreoHabilitado.
   */
  @NonNull public TextView getSendEmailDisabled() { return botonEnviarCorreoDeshabilitado; }
  @NonNull public TextView getSendEmailEnabled() { return botonEnviarCorreoHabilitado; }
}
