/*
 * Date helpers built on Calendar and SimpleDateFormat, each reading the current time afresh, with
 * two that spell out Spanish month names.
 */
package app.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun monthNameEs(month: Int): String? {
    val locale = Locale("es", "ES")
    val calendar = Calendar.getInstance()
    // The day is set to 1 first so that today being the 31st cannot roll a shorter month, such as
    // February, over into the next one.
    calendar.set(Calendar.DAY_OF_MONTH, 1)
    // The month argument is 1-based while Calendar counts from 0, so 3 selects "marzo".
    calendar.set(Calendar.MONTH, month - 1)
    return calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, locale)
}

fun Date.formatDate(format: String, locale: Locale = Locale.getDefault()): String {
    val dateFormat = SimpleDateFormat(format, locale)
    return dateFormat.format(this)
}

/** The same, with the date passed in. */
fun formatDate(date: Date, format: String): String = date.formatDate(format)

fun currentDateString(): String {
    return currentDate().formatDate("dd/MM/yyyy")
}

fun formatLongDateEs(): String {
    val meses = arrayListOf<String>("Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio", "Julio", "Agosto", "Septiembre", "Octubre", "Noviembre", "Diciembre")
    val calendar = Calendar.getInstance()
    // The day comes from a separate clock read in currentDate(), not from this calendar.
    val dia = SimpleDateFormat("dd", Locale.getDefault()).format(currentDate())
    // Calendar.MONTH is 0-based, matching this list, where index 0 is "Enero".
    val mes = meses[calendar.get(Calendar.MONTH)]
    val anio = calendar.get(Calendar.YEAR)

    return "$dia de ${mes.lowercase(Locale.getDefault())} $anio"
}

fun currentDate(): Date = Calendar.getInstance().time
