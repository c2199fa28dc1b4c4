/*
 * Checks through the Android keystore whether a symmetric key lives in secure hardware. It
 * supplies the secret-key hooks overridden from KeyCheckerBase: building an entry and its
 * KeyProtection, extracting the key, the expected entry class and a cipher init test.
 * isHardwareBacked loads the key and reads its KeyInfo through a SecretKeyFactory from a named
 * provider. It checks purposes, size and algorithm against KeyParams before reporting
 * isInsideSecureHardware. Mismatches and lookup failures are thrown as the exception type
 * isHardwareBacked declares.
 */
package app.guard;

import android.annotation.SuppressLint;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProtection;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.zallador.talsec.security.TalsecSimpleException;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.SecretKeySpec;

public class HardwareKeyChecker extends KeyCheckerBase {
    /**
     * This is the same object passed to super, kept with its concrete type so the block mode,
     * padding, purpose and size getters are reachable.
     */
    @NonNull
    public final KeyParams params;

    public HardwareKeyChecker(@NonNull KeyParams config, @NonNull KeyStore keyStore) {
        super(config, keyStore);
        this.params = config;
    }

    @Override
    public boolean isHardwareBacked() throws TalsecSimpleException {
        KeyInfo info = getKeyInfo();
        return info.isInsideSecureHardware();
    }

    @Override
    public Key extractKey(@NonNull KeyStore.Entry entry) {
        // The cast relies on the entry being a SecretKeyEntry, matching getEntryClass. Any other
        // entry type throws ClassCastException.
        return ((KeyStore.SecretKeyEntry) entry).getSecretKey();
    }

    @Override
    public KeyStore.Entry generateEntry(Date validityEnd) {
        // Array length comes from keySizeBytes; for example, 32 bytes corresponds to a 256-bit
        // key. The array is wrapped with the configured algorithm name.
        byte[] keyBytes = new byte[params.getKeySizeBytes()];
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, params.getAlgorithm());
        return new KeyStore.SecretKeyEntry(keySpec);
    }

    @Override
    @SuppressLint("WrongConstant")
    public KeyStore.ProtectionParameter createProtection(Date validityEnd) {
        // Purposes, block mode and padding all come from params. validateKeyInfo later requires
        // the stored purposes to equal params.getPurposes exactly.
        return new KeyProtection.Builder(params.getPurposes())
                .setBlockModes(params.getBlockMode())
                .setEncryptionPaddings(params.getPadding())
                .setUserAuthenticationRequired(false)
                .setUserAuthenticationValidityDurationSeconds(Integer.MAX_VALUE)
                .build();
    }

    @Override
    public void testCipher(Key key) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        // Only initialisation is done, and nothing is encrypted. init throws InvalidKeyException
        // if the key cannot be used with this transformation or its keystore restrictions.
        Cipher cipher = Cipher.getInstance(StringCodec.decodeString("C7BDF5417754674613534B1A57741B4A39"));
        cipher.init(Cipher.ENCRYPT_MODE, key);
    }

    @Override
    public Class<? extends KeyStore.Entry> getEntryClass() {
        return KeyStore.SecretKeyEntry.class;
    }

    /**
     * Spec failures and missing algorithm or provider failures are converted by base-class
     * helpers. The converted exception is then thrown here.
     */
    public final KeyInfo readKeyInfo(SecretKey key) throws TalsecSimpleException {
        KeyInfo info;
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance(
                    key.getAlgorithm(), StringCodec.decodeString("C796C21C5B7F40223845480F5C6217"));
            info = (KeyInfo) factory.getKeySpec(key, KeyInfo.class);
        } catch (InvalidKeySpecException e) {
            throw super.toSpecException(e);
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            throw super.toAlgorithmException(e);
        }
        return info;
    }

    public final void validateKeyInfo(Key key, KeyInfo info) throws TalsecSimpleException {
        int usage = info.getPurposes();
        // KeyInfo reports the size in bits, so dividing by 8 lets it be compared with the byte
        // count: 256 bits gives 32. Purposes must match as an exact bitmask, so encrypt plus
        // decrypt against encrypt alone is a mismatch.
        int keySize = info.getKeySize() / 8;
        String alg = key.getAlgorithm();

        boolean purposeMismatch = usage != params.getPurposes();
        boolean sizeMismatch = keySize != params.getKeySizeBytes();
        boolean algMismatch = !params.getAlgorithm().equals(alg);

        if (purposeMismatch || sizeMismatch || algMismatch) {
            throw new TalsecSimpleException(-7779, null);
        }
    }

    /**
     * Order matters: load, read, validate. A key that fails validation throws before
     * isHardwareBacked can read any hardware status.
     */
    public KeyInfo getKeyInfo() throws TalsecSimpleException {
        SecretKey key = (SecretKey) loadKey();
        KeyInfo info = readKeyInfo(key);
        validateKeyInfo(key, info);
        return info;
    }

    public static class KeyParams extends BaseKeyParams {
        public final int purposes;
        public final int keySizeBytes;
        @NonNull
        public final String blockMode;

        @NonNull
        public final String padding;

        public KeyParams(
                String alias,
                @IntRange(from = 1) int keySizeBytes,
                String algorithm,
                int purposes,
                @NonNull String blockMode,
                @NonNull String padding) {
            super(alias, algorithm);
            // The runtime check enforces what @IntRange only hints to lint. A size of 0 or below
            // throws before any field is set.
            if (keySizeBytes <= 0) {
                throw new IllegalArgumentException(
                        StringCodec.decodeString("EA9DC809407E04193C4E7A16137D07572AD6AD547082BFFCCCCCD03201F726DDE8D896"));
            }
            this.keySizeBytes = keySizeBytes;
            this.purposes = purposes;
            this.blockMode = blockMode;
            this.padding = padding;
        }

        @NonNull
        public String getBlockMode() {
            return blockMode;
        }

        public int getKeySizeBytes() {
            return keySizeBytes;
        }

        @NonNull
        public String getPadding() {
            return padding;
        }

        public int getPurposes() {
            return purposes;
        }
    }
}
