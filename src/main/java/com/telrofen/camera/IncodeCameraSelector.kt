package com.telrofen.camera

import androidx.camera.core.CameraSelector

/** Which lens the camera opens. */
data class IncodeCameraSelector(val facing: Facing) {
    enum class Facing { FRONT, BACK }

    fun camXLensFacing(): Int =
        if (facing == Facing.FRONT) CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK

    fun toCameraSelector(): CameraSelector =
        CameraSelector.Builder().requireLensFacing(camXLensFacing()).build()
}
