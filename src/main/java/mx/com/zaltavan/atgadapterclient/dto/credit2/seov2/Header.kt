/*
 * Holds a header image and a share link, each an empty string when its JSON key is absent.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class Header (
        @SerializedName("headerImage") val headerImage : String? = "",
        @SerializedName("shareLinkApp") val shareLinkApp : String? = ""
)
