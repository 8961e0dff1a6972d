// Stand-in for com.telrofen.recogkitandroid.FaceAttributesDetectorKitAndroid of the native recognition kit (a device-like
// component no registry serves): detects no attribute (no eyeglasses).
package com.telrofen.recogkitandroid;

import android.graphics.Bitmap;
import android.graphics.PointF;

public class FaceAttributesDetectorKitAndroid {
    /** The attributes found on a face. */
    public static class FaceAttributes {
        public boolean eyeglasses;
    }

    public FaceAttributesDetectorKitAndroid(String modelPath) {
    }

    public void setNumThreads(int threads, int mode) {
    }

    public FaceAttributes detectFaceAttributes(Bitmap bitmap, PointF rightEye, PointF leftEye) {
        return new FaceAttributes();
    }
}
