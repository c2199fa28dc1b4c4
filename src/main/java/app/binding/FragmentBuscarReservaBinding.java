/*
 * Gives typed access to every view of the reservation search layout, fragment_buscar_reserva,
 * whose root must be a LinearLayout. inflate creates the layout, attaches it to parent only when
 * asked, and passes the root to bind. bind finds each child in order of its id name, not in field
 * order, and stops at the first missing one with a NullPointerException naming that id. The found
 * views then go to the constructor in the constructor's own parameter order. The two date
 * TextViews are published twice, under their field names and under the names of their ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class FragmentBuscarReservaBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Bound from the id botonVolver. Many field names here are English renderings of Spanish ids, so
   * search by id when tracing a view to the layout.
   */
  public final Button backButton;

  public final TextView centerAddressText;

  public final LinearLayout centerAddressLayout;

  public final TextView centerDescription;

  public final TextView centerName;

  public final ImageView centerPhoto;

  public final ImageView calendarFromIcon;

  public final ImageView calendarToIcon;

  public final TextView dateFromText;

  public final TextView dateToText;

  public final LinearLayout guestsLayout;

  public final TextView guestsText;

  public final TextView mapLinkText;

  public final LinearLayout navigationLayout;

  public final TextView navigationText;

  public final LinearLayout noResultsPanel;

  public final TextView noResultsText;

  /**
   * An ImageView, not a Button, found under botonMas; minusButton below comes from botonMenos in
   * the same way.
   */
  public final ImageView plusButton;

  public final ImageView minusButton;

  public final LinearLayout periodFromLayout;

  public final LinearLayout periodToLayout;

  public final LinearLayout resultsPanel;

  public final RecyclerView roomsRecyclerView;

  public final Button searchButton;

  public final LinearLayout selectLayout;

  /**
   * Both select buttons must exist in the layout, since bind treats each as required; they come
   * from botonSeleccionarDeshabilitado and botonSeleccionarHabilitado.
   */
  public final Button selectButtonDisabled;

  public final Button selectButtonEnabled;

  /**
   * Typed as plain View, so the layout may give lineaSeparatoria any view class.
   */
  public final View separatorLine;

  // The date fields under the names of their ids, as the search screen reads them.
  public final TextView textoFechaDesde;
  public final TextView textoFechaHasta;

  /**
   * Parameter order follows the fields, not the order in which bind finds views, so bind must map
   * each local to its slot by position.
   */
  private FragmentBuscarReservaBinding(@NonNull LinearLayout rootView, @NonNull Button backButton,
      @NonNull TextView centerAddressText, @NonNull LinearLayout centerAddressLayout,
      @NonNull TextView centerDescription, @NonNull TextView centerName,
      @NonNull ImageView centerPhoto, @NonNull ImageView calendarFromIcon,
      @NonNull ImageView calendarToIcon, @NonNull TextView dateFromText,
      @NonNull TextView dateToText, @NonNull LinearLayout guestsLayout,
      @NonNull TextView guestsText, @NonNull TextView mapLinkText,
      @NonNull LinearLayout navigationLayout, @NonNull TextView navigationText,
      @NonNull LinearLayout noResultsPanel, @NonNull TextView noResultsText,
      @NonNull ImageView plusButton, @NonNull ImageView minusButton,
      @NonNull LinearLayout periodFromLayout, @NonNull LinearLayout periodToLayout,
      @NonNull LinearLayout resultsPanel, @NonNull RecyclerView roomsRecyclerView,
      @NonNull Button searchButton, @NonNull LinearLayout selectLayout,
      @NonNull Button selectButtonDisabled, @NonNull Button selectButtonEnabled,
      @NonNull View separatorLine) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.centerAddressText = centerAddressText;
    this.centerAddressLayout = centerAddressLayout;
    this.centerDescription = centerDescription;
    this.centerName = centerName;
    this.centerPhoto = centerPhoto;
    this.calendarFromIcon = calendarFromIcon;
    this.calendarToIcon = calendarToIcon;
    this.dateFromText = dateFromText;
    this.dateToText = dateToText;
    this.guestsLayout = guestsLayout;
    this.guestsText = guestsText;
    this.mapLinkText = mapLinkText;
    this.navigationLayout = navigationLayout;
    this.navigationText = navigationText;
    this.noResultsPanel = noResultsPanel;
    this.noResultsText = noResultsText;
    this.plusButton = plusButton;
    this.minusButton = minusButton;
    this.periodFromLayout = periodFromLayout;
    this.periodToLayout = periodToLayout;
    this.resultsPanel = resultsPanel;
    this.roomsRecyclerView = roomsRecyclerView;
    this.searchButton = searchButton;
    this.selectLayout = selectLayout;
    this.selectButtonDisabled = selectButtonDisabled;
    this.selectButtonEnabled = selectButtonEnabled;
    this.separatorLine = separatorLine;
    // These are not extra lookups. textoFechaDesde and textoFechaHasta are the same objects as
    // dateFromText and dateToText, so text set through either name changes one view.
    this.textoFechaDesde = dateFromText;
    this.textoFechaHasta = dateToText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuscarReservaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not parent, comes back for bind; when
    // attachToParent is true the root is added to parent by hand.
    View root = inflater.inflate(R.layout.fragment_buscar_reserva, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuscarReservaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in order of id name. When several views are missing, the first in this order
      // is the one reported.
      id = R.id.botonBuscar;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.botonMas;
      // findChildViewById is generic, and the cast to the declared type happens at this
      // assignment. A view of another class under this id throws ClassCastException rather than
      // the missing-id message.
      ImageView plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.botonMenos;
      ImageView minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.botonSeleccionarDeshabilitado;
      Button selectButtonDisabled = ViewBindings.findChildViewById(rootView, id);
      if (selectButtonDisabled == null) {
        break missingId;
      }

      id = R.id.botonSeleccionarHabilitado;
      Button selectButtonEnabled = ViewBindings.findChildViewById(rootView, id);
      if (selectButtonEnabled == null) {
        break missingId;
      }

      id = R.id.botonVolver;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.descripcionCentro;
      TextView centerDescription = ViewBindings.findChildViewById(rootView, id);
      if (centerDescription == null) {
        break missingId;
      }

      id = R.id.fotoCentro;
      ImageView centerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (centerPhoto == null) {
        break missingId;
      }

      // imgCalendarFrom and imgCalendarTo end up in calendarFromIcon and calendarToIcon.
      id = R.id.imgCalendarFrom;
      ImageView imgCalendarFrom = ViewBindings.findChildViewById(rootView, id);
      if (imgCalendarFrom == null) {
        break missingId;
      }

      id = R.id.imgCalendarTo;
      ImageView imgCalendarTo = ViewBindings.findChildViewById(rootView, id);
      if (imgCalendarTo == null) {
        break missingId;
      }

      id = R.id.layoutNavegacion;
      LinearLayout layoutNavegacion = ViewBindings.findChildViewById(rootView, id);
      if (layoutNavegacion == null) {
        break missingId;
      }

      id = R.id.layoutPasajeros;
      LinearLayout layoutPasajeros = ViewBindings.findChildViewById(rootView, id);
      if (layoutPasajeros == null) {
        break missingId;
      }

      id = R.id.layoutPeriodFrom;
      LinearLayout layoutPeriodFrom = ViewBindings.findChildViewById(rootView, id);
      if (layoutPeriodFrom == null) {
        break missingId;
      }

      id = R.id.layoutPeriodTo;
      LinearLayout layoutPeriodTo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPeriodTo == null) {
        break missingId;
      }

      id = R.id.layoutSeleccionar;
      LinearLayout layoutSeleccionar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeleccionar == null) {
        break missingId;
      }

      // Looked up as View, so any view class passes here; only absence fails.
      id = R.id.lineaSeparatoria;
      View lineaSeparatoria = ViewBindings.findChildViewById(rootView, id);
      if (lineaSeparatoria == null) {
        break missingId;
      }

      id = R.id.lnDireccionCentro;
      LinearLayout lnDireccionCentro = ViewBindings.findChildViewById(rootView, id);
      if (lnDireccionCentro == null) {
        break missingId;
      }

      id = R.id.nombreCentro;
      TextView nombreCentro = ViewBindings.findChildViewById(rootView, id);
      if (nombreCentro == null) {
        break missingId;
      }

      id = R.id.panelBusquedaConResultados;
      LinearLayout panelBusquedaConResultados = ViewBindings.findChildViewById(rootView, id);
      if (panelBusquedaConResultados == null) {
        break missingId;
      }

      id = R.id.panelBusquedaSinResultados;
      LinearLayout panelBusquedaSinResultados = ViewBindings.findChildViewById(rootView, id);
      if (panelBusquedaSinResultados == null) {
        break missingId;
      }

      // Declared as RecyclerView, so the layout's view under this id must be a RecyclerView or a
      // subclass, or the assignment throws.
      id = R.id.recyclerViewHabitaciones;
      RecyclerView recyclerViewHabitaciones = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHabitaciones == null) {
        break missingId;
      }

      // The constructor stores this view twice, in dateFromText and in textoFechaDesde;
      // textoFechaHasta below is handled the same way.
      id = R.id.textoFechaDesde;
      TextView textoFechaDesde = ViewBindings.findChildViewById(rootView, id);
      if (textoFechaDesde == null) {
        break missingId;
      }

      id = R.id.textoFechaHasta;
      TextView textoFechaHasta = ViewBindings.findChildViewById(rootView, id);
      if (textoFechaHasta == null) {
        break missingId;
      }

      id = R.id.textoHuespedes;
      TextView textoHuespedes = ViewBindings.findChildViewById(rootView, id);
      if (textoHuespedes == null) {
        break missingId;
      }

      id = R.id.textoNavegacion;
      TextView textoNavegacion = ViewBindings.findChildViewById(rootView, id);
      if (textoNavegacion == null) {
        break missingId;
      }

      id = R.id.textoNoHayResultado;
      TextView textoNoHayResultado = ViewBindings.findChildViewById(rootView, id);
      if (textoNoHayResultado == null) {
        break missingId;
      }

      id = R.id.txtDireccionCentro;
      TextView txtDireccionCentro = ViewBindings.findChildViewById(rootView, id);
      if (txtDireccionCentro == null) {
        break missingId;
      }

      id = R.id.txtIrMapa;
      TextView txtIrMapa = ViewBindings.findChildViewById(rootView, id);
      if (txtIrMapa == null) {
        break missingId;
      }

      // Arguments match by position. Swapping two of the same type, such as txtDireccionCentro and
      // nombreCentro, would still compile but bind the wrong views. Here txtDireccionCentro fills
      // centerAddressText and lnDireccionCentro fills centerAddressLayout. The root cast throws if
      // the layout root is not a LinearLayout.
      return new FragmentBuscarReservaBinding((LinearLayout) rootView, backButton,
          txtDireccionCentro, lnDireccionCentro, centerDescription, nombreCentro, centerPhoto,
          imgCalendarFrom, imgCalendarTo, textoFechaDesde, textoFechaHasta, layoutPasajeros,
          textoHuespedes, txtIrMapa, layoutNavegacion, textoNavegacion, panelBusquedaSinResultados,
          textoNoHayResultado, plusButton, minusButton, layoutPeriodFrom, layoutPeriodTo,
          panelBusquedaConResultados, recyclerViewHabitaciones, searchButton, layoutSeleccionar,
          selectButtonDisabled, selectButtonEnabled, lineaSeparatoria);
    }
    // Example: if every lookup through textoHuespedes succeeds but textoNavegacion is missing, id
    // is R.id.textoNavegacion, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
