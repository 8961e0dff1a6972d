/*
 * Holds five card fields that Gson maps to JSON through the key in each annotation.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.requestcreditcard

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor: missing keys stay empty
 * strings, while an explicit JSON null gives null.
 */
data class InsurancePolicyDTO (

        @SerializedName("cardId")
        val cardId: String? = "",
        @SerializedName("encryptedCardNumber")
        val encryptedCardNumber: String? = "",
        @SerializedName("paymentLimitDate")
        val paymentLimitDate: String? = "",
        @SerializedName("strLimiteCredito")
        val strLimiteCredito: String? = "",
        @SerializedName("strStatus")
        val strStatus: String? = ""
)
