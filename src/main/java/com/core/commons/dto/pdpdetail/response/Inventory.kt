/*
 * Serializable record of one store's stock count and availability flag.
 */
package com.core.commons.dto.pdpdetail.response

import kotlinx.serialization.Serializable

@Serializable
data class Inventory(
    val inventoryStatus: Boolean,
    val stock: Int,
    val storeId: String,
)
