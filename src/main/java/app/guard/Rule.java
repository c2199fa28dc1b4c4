/*
 * Pairs a property name with an optional list of values, keeping the array as passed rather than
 * copying it.
 */
package app.guard;

/**
 * A system property the emulator check reads: any value counts when values is null, otherwise
 * only the values listed.
 */
public final class Rule {
  public final String name;
  public final String[] values;

  public Rule(String name, String[] values) {
    this.name = name;
    this.values = values;
  }
}
