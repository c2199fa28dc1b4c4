/*
 * Carries no state; toString returns a fixed label naming the class.
 */
package app.bundle;

public class StartNextSessionEvent {
    @Override
    public String toString() {
        return "StartNextSessionEvent";
    }
}
