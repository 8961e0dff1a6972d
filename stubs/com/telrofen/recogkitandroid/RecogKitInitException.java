// Stand-in for com.telrofen.recogkitandroid.RecogKitInitException of the native recognition kit
// (not served by any registry): thrown when a kit's model cannot be loaded.
package com.telrofen.recogkitandroid;

public class RecogKitInitException extends Exception {
    public RecogKitInitException(String message) {
        super(message);
    }
}
