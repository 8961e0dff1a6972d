package com.zaldenex.sdk.android.network

import kotlinx.serialization.Serializable

/**
 * An object representing a retail checkout, including the order ID and purchased
 * [TFTrackOrderProduct]s.
 */
@Serializable
data class TFCheckout(
    val orderId: String,
    val deviceType: String,
    val integrationPlatform: String,
    val products: List<TFTrackOrderProduct>
)
