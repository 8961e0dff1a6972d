/*
 * Bundles product name, images, link, metadata and Price; private id, spatialTag and
 * reviewStatistic still count in equality.
 */
package com.zaltavan.core.domain.models.bazarvoice.itemDetail

data class Product(
    private val id: String,
    val name: String,
    val images: List<Image>,
    val link: String,
    val metadata: MetadataItem,
    val price: Price,
    private val spatialTag: SpatialTag,
    private val reviewStatistic: ReviewStatistic
)
