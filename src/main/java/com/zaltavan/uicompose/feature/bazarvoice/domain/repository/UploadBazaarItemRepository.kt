package com.zaltavan.uicompose.feature.bazarvoice.domain.repository

import com.zaltavan.core.domain.networking.DataError
import com.zaltavan.core.domain.networking.Result

interface UploadBazaarItemRepository {
    /**
     * Sends fields and the file at filePath for id; success carries Unit.
     */
    suspend fun postUploadItemBazaarVoice(
        id: String,
        fields: Map<String, String>,
        filePath: String
    ): Result<Unit, DataError.Network>
}
