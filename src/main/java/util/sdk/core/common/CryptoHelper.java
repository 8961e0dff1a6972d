package util.sdk.core.common;

/**
 * Encrypts a provisioning request and decrypts its reply. The SDK's message scheme is not in this
 * build (unknown), so both directions fail closed.
 */
public class CryptoHelper {
    public byte[] encrypt(String payload, String transformation, byte[] iv, byte[] encryptedKey) {
        throw new IllegalStateException("provisioning message crypto not available");
    }

    public byte[] decrypt(byte[] data) {
        throw new IllegalStateException("provisioning message crypto not available");
    }

    /** Forgets the session state of the last request. */
    public void reset() {
    }
}
