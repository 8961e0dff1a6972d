/*
 * Bundles a product id, SKU id and hybrid flag, each defaulting to null or false.
 */
package com.core.commons.dto.pdpdetail.request

data class ProductDetailParams(
    val productId: String? = null,
    val hybridProduct: Boolean = false,
    val skuId: String? = null
)
