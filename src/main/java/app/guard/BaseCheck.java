/*
 * Adds two steps to BaseTokenCheck: resultOf runs a timed task through runTimed, and publish
 * stores the result. publish sets flag A to the negation of result.first and flag B to the
 * negation of result.second before handing the result to applyResult, so a true first value sets
 * flag A to false.
 */
package app.guard;

/**
 * Base of {@link RootDetector}: its first group of findings sets the TOKEN flag, the second the
 * TOKEN_ALT flag.
 */
public abstract class BaseCheck extends BaseTokenCheck {

  public BaseCheck(Tracker tracker, FlagStore2 settings, StateStore store) {
    super(tracker, settings, store);
  }

  public CheckResult resultOf(TimedTask task) {
    return runTimed(task);
  }

  public void publish(CheckResult result) {
    setFlagA(!result.first);
    setFlagB(!result.second);
    applyResult(result);
  }
}
