/*
 * Holds attributes for one product entry, where brand is the only property readable outside this
 * class.
 */
package com.zaltavan.core.domain.models.bazarvoice.itemDetail

data class MetadataItem(
    val brand: String,
    private val age_gender: String,
    private val curalateProductId: String,
    private val categories: String,
    private val category: String,
    private val isAvailable: Boolean
)
