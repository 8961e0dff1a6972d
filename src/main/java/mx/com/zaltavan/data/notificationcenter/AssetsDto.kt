/*
 * Image references for a notification detail, read from JSON by Gson.
 */
package mx.com.zaltavan.data.notificationcenter

import com.google.gson.annotations.SerializedName

data class AssetsDto(
    @SerializedName("banner")
    val banner: String,
    @SerializedName("icComparadorMorada")
    val purple: String? = ""
)
