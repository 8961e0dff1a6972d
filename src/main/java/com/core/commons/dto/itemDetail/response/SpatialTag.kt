/*
 * Serializable labelled x, y point; defaults let absent fields decode.
 */
package com.core.commons.dto.itemDetail.response

import kotlinx.serialization.Serializable

@Serializable
data class SpatialTag(
    val x: Double = 0.0,
    val y: Double = 0.0,
    val label: String = ""
)
