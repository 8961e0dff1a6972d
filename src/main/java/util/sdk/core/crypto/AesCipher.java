package util.sdk.core.crypto;

import java.security.Key;

/** AES in one of the SDK's modes. The SDK's AES modes are not in this build: processing fails closed. */
public final class AesCipher {
    private final int mode;

    private AesCipher(int mode) {
        this.mode = mode;
    }

    public static AesCipher create(int mode) {
        return new AesCipher(mode);
    }

    public int getOutputSize() {
        return 0;
    }

    public byte[] process(Key key, byte[] input, byte[] output) {
        throw new IllegalStateException("AES mode " + mode + " not available");
    }
}
