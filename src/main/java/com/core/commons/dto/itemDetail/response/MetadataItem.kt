/*
 * Carries an item's brand, category, age_gender and availability metadata as a
 * kotlinx.serialization data class.
 */
package com.core.commons.dto.itemDetail.response

import kotlinx.serialization.Serializable

/**
 * The defaults fill in any key that is missing from the decoded input.
 */
@Serializable
data class MetadataItem(
    val brand: String = "",
    val age_gender: String = "",
    val curalateProductId: String = "",
    val categories: String = "",
    val category: String = "",
    val isAvailable: Boolean = false
)
