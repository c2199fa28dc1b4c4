/*
 * A BaseStateCheck whose applyRule passes a check result to applyResult unchanged, with no
 * handling of its own.
 */
package app.guard;

/**
 * Base of {@link EmulatorCheck}.
 */
public abstract class BaseTask extends BaseStateCheck {

  public BaseTask(Tracker tracker, FlagStore2 settings, StateStore store) {
    super(tracker, settings, store);
  }

  public void applyRule(CheckResult result) {
    applyResult(result);
  }
}
