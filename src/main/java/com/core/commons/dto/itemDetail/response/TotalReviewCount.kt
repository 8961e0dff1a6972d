/*
 * Serializable wrapper holding one count as a Double, defaulting to zero.
 */
package com.core.commons.dto.itemDetail.response

import kotlinx.serialization.Serializable

@Serializable
data class TotalReviewCount(
    val value: Double = 0.0
)
