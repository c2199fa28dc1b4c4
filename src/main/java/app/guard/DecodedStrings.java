/*
 * Compares a value with a hex-encoded constant after decoding it. A null value throws.
 */
package app.guard;

public final class DecodedStrings {
  public static boolean matches(String encoded, String value) {
    return value.equals(StringCodec.xorDecode(StringCodec.hexToBytes(encoded)));

  }
}
