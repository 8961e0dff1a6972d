/*
 * Wraps the service reply for notification center data. Gson fills status, description and data
 * from the JSON keys named in each annotation.
 */
package mx.com.zaltavan.data.notificationcenter

import com.google.gson.annotations.SerializedName
import mx.com.zaltavan.data.app.AppStatusDto

data class NotificationCenterInitialDataResponseDto(
    @SerializedName("status")
    val status: AppStatusDto,

    @SerializedName("description")
    val description: String,

    @SerializedName("data")
    val data: NotificationCenterDto
)
