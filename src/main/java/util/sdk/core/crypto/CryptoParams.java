package util.sdk.core.crypto;

import java.security.SecureRandom;

/** Crypto parameters of a provisioning session (randomness source). */
public class CryptoParams {
    private final SecureRandom random = new SecureRandom();

    public byte[] randomBytes(int count) {
        byte[] bytes = new byte[count];
        random.nextBytes(bytes);
        return bytes;
    }
}
