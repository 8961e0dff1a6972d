/*
 * Renders a full-width, tappable gray row on a white strip, showing a bold title, an optional
 * regular-weight subtitle and a trailing arrow. Tapping the row calls onClick. The padding
 * argument sets only the white strip's vertical padding, and a fixed 16dp spacer follows the row.
 */
package com.core.designSystems.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.text.font.FontWeight

import com.core.designSystems.themes.Colors
import com.core.designSystems.utils.Dimens

/**
 * A base gray button component with consistent styling.
 *
 * @param title The main title text to display.
 * @param subtitle Optional subtitle text to display next to the title.
 * @param padding Optional vertical padding around the button; no padding when null.
 * @param onClick Callback triggered when the button is clicked.
 */
@Composable
fun BaseGrayButton(
    title: String,
    subtitle: String? = null,
    padding: Dp? = Dimens.defaultPadding16,
    onClick: () -> Unit
) {
    // The outer column supplies the white backdrop. Passing null for padding gives zero vertical
    // padding, while leaving the argument out keeps the 16dp default, so null and the default
    // behave differently.
    Column(
        Modifier.fillMaxWidth()
            .background(Colors.surfaceWhite)
            .padding(
                horizontal = Dimens.defaultPadding16,
                vertical = padding ?: Dimens.defaultPaddingZero
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The rounded gray background is drawn before the 16dp inner padding, and the click
        // handler is attached last. SpaceBetween pushes the arrow to the far end while the text
        // group stays at the start.
        Row(
            Modifier.fillMaxWidth()
                .background(
                    color = Colors.carbon25,
                    shape = RoundedCornerShape(Dimens.defaultPadding12)
                )
                .padding(Dimens.defaultPadding16)
                .then(Modifier.clickable(onClick = onClick)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With a subtitle, the title gains a colon and the subtitle adds its own leading
                // space. For example, title "Plan" and subtitle "Basic" read "Plan: Basic", with
                // only "Plan:" in bold. Without a subtitle, the title shows unchanged.
                Text(text = if (subtitle != null) "$title:" else title,
                    color = Colors.carbon500,
                    fontSize = Dimens.defaultFontSize16,
                    fontWeight = FontWeight.Bold)
                if (subtitle != null) {
                    Text(text = " $subtitle",
                        color = Colors.carbon500,
                        fontSize = Dimens.defaultFontSize16)
                }
            }

            // The arrow has no content description, so accessibility services treat it as
            // decorative.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null
            )
        }

        // Adds 16dp below the gray row inside the white strip, on top of any vertical padding
        // passed in.
        Spacer(Modifier.padding(top = Dimens.defaultPadding16))
    }
}
