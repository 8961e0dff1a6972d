/*
 * Closed set of landing-screen events: one carries the Category to filter by, the other asks for
 * items by paging without parameters.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.viewEvents

import com.zaltavan.core.domain.models.bazarvoice.categories.Category

sealed class LandingEvents {
    data class FilterByCategory(val category: Category) : LandingEvents()

    object ItemsByPaging : LandingEvents()
}
