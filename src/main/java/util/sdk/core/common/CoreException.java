package util.sdk.core.common;

/** Failure inside the SDK core. */
public class CoreException extends Exception {
    public CoreException(String message) {
        super(message);
    }
}
