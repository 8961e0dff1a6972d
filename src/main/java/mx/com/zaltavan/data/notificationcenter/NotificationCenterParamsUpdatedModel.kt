/*
 * Carries changed settings for each category. Every part is optional, and the two extra categories
 * are sent as key-value maps.
 */
package mx.com.zaltavan.data.notificationcenter

data class NotificationCenterParamsUpdatedModel(
    val general: NotificationCenterBodyParamsModel? = null,
    val offersAndPromotions: Map<String, Any>? = null,
    val cardNotifications : Map<String, Any>? = null
)
