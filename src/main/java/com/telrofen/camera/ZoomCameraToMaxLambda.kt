/*
 * Zooms the camera to the largest zoom ratio its zoom state reports and blocks until the request
 * completes.
 */
package com.telrofen.camera

internal class ZoomCameraToMaxLambda : (IncodeCamera.InstanceHolder) -> Void? {
    override fun invoke(holder: IncodeCamera.InstanceHolder): Void? = holder.run {
        return@run cameraControl
            .setZoomRatio(readMaxZoomRatio())
            .get()
    }

    /**
     * The non-null assertion throws if the zoom state has no value yet.
     */
    private fun IncodeCamera.InstanceHolder.readMaxZoomRatio() =
        cameraInfo.zoomState.value!!.maxZoomRatio
}
