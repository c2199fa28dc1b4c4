/*
 * Reports a check result under a fixed label, then acts on the result's two flags independently.
 * When it should send, the stored hash code goes to sendIfChanged. When it should store, that hash
 * code is saved with a fixed string in the shared StateStore. isEnabled reports only while the
 * stored hash code passes isValidCode.
 */
package app.guard;

public abstract class AbstractHashReporter extends EventReporter {
    public static final String REPORT_KEY = StringCodec.decodeString("");
    public final StateStore stateStore;

    public AbstractHashReporter(Tracker tracker, StateStore stateStore) {
        super(tracker);
        this.stateStore = stateStore;
    }

    @Override
    public boolean isEnabled() {
        return this.isValidCode(this.stateStore.getState().getHashCode());
    }

    public void report(CheckResult checkResult) {
        this.reportResult(StringCodec.decodeString(""), checkResult);
        if (checkResult.shouldSend()) {
            this.sendIfChanged(StringCodec.xorDecode(StringCodec.hexToBytes("")), this.stateStore.getState().getHashCode());
        }

        if (checkResult.shouldStore()) {
            this.stateStore.putEntry(this.stateStore.getState().getHashCode(), StringCodec.xorDecode(StringCodec.hexToBytes("")));
        }

    }
}
