/*
 * Models one product in an item-detail response for kotlinx serialization.
 */
package com.core.commons.dto.itemDetail.response

import kotlinx.serialization.Serializable

/**
 * Price, spatialTag and reviewStatistic default to null, so input without them still decodes.
 */
@Serializable
data class Product(
    val id: String,
    val name: String,
    val images: List<Image>,
    val link: String,
    val metadata: MetadataItem,
    val price: Price? = null,
    val spatialTag: SpatialTag? = null,
    val reviewStatistic: ReviewStatistic? = null,
)
