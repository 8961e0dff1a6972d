/*
 * Gson-mapped promotion entry with title, subtitle, thumbnail, image name and a nested more-info
 * block.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor that Gson can
 * use to keep defaults for missing keys.
 */
data class Promotion(
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("moreInfo")
    val moreInfo: MoreInfo? = MoreInfo(),
    @SerializedName("subtitle")
    val subtitle: String? = "",
    @SerializedName("thumbnail")
    val thumbnail: String? = "",
    @SerializedName("imgName")
    val imgName: String? = ""
)
