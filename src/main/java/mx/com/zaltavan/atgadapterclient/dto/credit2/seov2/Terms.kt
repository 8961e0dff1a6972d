/*
 * Link and redirect label pair; since every parameter has a default, Kotlin also emits a
 * no-argument constructor.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class Terms(
    @SerializedName("link")
    val link: String? = "",
    @SerializedName("redirectLabel")
    val redirectLabel: String? = ""
)
