/*
 * Timer event spanning a start and end ResultBuffer; only timerName is written beyond Event's own
 * fields.
 */
package app.bundle;

import java.io.IOException;

public class TimerEvent extends Event {
    private String timerName;

    @Override
    protected final void writeFields(JsonWriter writer) throws IOException {
        writer.name("timerName").value(this.timerName);
    }

    /**
     * Uses Event's three-argument constructor, so the event carries both start and end buffers.
     */
    public TimerEvent(String timerName, ResultBuffer start, ResultBuffer end) {
        super("timer-event", start, end);
        this.timerName = timerName;
    }
}
