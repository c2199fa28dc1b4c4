/*
 * Wraps KeyguardManager so callers can ask whether the device has a secure lock set, through
 * isDeviceSecure.
 */
package app.guard;

import android.app.KeyguardManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LockScreenChecker {
    @NonNull
    public final KeyguardManager keyguardManager;

    public LockScreenChecker(@NonNull KeyguardManager manager) {
        keyguardManager = manager;
    }

    @Nullable
    public static LockScreenChecker from(@NonNull Context context) {
        KeyguardManager mgr = context.getSystemService(KeyguardManager.class);
        if (mgr != null) {
            return new LockScreenChecker(mgr);
        }
        return null;
    }

    public boolean isDeviceSecure() {
        return checkDeviceSecure();
    }

    public final boolean checkDeviceSecure() {
        return keyguardManager.isDeviceSecure();
    }
}
