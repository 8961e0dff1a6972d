/*
 * Request body for paying a biller, serialized by Gson under the given names; every field is
 * private, so outside code can only construct it.
 */
package mx.com.zaltavan.data.credit.paymentHub

import com.google.gson.annotations.SerializedName

/**
 * idSubCategory is the only optional field and defaults to null, which Gson leaves out of the JSON
 * by default.
 */
data class PaymentHubPayBillerBody(
    @SerializedName("cardId")
    private val cardId: String,
    @SerializedName("billerId")
    private val billerId: String,
    @SerializedName("serviceNumber")
    private val serviceNumber: String,
    @SerializedName("amount")
    private val amount: String,
    @SerializedName("idSubCategory")
    private val idSubCategory: String? = null
)
