/*
 * Shows the capture hint box for a suggestion model.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telrofen.welcome_sdk.ui.id_capture.SuggestionBoxModel

internal object IdCaptureScreenContent {

    @Composable
    fun RenderContent(
        scope: AnimatedContentScope,
        model: SuggestionBoxModel?,
    ) {
        // A null model emits no UI at all.
        if (model == null) {
            return
        }

        // The title and subtitle resource ids are resolved to strings during composition, while
        // the icon id is passed through unresolved.
        CaptureHintBox(
            stringResource(model.titleResId),
            stringResource(model.subtitleResId),
            model.iconResId,
        )
    }
}
