package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

////////////////////////////////
// binding para fragment_habitaciones_recycler_view_adapter
////////////////////////////////

// esta clase espera una raíz de tipo ConstraintLayout
public final class HabitacionItemBinding implements ViewBinding {

                // contenedor principal del item de habitación
                @NonNull
                private final ConstraintLayout rootView;

    // boton para aumentar la cantidad de esta habitación
    @NonNull
    public final ImageView plusButton;

    // boton para disminuir la cantidad de esta habitación
    @NonNull
    public final ImageView minusButton;

    // muestra la cantidad de esta habitación
    @NonNull
    public final TextView quantityText;

    // capacidad de huéspedes de la habitación
    @NonNull
    public final TextView capacityText;

    // tarjeta de informacion
    @NonNull
    public final CardView infoCard;

    // descripción de la habitación
    @NonNull
    public final TextView descriptionText;

    // imagen de la habitación
    @NonNull
    public final ImageView roomImage;

    // monto que se pagará por la habitación
    @NonNull
    public final TextView payAmountText;

    // precio rack de la habitación
    @NonNull
    public final TextView rackAmountText;

    // nombre de la habitación
    @NonNull
    public final TextView roomNameText;

    // nombre del centro donde queda la habitación
    @NonNull
    public final TextView centerNameText;

    // texto con el tipo de la habitacion
    @NonNull
    public final TextView typeText;

    // The same views under the names of their ids, as the room row reads them.
    public final ImageView imgHabitacion;
    public final TextView nombreCentro;
    public final TextView nombreAlojamiento;
    public final TextView capacidadHuespedes;
    public final TextView descripcionAlojamiento;
    public final TextView montoPagar;
    public final TextView montoRack;
    public final TextView cantidadAlojamiento;
    public final ImageView botonMenos;
    public final ImageView botonMas;
    public final TextView textoTipo;

    // constructor privado: el binding deja todas las vistas listas para usar
    private HabitacionItemBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull ImageView plusButton,
                                  @NonNull ImageView minusButton,
                                  @NonNull TextView quantityText,
                                  @NonNull TextView capacityText,
                                  @NonNull CardView infoCard,
                                  @NonNull TextView descriptionText,
                                  @NonNull ImageView roomImage,
                                  @NonNull TextView payAmountText,
                                  @NonNull TextView rackAmountText,
                                  @NonNull TextView roomNameText,
                                  @NonNull TextView centerNameText,
                                  @NonNull TextView typeText) {
        // guardamos la raiz del layout, o sea, el ConstraintLayout principal
        this.rootView = rootView;

        // guardamos el boton para aumentar la cantidad
        this.plusButton = plusButton;

        // guardamos el boton para disminuir la cantidad
        this.minusButton = minusButton;

        // guardamos el texto que muestra la cantidad
        this.quantityText = quantityText;

        // guardamos el texto con la capacidad de huéspedes
        this.capacityText = capacityText;

        // guardamos la tarjeta de informacion
        this.infoCard = infoCard;

        // guardamos la descripción de la habitación
        this.descriptionText = descriptionText;

        // guardamos la imagen de la habitación
        this.roomImage = roomImage;

        // guardamos el monto que se pagara
        this.payAmountText = payAmountText;

        // guardamos el precio rack de la habitación
        this.rackAmountText = rackAmountText;

        // guardamos el nombre de la habitación
        this.roomNameText = roomNameText;

        // guardamos el nombre del centro
        this.centerNameText = centerNameText;

        // guardamos el texto del tipo
        this.typeText = typeText;
        this.imgHabitacion = roomImage;
        this.nombreCentro = centerNameText;
        this.nombreAlojamiento = roomNameText;
        this.capacidadHuespedes = capacityText;
        this.descripcionAlojamiento = descriptionText;
        this.montoPagar = payAmountText;
        this.montoRack = rackAmountText;
        this.cantidadAlojamiento = quantityText;
        this.botonMenos = minusButton;
        this.botonMas = plusButton;
        this.textoTipo = typeText;
    }

                /**
                 * getRoot returns the ConstraintLayout that bind cast at its return, after all
                 * twelve lookups passed.
                 */
                @Override
                public @NonNull ConstraintLayout getRoot() {
                    return rootView;
                }

    /**
     * the inflater is always called with false, so parent only supplies layout params. addView
     * runs by hand only when attachToParent is true, and then parent must not be null.
     */
    @NonNull
    public static HabitacionItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {

        // aqui se infla la raiz fragment_habitaciones_recycler_view_adapter.xml que corresponde al ConstraintLayout principal
        View root = inflater.inflate(R.layout.fragment_habitaciones_recycler_view_adapter, parent, false);

        // si attachToParent es true, agregamos la vista al padre
        if (attachToParent)
            parent.addView(root);

        // entregamos el binding creado
        return bind(root);
    }

    /**
     * this item needs twelve views: eight TextView, three ImageView and one CardView. the first
     * one missing in lookup order is the one named in the NullPointerException, and the root cast
     * runs only after all are found.
     */
    @NonNull
    public static HabitacionItemBinding bind(@NonNull View rootView) {

        // id de la vista que se esta buscando, se usa en el mensaje de error
        int id = R.id.botonMas;

        // si falta alguna vista se sale de este bloque
        missingId:
        {
            // buscamos la vista con id botonMas
            ImageView plusButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.botonMas);
            // the first lookup uses the id initialized above, so no reassignment is needed before
            // it.
            if (plusButton == null)
                break missingId;

            // buscamos la vista con id botonMenos
            id = R.id.botonMenos;
            // plusButton and minusButton are both ImageView. swapping botonMas and botonMenos
            // would invert the two buttons with no error at bind time.
            ImageView minusButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.botonMenos);
            if (minusButton == null)
                break missingId;

            // buscamos la vista con id cantidadAlojamiento
            id = R.id.cantidadAlojamiento;
            // from here on, id must be reassigned before each lookup, or a miss would be reported
            // under the previous view's name.
            TextView quantityText = (TextView) ViewBindings.findChildViewById(rootView, R.id.cantidadAlojamiento);
            if (quantityText == null)
                break missingId;

            // buscamos la vista con id capacidadHuespedes
            id = R.id.capacidadHuespedes;
            TextView capacityText = (TextView) ViewBindings.findChildViewById(rootView, R.id.capacidadHuespedes);
            if (capacityText == null)
                break missingId;

            // buscamos la vista con id cardInfo
            id = R.id.cardInfo;
            // infoCard must be a CardView in the layout. any other type under cardInfo throws
            // ClassCastException instead of the missing-view error.
            CardView infoCard = (CardView) ViewBindings.findChildViewById(rootView, R.id.cardInfo);
            if (infoCard == null)
                break missingId;

            // buscamos la vista con id descripcionAlojamiento
            id = R.id.descripcionAlojamiento;
            TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, R.id.descripcionAlojamiento);
            if (descriptionText == null)
                break missingId;

            // buscamos la vista con id imgHabitacion
            id = R.id.imgHabitacion;
            // roomImage is the third ImageView. an ImageButton under imgHabitacion would also pass
            // this cast, since ImageButton extends ImageView.
            ImageView roomImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgHabitacion);
            if (roomImage == null)
                break missingId;

            // buscamos la vista con id montoPagar
            id = R.id.montoPagar;
            // payAmountText and rackAmountText are both TextView. swapping montoPagar and
            // montoRack would show each amount in the other's place without any error.
            TextView payAmountText = (TextView) ViewBindings.findChildViewById(rootView, R.id.montoPagar);
            if (payAmountText == null)
                break missingId;

            // buscamos la vista con id montoRack
            id = R.id.montoRack;
            TextView rackAmountText = (TextView) ViewBindings.findChildViewById(rootView, R.id.montoRack);
            if (rackAmountText == null)
                break missingId;

            // buscamos la vista con id nombreAlojamiento
            id = R.id.nombreAlojamiento;
            // roomNameText and centerNameText share a type too, so the ids nombreAlojamiento and
            // nombreCentro must stay paired with their own fields.
            TextView roomNameText = (TextView) ViewBindings.findChildViewById(rootView, R.id.nombreAlojamiento);
            if (roomNameText == null)
                break missingId;

            // buscamos la vista con id nombreCentro
            id = R.id.nombreCentro;
            TextView centerNameText = (TextView) ViewBindings.findChildViewById(rootView, R.id.nombreCentro);
            if (centerNameText == null)
                break missingId;

            // buscamos la vista con id textoTipo
            id = R.id.textoTipo;
            // this is the last lookup. once it passes, all twelve views are non-null and the
            // constructor receives them in this same order.
            TextView typeText = (TextView) ViewBindings.findChildViewById(rootView, R.id.textoTipo);
            if (typeText == null)
                break missingId;

            // si llega aqui, todas las vistas existen y ya se pueden usar directo en la clase
            return new HabitacionItemBinding((ConstraintLayout) rootView, plusButton, minusButton, quantityText, capacityText, infoCard, descriptionText, roomImage, payAmountText, rackAmountText, roomNameText, centerNameText, typeText);
        }

        // consigue el nombre del recurso como texto para identificar cual fue la vista que no se encontro
        String resName = rootView.getResources().getResourceName(id);

        // lanza un error del tipo "falta una view"
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
