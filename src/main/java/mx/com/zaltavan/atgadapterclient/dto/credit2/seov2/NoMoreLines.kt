/*
 * Holds a title, a video link and a description, each a nullable string that defaults to empty.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class NoMoreLines(
    @SerializedName("title") val title: String? = "",
    @SerializedName("videoUrl") val videoUrl: String? = "",
    @SerializedName("description") val description: String? = ""
)
