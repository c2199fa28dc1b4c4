/*
 * Callback through which the branch sheet returns its data map; SucursalFragment implements it to
 * recenter the map on that branch.
 */
package cl.rentabex.mobile.droid.ui.sucursal

/**
 * Called by the branch sheet when the user chooses to go to the branch it shows; datos is the map
 * the list built for it (nombre, direccion, latitud, longitud, ...).
 */
interface SucursalClickListener {
    fun onSucursalClick(datos: Map<String, Any>)
}
