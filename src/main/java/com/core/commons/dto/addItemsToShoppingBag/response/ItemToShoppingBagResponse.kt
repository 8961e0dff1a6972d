/*
 * Serializable add-to-bag response: product details and total default to null when absent, while
 * status has no default and so must be present.
 */
package com.core.commons.dto.addItemsToShoppingBag.response

import com.core.commons.dto.Status
import kotlinx.serialization.Serializable

@Serializable
data class ItemToShoppingBagResponse(
    val addedProductsDetails: List<AddedProductsDetail>? = null,
    val total: Total? = null,
    val status: Status
)
