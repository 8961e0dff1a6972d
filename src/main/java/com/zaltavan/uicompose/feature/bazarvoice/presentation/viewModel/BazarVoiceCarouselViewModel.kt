/*
 * Loads carousel media once, when the ViewModel is created, and exposes the result as Compose
 * state that only this class can write. On success it stores the data and sets the view-more flag
 * when the list has at least DEFAULT_SIZE_LIST_ITEM entries. On error it sets items to null. The
 * load is not retried.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.viewModel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltavan.core.domain.networking.Result
import com.zaltavan.core.domain.repository.bazarvoice.BazarVoiceMediaRepository
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewState.BazarVoiceCarouselState
import kotlinx.coroutines.launch

class BazarVoiceCarouselViewModel(
    repository: BazarVoiceMediaRepository
) : ViewModel() {

    /**
     * Holds the default BazarVoiceCarouselState until the request finishes.
     */
    var state by mutableStateOf(BazarVoiceCarouselState())
        private set

    init {
        viewModelScope.launch {
            // Runs once per ViewModel instance, in viewModelScope, so the request is cancelled if
            // the ViewModel is cleared first.
            when (val result = repository.getMedia(null, null)) {
                is Result.Success -> {
                    // For example, 6 items set isNeededShowViewMore to true and 5 items set it to
                    // false.
                    val data = result.data
                    state = state.copy(
                        items = data,
                        isNeededShowViewMore = neededShowViewMore(data.items.size)
                    )
                }

                is Result.Error -> {
                    // On error the items are cleared, but isNeededShowViewMore keeps its previous value.
                    state = state.copy(
                        items = null,
                        isNeededShowViewMore = state.isNeededShowViewMore
                    )
                }
            }
        }
    }

    /**
     * The threshold is inclusive, so an empty list gives false.
     */
    private fun neededShowViewMore(sizeList: Int): Boolean = sizeList >= DEFAULT_SIZE_LIST_ITEM

    companion object {
        const val DEFAULT_SIZE_LIST_ITEM: Int = 6
    }
}
