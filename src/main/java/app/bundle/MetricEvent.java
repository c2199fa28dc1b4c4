/*
 * Carries a named long metric, written as the "metricName" and "val" fields.
 */
package app.bundle;

import java.io.IOException;

public class MetricEvent extends Event {
    private String metricName;
    private long value;

    /**
     * Passes null type and time to Event; metricName starts as null and value as zero.
     */
    protected MetricEvent() {
        super((String) null, (ResultBuffer) null);
    }

    @Override
    protected final void writeFields(JsonWriter writer) throws IOException {
        writer.name("metricName").value(this.metricName);
        writer.name("val").value(this.value);
    }
}
