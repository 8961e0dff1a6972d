/*
 * Draws the list-layout toggle icon: carbon500 while isGrid is true, primary theme color
 * otherwise, the reverse of GridViewIcon.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ViewAgenda
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.core.designSystems.themes.Colors

@Composable
fun ListViewIcon(isGrid: MutableState<Boolean>) {

    // Because the two icons swap colors on the same state, only one of the pair shows the primary
    // color at a time.
    Icon(
        Icons.Outlined.ViewAgenda,
        "List View",
        tint = if (isGrid.value) Colors.carbon500 else MaterialTheme.colorScheme.primary
    )
}
