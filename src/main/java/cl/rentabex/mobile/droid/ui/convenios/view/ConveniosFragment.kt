/*
 * Loads the agreements around one point and shows them twice, as markers on the map and as rows of
 * a list, both built from the same list sorted by distance. The map and the data can arrive in
 * either order, so drawMarkers runs from both onMapReady and showConvenios and does its work only
 * once the map exists. markerItems ties each marker to its index in convenios, which is also the
 * adapter's row index, so tapping a marker and tapping a row open the same sheet. The search view
 * sits in the options menu and filters the adapter.
 */
package cl.rentabex.mobile.droid.ui.convenios.view

import android.annotation.SuppressLint
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import apigee.api.ApiClient
import app.binding.AgreementsFragmentBinding
import app.convenios.ConveniosAdapter
import app.convenios.ConveniosViewModel
import app.convenios.ConveniosViewModelFactory
import app.map.MarkerInfoWindowAdapter
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.util.ErrorDialog
import app.util.Result2
import cl.rentabex.mobile.droid.data.mfp.convenios.ConvUbicacion
import cl.rentabex.mobile.droid.ui.BaseMapFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import rentabex.cla.R

/**
 * Agreements near me: the agreements within RADIO_KM of the phone's location (or of the default
 * point when there is no fix yet) as category markers on the map and as a list below it. A marker
 * or a row opens the agreement's sheet; the toolbar search filters the list.
 */
class ConveniosFragment : BaseMapFragment() {

    private var _binding: AgreementsFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    val binding get() = _binding!!
    val noResultsView: View get() = binding.emptyListLayout
    val resultsView: RecyclerView get() = binding.agreementList
    /**
     * One instance serves as the menu item's action view and carries the filter listener set in
     * onViewCreated. It is lazy because requireContext needs the fragment to be attached.
     */
    val searchView: SearchView by lazy { SearchView(requireContext()) }

    private val viewModel: ConveniosViewModel by viewModels {
        ConveniosViewModelFactory(ApigeeRepositoryImpl(DataSource(ApiClient.apigeeApi, requireContext())))
    }

    /**
     * Sorted by distance; positions in this list are the indexes stored in markerItems and handed
     * to the adapter.
     */
    private var convenios: List<ConvUbicacion> = emptyList()
    private var adapter: ConveniosAdapter? = null
    /**
     * Rebuilt on every drawMarkers call; a marker with no entry here, such as the info marker,
     * opens nothing.
     */
    private val markerItems = mutableMapOf<Marker, Int>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        SidebarActivity.helper.setTitleText(getString(R.string.titulo_convenios))
        _binding = AgreementsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this call onCreateOptionsMenu is never called and the search item never appears.
        setHasOptionsMenu(true)
        binding.agreementList.layoutManager = LinearLayoutManager(requireContext())
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean = false
            override fun onQueryTextChange(newText: String?): Boolean {
                // Until the list has loaded, adapter is null and typing filters nothing.
                adapter?.getFilter()?.filter(newText)
                return true
            }
        })
        // The map and the data load in parallel; whichever finishes second draws the markers.
        getConveniosMapFragment().getMapAsync(this)
        loadConvenios()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The search item is shown only if the inflated menu holds search_button; otherwise the
        // search view stays off screen.
        menu.findItem(R.id.search_button)?.let {
            it.isVisible = true
            it.actionView = searchView
        }
    }

    /**
     * Asks with the phone's last known position (the location updates may not have delivered a
     * fix yet), else with the last fix received, else the default point.
     */
    @SuppressLint("MissingPermission")
    private fun loadConvenios() {
        // The task can complete after the view is gone, and the view check keeps
        // viewLifecycleOwner from being read then. A failed task and a null result both fall back
        // to lastLocation.
        fusedLocationClient.lastLocation.addOnCompleteListener { task ->
            if (view != null) loadConvenios((if (task.isSuccessful) task.result else null) ?: lastLocation)
        }
    }

    private fun loadConvenios(here: Location?) {
        // With no location at all, the query uses this fixed default point.
        val lat = here?.latitude ?: -33.4251899
        val lon = here?.longitude ?: -70.6208574
        // The coordinates are sent as their toString text and RADIO_KM as a string. The observer
        // lives only as long as the view.
        viewModel.getConveniosUbicacion(lat.toString(), lon.toString(), RADIO_KM).observe(viewLifecycleOwner) { state ->
            when (state) {
                is Result2.Loading -> SidebarActivity.helper.setLoadingVisible(true)
                is Result2.Failure -> {
                    SidebarActivity.helper.setLoadingVisible(false)
                    // A failure hides the spinner and shows the generic service error; the list
                    // and markers keep what they already had.
                    ErrorDialog().createUpsDialog(requireContext(), getString(R.string.error_servicios)).show()
                }
                is Result2.Success -> {
                    SidebarActivity.helper.setLoadingVisible(false)
                    showConvenios(state.value.result.data)
                }
            }
        }
    }

    private fun showConvenios(list: List<ConvUbicacion>) {
        // The sort is by ascending distance, so row 0 and marker index 0 are the nearest
        // agreement.
        convenios = list.sortedBy { it.distance }
        adapter = ConveniosAdapter(convenios, requireContext(), this)
        binding.agreementList.adapter = adapter
        // An empty result shows the empty layout in place of the list.
        binding.emptyListLayout.visibility = if (convenios.isEmpty()) View.VISIBLE else View.GONE
        drawMarkers()
    }

    override fun onMapReady(map: GoogleMap) {
        super.onMapReady(map)
        map.setInfoWindowAdapter(MarkerInfoWindowAdapter(requireContext()))
        map.setOnMarkerClickListener { marker ->
            // The marker's agreement opens its sheet, as a tap on its row does.
            markerItems[marker]?.let { adapter?.showDetail(convenios, it) }
            // Returning false keeps the map's default marker behaviour, so the info window still
            // opens and the camera still moves to the marker.
            false
        }
        drawAccuracyCircle()
        // This call covers the case where the list arrived before the map.
        drawMarkers()
    }

    /**
     * One marker per agreement, with its category's pin; runs when both the map and the list are
     * there.
     */
    private fun drawMarkers() {
        // Nothing is drawn before the map is ready; onMapReady calls this again once it is.
        val map = map ?: return
        markerItems.clear()
        // addMarker may return null, and an item without a marker gets no entry, so it cannot be
        // opened from the map.
        convenios.forEachIndexed { index, item ->
            map.addMarker(
                MarkerOptions()
                    .position(toLatLng(item.convenios.convenio_latitud, item.convenios.convenio_longitud))
                    .title(item.convenios.convenio_nombre)
                    .snippet(item.convenios.convenio_direccion)
                    .icon(getCategoryMarkerIcon(item.convenios.categoria_id))
            )?.let { markerItems[it] = index }
        }
        // Only a fragment built by newInstance has this argument. One created with the bare
        // constructor, as the nearby button does, draws its markers without moving the camera.
        val idConvenio = arguments?.getString(ARG_ID_CONVENIO) ?: return
        // An id that is not in the nearby list leaves the camera where it is.
        convenios.firstOrNull { it.convenios.convenio_id_convenio == idConvenio }?.let {
            moveCamera(toLatLng(it.convenios.convenio_latitud, it.convenios.convenio_longitud))
        }
    }

    /**
     * Marks the agreement a row opened (the map the adapter builds: nombre, direccion, lat, long, ...)
     * and centers the map on it.
     */
    fun showSavedMarker(datos: Map<String, Any?>) {
        // The adapter's map must hold Doubles under "lat" and "long". The name and address are
        // shown through toString.
        val position = LatLng(datos["lat"] as Double, datos["long"] as Double)
        addInfoMarker(position, datos["nombre"].toString(), datos["direccion"].toString())
        // infoMarker is the marker addInfoMarker has just set, and its window opens at once.
        infoMarker?.showInfoWindow()
        moveCamera(position)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not kept alive while the fragment stays on
        // the back stack.
        _binding = null
    }

    companion object {
        /**
         * The search radius, passed to the view model as a string.
         */
        const val RADIO_KM = "5"
        private const val ARG_ID_CONVENIO = "idConvenio"

        /**
         * idConvenio: the agreement whose detail opened this map, centered once the list is there.
         */
        fun newInstance(idConvenio: String) = ConveniosFragment().apply {
            // drawMarkers reads this key back to centre the map.
            arguments = Bundle().apply { putString(ARG_ID_CONVENIO, idConvenio) }
        }
    }
}
