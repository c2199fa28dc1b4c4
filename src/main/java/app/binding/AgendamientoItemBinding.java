package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

///////////////////////////////
// binding para list_agendamiento
////////////////////////////////

// esta clase espera una raíz de tipo LinearLayout
public final class AgendamientoItemBinding implements ViewBinding {

                // contenedor principal del item de agendamiento
                @NonNull
                private final LinearLayout rootView;

    // la misma raiz del item, expuesta como boton de navegación
    @NonNull
    public final LinearLayout navButton;

    // texto principal del boton de navegación
    @NonNull
    public final TextView btnNavText;

    // texto para mostrar la direccion
    @NonNull
    public final TextView addressText;

    // texto para mostrar el horario
    @NonNull
    public final TextView scheduleText;

    // constructor privado: el binding deja todas las vistas listas para usar
    // The same views under the names of their ids, as the branch row reads them.
    public final LinearLayout agendarBoton;
    public final TextView agendarBtnnavTexto;
    public final TextView agendarHorarioTexto;
    public final TextView agendarDireccionTexto;

    private AgendamientoItemBinding(@NonNull LinearLayout rootView,
                                    @NonNull LinearLayout navButton,
                                    @NonNull TextView btnNavText,
                                    @NonNull TextView addressText,
                                    @NonNull TextView scheduleText) {
        // guardamos la raiz del layout, o sea, el LinearLayout principal
        this.rootView = rootView;

        // guardamos el boton de navegación (la misma raiz)
        this.navButton = navButton;

        // guardamos el texto principal del boton de navegación
        this.btnNavText = btnNavText;

        // guardamos el texto de la direccion
        this.addressText = addressText;

        // guardamos el texto del horario
        this.scheduleText = scheduleText;
        this.agendarBoton = navButton;
        this.agendarBtnnavTexto = btnNavText;
        this.agendarHorarioTexto = scheduleText;
        this.agendarDireccionTexto = addressText;
    }

                /**
                 * returns the same LinearLayout object that bind also stores as navButton.
                 */
                @Override
                public @NonNull LinearLayout getRoot() {
                    return rootView;
                }

    /**
     * parent only supplies layout params here, because the inflater is always called with false.
     * attachToParent true with a null parent throws NullPointerException at addView.
     */
    @NonNull
    public static AgendamientoItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {

        // aqui se infla la raiz list_agendamiento.xml que corresponde al LinearLayout principal
        View root = inflater.inflate(R.layout.list_agendamiento, parent, false);

        // si attachToParent es true, agregamos la vista al padre
        if (attachToParent)
            parent.addView(root);

        // entregamos el binding creado
        return bind(root);
    }

    /**
     * the root is cast before any lookup, so a root that is not a LinearLayout throws
     * ClassCastException before any missing view is reported. navButton and the root are one
     * object, so a change to either shows on both.
     */
    @NonNull
    public static AgendamientoItemBinding bind(@NonNull View rootView) {

        // la raiz ya es el LinearLayout principal del XML
        LinearLayout root = (LinearLayout) rootView;

        // id de la vista que se esta buscando, se usa en el mensaje de error
        int id = R.id.agendar_BtnnavTexto;

        // si falta alguna vista se sale de este bloque
        missingId:
        {
            // el boton de navegación es la misma raiz
            LinearLayout navButton = (LinearLayout) root;

            // buscamos la vista con id agendar_BtnnavTexto
            TextView btnNavText = (TextView) ViewBindings.findChildViewById(rootView, R.id.agendar_BtnnavTexto);
            // id already holds agendar_BtnnavTexto from its initialization, so this first lookup
            // needs no reassignment.
            if (btnNavText == null)
                break missingId;

            // buscamos la vista con id agendar_direccionTexto
            id = R.id.agendar_direccionTexto;
            // id must be reassigned before each lookup, or a miss here would be reported under the
            // previous view's name.
            TextView addressText = (TextView) ViewBindings.findChildViewById(rootView, R.id.agendar_direccionTexto);
            if (addressText == null)
                break missingId;

            // buscamos la vista con id agendar_horarioTexto
            id = R.id.agendar_horarioTexto;
            TextView scheduleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.agendar_horarioTexto);
            if (scheduleText == null)
                break missingId;

            // si llega aqui, todas las vistas existen y ya se pueden usar directo en la clase
            return new AgendamientoItemBinding(root, navButton, btnNavText, addressText, scheduleText);
        }

        // consigue el nombre del recurso como texto para identificar cual fue la vista que no se encontro
        String resName = rootView.getResources().getResourceName(id);

        // lanza un error del tipo "falta una view"
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
