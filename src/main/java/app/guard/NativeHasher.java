/*
 * Forwards four strings to a native call that returns a byte array. Only packageName is checked
 * for null, and a null there throws before the native call runs.
 */
package app.guard;

import com.zallador.talsec_security.security.Natives;

/**
 * Computes a byte array through the native library
 */
public final class NativeHasher {
    public static final NativeHasher INSTANCE = new NativeHasher();

    public static final byte[] computeHash(String packageName, String path, String certificate, String assets) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packageName, StringCodec.decodeString(""));
        return Natives.a.c(packageName, path, certificate, assets);
    }
}
