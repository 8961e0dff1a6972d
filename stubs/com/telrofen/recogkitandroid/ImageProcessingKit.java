// Stand-in for com.telrofen.recogkitandroid.ImageProcessingKit of the native recognition kit (a device-like
// component no registry serves): measures nothing; every brightness level is 0.
package com.telrofen.recogkitandroid;

import android.graphics.Bitmap;

public class ImageProcessingKit {
    public static float getCenterBrightnessLevel(Bitmap bitmap)
            throws ImageProcessingKitInvalidInputException, ImageProcessingKitProcessException {
        return 0f;
    }
}
