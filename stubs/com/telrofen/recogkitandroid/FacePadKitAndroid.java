// Stand-in for com.telrofen.recogkitandroid.FacePadKitAndroid of the native recognition kit (a device-like
// component no registry serves): loads no model and checks nothing.
package com.telrofen.recogkitandroid;

public class FacePadKitAndroid {
    public FacePadKitAndroid(String modelPath) {
    }

    public void setNumThreads(int threads, int mode) {
    }
}
