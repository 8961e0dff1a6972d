/*
 * Detail of one notification as parsed by Gson: push key and push title, screen title and text, up
 * to two buttons with their visibility flags, image assets, and optional terms, conditions and
 * product type.
 */
package mx.com.zaltavan.data.notificationcenter

import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.data.app.AppStatusDto2

/**
 * Status and type are private, so other Kotlin code can read only the remaining fields; the
 * visibility flags default to false and the optional texts to empty.
 */
data class NotificationCenterDetailDto(

    @SerializedName("status")
    private val status: AppStatusDto2,
    @SerializedName("type")
    private val type: String,
    @SerializedName("pushKey")
    val pushKey: String,
    @SerializedName("pushTitle")
    val pushTitle: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("textButton")
    val textButton: String,
    @SerializedName("visible")
    val visible: Boolean = false,
    @SerializedName("textButton2")
    val secondaryButtonText: String? = "",
    @SerializedName("visible2")
    val secondaryButtonVisible: Boolean = false,
    @SerializedName("assets")
    val assets: AssetsDto,
    @SerializedName("terms")
    val terms: String? = "",
    @SerializedName("conditions")
    val conditions: String? = "",
    @SerializedName("productType")
    val productType: String? = "",
)
