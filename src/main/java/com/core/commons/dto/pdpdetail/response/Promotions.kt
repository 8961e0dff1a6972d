/*
 * Serializable holder for three required lists of promotion strings, none defaulted.
 */
package com.core.commons.dto.pdpdetail.response

import kotlinx.serialization.Serializable

@Serializable
data class Promotions(
    val lpPromotions: List<String>,
    val otherPromotions: List<String>,
    val specialPromotions: List<String>
)
