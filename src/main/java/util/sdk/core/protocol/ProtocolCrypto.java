package util.sdk.core.protocol;

import java.security.GeneralSecurityException;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** Key agreement and MACs of the provisioning protocol. */
public final class ProtocolCrypto {
    private ProtocolCrypto() {
    }

    /** The SDK's key agreement is not in this build: fails closed. */
    public static byte[] deriveKey(byte[] clientSecret, byte[] serverSecret, byte[] info) {
        throw new IllegalStateException("key agreement not available");
    }

    /** MAC of {@code data} under {@code key} with the named algorithm. */
    public static byte[] computeMac(String algorithm, byte[] key, byte[] data) throws GeneralSecurityException {
        Mac mac = Mac.getInstance(algorithm);
        mac.init(new SecretKeySpec(key, algorithm));
        return mac.doFinal(data);
    }
}
