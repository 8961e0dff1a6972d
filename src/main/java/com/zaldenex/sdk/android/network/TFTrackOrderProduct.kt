/*
 * Describes one product in a tracked order as a kotlinx-serializable record; colorId, size, sku
 * and salesGroup may be null.
 */
package com.zaldenex.sdk.android.network

import kotlinx.serialization.Serializable

@Serializable
public data class TFTrackOrderProduct(
    val productId: String,
    val quantity: Int,
    val price: Double,
    val currency: String,
    val colorId: String?,
    val size: String?,
    val sku: String?,
    val salesGroup: String?
)
