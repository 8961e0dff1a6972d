/*
 * Holds one EMI promotion's discount, minimum-purchase, monthly-price and promo-code figures for
 * kotlinx serialization.
 */
package com.core.commons.dto.pdpdetail.response

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails unless every field is present.
 */
@Serializable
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
