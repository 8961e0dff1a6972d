// Stand-in for CameraX (camera-x is not served): camera settings; every change completes at once and does nothing.
package androidx.camera.core;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public class CameraControl {
    public ListenableFuture<Void> enableTorch(boolean torch) {
        return Futures.immediateFuture(null);
    }

    public ListenableFuture<Void> setLinearZoom(float linearZoom) {
        return Futures.immediateFuture(null);
    }

    public ListenableFuture<Void> setZoomRatio(float ratio) {
        return Futures.immediateFuture(null);
    }

    public ListenableFuture<Integer> setExposureCompensationIndex(int value) {
        return Futures.immediateFuture(value);
    }
}
