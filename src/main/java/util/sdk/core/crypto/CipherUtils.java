package util.sdk.core.crypto;

/** Block cipher helpers of the SDK core. */
public final class CipherUtils {
    public enum CipherMode { ENCRYPT }

    private CipherUtils() {
    }

    /** Length of {@code length} bytes rounded up to whole blocks (one more byte first when padded). */
    public static int computeLength(boolean padded, int length, int blockSize) {
        int size = padded ? length + 1 : length;
        return (size + blockSize - 1) / blockSize * blockSize;
    }

    /** The SDK's transform is not in this build (unknown scheme): fails closed. */
    public static byte[] transform(CipherMode mode, byte[] data, int blockSize) {
        throw new IllegalStateException("cipher transform not available");
    }
}
