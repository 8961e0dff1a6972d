/*
 * Serializable holder for an optional after string, left null when the input omits it.
 */
package com.core.commons.dto.bazarvoiceMedia

import kotlinx.serialization.Serializable

@Serializable
data class Cursors(
    val after: String? = null,
)
