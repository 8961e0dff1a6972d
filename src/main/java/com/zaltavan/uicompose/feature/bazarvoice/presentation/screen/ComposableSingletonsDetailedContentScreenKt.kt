/*
 * Keeps two reusable lazy-item dividers for the detailed content screen. One is a plain
 * LineDivider. The other is inset by defaultPadding24 on every side, which adds space above and
 * below it as well as indenting it.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.core.designSystems.components.LineDivider
import com.core.designSystems.utils.Dimens

/**
 * Lambdas composables reutilizables de la pantalla de contenido detallado.
 */
@Suppress(
    "TooManyFunctions",
    "LongParameterList",
    "LongMethod",
    "MagicNumber",
)
/**
 * Both fields are read-only and hold no state, so each list that adds them as items can share the
 * same lambda instance.
 */
object `ComposableSingletons$DetailedContentScreenKt` {
    /**
     * Divider sin padding.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        LineDivider()
    }

    /**
     * Divider con padding horizontal y vertical de 24.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        LineDivider(
            Modifier.padding(
                horizontal = Dimens.defaultPadding24,
                vertical = Dimens.defaultPadding24,
            ),
        )
    }
}
