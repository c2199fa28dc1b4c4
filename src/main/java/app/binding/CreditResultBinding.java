/*
 * Holds typed references to the views of a layout whose root is a ScrollView, so callers read them
 * as fields instead of looking each one up by id. The static bind method searches below a given
 * root for eighteen child views by id, in a fixed order. It passes them to the private constructor
 * only when every lookup succeeds; otherwise it throws, naming the first id not found. The class
 * has no inflate method, so the layout must already be inflated before its root is handed to bind.
 * The getters after getRoot return the same objects as some of the public fields under other
 * names.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import rentabex.cla.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Final, with a private constructor reached only from bind, so any instance holds a non-null view
 * for each of its fields.
 */
public final class CreditResultBinding implements ViewBinding {
  /**
   * The view that bind was called with, cast to ScrollView. It is kept private and reached through
   * getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout constr1;

  /**
   * Typed and cast as TextView whatever its name suggests, so callers see only TextView methods
   * through this field.
   */
  @NonNull
  public final TextView editTextCdi;

  @NonNull
  public final TextView editTextName;

  @NonNull
  public final TextView editTextRut;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout linearMsg;

  @NonNull
  public final TextView textAcreditada;

  @NonNull
  public final TextView textAsigna;

  @NonNull
  public final TextView textAsignacion;

  @NonNull
  public final TextView textCdi;

  @NonNull
  public final TextView textDatos;

  @NonNull
  public final TextView textEmpresa;

  @NonNull
  public final TextView textMonto;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textNombreEmpresa;

  @NonNull
  public final TextView textPromedio;

  @NonNull
  public final TextView textTeInformamos;

  @NonNull
  public final TextView textTramo;

  /**
   * Stores each argument unchanged and checks nothing itself; it relies on bind having already
   * rejected a missing view before calling it.
   */
  private CreditResultBinding(@NonNull ScrollView rootView, @NonNull ConstraintLayout constr1,
      @NonNull TextView editTextCdi, @NonNull TextView editTextName,
      @NonNull TextView editTextRut, @NonNull FrameLayout frameLayout,
      @NonNull LinearLayout linearMsg, @NonNull TextView textAcreditada,
      @NonNull TextView textAsigna, @NonNull TextView textAsignacion,
      @NonNull TextView textCdi, @NonNull TextView textDatos, @NonNull TextView textEmpresa,
      @NonNull TextView textMonto, @NonNull TextView textName,
      @NonNull TextView textNombreEmpresa, @NonNull TextView textPromedio,
      @NonNull TextView textTeInformamos, @NonNull TextView textTramo) {
    this.rootView = rootView;
    this.constr1 = constr1;
    this.editTextCdi = editTextCdi;
    this.editTextName = editTextName;
    this.editTextRut = editTextRut;
    this.frameLayout = frameLayout;
    this.linearMsg = linearMsg;
    this.textAcreditada = textAcreditada;
    this.textAsigna = textAsigna;
    this.textAsignacion = textAsignacion;
    this.textCdi = textCdi;
    this.textDatos = textDatos;
    this.textEmpresa = textEmpresa;
    this.textMonto = textMonto;
    this.textName = textName;
    this.textNombreEmpresa = textNombreEmpresa;
    this.textPromedio = textPromedio;
    this.textTeInformamos = textTeInformamos;
    this.textTramo = textTramo;
  }

  /**
   * Required by ViewBinding; returns the very view that was passed to bind, so attaching or
   * inspecting it acts on the bound tree itself.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /** The screen reads these views under the names of their ids or of an older layout. */
  @NonNull
  public TextView getInformamosText() {
    return textTeInformamos;
  }

  /**
   * Like the getter above, this returns the object held in the public field, so the getter name
   * and the field name reach the same view.
   */
  @NonNull
  public TextView getNameEdit() {
    return editTextName;
  }

  @NonNull
  public TextView getCdiEdit() {
    return editTextCdi;
  }

  @NonNull
  public TextView getNombreEmpresaText() {
    return textNombreEmpresa;
  }

  @NonNull
  public TextView getRutEdit() {
    return editTextRut;
  }

  @NonNull
  public TextView getTramoText() {
    return textTramo;
  }

  @NonNull
  public TextView getMontoText() {
    return textMonto;
  }

  @NonNull
  public TextView getPromedioText() {
    return textPromedio;
  }

  /**
   * Builds a binding from an already inflated tree. rootView must be a ScrollView, because the
   * constructor call casts it, and a different root type throws ClassCastException after every
   * lookup has passed.
   */
  @NonNull
  public static CreditResultBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that after a break it still names the view that was not found.
    int id;
    // A failed lookup breaks out of this labeled block, which skips the constructor call and falls
    // through to the throw below. Because the lookups run in the listed order, only the first
    // missing view is reported.
    missingId: {
      id = R.id.constr1;
      // ViewBindings.findChildViewById looks in the views below rootView and returns null when
      // none carries the id. The cast assumes the view with this id is a ConstraintLayout.
      ConstraintLayout constr1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constr1 == null) {
        break missingId;
      }

      id = R.id.editTextCdi;
      TextView editTextCdi = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editTextCdi == null) {
        break missingId;
      }

      id = R.id.editTextName;
      TextView editTextName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.id.editTextRut;
      TextView editTextRut = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editTextRut == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.linearMsg;
      LinearLayout linearMsg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearMsg == null) {
        break missingId;
      }

      id = R.id.textAcreditada;
      TextView textAcreditada = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAcreditada == null) {
        break missingId;
      }

      id = R.id.textAsigna;
      TextView textAsigna = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAsigna == null) {
        break missingId;
      }

      id = R.id.textAsignacion;
      TextView textAsignacion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAsignacion == null) {
        break missingId;
      }

      id = R.id.textCdi;
      TextView textCdi = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCdi == null) {
        break missingId;
      }

      id = R.id.textDatos;
      TextView textDatos = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDatos == null) {
        break missingId;
      }

      id = R.id.textEmpresa;
      TextView textEmpresa = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textEmpresa == null) {
        break missingId;
      }

      id = R.id.textMonto;
      TextView textMonto = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textMonto == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textNombreEmpresa;
      TextView textNombreEmpresa = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textNombreEmpresa == null) {
        break missingId;
      }

      id = R.id.textPromedio;
      TextView textPromedio = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPromedio == null) {
        break missingId;
      }

      id = R.id.textTeInformamos;
      TextView textTeInformamos = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTeInformamos == null) {
        break missingId;
      }

      id = R.id.textTramo;
      TextView textTramo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTramo == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned a view.
      return new CreditResultBinding((ScrollView) rootView, constr1, editTextCdi, editTextName,
          editTextRut, frameLayout, linearMsg, textAcreditada, textAsigna, textAsignacion, textCdi,
          textDatos, textEmpresa, textMonto, textName, textNombreEmpresa, textPromedio,
          textTeInformamos, textTramo);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, if
    // textTramo alone is absent, id still holds R.id.textTramo and the message ends in
    // id/textTramo.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any of these ids therefore fails here at bind time, not later when a field
    // would be read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
