/*
 * Serializable record of a posted entry with its user, type, timestamps, link, caption and comment
 * and like counts.
 */
package com.core.commons.dto.itemDetail.response

import kotlinx.serialization.Serializable

/**
 * Only user lacks a default, so decoding requires it; absent timestamps become 0.0.
 */
@Serializable
data class Source(
    val type: String = "",
    val postedTimestamp: Double = 0.0,
    val lastUpdatedTimestamp: Double = 0.0,
    val moderationApprovalTimestamp: Double = 0.0,
    val user: User,
    val link: String = "",
    val caption: String = "",
    val commentCount: Int = 0,
    val likeCount: Int = 0
)
