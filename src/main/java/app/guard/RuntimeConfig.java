/*
 * Process-wide holder of app and device metadata, built once by getInstance and returned on every
 * later call. It implements Provider by returning a field from each getter and owns its own
 * EventRegistry, created empty. Construction takes the install id from the session store and the
 * token from the device store. It also uses a device id and token from DeviceInfoProvider, a
 * random uuid, and the version from the continuation.
 */
package app.guard;

import android.content.Context;

import a6.Continuation;

/**
 * Holds basic device and app metadata.
 */
public class RuntimeConfig implements Provider {
  public final String appId;
  public final String appToken;
  public final String deviceId;
  public final DeviceInfo deviceInfo;
  public final String version;
  public final ConfigSource config;
  public final EventRegistry eventMap;

  /**
   * Singleton instance for RuntimeConfig.
   */
  public static volatile RuntimeConfig instance;

  /**
   * Creates an instance of {@link RuntimeConfig}.
   */
  public RuntimeConfig(
      String appId,
      String appToken,
      String uuid,
      DeviceInfo deviceInfo,
      String version,
      ConfigSource config) {
    this.appId = appId;
    this.appToken = appToken;
    // The uuid argument is stored as deviceId and returned by getKey. The device identifier from
    // DeviceInfoProvider lives separately inside deviceInfo.
    this.deviceId = uuid;
    this.deviceInfo = deviceInfo;
    this.version = version;
    this.config = config;
    this.eventMap = new EventRegistry();
  }

  /**
   * Creates and returns an instance of {@link RuntimeConfig}.
   *
   * @param storeProvider Store provider.
   * @param continuation Continuation that supplies the version.
   * @param context Android context.
   * @param opts App configuration options.
   * @return RuntimeConfig instance.
   */
  public static RuntimeConfig getInstance(
      ComponentHolder storeProvider,
      Continuation continuation,
      Context context,
      AppConfig.Options opts) {
    // Double-checked locking. The volatile field lets the unlocked first check see a fully built
    // object, and the second check inside the lock stops two threads from both building one. Once
    // an instance exists, later arguments are ignored.
    if (instance == null) {
      synchronized (RuntimeConfig.class) {
        if (instance == null) {
          String randomUuid = UuidProvider.getUuid();
          SessionInfoProvider config =
              SessionInfoProvider.LOCK.forContext(context);

          String deviceId = DeviceInfoProvider.fetchDeviceId(context);
          String token = DeviceInfoProvider.fetchToken(context);
          DeviceInfo deviceInfo =
              new DeviceInfo(context.getPackageName(), opts, deviceId, token);
          IdentityStore identityStore = storeProvider.getSessionStore();
          instance = new RuntimeConfig(
              identityStore.installId,
              storeProvider.getDeviceStore().loadToken(),
              randomUuid,
              deviceInfo,
              continuation.getVersion(),
              config);
        }
      }
    }
    return instance;
  }

  @Override
  public ConfigSource getCallback() {
    return config;
  }

  @Override
  public DeviceInfo getLogger() {
    return deviceInfo;
  }

  @Override
  public EventRegistry getSettings() {
    return eventMap;
  }

  /**
   * getTag returns appToken, getSummary returns appId and getKey returns the uuid, so callers must
   * go by this mapping rather than the getter names.
   */
  @Override
  public String getTag() {
    return appToken;
  }

  @Override
  public String getKey() {
    return deviceId;
  }

  @Override
  public String getSummary() {
    return appId;
  }

  @Override
  public String getLabel() {
    return version;
  }
}
