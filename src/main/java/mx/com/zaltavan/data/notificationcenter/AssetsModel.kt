/*
 * Three nullable icon and banner strings, filled by Gson from the JSON keys named in the
 * annotations.
 */
package mx.com.zaltavan.data.notificationcenter

import com.google.gson.annotations.SerializedName

data class AssetsModel(
    @SerializedName("icBlack")
    val icBlack: String?,
    @SerializedName("icPink")
    val icPink: String?,
    @SerializedName("icBanner")
    val icBanner: String?
) {
}
