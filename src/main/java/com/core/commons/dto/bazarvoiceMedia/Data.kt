/*
 * Decodes the JSON key items into item; it has no default, so the key is required.
 */
package com.core.commons.dto.bazarvoiceMedia

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Data(
    @SerialName("items")
    val item: List<Item>,
)
