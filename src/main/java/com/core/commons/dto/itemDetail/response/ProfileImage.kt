/*
 * Profile image payload; a link missing from the input decodes as an empty string.
 */
package com.core.commons.dto.itemDetail.response

import kotlinx.serialization.Serializable

@Serializable
data class ProfileImage(
    val link: String = "",
)
