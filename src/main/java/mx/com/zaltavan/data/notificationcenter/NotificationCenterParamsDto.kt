/*
 * Describes one notification setting as Gson reads it from JSON. custom, listOptions and
 * typeOption are optional and default to null, while the other fields have no default.
 */
package mx.com.zaltavan.data.notificationcenter

import com.google.gson.annotations.SerializedName

data class NotificationCenterParamsDto(
    @SerializedName("idNotification")
    val idNotification: String,

    @SerializedName("active")
    val active: Boolean,

    @SerializedName("custom")
    val custom: String? = null,

    @SerializedName("title")
    val title: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("listOptions")
    val listOptions: List<String>? = null,

    @SerializedName("typeOption")
    val typeOption: Int? = null
)
