/*
 * Keeps reusable composable lambdas for the mini product detail screen. There is a line divider
 * with zero horizontal padding and a spacer padded vertically by defaultPadding16. A private
 * lambda renders MiniPdpScreenUI with a state whose product is a fixed test string, an empty
 * variant list and empty callbacks, so the screen draws without any real action wired in.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.core.designSystems.components.LineDivider
import com.core.designSystems.utils.Dimens
import com.zaltavan.core.domain.useCase.pdp.VariantSelected
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewState.MiniPdpState

/**
 * Lambdas composables reutilizables de la pantalla mini-PDP.
 */
@Suppress(
    "TooManyFunctions",
    "LongParameterList",
    "LongMethod",
    "MagicNumber",
)
/**
 * Most arguments in lambda_3 follow MiniPdpScreenUI's parameter order by position, and only
 * onRatingSelected is named. If that function's parameters are reordered, the empty lambdas will
 * bind to different callbacks with no error.
 */
object `ComposableSingletons$BazarVoiceMiniPdpScreenKt` {
    /**
     * Divider de línea de la mini-PDP.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        LineDivider(
            Modifier
                .padding(
                    horizontal = Dimens.defaultPaddingZero,
                ),
        )
    }

    /**
     * Espacio vertical.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            Modifier.padding(
                vertical = Dimens.defaultPadding16,
            ),
        )
    }

    /**
     * Pantalla de la mini-PDP con datos de prueba y acciones vacías.
     */
    private val lambda_3: @Composable () -> Unit = {
        MiniPdpScreenUI(
            MiniPdpState(
                product = "Producto de prueba",
            ),
            {},
            emptyList<VariantSelected>(),
            {},
            {},
            {},
            onRatingSelected = {},
        )
    }
}
