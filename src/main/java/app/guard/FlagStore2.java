/*
 * Keeps flag bits in a byte array loaded from IdentityStore and writes the whole array back after
 * every updateBit. Each flag is addressed by a byte index and a bit position, as a
 * PrefKeys.PrefKey supplies them.
 */
package app.guard;

public class FlagStore2 {
    public final IdentityStore store;
    public final byte[] bits;

    public FlagStore2(IdentityStore store) {
        this.store = store;
        bits = store.loadBytes();
    }

    public final void clearBit(int bitIndex, int innerBitIndex) {
        // 1 << n ^ -1 parses as (1 << n) ^ -1, the complement mask: for n = 3 it clears only bit 3
        // and keeps the other bits of that byte.
        bits[bitIndex] = (byte) ((1 << innerBitIndex ^ -1) & bits[bitIndex]);
    }

    public final void setBit(int bitIndex, int innerBitIndex) {
        bits[bitIndex] = (byte) ((1 << innerBitIndex) | bits[bitIndex]);
    }

    public final void updateBit(int bitIndex, int innerBitIndex, boolean status) {
        if (status) {
            setBit(bitIndex, innerBitIndex);
        } else {
            clearBit(bitIndex, innerBitIndex);
        }
        persist();
    }

    public void updateBitFrom(PrefKeys.PrefKey flag, boolean status) {
        updateBit(flag.index, flag.bit, status);
    }

    public final void persist() {
        store.saveBytes(bits);
    }
}
