/*
 * Branches load through SucursalViewModel while the map initialises asynchronously, and both paths
 * end in drawMarkers. drawMarkers proceeds only once the map exists, so the sorted list is drawn
 * whichever of the two arrives last. showSucursales computes each distance from the base class's
 * lastLocation, sorts, and builds the SucursalAdapter that the search field filters. Taps on the
 * list, or the sheet's go action, land in showSucursal, which places the info marker and moves the
 * camera.
 */
package cl.rentabex.mobile.droid.ui.sucursal

import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import apigee.api.ApiClient
import app.binding.BranchesFragmentBinding
import app.map.MarkerInfoWindowAdapter
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.sucursales.SucursalAdapter
import app.util.ErrorDialog
import app.util.Result2
import cl.rentabex.mobile.droid.data.mfp.sucursal.SucursalApiGee
import cl.rentabex.mobile.droid.ui.BaseMapFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import rentabex.cla.R

/**
 * Branches map (bottom bar "Sucursales", drawer, Navigator "SUC"): every branch as a marker with its
 * info window, and below the map the list of branches by distance with a search bar. Tapping a
 * branch of the list opens its sheet and centers the map on it.
 */
class SucursalFragment : BaseMapFragment(), SucursalClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: BranchesFragmentBinding? = null
    val binding get() = _binding!!

    /**
     * Created lazily on first access; the factory lambda needs the fragment attached because it
     * calls requireContext.
     */
    val viewModel: SucursalViewModel by viewModels {
        SucursalViewModelFactory(ApigeeRepositoryImpl(DataSource(ApiClient.apigeeApi, requireContext())))
    }

    /**
     * Branches sorted by distance, read by drawMarkers; empty until a load succeeds.
     */
    private var sucursales: List<SucursalApiGee> = emptyList()
    private var adapter: SucursalAdapter? = null
    private var datosSucursal: Map<String, Any>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        SidebarActivity.helper.setTitleText(getString(R.string.ben_titulo_sucursales))
        _binding = BranchesFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.branchList.layoutManager = LinearLayoutManager(requireContext())
        binding.searchInclude.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Before the branches arrive, adapter is null and typing filters nothing.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                adapter?.getFilter()?.filter(s)
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        binding.searchInclude.imgCancelSearch.setOnClickListener {
            // The empty text fires onTextChanged, which restores the full list through the filter.
            binding.searchInclude.etSearch.setText("")
        }
        getSucursalesMapFragment().getMapAsync(this)
        loadSucursales()
    }

    private fun loadSucursales() {
        // Observed with the view lifecycle, so callbacks stop once the view is destroyed and the
        // binding is released.
        viewModel.getSucursales().observe(viewLifecycleOwner) { state ->
            when (state) {
                is Result2.Loading -> SidebarActivity.helper.setLoadingVisible(true)
                is Result2.Failure -> {
                    SidebarActivity.helper.setLoadingVisible(false)
                    ErrorDialog().createUpsDialog(requireContext(), getString(R.string.error_servicios)).show()
                }
                is Result2.Success -> {
                    SidebarActivity.helper.setLoadingVisible(false)
                    showSucursales(state.value.sucursales)
                }
            }
        }
    }

    private fun showSucursales(list: List<SucursalApiGee>) {
        val here = lastLocation
        // Without a last location every distance is 0.0, and the stable sort keeps the service's
        // order; with one, branches at 2.5 km and 0.8 km sort as 0.8 then 2.5. The items of list
        // are changed in place.
        list.forEach { it.distancia = if (here == null) 0.0 else distanceKm(here, it) }
        sucursales = list.sortedBy { it.distancia }
        // A new adapter replaces any previous one, so later searches filter this list.
        adapter = SucursalAdapter(sucursales, requireContext(), this, this)
        binding.branchList.adapter = adapter
        binding.emptyListLayout.visibility = if (sucursales.isEmpty()) View.VISIBLE else View.GONE
        drawMarkers()
    }

    private fun distanceKm(from: Location, sucursal: SucursalApiGee): Double {
        // distanceBetween writes metres into result[0]; 1530 m becomes 1.53 km.
        val result = FloatArray(1)
        Location.distanceBetween(
            from.latitude, from.longitude,
            sucursal.coordenadasGeograficas.getLatitud(), sucursal.coordenadasGeograficas.getLongitud(), result
        )
        return result[0] / 1000.0
    }

    override fun onMapReady(map: GoogleMap) {
        super.onMapReady(map)
        // The info window adapter is set before markers are drawn, so their windows use it.
        map.setInfoWindowAdapter(MarkerInfoWindowAdapter(requireContext()))
        drawMarkers()
    }

    /**
     * One marker per branch, titled with its name and with its address as snippet; runs when both
     * the map and the list are there.
     */
    private fun drawMarkers() {
        // Returns while the map is not ready; onMapReady calls again, and the list's arrival
        // covers the opposite order.
        val map = map ?: return
        sucursales.forEach {
            map.addMarker(
                MarkerOptions()
                    .position(toLatLng(it.coordenadasGeograficas.getLatitud(), it.coordenadasGeograficas.getLongitud()))
                    .title(it.nombreDeSucursal)
                    .snippet(it.direccionDeSucursal.calleYNumero)
                    .icon(getMarkerIcon(1))
            )
        }
    }

    /**
     * SucursalFilter switches this view against branchList.
     */
    fun getSucursalListaVacia(): LinearLayout = binding.emptyListLayout

    /**
     * Keeps the branch the list opened and shows it on the map with its info window.
     */
    fun setDatosSucursal(datos: Map<String, Any>) {
        datosSucursal = datos
        showSucursal(datos)
    }

    override fun onSucursalClick(datos: Map<String, Any>) {
        showSucursal(datos)
    }

    private fun showSucursal(datos: Map<String, Any>) {
        // latitud and longitud must hold Double values or the cast throws; an absent nombre or
        // direccion shows as the text null.
        val position = LatLng(datos["latitud"] as Double, datos["longitud"] as Double)
        addInfoMarker(position, datos["nombre"].toString(), datos["direccion"].toString())
        // Skipped when no info marker is held.
        infoMarker?.showInfoWindow()
        moveCamera(position)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept.
        _binding = null
    }
}
