/*
 * Stateless camera action that lowers the camera's exposure compensation to its minimum each time
 * it is invoked.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.IncodeCamera

internal object MinExposureAction : (IncodeCamera<*>) -> Unit {
    override fun invoke(camera: IncodeCamera<*>) {
        camera.setExposureToMin()
    }

    private fun IncodeCamera<*>.setExposureToMin() {
        setMinExposureCompensation()
    }
}
