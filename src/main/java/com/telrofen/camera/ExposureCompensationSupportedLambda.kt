/*
 * Reports whether the camera's exposure state says exposure compensation can be adjusted at all.
 */
package com.telrofen.camera

internal class ExposureCompensationSupportedLambda : (IncodeCamera.InstanceHolder) -> Boolean {
    override fun invoke(holder: IncodeCamera.InstanceHolder): Boolean {
        return holder.cameraInfo.exposureState.isExposureCompensationSupported
    }
}
