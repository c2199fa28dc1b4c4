/*
 * Declares three string accessors for configuration: a key, a seed and a label.
 */
package app.guard;

public interface ConfigSource {

    String getKey();

    String getSeed();

    String getLabel();
}
