/*
 * Holds the detail of one item as it is decoded from or encoded to a response, with text, counts,
 * lists and nested objects.
 */
package com.core.commons.dto.itemDetail.response

import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization, source and media have no defaults, so decoding fails if either is
 * absent; a missing text field becomes empty, a count becomes zero, and location and clickthrough
 * become null.
 */
@Serializable
data class Item(
    val id: String = "",
    val title: String = "",
    val description: String = "",
    val imageUrl: String = "",
    val type: String = "",
    val source: Source,
    val media: Media,
    val postedAt: String = "",
    val metadata: AdditionalMetadata = AdditionalMetadata(),
    val products: List<Product> = emptyList(),
    val labels: List<String> = emptyList(),
    val followerCount: Int = 0,
    val followingCount: Int = 0,
    val commentCount: Int = 0,
    val likeCount: Int = 0,
    val repinCount: Int = 0,
    val viewCount: Int = 0,
    val voteCount: Int = 0,
    val location: Location? = null,
    val link: String = "",
    val caption: String = "",
    val sourceId: String = "",
    val embedUrl: String = "",
    val clickthrough: Clickthrough? = null,
)
