/*
 * Describes one product entry for the shopping bag: identity, variant, prices, quantity and gift
 * details, with optional seller, store and delivery fields.
 */
package com.zaltavan.core.domain.models.addItemsToShoppingBag

/**
 * The nullable fields default to null, so callers may leave them out.
 */
data class CollectionProduct(
    val color : String,
    val displayName : String,
    val eddZipCode: String,
    val estimatedDeliveryDate: String? = null,
    val giftProductId: String,
    val giftProductType: String,
    val giftSku: String,
    val imageURL: String,
    val isSpecialSale: Boolean,
    val listPrice: Double,
    val offerId: String? = null,
    val productId: String,
    val productType: String,
    val promotionalGiftMessage: String,
    val quantity: Int,
    val salePrice: Double,
    val sellerId: String? = null,
    val sellerName: String? = null,
    val sellerOperatorId: String? = null,
    val sellerSkuId: String? = null,
    val size: String,
    val sku: String,
    val storeNumber: String? = null
)
