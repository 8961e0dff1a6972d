// Stand-in for com.telrofen.recogkitandroid.IdCaptureKitAndroid, the native ID detection kit
// (a device-like component no registry serves). It detects nothing: every frame gives an empty
// result with no document class, so capture never succeeds on its own.
package com.telrofen.recogkitandroid;

import android.graphics.Bitmap;
import android.graphics.Point;

public class IdCaptureKitAndroid {

    /** What the kit found in one frame. */
    public static class Result {
        public float cls;
        public float blur;
        public float glare;
        public String side = "unknown";
        public Point[] quad = new Point[0];
    }

    /** A barcode the kit found, with the quad around it (QuadComparator orders them by area). */
    public static class BarcodeQuad {
        public Quad quad = new Quad();
    }

    /** A found quad; the kit finds none, so its area is 0. */
    public static class Quad {
        public int quadArea() {
            return 0;
        }
    }

    public IdCaptureKitAndroid(String modelPath, float p1, float p2, float p3, float p4)
            throws RecogKitInitException {
    }

    public void setNumThreads(int threads, int mode) {
    }

    public Result captureId(Bitmap bitmap) {
        return new Result();
    }

    public Result captureId(Bitmap bitmap, Boolean freshCapture, Boolean detectBarcodes) {
        return new Result();
    }
}
