/*
 * Models a paged order-listing response as immutable nested data classes. The top-level object
 * holds a Data list of orders and Meta paging counts. Each Order holds an Address and Items, and
 * each Item holds a VariantInfo.
 */
package com.mitedor.apigeeshoppings.dto.getOrdersBuyAgain

import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto

/**
 * Extends ApigeeAdapterDto, so it can be passed wherever that base type is expected. Data and meta
 * are required, while message and status may be null.
 */
data class OrderBuyAgainDto(
    val data: Data,
    val message: String?,
    val meta: Meta,
    val status: String?
): ApigeeAdapterDto() {

    data class Data(
        val orders: List<Order>
    )

    /**
     * All three fields are nullable, so callers must handle a missing count or page total rather
     * than assume zero.
     */
    data class Meta(
        val timestamp: String?,
        val totalOrdersCount: Int?,
        val totalPages: Int?
    )

    /**
     * Only address and items are non-null. Every flag, identifier and the total can be null, so a
     * null Boolean is distinct from false.
     */
    data class Order(
        val address: Address,
        val brand: String?,
        val bydOrder: Boolean?,
        val canal: String?,
        val cnc: Boolean?,
        val dynaBoleta: Boolean?,
        val eventName: String?,
        val eventNumber: String?,
        val giftRegistry: Boolean?,
        val hasTracking: Boolean?,
        val items: List<Item>,
        val lpBarCodeNbr: String?,
        val marketPlace: Boolean?,
        val orderRef: String?,
        val personalpurchase: Boolean?,
        val purchaseDate: String?,
        val purchaseDateOrig: String?,
        val sourceOrderId: String?,
        val sourceShipId: String?,
        val status: String?,
        val total: Double?
    )

    data class Address(
        val nickName: String?
    )

    /**
     * Of its properties, only variantInfo is non-null. Quantity is a nullable Int, so a missing
     * quantity is not the same as zero.
     */
    data class Item(
        val associatedGiftItem: Boolean?,
        val comboGift: Boolean?,
        val currentStatus: String?,
        val deliveryPriority: String?,
        val deliveryStatus: String?,
        val departmentId: String?,
        val displayName: String?,
        val eddMessage: String?,
        val estimatedDeliveryDate: String?,
        val giftWithPurchase: Boolean?,
        val hasMultipleOfferListing: Boolean?,
        val itemId: String?,
        val productId: String?,
        val productType: String?,
        val quantity: Int?,
        val regaloGift: Boolean?,
        val skuId: String?,
        val smallImage: String?,
        val sourceItemId: String?,
        val sellerOperatorId: String?,
        val sellerName: String?,
        val sellerSkuId: String?,
        val sellerId: String?,
        val offerId: String?,
        val statusIndicator: Boolean?,
        val variantInfo: VariantInfo
    )

    /**
     * Each variant attribute is an optional String, including dimensions, which is kept as text.
     */
    data class VariantInfo(
        val color: String?,
        val size: String?,
        val material: String?,
        val texture: String?,
        val dimensions: String?
    )
}
