/*
 * Gives typed access to the five child views of the fragment_detalle_solicitud_ingresada layout,
 * whose root must be a ScrollView. inflate creates the tree without attaching it, adds it to the
 * parent only on request, then passes it to bind. bind fetches each required child by ID in a
 * fixed order and builds the binding only when all five are found; otherwise it throws, naming the
 * first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import rentabex.cla.R;

public final class DetalleSolicitudBinding implements ViewBinding {
    public final TextView beginDateLicenseDetail;
    public final TextView numberLicenseDetail;
    public final RecyclerView recyclerViewListFilesRequestDetail;
    private final ScrollView root;
    public final TextView sendDateLicenseDetail;
    public final TextView ticketNumberLicenseDetail;

    private DetalleSolicitudBinding(ScrollView root2, TextView beginDateLicenseDetail2, TextView numberLicenseDetail2, RecyclerView recyclerViewListFilesRequestDetail2, TextView sendDateLicenseDetail2, TextView ticketNumberLicenseDetail2) {
        this.root = root2;
        this.beginDateLicenseDetail = beginDateLicenseDetail2;
        this.numberLicenseDetail = numberLicenseDetail2;
        this.recyclerViewListFilesRequestDetail = recyclerViewListFilesRequestDetail2;
        this.sendDateLicenseDetail = sendDateLicenseDetail2;
        this.ticketNumberLicenseDetail = ticketNumberLicenseDetail2;
    }

    @Override
    public ScrollView getRoot() {
        return this.root;
    }

    public static DetalleSolicitudBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets the parent supply the root's layout params,
        // while attachment is left to the explicit addView below.
        View root2 = inflater.inflate(R.layout.fragment_detalle_solicitud_ingresada, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }

    public static DetalleSolicitudBinding bind(View rootView) {
        // id always holds the ID of the lookup in progress, so when a search returns null the
        // exception names that view. For example, if numberLicenseDetail is absent, id was just
        // set to it and the message reports its resource name.
        int id = R.id.beginDateLicenseDetail;
        TextView beginDateLicenseDetail2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.beginDateLicenseDetail);
        if (beginDateLicenseDetail2 != null) {
            id = R.id.numberLicenseDetail;
            TextView numberLicenseDetail2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.numberLicenseDetail);
            if (numberLicenseDetail2 != null) {
                id = R.id.recyclerViewListFilesRequestDetail;
                RecyclerView recyclerViewListFilesRequestDetail2 = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerViewListFilesRequestDetail);
                if (recyclerViewListFilesRequestDetail2 != null) {
                    id = R.id.sendDateLicenseDetail;
                    TextView sendDateLicenseDetail2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.sendDateLicenseDetail);
                    if (sendDateLicenseDetail2 != null) {
                        id = R.id.ticketNumberLicenseDetail;
                        TextView ticketNumberLicenseDetail2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.ticketNumberLicenseDetail);
                        if (ticketNumberLicenseDetail2 != null) {
                            // The root is cast to ScrollView only after all five children were
                            // found, so a root of another type throws ClassCastException here
                            // rather than the missing-view error.
                            return new DetalleSolicitudBinding((ScrollView) rootView, beginDateLicenseDetail2, numberLicenseDetail2, recyclerViewListFilesRequestDetail2, sendDateLicenseDetail2, ticketNumberLicenseDetail2);
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the integer held in
        // id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
