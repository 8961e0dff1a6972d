/*
 * Holds two identifiers, each of which decodes as an empty string when its key is missing.
 */
package com.core.commons.dto.itemDetail.response

import kotlinx.serialization.Serializable

@Serializable
data class PdpMetadata(
    val curalateProductId: String = "",
    val curalateStyleId : String = "",
)
