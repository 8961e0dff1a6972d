// Stand-in for CameraX (camera-x is not served): zoom ratios.
package androidx.camera.core;

public interface ZoomState {
    float getMaxZoomRatio();

    float getMinZoomRatio();
}
