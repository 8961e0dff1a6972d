/*
 * Shows a full-screen choice between an identity card and a passport, and reports the user's pick
 * to the caller as an InitIdCaptureUiEvent through onEvent. The close action is passed on to the
 * module header through onBack. DocumentSelectionScreen keeps no state of its own: each of its two
 * DocumentButton cards only calls its onClick lambda, which sends one fixed event. The vertical
 * spacing comes from weighted spacers. The shared cornerRadius gives every card the same outline.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme
import com.telrofen.welcome_sdk.commons.theme.IncodeTypefaceTokens
import com.telrofen.welcome_sdk.commons.theme.ShadowColor
import com.telrofen.welcome_sdk.ui.composables.IncodeModuleHeader
import com.telrofen.welcome_sdk.ui.id_capture.event.InitIdCaptureUiEvent
import com.telrofen.welcome_sdk.views.footer.Footer

@Composable
internal fun DocumentSelectionScreen(
    onEvent: (InitIdCaptureUiEvent) -> Unit,
    onBack: (() -> Unit)?,
) {
        // The title is read once here so it can be set as the pane title, which lets accessibility
        // services announce the screen when it opens.
        val title = stringResource(R.string.onboard_sdk_id_document_selection_title)
        // The weighted spacers take up all the free height in a 1 : 2 : 0.4 ratio. For example,
        // 340dp of free space becomes 100dp, 200dp and 40dp.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .background(IncodeTheme.currentColorScheme.surfaceNeutralLight)
                .semantics { paneTitle = title },
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            IncodeModuleHeader(
                onClose = onBack,
            )
            Spacer(modifier = Modifier.weight(1f))
            // The title is held to 70% of the width and centred by the column's horizontal
            // alignment, so long translations wrap instead of reaching the edges.
            Text(
                text = stringResource(R.string.onboard_sdk_id_document_selection_title),
                modifier = Modifier.fillMaxWidth(0.7f),
                textAlign = TextAlign.Center,
                style = IncodeTheme.typography.title.copy(letterSpacing = IncodeTypefaceTokens.letterSpacingNone),
            )
            Spacer(modifier = Modifier.weight(2f))

            // The cards differ only in their resources and in which event their click sends.
            DocumentButton(
                image = R.drawable.onboard_sdk_documents_identity_card,
                title = R.string.onboard_sdk_id_document_selection_identity_card,
                subtitle = R.string.onboard_sdk_id_document_selection_identity_card_subtitle,
                onClick = { onEvent(InitIdCaptureUiEvent.DocumentSelectionUiEventInit.IdentityCardSelected) },
            )
            Spacer(modifier = Modifier.height(22.dp))
            DocumentButton(
                image = R.drawable.onboard_sdk_documents_passport,
                title = R.string.onboard_sdk_id_document_selection_passport,
                subtitle = R.string.onboard_sdk_id_document_selection_passport_subtitle,
                onClick = { onEvent(InitIdCaptureUiEvent.DocumentSelectionUiEventInit.PassportSelected) },
            )

            // The small weight keeps the cards near the footer but still lets them move down on
            // tall screens.
            Spacer(modifier = Modifier.weight(0.4f))
            Footer()
            Spacer(modifier = Modifier.height(16.dp))
        }
}

@Composable
private fun DocumentButton(
    @DrawableRes image: Int,
    @StringRes title: Int,
    @StringRes subtitle: Int,
    onClick: () -> Unit,
) {
        // The shadow uses cardShape, and the border builds an equal shape from the same
        // cornerRadius, so both follow the same outline.
        val cardShape = RoundedCornerShape(cornerRadius)
        // The padding comes before the shadow and border in the modifier chain, so both are drawn
        // inside the 22dp side inset. IntrinsicSize.Max sets the card's height from its tallest
        // child, which gives the inner column's fillMaxHeight a fixed height to fill. Merging
        // descendants makes screen readers read the title and subtitle as one clickable element.
        Card(
            onClick = { onClick() },
            modifier = Modifier
                .height(IntrinsicSize.Max)
                .fillMaxWidth()
                .padding(horizontal = 22.dp)
                .shadow(12.dp, cardShape, spotColor = ShadowColor)
                .border(1.dp, IncodeTheme.currentColorScheme.borderPrimary, RoundedCornerShape(cornerRadius))
                .semantics(mergeDescendants = true) {},
            colors = CardDefaults.cardColors(
                containerColor = IncodeTheme.currentColorScheme.surfaceSecondary50,
            ),
        ) {
            Row(
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .padding(start = 6.dp, top = 14.dp, end = 24.dp, bottom = 14.dp)
                    .fillMaxWidth(),
            ) {
                // This image is centred vertically while the rest of the row stays top-aligned.
                // ContentScale.Inside shrinks a drawable that is too large but never enlarges one.
                Image(
                    painter = painterResource(id = image),
                    contentDescription = null,
                    modifier = Modifier
                        .height(90.dp)
                        .align(Alignment.CenterVertically),
                    contentScale = ContentScale.Inside,
                )
                // The weighted spacer pushes the text column to the trailing edge, next to the
                // end-aligned text.
                Spacer(modifier = Modifier.weight(1f))
                Column(modifier = Modifier.fillMaxHeight()) {
                    Text(
                        text = stringResource(title),
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.End,
                        style = IncodeTheme.typography.cardTitle,
                    )
                    Text(
                        text = stringResource(subtitle),
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .fillMaxWidth(),
                        textAlign = TextAlign.End,
                        style = IncodeTheme.typography.cardSubtitle.copy(
                            color = IncodeTheme.currentColorScheme.textBodySecondary,
                        ),
                    )
                    // This spacer fills the column's leftover intrinsic height, so the arrow sits
                    // at the bottom of the card.
                    Spacer(modifier = Modifier.weight(1f))
                    // The required size ignores the parent's constraints, so the arrow stays 44 by
                    // 22dp. The clip is applied before the background so the colour is cut to the
                    // pill shape. The 28dp corner radius is more than half of the 22dp height,
                    // which gives fully rounded ends.
                    Image(
                        painter = painterResource(id = R.drawable.onboard_sdk_arrow_right),
                        contentDescription = null,
                        modifier = Modifier
                            .requiredHeight(22.dp)
                            .requiredWidth(44.dp)
                            .align(Alignment.End)
                            .clip(RoundedCornerShape(28.dp))
                            .background(IncodeTheme.currentColorScheme.buttonPrimarySurfaceDefault),
                        contentScale = ContentScale.Inside,
                    )
                }
            }
        }
}

/**
 * Both callbacks are no-ops, so the preview only shows the layout.
 */
@Preview
@Composable
private fun PreviewDocumentSelectionScreen() {
    DocumentSelectionScreen(onEvent = {}, onBack = {})
}

/**
 * This single radius is shared by each card's shadow and border shapes.
 */
private    val cornerRadius = 26.dp
