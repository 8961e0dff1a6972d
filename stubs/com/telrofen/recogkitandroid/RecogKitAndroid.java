// Stand-in for com.telrofen.recogkitandroid.RecogKitAndroid of the native recognition kit (a device-like
// component no registry serves): loads no model and recognises nothing.
package com.telrofen.recogkitandroid;

public class RecogKitAndroid {
    public RecogKitAndroid(String modelPath, boolean updateTemplateSetHashesIfLast) throws RecogKitInitException {
    }

    public void setNumThreads(int threads, int mode) {
    }

    public void createTemplateSet(String name, int size) {
    }

    public void clear(String name) {
    }

    /** The face template of a bitmap; the stand-in gives an empty one. */
    public float[] createTemplate(android.graphics.Bitmap bitmap) {
        return new float[0];
    }
}
