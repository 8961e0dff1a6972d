/*
 * Stateless camera action that raises the camera's exposure compensation to its maximum each time
 * it is invoked.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.IncodeCamera

internal object MaxExposureAction : (IncodeCamera<*>) -> Unit {
    override fun invoke(camera: IncodeCamera<*>) {
        camera.setExposureToMax()
    }

    private fun IncodeCamera<*>.setExposureToMax() {
        setMaxExposureCompensation()
    }
}
