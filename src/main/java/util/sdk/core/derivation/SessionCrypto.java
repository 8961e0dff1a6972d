package util.sdk.core.derivation;

import util.sdk.core.crypto.CryptoParams;

/** Derives the session key from the registration code. The SDK's derivation is not in this build: fails closed. */
public final class SessionCrypto {
    private SessionCrypto() {
    }

    public static byte[] derive(byte[] secret, int base, int exponent, int blockSize, boolean wipe, CryptoParams params) {
        throw new IllegalStateException("session key derivation not available");
    }
}
