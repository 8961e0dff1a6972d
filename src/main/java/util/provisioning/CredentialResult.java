package util.provisioning;

import java.util.Map;

/** Credential material a provisioning protocol hands back: seed, MAC and, from V5 on, keys and challenges. */
public abstract class CredentialResult {
    protected final int version;
    protected final byte operation;
    protected final int responseLength;
    protected final int challengeLength;
    protected final int flags;
    protected final byte[] seed;
    protected final byte[] mac;
    protected int signatureLength;
    protected byte[] header;
    protected byte[] baseIv;
    protected byte[] encryptionKey;
    protected byte[] hashChallenge;
    protected byte[] customDataChallenge;
    protected Map<String, String> parameters;
    protected int extra;

    protected CredentialResult(int version, byte operation, int responseLength, int challengeLength, int flags,
                               byte[] seed, byte[] mac) {
        this.version = version;
        this.operation = operation;
        this.responseLength = responseLength;
        this.challengeLength = challengeLength;
        this.flags = flags;
        this.seed = seed;
        this.mac = mac;
    }

    protected CredentialResult(int version, byte operation, int responseLength, int challengeLength, int flags,
                               int signatureLength, byte[] header, byte[] seed, byte[] mac, byte[] baseIv,
                               byte[] encryptionKey, byte[] hashChallenge, byte[] customDataChallenge,
                               Map<String, String> parameters, int extra) {
        this(version, operation, responseLength, challengeLength, flags, seed, mac);
        this.signatureLength = signatureLength;
        this.header = header;
        this.baseIv = baseIv;
        this.encryptionKey = encryptionKey;
        this.hashChallenge = hashChallenge;
        this.customDataChallenge = customDataChallenge;
        this.parameters = parameters;
        this.extra = extra;
    }
    /** Result type reported in a provisioning reply's metadata; its code goes first in the result info. */
    public enum ResultType {
        ;

        private final int code;

        ResultType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
