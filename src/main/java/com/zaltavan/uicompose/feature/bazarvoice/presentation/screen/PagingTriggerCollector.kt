/*
 * Checks each emitted index against a threshold that depends on the grid flag, and reads the item
 * count and the layout from shared Compose state on every emission.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewEvents.LandingEvents

import kotlinx.coroutines.flow.FlowCollector

// Requests the next page once the collected index nears the end of the loaded items.
class PagingTriggerCollector(
    private val events: (LandingEvents) -> Unit,
    private val itemsSize: MutableIntState,
    private val isGrid: MutableState<Boolean>,
) : FlowCollector<Int?> {

    override suspend fun emit(value: Int?) {
        // Nothing is sent while no items are loaded or while the index is null.
        if (itemsSize.intValue > 0 && value != null) {
            if (isGrid.value) {
                val totalItems = itemsSize.intValue
                // Integer division: with 21 items, 21 / 2 + 4 = 14, so index 14 or later triggers.
                if (value >= totalItems / 2 + 4) {
                    events(LandingEvents.ItemsByPaging)
                }
            } else {
                // With 20 items only index 19 triggers, and each such emission sends another
                // event.
                if (value >= itemsSize.intValue - 1) {
                    events(LandingEvents.ItemsByPaging)
                }
            }
        }
    }
}
