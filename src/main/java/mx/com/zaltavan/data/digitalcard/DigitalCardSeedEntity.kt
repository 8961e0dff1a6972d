/*
 * Holds nullable digital-card seed values as a data class; token and cardId are private
 * constructor properties, and only the two encrypted fields can be reassigned.
 */
package mx.com.zaltavan.data.digitalcard

data class DigitalCardSeedEntity(
    val pin: String? = null,
    private val token: String? = null,
    val tokenId: String? = null,
    val tokenName: String? = null,
    val registrationCode: String? = null,
    val partialRegistrationCode: String? = null,
    private val cardId: String? = null,
    var encryptedCardNumber: String? = "",
    var encryptedPhisicalCard: String? = null
)
