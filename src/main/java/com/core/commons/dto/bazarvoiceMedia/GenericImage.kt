/*
 * Serializable holder for a link string that defaults to empty when the input omits it.
 */
package com.core.commons.dto.bazarvoiceMedia

import kotlinx.serialization.Serializable

@Serializable
data class GenericImage(
    val link: String = "",
)
