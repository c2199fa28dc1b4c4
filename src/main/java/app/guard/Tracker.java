/*
 * Check results go into the provider's event registry, and findings and change notices into two
 * lists. sendProbe later copies both lists under their own locks and builds the report while
 * holding the registry lock, so a report never sees a half-written record. The lists are never
 * cleared here, so every probe holds everything gathered since the tracker was built.
 */
package app.guard;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects what the checks find: each result goes to the provider's {@link EventRegistry}, the
 * details and the changes are gathered for the probe report that {@link #sendProbe} writes.
 */
public final class Tracker {
  public static final String TAG = "SecurityMonitor";

  public final Provider provider;
  public final DeviceInfoCollector deviceInfo;
  public final String installationId;
  public final Settings2 settings;
  public final List<JsonWritable> findings = new ArrayList<>();
  public final List<JsonWritable> changes = new ArrayList<>();
  public volatile JSONObject lastProbe;

  public Tracker(Provider provider, DeviceInfoCollector deviceInfo, String installationId,
      Settings2 settings) {
    this.provider = provider;
    this.deviceInfo = deviceInfo;
    this.installationId = installationId;
    this.settings = settings;
  }

  public boolean isProbeEnabled() {
    String mail = settings.getWatcherMail();
    return mail != null && !mail.isEmpty();
  }

  public void recordResult(String name, CheckResult result) {
    EventRegistry registry = provider.getSettings();
    synchronized (registry) {
      registry.record(name, result.isDetected() ? AppUtils.State.DETECTED : AppUtils.State.CLEAN,
          System.currentTimeMillis());
    }
  }

  public void addItem(JsonWritable item) {
    synchronized (findings) {
      findings.add(item);
    }
  }

  public void queueChange(String name, Integer code) {
    synchronized (changes) {
      // A null code becomes the text "null" through String.valueOf.
      changes.add(new KeyValueEntry(name, String.valueOf(code)));
    }
  }

  /**
   * Builds the report of everything recorded so far, with the enabled accessibility services, and
   * writes it to the log.
   */
  public void sendProbe(Context context) {
    // When probes are off, returns before taking the registry lock.
    if (!isProbeEnabled()) {
      return;
    }
    EventRegistry registry = provider.getSettings();
    try {
      JSONObject report;
      synchronized (registry) {
        report = new ComponentReport(provider, deviceInfo, settings.getWatcherMail(),
            copy(findings), copy(changes), registry, installationId).toJson();
        report.put("accessibility", new AccessibilityReport(provider, deviceInfo, registry,
            AccessibilityReport.getEnabledAccessibilityPackages(context), installationId).toJson());
      }
      // Set only when the report was built; after a JSONException the previous report stays in
      // place. The field is volatile so other threads see the new object.
      lastProbe = report;
      Log.i(TAG, report.toString());
    } catch (JSONException e) {
      Log.w(TAG, "probe not built: " + e.getMessage());
    }
  }

  /**
   * The snapshot is taken under the list's own lock, the same lock addItem and queueChange hold,
   * so a concurrent add cannot break the copy.
   */
  private static List<JsonWritable> copy(List<JsonWritable> items) {
    synchronized (items) {
      return new ArrayList<>(items);
    }
  }
}
