/*
 * Background work that reads the device's last known location and stores it through
 * GenericPlatform.setPosition as "latitude,longitude". It only does this when at least one
 * location permission is granted.
 */
package cl.rentabex.mobile.droid.util

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.android.gms.location.LocationServices
import androidx.core.content.ContextCompat

class LocationWorker(context: Context, params: WorkerParameters): Worker(context, params) {
    override fun doWork(): ListenableWorker.Result {
        // 0 is PackageManager.PERMISSION_GRANTED, so the work fails only when both fine and coarse
        // permission are missing.
        if (ContextCompat.checkSelfPermission(
                applicationContext, "android.permission.ACCESS_FINE_LOCATION"
            ) != 0 &&
            ContextCompat.checkSelfPermission(
                applicationContext, "android.permission.ACCESS_COARSE_LOCATION"
            ) != 0
        ) {
            return ListenableWorker.Result.failure()
        }

        LocationServices.getFusedLocationProviderClient(applicationContext).lastLocation.addOnSuccessListener { location ->
            location?.let{
                GenericPlatform.setPosition("${location.latitude},${location.longitude}")
            }
        }

        // Success is returned before the location callback runs, so it does not mean a position
        // was stored. A null location stores nothing.
        return ListenableWorker.Result.success()
    }
}
