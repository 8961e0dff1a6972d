package util.sdk.core.server;

/** The provisioning server refused or failed a request. */
public class ServerException extends Exception {
    public ServerException(String message) {
        super(message);
    }
}
