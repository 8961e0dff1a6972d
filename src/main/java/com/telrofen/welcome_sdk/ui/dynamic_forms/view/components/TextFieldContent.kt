/*
 * Draws only the outlined container (border and background) behind a text field, taking focus
 * state from the caller's interaction source and corners from the caller's shape.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.commons.theme.WelcomeTheme

/**
 * Outlined text field container with a 2dp border that uses the theme's
 * light gray for both focused and unfocused states.
 */
@Composable
internal fun TextFieldContent(
    interactionSource: MutableInteractionSource,
    shape: RoundedCornerShape
) {
    // Only the border colors are overridden; all other colors keep Material 3 defaults.
    val textFieldColors = OutlinedTextFieldDefaults.colors(
        focusedBorderColor = WelcomeTheme.ThemeColors.lightGray,
        unfocusedBorderColor = WelcomeTheme.ThemeColors.lightGray
    )

    // Enabled and error are fixed, so the disabled and error colors never apply. Focus is read
    // from the interaction source, which the box shares with the field it wraps.
    OutlinedTextFieldDefaults.ContainerBox(
        enabled = true,
        isError = false,
        interactionSource = interactionSource,
        colors = textFieldColors,
        shape = shape,
        focusedBorderThickness = 2.dp,
        unfocusedBorderThickness = 2.dp
    )
}
