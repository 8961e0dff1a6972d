/*
 * Describes a related-records block; every field is nullable and defaults to null when absent.
 */
package com.core.commons.dto.pdpdetail.response

import kotlinx.serialization.Serializable

@Serializable
data class Related(
    val maximumNumRecords: Int? = null,
    val minNumRecords: Int? = null,
    val moreLinkCategory: String? = null,
    val name: String? = null
)
