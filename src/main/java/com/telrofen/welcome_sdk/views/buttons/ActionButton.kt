/*
 * Draws a themed primary button whose background follows its press state: a remembered interaction
 * source is passed to the Material 3 Button, and the pressed flag read back from it picks the
 * container color on each recomposition.
 */
package com.telrofen.welcome_sdk.views.buttons

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme

/**
 * The elevation value only sets the corner radius, and textStyle defaults to the theme's button
 * style recolored with the inverted body text color.
 */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    enabled: Boolean = true,
    elevation: Dp = 15.dp,
    textStyle: TextStyle = IncodeTheme.currentThemeExtras().button.copy(
        color = IncodeTheme.currentColorScheme().textBodyInvert
    )
) {

    // Remembered so the same source lasts across recompositions; a fresh one would drop the
    // pressed state the Button reports into it.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    val backgroundColor = if (isPressed) {
        IncodeTheme.currentColorScheme().buttonPrimarySurfacePressed
    } else {
        IncodeTheme.currentColorScheme().buttonPrimarySurfaceDefault
    }

    // When enabled is false, the disabled surface color replaces backgroundColor.
    val colors = ButtonDefaults.buttonColors(
        containerColor = backgroundColor,
        disabledContainerColor = IncodeTheme.currentColorScheme().buttonPrimarySurfaceDisabled
    )

    // Fills 90 percent of the available width, e.g. 324dp of 360dp, and merges the Text into a
    // single semantics node.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth(0.9f)
            .height(50.dp)
            .semantics(mergeDescendants = true) {},
        enabled = enabled,
        shape = RoundedCornerShape(elevation),
        colors = colors,
        interactionSource = interactionSource
    ) {
        Text(
            text = text,
            style = textStyle
        )
    }
}

/**
 * Shows the button with enabled true and 15dp corners.
 */
@Composable
fun PreviewIncodeBlueRoundedButton() {
    ActionButton(
        onClick = {},
        text = "Sample text"
    )
}
