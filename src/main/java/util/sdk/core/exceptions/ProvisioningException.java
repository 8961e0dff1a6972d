package util.sdk.core.exceptions;

/** Provisioning failed. */
public class ProvisioningException extends Exception {
    public ProvisioningException(String message) {
        super(message);
    }
}
