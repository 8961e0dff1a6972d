// Stand-in for CameraX (camera-x is not served): lens selection.
package androidx.camera.core;

public final class CameraSelector {
    public static final int LENS_FACING_BACK = 1;

    public static final class Builder {
        public Builder requireLensFacing(int lensFacing) { return this; }

        public CameraSelector build() { return new CameraSelector(); }
    }
}
