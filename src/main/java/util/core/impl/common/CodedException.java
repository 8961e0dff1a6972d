package util.core.impl.common;

/** A failure inside the SDK, with its error code. */
public class CodedException extends Exception {
    private final int code;

    public CodedException(String message, int code) {
        super(message);
        this.code = code;
    }
}
