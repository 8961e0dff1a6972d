/*
 * Camera action that applies the exposure value fixed at construction to whichever camera it is
 * invoked on.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.IncodeCamera

internal class ExposureAction(private val exposure: Int) : (IncodeCamera<*>) -> Unit {
    override fun invoke(camera: IncodeCamera<*>) {
        camera.setExposureTo()
    }

    private fun IncodeCamera<*>.setExposureTo() {
        setExposure(exposure)
    }
}
