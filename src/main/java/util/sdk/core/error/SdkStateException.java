package util.sdk.core.error;

/** The SDK is in a state that refuses the call. */
public class SdkStateException extends RuntimeException {
    public SdkStateException(String message) {
        super(message);
    }
}
