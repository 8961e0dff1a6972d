/*
 * Wraps the destination card number inside a card payment's data.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.payCard

import com.google.gson.annotations.SerializedName

class CardPaymentDataDestinationDTO {

    @SerializedName("cardNumber")
    var cardNumber: String? = ""
}
