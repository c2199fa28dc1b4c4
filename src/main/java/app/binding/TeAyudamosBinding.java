package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

////////////////////////////////
// binding para fragment_te_ayudamos
////////////////////////////////



// esta clase implementa la interfaz de viewbinding que indica
// que es una clase de binding del layout
public final class TeAyudamosBinding implements ViewBinding {

    // Raíz: el ScrollView que viene desde el XML principal.
    @NonNull
    private final ScrollView rootView;

    // item incluido para escribirnos
    @NonNull
    public final MenuItemBinding linkEscribenos;

    // boton de enlace a facebook
    @NonNull
    public final LinearLayout linkFb;

    // boton de enlace a instagram
    @NonNull
    public final LinearLayout linkIns;

    // item incluido para llamar
    @NonNull
    public final MenuItemBinding linkLlamar;

    // boton de enlace a twitter
    @NonNull
    public final LinearLayout linkTw;

    // constructor privado: el binding deja todas las vistas listas para usar
    private TeAyudamosBinding(@NonNull ScrollView rootView,
                              @NonNull MenuItemBinding linkEscribenos,
                              @NonNull LinearLayout linkFb,
                              @NonNull LinearLayout linkIns,
                              @NonNull MenuItemBinding linkLlamar,
                              @NonNull LinearLayout linkTw) {
        // guardamos la raiz del layout, o sea, el ScrollView principal
        this.rootView = rootView;

        // guardamos la vista hija que corresponde a escribirnos
        this.linkEscribenos = linkEscribenos;

        // guardamos la vista hija que corresponde al boton de facebook
        this.linkFb = linkFb;

        // guardamos la vista hija que corresponde al boton de instagram
        this.linkIns = linkIns;

        // guardamos la vista hija que corresponde a llamar
        this.linkLlamar = linkLlamar;

        // guardamos la vista hija que corresponde al boton de twitter
        this.linkTw = linkTw;
    }

                /**
                 * getRoot narrows the ViewBinding return type to ScrollView, so callers get the
                 * scroll container without a cast. It is the same object bind received.
                 */
                @Override
                public @NonNull ScrollView getRoot() {
                    return rootView;
                }

    /**
     * the inflater is always called with false and the view is attached by hand afterwards, so
     * parent only supplies the root's layout params. if attachToParent is true, parent must not be
     * null or addView throws NullPointerException.
     */
    @NonNull
    public static TeAyudamosBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {

        // aqui se infla la raiz fragment_te_ayudamos.xml que corresponde al ScrollView principal
        View root = inflater.inflate(R.layout.fragment_te_ayudamos, parent, false);

        // si attachToParent es true, agregamos la vista al padre
        if (attachToParent)
            parent.addView(root);

        // entregamos el binding creado
        return bind(root);
    }

    /**
     * the root must be a ScrollView, but that cast only runs at the return, after every lookup
     * succeeds. a missing id ends in NullPointerException naming the first missing view in lookup
     * order, in the package:id/name form from getResourceName.
     */
    @NonNull
    public static TeAyudamosBinding bind(@NonNull View rootView) {

        // id de la vista que se esta buscando, se usa en el mensaje de error
        int id = R.id.linkEscribenos;

        // si falta alguna vista se sale de este bloque
        missingId:
        {
            // buscamos el include del correo
            View linkEscribenosView = ViewBindings.findChildViewById(rootView, R.id.linkEscribenos);

            // si no esta, significa que faltó en el XML del fragment
            if (linkEscribenosView == null)
                break missingId;

            // creamos el binding del include del correo
            MenuItemBinding linkEscribenos = MenuItemBinding.bind(linkEscribenosView);

            // buscamos la vista con id linkFb
            id = R.id.linkFb;
            // id is reassigned before each lookup so the error names this view and not the
            // previous one. a view with this id that is not a LinearLayout throws
            // ClassCastException instead of the missing-view error.
            LinearLayout linkFb = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linkFb);
            if (linkFb == null)
                break missingId;

            // buscamos la vista con id linkIns
            id = R.id.linkIns;
            LinearLayout linkIns = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linkIns);
            if (linkIns == null)
                break missingId;

            // buscamos el include de llamada
            id = R.id.linkLlamar;
            // the include is found by its include id and handed whole to MenuItemBinding.bind.
            // that happens before linkTw is checked, so the nested binding is built even if a
            // later lookup fails.
            View linkLlamarView = ViewBindings.findChildViewById(rootView, R.id.linkLlamar);

            // si no esta, significa que faltó en el XML del fragment
            if (linkLlamarView == null)
                break missingId;

            // creamos el binding del include de llamada
            MenuItemBinding linkLlamar = MenuItemBinding.bind(linkLlamarView);

            // buscamos la vista con id linkTw
            id = R.id.linkTw;
            LinearLayout linkTw = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linkTw);
            if (linkTw == null)
                break missingId;

            // si llega aqui, todas las vistas existen y ya se pueden usar directo en la clase
            return new TeAyudamosBinding((ScrollView) rootView, linkEscribenos, linkFb, linkIns, linkLlamar, linkTw);
        }

        // consigue el nombre del recurso como texto para identificar cual fue la vista que no se encontro
        String resName = rootView.getResources().getResourceName(id);

        // lanza un error del tipo "falta una view"
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
