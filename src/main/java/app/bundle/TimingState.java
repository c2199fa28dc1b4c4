/*
 * Shared mutable holder of an event bus, a fixed 60000 ms timeout, a last-time value starting at
 * -1 and a counter starting at zero.
 */
package app.bundle;

public final class TimingState {
    public final EventBus bus;
    public final int timeoutMillis = 60000;
    public long lastTimeMillis = -1L;
    public int count = 0;

    public TimingState(EventBus bus) {
        this.bus = bus;
    }
}
