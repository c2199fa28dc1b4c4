package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

////////////////////////////////
// binding para custom_dialog_ups_withoutface
////////////////////////////////

// esta clase espera una raíz de tipo LinearLayout
public final class UpsDialogBinding implements ViewBinding {

                // contenedor principal del dialog de error
                @NonNull
                private final LinearLayout rootView;

    // texto principal con el detalle del error
    @NonNull
    public final TextView messageText;

    // boton para cerrar el dialog
    @NonNull
    public final Button okButton;

    // constructor privado: el binding deja todas las vistas listas para usar
    private UpsDialogBinding(@NonNull LinearLayout rootView,
                             @NonNull TextView messageText,
                             @NonNull Button okButton) {
        // guardamos la raiz del layout, o sea, el LinearLayout principal
        this.rootView = rootView;

        // guardamos el texto principal del dialog
        this.messageText = messageText;

        // guardamos el boton de aceptar
        this.okButton = okButton;
    }

                /**
                 * getRoot narrows the return type to LinearLayout, and the cast that guarantees it
                 * happens only at the end of bind.
                 */
                @Override
                public @NonNull LinearLayout getRoot() {
                    return rootView;
                }

    // aqui se crea el binding sin pegarlo a ningun padre
    @NonNull
    public static UpsDialogBinding inflate(@NonNull LayoutInflater inflater) {

        // asi se crea el binding cuando todavia no se pega el xml al padre
        return inflate(inflater, null, false);
    }

    /**
     * the one-argument inflate delegates here with null and false, so that path never attaches and
     * gives the root no parent layout params. a caller passing true must pass a non-null parent.
     */
    @NonNull
    public static UpsDialogBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {

        // aqui se infla la raiz custom_dialog_ups_withoutface.xml que corresponde al LinearLayout principal
        View root = inflater.inflate(R.layout.custom_dialog_ups_withoutface, parent, false);

        // si attachToParent es true, agregamos la vista al padre
        if (attachToParent)
            parent.addView(root);

        // entregamos el binding creado
        return bind(root);
    }

    /**
     * both lookups run before the root is cast to LinearLayout. a missing view is reported even
     * when the root has the wrong type.
     */
    @NonNull
    public static UpsDialogBinding bind(@NonNull View rootView) {

        // id de la vista que se esta buscando, se usa en el mensaje de error
        int id = R.id.btn_ups_mensaje;

        // si falta alguna vista se sale de este bloque
        missingId:
        {
            // buscamos la vista con id btn_ups_mensaje
            TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_ups_mensaje);
            // this first lookup relies on id already holding btn_ups_mensaje from its
            // initialization.
            if (messageText == null)
                break missingId;

            // buscamos la vista con id btn_ups_ok
            id = R.id.btn_ups_ok;
            // okButton must be a Button in the layout. any other view type under this id throws
            // ClassCastException, not the missing-view error.
            Button okButton = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_ups_ok);
            if (okButton == null)
                break missingId;

            // si llega aqui, todas las vistas existen y ya se pueden usar directo en la clase
            return new UpsDialogBinding((LinearLayout) rootView, messageText, okButton);
        }

        // consigue el nombre del recurso como texto para identificar cual fue la vista que no se encontro
        String resName = rootView.getResources().getResourceName(id);

        // lanza un error del tipo "falta una view"
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
