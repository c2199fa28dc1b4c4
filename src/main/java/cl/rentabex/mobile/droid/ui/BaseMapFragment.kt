/*
 * Base fragment that links a Google Map to the device's fused location and offers helpers for
 * markers, icons and camera moves. onCreate starts location updates when fine or coarse permission
 * is granted, and the callback only stores the newest fix in lastLocation; onDestroy removes that
 * callback. When the map arrives, onMapReady keeps it in map and centerOnUser animates to
 * lastLocation, or jumps to a fixed default point while no fix is known. setupLocationRequest
 * checks the device's location settings and recenters on success. Most helpers reach the map
 * through safe calls, so they do nothing before onMapReady, but drawAccuracyCircle needs map
 * already set.
 */
package cl.rentabex.mobile.droid.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.os.Looper
import androidx.core.content.ContextCompat
import app.util.ErrorDialog
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.base.view.BaseFragment
import cl.rentabex.mobile.droid.ui.convenios.view.ConveniosFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.ui.sucursal.SucursalFragment
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

@SuppressLint("ValidFragment")
open class BaseMapFragment : BaseFragment(), OnMapReadyCallback {
    companion object {
    }

    /**
     * Private, so only showMarker replaces it; it stays null until the first showMarker call, or
     * after one made while map was null.
     */
    private var marker: Marker? = null
    /**
     * Readable by subclasses but set only by addInfoMarker; null when map was null at that call.
     */
    var infoMarker: Marker? = null
        private set
    var selectedMarker: Marker? = null

    /**
     * Set only in onMapReady; before that, the map?. helpers skip their work and the map!! uses
     * throw.
     */
    var map: GoogleMap? = null
        private set

    /**
     * Starts at 0,0 and is changed here only by moveToDefaultLocation; centering on a real fix
     * does not update it.
     */
    var position: LatLng = LatLng(0.0, 0.0)

    /**
     * Assigned only by setupLocationRequest; reading it before that call throws.
     */
    private lateinit var locationRequest: LocationRequest
    /**
     * Created in onCreate and removed in onDestroy; the same instance must be used for both so the
     * removal matches the registration.
     */
    private lateinit var locationCallback: LocationCallback


    /**
     * Null until the first fix arrives; read by centerOnUser and drawAccuracyCircle.
     */
    var lastLocation: Location? = null
    /**
     * Assigned only by drawAccuracyCircle; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var circle: Circle
    lateinit var fusedLocationClient: FusedLocationProviderClient



    override fun onMapReady(map: GoogleMap) {

        this.map = map

        // The button shows only once the my-location layer is switched on in centerOnUser.
        this.map!!.uiSettings.isMyLocationButtonEnabled = true

        // Returning true consumes the click, so centerOnUser's own centering replaces the default
        // camera move.
        this.map!!.setOnMyLocationButtonClickListener {
            centerOnUser(this.map)
            return@setOnMyLocationButtonClickListener true
        }

        try {

            // centerOnUser casts context to SidebarActivity and may request permissions; a failure
            // there would otherwise escape onMapReady.
            centerOnUser(this.map)
        } catch (e: Exception) {
            // Errors while centering the map are ignored.
        }
    }

    /**
     * Only the newest marker is tracked here; the previous one is removed first.
     */
    fun showMarker(position: LatLng) {
        if (marker != null) {
            marker?.remove()
        }

        // Draggable, so the user can move it; with map null the reference becomes null and no
        // marker is drawn.
        marker = map?.addMarker(
            MarkerOptions()
                .position(position)
                .draggable(true)
        )
    }

    /**
     * Draws a fixed 5000 m circle around lastLocation, or around 0,0 when there is no fix yet; map
     * must already be set.
     */
    fun drawAccuracyCircle() {

        circle = map!!.addCircle(
            CircleOptions()
                .center(LatLng(lastLocation?.latitude ?: 0.0, lastLocation?.longitude ?: 0.0))
                .radius(5000.0)
        )
        // Each call adds a new circle, and only the latest one is kept in circle.
        circle.strokeColor = Color.parseColor("#b10546")
        circle.strokeWidth = 3F
        circle.isClickable = false
    }

    /**
     * Overwrites infoMarker without removing the old one, unlike showMarker.
     */
    fun addInfoMarker(position: LatLng, title: String, snippet: String) {
        infoMarker = map?.addMarker(
            MarkerOptions()
                .position(position)
                .title(title)
                .snippet(snippet)
        )
    }

    fun toLatLng(latitude: Double, longitude: Double): LatLng {
        return LatLng(latitude, longitude)

    }


    /**
     * Builds a high-accuracy request, 10 s interval and 5 s fastest, that is used here only for
     * the settings check.
     */
    fun setupLocationRequest() {
        locationRequest = LocationRequest()
        val client = LocationServices.getSettingsClient(requireContext())
        locationRequest.interval = 10000
        locationRequest.fastestInterval = 5000
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        // The check runs asynchronously, and one of the two listeners below receives its outcome.
        val task = client.checkLocationSettings(builder.build())


         // Recenters once the settings are adequate; while map is null, the camera calls are
         // skipped.
         task.addOnSuccessListener { locationSettingsResponse ->
             centerOnUser(this.map)

        }
        task.addOnFailureListener { exception ->
             // Lets the user resolve the location settings when possible.
             if (exception is ResolvableApiException) {
                 try {
                     // The result of the resolution dialog goes back to the activity under request
                     // code 2.
                     exception.startResolutionForResult(requireActivity(), 2)
                 } catch (sendEx: IntentSender.SendIntentException) {
                     // Ignore the error.
                 }
             }
        }
    }

    fun moveToDefaultLocation() {
        // Fixed fallback point at zoom 12, jumped to without animation and also stored in
        // position.
        position = toLatLng(-33.4251899, -70.6208574)
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 12f))

    }

        /**
         * Type 1 gets the blue pin; every other value, including 0 and negatives, gets the yellow
         * one.
         */
        fun getMarkerIcon(tipo: Int): BitmapDescriptor {

            return if (tipo == 1)
                BitmapDescriptorFactory.fromResource(R.drawable.blue_marker)
            else
                BitmapDescriptorFactory.fromResource(R.drawable.yellow_marker)

        }

        /**
         * Category strings "1" to "8" each get their own pin; any other string, including an empty
         * one, gets pin_sucursal_azul.
         */
        fun getCategoryMarkerIcon(cat: String): BitmapDescriptor {
            return when (cat) {
                "1" -> BitmapDescriptorFactory.fromResource(R.drawable.pin_salud)
                "2" -> BitmapDescriptorFactory.fromResource(R.drawable.pin_bebe)
                "3" -> BitmapDescriptorFactory.fromResource(R.drawable.pin_educacion)
                "4" -> BitmapDescriptorFactory.fromResource(R.drawable.pin_tiempo_libre)
                "5" -> BitmapDescriptorFactory.fromResource(R.drawable.pin_hogar)
                "6" -> BitmapDescriptorFactory.fromResource(R.drawable.pin_deporte)
                "7" -> BitmapDescriptorFactory.fromResource(R.drawable.pin_pensionadosa)
                "8" -> BitmapDescriptorFactory.fromResource(R.drawable.pin_emprendedor)
                else -> BitmapDescriptorFactory.fromResource(R.drawable.pin_sucursal_azul)
            }
        }

    /**
     * Looks for map_sucursales among the child fragments. If it is absent, it puts a new
     * SucursalFragment in mainfragment and a new SupportMapFragment in R.id.map. It returns that
     * new instance before the asynchronous commit has run.
     */
    fun getSucursalesMapFragment(): SupportMapFragment {
        var mapFragment = childFragmentManager.findFragmentById(R.id.map_sucursales) as SupportMapFragment?
        if (mapFragment == null) {
            val manager = fragmentManager
            // fragmentManager is the manager hosting this fragment, not childFragmentManager, and
            // the !! throws when the fragment is detached.
            val ft = manager!!.beginTransaction()
            ft.replace(R.id.mainfragment, SucursalFragment())
            mapFragment = SupportMapFragment()
            ft.replace(R.id.map, mapFragment).commit()
        }


        return mapFragment
    }

    fun getConveniosMapFragment(): SupportMapFragment {
        var mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        if (mapFragment == null) {
            val manager = fragmentManager
            val ft = manager!!.beginTransaction()
            // Same pattern as the sucursales lookup, but the ConveniosFragment is tagged with the
            // titulo_convenios string so it can be found by that tag.
            ft.replace(R.id.mainfragment, ConveniosFragment(), requireContext().getString(R.string.titulo_convenios))
            mapFragment = SupportMapFragment()
            ft.replace(R.id.map, mapFragment).commit()
        }


        return mapFragment
    }


    /**
     * MissingPermission is suppressed because the update request below sits behind a permission
     * check.
     */
    @SuppressLint("MissingPermission")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host must be a SidebarActivity; any other host throws ClassCastException here.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context as SidebarActivity)

        // Only the latest fix is stored and the camera is not moved here, so centering uses
        // whatever fix is stored when centerOnUser runs.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                lastLocation = locationResult.lastLocation
            }
        }
        // Either fine or coarse permission is enough for updates, whereas centerOnUser checks only
        // fine permission.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            // Uses a fresh default LocationRequest rather than locationRequest, and delivers on
            // the main looper, so lastLocation is written on the UI thread.
            fusedLocationClient.requestLocationUpdates(LocationRequest(), locationCallback, Looper.getMainLooper())
        }
    }

    override fun onDestroy() {
        // Stops the updates registered in onCreate so the callback does not outlive the fragment.
        fusedLocationClient.removeLocationUpdates(locationCallback)
        super.onDestroy()
    }

    /**
     * When fine permission is denied, it requests fine and coarse permission with code 101 and
     * does not move the camera. Otherwise it turns on the my-location layer and animates to
     * lastLocation, or jumps to the default point when no fix has arrived. mapInstance is used
     * only for the layer, and the camera moves always go through map.
     */
    fun centerOnUser(mapInstance: GoogleMap?) {

        when (ContextCompat.checkSelfPermission(
            context as SidebarActivity,
            Manifest.permission.ACCESS_FINE_LOCATION
        )) {
            PackageManager.PERMISSION_DENIED -> {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ),
                    101
                )
            }
            else -> {
                mapInstance?.isMyLocationEnabled = true
                when(lastLocation !=
                         null) {
                    true ->{

                            moveCamera(
                                toLatLng(
                                    ( lastLocation?.latitude?: 0.0),
                                    ( lastLocation?.longitude?: 0.0)
                                )
                            )
                        }
                    false -> {
                            moveToDefaultLocation()

                    }}
            }
        }
    }

    /** A failed security check is told to the member in the error dialog. */
    override fun showTamperMessage(context: Context, tamperMessage: String) {
        ErrorDialog().createUpsDialog(context, tamperMessage).show()
    }

    /**
     * Animates rather than jumps, with zoom 12, bearing 90 and tilt 40 fixed; the local position
     * shadows the field, which stays unchanged.
     */
    fun moveCamera(location: LatLng) {
        val position = CameraPosition.Builder()
            .target(location)
            .zoom(12.0f)
            .bearing(90f)
            .tilt(40f)
            .build()
        map?.animateCamera(CameraUpdateFactory.newCameraPosition(position))
    }
}
