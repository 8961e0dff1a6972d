package util.sdk.core.config;

/** Network failure while provisioning. */
public class ProvisioningNetworkException extends Exception {
    public ProvisioningNetworkException(String message) {
        super(message);
    }
}
