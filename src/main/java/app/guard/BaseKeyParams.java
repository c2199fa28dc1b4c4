/*
 * Pairs a key alias with an algorithm name. Both are required to be non-null and are fixed at
 * construction, and the getters return them unchanged. The class is not final, so it can be
 * subclassed.
 */
package app.guard;

import androidx.annotation.NonNull;

/**
 * Alias and algorithm of the key a keystore checker works with.
 */
public class BaseKeyParams {
  @NonNull
  public final String alias;
  @NonNull
  public final String algorithm;

  public BaseKeyParams(@NonNull String alias, @NonNull String algorithm) {
    this.alias = alias;
    this.algorithm = algorithm;
  }

  @NonNull
  public String getAlias() {
    return alias;
  }

  @NonNull
  public String getAlgorithm() {
    return algorithm;
  }
}
