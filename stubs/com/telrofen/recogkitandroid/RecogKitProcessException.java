// Stand-in for com.telrofen.recogkitandroid.RecogKitProcessException of the native recognition kit (not served by any
// registry): thrown when a kit fails while processing.
package com.telrofen.recogkitandroid;

public class RecogKitProcessException extends Exception {
    public RecogKitProcessException(String message) {
        super(message);
    }
}
