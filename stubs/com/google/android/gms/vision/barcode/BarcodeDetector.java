// Stand-in for the Mobile Vision barcode detector (play-services-vision, not served): built but never detects.
package com.google.android.gms.vision.barcode;

import android.content.Context;

public class BarcodeDetector {
    private BarcodeDetector() {}

    public static class Builder {
        public Builder(Context context) {}

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }
}
