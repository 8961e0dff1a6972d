/*
 * Holds one banner entry that Gson reads from JSON: web and wap image strings, alt text, a link,
 * and an integer index and id, each nullable.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.justMe

import com.google.gson.annotations.SerializedName

class BannersItem (

    @SerializedName("web") val web: String? = null,
    @SerializedName("wap") val wap: String? = null,
    @SerializedName("alt") val alt: String? = null,
    @SerializedName("link") val link: String? = null,
    @SerializedName("index") val index: Int? = null,
    @SerializedName("id") val id: Int? = null
)
