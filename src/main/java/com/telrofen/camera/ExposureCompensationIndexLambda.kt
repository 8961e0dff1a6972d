/*
 * Reads the camera's current exposure compensation index from its exposure state.
 */
package com.telrofen.camera

internal class ExposureCompensationIndexLambda : (IncodeCamera.InstanceHolder) -> Int {
    override fun invoke(holder: IncodeCamera.InstanceHolder): Int {
        return holder.cameraInfo.exposureState.exposureCompensationIndex
    }
}
