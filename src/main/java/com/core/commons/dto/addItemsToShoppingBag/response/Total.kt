/*
 * Serializable bag totals; each field is nullable but defaults to zero when its key is absent.
 */
package com.core.commons.dto.addItemsToShoppingBag.response

import kotlinx.serialization.Serializable

@Serializable
data class Total(
    val discount: Double? = 0.0,
    val productsQuantity: Int? = 0,
    val subtotal: Double? = 0.0,
    val total: Double? = 0.0,
)
