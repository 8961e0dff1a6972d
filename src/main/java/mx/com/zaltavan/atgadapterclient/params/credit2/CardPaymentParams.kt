/*
 * Gson-mapped payment body that pairs an amount string with nested source and destination objects,
 * all preset non-null so they are serialized even when unset.
 */
package mx.com.zaltavan.atgadapterclient.params.credit2

import com.google.gson.annotations.SerializedName

class CardPaymentParams {
    @SerializedName("amount")
    var amount: String? = ""
    @SerializedName("source")
    var source: PaymentDebitCardParams? = PaymentDebitCardParams()
    @SerializedName("destination")
    var destination: PaymentDestinationParams? = PaymentDestinationParams()
}
