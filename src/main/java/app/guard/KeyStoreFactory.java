/*
 * Opens a fresh AndroidKeyStore instance on each call and wires it, with fixed AES/GCM key
 * parameters under one alias, into a KeyStoreProvider. Any failure along the way is rethrown as
 * ERROR_ALGORITHM.
 */
package app.guard;

import android.security.keystore.KeyProperties;

import com.zallador.talsec.security.TalsecSimpleException;

import java.security.KeyStore;

/**
 * Opens the phone's keystore and the key the hardware keystore check uses.
 */
public final class KeyStoreFactory {
  public static final String KEYSTORE_TYPE = "AndroidKeyStore";
  public static final String KEY_ALIAS = "app.guard.hardware";

  private KeyStoreFactory() {}

  public static KeyStoreProvider createSecurityProvider() throws TalsecSimpleException {
    try {
      KeyStore keyStore = KeyStore.getInstance(KEYSTORE_TYPE);
      // A KeyStore must be loaded before any other call; null means no input stream and no
      // password.
      keyStore.load(null);
      HardwareKeyChecker.KeyParams params = new HardwareKeyChecker.KeyParams(
          KEY_ALIAS,
          32,
          KeyProperties.KEY_ALGORITHM_AES,
          KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT,
          KeyProperties.BLOCK_MODE_GCM,
          KeyProperties.ENCRYPTION_PADDING_NONE);
      return new KeyStoreProvider(new KeyStoreLevelCheck(params, keyStore));
    } catch (Exception e) {
      throw new TalsecSimpleException(KeyCheckerBase.ERROR_ALGORITHM, e.getMessage(), e);
    }
  }
}
