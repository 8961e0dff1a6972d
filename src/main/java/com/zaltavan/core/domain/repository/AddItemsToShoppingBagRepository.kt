/*
 * Contract for adding items to the shopping bag, reporting a Status on success or a network error
 * otherwise.
 */
package com.zaltavan.core.domain.repository

import com.zaltavan.core.domain.models.Status
import com.zaltavan.core.domain.models.addItemsToShoppingBag.ItemsToShoppingBag
import com.zaltavan.core.domain.networking.DataError
import com.zaltavan.core.domain.networking.Result

interface AddItemsToShoppingBagRepository {
    suspend fun addItems(items: ItemsToShoppingBag): Result<Status, DataError.Network>
}
