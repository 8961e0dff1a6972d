/*
 * Request body with the card, product, optional email and acceptance flag, written to JSON under
 * the Gson serialized names.
 */
package mx.com.zaltavan.data.notificationcenter

import com.google.gson.annotations.SerializedName

data class AcceptExclusivePromotionBodyModel(
    @SerializedName("card")
    private val card: String,
    @SerializedName("product")
    private val product: String,
    @SerializedName("email")
    private val email: String? = "",
    @SerializedName("acepted")
    private val acepted: Boolean
)
