// Stand-in for CameraX (camera-x is not served): torch state constants.
package androidx.camera.core;

public final class TorchState {
    public static final int OFF = 0;
    public static final int ON = 1;

    private TorchState() {}
}
