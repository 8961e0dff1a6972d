// Stand-in for com.telrofen.recogkitandroid.SelfieFaceDetectorKit of the native recognition kit (a device-like
// component no registry serves): finds no face in a frame.
package com.telrofen.recogkitandroid;

import android.graphics.Bitmap;
import android.graphics.PointF;

public class SelfieFaceDetectorKit {
    /** One face found in a frame: its box, head angles and eyes. */
    public static class Face {
        public float x;
        public float y;
        public float width;
        public float height;
        public float yaw;
        public float roll;
        public PointF rightEye;
        public PointF leftEye;
    }

    public SelfieFaceDetectorKit(String modelPath) {
    }

    public void setNumThreads(int threads, int mode) {
    }

    public Face[] detectFaces(Bitmap bitmap, float threshold) {
        return new Face[0];
    }

    public java.util.ArrayList<Face> detect(Bitmap bitmap, float threshold) {
        return new java.util.ArrayList<>();
    }
}
