/*
 * Serializable wrapper holding the list of categories in a response.
 */
package com.zaltavan.uicompose.feature.bazarvoice.data.dto.response.categories

import kotlinx.serialization.Serializable

@Serializable
data class CategoriesResponse(
    val categories: List<Category>
)
