/*
 * Carries tracing identifiers and nested item-detail metadata for a response as one serializable
 * value.
 */
package com.core.commons.dto.itemDetail.response

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent JSON keys decode to empty values instead of failing.
 */
@Serializable
data class Metadata(
    val additionalMetadata: AdditionalMetadata = AdditionalMetadata(),
    val traceId: String = "",
    val requestId: String = "",
    val curalateUserId: String = "",
    val customCuralateUserId: String = "",
    val firstPartyCuid: String = "",
    val pdpMetadata: PdpMetadata = PdpMetadata()
)
