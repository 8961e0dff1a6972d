/*
 * Immutable request data: activity, encrypted card number, card, source and device identifiers.
 */
package mx.com.mitedor.data.credit.models

data class MakeTheCardReliableRequest(
    val activityId: String,
    val encryptedCardNumber: String,
    val cardId: String,
    val source: String,
    val deviceId: String
)
