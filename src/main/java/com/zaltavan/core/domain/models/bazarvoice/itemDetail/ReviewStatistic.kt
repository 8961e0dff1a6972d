/*
 * Groups rating and count wrappers with a range and product id; every field is private.
 */
package com.zaltavan.core.domain.models.bazarvoice.itemDetail

data class ReviewStatistic(
    private val averageOverallRating: AverageOverallRating,
    private val totalReviewCount: TotalReviewCount,
    private val overallRatingRange: Int,
    private val productId: String
)
