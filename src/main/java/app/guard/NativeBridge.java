/*
 * Static pass-throughs that hand a Context and a string array to the Natives singleton and return
 * its results unchanged. They add no checks or caching, so exceptions from those calls reach the
 * caller.
 */
package app.guard;

import android.content.Context;
import android.util.Pair;

import com.zallador.talsec_security.security.Natives;

import java.security.cert.X509Certificate;

public final class NativeBridge {
    public static final NativeBridge INSTANCE = new NativeBridge();

    /**
     * The result pairs a string with an X509Certificate, exactly as returned by the native call.
     */
    public static final Pair<String, X509Certificate> computeSignedCertificate(
            Context context, String[] input) {
        Natives natives = Natives.INSTANCE;
        Pair<String, X509Certificate> result = natives.a(context, input);
        return result;
    }

    public static final String computeDigest(Context context, String[] input) {
        Natives natives = Natives.INSTANCE;
        String result = natives.d(context, input);
        return result;
    }

    public static final String computeMac(Context context, String[] input) {
        Natives natives = Natives.INSTANCE;
        String result = natives.e(context, input);
        return result;
    }
}
