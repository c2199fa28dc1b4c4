/*
 * Lists Reservation items in a RecyclerView and picks a card layout by each one's status code.
 * SIMULADA and unrecognized codes get a card with image, dates, nights, rooms, a nested room list
 * and a delete button. RESERVADA, PAGADA and ABONADA get a card with code, dates, amount and a
 * status badge, and tapping that card opens the reservation's detail. Both holders implement
 * ReservaBindable, so onBindViewHolder passes the two callbacks to either one without knowing its
 * type.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import rentabex.cla.R
import com.bumptech.glide.Glide
import hotel.booking.Reservation
import reservations.ReservationStatus

class ReservaAdapter(
    private val eliminarReserva: (id: Int) -> Unit,
    private val detalleReserva: (id: Int, estado: String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned by the adapter. setReservas copies the given items in, so later changes to the
     * caller's list don't show until it is called again.
     */
    private val reservas = mutableListOf<Reservation>()

    fun setReservas(reservasNew: List<Reservation>) {
        reservas.clear()
        reservas.addAll(reservasNew)
        // Redraws every row, since no per-item change is tracked.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return reservas.size
    }

    /**
     * The status code doubles as view type, so onCreateViewHolder receives it as viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return reservas[position].stateCode.code
    }

    /**
     * The cast holds because every holder created below implements ReservaBindable.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ReservaBindable).bind(reservas[position],eliminarReserva,detalleReserva)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        return if (viewType == ReservationStatus.SIMULADA.code) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_card_turismo_simulada, parent, false)
            SimuladaViewHolder(view)
        } else if (viewType == ReservationStatus.RESERVADA.code || viewType==ReservationStatus.PAGADA.code || viewType==ReservationStatus.ABONADA.code) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_card_turismo_pendiente_pago, parent, false)
            PendientePagoViewHolder(view)
        } else {
            // Any code other than the four listed also gets the SIMULADA card.
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_card_turismo_simulada, parent, false)
            SimuladaViewHolder(view)
        }
    }

    interface ReservaBindable {
        fun bind(reserva: Reservation,
                 eliminarReserva: (id: Int) -> Unit,
                 detalleReserva: (id: Int, estado: String) -> Unit)
    }

    /**
     * Fills the SIMULADA card. Its delete button hands the reservation id to eliminarReserva.
     */
    class SimuladaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ReservaBindable {

        private val imagen = itemView.findViewById<ImageView>(R.id.imgReserva)
        private val titulo = itemView.findViewById<TextView>(R.id.txtTituloReserva)
        private val rangoFecha = itemView.findViewById<TextView>(R.id.txtRangoFecha)
        private val rangoHabitaciones = itemView.findViewById<TextView>(R.id.txtRangoHabitaciones)
        private val btnEliminar = itemView.findViewById<AppCompatImageButton>(R.id.btnEliminar)
        private val rcvHabitaciones = itemView.findViewById<RecyclerView>(R.id.rcvHabitaciones)

        override fun bind(reserva: Reservation,
                          eliminarReserva: (id: Int) -> Unit,
                          detalleReserva: (id: Int, estado: String) -> Unit) {
            Glide
                .with(itemView.context)
                .asBitmap()
                .load(reserva.imageUrl)
                .into(imagen)
            titulo.text = reserva.centerName
            // checkIn and checkOut arrive as dd-MM-yyyy and are shown as weekday, day, short month
            // and year, joined by a dash.
            rangoFecha.text = "${AppUtils.reformatDate(reserva.checkIn,"dd-MM-yyyy","EEE, d MMM yyyy")} - ${AppUtils.reformatDate(reserva.checkOut,"dd-MM-yyyy","EEE, d MMM yyyy")}"
            rangoHabitaciones.text = "${reserva.nightCount.toString()} noche(s) - ${reserva.roomCount.toString()} habitación(es), ${reserva.guestCountText.toString()} huésped(es)"

            // Each bind installs a new LinearLayoutManager and RoomAdapter for the reservation's
            // accommodationUnits, so a recycled card never shows an earlier reservation's rooms.
            rcvHabitaciones.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = RoomAdapter(reserva.accommodationUnits)
            }

            btnEliminar.setOnClickListener {
                eliminarReserva(reserva.reservationId)
            }
        }
    }

    /**
     * Fills the card for RESERVADA, PAGADA and ABONADA reservations. Tapping it passes the
     * reservation id and stateDescription to detalleReserva.
     */
    class PendientePagoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ReservaBindable {
        private val cardDetalle = itemView.findViewById<CardView>(R.id.cardDetalleReserva)
        private val nombreCentro = itemView.findViewById<TextView>(R.id.txtNombreCentro)
        private val codReserva = itemView.findViewById<TextView>(R.id.txtCodReserva)
        private val fechaEntrada = itemView.findViewById<TextView>(R.id.txtFechaEntrada)
        private val fechaSalida = itemView.findViewById<TextView>(R.id.txtFechaSalida)
        private val montoTotal = itemView.findViewById<TextView>(R.id.txtMontoTotal)
        private val estado = itemView.findViewById<TextView>(R.id.txtEstado)

        override fun bind(reserva: Reservation,
                          eliminarReserva: (id: Int) -> Unit,
                          detalleReserva: (id: Int, estado: String) -> Unit) {
            // Matches stateDescription against each status label. A description matching none
            // leaves the badge text and background as they were.
            when (reserva.stateDescription) {
                ReservationStatus.RESERVADA.label -> {
                    estado.text = "Pendiente de pago"
                    // RESERVADA and ABONADA share the pending background; only PAGADA uses the
                    // completed one.
                    estado.background = ContextCompat.getDrawable(estado.context, R.drawable.pending_payment_status_background)
                }
                ReservationStatus.PAGADA.label -> {
                    estado.text = "Pagada"
                    estado.background = ContextCompat.getDrawable(estado.context, R.drawable.completed_payment_status_background)
                }
                ReservationStatus.ABONADA.label -> {
                    estado.text = "Abonada"
                    estado.background = ContextCompat.getDrawable(estado.context, R.drawable.pending_payment_status_background)
                }
            }

            nombreCentro.text = reserva.centerName
            codReserva.text = reserva.reservationCode

            // Dates arrive in a long form with the month spelled out and a time, and are shown as
            // dd/MM/yyyy without the time.
            fechaEntrada.text = AppUtils.reformatDate(reserva.checkIn, "dd 'de' MMMMM 'de' yyyy HH:mm", "dd/MM/yyyy")
            fechaSalida.text = AppUtils.reformatDate(reserva.checkOut, "dd 'de' MMMMM 'de' yyyy HH:mm", "dd/MM/yyyy")

            // The total is shown as given, with no formatting applied here.
            montoTotal.text = reserva.totalAmountDue

            cardDetalle.setOnClickListener {
                detalleReserva(reserva.reservationId,reserva.stateDescription)
            }
        }
    }
}
