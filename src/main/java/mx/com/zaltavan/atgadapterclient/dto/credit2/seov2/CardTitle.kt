/*
 * Holds the heading of a card section read from JSON: titles, an apply-now link, a product value,
 * and desktop and mobile images with names.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

/**
 * enabled alone has no default, so every constructor call must pass it.
 */
data class CardTitle(
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("pretitle")
    val pretitle: String? = "",
    @SerializedName("applyNow")
    val applyNow: String? = "",
    @SerializedName("urlApplyNow")
    val urlApplyNow: String? = "",
    @SerializedName("cardProduct")
    val cardProduct: String? = "",
    @SerializedName("enabled")
    val enabled: Any?,
    @SerializedName("img")
    val img: String? = "",
    @SerializedName("imgName")
    val imgName: String? = "",
    @SerializedName("imgMobile")
    val imgMobile: String? = "",
    @SerializedName("imgMobileName")
    val imgMobileName: String? = ""
)
