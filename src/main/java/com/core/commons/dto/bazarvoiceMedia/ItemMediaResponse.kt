/*
 * Deserializable media response whose data and paging parts each default to null when absent.
 */
package com.core.commons.dto.bazarvoiceMedia

import kotlinx.serialization.Serializable

@Serializable
data class ItemMediaResponse(
	val data: Data? = null,
	val paging: Paging? = null
)
