/*
 * Adds nothing to FlagStore2 beyond passing it the identity store.
 */
package app.guard;

/**
 * The flag bits of {@link PrefKeys}, loaded from and saved to the session store.
 */
public final class SecurityState extends FlagStore2 {

  public SecurityState(IdentityStore store) {
    super(store);
  }
}
