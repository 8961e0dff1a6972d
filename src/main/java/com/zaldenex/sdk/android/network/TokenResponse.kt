/*
 * Holds a single token string decoded with kotlinx serialization, visible only inside its module.
 */
package com.zaldenex.sdk.android.network

import kotlinx.serialization.Serializable

@Serializable
internal data class TokenResponse(
    val token: String
)
