/*
 * Records a switch of connection type as a "system-event". It writes the current and previous type
 * under short keys, next to a fixed "ctt" value and the event label.
 */
package app.bundle;

import java.io.IOException;

public class ConnectionTransitionEvent extends Event {
    private final String currentType;
    private final String previousType;

    @Override
    protected final void writeFields(JsonWriter writer) throws IOException {
        writer.name("event").value("Connection Transition");
        writer.name("ctt").value("dct");
        writer.name("cct").value(this.currentType);
        writer.name("pct").value(this.previousType);
    }

    private ConnectionTransitionEvent(String currentType, String previousType, ResultBuffer time) {
        super("system-event", time);
        this.currentType = currentType;
        this.previousType = previousType;
    }

    /**
     * Gives the event a new ResultBuffer as its time. The private constructor passes it to Event
     * along with the "system-event" type.
     */
    public ConnectionTransitionEvent(String currentType, String previousType) {
        this(currentType, previousType, new ResultBuffer());
    }
}
