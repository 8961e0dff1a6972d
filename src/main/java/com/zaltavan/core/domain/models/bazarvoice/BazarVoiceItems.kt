/*
 * Holds one page of media items and two nullable string cursors, defaulting to empty.
 */
package com.zaltavan.core.domain.models.bazarvoice

import java.io.Serializable

data class BazarVoiceItems(
    val items: List<BazarvoiceItem> = emptyList(),
    val after: String? = null,
    val next: String? = null
): Serializable
