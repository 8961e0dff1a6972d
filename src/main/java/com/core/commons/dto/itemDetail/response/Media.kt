/*
 * Holds one media entry from an item-detail response: an id, a type string, and the same image in
 * several plain and square sizes.
 */
package com.core.commons.dto.itemDetail.response

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode input that omits any field; a
 * missing size becomes a default GenericImage.
 */
@Serializable
data class Media (
    val id: String = "",
    val type: String = "",
    val original: GenericImage = GenericImage(),
    val small: GenericImage = GenericImage(),
    val medium: GenericImage = GenericImage(),
    val large: GenericImage = GenericImage(),
    val extraLarge: GenericImage = GenericImage(),
    val smallSquare: GenericImage = GenericImage(),
    val mediumSquare: GenericImage = GenericImage(),
    val largeSquare: GenericImage = GenericImage(),
    val extraLargeSquare: GenericImage = GenericImage()
)
