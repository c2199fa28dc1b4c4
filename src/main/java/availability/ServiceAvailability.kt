/*
 * A stateless check that is asked afresh on every call.
 */
package availability

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.FirebaseApp

/** Whether Google Play services can be used on this phone (read through the Firebase app's context). */
object ServiceAvailability {

    /**
     * Any status other than SUCCESS, such as missing or needing an update, gives false;
     * FirebaseApp.getInstance throws if Firebase is not initialised yet.
     */
    fun isAvailable(): Boolean =
        GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(FirebaseApp.getInstance().applicationContext) == ConnectionResult.SUCCESS
}
