/*
 * Static wrappers around native calls. One verifies a string array, and the others return a string
 * array, an active flag and an integer level. Only verifyArray checks its argument for null, and
 * it throws before the native call.
 */
package app.guard;

import com.zallador.talsec_security.security.Natives;

public final class NativeQueries {
    public static final NativeQueries INSTANCE = new NativeQueries();

    public static final boolean verifyArray(String[] packageName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packageName, StringCodec.decodeString(""));
        return Natives.a.b(packageName);
    }

    public static final String[] getNativeList() {
        return Natives.a.i();
    }

    public static final boolean isNativeActive() {
        return Natives.a.j();
    }

    public static final int getNativeLevel() {
        return Natives.a.l();
    }
}
