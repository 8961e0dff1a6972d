/*
 * Wraps a single Double rating, with no range enforced here.
 */
package com.zaltavan.core.domain.models.bazarvoice.itemDetail

data class AverageOverallRating(
    val value: Double
)
