package com.core.commons.dto.itemDetail.response

import kotlinx.serialization.Serializable

@Serializable
data class Location(
    val latitude: Double? = null,
    val longitude: Double? = null,
    val name: String? = null
)
