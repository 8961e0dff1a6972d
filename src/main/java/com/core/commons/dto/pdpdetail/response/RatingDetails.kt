/*
 * Serializable counts of ratings for each star level, all required.
 */
package com.core.commons.dto.pdpdetail.response

import kotlinx.serialization.Serializable

@Serializable
data class RatingDetails(
    val fiveStarRatingCount: Int,
    val fourStarRatingCount: Int,
    val oneStarRatingCount: Int,
    val threeStarRatingCount: Int,
    val twoStarRatingCount: Int
)
