/*
 * Serializable category entry with an id, a name and a level, where the level is kept as a string.
 */
package com.core.commons.dto.pdpdetail.response

import kotlinx.serialization.Serializable

@Serializable
data class CategoryBreadCrumb(
    val categoryId: String,
    val categoryName: String,
    val level: String
)
