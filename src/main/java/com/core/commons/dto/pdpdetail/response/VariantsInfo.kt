/*
 * Holds one product variant's prices, stock flags, promotion lists, images, inventory and optional
 * attributes such as color, size and seller, decoded with kotlinx.serialization.
 */
package com.core.commons.dto.pdpdetail.response

import kotlinx.serialization.Serializable

/**
 * Properties without defaults must be present in the input or decoding fails. enableTryOn and
 * hasHybridSeller become false only when absent, while an explicit null stays null. sellerName is
 * private, so other code cannot read it, yet it is still serialized.
 */
@Serializable
data class VariantsInfo(
    val discountPromotion: Boolean,
    val emiOtherPromotions: List<EmiOtherPromotion>,
    val emiPromotions: List<EmiPromotion>,
    val enableTryOn: Boolean? = false,
    val hasHybridSeller: Boolean? = false,
    val hasStock: Boolean,
    val hasValidOnlineInventory: Boolean,
    val images: Images,
    val inventory: List<Inventory>? = null,
    val listPrice: Double,
    val liverpoolPromotions: List<String>? = null,
    val msisplPromotion: Boolean,
    val otherPromotions: List<String>,
    val promoPrice: Double,
    val regaloPmr: Boolean,
    val salePrice: Double,
    val sellersCount: Int,
    val sizeSequence: String,
    val sku: String,
    val specialPromotions: List<String>,
    val color: String? = null,
    val colorAux: String? = null,
    val colorHex: String? = null,
    val material: String? = null,
    val size: String? = null,
    val dimension: String? = null,
    val texture: String? = null,
    val offerId: String? = null,
    private val sellerName: String? = null,
    val sellerOperatorId: String? = null,
    val sellerId: String? = null,
    val bestSeller: String? = null
)
