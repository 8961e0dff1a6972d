/*
 * Keeps the landing screen's state in a Compose state holder and fills it from two repositories.
 * On creation it loads the categories, then loads one media page for the category and cursor held
 * in state. UI events either reset the cursor and reload for a chosen category, or fetch the next
 * page and append it to the items already shown. Every load runs on the IO dispatcher and writes a
 * copy of the state as it reads at that moment. Only the paging coroutine is tracked, so a
 * category change can cancel a page that is still loading.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.viewModel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zaltavan.core.domain.models.bazarvoice.BazarVoiceItems
import com.zaltavan.core.domain.networking.DataError.Network
import com.zaltavan.core.domain.networking.Result
import com.zaltavan.core.domain.repository.bazarvoice.BazarVoiceMediaRepository
import com.zaltavan.uicompose.feature.bazarvoice.domain.repository.BazarVoiceCategoriesRepository
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewEvents.LandingEvents
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewState.LandingState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class BazarVoiceLandingViewModel(
    private val categoriesRepository: BazarVoiceCategoriesRepository,
    private val mediaRepository: BazarVoiceMediaRepository,
) : ViewModel() {

    /**
     * Backing holder for the whole screen state; every change goes through setState, which
     * replaces the value as a whole.
     */
    private val _state = mutableStateOf(LandingState())

    /**
     * Holds only the next-page coroutine, so that paging requests don't overlap and a category
     * change can cancel one in flight.
     */
    private var pagingJob: Job? = null

    private fun setState(state: LandingState) {
        this._state.value = state
    }

    val state: LandingState
        get() = this._state.value

    /**
     * Loading starts as soon as the view model is created, before the UI sends any event.
     */
    init {
        fetchCategories()
    }

    private fun fetchCategories() {

        // Set before the coroutine starts so the UI shows loading at once; it stays true until a
        // media result clears it.
        setState(state.copy(isLoading = true))

        viewModelScope.launch(Dispatchers.IO) {
            when (val result = categoriesRepository.getBazarVoiceCategories()) {

                is Result.Error -> {
                    setState(
                        state.copy(
                            isLoading = false
                        )
                    )
                    // Even without categories, the media list is still requested, using whatever
                    // category and cursor are already in state.
                    getBaazarVoiceItemsByCategory()
                }

                is Result.Success -> {
                    // isLoading is left true here because the media load that follows is what
                    // clears it.
                    val categories = result.data.categories.toMutableList()

                    setState(
                        state.copy(
                            categories = categories,
                        ),
                    )

                    getBaazarVoiceItemsByCategory()
                }
            }
        }
    }

    /**
     * Loads one page with no product filter. A success replaces bvItems rather than appending to
     * them. NO_CONTENT also clears the selected category, while other errors keep it. Both error
     * cases keep the old items and set emptyState. If the data is not BazarVoiceItems, nothing is
     * written and isLoading stays as it was.
     */
    private fun getBaazarVoiceItemsByCategory() {

        viewModelScope.launch(Dispatchers.IO) {
            when (val result = mediaRepository.getMedia(null, state.categoryIdSelected, state.after)) {

                is Result.Error ->
                    if (result.error == Network.NO_CONTENT)
                        setState(
                            state.copy(
                                bvItems = state.bvItems,
                                categoryIdSelected = null,
                                after = null,
                                next = null,
                                isLoading = false,
                                emptyState = true,
                            )
                        )
                    else
                        setState(
                            state.copy(
                                bvItems = state.bvItems,
                                after = null,
                                next = null,
                                isLoading = false,
                                emptyState = true,
                            )
                        )

                is Result.Success ->
                    (result.data as? BazarVoiceItems)?.let {
                        setState(
                            state.copy(
                                isLoading = false,
                                emptyState = false,
                                bvItems = it,
                                after = it.after,
                                next = it.next
                            )
                        )
                    }
            }
        }
    }

    fun onEvent(event: LandingEvents) {

        when (event) {

            is LandingEvents.FilterByCategory -> {
                // Cancelling first means a page still loading for the old category is dropped by
                // the isActive check instead of being appended to the new list.
                pagingJob?.cancel()
                // Clearing after and next makes the request start from the first page of the
                // chosen category.
                setState(
                    state.copy(
                        isLoading = true,
                        categoryIdSelected = event.category.id,
                        after = null,
                        next = null,
                    )
                )

                getBaazarVoiceItemsByCategory()
            }

            LandingEvents.ItemsByPaging -> {
                // Pages only when both cursors exist and no page job is running. For example, a
                // second scroll event that arrives while a page is loading is ignored.
                if (state.next != null && state.after != null && pagingJob?.isActive != true) {
                    pagingJob = viewModelScope.launch(Dispatchers.IO) {
                        when (val result = mediaRepository.getMedia(null, state.categoryIdSelected, state.after)) {

                            is Result.Error ->
                                if (result.error == Network.NO_CONTENT)
                                    setState(
                                        state.copy(
                                            bvItems = state.bvItems,
                                            categoryIdSelected = null,
                                            after = null,
                                            next = null,
                                            isLoading = false,
                                            emptyState = true,
                                        )
                                    )
                                else
                                    setState(
                                        state.copy(
                                            bvItems = state.bvItems,
                                            after = null,
                                            next = null,
                                            isLoading = false,
                                            emptyState = true,
                                        )
                                    )

                            is Result.Success -> {
                                // Drops the result if the job was cancelled, for example by a
                                // category switch, while the request was in progress.
                                if (!isActive) return@launch

                                // Unlike the safe cast in getBaazarVoiceItemsByCategory, this cast
                                // throws if the data is non-null but of another type.
                                val data = result.data as BazarVoiceItems?
                                val stateData = state.bvItems

                                // With no items held yet, the page is used as the whole list.
                                if (stateData == null) {
                                    setState(
                                        state.copy(
                                            isLoading = false,
                                            emptyState = false,
                                            bvItems = data,
                                            after = data?.after,
                                            next = data?.next
                                        )
                                    )
                                } else {

                                    // If the held list is empty or the page has no items, the
                                    // state is left untouched, including isLoading and the
                                    // cursors.
                                    if (stateData.items.isNotEmpty()) {

                                        if (data?.items != null) {
                                            // For example, 20 held items plus a page of 20 give 40
                                            // items, and the cursors are taken from the new page.
                                            val items = stateData.items + data.items

                                            setState(
                                                state.copy(
                                                    isLoading = false,
                                                    emptyState = false,
                                                    bvItems = BazarVoiceItems(
                                                        items = items, after = data.after
                                                    ),
                                                    after = data.after,
                                                    next = data.next
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
