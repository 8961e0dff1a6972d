/*
 * Holds a labelled x/y point as Doubles; every field is private.
 */
package com.zaltavan.core.domain.models.bazarvoice.itemDetail

data class SpatialTag(
    private val x: Double,
    private val y: Double,
    private val label: String
)
