package com.mitedor.apigeeshoppings.dto.getOrders

/**
 * Variant attributes of a bought item; any of them may be absent.
 */
data class VariantInfo(
    val color: String? = null,
    val size: String? = null,
    val material: String? = null,
    val texture: String? = null,
    val dimensions: String? = null
)
