package util.sdk.core.spec;

import javax.crypto.spec.SecretKeySpec;

/** A raw secret key for the SDK's ciphers. */
public class CipherKeySpec extends SecretKeySpec {
    public CipherKeySpec(byte[] key, String algorithm) {
        super(key, algorithm);
    }
}
