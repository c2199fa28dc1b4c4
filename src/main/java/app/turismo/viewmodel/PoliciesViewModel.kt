/*
 * Builds the reservation policy texts in memory, with no repository or network call, and publishes
 * them through LiveData for a screen to observe. loadPolicies assembles an ordered list of section
 * titles and a map from each title to its ReservationCondition entries, then wraps both in
 * PolicyState.Loaded. The title list fixes the display order, because the map keeps none, and each
 * map key must equal a title exactly for its conditions to be found. Until loadPolicies runs,
 * state holds no value, so observers receive nothing.
 */
package app.turismo.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import reservations.CondicionReserva as ReservationCondition

/**
 * Takes no constructor arguments, which is why PoliciesViewModelFactory can create it without
 * passing any dependency.
 */
class PoliciesViewModel : ViewModel() {

    /**
     * Written only by loadPolicies and kept private, so outside code can read the state but cannot
     * set it.
     */
    private val mutableState = MutableLiveData<PolicyState>()

    /**
     * Returns the same MutableLiveData typed as read-only LiveData, so observers see every value
     * that loadPolicies assigns.
     */
    val state: LiveData<PolicyState> get() = mutableState

    /**
     * Runs synchronously and assigns through value, which LiveData allows only on the main thread,
     * so callers must invoke it there. Each call rebuilds both collections and emits a fresh
     * Loaded object, so repeating it notifies observers again with equal content.
     */
    fun loadPolicies() {

        // Five section titles in display order. Each must reappear character for character as a
        // key in headers2, because any other spelling finds no conditions. The trailing comma adds
        // no element.
        val headers = listOf(
            "Políticas de pago",
            "Políticas de desestimiento",
            "Horario de entrada y salida del centro",
            "Condiciones generales de reserva",
            "Condiciones generales exclusivos para los Centros Turísticos de Mutual Valle Verde",

        )

        // A HashMap iterates in no defined order, so consumers should walk headers and look up
        // each key here rather than iterate this map. Each ReservationCondition takes the
        // displayed text first and a kind marker second.
        val headers2 = HashMap<String, List<ReservationCondition>>()
        // Three payment conditions, each a single paragraph marked "text".
        headers2["Políticas de pago"] = listOf(
            ReservationCondition(
                "a. El afiliado tiene 48 hrs desde el momento que realiza la reserva para abonar el 50% del total, de lo contrario se anulará automáticamente al cumplir ese plazo.",
                "text"
            ),
            ReservationCondition(
                "b. El saldo deberá ser abonado 48 hrs antes de la fecha de ingreso al Centro Turístico, de lo contrario se anulará automáticamente al cumplir ese tiempo generando gastos de anulación.",
                "text"
            ),
            ReservationCondition(
                "c. Si la reserva se hace con una anticipación igual o menor a 48 hrs de la fecha de ingreso al Centro Turístico, se debe abonar el 100% al momento de hacer la reserva.",
                "text"
            )
        )
        // Four entries. The second is the only entry in the whole map marked "table" rather than
        // "text".
        headers2["Políticas de desestimiento"] = listOf(
            ReservationCondition(
                "Mutual Valle Verde deducirá un porcentaje del monto pagado de la reserva anulada, según el número de días corridos de anticipación con que se informe la anulación por sucursal virtual, correo al centro turístico o por escrito en cualquiera de nuestras sucursales:",
                "text"
            ),
            ReservationCondition(
                "",
                "table"
            ),
            ReservationCondition(
                "En temporada alta (22 diciembre hasta el 4 de marzo, semana santa, vacaciones de invierno, fiestas patrias y fines de semana largos), no se hará devolución del monto abonado por cualquier concepto, independiente de la anticipación con que realice la anulación.",
                "text"
            ),
            ReservationCondition(
                "En caso que la anulación sea por las siguientes causas: Caso positivo COVID, catástrofes, accidente, fallecimiento o enfermedad grave del titular o algún familiar directo (padre, madre, hijos y abuelos), la que deberá ser acreditada a través de certificado, licencia médica u otro documentos, podrá apelar a la devolución del total del monto pagado, enviando un correo al centro turístico donde realizó la reserva o presentando una carta en cualquiera de nuestras sucursales, adjuntando documentos de respaldo mencionados, siempre y cuando haya sido desistida la(s) reserva(s) antes de su fecha de inicio. Sólo se podrá apelar a una devolución dentro del año calendario en que se realizó la reserva.",
                "text"
            )
        )
        // One condition that holds both the check-in and check-out times, split into two lines by
        // an embedded newline.
        headers2["Horario de entrada y salida del centro"] = listOf(
            ReservationCondition(
                "Horario de entrada (check in) desde las 16:00 horas.\nHorario de salida (check out) hasta las 12:00 horas.",
                "text"
            )
        )
        // Eight conditions lettered a to h. Condition d is concatenated from several pieces with
        // embedded newlines, so its sub-items stay inside one entry instead of becoming separate
        // conditions.
        headers2["Condiciones generales de reserva"] = listOf(
            ReservationCondition(
                "a. Los precios de las tarifas están sujetos a disponibilidad y pueden variar en cualquier momento. El precio final queda establecido al momento de tomar la reserva.",
                "text"
            ),
            ReservationCondition(
                "b. La reserva se confirmará por un tipo de cabaña o habitación según sea solicitado, sin asignar una ubicación o número específico. A la llegada al centro se le asignará el número de cabaña o habitación reservada según disponibilidad.",
                "text"
            ),
            ReservationCondition(
                "c. Al momento del check in debe presentar su cédula de identidad o comprobantes de pago de la reserva.",
                "text"
            ),
            ReservationCondition(
                "d. Pasajeros adicionales exclusivo en los Centros Turísticos de Mutual Valle Verde: Se permite solo un pasajero adicional a la capacidad máxima de la dependencia de alojamiento:\n" +
                        "i. Compartiendo cama sin desayuno\n" +
                        "➢ 0-4 años liberado del pago de alojamiento\n" +
                        "➢ 5-12 años $13.000, por noche de alojamiento\n" +
                        "ii. Compartiendo cama con desayuno (ítem desayuno: aplica solo en\n" +
                        "habitaciones, no en cabañas)\n" +
                        "➢ $25.000 por noche (independiente de la edad)\n" +
                        "iii. Cama o sofá cama adicional sin desayuno (Según disponibilidad)\n" +
                        "➢ $20.000 por noche\n" +
                        "iv. Cama o sofá cama adicional con desayuno (Según disponibilidad)\n" +
                        "➢ $30.000 por noche\n" +
                        "Las camas adicionales se solicitan en cada centro al momento del checkin y son\n" +
                        "asignadas conforme a la disponibilidad.",
                "text"
            ),
            ReservationCondition(
                "e. Las reservas deben ser usadas solamente por el afiliado titular. No es transferible bajo ninguna circunstancia a un tercero. En caso de no presentarse el titular, no podrá hacer uso de la dependencia reservada.",
                "text"
            ),
            ReservationCondition(
                "f. Un afiliado podrá solicitar por cada reserva solo una cabaña o 2 habitaciones.",
                "text"
            ),
            ReservationCondition(
                "g. Según lo establecido en el artículo 3 bis b) de la Ley de Protección de los Derechos de los Consumidores, y el artículo 14 del Reglamento de Comercio Electrónico, el servicio de alojamiento ofrecido excluye expresamente el derecho a retracto por parte del consumidor, con expresa excepción de lo contemplado en el numeral 2 sobre las Políticas de Desistimiento.",
                "text"
            ),
            ReservationCondition(
                "h. Es responsabilidad del huésped el resguardo de sus pertenencias personales. En caso de portar pertenencias de valor, deberá declararlas y resguardarlas en los lugares que disponga Mutual Valle Verde para ello, eximiendo a Mutual Valle Verde de responsabilidad en caso de robo o hurto cuando la pertenencia se encuentra fuera de dicha esfera de cuidado (Cajas fuertes u otros artículos de similar naturaleza y objeto).",
                "text"
            )
        )
        // Six conditions. As with condition d above, the first joins a heading and its bulleted
        // list of services into one string with newlines.
        headers2["Condiciones generales exclusivos para los Centros Turísticos de Mutual Valle Verde"] =
            listOf(
                ReservationCondition(
                    "a. Los siguientes servicios serán controlados por aforos permitidos\n" +
                            "○ Sauna.\n" +
                            "○ Piscinas exteriores.\n" +
                            "○ Restaurant y/o comedor.\n" +
                            "○ Sala de Juegos (interior y exterior).\n" +
                            "○ Sala de máquinas de ejercicio (gimnasio).\n" +
                            "○ Piscina Climatizada.",
                    "text"
                ),
                ReservationCondition(
                    "b. Se recomienda el uso de mascarillas en áreas comunes del centro.",
                    "text"
                ),
                ReservationCondition(
                    "c. No se admiten mascotas. Prohibición decretada por disposiciones sanitarias vigentes. Excepto perros de asistencia con su debida identificación, según ley 19.284.",
                    "text"
                ),
                ReservationCondition(
                    "d. Se prohíbe el uso de vehículos motorizados y eléctricos dentro del recinto de los Centros Turísticos (quads, motos, motos para niños, scooter, bicicletas, etc.)",
                    "text"
                ),
                ReservationCondition(
                    "e. Todo destrozo en las dependencias del Centro Turístico, atribuibles a los huéspedes, deben ser cubiertas por estos cuando implique algún costo en la reparación.",
                    "text"
                ),
                ReservationCondition(
                    "f. Todas nuestras instalaciones son para no fumadores, Ley 20.660.",
                    "text"
                )
            )

        // Publishes the titles and the map together, so an observer always receives titles and
        // their conditions from the same call. The mutable HashMap itself is passed, so any change
        // made through Loaded.children alters this same map.
        mutableState.value = PolicyState.Loaded(headers, headers2)
    }

    /**
     * Has only one subclass, so a when expression over PolicyState is exhaustive with a single
     * Loaded branch. Adding a subclass makes such expressions fail to compile until the new case
     * is handled.
     */
    sealed class PolicyState {
        /**
         * headers gives the order and children gives the content for each title; children's keys
         * are expected to match the headers entries exactly.
         */
        class Loaded(
            val headers: List<String>,
            val children: HashMap<String, List<ReservationCondition>>,
        ) : PolicyState()
    }
}
