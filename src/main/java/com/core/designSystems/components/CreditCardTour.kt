/*
 * Renders a single onboarding screen for digital cards: a looping animation, a heading, three
 * numbered steps and an accept button, stacked top to bottom in one padded column. The public
 * entry point only forwards its callback to the internal UI composable. The button reports
 * Callbacks.ACCEPT through that callback. StepItem draws one numbered step, with an optional bold
 * phrase after its text. The only remembered value is the animation composition.
 */
package com.core.designSystems.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.core.designSystems.utils.Dimens
import com.mitedor.core.presentation.R

@Composable
fun CreditCardTourScreen(
    onActionClick: (Callbacks) -> Unit
) = CreditCardTourScreenUI(onActionClick = onActionClick)

@Composable
internal fun CreditCardTourScreenUI(
    onActionClick: (Callbacks) -> Unit
) {
    // The delegated composition is null while the raw resource loads, and remember keeps it across
    // recompositions so it is not parsed again.
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.credit_card_tour)
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.defaultPadding16)
    ) {
        // Loops without end and scales the animation to the column width inside a fixed 224-unit
        // height.
        LottieAnimation(
            composition,
            modifier = Modifier
                .padding(top = Dimens.defaultPadding22)
                .height(Dimens.defaultHeight224),
            iterations = LottieConstants.IterateForever,
            contentScale = ContentScale.FillWidth
        )
        // The explicit fontSize argument takes precedence over the 16.sp set in the copied style,
        // so changing only the style's size has no effect.
        Text(
            text = "Tus tarjetas digitales te dan más seguridad en tus compras en línea fuera de Liverpool y Zaltavan",
            style = MaterialTheme.typography.bodyMedium.copy(
                fontWeight = FontWeight.W600,
                fontSize = 16.sp,
                lineHeight = 21.sp
            ),
            modifier = Modifier
                .padding(bottom = Dimens.defaultPadding20),
            fontSize = Dimens.defaultFontSize16
        )
        // spacedBy puts 4.dp between consecutive steps only, not before the first or after the
        // last.
        Column(
            modifier = Modifier
                .padding(bottom = Dimens.defaultPadding24),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            StepItem("1.", "Presiona el botón", "Ver tarjeta digital")
            StepItem("2.", "Después:", "Ver CVV dinámico")
            // No highlight is passed, so this step shows plain text only.
            StepItem("3.", "Usa el CVV para compras en línea en comercios externos")
        }
        // The click only invokes the callback with ACCEPT; the screen does nothing else on its
        // own.
        BaseButton(
            modifier = Modifier.padding(bottom = Dimens.defaultPadding42),
            text = "Aceptar",
            onClick = { onActionClick(Callbacks.ACCEPT) }
        )
    }
}

/**
 * The number gets its own column with 8 units of end padding, so wrapped step text lines up beside
 * it rather than under it.
 */
@Composable
fun StepItem(
    number: String,
    text: String,
    highlight: String? = null
) {
    Row(
        verticalAlignment = Alignment.Top,
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(
            text = number,
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier.padding(end = Dimens.defaultPadding8)
        )
        Row(
            verticalAlignment = Alignment.Top ) {
            Text(
                text = text,
                modifier = Modifier,
                style = MaterialTheme.typography.bodyMedium
            )
            // When highlight is null nothing is emitted, so no 2.dp gap is left after the text.
            highlight?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(start = 2.dp),
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontWeight = FontWeight.W600
                    )
                )
            }
        }
    }
}
