/*
 * One deserializable media entry, where a missing id becomes an empty string and every other
 * missing field becomes null.
 */
package com.core.commons.dto.bazarvoiceMedia

import kotlinx.serialization.Serializable

@Serializable
data class Media(
	val id: String = "",
	val type: String? = null,
	val original: GenericImage? = null,
	val medium: GenericImage? = null,
	val large: GenericImage? = null,
	val poster: Poster? = null
)
