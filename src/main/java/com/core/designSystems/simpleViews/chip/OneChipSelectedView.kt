/*
 * Shows a horizontally scrolling row of filter chips, one per string in items, where one string
 * counts as selected at a time. The selection lives in state local to ChiSelectableView, seeded
 * from initiallySelected. A chip click replaces it and passes the new value to onSelectionChanged.
 * The selected chip gets a thicker primary-colored border, a primary label and a check icon.
 * ChipSelectableRoot only forwards its arguments.
 */
package com.core.designSystems.simpleViews.chip

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.core.designSystems.themes.Colors

/**
 * Passes all four arguments through unchanged, so both entry points behave identically.
 */
@Composable
fun ChipSelectableRoot(
    modifier: Modifier = Modifier,
    items: List<String>,
    initiallySelected: String,
    onSelectionChanged: (String) -> Unit,
) {
    ChiSelectableView(modifier, items, initiallySelected, onSelectionChanged)
}

@Composable
fun ChiSelectableView(
    modifier: Modifier = Modifier,
    items: List<String>,
    initiallySelected: String,
    onSelectionChanged: (String) -> Unit,
) {
    // Remembered without a key, so initiallySelected is read only on first composition and later
    // changes to it are ignored. If it matches no item, no chip looks selected until one is
    // clicked.
    val selectedItem = remember { mutableStateOf(initiallySelected) }

    Row(
        modifier = modifier.horizontalScroll(rememberScrollState())
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Selection is matched by string equality, so duplicate strings in items all appear
        // selected together when one of them is clicked.
        items.forEachIndexed { index, item ->
            val isSelected = selectedItem.value == item
            // The selected border is 1.5 dp in the primary color, against 1 dp carbon100 for the
            // others.
            val border = if (isSelected)
                androidx.compose.foundation.BorderStroke(1.5.dp, MaterialTheme.colorScheme.primary)
            else
                androidx.compose.foundation.BorderStroke(1.dp, Colors.carbon100)
            // Passed straight to Text, whose explicit color decides the visible label color.
            val labelColor = if (isSelected) {
                MaterialTheme.colorScheme.primary
            } else {
                Colors.carbon500
            }

            // Clicking the already selected chip still calls onSelectionChanged with the same
            // value. Outer chips get 8 dp on their outer side and 4 dp between chips, so a
            // single-item list gets 8 dp on both sides.
            FilterChip(
                selected = isSelected,
                onClick = {
                    selectedItem.value = item
                    onSelectionChanged(selectedItem.value)
                },
                label = {
                    Text(
                        text = item,
                        color = labelColor,
                        style = MaterialTheme.typography.bodyMedium
                    )
                },
                modifier = Modifier
                    .padding(
                        start = if (index == 0) 8.dp else 4.dp,  // إضافة مسافة على اليسار لأول عنصر
                        end = if (index == items.size - 1) 8.dp else 4.dp
                    )
                    .height(36.dp),
                trailingIcon = if (isSelected) {
                    {
                        // Built only for the selected chip; the others get no trailing icon.
                        Icon(
                            Icons.Default.Check,
                            contentDescription = "Selected",
                            tint = MaterialTheme.colorScheme.primary,
                            modifier = Modifier.size(FilterChipDefaults.IconSize)
                        )
                    }
                } else null,
                colors = FilterChipDefaults.filterChipColors(
                    containerColor = Colors.carbonWhite,
                    labelColor = Colors.carbonWhite,
                    disabledContainerColor = Colors.carbonWhite,
                    disabledLabelColor = Colors.carbonWhite,
                    selectedContainerColor = Colors.carbonWhite,
                    selectedLabelColor = Colors.carbonWhite
                ),
                border = border,
                interactionSource = remember { MutableInteractionSource() }
            )
        }
    }
}
