package com.telrofen.camera

object CameraConstants {
    /**
     * Camera horizontal view angle thresholds in degree for select wide/narrow lens
     */
    const val CAMERA_HORIZONTAL_VIEW_ANGLE_NARROW_WIDE_THRESHOLD = 60
}
