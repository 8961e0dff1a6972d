// Stand-in for CameraX (camera-x is not served): lens selection.
package androidx.camera.core;

public final class CameraSelector {
    public static final int LENS_FACING_FRONT = 0;
    public static final int LENS_FACING_BACK = 1;

    @java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.SOURCE)
    public @interface LensFacing {
    }

    public static final class Builder {
        public Builder requireLensFacing(int lensFacing) { return this; }

        public CameraSelector build() { return new CameraSelector(); }
    }
}
