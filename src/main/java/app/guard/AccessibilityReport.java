/*
 * Adds the package names of enabled accessibility services to the common payload. The static
 * helper asks AccessibilityManager for enabled services of every event type and reduces them to
 * the set of packages that own them. A caller passes that set to the constructor. toJson then
 * appends the set as a JSON array after whatever the parent payload writes.
 */
package app.guard;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccessibilityReport extends PayloadBuilder {
    public static final String KEY_ACCESSIBILITY_SERVICES =
            StringCodec.decodeString("E79BC50B47654D0B3450720F4A5102542D");

    /**
     * A null set means no list was supplied, and toJson then leaves the key out entirely. An empty
     * set still writes an empty array.
     */
    @Nullable
    public final Set<String> accessibilityServices;

    public AccessibilityReport(
            @NonNull Provider registry,
            @NonNull DeviceInfoCollector deviceInfo,
            @NonNull EventRegistry eventRegistry,
            @Nullable Set<String> services,
            String sessionId) {
        super(registry, deviceInfo, eventRegistry, sessionId);
        this.accessibilityServices = services;
    }

    public static Set<String> getEnabledAccessibilityPackages(@NonNull Context ctx) {
        AccessibilityManager mgr = (AccessibilityManager) ctx.getSystemService(
                StringCodec.decodeString("E79BC50B47654D0B3450720F4A"));
        // A missing system service yields an empty set rather than null, so callers can iterate
        // the result without a null check.
        if (mgr == null) {
            return new HashSet<>();
        }

        List<AccessibilityServiceInfo> list = mgr.getEnabledAccessibilityServiceList(
                AccessibilityEvent.TYPES_ALL_MASK);
        if (list == null || list.isEmpty()) {
            return new HashSet<>();
        }

        // One app can declare several services, and the set keeps its package once. Two services
        // from the same app produce one entry.
        Set<String> packageNames = new HashSet<>(list.size());
        for (AccessibilityServiceInfo info : list) {
            packageNames.add(info.getResolveInfo().serviceInfo.applicationInfo.packageName);
        }
        return packageNames;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        if (accessibilityServices != null) {
            JSONArray array = new JSONArray();
            for (String pkg : accessibilityServices) {
                array.put(pkg);
            }
            json.put(KEY_ACCESSIBILITY_SERVICES, array);
        }
        return json;
    }
}
