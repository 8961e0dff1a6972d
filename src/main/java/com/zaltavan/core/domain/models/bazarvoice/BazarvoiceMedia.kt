/*
 * Describes one media entry by its enum kind, with nullable strings for original, medium, large
 * and poster variants.
 */
package com.zaltavan.core.domain.models.bazarvoice

import java.io.Serializable

data class BazarvoiceMedia(
    val id: String,
    val type: BazarVoiceItemType,
    val original: String?,
    val medium: String?,
    val large: String?,
    val poster: String?
) : Serializable
