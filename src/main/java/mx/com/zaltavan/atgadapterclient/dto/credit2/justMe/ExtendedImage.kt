/*
 * Image block with web and wap image sources, alt text and a link, each a nullable string.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.justMe

import com.google.gson.annotations.SerializedName

class ExtendedImage (
    @SerializedName("webImage") val webImage: String? = null,
    @SerializedName("alt") val alt: String? = null,
    @SerializedName("link") val link: String? = null,
    @SerializedName("wapImage") val wapImage: String? = null
)
