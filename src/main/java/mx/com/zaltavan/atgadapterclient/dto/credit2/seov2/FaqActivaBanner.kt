/*
 * Gson-mapped pair of banner image strings; full defaults give Kotlin a no-argument constructor.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class FaqActivaBanner(
    @SerializedName("wapImage")
    var wapImage: String = "",
    @SerializedName("webImage")
    var webImage: String = ""
)
