/*
 * Stateless camera action that resets the camera's zoom; as an object, one shared instance serves
 * every caller.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.IncodeCamera

internal object ResetZoomAction : (IncodeCamera<*>) -> Unit {
    override fun invoke(camera: IncodeCamera<*>) {
        camera.resetZoom()
    }

    private fun IncodeCamera<*>.resetZoom() {
        resetCameraZoom()
    }
}
