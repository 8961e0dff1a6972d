/*
 * One notification category: its active flag, title, id and list of notifications.
 */
package mx.com.zaltavan.data.notificationcenter

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must check each one for null before use.
 */
data class NotificationCenterGeneralDto(
    @SerializedName("active")
    val active: Boolean? = null,

    @SerializedName("titleCategory")
    val titleCategory: String? = null,

    @SerializedName("idCategory")
    val idCategory: String? = null,

    @SerializedName("notifications")
    val notifications: List<NotificationCenterParamsDto>? = null
)
