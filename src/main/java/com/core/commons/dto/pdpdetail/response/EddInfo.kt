/*
 * Holds the edd values of a product detail response as a serializable data class.
 */
package com.core.commons.dto.pdpdetail.response

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a JSON object that omits any key still
 * decodes.
 */
@Serializable
data class EddInfo(
    val edd: String? = null,
    val eddEnabled: Boolean? = null,
    val eddErrorMessages: String? = null,
    val eddSLCC: String? = null,
    val eddSLHome: String? = null,
    val endDayRangeSL: Int? = null,
    val isSpecialSale: Boolean? = null,
    val startDayRangeSL: Int? = null
)
