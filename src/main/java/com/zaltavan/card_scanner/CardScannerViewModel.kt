package com.zaltavan.card_scanner

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Holds the last valid card read and the margins (width %, height %) cut off around the card window.
 */
class CardScannerViewModel : ViewModel() {
    val sourceText = MutableLiveData<LiverpoolMemberCard>()
    val imageCropPercentages = MutableLiveData(Pair(DEFAULT_CROP_WIDTH, DEFAULT_CROP_HEIGHT))

    companion object {
        private const val DEFAULT_CROP_WIDTH = 10
        private const val DEFAULT_CROP_HEIGHT = 60
    }
}
