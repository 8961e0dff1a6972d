// Stand-in for com.telrofen.recogkitandroid.ImageProcessingKitInvalidInputException of the native recognition kit (not
// served by any registry): thrown when the image kit is given input it can't read.
package com.telrofen.recogkitandroid;

public class ImageProcessingKitInvalidInputException extends Exception {
}
