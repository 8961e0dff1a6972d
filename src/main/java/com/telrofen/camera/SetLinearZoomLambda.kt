/*
 * Sets the camera's linear zoom to the given value and blocks the caller until the request
 * finishes.
 */
package com.telrofen.camera

internal class SetLinearZoomLambda(private val zoom: Float) : (IncodeCamera.InstanceHolder) -> Void? {
    override fun invoke(holder: IncodeCamera.InstanceHolder): Void? {
        // Calling get() waits on the future and rethrows a failed zoom request as an exception.
        return holder.cameraControl.setLinearZoom(zoom).get()
    }
}
