/*
 * Binds R.layout.fragment_home_asignacion_familiar: a title and a description TextView, two
 * containers, and four menu entries, each wrapped in its own MenuItemBinding. inflate creates the
 * tree and passes it to bind. bind looks up the eight ids under the root and returns an instance
 * only when all are found; otherwise it throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import rentabex.cla.R;

public final class HomeAsignacionFamiliarBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * A nested binding, not a view. bind finds the view with id layoutConsultaTramos and wraps it
     * with MenuItemBinding.bind, so the field name drops the layout prefix; the other three
     * MenuItemBinding fields follow the same pattern.
     */
    @NonNull
    public final MenuItemBinding consultaTramos;

    @NonNull
    public final MenuItemBinding eliminarCargas;

    /**
     * Looked up by R.id.layoutMain.
     */
    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final LinearLayout menuLayout;

    @NonNull
    public final MenuItemBinding misCargas;

    @NonNull
    public final MenuItemBinding tramoVigente;

    /**
     * Looked up by R.id.textDescription; title below comes from R.id.textTitle.
     */
    @NonNull
    public final TextView description;

    @NonNull
    public final TextView title;

    /**
     * Stores the arguments unchanged. Four parameters share the MenuItemBinding type, so swapped
     * arguments would compile and attach the wrong menu entry to a field.
     */
    private HomeAsignacionFamiliarBinding(@NonNull ScrollView rootView,
            @NonNull MenuItemBinding consultaTramos, @NonNull MenuItemBinding eliminarCargas,
            @NonNull ConstraintLayout mainLayout, @NonNull LinearLayout menuLayout,
            @NonNull MenuItemBinding misCargas, @NonNull MenuItemBinding tramoVigente,
            @NonNull TextView description, @NonNull TextView title) {
        this.rootView = rootView;
        this.consultaTramos = consultaTramos;
        this.eliminarCargas = eliminarCargas;
        this.mainLayout = mainLayout;
        this.menuLayout = menuLayout;
        this.misCargas = misCargas;
        this.tramoVigente = tramoVigente;
        this.description = description;
        this.title = title;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeAsignacionFamiliarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the inflater returns the layout root itself, which is what bind expects;
        // attaching is done separately.
        View root = inflater.inflate(R.layout.fragment_home_asignacion_familiar, parent, false);
        if (attachToParent) {
            // Reached only with attachToParent true, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeAsignacionFamiliarBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // A failed lookup breaks to the throw below with id naming the view that failed.
        missingId: {
            id = R.id.layoutConsultaTramos;
            View layoutConsultaTramos = ViewBindings.findChildViewById(rootView, id);
            if (layoutConsultaTramos == null) {
                break missingId;
            }
            // Runs only after the null check, so MenuItemBinding.bind never receives null from
            // this method.
            MenuItemBinding consultaTramos = MenuItemBinding.bind(layoutConsultaTramos);

            id = R.id.layoutEliminarCargas;
            View layoutEliminarCargas = ViewBindings.findChildViewById(rootView, id);
            if (layoutEliminarCargas == null) {
                break missingId;
            }
            MenuItemBinding eliminarCargas = MenuItemBinding.bind(layoutEliminarCargas);

            // Example: if both earlier entries exist but layoutMain does not, the two
            // MenuItemBindings already built are discarded, and the message names R.id.layoutMain.
            id = R.id.layoutMain;
            ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.layoutMenu;
            LinearLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
            if (menuLayout == null) {
                break missingId;
            }

            id = R.id.layoutMisCargas;
            View layoutMisCargas = ViewBindings.findChildViewById(rootView, id);
            if (layoutMisCargas == null) {
                break missingId;
            }
            MenuItemBinding misCargas = MenuItemBinding.bind(layoutMisCargas);

            id = R.id.layoutTramoVigente;
            View layoutTramoVigente = ViewBindings.findChildViewById(rootView, id);
            if (layoutTramoVigente == null) {
                break missingId;
            }
            MenuItemBinding tramoVigente = MenuItemBinding.bind(layoutTramoVigente);

            id = R.id.textDescription;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.textTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the given root is not a ScrollView, and only
            // after all eight lookups have passed.
            return new HomeAsignacionFamiliarBinding((ScrollView) rootView, consultaTramos,
                    eliminarCargas, mainLayout, menuLayout, misCargas, tramoVigente, description,
                    title);
        }
        // Converts the stored id into its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
