// Stand-in for com.telrofen.recogkitandroid.RecogKitInvalidInputException of the native recognition kit (not served by any
// registry): thrown when a kit is given input it can't read.
package com.telrofen.recogkitandroid;

public class RecogKitInvalidInputException extends Exception {
    public RecogKitInvalidInputException(String message) {
        super(message);
    }
}
