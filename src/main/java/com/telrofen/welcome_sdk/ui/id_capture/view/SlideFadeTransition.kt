/*
 * Defines the AnimatedContent transition for changes to SuggestionBoxModel: new content slides in
 * vertically while fading in, and old content slides out vertically while fading out.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import com.telrofen.welcome_sdk.ui.id_capture.SuggestionBoxModel

private object SlideFadeTransition : Function1<AnimatedContentTransitionScope<SuggestionBoxModel>, ContentTransform> {
    override operator fun invoke(scope: AnimatedContentTransitionScope<SuggestionBoxModel>): ContentTransform = buildTransform(scope)

    /**
     * NegateDivideMapper and NegateShiftMapper supply the vertical offsets, and sizeTransform =
     * null leaves the container size unanimated between the old and new content.
     */
    private fun buildTransform(scope: AnimatedContentTransitionScope<SuggestionBoxModel>): ContentTransform =
        ContentTransform(
            slideInVertically(
                initialOffsetY = NegateDivideMapper,
            ) + fadeIn(),
            slideOutVertically(
                targetOffsetY = NegateShiftMapper,
            ) + fadeOut(),
            sizeTransform = null,
        )
}
