/*
 * Writes a session frame's event label, frame name and frame UUID as a text string.
 */
package app.bundle;

import java.io.IOException;
import java.util.UUID;

public class SessionFrameEvent extends Event {
    private UUID sessionFrameUuid;
    private String sessionFrameName;
    private String event;

    @Override
    protected final void writeFields(JsonWriter writer) throws IOException {
        writer.name("event").value(this.event);
        writer.name("sessionFrameName").value(this.sessionFrameName);
        // Throws NullPointerException if sessionFrameUuid is null, since toString is called on it
        // directly.
        writer.name("sessionFrameUuid").value(this.sessionFrameUuid.toString().toLowerCase());
    }

    /**
     * Type and time reach Event as null; all three fields start null.
     */
    protected SessionFrameEvent() {
        super((String)null, (ResultBuffer)null);
    }
}
