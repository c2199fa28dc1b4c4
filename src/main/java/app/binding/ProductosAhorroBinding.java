/*
 * Binds the fragment_productos_ahorro layout, rooted in a ScrollView, to twenty-nine typed child
 * views: containers, buttons, two arrow images, text views and a ViewPager2. inflate creates the
 * tree and passes its root to bind. bind looks the children up in a fixed order and either returns
 * a binding with every field set or throws a NullPointerException naming the first id it could not
 * find. Five accessors at the end return some of these fields under the names the screen uses,
 * with izquierda as the left arrow and derecha as the right one.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import rentabex.cla.R;

public final class ProductosAhorroBinding implements ViewBinding {
  /**
   * The inflated root itself. It is not among the views bind looks up and is reached only through
   * getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Named exactly as its id, upper-case first letter included, since bind fills it from
   * R.id.ConstraintLayoutInformativo.
   */
  @NonNull
  public final ConstraintLayout ConstraintLayoutInformativo;

  @NonNull
  public final LinearLayout arrows;

  @NonNull
  public final Button buttonGiro;

  @NonNull
  public final Button buttonWebView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutNoAhorro;

  @NonNull
  public final ConstraintLayout constraintUser;

  /**
   * Returned by getRightArrow; its partner izquierda is returned by getLeftArrow.
   */
  @NonNull
  public final AppCompatImageView derecha;

  /**
   * Typed as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageViewIconUser;

  @NonNull
  public final ImageView imageViewIconoAlerta;

  @NonNull
  public final AppCompatImageView izquierda;

  @NonNull
  public final LinearLayout layDownloadMovements;

  @NonNull
  public final LinearLayout layViewCartola;

  @NonNull
  public final LinearLayout layViewDailyMovements;

  @NonNull
  public final LinearLayout layViewMovements;

  @NonNull
  public final LinearLayout layoutUser;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView textDownloadMovements;

  @NonNull
  public final TextView textViewDailyMovements;

  @NonNull
  public final TextView textViewInformativo;

  @NonNull
  public final TextView textViewMovements;

  @NonNull
  public final TextView textViewNameUser;

  @NonNull
  public final TextView textViewNoCreditos;

  @NonNull
  public final TextView textViewPreguntasAfirmativas;

  @NonNull
  public final TextView textViewRut;

  @NonNull
  public final TextView textViewSubTitle;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Arguments are matched by position, and many share a type: ten are TextViews, seven
   * LinearLayouts and four ConstraintLayouts. Swapping two of the same type still compiles but
   * stores views in the wrong fields, so the call in bind must list them in exactly this order.
   */
  private ProductosAhorroBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout ConstraintLayoutInformativo, @NonNull LinearLayout arrows,
      @NonNull Button buttonGiro, @NonNull Button buttonWebView,
      @NonNull LinearLayout buttonsLayout, @NonNull ConstraintLayout constraintLayoutNoAhorro,
      @NonNull ConstraintLayout constraintUser, @NonNull AppCompatImageView derecha,
      @NonNull View divider, @NonNull ImageView imageViewIconUser,
      @NonNull ImageView imageViewIconoAlerta, @NonNull AppCompatImageView izquierda,
      @NonNull LinearLayout layDownloadMovements, @NonNull LinearLayout layViewCartola,
      @NonNull LinearLayout layViewDailyMovements, @NonNull LinearLayout layViewMovements,
      @NonNull LinearLayout layoutUser, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView textDownloadMovements, @NonNull TextView textViewDailyMovements,
      @NonNull TextView textViewInformativo, @NonNull TextView textViewMovements,
      @NonNull TextView textViewNameUser, @NonNull TextView textViewNoCreditos,
      @NonNull TextView textViewPreguntasAfirmativas, @NonNull TextView textViewRut,
      @NonNull TextView textViewSubTitle, @NonNull TextView textViewTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ConstraintLayoutInformativo = ConstraintLayoutInformativo;
    this.arrows = arrows;
    this.buttonGiro = buttonGiro;
    this.buttonWebView = buttonWebView;
    this.buttonsLayout = buttonsLayout;
    this.constraintLayoutNoAhorro = constraintLayoutNoAhorro;
    this.constraintUser = constraintUser;
    this.derecha = derecha;
    this.divider = divider;
    this.imageViewIconUser = imageViewIconUser;
    this.imageViewIconoAlerta = imageViewIconoAlerta;
    this.izquierda = izquierda;
    this.layDownloadMovements = layDownloadMovements;
    this.layViewCartola = layViewCartola;
    this.layViewDailyMovements = layViewDailyMovements;
    this.layViewMovements = layViewMovements;
    this.layoutUser = layoutUser;
    this.mainLayout = mainLayout;
    this.textDownloadMovements = textDownloadMovements;
    this.textViewDailyMovements = textViewDailyMovements;
    this.textViewInformativo = textViewInformativo;
    this.textViewMovements = textViewMovements;
    this.textViewNameUser = textViewNameUser;
    this.textViewNoCreditos = textViewNoCreditos;
    this.textViewPreguntasAfirmativas = textViewPreguntasAfirmativas;
    this.textViewRut = textViewRut;
    this.textViewSubTitle = textViewSubTitle;
    this.textViewTitle = textViewTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductosAhorroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root rather than parent, and bind
    // searches the right tree. Adding the view when attachToParent is true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_productos_ahorro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductosAhorroBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below writes its resource id into id before searching. A null result breaks out
    // of this labelled block so the code after it can turn that id into a name for the exception.
    // Only when all twenty-nine succeed does the block return a binding.
    missingId: {
      id = R.id.ConstraintLayoutInformativo;
      ConstraintLayout ConstraintLayoutInformativo = ViewBindings.findChildViewById(rootView, id);
      if (ConstraintLayoutInformativo == null) {
        break missingId;
      }

      id = R.id.arrows;
      LinearLayout arrows = ViewBindings.findChildViewById(rootView, id);
      if (arrows == null) {
        break missingId;
      }

      id = R.id.buttonGiro;
      Button buttonGiro = ViewBindings.findChildViewById(rootView, id);
      if (buttonGiro == null) {
        break missingId;
      }

      id = R.id.buttonWebView;
      Button buttonWebView = ViewBindings.findChildViewById(rootView, id);
      if (buttonWebView == null) {
        break missingId;
      }

      // The only snake-case id in this list; it fills the camel-case field buttonsLayout.
      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayoutNoAhorro;
      ConstraintLayout constraintLayoutNoAhorro = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutNoAhorro == null) {
        break missingId;
      }

      id = R.id.constraintUser;
      ConstraintLayout constraintUser = ViewBindings.findChildViewById(rootView, id);
      if (constraintUser == null) {
        break missingId;
      }

      // Both arrows are required, so a layout missing either one fails to bind even when the other
      // is present.
      id = R.id.derecha;
      AppCompatImageView derecha = ViewBindings.findChildViewById(rootView, id);
      if (derecha == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageViewIconUser;
      ImageView imageViewIconUser = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIconUser == null) {
        break missingId;
      }

      id = R.id.imageViewIconoAlerta;
      ImageView imageViewIconoAlerta = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIconoAlerta == null) {
        break missingId;
      }

      id = R.id.izquierda;
      AppCompatImageView izquierda = ViewBindings.findChildViewById(rootView, id);
      if (izquierda == null) {
        break missingId;
      }

      id = R.id.layDownloadMovements;
      LinearLayout layDownloadMovements = ViewBindings.findChildViewById(rootView, id);
      if (layDownloadMovements == null) {
        break missingId;
      }

      id = R.id.layViewCartola;
      LinearLayout layViewCartola = ViewBindings.findChildViewById(rootView, id);
      if (layViewCartola == null) {
        break missingId;
      }

      id = R.id.layViewDailyMovements;
      LinearLayout layViewDailyMovements = ViewBindings.findChildViewById(rootView, id);
      if (layViewDailyMovements == null) {
        break missingId;
      }

      id = R.id.layViewMovements;
      LinearLayout layViewMovements = ViewBindings.findChildViewById(rootView, id);
      if (layViewMovements == null) {
        break missingId;
      }

      id = R.id.layoutUser;
      LinearLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.textDownloadMovements;
      TextView textDownloadMovements = ViewBindings.findChildViewById(rootView, id);
      if (textDownloadMovements == null) {
        break missingId;
      }

      id = R.id.textViewDailyMovements;
      TextView textViewDailyMovements = ViewBindings.findChildViewById(rootView, id);
      if (textViewDailyMovements == null) {
        break missingId;
      }

      id = R.id.textViewInformativo;
      TextView textViewInformativo = ViewBindings.findChildViewById(rootView, id);
      if (textViewInformativo == null) {
        break missingId;
      }

      id = R.id.textViewMovements;
      TextView textViewMovements = ViewBindings.findChildViewById(rootView, id);
      if (textViewMovements == null) {
        break missingId;
      }

      id = R.id.textViewNameUser;
      TextView textViewNameUser = ViewBindings.findChildViewById(rootView, id);
      if (textViewNameUser == null) {
        break missingId;
      }

      id = R.id.textViewNoCreditos;
      TextView textViewNoCreditos = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoCreditos == null) {
        break missingId;
      }

      id = R.id.textViewPreguntasAfirmativas;
      TextView textViewPreguntasAfirmativas = ViewBindings.findChildViewById(rootView, id);
      if (textViewPreguntasAfirmativas == null) {
        break missingId;
      }

      id = R.id.textViewRut;
      TextView textViewRut = ViewBindings.findChildViewById(rootView, id);
      if (textViewRut == null) {
        break missingId;
      }

      id = R.id.textViewSubTitle;
      TextView textViewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means all twenty-nine children were found.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast rather than searched, so a root that is not a ScrollView throws
      // ClassCastException here. The remaining arguments follow the constructor's order, one per
      // field.
      return new ProductosAhorroBinding((ScrollView) rootView, ConstraintLayoutInformativo, arrows,
          buttonGiro, buttonWebView, buttonsLayout, constraintLayoutNoAhorro, constraintUser,
          derecha, divider, imageViewIconUser, imageViewIconoAlerta, izquierda, layDownloadMovements,
          layViewCartola, layViewDailyMovements, layViewMovements, layoutUser, mainLayout,
          textDownloadMovements, textViewDailyMovements, textViewInformativo, textViewMovements,
          textViewNameUser, textViewNoCreditos, textViewPreguntasAfirmativas, textViewRut,
          textViewSubTitle, textViewTitle, viewPager);
    }
    // Example: with textViewRut and viewPager both absent, the break at textViewRut leaves id
    // equal to R.id.textViewRut. The message then names textViewRut, and viewPager is never
    // checked. getResourceName gives the name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The names the screen reads these views by.
  @NonNull
  public Button getGiroButton() {
    // Same Button object as the public field buttonGiro; the getter adds no check.
    return buttonGiro;
  }

  @NonNull
  public LinearLayout getCartolaLayout() {
    // Same object as layViewCartola, read under the screen's name.
    return layViewCartola;
  }

  @NonNull
  public LinearLayout getDailyMovementsLayout() {
    // Same object as layViewDailyMovements.
    return layViewDailyMovements;
  }

  @NonNull
  public AppCompatImageView getLeftArrow() {
    // izquierda serves as the left arrow.
    return izquierda;
  }

  @NonNull
  public AppCompatImageView getRightArrow() {
    // derecha serves as the right arrow.
    return derecha;
  }
}
