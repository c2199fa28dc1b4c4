/*
 * Manages one keystore alias: validateEntry checks that the alias exists and that its key passes
 * the subclass's cipher test, loadKey fetches and unwraps the entry, and createEntry and
 * deleteEntry write and remove it. Every keystore or crypto failure is rethrown as one exception
 * type carrying a negative error code, so callers handle a single exception kind.
 */
package app.guard;

import androidx.annotation.NonNull;

import com.zallador.talsec.security.TalsecSimpleException;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.security.spec.InvalidKeySpecException;
import java.util.Date;

import javax.crypto.NoSuchPaddingException;

/**
 * Keystore checker: creates, loads, tests and removes one key entry. Subclasses say what kind of
 * entry it is and how its protection and cipher look.
 */
public abstract class KeyCheckerBase {
  /** The key's stored properties do not match the parameters, or it is not in secure hardware. */
  public static final int ERROR_MISMATCH = -7779;
  /** The key's properties could not be read. */
  public static final int ERROR_SPEC = -7780;
  /** The keystore or the algorithm failed. */
  public static final int ERROR_ALGORITHM = -7781;
  /** No entry under the alias. */
  public static final int ERROR_MISSING = -7782;

  @NonNull
  public final BaseKeyParams keyParams;
  @NonNull
  public final KeyStore store;

  public KeyCheckerBase(@NonNull BaseKeyParams params, @NonNull KeyStore keyStore) {
    this.keyParams = params;
    this.store = keyStore;
  }

  public abstract boolean isHardwareBacked() throws TalsecSimpleException;

  public abstract Key extractKey(@NonNull KeyStore.Entry entry);

  public abstract KeyStore.Entry generateEntry(Date validityEnd);

  public abstract KeyStore.ProtectionParameter createProtection(Date validityEnd);

  public abstract void testCipher(Key key)
      throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException;

  public abstract Class<? extends KeyStore.Entry> getEntryClass();

  /**
   * Only checks that the alias is present, not the entry's kind or whether its key is usable.
   */
  public boolean isKeyStoreEntryValid() throws KeyStoreException {
    return store.containsAlias(keyParams.getAlias());
  }

  public boolean isEntryValid() throws TalsecSimpleException {
    return validateEntry();
  }

  /**
   * True when the entry exists, is of the expected kind and its key works with the cipher.
   */
  public boolean validateEntry() throws TalsecSimpleException {
    try {
      // A missing alias is a plain false, not an error; only failures while reading or testing the
      // key throw.
      if (!isKeyStoreEntryValid()) {
        return false;
      }
      // loadKey can still throw ERROR_MISSING here if the entry disappeared after the alias check;
      // testCipher failures surface as ERROR_ALGORITHM through the catch below.
      testCipher(loadKey());
      return true;
    } catch (KeyStoreException | InvalidKeyException | NoSuchAlgorithmException
        | NoSuchPaddingException e) {
      throw toAlgorithmException(e);
    }
  }

  public Key loadKey() throws TalsecSimpleException {
    KeyStore.Entry entry;
    try {
      entry = store.getEntry(keyParams.getAlias(), null);
    } catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableEntryException e) {
      throw toAlgorithmException(e);
    }
    // A null entry means nothing is stored under the alias, which is reported as ERROR_MISSING
    // with no message.
    if (entry == null) {
      throw new TalsecSimpleException(ERROR_MISSING, null);
    }
    return extractKey(entry);
  }

  public void createEntry(Date validityEnd) throws TalsecSimpleException {
    try {
      // KeyStore.setEntry overwrites an existing entry under the same alias, so calling this again
      // replaces the key.
      store.setEntry(keyParams.getAlias(), generateEntry(validityEnd), createProtection(validityEnd));
    } catch (KeyStoreException e) {
      throw toAlgorithmException(e);
    }
  }

  public void deleteEntry() throws TalsecSimpleException {
    try {
      store.deleteEntry(keyParams.getAlias());
    } catch (KeyStoreException e) {
      throw toAlgorithmException(e);
    }
  }

  public TalsecSimpleException toSpecException(InvalidKeySpecException e) {
    return new TalsecSimpleException(ERROR_SPEC, e.getMessage(), e);
  }

  /**
   * Keeps the original exception as the cause and its message as the text.
   */
  public TalsecSimpleException toAlgorithmException(GeneralSecurityException e) {
    return new TalsecSimpleException(ERROR_ALGORITHM, e.getMessage(), e);
  }
}
