/*
 * Holds a store id with its Int stock and an inventoryStatus flag, each set separately.
 */
package com.zaltavan.core.domain.models.productDetail

data class Inventory(
    val inventoryStatus: Boolean,
    val stock: Int,
    val storeId: String
)
