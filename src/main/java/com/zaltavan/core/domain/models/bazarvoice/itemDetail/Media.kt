/*
 * Groups the image variants of one media entry, each a GenericImage; only original is public, so
 * other sizes and square crops are unreachable from outside.
 */
package com.zaltavan.core.domain.models.bazarvoice.itemDetail

data class Media(
    private val id: String,
    private val type: String,
    val original: GenericImage,
    private val small: GenericImage,
    private val medium: GenericImage,
    private val large: GenericImage,
    private val extraLarge: GenericImage,
    private val smallSquare: GenericImage,
    private val mediumSquare: GenericImage,
    private val largeSquare: GenericImage,
    private val extraLargeSquare: GenericImage
)
