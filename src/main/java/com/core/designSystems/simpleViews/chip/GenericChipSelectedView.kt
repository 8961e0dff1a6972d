/*
 * Renders a horizontally scrolling row of single-select filter chips for any list of Displayable
 * items. The current choice lives in remembered state seeded from initiallySelected. Each chip
 * compares itself with that state to pick its border, text colour and check icon. A tap writes the
 * item into the state and then passes it to onSelectionChanged.
 */
package com.core.designSystems.simpleViews.chip

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.core.designSystems.themes.Colors
import com.zaltavan.core.domain.models.bazarvoice.categories.Displayable

@Composable
fun <T : Displayable> ChipSelectableRootWithInterface(
    modifier: Modifier = Modifier,
    items: List<T>,
    initiallySelected: T,
    onSelectionChanged: (T) -> Unit,
) {

    // Because remember has no key, a later change to initiallySelected does not reset this choice.
    // If initiallySelected is not in items, no chip starts selected.
    var selected by remember { mutableStateOf(initiallySelected) }
    Row(
        modifier = modifier
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Outer chips get 8dp on their outer side and inner gaps add up to 4+4=8dp, so three items
        // are padded (8,4), (4,4), (4,8). A single item gets (8,8) because 0 < 0 is false.
        items.forEachIndexed { index, item ->
            val selectedItem = selected == item
            // The selection test uses T's equals, so every item equal to the selected one is drawn
            // selected.
            val chipBorder = if (selectedItem) {
                BorderStroke(1.5.dp, MaterialTheme.colorScheme.primary)
            } else {
                BorderStroke(1.dp, Colors.carbon100)
            }

            val textColor = if (selectedItem) {
                MaterialTheme.colorScheme.primary
            } else {
                Colors.carbon500
            }

            // Each chip gets its own interaction source, which is kept across recompositions by
            // its position in the loop.
            val mutableInteractionSource = remember { MutableInteractionSource() }
            // Tapping the chip that is already selected calls onSelectionChanged again with the
            // same item, since nothing here clears a selection.
            FilterChip(
                selected = selectedItem,
                onClick = {
                    selected = item
                    onSelectionChanged(selected)
                },
                leadingIcon = null,
                label = {
                    Text(
                        text = item.displayText ?: "",
                        color = textColor,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                },
                modifier = Modifier
                    .padding(
                        start = if (index == 0) 8.dp else 4.dp,
                        end = if (index < items.size - 1) 4.dp else 8.dp
                    )
                    .height(36.dp),
                interactionSource = mutableInteractionSource,
                border = chipBorder,
                trailingIcon = if (selectedItem) {
                    {
                        // Only the selected chip gets this trailing check, and it has no content
                        // description.
                        Icon(
                            imageVector = Icons.Filled.Check,
                            contentDescription = null,
                        )
                    }
                } else null,
                colors = FilterChipDefaults.filterChipColors(
                    containerColor = Colors.carbonWhite,
                    labelColor = Colors.carbonWhite,
                    selectedContainerColor = Colors.carbonWhite,
                    disabledContainerColor = Colors.carbonWhite,
                    disabledLabelColor = Colors.carbonWhite,
                    selectedLabelColor = Colors.carbonWhite,
                )
            )
        }
    }
}
