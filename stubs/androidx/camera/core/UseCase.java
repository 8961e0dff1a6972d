// Stand-in for CameraX (camera-x is not served): base of the bindable use cases.
package androidx.camera.core;

public abstract class UseCase {
}
