/*
 * Lets the dependency graph inject fields into a VideoSelfieActivity.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie

import com.telrofen.welcome_sdk.commons.annotations.ProvidedQualifier

@ProvidedQualifier
interface VideoSelfieComponent {
    fun inject(activity: VideoSelfieActivity)
}
