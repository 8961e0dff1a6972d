/*
 * Fetches media items; callers must always pass category, which may be null, while query and
 * filter can be omitted.
 */
package com.zaltavan.core.domain.repository.bazarvoice

import com.zaltavan.core.domain.models.bazarvoice.BazarVoiceItems
import com.zaltavan.core.domain.networking.DataError
import com.zaltavan.core.domain.networking.Result

interface BazarVoiceMediaRepository {
    suspend fun getMedia(
        query: String? = null,
        category: String?,
        filter: String? = null
    ): Result<BazarVoiceItems, DataError.Network>
}
