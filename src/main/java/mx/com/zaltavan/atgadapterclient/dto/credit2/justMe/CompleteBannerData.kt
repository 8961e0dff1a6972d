/*
 * Closing banner content with web and wap image strings, body text and a title; any missing JSON
 * key leaves its field null.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.justMe

import com.google.gson.annotations.SerializedName

class CompleteBannerData (
    @SerializedName("webImage") val webImage: String? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("wapImage") val wapImage : String? = null,
    @SerializedName("title") val title: String? = null
)
