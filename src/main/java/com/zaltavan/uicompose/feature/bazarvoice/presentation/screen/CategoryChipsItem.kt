/*
 * Renders the category filter chips as a lazy-list item and turns each chip selection into a
 * FilterByCategory event for the caller's handler.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.core.designSystems.simpleViews.chip.ChipSelectableRootWithInterface
import com.zaltavan.core.domain.models.bazarvoice.categories.Category
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewEvents.LandingEvents
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewState.LandingState

@Composable
fun LazyItemScope.CategoryChipsItem(
    landingState: LandingState,
    events: (LandingEvents) -> Unit,
) {

    // The first category is the initial selection, so landingState.categories must hold at least
    // one entry here.
    ChipSelectableRootWithInterface(
        Modifier,
        landingState.categories,
        landingState.categories[0],
    ) { category: Category ->
        events(LandingEvents.FilterByCategory(category))
    }
}
