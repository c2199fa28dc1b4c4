/*
 * Turns the state of an UploadRequest, created from the context at construction, into the
 * inherited active flag. This runs on start or when runCheck is called directly.
 */
package app.guard;

import android.content.Context;

/**
 * Sets the active state from the state of an {@link UploadRequest}.
 */
public class SecurityCheckTask extends FlagStore {
    public final UploadRequest request;

    public SecurityCheckTask(final Context context,
                             final FlagStore2 prefs,
                             final StateStore store) {
        super(prefs, store);
        this.request = new UploadRequest(context);
    }

    @Override
    public void onStart(Context context) {
        runCheck();
    }

    public void runCheck() {
        boolean allowed = true;
        final UploadRequest.State state = request.getState();
        // ACTIVE and PENDING leave allowed true. EXPIRED, REVOKED and any other state set it
        // false, because the default case has no break and falls through into them.
        switch (state) {
            case ACTIVE:
            case PENDING:
                break;
            default:
                StringCodec.decodeString("CD9DDF1D4079560C0D4E740B5662064D3B85");
                StringCodec.xorDecode(StringCodec.hexToBytes("D396C3164473471D38583B0D527C074164D6"));
                state.toString();
            case EXPIRED:
            case REVOKED:
                allowed = false;
                break;
        }
        super.setActive(allowed);
    }
}
