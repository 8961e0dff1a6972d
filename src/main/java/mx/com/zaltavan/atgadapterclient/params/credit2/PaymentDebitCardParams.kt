package mx.com.zaltavan.atgadapterclient.params.credit2

import com.google.gson.annotations.SerializedName

/**
 * Debit card source of a card payment.
 */
class PaymentDebitCardParams {
    @SerializedName("cardId")
    var cardId: String? = ""
    @SerializedName("cvv")
    var cvv: String? = ""
    @SerializedName("expiration")
    var expiration: String? = ""
}
