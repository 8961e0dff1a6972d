/*
 * Converts a categories response into the domain Categories by mapping each entry, in order, to a
 * Category with the same id and title, so an empty list gives an empty Categories.
 */
package com.zaltavan.uicompose.feature.bazarvoice.data.mappers.categories

import com.zaltavan.core.domain.models.bazarvoice.categories.Categories
import com.zaltavan.core.domain.models.bazarvoice.categories.Category
import com.zaltavan.uicompose.feature.bazarvoice.data.dto.response.categories.CategoriesResponse

internal fun CategoriesResponse.toDomain(): Categories {
    return Categories(
        categories = categories.map {
            Category(
                id = it.id,
                title = it.title,
            )
        }
    )
}
