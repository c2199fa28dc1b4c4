/*
 * Shared base for token checks. The check counts as enabled only when the store's current id
 * passes isValidCode. applyResult reports a CheckResult, flushes the id when the result changed,
 * and records the id when detected. Unlike the key base class, applyResult sets no flag here; the
 * two token bits are written only through setFlagA and setFlagB.
 */
package app.guard;

/**
 * Base for checks that report a result and keep the current id in the state store.
 */
public abstract class BaseTokenCheck extends EventReporter {

    public final FlagStore2 settings;
    public final StateStore store;

    public static final String KEY_PREFIX = StringCodec.decodeString("F299CB1E5164");
    public static final String KEY_TOKEN = StringCodec.xorDecode(StringCodec.hexToBytes("E788D6275A62410E2F556F02"));

    public BaseTokenCheck(
            Tracker tracker,
            FlagStore2 settings,
            StateStore store) {
        super(tracker);
        this.settings = settings;
        this.store = store;
    }


    @Override
    public boolean isEnabled() {
        return isValidCode(store.getState().getCurrentId());
    }


    /**
     * Each step reads the current id from the store again instead of caching it, so the flushed id
     * and the recorded id follow the store's state at that moment.
     */
    public void applyResult(CheckResult result) {
        reportResult(StringCodec.decodeString("E788D6275A62410E2F556F02"), result);
        if (result.isChanged()) {
            flushOnCode(KEY_TOKEN, store.getState().getCurrentId());
        }
        if (result.isDetected()) {
            store.putEntry(store.getState().getCurrentId(), StringCodec.xorDecode(StringCodec.hexToBytes("F299CB1E5164")));
        }
    }

    /**
     * setFlagA and setFlagB write two separate bits, TOKEN and TOKEN_ALT, so the caller chooses
     * which bit a result updates.
     */
    public void setFlagA(boolean flag) {
        settings.updateBitFrom(PrefKeys.PrefKey.TOKEN, flag);
    }

    public void setFlagB(boolean flag) {
        settings.updateBitFrom(PrefKeys.PrefKey.TOKEN_ALT, flag);
    }
}
