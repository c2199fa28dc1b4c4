/*
 * Static wrappers that return three boolean results from native calls; the Java side adds no logic
 * of its own.
 */
package app.guard;

import com.zallador.talsec_security.security.Natives;

/**
 * Provides wrappers for native library functions
 */
public final class NativeChecks {
    public static final NativeChecks INSTANCE = new NativeChecks();

    public static final boolean isNativeIntegrityValid() {
        return Natives.a.h();
    }

    public static final boolean isNativeDebugFree() {
        return Natives.a.m();
    }

    public static final boolean isNativeEnvironmentClean() {
        return Natives.a.n();
    }
}
