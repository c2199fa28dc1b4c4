/*
 * Holds one check run's three pass flags, plus two values that runTimed fills in afterwards: the
 * elapsed time, and whether the detection state flipped since the previous run.
 */
package app.guard;

/**
 * Outcome of one run of a check: three groups of findings, each true when nothing in that group
 * fired. {@link #isDetected()} is true when something got past them, that is, when a finding was
 * made; {@link #isChanged()} when that differs from the check's previous run.
 */
public final class CheckResult {
  public final boolean first;
  public final boolean second;
  public final boolean third;
  /**
   * Starts true, so a result built outside runTimed counts as changed; runTimed overwrites it.
   */
  public boolean changed = true;
  public long durationMs;

  public CheckResult(boolean first, boolean second, boolean third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  public boolean isDetected() {
    return !(first && second && third);
  }

  public boolean isChanged() {
    return changed;
  }

  public boolean shouldSend() {
    return changed;
  }

  public boolean shouldStore() {
    return isDetected();
  }
}
