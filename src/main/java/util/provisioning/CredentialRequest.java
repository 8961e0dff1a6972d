package util.provisioning;

/** The server's provisioning reply. */
public class CredentialRequest {
    private final byte[] payload;

    public CredentialRequest(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
