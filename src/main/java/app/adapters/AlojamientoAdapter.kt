/*
 * Shows each UnidadesAlojamiento as a RecyclerView row with name, capacity, description, a Base64
 * image and a quantity counter driven by minus and plus buttons. Counts live in seleccionados,
 * shared by all rows, which holds one Seleccionados per unit with a nonzero count. Each click
 * removes the unit's old entry, changes the count and adds a new one. The fragment's enabled
 * select button shows while that list is non-empty. The amounts shown come from the
 * seleccionHabitaciones entry matching the count, and a refused plus click only calls
 * onClickListener.
 */
package app.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentBuscarReservaBinding
import app.binding.HabitacionItemBinding
import app.dao2.ReservaEntity as Reserva
import app.session2.SessionState
import app.util.formatCurrency
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.turismo.model.CentroTuristico
import cl.rentabex.mobile.droid.ui.turismo.model.Seleccionados
import cl.rentabex.mobile.droid.ui.turismo.model.UnidadesAlojamiento
import com.bumptech.glide.Glide
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

class AlojamientoAdapter(
    private var binding: FragmentBuscarReservaBinding,
    private val habitaciones: List<UnidadesAlojamiento>,
    private val centroVacacional: CentroTuristico,
    private val criterios: Reserva?,
    private val onClickListener: () -> Unit

    ) : RecyclerView.Adapter<AlojamientoAdapter.AlojamientoViewHolder>() {

    /**
     * Set from the parent in onCreateViewHolder and read in onBindViewHolder for the cabanas
     * label. This works because RecyclerView creates a holder before binding it.
     */
    lateinit var context : Context
    /**
     * Parses criterios.timeStamp in minutosDesde, in the device's default time zone.
     */
    private val localDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    /**
     * Public and shared by all rows. Lookups build a new Seleccionados from id, tipo and count, so
     * contains and remove need equality over those fields.
     */
    val seleccionados = mutableListOf<Seleccionados>()

    inner class AlojamientoViewHolder(private val binding: HabitacionItemBinding): RecyclerView.ViewHolder(binding.root){

        val imagen: ImageView = binding.imgHabitacion

        val nombreCentro: TextView = binding.nombreCentro
        val nombreAlojamiento: TextView = binding.nombreAlojamiento
        val capacidad: TextView = binding.capacidadHuespedes
        val descripcion: TextView = binding.descripcionAlojamiento
        val montoPagar: TextView = binding.montoPagar
        val montoRack: TextView = binding.montoRack
        val cantidad: TextView = binding.cantidadAlojamiento

        val botonMenos: ImageView = binding.botonMenos
        val botonMas: ImageView = binding.botonMas
        val textoTipo: TextView = binding.textoTipo
        // Read when the holder is created, before any bind changes the label, so a recycled holder
        // can drop a cabanas label set for an earlier unit.
        private val textoTipoInicial: CharSequence = binding.textoTipo.text

        fun restaurarTextoTipo() {
            textoTipo.text = textoTipoInicial
        }

    }

    /**
     * Returns the capacity of the first unit with that id, or 0 when no unit matches.
     */
    fun getCapacidadPorId(id: Int): Int {
        val item = habitaciones.firstOrNull { it.idUnidadAlojamiento == id }
        val capacidad : Int = item?.capacidad ?: 0
        return capacidad
    }

    fun getCapacidad(id: Int): Int = getCapacidadPorId(id)

    @SuppressLint("NewApi")
    override fun onBindViewHolder(
        holder: AlojamientoViewHolder,
        position: Int) {

        val habitacion = habitaciones[position]
        val tipo = habitacion.tipo.lowercase()

        // Only "cabana", in any letter case, changes the label; other types show the layout's label.
        if (tipo == "cabana") {
            holder.textoTipo.text = context.getString(R.string.cabanas)
        } else {
            holder.restaurarTextoTipo()
        }


        bindAlojamiento(holder, habitacion)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AlojamientoViewHolder {

        val alojamiento = HabitacionItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false)

        context = parent.context

        return AlojamientoViewHolder(alojamiento)
    }

    override fun getItemCount() = habitaciones.size

    /**
     * Called with the count before the plus increment. A count of 0 means minus was disabled, so
     * it becomes enabled.
     */
    fun updateMinusButton(
        holder: AlojamientoViewHolder,
        cantidad: Int,
    ) {
        if (cantidad == 0) {
            setButtonState(2, holder)
        }
    }

    /**
     * Called at bind and after each plus click. Reaching listSize, the number of
     * seleccionHabitaciones entries, disables plus (state 3).
     */
    fun updateMinusDisabled(
        holder: AlojamientoViewHolder,
        cantidad: Int,
        listSize: Int,
    ) {
        if (cantidad == listSize) {
            setButtonState(3, holder)
        }
    }

    /**
     * Called with the count before the minus decrement. A count equal to listSize means plus was
     * disabled, so it is enabled again.
     */
    fun updatePlusEnabled(
        holder: AlojamientoViewHolder,
        cantidad: Int,
        listSize: Int,
    )
    {
        if (cantidad == listSize) {
            setButtonState(4, holder)
        }
    }

    /**
     * Called after the decrement. A count below 1 means it reached 0, so minus is disabled (state
     * 1).
     */
    fun updatePlusDisabled
                (holder: AlojamientoViewHolder,
                 cantidadAux: Int) {
        if (cantidadAux < 1) {
            setButtonState(1, holder)
        }
    }

    /**
     * A count of 0 adds nothing, so units at zero have no entry. The fragment's enabled select
     * button shows once any entry exists.
     */
    private fun agregarSeleccion(id: Int, tipo: String, cantidad: Int) {
        if (cantidad>0){
            val agregar = Seleccionados(id, tipo, cantidad)
            seleccionados.add(agregar)
        }
        if (seleccionados.size > 0) {
            binding.selectButtonDisabled.visibility = View.GONE
            binding.selectButtonEnabled.visibility = View.VISIBLE
        }
    }

    /**
     * Removes only an entry with this exact count, the one added on the previous click. Hiding the
     * enabled select button when the list empties is undone by agregarSeleccion if the new count
     * is nonzero.
     */
    private fun quitarSeleccion(id: Int, tipo: String, cantidad: Int) {
        if (cantidad > 0) {
            val quitar = Seleccionados(id, tipo, cantidad)
            seleccionados.remove(quitar)
        }
        if (seleccionados.size == 0) {
            binding.selectButtonDisabled.visibility = View.VISIBLE
            binding.selectButtonEnabled.visibility = View.GONE
        }
    }



    // 1: minus disabled, 2: minus enabled, 3: plus disabled, 4: plus enabled
    private fun setButtonState(state: Int, holder: AlojamientoViewHolder) {
        when (state) {
            1 -> {
                holder.botonMenos.setImageResource(R.drawable.ic_menos_inhabilitado)
                holder.botonMenos.setTag(R.drawable.ic_menos_inhabilitado)
            }
            2 -> {
                holder.botonMenos.setImageResource(R.drawable.ic_menos_habilitado)
                holder.botonMenos.setTag(R.drawable.ic_menos_habilitado)
            }
            3 -> {
                holder.botonMas.setImageResource(R.drawable.ic_mas_inhabilitado)
                holder.botonMas.setTag(R.drawable.ic_mas_inhabilitado)
            }
            4 -> {
                holder.botonMas.setImageResource(R.drawable.ic_mas_habilitado)
                holder.botonMas.setTag(R.drawable.ic_mas_habilitado)
            }

        }
    }

    /**
     * Returns whole minutes elapsed, truncated: a stamp 4 min 59 s ago gives 4. Text that parse
     * can't read throws ParseException.
     */
    private fun minutosDesde(timeStamp: String): Int {
        val creationTime = localDateFormat.parse(timeStamp)

        val diffMillis = Date().time - creationTime.time
        return TimeUnit.MINUTES.convert(diffMillis, TimeUnit.MILLISECONDS).toInt()
    }

    // Adding is refused for the current session's reservation during the first five minutes after its timestamp
    private fun puedeAgregarHabitacion(): Boolean {
        if (criterios != null && criterios.rut == SessionState.instance.appCode) {
            // A missing timeStamp counts as 100 minutes, so adding is allowed. A timestamp in the
            // future gives a negative value and is refused.
            val minutos = criterios.timeStamp?.let { minutosDesde(it) } ?: 100
            if (minutos < 5) {
                return false
            }
        }
        return true
    }

    /**
     * Shows the count and the amounts of the seleccionHabitaciones entry whose seleccionHabitacion
     * equals it. If several entries match, the last one's values remain.
     */
    private fun updateCantidad(
        holder: AlojamientoViewHolder,
        habitacion: UnidadesAlojamiento,
        cantidad: Int
    ) {
        holder.cantidad.text = cantidad.toString()
        // Counts 0 and 1 both look up entry 1, so a row with nothing chosen shows the amounts for
        // one unit; a count of 3 looks up 3.
        var cantidadAux = if (cantidad>1) cantidad else 1
        for (seleccion in habitacion.seleccionHabitaciones) {
            if (seleccion.seleccionHabitacion == cantidadAux){
                holder.montoPagar.text  = formatCurrency(seleccion.montoPagar)
                if (seleccion.montoRack == seleccion.montoPagar) {
                    holder.montoRack.visibility = View.GONE
                } else {
                    holder.montoRack.text = formatCurrency(seleccion.montoRack)
                    holder.montoRack.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                    holder.montoRack.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun bindAlojamiento(
        holder: AlojamientoViewHolder,
        habitacion: UnidadesAlojamiento
    )
    {
        // The number of entries is the count at which plus becomes disabled.
        val listSize = habitacion.seleccionHabitaciones.size

        // The count lives in this local, which both click handlers capture. Every rebind
        // restores it from seleccionados, or 0 when the unit has no entry.
        var cantidad = (1..listSize).firstOrNull {
            // Tries counts 1 to listSize and takes the first that has an entry. With 3 entries and
            // a stored (id, tipo, 2), the count becomes 2.
            seleccionados.contains(Seleccionados(habitacion.idUnidadAlojamiento, habitacion.tipo, it))
        } ?: 0
        holder.nombreCentro.text = centroVacacional.nombre
        holder.nombreAlojamiento.text = habitacion.nombre
        holder.capacidad.text = habitacion.capacidad.toString()
        holder.descripcion.text = habitacion.descripcion

        try {
            // A decode failure is caught, so the row still binds, only without a new image.
            val decodedString: ByteArray = Base64.decode(habitacion.imagen, Base64.DEFAULT)
            Glide.with(binding.root.context)
                .asBitmap()
                .load(decodedString)
                .into(holder.imagen)
        } catch (e: Exception) { }

        // Buttons carry their drawable id as tag, and the click handlers read that tag to decide
        // whether a button is active. A bind with no selection shows minus disabled and plus enabled.
        setButtonState(1, holder)
        setButtonState(4, holder)
        // A restored selection enables minus; at a count equal to listSize, plus is disabled as
        // well.
        if (cantidad > 0) {
            setButtonState(2, holder)
            updateMinusDisabled(holder, cantidad, listSize)
        }

        updateCantidad(holder, habitacion, cantidad)

        // Acts only while minus carries the enabled tag. Example with 3 entries at count 3: plus
        // is re-enabled, the count becomes 2, and the stored entry for 3 is replaced by one for 2.
        holder.botonMenos.setOnClickListener() {
            if (holder.botonMenos.tag == R.drawable.ic_menos_habilitado){
                quitarSeleccion(habitacion.idUnidadAlojamiento, habitacion.tipo, cantidad)
                updatePlusEnabled(holder, cantidad, listSize)
                cantidad--
                updatePlusDisabled(holder, cantidad)
                updateCantidad(holder, habitacion, cantidad)
                agregarSeleccion(habitacion.idUnidadAlojamiento, habitacion.tipo, cantidad)
            }
        }

        // Acts only while plus carries the enabled tag. From 0 with 3 entries, three clicks give
        // counts 1, 2 and 3; the first enables minus and the third disables plus.
        holder.botonMas.setOnClickListener() {
            if (holder.botonMas.tag == R.drawable.ic_mas_habilitado) {
                if (puedeAgregarHabitacion()){
                    quitarSeleccion(habitacion.idUnidadAlojamiento, habitacion.tipo, cantidad)
                    updateMinusButton(holder, cantidad)
                    cantidad++
                    updateMinusDisabled(holder, cantidad, listSize)
                    updateCantidad(holder, habitacion, cantidad)
                    agregarSeleccion(habitacion.idUnidadAlojamiento, habitacion.tipo, cantidad)
                } else {
                    // A refused addition changes no count and only notifies the caller.
                    onClickListener.invoke()
                }
            }
        }
    }



}
