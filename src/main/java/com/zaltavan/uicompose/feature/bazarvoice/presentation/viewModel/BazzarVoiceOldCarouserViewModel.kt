/*
 * Loads media into LiveData for a carousel, optionally filtered by product and category. When a
 * filtered request returns no content or an empty list, it asks again once with no filters. A flag
 * that is never reset limits that fallback to one per view model instance. A helper decides from
 * an item index whether a "view more" control is needed.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zaltavan.core.domain.models.bazarvoice.BazarVoiceItems
import com.zaltavan.core.domain.networking.DataError.Network
import com.zaltavan.core.domain.networking.Result
import com.zaltavan.core.domain.repository.bazarvoice.BazarVoiceMediaRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BazzarVoiceOldCarouserViewModel(
    private val mediaRepository: BazarVoiceMediaRepository,
) : ViewModel() {

    /**
     * Set right after the first fallback is launched and never cleared. Later empty or no-content
     * results then post nothing.
     */
    private var isMediaRepositoryCalled = false;
    private val _bazarVoiceItems: MutableLiveData<BazarVoiceItems> = MutableLiveData()
    val bazarVoiceItems: LiveData<BazarVoiceItems> = _bazarVoiceItems

    fun getBaazarVoiceItemsByCategory(productId: String? = null, categoryId: String? = null) {

        viewModelScope.launch(Dispatchers.IO) {
            when (val result = mediaRepository.getMedia(productId, categoryId)) {

                is Result.Error ->
                    if (result.error == Network.NO_CONTENT) {
                        // Retry once without product or category filter
                        if (!isMediaRepositoryCalled) {
                            // Launches a new coroutine with no filters. The flag is set just
                            // after, so the retry's own empty result will not retry again.
                            getBaazarVoiceItemsByCategory();
                        }

                        isMediaRepositoryCalled = true
                    } else
                        _bazarVoiceItems.postValue(BazarVoiceItems())

                is Result.Success ->
                    (result.data as? BazarVoiceItems)?.let {

                        // An empty list is treated the same as NO_CONTENT: retry once, otherwise
                        // post nothing.
                        if (it.items.isEmpty()) {
                            if (!isMediaRepositoryCalled) {
                                getBaazarVoiceItemsByCategory()
                            }

                            isMediaRepositoryCalled = true
                        } else {
                            _bazarVoiceItems.postValue(it)
                        }
                    }
            }
        }
    }

    /**
     * Returns true for index 6 and above; for example, 5 gives false and 6 gives true.
     */
    fun neededShowViewMore(index: Int): Boolean {

        var isNeeded = false
        val triggerNumber = 6

        if (index >= triggerNumber) {
            isNeeded = true
        }

        return isNeeded
    }
}
