package util.provisioning;

import util.securebytes.SecureBytes;

/** A provisioning session: protocol version, its two session keys and the request data. */
public class ProvisioningRequest {
    private final int version;
    private final SecureBytes clientKey;
    private final SecureBytes serverKey;
    private final byte[] data;

    public ProvisioningRequest(int version, SecureBytes clientKey, SecureBytes serverKey, byte[] data) {
        this.version = version;
        this.clientKey = clientKey;
        this.serverKey = serverKey;
        this.data = data;
    }

    public int getVersion() {
        return version;
    }

    public SecureBytes getClientKey() {
        return clientKey;
    }

    public SecureBytes getServerKey() {
        return serverKey;
    }

    public byte[] getData() {
        return data;
    }
}
