/*
 * Response to accepting an exclusive promotion: a private status object and a public description
 * text.
 */
package mx.com.zaltavan.data.notificationcenter

import com.google.gson.annotations.SerializedName

import mx.com.zaltavan.data.app.AppStatusDto

data class NotificationCenterAcceptingExclusivePromoDto(
    @SerializedName("status")
    private val status: AppStatusDto,

    @SerializedName("description")
    val description: String

)
