/*
 * Immutable landing screen state combining categories, loaded items, the selected category id,
 * nullable after and next strings, and empty, error and loading fields; every default is empty,
 * null or false.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.viewState

import com.zaltavan.core.domain.models.bazarvoice.BazarVoiceItems
import com.zaltavan.core.domain.models.bazarvoice.categories.Category

data class LandingState(
    val categories: List<Category> = emptyList(),
    val bvItems: BazarVoiceItems? = null,
    val categoryIdSelected: String? = null,
    val after: String? = null,
    val next: String? = null,
    val emptyState: Boolean = false,
    val errorMessage: String = "",
    val isLoading: Boolean = false,
)
