/*
 * Serializable named attribute value with its group name and integer indexes for the attribute and
 * its group; every field is required.
 */
package com.core.commons.dto.pdpdetail.response

import kotlinx.serialization.Serializable

@Serializable
data class DynamicAttributes(
    val index: Int,
    val indexGroup: Int,
    val name: String,
    val nameGroup: String,
    val value: String
)
