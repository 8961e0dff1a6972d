/*
 * Serializable pair of an id, empty by default, and an optional Media, null by default.
 */
package com.core.commons.dto.bazarvoiceMedia

import kotlinx.serialization.Serializable

@Serializable
data class Item(
    val id: String = "",
    val media: Media? = null,
)
