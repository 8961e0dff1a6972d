/*
 * Decides whether a front camera is narrow from its camera2 characteristics. The public isNarrow
 * converts the selector to a CameraX lens facing, and the private overload computes the horizontal
 * field of view in degrees. It returns true only for front-facing cameras at or below 60 degrees.
 * A field of view that can't be determined (-1) always yields false.
 */
package com.telrofen.camera.commons.utils

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.SizeF
import androidx.camera.core.CameraSelector
import com.telrofen.camera.IncodeCameraSelector
import kotlin.math.PI
import kotlin.math.atan

object CameraXUtils {

    fun isNarrow(context: Context, selector: IncodeCameraSelector): Boolean {
        return isNarrow(context, selector.camXLensFacing())
    }

    private fun isNarrow(context: Context, @CameraSelector.LensFacing lensFacing: Int): Boolean {
        val horizontalFieldOfView = horizontalFieldOfView(context, lensFacing)
        return if (horizontalFieldOfView == -1f) {
            false
        } else {
            lensFacing == CameraSelector.LENS_FACING_FRONT && horizontalFieldOfView <= 60
        }
    }

    /**
     * Returns the horizontal field of view in degrees of the first camera with the given facing,
     * or -1 if it can't be determined.
     */
    private fun horizontalFieldOfView(context: Context, @CameraSelector.LensFacing lensFacing: Int): Float {
        (context.getSystemService(Context.CAMERA_SERVICE) as CameraManager).also { cameraManager ->
            for (cameraId in cameraManager.cameraIdList) {
                val cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId)
                // The camera2 facing integer is compared directly with the CameraX constant, since
                // both APIs use the same values for front and back. The first matching camera
                // decides the result, even when it returns -1.
                cameraCharacteristics.get(CameraCharacteristics.LENS_FACING)?.also { facing ->
                    if (facing == lensFacing) {
                        val camSize: SizeF = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE)
                                ?: return -1f
                        val availableFocalLengths: FloatArray = cameraCharacteristics
                                .get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS) ?: return -1f
                        // Only the first listed focal length is used.
                        val focalLength = availableFocalLengths.firstOrNull() ?: return -1f
                        // For example, a 4.8 mm wide sensor with a 4.0 mm focal length gives
                        // 2·atan(0.6) ≈ 1.081 rad ≈ 61.9°, so that camera is not narrow.
                        val view = 2 * atan(camSize.width / (focalLength * 2))
                        return view * 180f / PI.toFloat()
                    }
                }
            }
        }
        // Reached when no camera has the requested facing.
        return -1f
    }
}
