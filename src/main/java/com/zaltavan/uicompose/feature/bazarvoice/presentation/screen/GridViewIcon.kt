/*
 * Draws the grid-layout toggle icon: primary theme color while isGrid is true, carbon500
 * otherwise, the reverse of ListViewIcon.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.GridView
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.core.designSystems.themes.Colors

@Composable
fun GridViewIcon(isGrid: MutableState<Boolean>) {

    // Reading isGrid.value recomposes the icon when the shared toggle changes; the state is only
    // read here.
    Icon(
        Icons.Outlined.GridView,
        "Grid View",
        tint = if (isGrid.value) MaterialTheme.colorScheme.primary else Colors.carbon500
    )
}
