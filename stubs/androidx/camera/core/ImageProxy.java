// Stand-in for CameraX (camera-x is not served): one camera frame.
package androidx.camera.core;

import android.media.Image;

public interface ImageProxy extends AutoCloseable {
    Image getImage();

    ImageInfo getImageInfo();
    android.graphics.Bitmap toBitmap();

    @Override
    void close();
}
