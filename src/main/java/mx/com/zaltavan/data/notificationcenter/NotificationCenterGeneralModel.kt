/*
 * Holds one notification category's flag, title, id and settings; every field may be null.
 */
package mx.com.zaltavan.data.notificationcenter

data class NotificationCenterGeneralModel(
    val active: Boolean? = null,
    val titleCategory: String? = null,
    val idCategory: String? = null,
    val notifications: List<NotificationCenterParamsModel>? = null
)
