/*
 * Describes one purchasable product variant as immutable data with no logic of its own. The SKU,
 * offer and seller identifiers, list and sale prices, images, and attributes such as colour, size,
 * material, dimension and texture are public. Promotion flags and lists, EMI offers, inventory,
 * stock flags, seller count, size sequence and the promo price stay private, so outside code can
 * read them only through toString. Every value is set once through the constructor.
 */
package com.zaltavan.core.domain.models.productDetail

data class VariantsInfo(
    private val discountPromotion: Boolean,
    private val emiOtherPromotions: List<EmiOtherPromotion>,
    private val emiPromotions: List<EmiPromotion>,
    private val enableTryOn: Boolean,
    private val hasHybridSeller: Boolean,
    private val hasStock: Boolean,
    private val hasValidOnlineInventory: Boolean,
    val images: Images,
    private val inventory: List<Inventory>,
    val listPrice: Double,
    private val liverpoolPromotions: List<String>,
    private val msisplPromotion: Boolean,
    private val otherPromotions: List<String>,
    private val promoPrice: Double,
    private val regaloPmr: Boolean,
    val salePrice: Double,
    private val sellersCount: Int,
    val sellerName: String,
    val sellerOperatorId: String,
    val sellerId: String,
    private val sizeSequence: String,
    val sku: String,
    private val specialPromotions: List<String>,
    val color: String,
    val colorAux: String,
    val colorHex: String,
    val material: String,
    val size: String,
    val dimension: String,
    val texture: String,
    val offerId: String
)
