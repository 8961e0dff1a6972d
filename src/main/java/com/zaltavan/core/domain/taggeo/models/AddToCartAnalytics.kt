/*
 * Add-to-cart analytics payload; totalQuantity is text, value is numeric, and per-item data sits
 * in productDetail.
 */
package com.zaltavan.core.domain.taggeo.models

data class AddToCartAnalytics(
    val seccion: String,
    val phase: String,
    val phaseDetail: String,
    val currency: String,
    val totalQuantity: String,
    val value: Double,
    val productDetail: List<ProductDetailAnalytics>,
)
