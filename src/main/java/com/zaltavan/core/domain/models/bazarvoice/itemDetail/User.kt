/*
 * Describes a user profile with counts and a ProfileImage; only displayName is public, the rest
 * private.
 */
package com.zaltavan.core.domain.models.bazarvoice.itemDetail

data class User(
    private val username: String,
    val displayName: String,
    private val link: String,
    private val imageUrl: String,
    private val profileImage: ProfileImage,
    private val followerCount: Int,
    private val followingCount: Int
)
