/*
 * One posted item with its User and Double timestamps; only postedTimestamp, user and caption are
 * publicly readable.
 */
package com.zaltavan.core.domain.models.bazarvoice.itemDetail

data class Source(
    private val type: String,
    val postedTimestamp: Double,
    private val lastUpdatedTimestamp: Double,
    private val moderationApprovalTimestamp: Double,
    val user: User,
    private val link: String,
    val caption: String,
    private val commentCount: Int,
    private val likeCount: Int
)
