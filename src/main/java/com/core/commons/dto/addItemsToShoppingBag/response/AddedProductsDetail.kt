/*
 * Holds one product's details from an add-items-to-shopping-bag response, decoded with
 * kotlinx.serialization.
 */
package com.core.commons.dto.addItemsToShoppingBag.response

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing JSON keys still decode: quantity and salePrice become
 * zero, and most others become null.
 */
@Serializable
data class AddedProductsDetail(
    val color: String? = null,
    val commerceItemId: String? = null,
    val displayName: String? = null,
    val fbl: String? = null,
    val imageURL: String? = null,
    val listPrice: Double? = null,
    val listPriceWithDiscount: Double? = null,
    val quantity: Int? = 0,
    val salePrice: Double? = 0.0,
    val size: String? = "",
    val sku: String? = null
)
