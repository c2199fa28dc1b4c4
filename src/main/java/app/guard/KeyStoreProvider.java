/*
 * Delegates to one KeyCheckerBase: verifyKey creates the entry when it is not valid and then
 * requires hardware backing, while activate and deactivate write and remove the entry directly.
 */
package app.guard;

import com.zallador.talsec.security.TalsecSimpleException;

import java.util.Date;

/**
 * The key the hardware keystore check works with: active while its entry is valid.
 */
public final class KeyStoreProvider {
  public final KeyCheckerBase checker;

  public KeyStoreProvider(KeyCheckerBase checker) {
    this.checker = checker;
  }

  /**
   * Creates the key when missing, then fails with {@link KeyCheckerBase#ERROR_MISMATCH} when it
   * is not kept in secure hardware (or does not match its parameters).
   */
  public void verifyKey() throws TalsecSimpleException {
    // Errors from the validity check propagate, so nothing is created when the keystore itself
    // fails. Creating first means the hardware check below runs against an existing entry.
    if (!checker.isEntryValid()) {
      activate();
    }
    if (!checker.isHardwareBacked()) {
      throw new TalsecSimpleException(KeyCheckerBase.ERROR_MISMATCH, null);
    }
  }

  public boolean isActive() throws TalsecSimpleException {
    return checker.isEntryValid();
  }

  /** Creates the key anew. */
  public void activate() throws TalsecSimpleException {
    checker.createEntry(new Date());
  }

  /** Removes the key. */
  public void deactivate() throws TalsecSimpleException {
    // After removal, the next verifyKey finds the entry invalid and creates it again.
    checker.deleteEntry();
  }
}
