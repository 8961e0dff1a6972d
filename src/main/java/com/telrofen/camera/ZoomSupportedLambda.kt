/*
 * Treats zoom as supported only when the maximum zoom ratio exceeds the minimum.
 */
package com.telrofen.camera

internal class ZoomSupportedLambda : (IncodeCamera.InstanceHolder) -> Boolean {
    override fun invoke(holder: IncodeCamera.InstanceHolder): Boolean {
        // With no zoom state value yet, or with equal ratios such as 1.0 and 1.0, the result is
        // false.
        return holder.cameraInfo.zoomState.value?.let {
            val test = it.maxZoomRatio > it.minZoomRatio
            if (test) true else false
        } ?: false
    }
}
