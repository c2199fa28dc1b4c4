/*
 * Holds typed references to the views of the convenios_bottom_sheet layout, so callers can reach
 * them without repeated lookups. A caller either calls inflate, which creates the layout and hands
 * the new root to bind, or calls bind directly on a view that is already inflated. bind resolves
 * eleven child views by id in a fixed order and passes them, with the root, to the private
 * constructor. Instances come only from these two factories, and no field is reassigned after
 * construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class ConveniosBottomSheetBinding implements ViewBinding {
    /**
     * Top-level view of the layout, which bind casts to LinearLayout; getRoot hands back this same
     * object.
     */
    private final LinearLayout rootView;

    public final TextView BtnnavTexto;

    public final ImageView btnBackSucursalDetalle;

    public final Button btnComollegarConvenioDetalle;

    public final Button btnQuieroIrSucursal;

    public final TextView descripcionDetalle;

    public final TextView descto;

    public final TextView direccionTexto;

    public final ImageView imgViewIcononav;

    public final TextView kmTexto;

    /**
     * Held as a LinearLayout rather than a Button, so anything attached to it, such as a click
     * listener, applies to the whole container.
     */
    public final LinearLayout navBoton;

    public final TextView tituloDetalleSucursal;

    /**
     * Only bind calls this, and only after every child lookup has returned non-null, so each field
     * is non-null for the life of the object.
     */
    private ConveniosBottomSheetBinding(LinearLayout rootView, TextView BtnnavTexto,
            ImageView btnBackSucursalDetalle, Button btnComollegarConvenioDetalle,
            Button btnQuieroIrSucursal, TextView descripcionDetalle, TextView descto,
            TextView direccionTexto, ImageView imgViewIcononav, TextView kmTexto,
            LinearLayout navBoton, TextView tituloDetalleSucursal) {
        this.rootView = rootView;
        this.BtnnavTexto = BtnnavTexto;
        this.btnBackSucursalDetalle = btnBackSucursalDetalle;
        this.btnComollegarConvenioDetalle = btnComollegarConvenioDetalle;
        this.btnQuieroIrSucursal = btnQuieroIrSucursal;
        this.descripcionDetalle = descripcionDetalle;
        this.descto = descto;
        this.direccionTexto = direccionTexto;
        this.imgViewIcononav = imgViewIcononav;
        this.kmTexto = kmTexto;
        this.navBoton = navBoton;
        this.tituloDetalleSucursal = tituloDetalleSucursal;
    }

    /**
     * Returns the LinearLayout given to bind, which is the view a caller places into its own
     * hierarchy.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The inflater gets parent only to build layout parameters, and attach is always false.
     * Attaching happens here through addView, so that root stays the inflated LinearLayout rather
     * than becoming parent. parent may be null only when attachToParent is false, because addView
     * is then called on it.
     */
    public static ConveniosBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.convenios_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child beneath rootView and stops at the first one that is absent. The
     * labeled block lets any lookup jump straight to the error path, and id is set before each
     * lookup so that after the break it still names the view that was not found. rootView must be
     * a LinearLayout, or the cast in the return throws ClassCastException.
     */
    public static ConveniosBottomSheetBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.BtnnavTexto;
            TextView BtnnavTexto = ViewBindings.findChildViewById(rootView, id);
            if (BtnnavTexto == null) {
                break missingId;
            }

            id = R.id.btn_back_sucursal_detalle;
            ImageView btnBackSucursalDetalle = ViewBindings.findChildViewById(rootView, id);
            if (btnBackSucursalDetalle == null) {
                break missingId;
            }

            id = R.id.btn_comollegar_convenio_detalle;
            Button btnComollegarConvenioDetalle = ViewBindings.findChildViewById(rootView, id);
            if (btnComollegarConvenioDetalle == null) {
                break missingId;
            }

            id = R.id.btn_quieroir_sucursal;
            Button btnQuieroIrSucursal = ViewBindings.findChildViewById(rootView, id);
            if (btnQuieroIrSucursal == null) {
                break missingId;
            }

            id = R.id.descripcion_detalle;
            TextView descripcionDetalle = ViewBindings.findChildViewById(rootView, id);
            if (descripcionDetalle == null) {
                break missingId;
            }

            id = R.id.descto;
            TextView descto = ViewBindings.findChildViewById(rootView, id);
            if (descto == null) {
                break missingId;
            }

            id = R.id.direccionTexto;
            TextView direccionTexto = ViewBindings.findChildViewById(rootView, id);
            if (direccionTexto == null) {
                break missingId;
            }

            id = R.id.imgViewIcononav;
            ImageView imgViewIcononav = ViewBindings.findChildViewById(rootView, id);
            if (imgViewIcononav == null) {
                break missingId;
            }

            id = R.id.kmTexto;
            TextView kmTexto = ViewBindings.findChildViewById(rootView, id);
            if (kmTexto == null) {
                break missingId;
            }

            id = R.id.nav_boton;
            LinearLayout navBoton = ViewBindings.findChildViewById(rootView, id);
            if (navBoton == null) {
                break missingId;
            }

            id = R.id.titulo_detalle_sucursal;
            TextView tituloDetalleSucursal = ViewBindings.findChildViewById(rootView, id);
            if (tituloDetalleSucursal == null) {
                break missingId;
            }

            return new ConveniosBottomSheetBinding((LinearLayout) rootView, BtnnavTexto,
                    btnBackSucursalDetalle, btnComollegarConvenioDetalle, btnQuieroIrSucursal,
                    descripcionDetalle, descto, direccionTexto, imgViewIcononav, kmTexto, navBoton,
                    tituloDetalleSucursal);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so a missing
        // nav_boton is reported by a name ending in id/nav_boton rather than by an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // When the layout lacks a view, callers get this NullPointerException instead of a binding
        // with a null field; no instance is created.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
