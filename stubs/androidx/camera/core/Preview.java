// Stand-in for CameraX (camera-x is not served): preview use case; no frames are produced.
package androidx.camera.core;

public final class Preview extends UseCase {
    public interface SurfaceProvider {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {}

    public static final class Builder {
        public Builder setTargetAspectRatio(int aspectRatio) { return this; }

        public Builder setTargetRotation(int rotation) { return this; }

        public Preview build() { return new Preview(); }
    }
}
