/*
 * Contract for fetching one item's detail by id; a call either yields an ItemDetail or a network
 * DataError.
 */
package com.zaltavan.uicompose.feature.bazarvoice.domain.repository

import com.zaltavan.core.domain.models.bazarvoice.itemDetail.ItemDetail
import com.zaltavan.core.domain.networking.DataError
import com.zaltavan.core.domain.networking.Result

interface BazaarItemDetailRepository {
    suspend fun getBazaarItemDetailRepository(
        id: String
    ): Result<ItemDetail, DataError.Network>
}
