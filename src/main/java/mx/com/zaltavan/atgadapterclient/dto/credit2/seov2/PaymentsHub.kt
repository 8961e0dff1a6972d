/*
 * Gson-mapped payments hub header with title, image URL and description, each defaulting to an
 * empty string.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class PaymentsHub(
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("imageUrl")
    val imageUrl: String? = "",
    @SerializedName("description")
    val description: String? = ""
)
