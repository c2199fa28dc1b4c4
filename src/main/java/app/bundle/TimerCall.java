/*
 * Mutable message asking the timer tracker to start, or with stopped true stop, the timer name at
 * buffer timer.
 */
package app.bundle;

public class TimerCall {
    public String name;
    public ResultBuffer timer;
    public boolean stopped;

    @Override
    public String toString() {
        return "TimerCall{\"name\":\"" + this.name + "\",\"stop\":" + this.stopped + "}";
    }

    public TimerCall() {
    }
}
