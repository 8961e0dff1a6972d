/*
 * Renders a full-width white modal header that shows the title at its start edge and an icon
 * button at its end edge, both vertically centred in one Box, and calls the caller's onFinish when
 * the button is tapped.
 */
package com.core.designSystems.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.core.designSystems.themes.Colors
import com.core.designSystems.themes.Typography
import com.core.designSystems.utils.Dimens

/**
 * Basic modal header with title
 */
@Composable
fun BasicModalHeader(
    title: String,
    onFinish: () -> Unit
) {
    // Both children set their own alignment, so TopStart only applies to a child added without
    // one, and the 16dp padding insets both from every edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Colors.surfaceWhite)
            .padding(horizontal = Dimens.defaultPadding16, vertical = Dimens.defaultPadding16),
        contentAlignment = Alignment.TopStart
    ) {
            // TextAlign.Center works only within the text's own width, so a single-line title
            // still sits at the start.
            Text(
                modifier = Modifier.align(Alignment.CenterStart),
                text = title,
                color = Colors.surface500,
                fontSize = Dimens.defaultFontSize18,
                fontFamily = Typography.primaryFontFamily,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
            // The tap goes straight to onFinish with no other handling.
            IconButton(
                modifier = Modifier.align(Alignment.CenterEnd),
                onClick = onFinish
            ) {
        }
    }
}
