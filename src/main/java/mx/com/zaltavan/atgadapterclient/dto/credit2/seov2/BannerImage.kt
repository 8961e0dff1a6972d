/*
 * Wap and web image strings; with no defaults, absent keys read as null.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class BannerImage(
    @SerializedName("wap")val wap: String?,
    @SerializedName("web")val web: String?
)
