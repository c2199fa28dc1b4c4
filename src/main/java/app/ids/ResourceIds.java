/*
 * Exposes one integer view ID as a constant set in a static initializer.
 */
package app.ids;

public final class ResourceIds {
    public static final int viewId;

    static {
        viewId = 2131362379;
    }
}
