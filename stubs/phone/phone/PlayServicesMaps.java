package phone;

import android.os.Binder;
import android.os.IBinder;
import android.view.View;
import android.widget.FrameLayout;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the maps engine that Google Play services supplies on a phone (not app code). The
 * served play-services-maps library asks Play services for its engine through a creator; this class
 * hands it one that draws nothing but keeps what the app does with the map: markers (with their
 * options), circles, camera moves, the info window adapter and the info windows it renders. The
 * app's SupportMapFragment, GoogleMap, Marker and CameraUpdateFactory calls run unchanged on it.
 * Names of the library's internal interfaces are those of play-services-maps 18.0.0.
 */
public final class PlayServicesMaps {
  private PlayServicesMaps() {}

  /** A marker the app added: its options, whether it was removed, and its last info window. */
  public static final class PhoneMarker {
    public final MarkerOptions options;
    public boolean removed;
    public View infoWindow;
    Object delegate;

    PhoneMarker(MarkerOptions options) {
      this.options = options;
    }
  }

  private static final List<PhoneMarker> markers = Collections.synchronizedList(new ArrayList<>());
  private static final List<CircleOptions> circles = Collections.synchronizedList(new ArrayList<>());
  private static final List<Object> cameraMoves = Collections.synchronizedList(new ArrayList<>());
  private static Object infoWindowAdapter;
  private static Object markerClickListener;

  /** Markers added since the last reset, in order. */
  public static List<PhoneMarker> markers() {
    return new ArrayList<>(markers);
  }

  public static List<CircleOptions> circles() {
    return new ArrayList<>(circles);
  }

  /** The arguments of each CameraUpdateFactory call behind moveCamera/animateCamera, in order. */
  public static List<Object> cameraMoves() {
    return new ArrayList<>(cameraMoves);
  }

  public static void reset() {
    markers.clear();
    circles.clear();
    cameraMoves.clear();
    infoWindowAdapter = null;
    markerClickListener = null;
  }

  /** Taps a marker as the user would: the app's click listener, then its info window when unhandled. */
  public static void tap(PhoneMarker marker) throws Exception {
    boolean handled = false;
    if (markerClickListener != null) {
      Method m = classOf("com.google.android.gms.maps.internal.zzat")
          .getMethod("zzb", classOf("com.google.android.gms.internal.maps.zzx"));
      handled = (Boolean) m.invoke(markerClickListener, marker.delegate);
    }
    if (!handled) showInfoWindow(marker);
  }

  static void install() {
    try {
      Class<?> creator = classOf("com.google.android.gms.maps.internal.zzf");
      Field field = classOf("com.google.android.gms.maps.internal.zzca").getDeclaredField("zzc");
      field.setAccessible(true);
      field.set(null, proxy(creator, (method, args) -> {
        switch (method.getName()) {
          case "zzd": return 1;
          case "zze": return proxy(classOf("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate"),
              (m, a) -> ObjectWrapper.wrap(new CameraUpdateArgs(m.getName(), a)));
          case "zzf": return mapFragment();
          case "zzj": return proxy(classOf("com.google.android.gms.internal.maps.zzi"),
              (m, a) -> ObjectWrapper.wrap(a == null ? null : a[0]));
          default: return null;
        }
      }));
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("play-services-maps internals changed", e);
    }
  }

  /** What a CameraUpdateFactory call asked for: the factory method's (obfuscated) name and arguments. */
  public static final class CameraUpdateArgs {
    public final String method;
    public final Object[] args;

    CameraUpdateArgs(String method, Object[] args) {
      this.method = method;
      this.args = args == null ? new Object[0] : args;
    }

    /** The target of a newLatLngZoom or a newCameraPosition update. */
    public LatLng target() {
      for (Object a : args) {
        if (a instanceof LatLng) return (LatLng) a;
        if (a instanceof com.google.android.gms.maps.model.CameraPosition) {
          return ((com.google.android.gms.maps.model.CameraPosition) a).target;
        }
      }
      return null;
    }
  }

  private static Object mapFragment() throws ClassNotFoundException {
    Object map = googleMap();
    return proxy(classOf("com.google.android.gms.maps.internal.IMapFragmentDelegate"), (method, args) -> {
      switch (method.getName()) {
        case "onCreateView": {
          android.view.LayoutInflater inflater = (android.view.LayoutInflater) ObjectWrapper.unwrap((IObjectWrapper) args[0]);
          return ObjectWrapper.wrap(new FrameLayout(inflater.getContext()));
        }
        case "getMap": return map;
        case "isReady": return true;
        case "getMapAsync":
          classOf("com.google.android.gms.maps.internal.zzar")
              .getMethod("zzb", classOf("com.google.android.gms.maps.internal.IGoogleMapDelegate")).invoke(args[0], map);
          return null;
        default: return null;
      }
    });
  }

  private static Object googleMap() throws ClassNotFoundException {
    Object ui = proxy(classOf("com.google.android.gms.maps.internal.IUiSettingsDelegate"), (m, a) -> null);
    return proxy(classOf("com.google.android.gms.maps.internal.IGoogleMapDelegate"), (method, args) -> {
      switch (method.getName()) {
        case "addMarker": return marker((MarkerOptions) args[0]);
        case "addCircle":
          circles.add((CircleOptions) args[0]);
          // Calls on the circle returned here, such as changing its radius or removing it, do
          // nothing and are not recorded, unlike on a phone, where the engine redraws the circle;
          // only the options it was added with are kept.
          return proxy(classOf("com.google.android.gms.internal.maps.zzl"), (m, a) -> null);
        // Every UiSettings call is ignored and its getters answer false, unlike the engine, which
        // keeps and reports the settings it is given.
        case "getUiSettings": return ui;
        case "moveCamera":
        case "animateCamera":
        case "animateCameraWithCallback":
        case "animateCameraWithDurationAndCallback":
          // Camera updates are only recorded, never applied, so the map's camera does not move and
          // its position reads as null, unlike on a phone.
          cameraMoves.add(ObjectWrapper.unwrap((IObjectWrapper) args[0]));
          return null;
        case "setInfoWindowAdapter": infoWindowAdapter = args[0]; return null;
        case "setOnMarkerClickListener": markerClickListener = args[0]; return null;
        // Markers are only flagged as removed and stay in the list, and circles stay recorded,
        // whereas on a phone clear takes every marker and circle off the map.
        case "clear": markers.forEach(mk -> mk.removed = true); return null;
        // Any other map call does nothing and answers null, false or zero, where the engine on a
        // phone would act on it.
        default: return null;
      }
    });
  }

  private static Object marker(MarkerOptions options) throws ClassNotFoundException {
    PhoneMarker marker = new PhoneMarker(options);
    marker.delegate = proxy(classOf("com.google.android.gms.internal.maps.zzx"), (method, args) -> {
      switch (method.getName()) {
        case "zzi": return options.getPosition();
        case "zzj": return "m" + markers.indexOf(marker);
        case "zzk": return options.getSnippet();
        case "zzl": return options.getTitle();
        case "zzn": marker.removed = true; return null;
        case "zzB": showInfoWindow(marker); return null;
        case "zzm": marker.infoWindow = null; return null;
        case "zzF": return marker.infoWindow != null;
        case "zzC": return args[0] == marker.delegate;
        case "zzg": return System.identityHashCode(marker);
        default: return null;
      }
    });
    markers.add(marker);
    return marker.delegate;
  }

  /** Renders the marker's info window through the app's adapter, as the engine does on a tap. */
  private static void showInfoWindow(PhoneMarker marker) throws Exception {
    if (infoWindowAdapter == null) return;
    Class<?> zzx = classOf("com.google.android.gms.internal.maps.zzx");
    Class<?> adapter = classOf("com.google.android.gms.maps.internal.zzi");
    IObjectWrapper view = (IObjectWrapper) adapter.getMethod("zzb", zzx).invoke(infoWindowAdapter, marker.delegate);
    if (view == null || ObjectWrapper.unwrap(view) == null) {
      view = (IObjectWrapper) adapter.getMethod("zzc", zzx).invoke(infoWindowAdapter, marker.delegate);
    }
    marker.infoWindow = view == null ? null : (View) ObjectWrapper.unwrap(view);
  }

  interface Handler {
    Object handle(Method method, Object[] args) throws Exception;
  }

  private static Object proxy(Class<?> type, Handler handler) {
    IBinder binder = new Binder();
    InvocationHandler h = (self, method, args) -> {
      if (method.getName().equals("asBinder")) return binder;
      if (method.getDeclaringClass() == Object.class) {
        switch (method.getName()) {
          case "equals": return self == args[0];
          case "hashCode": return System.identityHashCode(self);
          default: return type.getName() + "@phone";
        }
      }
      Object result = handler.handle(method, args);
      if (result == null && method.getReturnType().isPrimitive()) {
        Class<?> r = method.getReturnType();
        if (r == boolean.class) return false;
        if (r == float.class) return 0f;
        if (r == double.class) return 0d;
        if (r == long.class) return 0L;
        if (r != void.class) return 0;
      }
      return result;
    };
    return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, h);
  }

  private static Class<?> classOf(String name) throws ClassNotFoundException {
    return Class.forName(name, false, PlayServicesMaps.class.getClassLoader());
  }
}
