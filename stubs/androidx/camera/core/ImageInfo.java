// Stand-in for CameraX (camera-x is not served): frame metadata.
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();
}
