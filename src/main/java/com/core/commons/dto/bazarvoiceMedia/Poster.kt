/*
 * Serializable poster record whose id and type are still serialized but are private, so only the
 * original GenericImage can be read from outside.
 */
package com.core.commons.dto.bazarvoiceMedia

import kotlinx.serialization.Serializable

@Serializable
data class Poster(
    private val id: String,
    private val type: String,
    val original: GenericImage
)
