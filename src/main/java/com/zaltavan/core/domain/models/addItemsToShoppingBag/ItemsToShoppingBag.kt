/*
 * Wraps a list of CollectionProduct entries as one shopping-bag addition.
 */
package com.zaltavan.core.domain.models.addItemsToShoppingBag

data class ItemsToShoppingBag(
    val collectionProducts: List<CollectionProduct>,
)
