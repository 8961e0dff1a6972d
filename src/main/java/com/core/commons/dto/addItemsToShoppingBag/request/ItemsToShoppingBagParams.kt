package com.core.commons.dto.addItemsToShoppingBag.request

import kotlinx.serialization.Serializable

/**
 * @param collectionProducts список продуктов для добавления в корзину.
 */
@Serializable
data class ItemsToShoppingBagParams(
    private val collectionProducts: List<CollectionProduct>
)
