package phone;

/**
 * What the phone plays for the app under Robolectric (a stand-in, not app code): the start command and
 * the tests call {@link #install()} before the app starts. Each part adds its stand-ins here.
 */
public final class Phone {
  private static boolean installed;

  private Phone() {}

  public static synchronized void install() {
    // cleared by Robolectric between tests, so registered on every call
    DocumentsPhone.install();
    // the push registration token Play services issued for the app
    PhoneMessaging.install();
    // the documents provider behind the document picker
    PickedDocuments.install();
    if (installed) return;
    installed = true;
    // the AndroidKeyStore that EncryptedSharedPreferences keeps its master key in
    java.security.Security.addProvider(new AndroidKeyStoreProvider());
    PlayServicesMaps.install();
    // the content providers the app's process start creates (WorkManager's start-up among them)
    AppProviders.install();
  }
}
