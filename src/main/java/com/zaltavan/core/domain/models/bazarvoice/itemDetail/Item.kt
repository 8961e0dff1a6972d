/*
 * Holds one content item as an immutable value: only id, source, media and products are readable
 * from outside, while the private fields still take part in equals, hashCode, toString and copy.
 */
package com.zaltavan.core.domain.models.bazarvoice.itemDetail

/**
 * No parameter has a default or is nullable, so every field must be supplied when an Item is
 * built.
 */
data class Item(
    val id: String,
    private val title: String,
    private val description: String,
    private val imageUrl: String,
    private val type: String,
    val source: Source,
    val media: Media,
    private val postedAt: String,
    private val metadata: AdditionalMetadata,
    val products: List<Product>,
    private val labels: List<String>,
    private val followerCount: Int,
    private val followingCount: Int,
    private val commentCount: Int,
    private val likeCount: Int,
    private val repinCount: Int,
    private val viewCount: Int,
    private val voteCount: Int,
    private val location: Location,
    private val link: String,
    private val caption: String,
    private val sourceId: String,
    private val embedUrl: String,
    private val clickthrough: Clickthrough
)
