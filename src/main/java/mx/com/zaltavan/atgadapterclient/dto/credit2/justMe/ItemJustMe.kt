/*
 * One card entry, used by both the benefits section and the advantages section: web and wap
 * images, a title, content and additional info text.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.justMe

import com.google.gson.annotations.SerializedName

class ItemJustMe (
    @SerializedName("webImage") val webImage: String? = null,
    @SerializedName("additionalInfo") val additionalInfo: String? = null,
    @SerializedName("wapImage") val wapImage: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("content") val content: String? = null
)
