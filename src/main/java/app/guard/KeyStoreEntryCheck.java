/*
 * Checks a KeyStore alias taken from the key parameters. A missing alias gives false. An existing
 * alias passes only if its entry's runtime class is exactly getEntryClass.
 */
package app.guard;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;

public class KeyStoreEntryCheck extends HardwareKeyChecker {

  public final HardwareKeyChecker.KeyParams params;
  public final KeyStore keyStore;

  public KeyStoreEntryCheck(HardwareKeyChecker.KeyParams params, KeyStore keyStore) {
    super(params, keyStore);
    this.params = params;
    this.keyStore = keyStore;
  }

  @Override
  public boolean isKeyStoreEntryValid() throws KeyStoreException {
    if (!keyStore.containsAlias(params.getAlias())) {
      return false;
    }
      try {
          // The == comparison on classes means an entry whose class is a subclass of the expected
          // type fails. getEntry is called with null protection parameters.
          return keyStore.getEntry(params.getAlias(), null).getClass() == getEntryClass();

        /*
         Potential reasons for failure:
          - The algorithm used by the Entry is not available in the provider
          - The entry cannot be recovered
         */
      } catch (NoSuchAlgorithmException | UnrecoverableEntryException e) {
          // Both recovery failures are rewrapped as KeyStoreException, so callers only handle the
          // one checked exception declared by the override.
          throw new KeyStoreException(StringCodec.decodeString("C38AD40146364B0A3E49690956745253369FA3547086A5FCCED3DC2E46A327DAA693C31747624B1B381C78145D64134D3085EF543E91BFE083"));
      }
  }

}
