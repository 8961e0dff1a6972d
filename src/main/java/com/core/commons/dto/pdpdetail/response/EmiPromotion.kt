package com.core.commons.dto.pdpdetail.response

import kotlinx.serialization.Serializable

@Serializable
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
