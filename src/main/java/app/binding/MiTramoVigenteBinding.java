/*
 * Binds the views of the fragment_mi_tramo_vigente layout, rooted in a NestedScrollView, into
 * final typed fields. inflate creates the view tree and passes its root to bind. bind looks up
 * each required child in field order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find. Every field of a returned instance
 * is therefore non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

/**
 * Constructed only through bind, which runs the checks. The private constructor just stores the
 * references.
 */
public final class MiTramoVigenteBinding implements ViewBinding {
  /**
   * Returned by getRoot as a NestedScrollView. bind casts the root passed to it, so binding any
   * other root type fails with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView imageViewIconUser;

  @NonNull
  public final LinearLayout layoutAsignacion;

  @NonNull
  public final LinearLayout layoutDatosTramo;

  @NonNull
  public final LinearLayout layoutDatosUsuario;

  @NonNull
  public final LinearLayout layoutInfo;

  /**
   * The one ConstraintLayout child. Every other container field here is a LinearLayout.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final LinearLayout layoutRevisar;

  @NonNull
  public final LinearLayout layoutUser;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvNombreEmpresa;

  @NonNull
  public final TextView tvPromedio;

  @NonNull
  public final TextView tvRUTEmpresa;

  @NonNull
  public final TextView tvRut;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTituloPromedio;

  @NonNull
  public final TextView tvTramo;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvValorCarga;

  /**
   * Typed as a plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View viewPeriodo;

  private MiTramoVigenteBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView imageViewIconUser, @NonNull LinearLayout layoutAsignacion,
      @NonNull LinearLayout layoutDatosTramo, @NonNull LinearLayout layoutDatosUsuario,
      @NonNull LinearLayout layoutInfo, @NonNull ConstraintLayout layoutMain,
      @NonNull LinearLayout layoutRevisar, @NonNull LinearLayout layoutUser,
      @NonNull TextView tvDescription, @NonNull TextView tvNombreEmpresa,
      @NonNull TextView tvPromedio, @NonNull TextView tvRUTEmpresa, @NonNull TextView tvRut,
      @NonNull TextView tvTitle, @NonNull TextView tvTituloPromedio, @NonNull TextView tvTramo,
      @NonNull TextView tvUserName, @NonNull TextView tvValorCarga, @NonNull View viewPeriodo) {
    this.rootView = rootView;
    this.imageViewIconUser = imageViewIconUser;
    this.layoutAsignacion = layoutAsignacion;
    this.layoutDatosTramo = layoutDatosTramo;
    this.layoutDatosUsuario = layoutDatosUsuario;
    this.layoutInfo = layoutInfo;
    this.layoutMain = layoutMain;
    this.layoutRevisar = layoutRevisar;
    this.layoutUser = layoutUser;
    this.tvDescription = tvDescription;
    this.tvNombreEmpresa = tvNombreEmpresa;
    this.tvPromedio = tvPromedio;
    this.tvRUTEmpresa = tvRUTEmpresa;
    this.tvRut = tvRut;
    this.tvTitle = tvTitle;
    this.tvTituloPromedio = tvTituloPromedio;
    this.tvTramo = tvTramo;
    this.tvUserName = tvUserName;
    this.tvValorCarga = tvValorCarga;
    this.viewPeriodo = viewPeriodo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so the layout root rather than parent comes back, then adds it to
   * parent by hand when asked. A true attachToParent with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static MiTramoVigenteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mi_tramo_vigente, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is checked before the next. A view found with the wrong class throws
   * ClassCastException at its assignment rather than reaching the constructor.
   */
  @NonNull
  public static MiTramoVigenteBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // Breaking out of this block skips the return, leaving id set to the lookup that failed.
    // Example: if the first five views exist but layoutMain does not, id is R.id.layoutMain at the
    // break. The exception reports that name even if views after it are missing too.
    missingId: {
      id = R.id.imageViewIconUser;
      ImageView imageViewIconUser = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIconUser == null) {
        break missingId;
      }

      id = R.id.layoutAsignacion;
      LinearLayout layoutAsignacion = ViewBindings.findChildViewById(rootView, id);
      if (layoutAsignacion == null) {
        break missingId;
      }

      id = R.id.layoutDatosTramo;
      LinearLayout layoutDatosTramo = ViewBindings.findChildViewById(rootView, id);
      if (layoutDatosTramo == null) {
        break missingId;
      }

      id = R.id.layoutDatosUsuario;
      LinearLayout layoutDatosUsuario = ViewBindings.findChildViewById(rootView, id);
      if (layoutDatosUsuario == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layoutMain;
      ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layoutRevisar;
      LinearLayout layoutRevisar = ViewBindings.findChildViewById(rootView, id);
      if (layoutRevisar == null) {
        break missingId;
      }

      id = R.id.layoutUser;
      LinearLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvNombreEmpresa;
      TextView tvNombreEmpresa = ViewBindings.findChildViewById(rootView, id);
      if (tvNombreEmpresa == null) {
        break missingId;
      }

      id = R.id.tvPromedio;
      TextView tvPromedio = ViewBindings.findChildViewById(rootView, id);
      if (tvPromedio == null) {
        break missingId;
      }

      id = R.id.tvRUTEmpresa;
      TextView tvRUTEmpresa = ViewBindings.findChildViewById(rootView, id);
      if (tvRUTEmpresa == null) {
        break missingId;
      }

      id = R.id.tvRut;
      TextView tvRut = ViewBindings.findChildViewById(rootView, id);
      if (tvRut == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTituloPromedio;
      TextView tvTituloPromedio = ViewBindings.findChildViewById(rootView, id);
      if (tvTituloPromedio == null) {
        break missingId;
      }

      id = R.id.tvTramo;
      TextView tvTramo = ViewBindings.findChildViewById(rootView, id);
      if (tvTramo == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvValorCarga;
      TextView tvValorCarga = ViewBindings.findChildViewById(rootView, id);
      if (tvValorCarga == null) {
        break missingId;
      }

      // No check of the view's class applies here, because the variable is a plain View.
      id = R.id.viewPeriodo;
      View viewPeriodo = ViewBindings.findChildViewById(rootView, id);
      if (viewPeriodo == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The root cast happens last.
      return new MiTramoVigenteBinding((NestedScrollView) rootView, imageViewIconUser,
          layoutAsignacion, layoutDatosTramo, layoutDatosUsuario, layoutInfo, layoutMain,
          layoutRevisar, layoutUser, tvDescription, tvNombreEmpresa, tvPromedio, tvRUTEmpresa,
          tvRut, tvTitle, tvTituloPromedio, tvTramo, tvUserName, tvValorCarga, viewPeriodo);
    }
    // Turns the failed id into its full resource name for the message. An id with no resource name
    // throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
