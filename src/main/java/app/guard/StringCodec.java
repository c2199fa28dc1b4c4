package app.guard;

/**
 * Decodes hex strings that were XORed with a repeating key
 */
public class StringCodec {
    // XOR key bytes (placeholder)
    public static byte[] xorKey = {};

    public StringCodec() {

    }

    public static String decodeString(String input) {
        return xorDecode(hexToBytes(input));
    }

    public static String xorDecode(byte[] input)
    {
        byte[] output = new byte[input.length];
        int i = 0;
        while(i < input.length) {
            // each byte is XORed with the repeating key
            output[i] = (byte) (input[i] ^ StringCodec.xorKey[i % StringCodec.xorKey.length]);
            i +=1;
        }
        return new String(output);
    }

    public static byte[] hexToBytes(String s) {
        final int len = s.length();
        final byte[] data = new byte[len / 2];

        for (int i = 0, j = 0; j < len; i++, j+=2) {
            data[i] = (byte) (Character.digit(s.charAt(j), 16) << 4);
            data[i] += (byte) (Character.digit(s.charAt(j + 1), 16));
        }
        return data;
    }
}
