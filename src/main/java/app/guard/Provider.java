/*
 * PayloadBuilder reads the summary, key, callback and label from this interface; Tracker records
 * into the registry from getSettings and locks on it.
 */
package app.guard;

/**
 * What the checks and reports read about the protected app and where they record events.
 * {@link RuntimeConfig} is the implementation.
 */
public interface Provider {

  ConfigSource getCallback();

  DeviceInfo getLogger();

  EventRegistry getSettings();

  String getTag();

  String getKey();

  String getSummary();

  String getLabel();
}
