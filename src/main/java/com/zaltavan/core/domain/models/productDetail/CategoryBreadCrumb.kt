/*
 * Immutable breadcrumb entry: a category id and name, with its level kept as a String.
 */
package com.zaltavan.core.domain.models.productDetail

data class CategoryBreadCrumb(
    val categoryId: String,
    val categoryName: String,
    val level: String
)
