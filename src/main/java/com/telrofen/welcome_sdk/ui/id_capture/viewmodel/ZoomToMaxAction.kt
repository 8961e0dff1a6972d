/*
 * Stateless camera action that zooms the camera to its maximum; as an object, one shared instance
 * serves every caller.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.IncodeCamera

internal object ZoomToMaxAction : (IncodeCamera<*>) -> Unit {
    override fun invoke(camera: IncodeCamera<*>) {
        camera.zoomToMax()
    }

    private fun IncodeCamera<*>.zoomToMax() {
        zoomCameraToMax()
    }
}
