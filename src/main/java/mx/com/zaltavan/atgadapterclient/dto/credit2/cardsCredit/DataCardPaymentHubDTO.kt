package mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit

import com.google.gson.annotations.SerializedName

/**
 * Payment hub state of a card.
 */
class DataCardPaymentHubDTO {
    @SerializedName("status")
    var status: String? = null
    @SerializedName("isBlocked")
    var isBlocked: Boolean? = null
    @SerializedName("cinepolisExceeded")
    var cinepolisexceded: Boolean? = null
}
