/*
 * Link and redirect label pair with the same shape and JSON keys as Terms.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class TermsMOD(
    @SerializedName("link")
    val link: String? = "",
    @SerializedName("redirectLabel")
    val redirectLabel: String? = ""
)
