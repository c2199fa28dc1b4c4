/*
 * Wraps StorageGuard storage to hold two things. One is an install ID, created at random on first
 * construction and read back afterwards. The other is a Base64 byte array that FlagStore2 uses for
 * its flags. It also owns an AssetCopier whose hash getStoredValue returns.
 */
package app.guard;

import android.content.Context;
import android.util.Base64;

import java.util.UUID;

public final class IdentityStore extends StorageGuard {
    public static final String ID_KEY = StringCodec.decodeString("");
    public static final String ALT_KEY = StringCodec.xorDecode(StringCodec.hexToBytes(""));
    public final String installId;
    public final AssetCopier secureStorage;

    public IdentityStore(Context context) {
        super(context);
        // The first run stores a random UUID, and later runs read it back, so the ID stays the
        // same until storage is cleared.
        if (!this.contains(StringCodec.decodeString(""))) {
            this.installId = UUID.randomUUID().toString();
            this.putString(StringCodec.decodeString(""), this.installId);
        } else {
            this.installId = this.getString(StringCodec.decodeString(""));
        }

        secureStorage = new AssetCopier(context, StringCodec.decodeString(""), StringCodec.decodeString(""));
    }

    public String getStoredValue() {
        return this.secureStorage.getHash();
    }

    public void saveBytes(byte[] value) {
        // NO_WRAP keeps the encoded text on one line and matches the flag used when decoding in
        // loadBytes.
        putString(StringCodec.decodeString(""), Base64.encodeToString(value, Base64.NO_WRAP));
    }

    public byte[] loadBytes() {
        if (!contains(StringCodec.decodeString(""))) {
            // With nothing saved, FlagStore2 gets two zeroed bytes, room for flags at indexes 0
            // and 1 with bits 0 to 7.
            return new byte[2];
        }
        String valueStr = getString(StringCodec.xorDecode(
                StringCodec.hexToBytes(
                        ""
                )
        ));
        return Base64.decode(
                valueStr,
                Base64.NO_WRAP
        );
    }
}
