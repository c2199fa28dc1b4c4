/*
 * Extends the base report's JSON with four keys built fresh on each toJson call: the device data,
 * the app payload from the provider, the event registry's JSON, and the provider's label as the
 * version.
 */
package app.guard;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The part every probe report shares: the common envelope, the device data, the app data and the
 * events recorded.
 */
public abstract class PayloadBuilder extends BaseReport {
  public final Provider registry;
  public final DeviceInfoCollector deviceInfo;
  public final EventRegistry eventRegistry;

  public PayloadBuilder(@NonNull Provider registry, @NonNull DeviceInfoCollector deviceInfo,
      @NonNull EventRegistry eventRegistry, String sessionId) {
    // The provider's summary, key and callback source go to the base report together with the
    // given session id.
    super(registry.getSummary(), sessionId, registry.getKey(), registry.getCallback());
    this.registry = registry;
    this.deviceInfo = deviceInfo;
    this.eventRegistry = eventRegistry;
  }

  @Override
  public JSONObject toJson() throws JSONException {
    // JSONObject.put replaces a value, so any of these four keys already set by the base report is
    // overwritten.
    JSONObject json = super.toJson();
    json.put("device", new DeviceReportBuilder().toJson(deviceInfo));
    json.put("app", new JsonPayloadBuilder().buildPayload(registry));
    json.put("events", eventRegistry.toJson());
    json.put("version", registry.getLabel());
    return json;
  }
}
