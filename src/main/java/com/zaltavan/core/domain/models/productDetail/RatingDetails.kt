/*
 * Holds per-star rating counts privately, readable outside only via toString.
 */
package com.zaltavan.core.domain.models.productDetail

/**
 * Positional arguments go five, four, one, three, two, not star order.
 */
data class RatingDetails (
    private val fiveStarRatingCount:Int,
    private val fourStarRatingCount:Int,
    private val oneStarRatingCount:Int,
    private val threeStarRatingCount:Int,
    private val twoStarRatingCount:Int
)
