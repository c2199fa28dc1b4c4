/*
 * A check whose onStart does nothing and whose isEnabled returns false. The constructor only keeps
 * the context and reads the tracker's probe setting.
 */
package app.guard;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * A check that does nothing on start and is never enabled.
 */
public final class NoopCheck extends EventReporter {

    public final Context context;

    public Set<String> history = new HashSet<>();

    public final boolean enabled;

    public static final String KEY_NAME = StringCodec.decodeString("E98EC31C58775D");
    public static final String KEY_DESC = StringCodec.xorDecode(StringCodec.hexToBytes("E796C21C5B7F40472D5969165A63014D3198E16209B699DCE0E7F40C64D11AE3D1B1E82A7B41"));


    public NoopCheck(Tracker tracker, Context context) {
        super(tracker);

        this.context = context;
        // The probe setting is copied once here, so later changes in the tracker are not seen by
        // this instance.
        this.enabled = tracker.isProbeEnabled();
    }


    @Override
    public void onStart(Context context) {
    }

    @Override
    public boolean isEnabled() {
        // This check is never enabled
        return false;
    }

}
