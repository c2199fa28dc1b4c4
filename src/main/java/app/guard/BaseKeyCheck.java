/*
 * Gives key checks one shared way to apply a CheckResult: store the detection flag, report the
 * result, send the store's current key when the result changed, and save that key in the store
 * when detected. Subclasses get the settings and store fields set by the constructor.
 */
package app.guard;

/**
 * Base for checks that report a result and keep the current key in the state store.
 */
public abstract class BaseKeyCheck extends EventReporter {

    public final FlagStore2 settings;
    public final StateStore store;

    public static final String KEY_PREFIX = StringCodec.decodeString("EE97C90547");

    public BaseKeyCheck(
            Tracker tracker,
            FlagStore2 settings,
            StateStore store) {
        super(tracker);
        this.settings = settings;
        this.store = store;
    }


    /**
     * The flag is written before anything else. The current key is read from the store again at
     * each step that uses it, so the sent key and the saved key are whatever the store holds at
     * that moment.
     */
    public void applyResult(CheckResult result) {
        setFlag(result.isDetected());
        reportResult(StringCodec.decodeString("EE97C90547"), result);
        if (result.isChanged()) {
            sendIfChanged(StringCodec.xorDecode(StringCodec.hexToBytes("EE97C90547")), store.getState().getCurrentKey());
        }
        if (result.isDetected()) {
            store.putEntry(store.getState().getCurrentKey(), StringCodec.xorDecode(StringCodec.hexToBytes("EE97C90547")));
        }
    }

    /**
     * Writes the KEY bit, so every applyResult call overwrites the previous detection flag.
     */
    public final void setFlag(boolean flag) {
        settings.updateBitFrom(PrefKeys.PrefKey.KEY, flag);
    }
}
