/*
 * Serializable data holder for a user's names, profile link, images and follower and following
 * counts.
 */
package com.core.commons.dto.itemDetail.response

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so JSON missing any of these keys still decodes, leaving that
 * property null.
 */
@Serializable
data class User(
    val username: String? = null,
    val displayName: String? = null,
    val link: String? = null,
    val imageUrl: String? = null,
    val profileImage: ProfileImage? = null,
    val followerCount: Int? = null,
    val followingCount: Int? = null,
)
