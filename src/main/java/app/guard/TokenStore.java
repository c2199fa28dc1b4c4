/*
 * Persists a token and a public key through StorageGuard under two fixed keys. The key is stored
 * as Base64 of its encoded form without line breaks and is rebuilt on load with X509EncodedKeySpec
 * and KeyFactory.
 */
package app.guard;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

public class TokenStore {
    public static final String KEY_TOKEN =
            StringCodec.decodeString("E491C80A5D7843363C527F095C79167B3792");
    public static final String KEY_PUBLIC_KEY =
            StringCodec.xorDecode(StringCodec.hexToBytes("E491C80A5D7843362D4979175A732D4F3B8F"));

    public final StorageGuard preferences;

    public TokenStore(@NonNull Context context) {
        this.preferences = new StorageGuard(context);
    }

    public void saveToken(@NonNull String token) {
        preferences.putString(KEY_TOKEN, token);
    }

    public void savePublicKey(@NonNull PublicKey key) {
        // For standard public keys getEncoded returns X.509 SubjectPublicKeyInfo, which is the
        // form loadPublicKey expects. NO_WRAP is used on both sides.
        String encoded = Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP);
        preferences.putString(KEY_PUBLIC_KEY, encoded);
    }

    public boolean hasToken() {
        return preferences.contains(KEY_TOKEN);
    }

    @Nullable
    public String loadToken() {
        // The contains check runs first, so a token that was never saved gives null.
        return preferences.contains(KEY_TOKEN) ? preferences.getString(KEY_TOKEN) : null;
    }

    @Nullable
    public PublicKey loadPublicKey() {
        if (!preferences.contains(KEY_PUBLIC_KEY)) {
            return null;
        }
        String encoded = preferences.getString(KEY_PUBLIC_KEY);
        // Base64 decoding happens before the try. Only failures while building the key are turned
        // into null here.
        byte[] decoded = Base64.decode(encoded, Base64.NO_WRAP);

        try {
            X509EncodedKeySpec spec = new X509EncodedKeySpec(decoded);
            // A wrong algorithm or malformed key bytes throw inside the try, and the method
            // returns null.
            KeyFactory factory = KeyFactory.getInstance(
                    StringCodec.xorDecode(StringCodec.hexToBytes("D4ABE7")));
            return factory.generatePublic(spec);
        } catch (Exception e) {
            return null;
        }
    }
}
