/*
 * Pairs a link string with integer width and height, neither range-checked here.
 */
package com.zaltavan.core.domain.models.bazarvoice.itemDetail

data class GenericImage(
    val link: String,
    val width: Int,
    val height: Int
)
