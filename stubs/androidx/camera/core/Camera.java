// Stand-in for CameraX (camera-x is not served): a bound camera.
package androidx.camera.core;

public interface Camera {
    default CameraInfo getCameraInfo() {
        return new CameraInfo();
    }

    default CameraControl getCameraControl() {
        return new CameraControl();
    }
}
