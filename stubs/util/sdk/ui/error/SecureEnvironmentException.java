// Stand-in for the soft-token SDK's secure PIN pad (not served by any registry): the environment was found compromised.
package util.sdk.ui.error;

public class SecureEnvironmentException extends RuntimeException {
    public SecureEnvironmentException(String message, Object[] args) {
        super(message);
    }
}
