/*
 * Holds a list of gallery image strings plus the three single image strings lg, sm and xl.
 */
package com.zaltavan.core.domain.models.productDetail

data class Images(
    val galleryImages: List<String>,
    val lg: String,
    val sm: String,
    val xl: String
)
