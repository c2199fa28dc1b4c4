/*
 * A store backed by a preferences file, opened with a fixed file name and a fixed list of extra
 * keys that go to PrefsFileStore. readValue returns one stored string, or null when its presence
 * key is missing.
 */
package app.guard;

import android.content.Context;

public class KeyValueStore extends PrefsFileStore {
    public static final String PRIMARY_KEY = StringCodec.decodeString("");
    public static final String SECONDARY_KEY = StringCodec.xorDecode(StringCodec.hexToBytes(""));
    /**
     * These keys go straight to the PrefsFileStore constructor together with the file name.
     */
    public static final String FALLBACK_KEYS[] = {
            StringCodec.xorDecode(StringCodec.hexToBytes("")), StringCodec.xorDecode(StringCodec.hexToBytes("")), StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")), StringCodec.xorDecode(StringCodec.hexToBytes("")), StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")), StringCodec.xorDecode(StringCodec.hexToBytes("")), StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")), StringCodec.xorDecode(StringCodec.hexToBytes("")), StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")), StringCodec.xorDecode(StringCodec.hexToBytes("")), StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")), StringCodec.xorDecode(StringCodec.hexToBytes("")), StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")), StringCodec.xorDecode(StringCodec.hexToBytes("")), StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")), StringCodec.xorDecode(StringCodec.hexToBytes("")), StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")), StringCodec.xorDecode(StringCodec.hexToBytes("")), StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")), StringCodec.xorDecode(StringCodec.hexToBytes("")), StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")), StringCodec.xorDecode(StringCodec.hexToBytes("")), StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")), StringCodec.xorDecode(StringCodec.hexToBytes("")), StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes(""))};

    public KeyValueStore(Context context) {
        super(context, StringCodec.decodeString(""), FALLBACK_KEYS);
    }

    public String readValue() {
        // The presence test and the read each build their key from a separate decoded expression;
        // the read happens only when the test passes.
        return super.contains(StringCodec.decodeString("")) ? super.getString(StringCodec.xorDecode(StringCodec.hexToBytes(""))) : null;
    }
}
