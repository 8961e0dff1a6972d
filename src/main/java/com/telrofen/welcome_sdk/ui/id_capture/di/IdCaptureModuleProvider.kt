/*
 * Supplies the ID-capture Koin module only when the camera dependency is present, otherwise an
 * empty module.
 */
package com.telrofen.welcome_sdk.ui.id_capture.di

import com.telrofen.welcome_sdk.ui.camera.IncodeCameraProvider
import org.koin.core.module.Module
import org.koin.dsl.module

internal object IdCaptureModuleProvider {
    fun optionalIdCaptureModule(): Module =
        if (IncodeCameraProvider.doesCameraDependencyExist()) idCaptureModule() else module {}
}
