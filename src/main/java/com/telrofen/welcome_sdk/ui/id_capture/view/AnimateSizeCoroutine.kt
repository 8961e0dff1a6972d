/*
 * Animates a float Animatable with a spring toward the width of the given Size, and hands each
 * frame to a CameraFrameAlphaUpdateAlt built around a shared MutableFloatState.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SpringSpec
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Size
import kotlinx.coroutines.CoroutineScope

private class AnimateSizeCoroutine(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val size: Size,
    private val spring: SpringSpec<Float>,
    private val sizeState: MutableFloatState
) {
    /**
     * Suspends until the animation ends or its coroutine is cancelled. The height of size plays no
     * part.
     */
    suspend fun CoroutineScope.startAnimation() {
        animatable.animateTo(
            targetValue = size.width,
            animationSpec = spring,
            block = CameraFrameAlphaUpdateAlt(sizeState)
        )
    }
}
