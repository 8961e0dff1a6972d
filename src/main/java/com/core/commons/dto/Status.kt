/*
 * Holds a status text with its integer code, serializable through kotlinx.serialization.
 */
package com.core.commons.dto

import kotlinx.serialization.Serializable

@Serializable
data class Status(
    val status: String,
    val statusCode: Int
)
