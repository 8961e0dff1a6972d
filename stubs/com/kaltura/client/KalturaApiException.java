// Stand-in for the Kaltura API client (not served): an API failure.
package com.kaltura.client;

public class KalturaApiException extends Exception {
    public KalturaApiException(String message) {
        super(message);
    }
}
