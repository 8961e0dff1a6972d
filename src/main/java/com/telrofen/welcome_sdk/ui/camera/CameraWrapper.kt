package com.telrofen.welcome_sdk.ui.camera

import android.hardware.Camera

/**
 * A class for wrapping and managing Camera instances.
 *
 * @property cameraDevice The underlying Camera instance to be wrapped.
 */
class CameraWrapper(private val cameraDevice: Camera) {

    /**
     * The count representing the number of users of this camera instance.
     */
    var usageCount = 1
        private set


    /**
     * The camera instance.
     */
    val camera: Camera
        get() {
            return cameraDevice
        }


    /**
     * Increments the usage count of this camera instance.
     */
    @Synchronized
    fun incrementUsage() {
        usageCount++
    }

    /**
     * Decrements the usage count of this camera instance.
     */
    @Synchronized
    fun decrementUsage() {
        usageCount--
    }
}
