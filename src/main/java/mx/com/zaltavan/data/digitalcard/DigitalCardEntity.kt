/*
 * Domain form of a digital card, built from DigitalCardDto by toModel in DigitalCardMappers.
 */
package mx.com.zaltavan.data.digitalcard

/**
 * Only cardStatus and seed are mutable, and seed and accountBlockingCategory are private, so code
 * outside this class cannot read them.
 */
data class DigitalCardEntity(
    val id: Int,
    val cardNumber: String,
    val accountStatus: String?,
    var cardStatus: String?,
    val encryptedCardNumber: String,
    val expirationDate: String,
    val cardImageBack: String?,
    val cardImageFront: String?,
    val cardBlockingCategory: String?,
    private val accountBlockingCategory: String?,
    val isDCVVEnrolled: Boolean?,
    val isReissued: Boolean?,
    private var seed: DigitalCardSeedEntity?,
    val canBeRegenerated: Boolean
)
