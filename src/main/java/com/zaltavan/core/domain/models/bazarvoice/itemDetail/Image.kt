/*
 * Groups an image's id and raw String type with nine required GenericImage renditions: original,
 * four plain sizes and four square sizes.
 */
package com.zaltavan.core.domain.models.bazarvoice.itemDetail

data class Image(
    val id: String,
    val type: String,
    val original: GenericImage,
    val small: GenericImage,
    val medium: GenericImage,
    val large: GenericImage,
    val extraLarge: GenericImage,
    val smallSquare: GenericImage,
    val mediumSquare: GenericImage,
    val largeSquare: GenericImage,
    val extraLargeSquare: GenericImage
)
