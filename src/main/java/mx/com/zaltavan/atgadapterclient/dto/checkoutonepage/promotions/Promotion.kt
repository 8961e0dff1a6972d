/*
 * Holds the details of one promotion as an immutable value: purchase amounts, piece counts, yes/no
 * flags, and gift, image and expiry details. It has no logic of its own.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.promotions

/**
 * Every property is nullable and defaults to null, so any subset can be set by name. Equality and
 * copy cover all fields. discountAmount, months and progressBarpercentage are strings, while the
 * other amounts are Double.
 */
data class Promotion(
    val skuId: String? = null,
    val minimumPurchaseAmount: Double? = null,
    val commerceItemId: String? = null,
    val currentAmount: Double? = null,
    val promoType: String? = null,
    val idPmr: String? = null,
    val progressBarpercentage: String? = null,
    val description: String? = null,
    val additionalAmountNeeded: Double? = null,
    val numberOfPieces: Int? = null,
    val requiredPieces: Int? = null,
    val isRegaloFlag: Boolean? = null,
    val isSplPriceFlag: Boolean? = null,
    val skuPromoDescription: String? = null,
    val giftName: String? = null,
    val imageURL: String? = null,
    val promoExpDate: String? = null,
    val discountAmount: String? = null,
    val discountPromo: Boolean? = null,
    val regaloPmr: Boolean? = null,
    val msiPromo: Boolean? = null,
    val months: String? = null,
    val imageMap: List<String>? = null,
    val productDescription: String? = null
)
