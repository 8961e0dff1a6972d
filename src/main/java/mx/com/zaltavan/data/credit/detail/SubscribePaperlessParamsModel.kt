/*
 * Body for subscribePaperless; Gson by default omits cardNumber when it is null.
 */
package mx.com.zaltavan.data.credit.detail

import com.google.gson.annotations.SerializedName

data class SubscribePaperlessParamsModel(
    @SerializedName("cardNumber")
    val cardNumber: String?
)
