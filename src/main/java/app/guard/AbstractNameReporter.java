/*
 * Works like the hash reporter but uses the state's name code. It reports the result, passes the
 * name code to flushOnCode when the result asks to send, and stores the name code with a fixed
 * string when it asks to store. The two flags are checked independently.
 */
package app.guard;

public abstract class AbstractNameReporter extends EventReporter {
    public static final String REPORT_NAME = StringCodec.decodeString("");
    public final StateStore stateStore;

    public AbstractNameReporter(Tracker tracker, StateStore stateStore) {
        super(tracker);
        this.stateStore = stateStore;
    }

    public void report(CheckResult checkResult) {
        this.reportResult(StringCodec.decodeString(""), checkResult);
        if (checkResult.shouldSend()) {
            this.flushOnCode(StringCodec.xorDecode(StringCodec.hexToBytes("")), this.stateStore.getState().getNameCode());
        }

        if (checkResult.shouldStore()) {
            this.stateStore.putEntry(this.stateStore.getState().getNameCode(), StringCodec.xorDecode(StringCodec.hexToBytes("")));
        }

    }
}
