package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState

/** Copies each frame of the camera-frame animation into [frameState] (AnimateSizeCoroutine's animateTo block). */
internal class CameraFrameAlphaUpdateAlt(private val frameState: MutableFloatState) :
    (Animatable<Float, AnimationVector1D>) -> Unit {

    override fun invoke(animatable: Animatable<Float, AnimationVector1D>) {
        frameState.floatValue = animatable.value
    }
}
