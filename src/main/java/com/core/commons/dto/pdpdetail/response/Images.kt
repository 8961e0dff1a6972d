package com.core.commons.dto.pdpdetail.response

import kotlinx.serialization.Serializable

@Serializable
data class Images(
    val galleryImages: List<String> = emptyList(),
    val lg: String? = null,
    val sm: String? = null,
    val xl: String? = null
)
