/*
 * Draws a full-width header bar in the primary color, with a white back arrow at the start and a
 * white title in the middle of the bar. Tapping the arrow calls onFinish, and the composable keeps
 * no state of its own.
 */
package com.core.designSystems.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.core.designSystems.themes.Colors
import com.core.designSystems.utils.Dimens

/**
 * A standard header component with title and back navigation.
 * @param title The header title text.
 * @param onFinish Callback invoked when back button is clicked.
 */
@Composable
fun BasicHeader(
    title: String,
    onFinish: () -> Unit
){
    // Both children set their own alignment, so the box's TopStart default places neither of them.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Colors.primary500)
            .padding(horizontal = Dimens.defaultPadding16, vertical = Dimens.defaultPadding16),
        contentAlignment = Alignment.TopStart
    ) {
        // The button sits at the vertical centre of the start edge, inside the 16dp padding.
        IconButton(
            onClick = onFinish,
            modifier = Modifier.align(Alignment.CenterStart)
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null,
                tint = Colors.surfaceWhite
            )
        }
        // The title is centred across the whole padded box rather than in the space after the back
        // button. The explicit fontSize overrides the size from bodyLarge, so only the semibold
        // weight and the remaining style attributes come from the theme.
        Text(
            text = title,
            modifier = Modifier
                .align(Alignment.Center)
                .wrapContentHeight(Alignment.CenterVertically),
            color = Colors.surfaceWhite,
            fontSize = Dimens.defaultFontSize18,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.SemiBold)
        )
    }
}
