/*
 * Injection interface whose single method supplies a VideoUploadFragment with its dependencies.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_upload

import com.telrofen.welcome_sdk.commons.annotations.ProvidedQualifier

@ProvidedQualifier
interface VideoUploadComponent {
    fun inject(fragment: VideoUploadFragment)
}
