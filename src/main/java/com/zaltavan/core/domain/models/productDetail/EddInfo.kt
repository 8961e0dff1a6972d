/*
 * Immutable value holder of edd strings, two flags and an Int start and end day range, compared by
 * value.
 */
package com.zaltavan.core.domain.models.productDetail

data class EddInfo(
    val edd: String,
    val eddEnabled: Boolean,
    val eddErrorMessages: String,
    val eddSLCC: String,
    val eddSLHome: String,
    val endDayRangeSL: Int,
    val isSpecialSale: Boolean,
    val startDayRangeSL: Int
)
