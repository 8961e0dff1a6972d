// Stand-in for CameraX (camera-x is not served): preview use case; no frames are produced.
package androidx.camera.core;

public final class Preview extends UseCase {
    public interface SurfaceProvider {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {}
    public ResolutionInfo getResolutionInfo() { return null; }
    public int getTargetRotation() { return 0; }

    public static final class Builder {
        public Builder setTargetAspectRatio(int aspectRatio) { return this; }

        public Builder setTargetRotation(int rotation) { return this; }
        public Builder setResolutionSelector(androidx.camera.core.resolutionselector.ResolutionSelector selector) { return this; }

        public Preview build() { return new Preview(); }
    }
}
