// Stand-in for CameraX (camera-x is not served): camera state; no zoom, torch or exposure is published.
package androidx.camera.core;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class CameraInfo {
    public ExposureState getExposureState() {
        return new ExposureState();
    }

    public LiveData<Integer> getTorchState() {
        return new MutableLiveData<>(TorchState.OFF);
    }

    public LiveData<ZoomState> getZoomState() {
        return new MutableLiveData<>();
    }
}
