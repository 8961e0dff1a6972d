/*
 * Draws a full-width collapsible section: a rounded header row shows the title, an optional
 * subtitle and an arrow icon, and the caller's content sits below it. A single remembered expanded
 * flag drives both the arrow direction and the AnimatedVisibility around the content. Tapping the
 * arrow flips the flag, and the next recomposition animates the content in or out.
 */
package com.core.designSystems.components

import androidx.compose.animation.AnimatedVisibility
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
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import com.core.designSystems.themes.Colors
import com.core.designSystems.utils.Dimens

@Composable
fun ExpandableRoot(
    title: String,
    subtitle: String? = null,
    padding: Dp? = Dimens.defaultPadding16,
    content: @Composable () -> Unit
) {
    // Starts expanded; remember keeps the flag across recompositions but not across configuration
    // changes or leaving the composition, so the section reopens then.
    var expanded by remember { mutableStateOf(true) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Colors.surfaceWhite)
            .padding(
                horizontal = Dimens.defaultPadding16,
                vertical = padding ?: Dimens.defaultPaddingZero
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Colors.carbon25, shape =  RoundedCornerShape(Dimens.defaultPadding12))
                .padding(Dimens.defaultPadding16),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With a subtitle, the bold title gets a trailing colon and the subtitle a leading
                // space, e.g. title "Total" and subtitle "3" render as bold "Total:" followed by
                // regular " 3".
                val text = if (subtitle != null) "$title:" else title
                Text(text = text, color = Colors.carbon500, fontSize = Dimens.defaultFontSize16, fontWeight = FontWeight.Bold)
                if (subtitle != null)
                    Text(text = " $subtitle", color = Colors.carbon500, fontSize = Dimens.defaultFontSize16)
            }
            Icon(
                imageVector = if (expanded) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                contentDescription = null,
                modifier = Modifier.clickable { expanded = !expanded }
            )
        }
        // The spacer sits outside AnimatedVisibility, so the gap under the header remains when the
        // content is collapsed.
        Spacer(modifier = Modifier.padding(top = Dimens.defaultPadding16))
        AnimatedVisibility(visible = expanded) {
            content()
        }
    }
}
