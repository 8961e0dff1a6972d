// Stand-in for com.telrofen.recogkitandroid.IdFaceDetectorKit of the native recognition kit (a device-like
// component no registry serves): finds no face on an ID.
package com.telrofen.recogkitandroid;

public class IdFaceDetectorKit {
    public IdFaceDetectorKit(String modelPath) {
    }

    public void setNumThreads(int threads, int mode) {
    }
}
