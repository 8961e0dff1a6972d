/*
 * Immutable promotion record with price, discount, minimum-purchase, monthly and month amounts as
 * Doubles, plus code, description and type strings.
 */
package com.zaltavan.core.domain.models.productDetail

data class EmiOtherPromotion(
    val discountAmount: Double,
    val discountUnit: Double,
    val itemPrice: Double,
    val minPurchaseAmount: Double,
    val minPurchaseUnit: Double,
    val monthlyPrice: Double,
    val months: Double,
    val promoCode: String,
    val promoDesc: String,
    val promoType: String
)
