/*
 * Card heading read by Gson: a title, a pre-title, and a mobile image name and image value, all
 * nullable strings that stay null when absent.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.justMe

import com.google.gson.annotations.SerializedName

class CardTitle (
    @SerializedName("title") val title: String? = null,
    @SerializedName("preTitle") val preTitle: String? = null,
    @SerializedName("imgMobileName") val imgMobileName: String? = null,
    @SerializedName("imgMobile") val imgMobile: String? = null
    )
