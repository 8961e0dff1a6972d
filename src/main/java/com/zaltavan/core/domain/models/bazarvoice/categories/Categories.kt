/*
 * Wraps a plain list of Category values and, unlike the media models, is not Serializable.
 */
package com.zaltavan.core.domain.models.bazarvoice.categories

data class Categories(
    val categories: List<Category>
)
