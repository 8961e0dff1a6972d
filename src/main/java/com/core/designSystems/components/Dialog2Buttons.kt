/*
 * Shows a modal confirmation dialog with a title, a divider, a body text and two side-by-side
 * buttons, composed only while the caller's visible flag is true. The dialog holds no visibility
 * state of its own: it reports dismissal through onDismiss and button taps through the two
 * callbacks, and the caller must set visible to false to close it. A tap on the overlay area
 * outside the card dismisses the dialog, while taps on the card itself are swallowed.
 */
package com.core.designSystems.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.core.designSystems.themes.Colors
import com.core.designSystems.utils.Dimens

/**
 * Dialog com duas opções de ação
 */
@Composable
fun Dialog2Buttons(
    visible: Boolean,
    onDismiss: () -> Unit,
    title: String,
    mainText: String,
    primaryButtonText: String = "Confirmar",
    secondaryButtonText: String = "Cancelar",
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: (() -> Unit)? = null
) {
    // When visible is false nothing is composed, so the dialog leaves the screen on the next
    // recomposition after the caller sets the flag to false.
    if (visible) {
        // Back presses and taps outside the dialog window both go to onDismiss, the same path as
        // the overlay tap below.
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true
            )
        ) {
            // remember keeps one interaction source across recompositions, and indication = null
            // means the overlay shows no ripple when tapped.
            val overlayInteractionSource = remember { MutableInteractionSource() }

            Box(
                modifier = Modifier
                    .clickable(
                        interactionSource = overlayInteractionSource,
                        indication = null
                    ) {
                        // This handler runs only for taps that reach the Box, meaning taps not
                        // consumed by the card's own clickable.
                        onDismiss()
                    },
                contentAlignment = Alignment.Center
            ) {
                // --- Card principal ---
                val cardInteractionSource = remember { MutableInteractionSource() }

                // Both clickables use their own remembered source with no indication, so tapping
                // the card shows no press feedback.
                Card(
                    modifier = Modifier
                        .background(Colors.carbonWhite)
                        .clickable(
                            interactionSource = cardInteractionSource,
                            indication = null
                        ) {}, // evita que clique dentro feche o dialog
                    shape = RoundedCornerShape(8.dp),
                    colors = CardDefaults.cardColors(containerColor = Color.White),
                    elevation = CardDefaults.cardElevation(8.dp)
                ) {
                    // Children stack top to bottom as title, divider, body and buttons. The column
                    // adds only vertical padding, so each child sets its own horizontal inset.
                    Column(
                        modifier = Modifier
                            .background(Colors.carbonWhite)
                            .fillMaxWidth()
                            .padding(vertical = Dimens.defaultPadding16),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // --- Título ---
                        Text(
                            text = title,
                            modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.defaultPadding16),
                            color = Color.Black,
                            fontSize = Dimens.defaultFontSize16,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Start
                        )

                        // Horizontal padding is zero here while the title, body and button row use
                        // 16, so the divider is not inset like the text.
                        LineDivider(modifier = Modifier.padding(horizontal = Dimens.defaultPaddingZero, vertical = Dimens.defaultPadding16))

                        // --- Texto principal ---
                        Text(
                            text = mainText,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = Dimens.defaultPadding16,
                                    end = Dimens.defaultPadding16,
                                    bottom = Dimens.defaultPadding24
                                ),
                            color = Colors.carbon400,
                            fontSize = Dimens.defaultFontSize14,
                            textAlign = TextAlign.Start
                        )

                        // --- Botões ---
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.defaultPadding16),
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            // If onSecondaryButtonClick is non-null, invoke returns Unit, which is
                            // non-null, so the elvis branch is skipped and onDismiss is not
                            // called. Only a null callback falls back to onDismiss. In the first
                            // case the caller's callback must hide the dialog itself.
                            BaseButton(
                                text = secondaryButtonText,
                                typeButton = TypeButton.SECONDARY,
                                shape = RoundedCornerShape(Dimens.defaultRoundedCorner8),
                                modifier = Modifier.weight(1f),
                                onClick = { onSecondaryButtonClick?.invoke() ?: onDismiss() },

                                )

                            // The primary tap never calls onDismiss, so the dialog stays visible
                            // until the caller sets visible to false. Both buttons use weight 1f,
                            // so they split the row width equally after the 12 dp gap, with the
                            // secondary button on the left.
                            BaseButton(
                                text = primaryButtonText,
                                typeButton = TypeButton.PRIMARY,
                                shape = RoundedCornerShape(Dimens.defaultRoundedCorner8),
                                modifier = Modifier.weight(1f),
                                onClick = { onPrimaryButtonClick() }
                            )
                        }
                    }
                }
            }
        }
    }
}
