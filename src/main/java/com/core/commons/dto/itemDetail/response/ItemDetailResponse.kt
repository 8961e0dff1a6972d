/*
 * Serializable response pairing Data with Metadata; both fields are required when decoded.
 */
package com.core.commons.dto.itemDetail.response

import kotlinx.serialization.Serializable

@Serializable
data class ItemDetailResponse(
    val data: Data,
    val metadata: Metadata
)
