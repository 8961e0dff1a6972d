/*
 * Describes one product line in a request to add items to a shopping bag, carrying prices,
 * quantity, gift and seller details; kotlinx serialization maps it to and from JSON using these
 * property names as keys.
 */
package com.core.commons.dto.addItemsToShoppingBag.request

import kotlinx.serialization.Serializable

/**
 * Nullable properties default to null, so input that omits their keys still decodes; every other
 * property has no default, so a missing key fails decoding.
 */
@Serializable
 data class CollectionProduct (
 val color : String,
 val displayName : String,
 val eddZipCode : String,
 val estimatedDeliveryDate : String? = null,
 val giftProductId : String,
 val giftProductType : String,
 val giftSku : String,
 val imageURL : String,
 val isSpecialSale : Boolean,
 val listPrice : Double,
 val offerId : String? = null,
 val productId : String,
 val productType : String,
 val promotionalGiftMessage : String,
 val quantity : Int,
 val salePrice : Double,
 val sellerId : String? = null,
 val sellerName : String? = null,
 val sellerOperatorId : String? = null,
 val sellerSkuId : String? = null,
 val size : String,
 val sku : String,
 val storeNumber : String? = null
)
