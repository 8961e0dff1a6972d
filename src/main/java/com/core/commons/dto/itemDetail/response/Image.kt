/*
 * Serializable image record: an id, a type, and nine GenericImage renditions in plain and square
 * sizes.
 */
package com.core.commons.dto.itemDetail.response

import kotlinx.serialization.Serializable

/**
 * Decoding may omit only id and type, which default to empty strings.
 */
@Serializable
data class Image(
    val id: String = "",
    val type: String = "",
    val original: GenericImage,
    val small: GenericImage,
    val medium: GenericImage,
    val large: GenericImage,
    val extraLarge: GenericImage,
    val smallSquare: GenericImage,
    val mediumSquare: GenericImage,
    val largeSquare: GenericImage,
    val extraLargeSquare: GenericImage,
)
