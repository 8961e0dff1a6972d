/*
 * Shows a modal card with an optional title, a divider, an icon, a message and one button, but
 * only while showDialog is true. Every way of closing it calls onDismiss: the back key, a tap
 * outside the dialog window, a tap on the wrapping Box, or the button. The dialog stays on screen
 * until the caller sets showDialog to false inside onDismiss, because nothing here changes that
 * flag.
 */
package com.core.designSystems.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.core.designSystems.themes.Colors
import com.core.designSystems.utils.Dimens
import com.mitedor.core.presentation.R

/**
 * The icon parameter is a drawable resource id. The buttonText parameter defaults to "Cerrar", and
 * if it is passed as null the button is still drawn, with no label.
 */
@Composable
fun BaseDialog(
    showDialog: Boolean,
    onDismiss: () -> Unit,
    title: String? = null,
    mainText: String,
    buttonText: String? = "Cerrar",
    icon: Int? = null
) {
    // When the flag is false nothing is composed. The Dialog and its remembered interaction
    // sources leave composition and are created again the next time it opens.
    if (showDialog) {
        // With both flags true, the back key and taps outside the dialog window are sent to
        // onDismissRequest, so they close it just as the button does.
        val dialogCustomProperties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
        )
        Dialog(onDismissRequest = onDismiss, properties = dialogCustomProperties) {
            // This clickable has indication set to null, so no ripple is drawn. It calls onDismiss
            // for any tap on the Box that the Card below does not consume first.
            Box(
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onDismiss() }
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The Card is always white and does not follow the theme's surface color.
                Card(
                    // Consumes taps on the card so they don't reach the dismissing background
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {}
                    ),
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = Color.White,
                    ),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = 8.dp
                    ) // Sombra para mayor profundidad
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = Dimens.defaultPadding16),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // A null title draws nothing here, but the divider below is still drawn,
                        // so the card then begins with a line.
                        title?. let {
                            Text(
                                text = it,
                                color = Color.Black,
                                fontSize = Dimens.defaultFontSize16,
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.Center,

                                )
                        }

                        LineDivider(
                            modifier = Modifier.padding(
                                horizontal = Dimens.defaultPaddingZero,
                                vertical = Dimens.defaultPadding16)
                        )
                        // When icon is null, the check_circle drawable is used. The icon is always
                        // tinted with the theme's primary color, whatever colors the drawable has.
                        Icon(
                            painter = painterResource(icon ?: R.drawable.check_circle),
                            contentDescription = "",
                            modifier = Modifier.padding(Dimens.defaultPadding16),
                            tint = MaterialTheme.colorScheme.primary
                        )

                        // The 24dp bottom padding plus the 8dp spacer below leave 32dp between the
                        // message and the button.
                        Text(
                            text = mainText,
                            modifier = Modifier.padding(start = Dimens.defaultPadding16, end = Dimens.defaultPadding16, bottom = Dimens.defaultPadding24),
                            color = Colors.carbon400,
                            fontSize = Dimens.defaultFontSize14,
                            textAlign = TextAlign.Center
                        )

                        Spacer(modifier = Modifier.height(8.dp))

                        // The button is always drawn. A null buttonText becomes an empty label
                        // through orEmpty, and a click calls onDismiss, the same path as the back
                        // key and outside taps.
                        BaseButton(
                            text = buttonText.orEmpty(),
                            typeButton = TypeButton.SECONDARY,
                            onClick = { onDismiss() },
                            modifier = Modifier.padding(horizontal = Dimens.defaultPadding16),
                        )
                    }
                }
            }
        }
    }
}
