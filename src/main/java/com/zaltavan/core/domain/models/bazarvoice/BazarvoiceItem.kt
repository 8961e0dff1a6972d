/*
 * Pairs a string id with its media record, serializable through java.io.
 */
package com.zaltavan.core.domain.models.bazarvoice

import java.io.Serializable

data class BazarvoiceItem(
    val id: String,
    val bazarvoiceMedia: BazarvoiceMedia
): Serializable
