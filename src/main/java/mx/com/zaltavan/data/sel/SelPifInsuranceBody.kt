/*
 * Request body Gson serializes from the card's encrypted number, its status and credit limit as
 * strings, plus a payment limit date.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

/**
 * paymentLimitDate may be null and defaults to an empty string when omitted.
 */
data class SelPifInsuranceBody(
    @SerializedName("encryptedCardNumber")
    val encryptedCardNumber: String,
    @SerializedName("strStatus")
    val strStatus: String,
    @SerializedName("strLimiteCredito")
    val strLimiteCredito: String,
    @SerializedName("paymentLimitDate")
    val paymentLimitDate: String? = ""
)
