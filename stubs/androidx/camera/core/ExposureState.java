// Stand-in for CameraX (camera-x is not served): exposure compensation; not supported.
package androidx.camera.core;

import android.util.Range;

public class ExposureState {
    public int getExposureCompensationIndex() {
        return 0;
    }

    public Range<Integer> getExposureCompensationRange() {
        return new Range<>(0, 0);
    }

    public boolean isExposureCompensationSupported() {
        return false;
    }
}
