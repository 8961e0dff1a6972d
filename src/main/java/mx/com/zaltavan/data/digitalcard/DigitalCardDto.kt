/*
 * Gson model of a digital card: its plain and encrypted number, expiry, status and blocking
 * details, card images, DCVV enrollment and an optional seed.
 */
package mx.com.zaltavan.data.digitalcard

import com.google.gson.annotations.SerializedName

/**
 * Only id, cardNumber, expirationDate, encryptedCardNumber and isDCVVEnrolled are non-null;
 * status, blocking, reissue, image and seed fields default to null, and canBeRegenerated defaults
 * to false.
 */
data class DigitalCardDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("cardNumber")
    val cardNumber: String,
    @SerializedName("expirationDate")
    val expirationDate: String,
    @SerializedName("encryptedCardNumber")
    val encryptedCardNumber: String,
    @SerializedName("isDCVVEnrolled")
    val isDCVVEnrolled: Boolean,
    @SerializedName("cardStatus")
    val cardStatus: String? = null,
    @SerializedName("accountStatus")
    val accountStatus: String? = null,
    @SerializedName("cardBlockingCategory")
    val cardBlockingCategory: String? = null,
    @SerializedName("accountBlockingCategory")
    val accountBlockingCategory: String? = null,
    @SerializedName("isReissued")
    val isReissued: Boolean? = null,
    @SerializedName("cardImageBack")
    val cardImageBack: String? = null,
    @SerializedName("cardImageFront")
    val cardImageFront: String? = null,
    @SerializedName("seed")
    val seed: DigitalCardSeedDto? = null,
    @SerializedName("canBeRegenerated")
    val canBeRegenerated: Boolean = false
)
