/*
 * Wraps one Item as the serializable payload of an item-detail response.
 */
package com.core.commons.dto.itemDetail.response

import kotlinx.serialization.Serializable

/**
 * Item has no default, so decoding fails when it is absent.
 */
@Serializable
data class Data(
    val item: Item
)
