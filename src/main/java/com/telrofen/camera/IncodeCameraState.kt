package com.telrofen.camera

import androidx.camera.core.Camera

/** Where the camera is: not started, bound to its use cases, or failed. */
sealed class IncodeCameraState {
    object NotInitialized : IncodeCameraState()
    class Initialized(val camera: Camera) : IncodeCameraState()
    class Error(val exception: Throwable) : IncodeCameraState()
}
