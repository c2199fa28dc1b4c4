/*
 * Holds typed references to the views of the fragment_agendamiento layout. inflate builds the tree
 * detached, attaches it only on request and hands it to bind; bind can also wrap a tree inflated
 * elsewhere. bind looks up the list and both text views under the root and throws if any is
 * absent. The root also serves as frameLayout, and two extra fields alias the list and the
 * empty-state text.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import rentabex.cla.R;

public final class AgendamientoBinding implements ViewBinding {
    private final FrameLayout root;
    public final FrameLayout frameLayout;
    public final TextView textoAgendamiento;
    public final TextView textoSinAgendamiento;

    public final RecyclerView recyclerView;

    // The empty-state text and the list under the names the branch list and its filter read.
    public final TextView emptyState;
    public final RecyclerView sucursalList;

    /**
     * bind passes the same root FrameLayout as both root2 and frameLayout2. The list and the
     * empty-state text are each stored under two field names, so both names refer to the same view
     * objects.
     */
    private AgendamientoBinding(FrameLayout root2, RecyclerView recyclerView2, FrameLayout frameLayout2, TextView textoAgendamiento2, TextView textoSinAgendamiento2) {
        this.root = root2;
        this.recyclerView = recyclerView2;
        this.frameLayout = frameLayout2;
        this.textoAgendamiento = textoAgendamiento2;
        this.textoSinAgendamiento = textoSinAgendamiento2;
        this.emptyState = textoSinAgendamiento2;
        this.sucursalList = recyclerView2;
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    public static AgendamientoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the parent generate the root's layout
        // params, while attachment waits for the explicit addView. With attachToParent true, a
        // null parent throws on addView.
        View root2 = inflater.inflate(R.layout.fragment_agendamiento, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }

    public static AgendamientoBinding bind(View rootView) {
        int id = R.id.agendamiento_recyclerView;
        RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.agendamiento_recyclerView);
        if (recyclerView2 != null) {
            // rootView must be a FrameLayout; any other root type throws ClassCastException here
            // instead of the missing-view message.
            FrameLayout frameLayout2 = (FrameLayout) rootView;
            id = R.id.texto_agendamiento2;
            TextView textoAgendamiento2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.texto_agendamiento2);
            if (textoAgendamiento2 != null) {
                id = R.id.texto_sin_agendamiento;
                TextView textoSinAgendamiento2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.texto_sin_agendamiento);
                if (textoSinAgendamiento2 != null) {
                    return new AgendamientoBinding(frameLayout2, recyclerView2, frameLayout2, textoAgendamiento2, textoSinAgendamiento2);
                }
            }
        }
        // Reached only when a lookup returned null; id still holds that lookup's ID, so the
        // message names the first absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
