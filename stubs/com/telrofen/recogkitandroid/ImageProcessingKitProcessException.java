// Stand-in for com.telrofen.recogkitandroid.ImageProcessingKitProcessException of the native recognition kit (not
// served by any registry): thrown when the image kit fails while processing.
package com.telrofen.recogkitandroid;

public class ImageProcessingKitProcessException extends Exception {
}
