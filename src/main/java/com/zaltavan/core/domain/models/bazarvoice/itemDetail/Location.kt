/*
 * Stores a named point as two Double coordinates, all private.
 */
package com.zaltavan.core.domain.models.bazarvoice.itemDetail

data class Location(
    private val latitude: Double,
    private val longitude: Double,
    private val name: String
)
