/*
 * Serializable paging data holding cursors and an optional next value; decoding works even when
 * next is absent, since it defaults to null.
 */
package com.core.commons.dto.bazarvoiceMedia

import kotlinx.serialization.Serializable

@Serializable
data class Paging(
    val cursors: Cursors,
    val next: String? = null
)
