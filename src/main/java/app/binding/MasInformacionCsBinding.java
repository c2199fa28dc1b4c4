/*
 * Binds the fragment_mas_informacion_cs layout, rooted at a ScrollView, to eleven typed child
 * views, among them a ConstraintLayout and a plain View. inflate produces the layout and passes
 * its root to bind. bind resolves each id in turn and throws, naming the first absent one;
 * otherwise it fills the private constructor. No field is reassigned after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class MasInformacionCsBinding implements ViewBinding {
    /**
     * Top-level ScrollView; getRoot returns it, and bind's cast requires the root to be this type.
     */
    private final ScrollView rootView;

    public final Button btnReturn;

    public final TextView centrosMedicos;

    public final TextView farmacia;

    public final LinearLayout infoLay;

    public final LinearLayout layCentrosMedicos;

    public final LinearLayout layoutItem1;

    /**
     * Typed as ConstraintLayout, so bind throws ClassCastException if the view with id layoutMain
     * is some other layout class.
     */
    public final ConstraintLayout layoutMain;

    public final TextView textDescription1;

    public final TextView textDescription2;

    public final TextView textTitle;

    /**
     * Kept as a plain View, so a view of any class carrying the id viewSeparator satisfies bind.
     */
    public final View viewSeparator;

    /**
     * Called only from bind once all eleven lookups are non-null.
     */
    private MasInformacionCsBinding(ScrollView rootView, Button btnReturn, TextView centrosMedicos,
            TextView farmacia, LinearLayout infoLay, LinearLayout layCentrosMedicos,
            LinearLayout layoutItem1, ConstraintLayout layoutMain, TextView textDescription1,
            TextView textDescription2, TextView textTitle, View viewSeparator) {
        this.rootView = rootView;
        this.btnReturn = btnReturn;
        this.centrosMedicos = centrosMedicos;
        this.farmacia = farmacia;
        this.infoLay = infoLay;
        this.layCentrosMedicos = layCentrosMedicos;
        this.layoutItem1 = layoutItem1;
        this.layoutMain = layoutMain;
        this.textDescription1 = textDescription1;
        this.textDescription2 = textDescription2;
        this.textTitle = textTitle;
        this.viewSeparator = viewSeparator;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * The layout is always inflated unattached and then added with addView, so root is the
     * ScrollView that bind expects. parent must be non-null if attachToParent is true.
     */
    public static MasInformacionCsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mas_informacion_cs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks ids in the order the fields are declared. A null result breaks out of the labeled
     * block with id unchanged, which lets the code after the block name the exact view that was
     * missing.
     */
    public static MasInformacionCsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btnReturn;
            Button btnReturn = ViewBindings.findChildViewById(rootView, id);
            if (btnReturn == null) {
                break missingId;
            }

            // The id uses underscores (centros_medicos) while the field does not, so the lookup
            // must keep this id spelling.
            id = R.id.centros_medicos;
            TextView centrosMedicos = ViewBindings.findChildViewById(rootView, id);
            if (centrosMedicos == null) {
                break missingId;
            }

            id = R.id.farmacia;
            TextView farmacia = ViewBindings.findChildViewById(rootView, id);
            if (farmacia == null) {
                break missingId;
            }

            id = R.id.infoLay;
            LinearLayout infoLay = ViewBindings.findChildViewById(rootView, id);
            if (infoLay == null) {
                break missingId;
            }

            id = R.id.layCentrosMedicos;
            LinearLayout layCentrosMedicos = ViewBindings.findChildViewById(rootView, id);
            if (layCentrosMedicos == null) {
                break missingId;
            }

            id = R.id.layoutItem1;
            LinearLayout layoutItem1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutItem1 == null) {
                break missingId;
            }

            id = R.id.layoutMain;
            ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
            if (layoutMain == null) {
                break missingId;
            }

            id = R.id.textDescription1;
            TextView textDescription1 = ViewBindings.findChildViewById(rootView, id);
            if (textDescription1 == null) {
                break missingId;
            }

            id = R.id.textDescription2;
            TextView textDescription2 = ViewBindings.findChildViewById(rootView, id);
            if (textDescription2 == null) {
                break missingId;
            }

            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.viewSeparator;
            View viewSeparator = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparator == null) {
                break missingId;
            }

            return new MasInformacionCsBinding((ScrollView) rootView, btnReturn, centrosMedicos,
                    farmacia, infoLay, layCentrosMedicos, layoutItem1, layoutMain, textDescription1,
                    textDescription2, textTitle, viewSeparator);
        }
        // Example: if infoLay is absent, the three lookups before it succeed, and id still holds
        // R.id.infoLay at the break, so the message ends in id/infoLay.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
