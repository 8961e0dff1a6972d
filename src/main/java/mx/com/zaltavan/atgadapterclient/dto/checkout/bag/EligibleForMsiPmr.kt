/*
 * Maps a JSON object holding a purchase minimum kept as text, a numeric discount, a description
 * and two promotion-kind flags; every field is nullable and defaults to null.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.bag

import com.google.gson.annotations.SerializedName

data class EligibleForMsiPmr(
    @SerializedName("minimumPurchaseAmount") var minimumPurchaseAmount: String? = null,
    @SerializedName("discount") var discount: Double? = null,
    @SerializedName("promoDescription") var promoDescription: String? = null,
    @SerializedName("msiPromotion") var msiPromotion: Boolean? = null,
    @SerializedName("discountPromotion") var discountPromotion: Boolean? = null
)
