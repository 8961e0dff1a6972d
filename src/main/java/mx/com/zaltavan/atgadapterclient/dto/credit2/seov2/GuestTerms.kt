/*
 * Holds a terms link and redirect label; absent JSON keys leave empty strings.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class GuestTerms (
        @SerializedName("link") val link : String? = "",
        @SerializedName("redirectLabel") val redirectLabel : String? = ""
)
