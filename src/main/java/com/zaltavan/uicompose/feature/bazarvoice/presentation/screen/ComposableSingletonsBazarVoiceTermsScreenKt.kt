package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Lambdas composables reutilizables de la pantalla de términos.
 */
@Suppress(
    "TooManyFunctions",
    "LongParameterList",
    "LongMethod",
    "MagicNumber",
)
/**
 * The RowScope receiver lets this text fill a Button's content slot, where children are laid out
 * in a row.
 */
object `ComposableSingletons$BazarVoiceTermsScreenKt` {
    /**
     * Texto del botón "Reintentar".
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            text = "Reintentar",
        )
    }
}
