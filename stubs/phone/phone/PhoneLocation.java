package phone;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the phone's fused location (Google Play services), as a Robolectric shadow of the
 * served FusedLocationProviderClient (not app code): the app's location requests get the phone's
 * position set here, delivered on the main looper. robolectric.properties registers it (with the
 * library's package among the instrumented ones); with no position set, no fix is delivered.
 */
@Implements(value = FusedLocationProviderClient.class, isInAndroidSdk = false)
public class PhoneLocation {

  private static volatile Location location;

  /** Puts the phone at this point (null: no fix). */
  public static void set(double latitude, double longitude) {
    Location l = new Location("fused");
    l.setLatitude(latitude);
    l.setLongitude(longitude);
    l.setAccuracy(10f);
    l.setTime(System.currentTimeMillis());
    location = l;
  }

  public static void clear() {
    location = null;
  }

  @Implementation
  protected Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
    Location here = location;
    if (here != null) {
      // One fix is posted per request and no more follow, and the request's interval and priority
      // are ignored, unlike the fused provider, which keeps delivering updates until they are
      // removed.
      new Handler(looper != null ? looper : Looper.getMainLooper())
          .post(() -> callback.onLocationResult(LocationResult.create(Collections.singletonList(here))));
    }
    return Tasks.forResult(null);
  }

  @Implementation
  protected Task<Location> getLastLocation() {
    return Tasks.forResult(location);
  }
}
