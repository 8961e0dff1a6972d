/*
 * Serializable wrapper for a nullable link that defaults to empty when missing.
 */
package com.core.commons.dto.itemDetail.response

import kotlinx.serialization.Serializable

@Serializable
data class Clickthrough(
    val link: String? = "",
)
