// Stand-in for CameraX (camera-x is not served): how a use case picks its resolution.
package androidx.camera.core.resolutionselector;

public final class ResolutionSelector {
    public static final class Builder {
        public ResolutionSelector build() { return new ResolutionSelector(); }
    }
}
