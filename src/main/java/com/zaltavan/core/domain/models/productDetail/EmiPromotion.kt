/*
 * Same fields and types as EmiOtherPromotion, but a separate type, so instances of the two never
 * compare equal.
 */
package com.zaltavan.core.domain.models.productDetail

data class EmiPromotion(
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
