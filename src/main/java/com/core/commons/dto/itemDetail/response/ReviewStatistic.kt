/*
 * Serializable review summary for one product: average rating, total count and rating range.
 */
package com.core.commons.dto.itemDetail.response

import kotlinx.serialization.Serializable

/**
 * Decoding throws when totalReviewCount is missing; every other key may be absent and falls back
 * to its default.
 */
@Serializable
data class ReviewStatistic(
    val averageOverallRating: AverageOverallRating? = null,
    val totalReviewCount: TotalReviewCount,
    val overallRatingRange: Int = 0,
    val productId: String = ""
)
