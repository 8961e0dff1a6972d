/*
 * Draws the Material filled Clear icon in the theme's primary color, with an empty content
 * description; it takes no parameters and keeps no state.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.telrofen.welcome_sdk.commons.theme.WelcomeTheme

@Composable
internal fun renderClearIcon() {
    Icon(
        imageVector = Icons.Default.Clear,
        contentDescription = "",
        tint = WelcomeTheme.ThemeColors.primary
    )
}
