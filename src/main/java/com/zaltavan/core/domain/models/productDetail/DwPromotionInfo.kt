/*
 * Immutable pair of a promotion description string and its tooltip text.
 */
package com.zaltavan.core.domain.models.productDetail

data class DwPromotionInfo(
    val dWPromoDescription: String,
    val dwToolTipInfo: String
)
