/*
 * Flat add-to-cart event: product and seller fields may be null, but prices, quantity, phase,
 * phaseDetail and deliveryOption are always required.
 */
package com.zaltavan.core.domain.taggeo.models

data class AddToCartEventModelQM(
    val sellerName: String?,
    val sellerType: String?,
    val categoryFragment: String?,
    val sku: String?,
    val skuSpecific: String?,
    val productName: String?,
    val price: Double,
    val originalPrice: Double,
    val quantity: Int,
    val brand: String?,
    val deliveryDate: String?,
    val phase: String,
    val phaseDetail: String,
    val deliveryOption: String,
)
