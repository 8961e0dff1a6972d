/*
 * Contract for loading the Bazaar Voice category set, returning either Categories or a network
 * DataError.
 */
package com.zaltavan.uicompose.feature.bazarvoice.domain.repository

import com.zaltavan.core.domain.models.bazarvoice.categories.Categories
import com.zaltavan.core.domain.networking.DataError
import com.zaltavan.core.domain.networking.Result

interface BazarVoiceCategoriesRepository {
    suspend fun getBazarVoiceCategories(): Result<Categories, DataError.Network>
}
