package util.sdk.core.json;

/** Malformed JSON or a bad JSON value. */
public class JsonFormatException extends Exception {
    public JsonFormatException(String message) {
        super(message);
    }
}
