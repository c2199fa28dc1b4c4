/*
 * Keeps an in-memory active state. setActive mirrors it into the ACTIVE bit and, when it is false,
 * also stores an entry under the state's active code. isEnabled reads the field, which is false
 * until setActive first runs.
 */
package app.guard;

/**
 * A check whose outcome is an active state: kept in the ACTIVE flag, and sent as a notice when it
 * is not active.
 */
public abstract class FlagStore extends AbstractCheck {
  public volatile boolean active;

  public FlagStore(FlagStore2 flagStore, StateStore store) {
    super(flagStore, store);
  }

  public void setActive(boolean active) {
    this.active = active;
    owner.updateBitFrom(PrefKeys.PrefKey.ACTIVE, active);
    if (!active) {
      settings.putEntry(settings.getState().activeValue(), getClass().getSimpleName());
    }
  }

  @Override
  public boolean isEnabled() {
    return active;
  }
}
