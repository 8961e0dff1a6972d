/*
 * Serializable optional record-count bounds, each defaulting to null when absent.
 */
package com.core.commons.dto.pdpdetail.response

import kotlinx.serialization.Serializable

@Serializable
data class Recommendations(
    val maximumNumRecords: Int? = null,
    val minNumRecords: Int? = null
)
