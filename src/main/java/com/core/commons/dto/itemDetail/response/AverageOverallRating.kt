/*
 * Serializable wrapper for a nullable rating that defaults to 0.0 when missing.
 */
package com.core.commons.dto.itemDetail.response

import kotlinx.serialization.Serializable

@Serializable
data class AverageOverallRating(
    val value: Double? = 0.0,
)
