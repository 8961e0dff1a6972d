/*
 * Wraps one private Double value, visible only through equality and toString.
 */
package com.zaltavan.core.domain.models.bazarvoice.itemDetail

data class TotalReviewCount(
    private val value: Double
)
