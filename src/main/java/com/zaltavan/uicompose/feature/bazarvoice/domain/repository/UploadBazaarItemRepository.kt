package com.zaltavan.uicompose.feature.bazarvoice.domain.repository

import com.zaltavan.core.domain.networking.DataError
import com.zaltavan.core.domain.networking.Result

interface UploadBazaarItemRepository {
    /**
     * Sends the file at uri with its fileMetadata, under the profile header; success carries Unit.
     */
    suspend fun postUploadItemBazaarVoice(
        uri: String,
        fileMetadata: Map<String, String>,
        profile: String
    ): Result<Unit, DataError.Network>
}
