/*
 * Notification-center response split into three categories (general, offers and promotions, and
 * card notifications), each parsed into the same NotificationCenterGeneralDto shape.
 */
package mx.com.zaltavan.data.notificationcenter

import com.google.gson.annotations.SerializedName

data class NotificationCenterDto(
    @SerializedName("general")
    val general: NotificationCenterGeneralDto,

    @SerializedName("offersAndPromotions")
    val offersAndPromotions: NotificationCenterGeneralDto,

    @SerializedName("cardNotifications")
    val cardNotifications: NotificationCenterGeneralDto
)
