/*
 * Serializable pair of a promotion description and tooltip text, both required non-null strings.
 */
package com.core.commons.dto.pdpdetail.response

import kotlinx.serialization.Serializable

@Serializable
data class DwPromotionInfo(
    val dWPromoDescription: String,
    val dwToolTipInfo: String
)
