/*
 * Copies one bundled asset into the app's files directory while hashing the bytes it writes. It
 * keeps the file's absolute path only if the Base64 form of the digest equals the expected value.
 * The constructor does this once. Any exception, a failed delete or a digest mismatch leaves the
 * stored value null, so getHash returns either that path or null.
 */
package app.guard;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AssetCopier {

    public static final String ENCODED_SHORT =
            StringCodec.xorDecode(StringCodec.hexToBytes("F29BC4"));

    public static final String ASSET_NAME = StringCodec.decodeString("F299CA1D5175");

    public static final String ENCODED_LONG =
            StringCodec.xorDecode(StringCodec.hexToBytes("EF99D6277925715C1A784E137E67106C31CE810829A49BE8D9C2FF3513C414C6F589910C4677411908526C46"));

    public final String hash;

    /**
     * asset_key only names the destination file. The asset that is read is always ASSET_NAME.
     */
    public AssetCopier(Context ctx, String asset_key, String expectedHash) {
        String s;
        try {
            s = copyAssetAndHash(ctx, asset_key, expectedHash);
        } catch (Exception e) {
            s = null;
        }
        hash = s;
    }

    public String getHash() {
        return hash;
    }

    public final String copyAssetAndHash(Context ctx, String assetKey,
                                    String hash) {
        File filesDir = ctx.getFilesDir();
        File file = new File(filesDir, assetKey);
        // An existing file is deleted first. If that delete fails, nothing is copied and the
        // method returns null.
        if ((!file.exists()) || file.delete()) {
            try (InputStream is = ctx.getAssets().open(ASSET_NAME);
                 OutputStream os = new FileOutputStream(file)) {
                byte[] digest = digestStream(is, os);
                // Base64.NO_WRAP keeps the encoded digest on one line with no trailing newline, so
                // a single-line expected value can match. On a mismatch the written file stays on
                // disk, but null is returned.
                if (hash.equals(Base64.encodeToString(digest, Base64.NO_WRAP))) {
                    os.flush();
                    return file.getAbsolutePath();
                }
            } catch (Exception e) {
                // any failure leaves the result null
            }
        }
        return null;
    }

    /**
     * Writes each chunk and feeds the same bytes to the digest, so the hash covers exactly what
     * reached the output. The loop stops when read returns 0 or -1. An unknown algorithm name
     * throws NoSuchAlgorithmException.
     */
    public final byte[] digestStream(InputStream is, OutputStream os) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance(StringCodec.decodeString("D5B0E743062312"));
        byte[] buf = new byte[8192];
        for (int read; (read = is.read(buf)) > 0; ) {
            os.write(buf, 0, read);
            digest.update(buf, 0, read);
        }
        return digest.digest();
    }
}
