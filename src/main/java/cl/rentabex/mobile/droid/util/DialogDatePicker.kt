package cl.rentabex.mobile.droid.util

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Extiende DialogFragment e implementa metodos para
 * inicializar DatePickerDialog en SidebarActivity.
 * @property selectedDate fecha seleccionada en formato dd/mm/yyyy
 * @property minDate fecha mínima disponibe en formato dd/mm/yyyy
 * @property maxDate fecha máxima disponible en formato dd/mm/yyyy
 */
class DialogDatePicker() : DialogFragment(){
    constructor(selectedDate: String?, minDate: String?, maxDate: String?) : this() {
        arguments = bundleOf("selectedDate" to selectedDate, "minDate" to minDate, "maxDate" to maxDate)
    }
    private val selectedDate get() = requireArguments().getString("selectedDate")
    private val minDate get() = requireArguments().getString("minDate")
    private val maxDate get() = requireArguments().getString("maxDate")
    // A listener can't travel in the arguments: a picker restored after a rotation has none, and
    // the date picked on it is not set anywhere.
    private var dateSetListener: DatePickerDialog.OnDateSetListener? = null

    @SuppressLint("SimpleDateFormat")
    private fun isValidDate(date: String): Boolean {
        return try {
            val format = SimpleDateFormat("dd/MM/yyyy")
            // Strict parsing rejects out-of-range fields, such as day 31 in February, instead of
            // rolling them into the next month.
            format.isLenient = false
            format.parse(date)
            true
        } catch (e: ParseException) {
            // si ParseException, la fecha no es válida
            false
        }
    }

    /**
     * Inicializa DatePickerDialog con los parámetros definidos en constructor
     * @return DatePickerDialog
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This defaults to today when selectedDate is null or invalid. The same Calendar is reused
        // below to compute the min and max bounds.
        val datePicker = Calendar.getInstance()
        var year = datePicker.get(Calendar.YEAR)
        var month = datePicker.get(Calendar.MONTH)
        var day = datePicker.get(Calendar.DAY_OF_MONTH)

        selectedDate?.let {
            if (isValidDate(it)) {
                val dateList = it.split("/")
                year = dateList[2].toInt()
                // Calendar months are zero-based, so text month 03 becomes 2.
                month = dateList[1].toInt() - 1
                day = dateList[0].toInt()
            }
        }

        // This throws ClassCastException unless the fragment is attached to a SidebarActivity.
        val context = context as SidebarActivity

        return DatePickerDialog(
            context,
            dateSetListener,
            year,
            month,
            day
        ).apply {
            this@DialogDatePicker.minDate?.let {
                if (isValidDate(it)){
                    val dateList = it.split("/")
                    // The shared Calendar keeps the current time of day, so each bound is that day
                    // at the present clock time, not midnight.
                    datePicker.set(dateList[2].toInt(), dateList[1].toInt() - 1, dateList[0].toInt())
                    this.datePicker.minDate = datePicker.timeInMillis
                }
            }
            this@DialogDatePicker.maxDate?.let {
                if (isValidDate(it)){
                    val dateList = it.split("/")
                    datePicker.set(dateList[2].toInt(), dateList[1].toInt() - 1, dateList[0].toInt())
                    this.datePicker.maxDate = datePicker.timeInMillis
                }
            }
            // Calendar weeks are shown starting on Monday.
            this.datePicker.firstDayOfWeek = Calendar.MONDAY
        }
    }

    companion object {
        /**
         * Retorna una instancia de DialogDatePicker con DatePickerDialog.OnDateSetListener como parámetro
         * @param listener listener que recibe la fecha seleccionada
         * @param selectedDate fecha seleccionada en formato dd/mm/yyyy
         * @param minDate fecha mínima disponibe en formato dd/mm/yyyy
         * @param maxDate fecha máxima disponible en formato dd/mm/yyyy
         * @return DialogDatePicker
         */
        fun newInstance(listener: DatePickerDialog.OnDateSetListener, selectedDate: String?, minDate: String?, maxDate: String?) =
            DialogDatePicker(selectedDate, minDate, maxDate). apply{
                // The dates go into the fragment arguments; the listener is held only in a field.
                setOnDateSetListener(this, listener)
            }

        private fun setOnDateSetListener(dialog: DialogDatePicker, dateSetListener: DatePickerDialog.OnDateSetListener) {
            dialog.dateSetListener = dateSetListener
        }
    }
}
