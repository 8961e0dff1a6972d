/*
 * Wraps the data payload with response metadata, and only data is readable outside.
 */
package com.zaltavan.core.domain.models.bazarvoice.itemDetail

data class ItemDetail(
    val data: Data,
    private val metadata: Metadata
)
