/*
 * Serializable category whose id and title default to null when absent.
 */
package com.zaltavan.uicompose.feature.bazarvoice.data.dto.response.categories

import kotlinx.serialization.Serializable

@Serializable
data class Category(
    val id: String? = null,
    val title: String? = null
)
