/*
 * Describes one entry's title, category, subtitle, image link, image name, description and
 * coverage text. Every field defaults to empty, so Kotlin also builds a no-argument constructor,
 * and keys missing from the JSON stay empty rather than null.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class MoreInfo(
    @SerializedName("title") val title: String? = "",
    @SerializedName("category") val category: String? = "",
    @SerializedName("subtitle") val subtitle: String? = "",
    @SerializedName("urlImage") val urlImage: String? = "",
    @SerializedName("description") val description: String? = "",
    @SerializedName("coverage") val coverage: String? = "",
    @SerializedName("imgName") val imgName: String? = ""
)
