/*
 * Groups the three notification categories; only general is required, and the other two may be
 * absent.
 */
package mx.com.zaltavan.data.notificationcenter

data class NotificationCenterInitialDataModel(
    val general: NotificationCenterGeneralModel,
    val offersAndPromotions: NotificationCenterGeneralModel?,
    val cardNotifications: NotificationCenterGeneralModel?
)
