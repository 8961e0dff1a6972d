/*
 * One product's analytics entry; price is Double but originalPrice is Float, so comparing them
 * needs conversion.
 */
package com.zaltavan.core.domain.taggeo.models

data class ProductDetailAnalytics(
    val itemId: String,
    val itemName: String,
    val itemVariant: String,
    val price: Double,
    val originalPrice: Float,
    val itemCategory: String,
    val itemBrand: String,
    val affiliation: String,
    val quantity: Int,
)
