/*
 * Serializable holder for three string properties, each empty when missing from input.
 */
package com.core.commons.dto.itemDetail.response

import kotlinx.serialization.Serializable

@Serializable
data class AdditionalMetadata(
    val additionalProp1: String = "",
    val additionalProp2: String = "",
    val additionalProp3: String = "",
)
