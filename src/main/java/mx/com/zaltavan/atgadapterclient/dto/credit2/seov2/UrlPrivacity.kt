/*
 * Gson-mapped privacy link and its label; missing keys leave empty strings, while an explicit JSON
 * null leaves null.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class UrlPrivacity(
    @SerializedName("privacityLink")
    val privacityLink: String? = "",
    @SerializedName("labelPrivacityLink")
    val labelPrivacityLink: String? = ""
)
